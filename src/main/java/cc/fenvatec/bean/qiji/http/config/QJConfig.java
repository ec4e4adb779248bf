/*
 * Carries a flat set of settings as a mutable bean: text values, boolean switches, two int
 * intervals and one nullable Integer, each reached through its own accessors. No field is
 * validated, parsed or derived from another, so every value reads back exactly as last set, or as
 * the type default (null, false or 0) if never set. Most boolean switches have both a get-prefixed
 * and an is-prefixed accessor, and both return the same field, so the two can never disagree. The
 * class holds no locks, so one instance shared across threads needs outside coordination.
 */
package cc.fenvatec.bean.qiji.http.config;

public class QJConfig {

    /**
     * Kept as text even though the interval values below are ints; nothing here parses it, so
     * non-numeric text is stored without complaint and any conversion to a number happens wherever
     * it is read.
     */
    private String init_cache_time;
    private String app_contact_url;
    private String app_contact_text;
    private String app_home_msg;
    private String app_share_text;
    private String system_config_top_comment_name;
    private String system_config_top_comment_avtar;
    private String system_config_top_comment_content;
    /**
     * A plain boolean, so a switch that is never set reads as false and stays off.
     */
    private boolean system_config_top_comment_status;
    private String qq_qun;
    private String welcome_text;
    private String system_hot_level;
    private String app_extra_find_url;
    private String play_bg_url;
    private String third_danmu_url;
    /**
     * Read by both getSystem_third_danmu_status and isSystem_third_danmu_status, which always
     * agree because both return this field.
     */
    private boolean system_third_danmu_status;
    private boolean system_third_danmu_url_type;
    private String third_danmu_sort;
    /**
     * Unlike the boolean switches, this status and the comment and danmu statuses are Strings;
     * this class gives their text no meaning, so any on/off test must compare strings, and null is
     * possible when unset.
     */
    private String system_user_avatar_status;
    private String system_register_user_status;
    private boolean system_vpn_check_status;
    private String system_comment_status;
    /**
     * All six ad switches start false, so with nothing set each of them reads as off.
     */
    private boolean ad_splash_status;
    private boolean ad_home_page_insert_status;
    /**
     * Reachable only through isAd_home_page_banner_status; unlike the other ad switches, it has no
     * get-prefixed accessor.
     */
    private boolean ad_home_page_banner_status;
    private boolean ad_detail_page_banner_status;
    private boolean ad_search_page_banner_status;
    private boolean ad_mine_page_banner_status;
    private String vip_group_id;

    /**
     * Primitive int, so an unset interval reads as 0 rather than null, and a reader cannot tell a
     * missing value from an explicit 0.
     */
    private int ad_back_insert_interval_time;
    private int ad_detail_page_reward_interval_time;
    private String system_banner_level;
    private String file;
    private String system_config_search_list_type;
    private String system_danmu_status;
    /**
     * Like ad_home_page_banner_status, this is exposed only through an is-prefixed getter.
     */
    private boolean system_search_verify_status;
    /**
     * The category whose videos open in the short-video player; null or -1 means none.
     */
    private Integer system_type_id;
    private String play_text_msg;

    /**
     * Returns the raw int with no scaling; 0 when never set.
     */
    public int getAd_back_insert_interval_time() {
        return ad_back_insert_interval_time;
    }

    /**
     * Reads the same field as isAd_detail_page_banner_status; the two accessors differ only in
     * prefix.
     */
    public boolean getAd_detail_page_banner_status() {
        return ad_detail_page_banner_status;
    }

    public int getAd_detail_page_reward_interval_time() {
        return ad_detail_page_reward_interval_time;
    }

    public boolean getAd_home_page_insert_status() {
        return ad_home_page_insert_status;
    }

    public boolean getAd_mine_page_banner_status() {
        return ad_mine_page_banner_status;
    }

    public boolean getAd_search_page_banner_status() {
        return ad_search_page_banner_status;
    }

    public boolean getAd_splash_status() {
        return ad_splash_status;
    }

    public String getApp_contact_text() {
        return app_contact_text;
    }

    public String getApp_contact_url() {
        return app_contact_url;
    }

    public String getApp_extra_find_url() {
        return app_extra_find_url;
    }

    public String getApp_home_msg() {
        return app_home_msg;
    }

    public String getApp_share_text() {
        return app_share_text;
    }

    /**
     * Returned exactly as stored; the class does not check that the text names anything that
     * exists.
     */
    public String getFile() {
        return file;
    }

