// Stand-in for cling's DeviceIdentity (org.fourthline.cling:cling-core, not on Maven Central): holds the
// device's UDN.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.UDN;

public class DeviceIdentity {
    private final UDN udn;

    public DeviceIdentity(UDN udn) {
        this.udn = udn;
    }

    public UDN getUdn() {
        return udn;
    }
}
