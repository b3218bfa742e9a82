// Stand-in for cling's Registry (org.fourthline.cling:cling-core, not on Maven Central): the devices a
// search sees on the network. The implementation here is standin.upnp.LanRegistry.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.Collection;

public interface Registry {
    Collection<Device> getDevices();
}
