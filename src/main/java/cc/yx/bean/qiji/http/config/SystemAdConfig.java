/*
 * Holds a flat set of ad switches, ad interval values, contact and share texts, comment and danmu
 * settings and top-comment content as private fields, each reached only through its own public
 * getter and setter. No method reads another field or checks its argument, so each setter just
 * overwrites one field and the matching getter returns that value unchanged. There is no
 * constructor, so until a setter runs, int fields read 0, boolean fields read false and String
 * fields read null.
 */
package cc.yx.bean.qiji.http.config;

/**
 * Field names keep their snake_case form and each accessor is the field name with its first letter
 * capitalised behind get, is or set; for example ad_splash_status becomes getAd_splash_status and
 * setAd_splash_status.
 */
public class SystemAdConfig {

    /**
     * This int and ad_detail_page_reward_interval_time read 0 when never set, and the class sets
     * no unit or range on them, so a negative value is stored exactly as given.
     */
    private int ad_back_insert_interval_time;
    /**
     * A boolean switch that is never set reads false, so an unset page flag looks the same as one
     * set to off.
     */
    private boolean ad_detail_page_banner_status;
    private int ad_detail_page_reward_interval_time;
    private boolean ad_home_page_banner_status;
    private boolean ad_home_page_insert_status;
    private boolean ad_mine_page_banner_status;
    private boolean ad_search_page_banner_status;
    private boolean ad_splash_status;
    /**
     * Contact, share and URL texts are kept as raw Strings with no format check; one that was
     * never set is null rather than empty.
     */
    private String app_contact_text;
    private String app_contact_url;
    private String app_extra_find_url;
    private String app_share_text;
    /**
     * This field and the ones after it, through ad_watch_reward_points, are typed String, unlike
     * the boolean ad_*_status fields above, so a caller that needs a number or flag must parse the
     * text itself; getAd_watch_reward_times(), for example, returns the text as stored, or null if
     * it was never set.
     */
    private String init_cache_time;
    private String system_comment_status;
    private String system_danmu_status;
    private String system_register_user_status;
    private String system_user_avatar_status;
    private String file;
    private String ad_watch_reward_times;
    private String ad_watch_reward_points;
    private boolean ad_pad_home_page_insert_status;


    /**
     * The VPN check is a boolean, while the hot level, banner level and search list type after it
     * are Strings that are returned as stored, with no parsing or allowed set of values.
     */
    private boolean system_vpn_check_status;
    private String system_hot_level;
    private String system_banner_level;
    private String system_config_search_list_type;
    private String third_danmu_sort;

    /**
     * The third-party danmu settings are spread over four independent fields: this on/off flag,
     * the url type flag, the url String and the sort String declared above. No setter checks that
     * the url is non-null when the flag is true.
     */
    private boolean system_third_danmu_status;
    private boolean system_third_danmu_url_type;
    private String third_danmu_url;


    /**
     * These two flags are read through is-prefixed getters and are stored apart from the int
     * detail-page reward interval, so changing a flag leaves that interval as it was.
     */
    private boolean ad_detail_page_cuigeng_reward_interval_statue;
    private boolean ad_detail_page_reward_interval_statue;


    /**
     * These accessors sit before the vip_group_id field they use; Java resolves a field whatever
     * its declaration order, so the placement has no effect on behaviour.
     */
    public String getVip_group_id() {
        return vip_group_id;
    }

    public void setVip_group_id(String vip_group_id) {
        this.vip_group_id = vip_group_id;
    }

    private String vip_group_id;

    /**
     * The top-comment settings are one boolean switch and three Strings for name, content and
     * avatar text; setting the switch neither fills nor clears the three Strings.
     */
    private boolean system_config_top_comment_status;
    private String system_config_top_comment_name;
    private String system_config_top_comment_content;
    private String system_config_top_comment_avtar;

    /**
     * Returns false both when the flag was set to false and when it was never set, because the
     * field has no other default.
     */
    public boolean getAd_splash_status() {
        return ad_splash_status;
    }

    public void setAd_splash_status(boolean ad_splash_status) {
        this.ad_splash_status = ad_splash_status;
    }

    public boolean getAd_home_page_insert_status() {
        return ad_home_page_insert_status;
    }

    public void setAd_home_page_insert_status(boolean ad_home_page_insert_status) {
        this.ad_home_page_insert_status = ad_home_page_insert_status;
    }

    public int getAd_back_insert_interval_time() {
        return ad_back_insert_interval_time;
    }

