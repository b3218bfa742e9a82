/*
 * Declares the callbacks for UI updates: binding success, network changes, device list updates,
 * and connecting or disconnecting a cling Device.
 */
package com.gardelia;

import java.util.List;

import org.fourthline.cling.model.meta.Device;

public interface IUIUpdateListener {
    void onBindSuccess();

    void onNetChanged();

    void onUpdateDevices(List<Device> devices);

    void onConnect(Device device);

    void onDisconnect(Device device);

}
