/*
 * Holds the invite summary: a count and a list of CmsUserInviteLog entries, each with its text and
 * a time in unix seconds; all fields are plain values with getters and setters.
 */
package ll.dy.bean.cms;

import java.util.List;

/**
 * How many users the user invited, and who.
 */
public class CmsUserInviteLogs {
    /**
     * Stored on its own, so it need not equal the size of invite_logs.
     */
    private int invite_count;
    private List<CmsUserInviteLog> invite_logs;

    public int getInvite_count() {
        return invite_count;
    }

    public void setInvite_count(int invite_count) {
        this.invite_count = invite_count;
    }

    public List<CmsUserInviteLog> getInvite_logs() {
        return invite_logs;
    }

    public void setInvite_logs(List<CmsUserInviteLog> invite_logs) {
        this.invite_logs = invite_logs;
    }

    /**
     * One invited user; create_time in unix seconds.
     */
    public static class CmsUserInviteLog {
        private String content;
        /**
         * A long, like the other unix-second times in these beans.
         */
        private long create_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }
}
