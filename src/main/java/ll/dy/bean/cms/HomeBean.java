/*
 * Describes one home page section as plain fields with getters and setters: a type string, a
 * title, the videos, a more flag, a level, the category position and an optional advert. Nothing
 * here ties the fields to the type, so any of them may be unset for a given section.
 */
package ll.dy.bean.cms;

import java.util.List;
import ll.dy.bean.qiji.http.config.CustomAdvert;

/**
 * One section of the home page: its type (banner, grid, custom_adv...), title and videos; position
 * is the category's place in the type list, homeAdvert the advert a custom_adv section shows.
 */
public class HomeBean {
    private String type;
    private String vod_type_name;
    /**
     * Kept as one string; this class does not split or parse it.
     */
    private String vod_play_from;
    private int level;
    private List<VodBean> vod_list;
    private boolean more;
    /**
     * An int that defaults to 0, which is also a valid first index, so an unset position cannot be
     * told apart from the first category.
     */
    private int position;
    private CustomAdvert homeAdvert;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVod_type_name() {
        return vod_type_name;
    }

    public void setVod_type_name(String vod_type_name) {
        this.vod_type_name = vod_type_name;
    }

    public String getVod_play_from() {
        return vod_play_from;
    }

    public void setVod_play_from(String vod_play_from) {
        this.vod_play_from = vod_play_from;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<VodBean> getVod_list() {
        return vod_list;
    }

    public void setVod_list(List<VodBean> vod_list) {
        this.vod_list = vod_list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public CustomAdvert getHomeAdvert() {
        return homeAdvert;
    }

    public void setHomeAdvert(CustomAdvert homeAdvert) {
        this.homeAdvert = homeAdvert;
    }
}
