/*
 * Carries the decoded home configuration in ten private fields, each paired with a getter and a
 * setter named after the field, underscores included. Nothing is checked, copied or defaulted, so
 * any field stays null until its setter runs. The getters hand back the stored references, so a
 * caller that changes a returned list changes the list this object holds.
 */
package ll.dy.bean.qiji.http.config;

import cc.fenvatec.bean.qiji.http.config.QJConfig;
import cc.yx.bean.qiji.http.config.SystemAdConfig;
import cc.yx.bean.qiji.http.config.SystemNewAdConfig;
import cc.yx.bean.qiji.http.config.TypeList;
import java.util.List;
import ll.dy.bean.cms.VodBean;

/**
 * The home config that initV122 answers: settings, categories, ad configs, the home page advert,
 * page switches and the newest version's download.
 */
public class AppHomeConfig {
    private QJConfig config;
    private List<TypeList> type_list;
    /**
     * Banner and recommend entries share the VodBean type and differ only by the list they are
     * stored in.
     */
    private List<VodBean> banner_list;
    private List<VodBean> recommend_list;
    /**
     * Hot searches are bare words, with no ids or pictures attached.
     */
    private List<String> hot_search_list;
    /**
     * The older and newer ad configs are kept side by side, and either one may be null on its own.
     */
    private SystemAdConfig system_ad_config;
    private SystemNewAdConfig system_new_ad_config;
    private CustomAdvert home_advert;
    private AppPageSetting app_page_setting;
    /**
     * Holds both download addresses of the newest version, and may be null when nothing is set.
     */
    private UpdateInfo update;

    public QJConfig getConfig() {
        return config;
    }

    public void setConfig(QJConfig config) {
        this.config = config;
    }

    public List<TypeList> getType_list() {
        return type_list;
    }

    public void setType_list(List<TypeList> type_list) {
        this.type_list = type_list;
    }

    public List<VodBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<VodBean> banner_list) {
        this.banner_list = banner_list;
    }

    public List<VodBean> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<VodBean> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public List<String> getHot_search_list() {
        return hot_search_list;
    }

    public void setHot_search_list(List<String> hot_search_list) {
        this.hot_search_list = hot_search_list;
    }

    public SystemAdConfig getSystem_ad_config() {
        return system_ad_config;
    }

    public void setSystem_ad_config(SystemAdConfig system_ad_config) {
        this.system_ad_config = system_ad_config;
    }

    public SystemNewAdConfig getSystem_new_ad_config() {
        return system_new_ad_config;
    }

    public void setSystem_new_ad_config(SystemNewAdConfig system_new_ad_config) {
        this.system_new_ad_config = system_new_ad_config;
    }

    public CustomAdvert getHome_advert() {
        return home_advert;
    }

    public void setHome_advert(CustomAdvert home_advert) {
        this.home_advert = home_advert;
    }

    public AppPageSetting getApp_page_setting() {
        return app_page_setting;
    }

    public void setApp_page_setting(AppPageSetting app_page_setting) {
        this.app_page_setting = app_page_setting;
    }

    public UpdateInfo getUpdate() {
        return update;
    }

    public void setUpdate(UpdateInfo update) {
        this.update = update;
    }
}
