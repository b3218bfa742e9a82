package com.gardelia.dlna;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gardelia.dlna.bean.DeviceInfo;
import com.gardelia.dlna.bean.MediaInfo;
import com.gardelia.dlna.listener.DLNAControlCallback;
import com.gardelia.dlna.listener.DLNADeviceConnectListener;

import org.fourthline.cling.model.action.ActionInvocation;

import standin.upnp.LanRegistry;

/**
 * Drives one renderer through its AVTransport service: connect asks for its transport info (answer =
 * connected, code 100000; no answer = 100001), start sets the media URI and plays it. Callbacks come on
 * the main thread.
 */
public class DLNAPlayer {
    private static final int CONNECT_SUCCESS = 100000;
    private static final int CONNECT_FAILURE = 100001;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DLNADeviceConnectListener connectListener;
    private DeviceInfo deviceInfo;
    private MediaInfo mediaInfo;
    private String localPath;

    public DLNAPlayer(Context context) {
    }

    public void setConnectListener(DLNADeviceConnectListener listener) {
        connectListener = listener;
    }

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
        setUri.setInput("CurrentURI", mediaInfo == null || TextUtils.isEmpty(mediaInfo.getUri()) ? localPath : mediaInfo.getUri());
        setUri.setInput("CurrentURIMetaData", metaData());
        if (execute(deviceInfo, setUri).getFailureCode() != 0) {
            post(callback, setUri);
            return;
        }
        ActionInvocation play = new ActionInvocation("Play");
        play.setInput("InstanceID", "0");
        play.setInput("Speed", "1");
        post(callback, execute(deviceInfo, play));
    }

    private ActionInvocation execute(DeviceInfo info, ActionInvocation invocation) {
        if (info == null) {
            invocation.setFailure(-1, "no device connected");
            return invocation;
        }
        return LanRegistry.getInstance().execute(info.getDevice(), invocation);
    }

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
        if (mediaInfo == null) {
            return "";
        }
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"" + TextUtils.htmlEncode(String.valueOf(mediaInfo.getMediaId()))
                + "\" parentID=\"0\" restricted=\"1\"><dc:title>" + TextUtils.htmlEncode(String.valueOf(mediaInfo.getMediaName()))
                + "</dc:title><upnp:class>" + (mediaInfo.getMediaType() == 2 ? "object.item.videoItem" : "object.item")
                + "</upnp:class></item></DIDL-Lite>";
    }
}
