/*
 * Keeps a private list of found devices and hands the subclass a fresh copy after each change, so
 * the receiver can keep or alter its list without touching this one. An update counts as an add
 * and replaces the entry in place, keeping its position. Removing an unknown device reports
 * nothing, and afterShutdown empties the list without a report.
 */
package com.gardelia.dlna.listener;

import com.gardelia.dlna.bean.DeviceInfo;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.Registry;

import java.util.ArrayList;
import java.util.List;

/**
 * Device-discovery listener. The base methods keep the list of found devices (one entry per UDN) and
 * report it through onDeviceChanged; overrides call super. DLNAManager calls it on the main thread.
 */
public abstract class DLNARegistryListener {
    private final List<DeviceInfo> deviceInfoList = new ArrayList<>();

    public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device) {
    }

    public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device, Exception ex) {
    }

    public void remoteDeviceUpdated(Registry registry, RemoteDevice device) {
        onDeviceAdded(registry, device);
    }

    public void onDeviceAdded(Registry registry, Device device) {
        int index = indexOf(device);
        if (index >= 0) {
            deviceInfoList.set(index, new DeviceInfo(device));
        } else {
            deviceInfoList.add(new DeviceInfo(device));
        }
        onDeviceChanged(new ArrayList<>(deviceInfoList));
    }

    public void onDeviceRemoved(Registry registry, Device device) {
        int index = indexOf(device);
        if (index >= 0) {
            deviceInfoList.remove(index);
            onDeviceChanged(new ArrayList<>(deviceInfoList));
        }
    }

    public void afterShutdown() {
        deviceInfoList.clear();
    }

    public abstract void onDeviceChanged(List<DeviceInfo> deviceInfoList);

    private int indexOf(Device device) {
        for (int i = 0; i < deviceInfoList.size(); i++) {
            // Devices are compared by UDN, not by object, so a new Device object with the same UDN
            // replaces the old entry instead of adding a second one.
            if (deviceInfoList.get(i).getDevice().getIdentity().getUdn().equals(device.getIdentity().getUdn())) {
                return i;
            }
        }
        return -1;
    }
}
