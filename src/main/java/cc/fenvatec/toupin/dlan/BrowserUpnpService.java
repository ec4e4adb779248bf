/*
 * Supplies the UPnP service with an Android configuration whose e() returns 7000 and whose m()
 * returns an array holding only the SwitchPower UDA service type; all other settings come from
 * AndroidUpnpServiceConfiguration.
 */
package cc.fenvatec.toupin.dlan;

import a.b.a.c;

import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;

public class BrowserUpnpService extends AndroidUpnpServiceImpl {

    @Override
    protected c createConfiguration() {
        return new AndroidUpnpServiceConfiguration() {
            @Override
            public int e() {
                return 7000;
            }

            @Override
            public ServiceType[] m() {
                return new ServiceType[]{new UDAServiceType("SwitchPower")};
            }
        };
    }
}
