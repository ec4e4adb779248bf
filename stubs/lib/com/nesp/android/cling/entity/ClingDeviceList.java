// Stand-in for the Cling DLNA helper library (com.nesp.android.cling), which is not served here: the devices found so far.
package com.nesp.android.cling.entity;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClingDeviceList {
    private static ClingDeviceList sInstance;
    private final List<ClingDevice> mDevices = new ArrayList<>();

    public static synchronized ClingDeviceList getInstance() {
        if (sInstance == null) {
            sInstance = new ClingDeviceList();
        }
        return sInstance;
    }

    public synchronized void setClingDeviceList(Collection<ClingDevice> devices) {
        mDevices.clear();
        if (devices != null) {
            mDevices.addAll(devices);
        }
    }

    public synchronized Collection<ClingDevice> getClingDeviceList() {
        return new ArrayList<>(mDevices);
    }

    public synchronized void addDevice(ClingDevice device) {
        if (!mDevices.contains(device)) {
            mDevices.add(device);
        }
    }

    public synchronized void removeDevice(ClingDevice device) {
        mDevices.remove(device);
    }

    /** The entry wrapping this Cling device, or null. */
    public synchronized ClingDevice getClingDevice(Device device) {
        for (ClingDevice d : mDevices) {
            if (d.getDevice() != null && d.getDevice().equals(device)) {
                return d;
            }
        }
        return null;
    }

    public synchronized void destroy() {
        mDevices.clear();
    }
}
