// Stand-in for Cling (org.fourthline.cling), which is not served here: the devices known to the UPnP service.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.Collection;

public interface Registry {
    void addListener(RegistryListener listener);

    void removeListener(RegistryListener listener);

    void removeAllListeners();

    Collection<Device> getDevices();

    /** Adds a device and tells the listeners. */
    void addDevice(Device device);

    boolean removeDevice(Device device);
}
