/*
 * Holds the start-up config as a chain from StartupBean to AdsBean to ServiceQqBean, each a plain
 * holder. Reading the prompt takes getAds().getService_qq(), and either step can be null when it
 * was never set.
 */
package ll.dy.bean.cms;

/**
 * The start-up config.
 */
public class StartupBean {
    private AdsBean ads;

    public AdsBean getAds() {
        return ads;
    }

    public void setAds(AdsBean ads) {
        this.ads = ads;
    }

    /**
     * The start-up switches.
     */
    public static class AdsBean {
        private ServiceQqBean service_qq;

        public ServiceQqBean getService_qq() {
            return service_qq;
        }

        public void setService_qq(ServiceQqBean service_qq) {
            this.service_qq = service_qq;
        }

        /**
         * The customer service prompt: on when status is 1; description holds "#"-separated parts.
         */
        public static class ServiceQqBean {
            /**
             * An int that defaults to 0, which reads as off.
             */
            private int status;
            /**
             * Stored whole; this class does not split it on "#".
             */
            private String description;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
