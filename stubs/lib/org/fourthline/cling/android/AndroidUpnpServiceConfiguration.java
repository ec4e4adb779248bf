// Stand-in for Cling (org.fourthline.cling), which is not served here: the default settings on Android.
package org.fourthline.cling.android;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.model.types.ServiceType;

public class AndroidUpnpServiceConfiguration implements UpnpServiceConfiguration {

    @Override
    public int getRegistryMaintenanceIntervalMillis() {
        return 3000;
    }

    @Override
    public ServiceType[] getExclusiveServiceTypes() {
        return new ServiceType[0];
    }
}
