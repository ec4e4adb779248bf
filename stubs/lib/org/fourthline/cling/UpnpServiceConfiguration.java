// Stand-in for Cling (org.fourthline.cling), which is not served here: the settings a UPnP service
// is created with.
package org.fourthline.cling;

import org.fourthline.cling.model.types.ServiceType;

public interface UpnpServiceConfiguration {
    /** How often (ms) the registry drops devices that stopped answering. */
    int getRegistryMaintenanceIntervalMillis();

    /** Only devices offering one of these services are kept; empty means all. */
    ServiceType[] getExclusiveServiceTypes();
}
