// Stand-in for Cling (org.fourthline.cling), which is not served here: a UPnP device and the services it offers.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

import java.util.Arrays;
import java.util.List;

public class Device {
    private final DeviceDetails details;
    private final List<ServiceType> services;

    public Device(DeviceDetails details, ServiceType... services) {
        this.details = details;
        this.services = Arrays.asList(services);
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public boolean hasService(ServiceType type) {
        return services.contains(type);
    }
}
