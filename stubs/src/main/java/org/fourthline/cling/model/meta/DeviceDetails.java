// Stand-in for cling's DeviceDetails (org.fourthline.cling:cling-core, not on Maven Central): the
// descriptive part of a device description, here only its friendly name.
package org.fourthline.cling.model.meta;

public class DeviceDetails {
    private final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
