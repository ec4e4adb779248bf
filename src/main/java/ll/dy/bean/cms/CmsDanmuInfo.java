package ll.dy.bean.cms;

import java.util.List;

/**
 * The danmaku of one episode; official_url is the episode's address at the third-party danmaku
 * source, if it has one.
 */
public class CmsDanmuInfo {
    private List<CmsDanmuInfoBean> danmu_list;
    private String official_url;

    public List<CmsDanmuInfoBean> getDanmu_list() {
        return danmu_list;
    }

    public void setDanmu_list(List<CmsDanmuInfoBean> danmu_list) {
        this.danmu_list = danmu_list;
    }

    public String getOfficial_url() {
        return official_url;
    }

    public void setOfficial_url(String official_url) {
        this.official_url = official_url;
    }

    /**
     * One danmaku: text, colour (#RRGGBB), position (1 scrolling, 4 bottom, 5 top; 0 reads as 1) and
     * where it shows in the video (ms).
     */
    public static class CmsDanmuInfoBean {
        private String text;
        private String color;
        private int position;
        private int time;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
