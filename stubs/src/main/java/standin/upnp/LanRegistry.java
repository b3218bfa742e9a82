// Stand-in for the local network as a DLNA control point sees it (UPnP search over multicast, SOAP calls
// over HTTP): the devices present "on the LAN" and the wire to them. One MediaRenderer is on it by default;
// a test can plug more in (addDevice) or take them away (removeDevice). execute() carries an action to a
// device, and a device no longer on the LAN does not answer.
package standin.upnp;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.Registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LanRegistry implements Registry {
    private static final LanRegistry INSTANCE = new LanRegistry();
    private final List<Device> devices = new CopyOnWriteArrayList<>();

    private LanRegistry() {
        devices.add(new MediaRenderer("stand-in-renderer-1", "客厅电视"));
    }

    public static LanRegistry getInstance() {
        return INSTANCE;
    }

    @Override
    public Collection<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    public void addDevice(RemoteDevice device) {
        if (!devices.contains(device)) {
            devices.add(device);
        }
    }

    public void removeDevice(RemoteDevice device) {
        devices.remove(device);
    }

    /** Sends the action to the device and fills in its output or failure. */
    public ActionInvocation execute(Device device, ActionInvocation invocation) {
        if (device instanceof MediaRenderer && devices.contains(device)) {
            ((MediaRenderer) device).execute(invocation);
        } else {
            invocation.setFailure(501, "Action failed: no response from " + device);
        }
        return invocation;
    }
}
