// Stand-in for Cling (org.fourthline.cling), which is not served here: a device list with listeners; devices
// that lack every exclusive service type of the configuration are not taken.
package org.fourthline.cling.registry;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.types.ServiceType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RegistryImpl implements Registry {
    private final UpnpServiceConfiguration configuration;
    private final List<Device> devices = new CopyOnWriteArrayList<>();
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    public RegistryImpl(UpnpServiceConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void addListener(RegistryListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void removeAllListeners() {
        listeners.clear();
    }

    @Override
    public Collection<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    @Override
    public void addDevice(Device device) {
        if (device == null || devices.contains(device) || !accepted(device)) {
            return;
        }
        devices.add(device);
        for (RegistryListener l : listeners) {
            l.remoteDeviceAdded(this, device);
        }
    }

    @Override
    public boolean removeDevice(Device device) {
        if (!devices.remove(device)) {
            return false;
        }
        for (RegistryListener l : listeners) {
            l.remoteDeviceRemoved(this, device);
        }
        return true;
    }

    private boolean accepted(Device device) {
        ServiceType[] exclusive = configuration == null ? null : configuration.getExclusiveServiceTypes();
        if (exclusive == null || exclusive.length == 0) {
            return true;
        }
        for (ServiceType type : exclusive) {
            if (device.hasService(type)) {
                return true;
            }
        }
        return false;
    }
}
