/*
 * Holds ad interval values and page switches: seven fields have the same names and types as fields
 * in SystemAdConfig, and three more are ints for the download reward interval, the detail-page
 * insert times and the cuigeng reward interval. Each getter and setter stores or returns its field
 * without checks, so unset ints read 0 and unset booleans read false. Every boolean getter here
 * uses the get prefix.
 */
package cc.yx.bean.qiji.http.config;

public class VipAdConfig {

    private int ad_detail_page_download_reward_interval_time;
    /**
     * This int count has no bound enforced; 0 is both the default and a storable value, so the
     * getter cannot tell an unset field from one set to 0.
     */
    private int ad_detail_page_insert_times;
    private boolean ad_detail_page_banner_status;
    private int ad_back_insert_interval_time;
    private int ad_detail_page_reward_interval_time;
    private boolean ad_home_page_insert_status;
    private boolean ad_mine_page_banner_status;
    private boolean ad_search_page_banner_status;
    private boolean ad_splash_status;

    /**
     * SystemAdConfig has a boolean named ad_detail_page_cuigeng_reward_interval_statue, while this
     * field is an int interval, so a value cannot be assigned from one class's field to the
     * other's.
     */
    private int ad_detail_page_cuigeng_reward_interval_time;

    /**
     * Returns the download reward interval exactly as last set, with no unit or range applied.
     */
    public int getAd_detail_page_download_reward_interval_time() {
        return ad_detail_page_download_reward_interval_time;
    }

    public void setAd_detail_page_download_reward_interval_time(int ad_detail_page_download_reward_interval_time) {
        this.ad_detail_page_download_reward_interval_time = ad_detail_page_download_reward_interval_time;
    }

    public boolean getAd_detail_page_banner_status() {
        return ad_detail_page_banner_status;
    }

    public void setAd_detail_page_banner_status(boolean ad_detail_page_banner_status) {
        this.ad_detail_page_banner_status = ad_detail_page_banner_status;
    }

    public int getAd_detail_page_reward_interval_time() {
        return ad_detail_page_reward_interval_time;
    }

    public void setAd_detail_page_reward_interval_time(int ad_detail_page_reward_interval_time) {
        this.ad_detail_page_reward_interval_time = ad_detail_page_reward_interval_time;
    }

    public boolean getAd_home_page_insert_status() {
        return ad_home_page_insert_status;
    }

    public void setAd_home_page_insert_status(boolean ad_home_page_insert_status) {
        this.ad_home_page_insert_status = ad_home_page_insert_status;
    }

    public boolean getAd_mine_page_banner_status() {
        return ad_mine_page_banner_status;
    }

    public void setAd_mine_page_banner_status(boolean ad_mine_page_banner_status) {
        this.ad_mine_page_banner_status = ad_mine_page_banner_status;
    }

    public boolean getAd_search_page_banner_status() {
        return ad_search_page_banner_status;
    }

    public void setAd_search_page_banner_status(boolean ad_search_page_banner_status) {
        this.ad_search_page_banner_status = ad_search_page_banner_status;
    }

    public boolean getAd_splash_status() {
        return ad_splash_status;
    }

    public void setAd_splash_status(boolean ad_splash_status) {
        this.ad_splash_status = ad_splash_status;
    }

    public int getAd_detail_page_cuigeng_reward_interval_time() {
        return ad_detail_page_cuigeng_reward_interval_time;
    }

    public void setAd_detail_page_cuigeng_reward_interval_time(int ad_detail_page_cuigeng_reward_interval_time) {
        this.ad_detail_page_cuigeng_reward_interval_time = ad_detail_page_cuigeng_reward_interval_time;
    }

    public int getAd_detail_page_insert_times() {
        return ad_detail_page_insert_times;
    }

    public void setAd_detail_page_insert_times(int ad_detail_page_insert_times) {
        this.ad_detail_page_insert_times = ad_detail_page_insert_times;
    }

    public int getAd_back_insert_interval_time() {
        return ad_back_insert_interval_time;
    }

    public void setAd_back_insert_interval_time(int ad_back_insert_interval_time) {
        this.ad_back_insert_interval_time = ad_back_insert_interval_time;
    }
}
