package com.gardelia.dlna.bean;

import org.fourthline.cling.model.meta.Device;

/**
 * A discovered DLNA device as the cast panel lists and connects it.
 */
public class DeviceInfo {
    private final Device device;

    public DeviceInfo(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    @Override
    public String toString() {
        // String.valueOf, so a null device prints "null" instead of throwing.
        return String.valueOf(device);
    }
}
