package ll.dy.bean.qiji.http.config;

import java.io.Serializable;

/**
 * An advert of the server's own: its name, picture and where it leads (a vod id or a web address).
 */
public class CustomAdvert implements Serializable {
    private String vod_name;
    private String vod_pic;
    private String vod_link;

    public String getVod_name() {
        return vod_name;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public void setVod_pic(String vod_pic) {
        this.vod_pic = vod_pic;
    }

    public String getVod_link() {
        return vod_link;
    }

    public void setVod_link(String vod_link) {
        this.vod_link = vod_link;
    }
}
