// Stand-in for the Cling DLNA helper library (com.nesp.android.cling), which is not served here: remembers the device chosen for casting.
package com.nesp.android.cling.service.manager;

import com.nesp.android.cling.entity.IDevice;

public class DeviceManager {
    private IDevice mSelectedDevice;

    public IDevice getSelectedDevice() {
        return mSelectedDevice;
    }

    public void setSelectedDevice(IDevice device) {
        mSelectedDevice = device;
    }
}
