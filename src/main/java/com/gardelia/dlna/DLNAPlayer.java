/*
 * Keeps the connected renderer and the chosen media, and turns each request into one or two UPnP
 * actions run through LanRegistry's shared instance. Call connect before start, because start
 * sends its actions to the device that only a successful connect stores; with none stored, execute
 * fails them locally with code -1. start picks the media URI and turns a non-http one into a URL
 * served by the static MediaServer. It then sends SetAVTransportURI and, only if that succeeds,
 * Play, and every outcome reaches the caller through post.
 */
package com.gardelia.dlna;

import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gardelia.dlna.bean.DeviceInfo;
import com.gardelia.dlna.bean.MediaInfo;
import com.gardelia.dlna.listener.DLNAControlCallback;
import com.gardelia.dlna.listener.DLNADeviceConnectListener;

import org.fourthline.cling.model.action.ActionInvocation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoHTTPD;
import standin.upnp.LanRegistry;

/**
 * Drives one renderer through its AVTransport service: connect asks for its transport info (answer =
 * connected, code 100000; no answer = 100001), start sets the media URI and plays it. A local file is
 * pushed as an http URL of this phone, served by a small HTTP server on the LAN. Callbacks come on the main
 * thread.
 */
public class DLNAPlayer {
    private static final int CONNECT_SUCCESS = 100000;
    private static final int CONNECT_FAILURE = 100001;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DLNADeviceConnectListener connectListener;
    private DeviceInfo deviceInfo;
    private MediaInfo mediaInfo;
    private String localPath;
    private final Context context;
    /**
     * Static, so one HTTP server and one map of shared files serve all players; serve creates it
     * lazily under the class lock.
     */
    private static MediaServer server;

    public DLNAPlayer(Context context) {
        this.context = context;
    }

    public void setConnectListener(DLNADeviceConnectListener listener) {
        connectListener = listener;
    }

