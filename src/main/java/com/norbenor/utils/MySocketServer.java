package com.norbenor.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class MySocketServer {
	
	// Message types sent to the Handler
	public static final int MESSAGE_DEVICE_NAME = 7;
	public static final int MESSAGE_TOAST = 8;
	public static final int MESSAGE_WRITE = 9;
	public static final int MESSAGE_READ = 10;

	// Bundle keys for Handler messages
	public static final String TOAST = "TOAST";
	public static final String DEVICE_NAME = "DEVICE_NAME";
	
	//======for Message send/receive (handler)
	private Handler mHandler = null;

	
	// Constants that indicate the current connection state
	public static final int STATE_NONE = 0;       // we're doing nothing
	public static final int STATE_START = 1;
	public static final int STATE_ERROR = 2;
	public static final int STATE_CONNECTED = 3;  // now connected to a remote device
	public static final int STATE_TEXT = 4;
	public static final int STATE_LISTEN = 5;     // now listening for incoming connections
	public static final int STATE_CONNECTING = 6;

	// Member fields
	private static int mState;
	// String buffer for outgoing messages
	private StringBuffer mOutStringBuffer;
	
	private int port=13000;
	
	
	private final String TAG="MySocketServer";

	AcceptThread mAcceptThread=null;
	ConnectedThread mConnectedThread =null;

	/**
	 * Constructor.
	 * @param handler  A Handler to send messages back to the UI Activity
	 */
	public MySocketServer(Handler handler) {
		mHandler = handler;
		//=== set buffer for input/output message
		mOutStringBuffer = new StringBuffer("");

	}

	/**
	 * Set the current state of the connection and
	 * send it to the handler.
	 * @param state  An integer defining the current connection state
	 */
	private synchronized void setState(int state) {
		Log.d(TAG, "setState(): ");
		mState = state;
		// Give the new state to the Handler so the UI Activity can update
		 mHandler.sendEmptyMessage(mState);
	}

	/**
	 * @return Return the current connection state. */
	public synchronized int getState() {
		return mState;
	}

	public int getPort()
	{
		return port;
	}
	
	/**
	 * Start the service. Specifically start mAcceptThread to begin a
	 * session in listening (server) mode. */
	public synchronized void start() {
		// Cancel any thread currently running a connection
		if (mConnectedThread != null) {
			mConnectedThread.cancel(); 
			mConnectedThread = null;		}
		// Start the thread to listen on a ServerSocket
		if (mAcceptThread == null) {
			mAcceptThread = new AcceptThread();
			mAcceptThread.start();
		}
		setState(STATE_LISTEN);
	}	
	/**
	 * Stop all threads
	 */
	public synchronized void close() {
		if (mConnectedThread != null) {mConnectedThread.cancel(); mConnectedThread = null;}
		if (mAcceptThread != null) {mAcceptThread.cancel(); mAcceptThread = null;}
		setState(STATE_NONE);
	}

	/**
	 * Start the ConnectedThread to begin managing a socket connection
	 * @param socket  The Socket on which the connection was made
	 */
	public synchronized void connected(Socket socket) {
		// Cancel the thread that completed the connection
		if (mConnectedThread != null) {mConnectedThread.cancel(); mConnectedThread = null;}
		if (mAcceptThread != null) {mAcceptThread.cancel(); mAcceptThread = null;}
		// Start the thread to manage the connection and perform transmissions
		mConnectedThread = new ConnectedThread(socket);
		mConnectedThread.start();
		
		// Send the name of the connected device back to the UI Activity
		Message msg = mHandler.obtainMessage(MESSAGE_DEVICE_NAME);
		Bundle bundle = new Bundle();
		bundle.putString(DEVICE_NAME, "device"+".getName()"+"??");
		msg.setData(bundle);
		mHandler.sendMessage(msg);
		
		//device ready to connect
		setState(STATE_CONNECTED);
	}
	
	
	/**
	 * connection lost
	 */
	private void connectionLost() {
		Message msg = mHandler.obtainMessage(MESSAGE_TOAST);
		Bundle bundle = new Bundle();
		bundle.putString(TOAST, "");
		msg.setData(bundle);
		mHandler.sendMessage(msg);
		// After close() the server stays stopped
		if (getState() != STATE_NONE) start();
		Log.d(TAG,"++++++++++++++++connectionLost(): "+msg);
	}

	
	/**
	 * Converts a hex string to bytes and sends them to the connected client.
	 * @param strTemp hex string to send
	 */
	public void mysendMessage(String strTemp) { 	
		if (getState() != STATE_CONNECTED) {
			Log.d(TAG,"");
			return;
		}
		if (strTemp.length() > 0) {
			System.out.println("message.length():" + strTemp.length());
			byte[] mChatData = HexStringtoBytes(strTemp);
			System.out.println("send:==============" + BytestoHexString(mChatData, (strTemp.length() / 2)));
			write(mChatData);
			// prep
			mOutStringBuffer.setLength(0);
		}
	}
	
	/**
	 * Write to the ConnectedThread in an unsynchronized manner
	 * @param out The bytes to write
	 * @see ConnectedThread#write(byte[])
	 */
	private void write(byte[] out) {
		// Synchronize a copy of the ConnectedThread
		ConnectedThread r;
		synchronized (this) {
			if (mState != STATE_CONNECTED) return;
			r = mConnectedThread;
		}
		// Perform the write unsynchronized
		r.write(out);
	}	
	
	private byte[] HexStringtoBytes(String hexString) {

		if (hexString == null || hexString.equals("")) {
			return null;
		}
		
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
		}
		return d;
	}

	private byte charToByte(char c) {
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	private String BytestoHexString(byte[] msgStr, int size) {
		StringBuilder stringBuilder = new StringBuilder("");
		if (msgStr == null || msgStr.length <= 0) {
			return null;
		}

		for (int i = 0; i < size; i++) {

			int v = msgStr[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		
		return stringBuilder.toString();
	}	

	//Connected Thread
	private class ConnectedThread extends Thread {
		private final Socket mmSocket;
		private final InputStream mmInStream;
		private final OutputStream mmOutStream;

		public ConnectedThread(Socket socket) {
			Log.d(TAG, "create ConnectedThread: ");
			mmSocket = socket;
			InputStream tmpIn = null;
			OutputStream tmpOut = null;

			// Get the Socket input and output streams
			try {
				tmpIn = socket.getInputStream();
				tmpOut = socket.getOutputStream();
			} catch (IOException e) {
				Log.e(TAG, "ConnectedThread():  "+e.getMessage());
				e.printStackTrace();
			}
			mmInStream = tmpIn;
			mmOutStream = tmpOut;
		}

		@Override
		public void run() {
			byte[] buffer = new byte[20];
			int num;
			try {
				while (mmSocket.isConnected()&&!mmSocket.isClosed()){
				StringBuffer readBuf = new StringBuffer();
				num = mmSocket.getInputStream().read(buffer);
				// end of stream: the peer closed the connection
				if (num < 0) {
					break;
				}
				for(int i=0;i<num;i++){
					readBuf.append((char)buffer[i]);
				}
				Message msg = mHandler.obtainMessage();
				msg.what = MESSAGE_READ;
				msg.obj = readBuf;
				mHandler.sendMessage(msg);
				Log.d(TAG,""+num);
                Log.d(TAG,"====="+readBuf);

				}
				Log.d(TAG,"closed()......");
				connectionLost();

			} catch (IOException e) {
	           // Start the service over to restart listening mode
				Log.e(TAG, "ConnectedThread.run()2:  "+e.getMessage());
				e.printStackTrace();
				connectionLost();
			}

		}
		/**
		 * Write to the connected OutStream.
		 * @param buffer  The bytes to write
		 */
		public void write(byte[] buffer) {
			try {
				mmOutStream.write(buffer);
				// Share the sent message back to the UI Activity
				mHandler.obtainMessage(MESSAGE_WRITE, -1, -1, buffer).sendToTarget();
			} catch (IOException e) {
				Log.e(TAG, "ConnectedThread.write():  "+e.getMessage());
				e.printStackTrace();
			}
		}

		public void cancel() {
			try {
				Log.d(TAG, "ConnectedThread.cancel():");
				mmSocket.close();
			} catch (IOException e) {
				Log.e(TAG, "ConnectedThread.cancel():  "+e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * AcceptThread, and finally returns a connected socket.
	 */
	private class AcceptThread extends Thread {
				
		private ServerSocket serverSocket=null;

		public AcceptThread() {
			try {
				serverSocket = new ServerSocket(port);
			} catch (IOException e) {
				Log.e(TAG, "AcceptThread():  "+e.getMessage());
				e.printStackTrace();
			}
		}
		
		@Override
		public void run() {
			
			setName("AcceptThread");
			// Listen to the server socket if we're not connected
			while (mState != STATE_CONNECTED) {
				Socket socket;
				try {
					if(serverSocket==null) return;
					
					socket = serverSocket.accept();	
					socket.setTcpNoDelay(true);
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
				// If a connection was accepted
				if (socket != null) {
					synchronized (this) {
						switch (mState) {
							case STATE_LISTEN:
								Log.d(TAG, "AcceptThread()run():  STATE_LISTEN------");
							case STATE_CONNECTING:
								Log.d(TAG, "AcceptThread()run():  STATE_CONNECTING-----");
								// Situation normal. Start the connected thread.
								connected(socket);
								break;
							case STATE_NONE:
								Log.d(TAG, "AcceptThread()run():  STATE_NONE--------");
							case STATE_CONNECTED:
								Log.d(TAG, "");
								// Either not ready or already connected: drop the new socket
								try {
									socket.close();
								} catch (IOException e) {
									Log.e(TAG, "AcceptThread()run()2:  "+e.getMessage());
								}
								break;
						}
					}
				}
			}
		}
		
		//cancel()之后,这个thread就完成了阶段工作,马上终止了.
		public void cancel() {
			try {
				if(serverSocket!=null)
					serverSocket.close();
			} catch (IOException e) {
				Log.e(TAG, "AcceptThread.cancel():  "+e.getMessage());
				e.printStackTrace();
			}
		}
	}

}
