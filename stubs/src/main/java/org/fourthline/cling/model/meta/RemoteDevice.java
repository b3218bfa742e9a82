// Stand-in for cling's RemoteDevice (org.fourthline.cling:cling-core, not on Maven Central): a device found
// on the network (as opposed to one this app hosts).
package org.fourthline.cling.model.meta;

public class RemoteDevice extends Device {
    public RemoteDevice(DeviceIdentity identity, DeviceDetails details) {
        super(identity, details);
    }
}
