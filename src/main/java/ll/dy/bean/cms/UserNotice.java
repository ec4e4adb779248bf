package ll.dy.bean.cms;

import java.util.List;

/**
 * A page of the user's requests and feedback with their replies.
 */
public class UserNotice {
    public List<UserNoticeInfo> user_notice_list;

    /**
     * One request or feedback of the user with the reply; reply_link is a vod id or a web address,
     * create_time is in unix seconds.
     */
    public static class UserNoticeInfo {
        private String title;
        private String content;
        private String reply_content;
        private String reply_link;
        private long create_time;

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

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public String getReply_link() {
            return reply_link;
        }

        public void setReply_link(String reply_link) {
            this.reply_link = reply_link;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }
}
