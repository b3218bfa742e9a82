// Stand-in for a DLNA MediaRenderer on the LAN (a TV or box with the UPnP AVTransport service). It keeps a
// renderer's transport state: the current URI and its DIDL metadata, the transport state and the play
// position (which runs on the uptime clock while PLAYING). Actions: SetAVTransportURI (fails with 716 unless
// the URI is an http(s) URL: a TV can't read the phone's disk; it then fetches the URL over HTTP and keeps
// what it receives, going back to STOPPED if the fetch fails), Play, Pause, Stop (701 when not possible in
// the current state), GetTransportInfo, GetPositionInfo; anything else 401. No picture is shown.
package standin.upnp;

import android.os.SystemClock;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.UDN;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

public class MediaRenderer extends RemoteDevice {
    public static final String NO_MEDIA_PRESENT = "NO_MEDIA_PRESENT";
    public static final String STOPPED = "STOPPED";
    public static final String PLAYING = "PLAYING";
    public static final String PAUSED_PLAYBACK = "PAUSED_PLAYBACK";

    private String currentUri;
    private String currentUriMetaData;
    private String transportState = NO_MEDIA_PRESENT;
    private long positionMs;
    private long playingSince;
    private byte[] received;

    public MediaRenderer(String udn, String friendlyName) {
        super(new DeviceIdentity(new UDN(udn)), new DeviceDetails(friendlyName));
    }

    synchronized void execute(ActionInvocation invocation) {
        switch (invocation.getActionName()) {
            case "SetAVTransportURI":
                String uri = (String) invocation.getInput("CurrentURI");
                if (!playable(uri)) {
                    invocation.setFailure(716, "Resource not found: " + uri);
                    return;
                }
                currentUri = uri;
                currentUriMetaData = (String) invocation.getInput("CurrentURIMetaData");
                transportState = STOPPED;
                positionMs = 0;
                received = null;
                fetch(uri);
                break;
            case "Play":
                if (currentUri == null) {
                    invocation.setFailure(701, "Transition not available");
                    return;
                }
                if (!PLAYING.equals(transportState)) {
                    playingSince = SystemClock.uptimeMillis();
                    transportState = PLAYING;
                }
                break;
            case "Pause":
                if (!PLAYING.equals(transportState)) {
                    invocation.setFailure(701, "Transition not available");
                    return;
                }
                positionMs = getPositionMs();
                transportState = PAUSED_PLAYBACK;
                break;
            case "Stop":
                if (currentUri == null) {
                    invocation.setFailure(701, "Transition not available");
                    return;
                }
                positionMs = 0;
                transportState = STOPPED;
                break;
            case "GetTransportInfo":
                // Only the state and status are given here; a real AVTransport GetTransportInfo
                // also returns CurrentSpeed.
                invocation.setOutput("CurrentTransportState", transportState);
                invocation.setOutput("CurrentTransportStatus", "OK");
                break;
            case "GetPositionInfo":
                long s = getPositionMs() / 1000;
                // Only TrackURI and RelTime are set; a real AVTransport GetPositionInfo also
                // returns Track, TrackDuration, TrackMetaData, AbsTime, RelCount and AbsCount.
                invocation.setOutput("TrackURI", currentUri);
                invocation.setOutput("RelTime", String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
                break;
            default:
                invocation.setFailure(401, "Invalid Action");
        }
    }

    private static boolean playable(String uri) {
        return uri != null && (uri.startsWith("http://") || uri.startsWith("https://"));
    }

    private void fetch(String uri) {
        Thread thread = new Thread(() -> {
            byte[] data = null;
            try (InputStream in = new URL(uri).openStream()) {
                data = in.readAllBytes();
            } catch (IOException ignored) {
            }
            synchronized (this) {
                if (!uri.equals(currentUri)) {
                    return;
                }
                received = data;
                if (data == null) {
                    transportState = STOPPED;
                    positionMs = 0;
                }
            }
        }, "renderer-fetch");
        thread.setDaemon(true);
        thread.start();
    }

    /** The bytes fetched from the current URI, or null while fetching or after a failed fetch. */
    public synchronized byte[] getReceived() {
        return received;
    }

    public synchronized String getCurrentUri() {
        return currentUri;
    }

    public synchronized String getCurrentUriMetaData() {
        return currentUriMetaData;
    }

    public synchronized String getTransportState() {
        return transportState;
    }

    public synchronized long getPositionMs() {
        return PLAYING.equals(transportState) ? positionMs + SystemClock.uptimeMillis() - playingSince : positionMs;
    }
}
