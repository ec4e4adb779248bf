/*
 * Supplies the UPnP service with an Android configuration whose
 * getRegistryMaintenanceIntervalMillis() returns 7000 and whose getExclusiveServiceTypes() returns
 * an array holding only the SwitchPower UDA service type; all other settings come from
 * AndroidUpnpServiceConfiguration.
 */
package cc.fenvatec.toupin.dlan;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;

public class BrowserUpnpService extends AndroidUpnpServiceImpl {

    @Override
    protected UpnpServiceConfiguration createConfiguration() {
        return new AndroidUpnpServiceConfiguration() {
            @Override
            public int getRegistryMaintenanceIntervalMillis() {
                return 7000;
            }

            @Override
            public ServiceType[] getExclusiveServiceTypes() {
                return new ServiceType[]{new UDAServiceType("SwitchPower")};
            }
        };
    }
}