    public void setAd_back_insert_interval_time(int ad_back_insert_interval_time) {
        this.ad_back_insert_interval_time = ad_back_insert_interval_time;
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

    /**
     * One of four boolean getters in this class named with is instead of get; its setter still
     * uses set, so code that finds a property by accessor name must use the exact prefix.
     */
    public boolean isAd_home_page_banner_status() {
        return ad_home_page_banner_status;
    }

    public void setAd_home_page_banner_status(boolean ad_home_page_banner_status) {
        this.ad_home_page_banner_status = ad_home_page_banner_status;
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

    public String getApp_contact_text() {
        return app_contact_text;
    }

    public void setApp_contact_text(String app_contact_text) {
        this.app_contact_text = app_contact_text;
    }

    public String getApp_contact_url() {
        return app_contact_url;
    }

    public void setApp_contact_url(String app_contact_url) {
        this.app_contact_url = app_contact_url;
    }

    public String getApp_extra_find_url() {
        return app_extra_find_url;
    }

    public void setApp_extra_find_url(String app_extra_find_url) {
        this.app_extra_find_url = app_extra_find_url;
    }

    public String getApp_share_text() {
        return app_share_text;
    }

    public void setApp_share_text(String app_share_text) {
        this.app_share_text = app_share_text;
    }

    public String getInit_cache_time() {
        return init_cache_time;
    }

    public void setInit_cache_time(String init_cache_time) {
        this.init_cache_time = init_cache_time;
    }

    public String getSystem_comment_status() {
        return system_comment_status;
    }

    public void setSystem_comment_status(String system_comment_status) {
        this.system_comment_status = system_comment_status;
    }

    public String getSystem_danmu_status() {
        return system_danmu_status;
    }

    public void setSystem_danmu_status(String system_danmu_status) {
        this.system_danmu_status = system_danmu_status;
    }

    public String getSystem_register_user_status() {
        return system_register_user_status;
    }

    public void setSystem_register_user_status(String system_register_user_status) {
        this.system_register_user_status = system_register_user_status;
    }

    public String getSystem_user_avatar_status() {
        return system_user_avatar_status;
    }

    public void setSystem_user_avatar_status(String system_user_avatar_status) {
        this.system_user_avatar_status = system_user_avatar_status;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getAd_watch_reward_times() {
        return ad_watch_reward_times;
    }

    public void setAd_watch_reward_times(String ad_watch_reward_times) {
        this.ad_watch_reward_times = ad_watch_reward_times;
    }

    public String getAd_watch_reward_points() {
        return ad_watch_reward_points;
    }

    public void setAd_watch_reward_points(String ad_watch_reward_points) {
        this.ad_watch_reward_points = ad_watch_reward_points;
    }


    public boolean isAd_pad_home_page_insert_status() {
        return ad_pad_home_page_insert_status;
    }

    public void setAd_pad_home_page_insert_status(boolean ad_pad_home_page_insert_status) {
        this.ad_pad_home_page_insert_status = ad_pad_home_page_insert_status;
    }

    public boolean getSystem_vpn_check_status() {
        return system_vpn_check_status;
    }

    public void setSystem_vpn_check_status(boolean system_vpn_check_status) {
        this.system_vpn_check_status = system_vpn_check_status;
    }

    public String getSystem_hot_level() {
        return system_hot_level;
    }

    public void setSystem_hot_level(String system_hot_level) {
        this.system_hot_level = system_hot_level;
    }

    public String getSystem_banner_level() {
        return system_banner_level;
    }

    public void setSystem_banner_level(String system_banner_level) {
        this.system_banner_level = system_banner_level;
    }

    public String getSystem_config_search_list_type() {
        return system_config_search_list_type;
    }

    public void setSystem_config_search_list_type(String system_config_search_list_type) {
        this.system_config_search_list_type = system_config_search_list_type;
    }

    public String getThird_danmu_sort() {
        return third_danmu_sort;
    }

    public void setThird_danmu_sort(String third_danmu_sort) {
        this.third_danmu_sort = third_danmu_sort;
    }

    /**
     * Returns only the on/off value; the url type, url and sort for the third-party danmu each
     * have to be read through their own getters.
     */
    public boolean getSystem_third_danmu_status() {
        return system_third_danmu_status;
    }

    public void setSystem_third_danmu_status(boolean system_third_danmu_status) {
        this.system_third_danmu_status = system_third_danmu_status;
    }

    public boolean getSystem_third_danmu_url_type() {
        return system_third_danmu_url_type;
    }

    public void setSystem_third_danmu_url_type(boolean system_third_danmu_url_type) {
        this.system_third_danmu_url_type = system_third_danmu_url_type;
    }

    public String getThird_danmu_url() {
        return third_danmu_url;
    }

    public void setThird_danmu_url(String third_danmu_url) {
        this.third_danmu_url = third_danmu_url;
    }


    public boolean getSystem_config_top_comment_status() {
        return system_config_top_comment_status;
    }

    public void setSystem_config_top_comment_status(boolean system_config_top_comment_status) {
        this.system_config_top_comment_status = system_config_top_comment_status;
    }

    public String getSystem_config_top_comment_name() {
        return system_config_top_comment_name;
    }

    public void setSystem_config_top_comment_name(String system_config_top_comment_name) {
        this.system_config_top_comment_name = system_config_top_comment_name;
    }

    public String getSystem_config_top_comment_content() {
        return system_config_top_comment_content;
    }

    public void setSystem_config_top_comment_content(String system_config_top_comment_content) {
        this.system_config_top_comment_content = system_config_top_comment_content;
    }

    public String getSystem_config_top_comment_avtar() {
        return system_config_top_comment_avtar;
    }

    public void setSystem_config_top_comment_avtar(String system_config_top_comment_avtar) {
        this.system_config_top_comment_avtar = system_config_top_comment_avtar;
    }

    public boolean isAd_detail_page_cuigeng_reward_interval_statue() {
        return ad_detail_page_cuigeng_reward_interval_statue;
    }

    public void setAd_detail_page_cuigeng_reward_interval_statue(boolean ad_detail_page_cuigeng_reward_interval_statue) {
        this.ad_detail_page_cuigeng_reward_interval_statue = ad_detail_page_cuigeng_reward_interval_statue;
    }

    public boolean isAd_detail_page_reward_interval_statue() {
        return ad_detail_page_reward_interval_statue;
    }

    public void setAd_detail_page_reward_interval_statue(boolean ad_detail_page_reward_interval_statue) {
        this.ad_detail_page_reward_interval_statue = ad_detail_page_reward_interval_statue;
    }
}
