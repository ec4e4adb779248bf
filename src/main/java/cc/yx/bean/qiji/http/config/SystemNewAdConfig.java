/*
 * Groups one int group id with five nested ad configuration objects, each stored by reference
 * through its setter and returned unchanged by its getter. Two of the nested types are imported
 * from another package, and the other two are resolved in this package without an import. A nested
 * field stays null until its setter is called.
 */
package cc.yx.bean.qiji.http.config;

import cc.fenvatec.bean.qiji.http.config.IncentiveCconfig;
import cc.fenvatec.bean.qiji.http.config.InterstitialConfig;

public class SystemNewAdConfig {

    private int group_id;
    /**
     * banner_ad_config and splash_banner_cd_config share the SplashBannerConfig type but are
     * separate fields, so setting one leaves the other null or unchanged.
     */
    private SplashBannerConfig banner_ad_config;
    private InterstitialConfig interstitial_config;
    private IncentiveCconfig incentive_config;
    private InformationConfig information_config;
    private SplashBannerConfig splash_banner_cd_config;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public SplashBannerConfig getBanner_ad_config() {
        return banner_ad_config;
    }

    public void setBanner_ad_config(SplashBannerConfig banner_ad_config) {
        this.banner_ad_config = banner_ad_config;
    }

    public InterstitialConfig getInterstitial_config() {
        return interstitial_config;
    }

    public void setInterstitial_config(InterstitialConfig interstitial_config) {
        this.interstitial_config = interstitial_config;
    }

    public IncentiveCconfig getIncentive_config() {
        return incentive_config;
    }

    public void setIncentive_config(IncentiveCconfig incentive_config) {
        this.incentive_config = incentive_config;
    }

    public InformationConfig getInformation_config() {
        return information_config;
    }

    public void setInformation_config(InformationConfig information_config) {
        this.information_config = information_config;
    }

    public SplashBannerConfig getSplash_banner_cd_config() {
        return splash_banner_cd_config;
    }

    public void setSplash_banner_cd_config(SplashBannerConfig splash_banner_cd_config) {
        this.splash_banner_cd_config = splash_banner_cd_config;
    }


}
