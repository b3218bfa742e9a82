package com.hy.phone.server.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.norbenor.utils.MySocketThread;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Slave (student) side of synchronised playback: joins the master's ServerControlManager through the
 * legacy MySocketThread (port 13000), says "join" so the master counts it, and hands every text line
 * the master sends (e.g. "200" = start) to onReceiveMessage. While started it reconnects every 2 s
 * after a failed or lost connection. The master's address is the system property huoying.lan.host;
 * empty (the default) lets MySocketThread use its own default, this machine. Callbacks come on the
 * main thread, none after stop().
 */
public class ClientControlManager {
    public static final String HOST_PROPERTY = "huoying.lan.host";
    private static final String JOIN = "join";
    private static final long RETRY_MS = 2000;
    /**
     * Read once per instance; a later change of the property only affects new managers.
     */
    private final String host = System.getProperty(HOST_PROPERTY, "");
    private final StringBuilder pending = new StringBuilder();
    private SlaveControlManagerCallback callback;
    private MySocketThread socketThread;
    private boolean running;
    private boolean connected;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages after stop, and state messages without a payload, are dropped.
            if (!running || msg.obj == null) {
                return;
            }
            MySocketThread thread = socketThread;
            if (msg.obj instanceof String) {
                // The socket thread's helper turns the text payload back into bytes, which are
                // read as UTF-8; a null result is dropped.
                byte[] bytes = thread.HexStringtoBytes((String) msg.obj);
                if (bytes != null) {
                    receive(new String(bytes, StandardCharsets.UTF_8));
                }
            } else if (msg.what == MySocketThread.STATE_CONNECTED) {
                connected = true;
                // sendMsg writes to the socket, so it runs off the main thread. The newline ends
                // the line the master reads with readLine.
                new Thread(() -> thread.sendMsg(JOIN + "\n")).start();
                if (callback != null) {
                    callback.onConnectedMaster(host, null);
                }
            } else if (msg.what != MySocketThread.STATE_NONE && msg.what != MySocketThread.STATE_START) {
                // A disconnect is reported only after a connect was reported.
                if (connected && callback != null) {
                    callback.onDisconnectMaster(host, new IOException("connection state " + msg.what));
                }
                connected = false;
                // A partial line from the old connection must not join the next connection's first
                // line.
                pending.setLength(0);
                // The retry is queued on this handler, so stop() cancels it.
                postDelayed(ClientControlManager.this::connect, RETRY_MS);
            }
        }
    };

    public void setControlManagerCallback(SlaveControlManagerCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (!running) {
            running = true;
            connect();
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
        if (socketThread != null) {
            socketThread.close();
        }
    }

    private void connect() {
        if (running) {
            // Each attempt uses a new socket thread; the host and port stay the same.
            socketThread = new MySocketThread(handler, host, ServerControlManager.PORT);
            socketThread.start();
        }
    }

    /** The stream may split or join lines: only complete lines are delivered. */
    private void receive(String text) {
        pending.append(text);
        int end;
        while ((end = pending.indexOf("\n")) >= 0) {
            // E.g. "20" then "0\n2" delivers "200" and keeps "2". trim drops a trailing '\r';
            // blank lines are skipped.
            String line = pending.substring(0, end).trim();
            pending.delete(0, end + 1);
            if (!line.isEmpty() && callback != null) {
                callback.onReceiveMessage(line);
            }
        }
    }

    public interface SlaveControlManagerCallback {
        void onConnectedMaster(String master_ip, Exception e);

        void onDisconnectMaster(String master_ip, Exception e);

        void onFoundMaster(String master_ip, JSONObject host_info);

        void onReceiveMessage(String message);
    }
}
