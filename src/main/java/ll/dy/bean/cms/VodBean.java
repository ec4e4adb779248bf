/*
 * Holds one video as lists show it, as plain fields with getters and setters and no logic. The
 * class is Serializable, so it can be passed whole where the platform takes serializable values;
 * every field is a String or a number that serializes as it is. vod_id is boxed and reads null
 * until set, while type_id reads 0.
 */
package ll.dy.bean.cms;

import java.io.Serializable;

/**
 * One video as lists show it. vod_link is where a banner or advert entry leads (a vod id or a web
 * address); vod_pic_slide is the wide picture a banner shows.
 */
public class VodBean implements Serializable {
    /**
     * An Integer here but a Long in CmsVodInfo and CmsCollectList, so moving an id between them
     * needs a conversion, e.g. Long.valueOf(vodId) one way and intValue() the other.
     */
    private Integer vod_id;
    private int type_id;
    private String vod_name;
    private String vod_pic;
    /**
     * Kept apart from vod_pic; nothing here falls back to one when the other is unset.
     */
    private String vod_pic_slide;
    private String vod_remarks;
    private String vod_type_name;
    private String vod_area;
    private String vod_year;
    private String vod_lang;
    private String vod_class;
    private String vod_actor;
    private String vod_director;
    private String vod_blurb;
    /**
     * Stored beside vod_blurb with no link between them; neither is derived from the other here.
     */
    private String vod_content;
    /**
     * Scores are kept as strings; this class does not parse them, so any number formatting is left
     * to the code that reads them.
     */
    private String vod_score;
    private String vod_douban_score;
    /**
     * A plain string; this class does not tell a vod id from a web address, so the reader must.
     */
    private String vod_link;

    public Integer getVod_id() {
        return vod_id;
    }

    public void setVod_id(Integer vod_id) {
        this.vod_id = vod_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    /**
     * The getters for name, picture, slide picture and remarks are camelCase while their setters
     * keep the underscores, so search for both spellings when renaming.
     */
    public String getVodName() {
        return vod_name;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public String getVodPic() {
        return vod_pic;
    }

    public void setVod_pic(String vod_pic) {
        this.vod_pic = vod_pic;
    }

    public String getVodPicSlide() {
        return vod_pic_slide;
    }

    public void setVod_pic_slide(String vod_pic_slide) {
        this.vod_pic_slide = vod_pic_slide;
    }

    public String getVodRemarks() {
        return vod_remarks;
    }

    public void setVod_remarks(String vod_remarks) {
        this.vod_remarks = vod_remarks;
    }

    public String getVod_type_name() {
        return vod_type_name;
    }

    public void setVod_type_name(String vod_type_name) {
        this.vod_type_name = vod_type_name;
    }

    public String getVod_area() {
        return vod_area;
    }

    public void setVod_area(String vod_area) {
        this.vod_area = vod_area;
    }

    public String getVod_year() {
        return vod_year;
    }

    public void setVod_year(String vod_year) {
        this.vod_year = vod_year;
    }

    public String getVod_lang() {
        return vod_lang;
    }

    public void setVod_lang(String vod_lang) {
        this.vod_lang = vod_lang;
    }

    public String getVod_class() {
        return vod_class;
    }

    public void setVod_class(String vod_class) {
        this.vod_class = vod_class;
    }

    public String getVod_actor() {
        return vod_actor;
    }

    public void setVod_actor(String vod_actor) {
        this.vod_actor = vod_actor;
    }

    public String getVod_director() {
        return vod_director;
    }

    public void setVod_director(String vod_director) {
        this.vod_director = vod_director;
    }

    public String getVod_blurb() {
        return vod_blurb;
    }

    public void setVod_blurb(String vod_blurb) {
        this.vod_blurb = vod_blurb;
    }

    public String getVod_content() {
        return vod_content;
    }

    public void setVod_content(String vod_content) {
        this.vod_content = vod_content;
    }

    public String getVod_score() {
        return vod_score;
    }

    public void setVod_score(String vod_score) {
        this.vod_score = vod_score;
    }

    public String getVod_douban_score() {
        return vod_douban_score;
    }

    public void setVod_douban_score(String vod_douban_score) {
        this.vod_douban_score = vod_douban_score;
    }

    public String getVod_link() {
        return vod_link;
    }

    public void setVod_link(String vod_link) {
        this.vod_link = vod_link;
    }
}
