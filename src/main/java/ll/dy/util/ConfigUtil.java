package ll.dy.util;

import ll.dy.bean.cms.StartupBean;

/**
 * The start-up config of this run and what the screens read from it.
 */
public class ConfigUtil {
    private static StartupBean startup;

    public static void setStartup(StartupBean bean) {
        startup = bean;
    }

    /**
     * The customer service prompt of the start-up config, or null when there is none.
     */
    public static StartupBean.AdsBean.ServiceQqBean getServiceQq() {
        if (startup == null || startup.getAds() == null) {
            return null;
        }
        return startup.getAds().getService_qq();
    }
}
