// Stand-in for the Cling DLNA helper library (com.nesp.android.cling), which is not served here: a device shown in the cast list.
package com.nesp.android.cling.entity;

public interface IDevice {
    Object getDevice();
}
