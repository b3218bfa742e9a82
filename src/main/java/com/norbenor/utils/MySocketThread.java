/*
 * Runs a TCP client on its own thread, posts each received chunk to a Handler as lowercase hex
 * text, and reports connection states. run() connects, stores the output stream that sendMsg
 * writes to, and reads in a loop until an exception. It maps each exception to one STATE_ERROR_*
 * code and then ends. mState is static, so all instances share the last state. Each state change
 * is posted with the code as both what and obj. sendMsg and close run on the caller's thread and
 * act only once run has set outputStream and socket.
 */
package com.norbenor.utils;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class MySocketThread extends Thread {

	public String ip;
	private int port;
	private Handler handler;
	private static MySocketThread mySocketThread;
	private static final String TAG = "MySocketThread";
	private OutputStream outputStream;


	public static final int STATE_NONE = 0; // we're doing nothing
	public static final int STATE_START = 1; // now initiating an outgoing
												// connection
	public static final int STATE_ERROR_OTHER = 2; // other error
	public static final int STATE_CONNECTED = 3; // now connected to a remote
													// device
	public static final int STATE_TEXT = 4;
	public static final int STATE_ERROR_CLOSE = 24;
	public static final int STATE_XINTIAO = 5; // heartbeat received
	public static final int STATE_CONNECTING = 6;
	public static final int STATE_ERROR_UNKNOWNHOST = 21;
	public static final int STATE_ERROR_CONNECTIONREFUSED = 22;
	public static final int STATE_ERROR_NONETWORK = 23;
	public static final int STATE_ERROR_IOEXCEPTION = 25;
	public static final int STATE_ERROR_NOHOST = 26;
	public static final int STATE_ERROR_SENDTO_FAIL = 27;

	/**
	 * Static, so a second instance's states overwrite the first's, and getSocketState returns
	 * whichever was set last.
	 */
	private static int mState;

	public MySocketThread() {

	}

	public MySocketThread(Handler handler, String ip, int port) {
		this.handler = handler;
		this.ip = ip;
		this.port = port;
	}

	public static MySocketThread getInstance() {
		if (mySocketThread == null) {
			mySocketThread = new MySocketThread();
		}
		return mySocketThread;
	}

	private synchronized void setSocketState(int state) {
		mState = state;
		// what and obj both carry the state code, and arg1 and arg2 are unused at -1.
		Message msg = handler.obtainMessage(state, -1, -1,
				Integer.valueOf(state));
		msg.sendToTarget();

	}

	public synchronized int getSocketState() {
		return mState;
	}

	private Socket socket = null;

	@Override
	public void run() {
		try {
			setSocketState(STATE_START);
			socket = null;
			// A missing ip or a zero port replaces both values, so port 13000 is used even if only
			// the ip was missing.
			if (ip == null || "".equals(ip) || port == 0) {
				ip = "";
				port = 13000;
			}
			// Blocks until connected. A failure here throws UnknownHostException or
			// ConnectException, which the catches below turn into state codes.
			socket = new Socket(ip, port);
			// Disables Nagle's algorithm so short commands leave at once instead of being batched.
			socket.setTcpNoDelay(true);
			outputStream = socket.getOutputStream();
			setSocketState(STATE_CONNECTED);
			InputStream is = socket.getInputStream();
			while (true) {
				// One read returns whatever bytes have arrived, from 1 to 1024, so a chunk can
				// hold part of a message or several messages.
				byte[] msgBuf = new byte[1024];
				int size = is.read(msgBuf);
				// End of stream becomes a "Socket closed" SocketException, so a peer hang-up ends
				// in STATE_ERROR_CLOSE.
				if (size < 0) throw new SocketException("Socket closed");
				// Only the first size bytes are converted: bytes 0x0A and 0xFF give "0aff".
				String msgStr = BytestoHexString(msgBuf, size);
				msgStr = "" + msgStr;
				if (MyMessage.R_XINTIAO.matcher(msgStr).find()) {
					// what 5 is STATE_XINTIAO, and arg1 carries the byte count, which is half the
					// hex string's length.
					Message msg = handler.obtainMessage(5, size, -1, msgStr);
					msg.sendToTarget();

				} else if (MyMessage.R_MESSAGE.matcher(msgStr).find()) {
					MyLogTools.i(TAG, "");

					Message msg = handler.obtainMessage(4, size, -1, msgStr);
					msg.sendToTarget();
				} else {
					MyLogTools.i(TAG, "");
					Message msg = handler.obtainMessage(4, size, -1, msgStr);
					msg.sendToTarget();
				}
			}
		} catch (UnknownHostException e) {
			setSocketState(STATE_ERROR_UNKNOWNHOST);
		} catch (ConnectException e) {
			// The case is chosen by the exception's message text, and text matching none of the
			// three becomes STATE_ERROR_OTHER.
			if (e.getMessage().contains(
					"connect failed: ECONNREFUSED (Connection refused)")) {
				setSocketState(STATE_ERROR_CONNECTIONREFUSED);
			} else if (e.getMessage().contains(
					"connect failed: ENETUNREACH (Network is unreachable)")) {
				setSocketState(STATE_ERROR_NONETWORK);
			} else if (e.getMessage().contains(
					"connect failed: EHOSTUNREACH (No route to host)")) {
				setSocketState(STATE_ERROR_NOHOST);
			} else {
				e.printStackTrace();
				setSocketState(STATE_ERROR_OTHER);
			}
		} catch (SocketException e) {
			// Covers the end-of-stream case above and a read interrupted by close() from another
			// thread.
			if (e.getMessage().contains("Socket closed")) {
				setSocketState(STATE_ERROR_CLOSE);
			} else if (e.getMessage().contains(
					"sendto failed: EPIPE (Broken pipe)")) {
				setSocketState(STATE_ERROR_SENDTO_FAIL);
			} else {
				e.printStackTrace();
				setSocketState(STATE_ERROR_OTHER);
			}
		} catch (IOException e) {
			// Any other I/O failure, including one thrown by a read, ends the thread with this
			// code.
			setSocketState(STATE_ERROR_IOEXCEPTION);
		}
	}

	/**
	 * Before run connects, outputStream is null and the message is dropped with no error. The text
	 * is encoded with the platform default charset.
	 */
	public void sendMsg(String msg) {
		MyLogTools.d(TAG, msg);
		String sendMsg = "" + msg;

		try {
			if (outputStream != null) {
				outputStream.write(sendMsg.getBytes());
				outputStream.flush();
			}
		} catch (Exception e) {
			MyLogTools.e(TAG, "sendMsg()err");
			// getMessage() can be null, so it is checked before contains().
			if (e.getMessage() != null
					&& e.getMessage().contains(
							"sendto failed: EPIPE (Broken pipe)")) {
				setSocketState(MySocketThread.STATE_ERROR_SENDTO_FAIL);
			} else {
				e.printStackTrace();
				MyLogTools.e(TAG, "sendMsg()err1");
			}
			MyLogTools.e(TAG, "sendMsg()err1");
		}
	}
	
	public void close(){
		// Closing the socket makes the read blocked in run fail, so STATE_NONE from here and
		// STATE_ERROR_CLOSE from run can both be posted, in either order.
		if(socket != null&&socket.isConnected()){
			try {
				socket.close();
				setSocketState(STATE_NONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads characters in pairs, high nibble first: "1a" becomes 1 << 4 | 10 = 26. A trailing odd
	 * character is ignored.
	 */
	public byte[] HexStringtoBytes(String hexString) {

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

	/**
	 * size must not exceed msgStr.length. Values below 0x10 get a leading 0, so 0x05 gives "05".
	 */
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

	public static final String encodeHex(String code) {
		String gbstr = code;
		byte[] b = null;
		try {
			b = gbstr.getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringBuffer buf = new StringBuffer(b.length * 4);
		int turecode = 0;

		// A positive byte is written as "00" plus its hex value, so 0x41 gives "0041", and
		// turecode counts these bytes. Any other byte starts a two-byte character: its index is (i
		// - turecode) / 2 + turecode. For example, after one single-byte character, i = 1 gives
		// index (1 - 1) / 2 + 1 = 1. The first four hex digits of that character are appended, and
		// i++ skips its second byte. That substring needs a code of at least 0x1000.
		for (int i = 0; i < b.length; i++) {
			String temp = Integer.toHexString(b[i]);
			if (b[i] > 0) {
				buf.append("00");
				buf.append(temp);
				turecode++;
			} else {
				char j = code.charAt((i - turecode) / 2 + turecode);
				String ss = Integer.toHexString(j);
				buf.append(ss.substring(0, 4));
				i++;
			}
		}
		return buf.toString();
	}

}
