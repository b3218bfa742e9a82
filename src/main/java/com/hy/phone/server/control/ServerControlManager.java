/*
 * start binds the port and runs one accept thread, and each accepted socket gets its own reader
 * thread that turns lines into onMessageReceive and ends with onClientDisconnect. All sends go
 * through one single-thread executor, so lines reach each client in call order and never
 * interleave. The accept, reader and sender threads share clients, which is why it is a
 * copy-on-write list. The running flag gates both the loops and every posted callback.
 */
package com.hy.phone.server.control;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Master (teacher) side of synchronised playback: a TCP server on the port of the legacy
 * MySocketServer/MySocketThread (13000) that any number of clients join. Messages are UTF-8 text lines
 * ending in '\n' both ways; send() writes one line to every client. A client is named by its
 * "ip:port". Callbacks come on the main thread, none after stop().
 */
public class ServerControlManager {
    private static final String TAG = "ServerControlManager";
    public static final int PORT = 13000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private ExecutorService sender;
    private MasterControlManagerCallback callback;
    private ServerSocket serverSocket;
    /**
     * Volatile because the accept thread reads it to tell a stop apart from a real accept error.
     */
    private volatile boolean running;

    public void setControlManagerCallback(MasterControlManagerCallback callback) {
        this.callback = callback;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        sender = Executors.newSingleThreadExecutor();
        try {
            serverSocket = new ServerSocket();
            // Address reuse lets a restart bind the port again right after a stop, while old
            // connections still linger in TIME_WAIT.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(PORT));
        } catch (IOException e) {
            Log.e(TAG, "start: " + e.getMessage());
            // Rolled back to stopped, so a later start tries again.
            running = false;
            close(serverSocket);
            sender.shutdown();
            // Posted directly, not through post, because post drops callbacks once running is
            // false, which it already is here.
            handler.post(() -> {
                if (callback != null) {
                    callback.onServerError(e);
                }
            });
            return;
        }
        // Captured locally so the accept thread keeps its own socket even if a later start
        // replaces the field.
        ServerSocket server = serverSocket;
        new Thread(() -> {
            while (running) {
                try {
                    Socket socket = server.accept();
                    // Nagle is turned off so short command lines go out at once.
                    socket.setTcpNoDelay(true);
                    clients.add(socket);
                    new Thread(() -> readClient(socket), TAG + "-client").start();
                } catch (IOException e) {
                    // stop closes the server socket, which makes accept throw. running, now false,
                    // tells that apart from a real error, and only a real error is reported;
                    // either way the thread ends.
                    if (running) {
                        post(() -> callback.onServerError(e));
                    }
                    return;
                }
            }
        }, TAG).start();
    }

    private void readClient(Socket socket) {
        String ip = socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
        post(() -> callback.onClientConnected(ip));
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // readLine returns null when the client closes its side. An error, such as stop
            // closing the socket, ends the loop through the catch instead.
            while ((line = reader.readLine()) != null) {
                String message = line;
                post(() -> callback.onMessageReceive(ip, message));
            }
        } catch (IOException e) {
            Log.d(TAG, ip + ": " + e.getMessage());
        }
        // Removed before closing so send stops writing to it. If stop caused the disconnect, the
        // report is dropped.
        clients.remove(socket);
        close(socket);
        post(() -> callback.onClientDisconnect(ip));
    }

    /**
     * The newline is added here, so callers pass one line without it. The bytes are built on the
     * calling thread and written later on the sender thread, and nothing is sent before start or
     * after stop. A write error to one client is logged and the other clients still get the line.
     */
    public void send(String message) {
        if (!running) {
            return;
        }
        byte[] bytes = (message + "\n").getBytes(StandardCharsets.UTF_8);
        sender.execute(() -> {
            for (Socket socket : clients) {
                try {
                    socket.getOutputStream().write(bytes);
                    socket.getOutputStream().flush();
                } catch (IOException e) {
                    Log.e(TAG, "send: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Clearing running and removing queued callbacks together keep anything from reaching the
     * callback after stop. Closing the sockets wakes the accept and reader threads so they end,
     * and tasks already queued on sender still run before it shuts down.
     */
    public synchronized void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
        close(serverSocket);
        for (Socket socket : clients) {
            close(socket);
        }
        clients.clear();
        if (sender != null) {
            sender.shutdown();
        }
    }

    /**
     * running is checked when the task runs on the main thread, not when it is posted, so a
     * callback queued just before stop is still dropped.
     */
    private void post(Runnable runnable) {
        handler.post(() -> {
            if (running && callback != null) {
                runnable.run();
            }
        });
    }

    private static void close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    public interface MasterControlManagerCallback {
        void onServerError(Exception e);

        void onClientConnected(String clientName);

        void onClientDisconnect(String ip);

        void onReceiveFile(String ip, String fileName);

        void onMessageReceive(String ip, String message);
    }
}