    /**
     * The GetTransportInfo call is made on the caller's thread and only the listener call is
     * posted. A failed connect leaves any device stored earlier in place.
     */
    public void connect(DeviceInfo info) {
        ActionInvocation invocation = execute(info, new ActionInvocation("GetTransportInfo"));
        boolean ok = invocation.getFailureCode() == 0;
        if (ok) {
            deviceInfo = info;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connectListener != null) {
                    connectListener.onConnect(info, ok ? CONNECT_SUCCESS : CONNECT_FAILURE);
                }
            }
        });
    }

    /** The uri of the media is pushed, without one the local path; the flag is not used. */
    public void setDataSource(MediaInfo info, boolean flag, String path) {
        mediaInfo = info;
        localPath = path;
    }

    public void start(DLNAControlCallback callback) {
        ActionInvocation setUri = new ActionInvocation("SetAVTransportURI");
        setUri.setInput("InstanceID", "0");
        // A non-empty media URI wins; otherwise the local path from setDataSource is used.
        String uri = mediaInfo == null || TextUtils.isEmpty(mediaInfo.getUri()) ? localPath : mediaInfo.getUri();
        if (uri != null && !uri.startsWith("http://") && !uri.startsWith("https://")) {
            try {
                uri = serve(new File(uri.startsWith("file://") ? uri.substring(7) : uri));
            } catch (IOException e) {
                // A serving error is reported as failure -1 through the usual callback path, and
                // nothing is sent to the renderer.
                setUri.setFailure(-1, "can't serve " + uri + ": " + e);
                post(callback, setUri);
                return;
            }
        }
        setUri.setInput("CurrentURI", uri);
        setUri.setInput("CurrentURIMetaData", metaData());
        // Play is sent only after the renderer accepted the URI; otherwise the callback gets the
        // SetAVTransportURI failure.
        if (execute(deviceInfo, setUri).getFailureCode() != 0) {
            post(callback, setUri);
            return;
        }
        // InstanceID 0 and Speed 1 ask the default transport instance to play at normal speed.
        ActionInvocation play = new ActionInvocation("Play");
        play.setInput("InstanceID", "0");
        play.setInput("Speed", "1");
        post(callback, execute(deviceInfo, play));
    }

    /**
     * With no device known, the action fails here with -1 and never reaches the network; otherwise
     * the invocation that LanRegistry returns carries the outcome.
     */
    private ActionInvocation execute(DeviceInfo info, ActionInvocation invocation) {
        if (info == null) {
            invocation.setFailure(-1, "no device connected");
            return invocation;
        }
        return LanRegistry.getInstance().execute(info.getDevice(), invocation);
    }

    /**
     * A failure code of 0 counts as success, and any other code goes to onFailure with its
     * message. A null callback drops the result.
     */
    private void post(DLNAControlCallback callback, ActionInvocation invocation) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (invocation.getFailureCode() == 0) {
                    callback.onSuccess(invocation);
                } else {
                    callback.onFailure(invocation, invocation.getFailureCode(), invocation.getFailureMessage());
                }
            }
        });
    }

    /** DIDL-Lite description of the media (title, id, video or generic item). */
    private String metaData() {
        // Without media info the metadata is empty, as when only a local path was given.
        if (mediaInfo == null) {
            return "";
        }
        // Id and title are HTML-escaped, so the title "Tom & Jerry" is sent as "Tom &amp; Jerry",
        // and a null value becomes the text "null". Type 2 marks a video item and any other type a
        // generic item.
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"" + TextUtils.htmlEncode(String.valueOf(mediaInfo.getMediaId()))
                + "\" parentID=\"0\" restricted=\"1\"><dc:title>" + TextUtils.htmlEncode(String.valueOf(mediaInfo.getMediaName()))
                + "</dc:title><upnp:class>" + (mediaInfo.getMediaType() == 2 ? "object.item.videoItem" : "object.item")
                + "</upnp:class></item></DIDL-Lite>";
    }

    /** Shares the file with the LAN and returns its http URL on this phone's address. */
    private String serve(File file) throws IOException {
        // The class lock makes two players racing here start only one server. The field is set
        // only after start succeeds, so a failed start throws and leaves it null for a later try.
        synchronized (DLNAPlayer.class) {
            if (server == null) {
                MediaServer started = new MediaServer();
                // The server runs as a daemon with NanoHTTPD's default read timeout. Port 0 from
                // the constructor lets the system choose a free port, which getListeningPort reads
                // back below.
                started.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
                server = started;
            }
        }
        // The folder is the hex hash of the absolute path, so files with the same name in
        // different folders get different keys. A path hashing to 0x1f3 with the name "a b.mp4" is
        // stored as "/1f3/a b.mp4" and sent as ".../1f3/a%20b.mp4", which the server decodes back
        // to the key.
        String folder = "/" + Integer.toHexString(file.getAbsolutePath().hashCode()) + "/";
        server.files.put(folder + file.getName(), file);
        return "http://" + lanAddress() + ":" + server.getListeningPort() + folder + Uri.encode(file.getName());
    }

    /** The Wi-Fi address, else the first site-local IPv4 address of an interface, else loopback. */
    private String lanAddress() throws IOException {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // An address of 0 means no Wi-Fi address, which sends the search on to the network
        // interfaces.
        int ip = info == null ? 0 : info.getIpAddress();
        if (ip != 0) {
            // The Wi-Fi int holds the address lowest byte first: 0x0A01A8C0 gives 192.168.1.10.
            return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
        }
        for (NetworkInterface each : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(each.getInetAddresses())) {
                // Only an interface that is up and has a site-local IPv4 address (10.x,
                // 172.16–31.x, 192.168.x) qualifies, and the first one in enumeration order wins.
                if (address instanceof Inet4Address && address.isSiteLocalAddress() && each.isUp()) {
                    return address.getHostAddress();
                }
            }
        }
        // Loopback, the last resort, gives a URL that only this phone can open.
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    /** Serves the shared files by their (decoded) path, on any free port of every interface. */
    private static class MediaServer extends NanoHTTPD {
        /**
         * Keys are URL paths such as "/1f3/a.mp4". The concurrent map lets serve add files on the
         * app's thread while server threads read them.
         */
        final Map<String, File> files = new ConcurrentHashMap<>();

        MediaServer() {
            super(0);
        }

        @Override
        public Response serve(IHTTPSession session) {
            // The decoded request path is looked up. A file that was shared but has since been
            // deleted, or replaced by a folder, gets 404.
            File file = files.get(session.getUri());
            if (file == null || !file.isFile()) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not shared");
            }
            try {
                // NanoHTTPD sends the stream as the body with the given length. A file that can't
                // be opened turns into a 500 carrying the error text.
                return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(file.getName()),
                        new FileInputStream(file), file.length());
            } catch (IOException e) {
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
            }
        }
    }
}
