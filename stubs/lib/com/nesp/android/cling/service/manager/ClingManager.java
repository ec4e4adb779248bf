// Stand-in for the Cling DLNA helper library (com.nesp.android.cling), which is not served here: ties the UPnP service, its registry and the
// chosen device together. A search finds no device: the list holds only devices added to the
// registry by code.
package com.nesp.android.cling.service.manager;

import com.nesp.android.cling.entity.ClingDevice;
import com.nesp.android.cling.entity.ClingDeviceList;
import com.nesp.android.cling.entity.IDevice;
import com.nesp.android.cling.service.ClingUpnpService;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;

import java.util.ArrayList;
import java.util.Collection;

public class ClingManager {
    private static ClingManager sInstance;
    private ClingUpnpService mUpnpService;
    private DeviceManager mDeviceManager;

    public static synchronized ClingManager getInstance() {
        if (sInstance == null) {
            sInstance = new ClingManager();
        }
        return sInstance;
    }

    public void setUpnpService(ClingUpnpService upnpService) {
        mUpnpService = upnpService;
    }

    public void setDeviceManager(DeviceManager deviceManager) {
        mDeviceManager = deviceManager;
    }

    /** The bound service's registry, or null before the service is connected. */
    public Registry getRegistry() {
        return mUpnpService == null ? null : mUpnpService.getRegistry();
    }

    /** Publishes the devices already in the registry; no network search is made. */
    public void searchDevices() {
        ClingDeviceList.getInstance().setClingDeviceList(getDmrDevices());
    }

    /** Renderer devices in the registry, or null before the service is connected. */
    public Collection<ClingDevice> getDmrDevices() {
        Registry registry = getRegistry();
        if (registry == null) {
            return null;
        }
        Collection<ClingDevice> devices = new ArrayList<>();
        for (Device device : registry.getDevices()) {
            devices.add(new ClingDevice(device));
        }
        return devices;
    }

    public void setSelectedDevice(IDevice device) {
        if (mDeviceManager == null) {
            mDeviceManager = new DeviceManager();
        }
        mDeviceManager.setSelectedDevice(device);
    }

    public IDevice getSelectedDevice() {
        return mDeviceManager == null ? null : mDeviceManager.getSelectedDevice();
    }

    /** Detaches the registry's listeners; the chosen device stays chosen. */
    public void destroy() {
        Registry registry = getRegistry();
        if (registry != null) {
            registry.removeAllListeners();
        }
    }
}