    /**
     * Still text here; a caller that needs a number must parse it and handle text that is not
     * numeric.
     */
    public String getInit_cache_time() {
        return init_cache_time;
    }

    public String getPlay_bg_url() {
        return play_bg_url;
    }

    public String getQq_qun() {
        return qq_qun;
    }

    public String getSystem_banner_level() {
        return system_banner_level;
    }

    public String getSystem_comment_status() {
        return system_comment_status;
    }

    public String getSystem_config_search_list_type() {
        return system_config_search_list_type;
    }

    public String getSystem_config_top_comment_avtar() {
        return system_config_top_comment_avtar;
    }

    public String getSystem_config_top_comment_content() {
        return system_config_top_comment_content;
    }

    public String getSystem_config_top_comment_name() {
        return system_config_top_comment_name;
    }

    /**
     * Same value as isSystem_config_top_comment_status below, since both read one field.
     */
    public boolean getSystem_config_top_comment_status() {
        return system_config_top_comment_status;
    }

    public String getSystem_danmu_status() {
        return system_danmu_status;
    }

    public String getSystem_hot_level() {
        return system_hot_level;
    }

    public String getSystem_register_user_status() {
        return system_register_user_status;
    }

    public boolean getSystem_third_danmu_status() {
        return system_third_danmu_status;
    }

    public boolean getSystem_third_danmu_url_type() {
        return system_third_danmu_url_type;
    }

    public String getSystem_user_avatar_status() {
        return system_user_avatar_status;
    }

    public boolean getSystem_vpn_check_status() {
        return system_vpn_check_status;
    }

    public String getThird_danmu_sort() {
        return third_danmu_sort;
    }

    public String getThird_danmu_url() {
        return third_danmu_url;
    }

    public String getVip_group_id() {
        return vip_group_id;
    }

    public String getWelcome_text() {
        return welcome_text;
    }

    /**
     * This block of is-prefixed accessors mirrors the get-prefixed ones above field for field,
     * apart from two fields that have only this form; changing a field through its setter changes
     * both results at once.
     */
    public boolean isAd_detail_page_banner_status() {
        return ad_detail_page_banner_status;
    }

    public boolean isAd_home_page_banner_status() {
        return ad_home_page_banner_status;
    }

    public boolean isAd_home_page_insert_status() {
        return ad_home_page_insert_status;
    }

    public boolean isAd_mine_page_banner_status() {
        return ad_mine_page_banner_status;
    }

    public boolean isAd_search_page_banner_status() {
        return ad_search_page_banner_status;
    }

    public boolean isAd_splash_status() {
        return ad_splash_status;
    }

    public boolean isSystem_config_top_comment_status() {
        return system_config_top_comment_status;
    }

    /**
     * The only accessor for this field.
     */
    public boolean isSystem_search_verify_status() {
        return system_search_verify_status;
    }

    public boolean isSystem_third_danmu_status() {
        return system_third_danmu_status;
    }

    public boolean isSystem_third_danmu_url_type() {
        return system_third_danmu_url_type;
    }

    /**
     * Returns the same value as getSystem_vpn_check_status.
     */
    public boolean isSystem_vpn_check_status() {
        return system_vpn_check_status;
    }

    /**
     * Stores any int, including negatives or 0, with no range check.
     */
    public void setAd_back_insert_interval_time(int ad_back_insert_interval_time) {
        this.ad_back_insert_interval_time = ad_back_insert_interval_time;
    }

    public void setAd_detail_page_banner_status(boolean ad_detail_page_banner_status) {
        this.ad_detail_page_banner_status = ad_detail_page_banner_status;
    }

    /**
     * Like the other interval setter, this keeps the value as given and does no validation.
     */
    public void setAd_detail_page_reward_interval_time(int ad_detail_page_reward_interval_time) {
        this.ad_detail_page_reward_interval_time = ad_detail_page_reward_interval_time;
    }

    public void setAd_home_page_banner_status(boolean ad_home_page_banner_status) {
        this.ad_home_page_banner_status = ad_home_page_banner_status;
    }

    public void setAd_home_page_insert_status(boolean ad_home_page_insert_status) {
        this.ad_home_page_insert_status = ad_home_page_insert_status;
    }

    public void setAd_mine_page_banner_status(boolean ad_mine_page_banner_status) {
        this.ad_mine_page_banner_status = ad_mine_page_banner_status;
    }

    public void setAd_search_page_banner_status(boolean ad_search_page_banner_status) {
        this.ad_search_page_banner_status = ad_search_page_banner_status;
    }

    public void setAd_splash_status(boolean ad_splash_status) {
        this.ad_splash_status = ad_splash_status;
    }

