// Stand-in for cling's Device (org.fourthline.cling:cling-core, not on Maven Central; generic there, raw
// here): a UPnP device with its identity (UDN) and details (friendly name).
package org.fourthline.cling.model.meta;

public abstract class Device {
    private final DeviceIdentity identity;
    private final DeviceDetails details;

    protected Device(DeviceIdentity identity, DeviceDetails details) {
        this.identity = identity;
        this.details = details;
    }

    public DeviceIdentity getIdentity() {
        return identity;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + identity.getUdn() + " " + details.getFriendlyName();
    }
}
