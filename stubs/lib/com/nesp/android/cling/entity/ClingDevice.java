// Stand-in for the Cling DLNA helper library (com.nesp.android.cling), which is not served here: wraps a Cling device for the list.
package com.nesp.android.cling.entity;

import org.fourthline.cling.model.meta.Device;

public class ClingDevice implements IDevice {
    private final Device mDevice;

    public ClingDevice(Device device) {
        mDevice = device;
    }

    @Override
    public Device getDevice() {
        return mDevice;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClingDevice && mDevice != null && mDevice.equals(((ClingDevice) o).mDevice);
    }

    @Override
    public int hashCode() {
        return mDevice == null ? 0 : mDevice.hashCode();
    }

    /** The device's friendly name (what a plain ArrayAdapter shows). */
    @Override
    public String toString() {
        return mDevice == null || mDevice.getDetails() == null ? "" : mDevice.getDetails().getFriendlyName();
    }
}
