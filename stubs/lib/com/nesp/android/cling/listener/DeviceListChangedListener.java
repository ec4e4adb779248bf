// Stand-in for the Cling DLNA helper library (com.nesp.android.cling), which is not served here: told when the device list changes
// (may be called off the main thread).
package com.nesp.android.cling.listener;

import com.nesp.android.cling.entity.IDevice;

public interface DeviceListChangedListener {
    void onDeviceAdded(IDevice device);

    void onDeviceRemoved(IDevice device);
}
