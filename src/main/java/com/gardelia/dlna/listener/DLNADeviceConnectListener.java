package com.gardelia.dlna.listener;

import com.gardelia.dlna.bean.DeviceInfo;

/**
 * DLNAPlayer calls onConnect from connect(), posted to the main thread.
 */
public interface DLNADeviceConnectListener {
    /** errorCode 100000 = connected, 100001 = the device did not answer. */
    void onConnect(DeviceInfo deviceInfo, int errorCode);

    void onDisconnect(DeviceInfo deviceInfo, int type, int errorCode);
}
