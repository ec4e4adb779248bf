// Stand-in for the Cling DLNA helper library (com.nesp.android.cling), which is not served here: the bound service that holds the UPnP
// registry (declare it in the manifest).
package com.nesp.android.cling.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;

public class ClingUpnpService extends AndroidUpnpServiceImpl {
    private final LocalBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