    public void setApp_contact_text(String app_contact_text) {
        this.app_contact_text = app_contact_text;
    }

    public void setApp_contact_url(String app_contact_url) {
        this.app_contact_url = app_contact_url;
    }

    public void setApp_extra_find_url(String app_extra_find_url) {
        this.app_extra_find_url = app_extra_find_url;
    }

    public void setApp_home_msg(String app_home_msg) {
        this.app_home_msg = app_home_msg;
    }

    public void setApp_share_text(String app_share_text) {
        this.app_share_text = app_share_text;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setInit_cache_time(String init_cache_time) {
        this.init_cache_time = init_cache_time;
    }

    public void setPlay_bg_url(String play_bg_url) {
        this.play_bg_url = play_bg_url;
    }

    public void setQq_qun(String qq_qun) {
        this.qq_qun = qq_qun;
    }

    public void setSystem_banner_level(String system_banner_level) {
        this.system_banner_level = system_banner_level;
    }

    /**
     * Stored as given, with no check that the text matches any expected set of values.
     */
    public void setSystem_comment_status(String system_comment_status) {
        this.system_comment_status = system_comment_status;
    }

    public void setSystem_config_search_list_type(String system_config_search_list_type) {
        this.system_config_search_list_type = system_config_search_list_type;
    }

    public void setSystem_config_top_comment_avtar(String system_config_top_comment_avtar) {
        this.system_config_top_comment_avtar = system_config_top_comment_avtar;
    }

    public void setSystem_config_top_comment_content(String system_config_top_comment_content) {
        this.system_config_top_comment_content = system_config_top_comment_content;
    }

    public void setSystem_config_top_comment_name(String system_config_top_comment_name) {
        this.system_config_top_comment_name = system_config_top_comment_name;
    }

    /**
     * Changing this switch changes both getSystem_config_top_comment_status and
     * isSystem_config_top_comment_status, since they share this field.
     */
    public void setSystem_config_top_comment_status(boolean system_config_top_comment_status) {
        this.system_config_top_comment_status = system_config_top_comment_status;
    }

    public void setSystem_danmu_status(String system_danmu_status) {
        this.system_danmu_status = system_danmu_status;
    }

    public void setSystem_hot_level(String system_hot_level) {
        this.system_hot_level = system_hot_level;
    }

    public void setSystem_register_user_status(String system_register_user_status) {
        this.system_register_user_status = system_register_user_status;
    }

    /**
     * The only setter path for this switch; until it runs, isSystem_search_verify_status returns
     * false.
     */
    public void setSystem_search_verify_status(boolean system_search_verify_status) {
        this.system_search_verify_status = system_search_verify_status;
    }

    public void setSystem_third_danmu_status(boolean system_third_danmu_status) {
        this.system_third_danmu_status = system_third_danmu_status;
    }

    public void setSystem_third_danmu_url_type(boolean system_third_danmu_url_type) {
        this.system_third_danmu_url_type = system_third_danmu_url_type;
    }

    public void setSystem_user_avatar_status(String system_user_avatar_status) {
        this.system_user_avatar_status = system_user_avatar_status;
    }

    public void setSystem_vpn_check_status(boolean system_vpn_check_status) {
        this.system_vpn_check_status = system_vpn_check_status;
    }

    public void setThird_danmu_sort(String third_danmu_sort) {
        this.third_danmu_sort = third_danmu_sort;
    }

    public void setThird_danmu_url(String third_danmu_url) {
        this.third_danmu_url = third_danmu_url;
    }

    public void setVip_group_id(String vip_group_id) {
        this.vip_group_id = vip_group_id;
    }

    public void setWelcome_text(String welcome_text) {
        this.welcome_text = welcome_text;
    }

    /**
     * Boxed Integer, so this may return null; comparing it with an int, as in getSystem_type_id()
     * == -1, unboxes it and throws NullPointerException when it is null, so test for null first.
     */
    public Integer getSystem_type_id() {
        return system_type_id;
    }

    /**
     * Null is accepted and kept as is; nothing converts null to -1 or back, so a reader must
     * handle both forms of no category.
     */
    public void setSystem_type_id(Integer system_type_id) {
        this.system_type_id = system_type_id;
    }

    /**
     * Plain text returned exactly as stored; null when never set.
     */
    public String getPlay_text_msg() {
        return play_text_msg;
    }

    /**
     * No trimming or length check is applied before storing.
     */
    public void setPlay_text_msg(String play_text_msg) {
        this.play_text_msg = play_text_msg;
    }
}
