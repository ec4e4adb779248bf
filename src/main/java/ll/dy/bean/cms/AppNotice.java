/*
 * Holds one page of official notices: a public list of AppNoticeInfo entries, each with plain
 * getters and setters and no checks, so any field that was never set reads as null. Only the
 * entries are Serializable, not the page that holds them.
 */
package ll.dy.bean.cms;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the official notices.
 */
public class AppNotice {
    /**
     * Null until set; nothing here swaps it for an empty list.
     */
    public List<AppNoticeInfo> notice_list;

    /**
     * One notice; content is HTML, create_time is shown as given.
     */
    public static class AppNoticeInfo implements Serializable {
        private String title;
        private String content;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
