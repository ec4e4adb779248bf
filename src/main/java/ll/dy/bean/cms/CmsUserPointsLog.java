/*
 * Holds the user's current points next to a list of Ulogs changes, each with its reason, amount
 * and time in unix seconds; values are stored and returned as given.
 */
package ll.dy.bean.cms;

import java.util.List;

/**
 * The user's points and their history.
 */
public class CmsUserPointsLog {
    /**
     * Kept apart from ulogs; nothing here sums the changes to get this total.
     */
    private int user_points;
    private List<Ulogs> ulogs;

    public int getUser_points() {
        return user_points;
    }

    public void setUser_points(int user_points) {
        this.user_points = user_points;
    }

    public List<Ulogs> getUlogs() {
        return ulogs;
    }

    public void setUlogs(List<Ulogs> ulogs) {
        this.ulogs = ulogs;
    }

    /**
     * One points change: what for, how many, when (unix seconds).
     */
    public static class Ulogs {
        private String plog_remarks;
        /**
         * An int; this class sets no range or sign rule on it.
         */
        private int plog_points;
        private long plog_time;

        public String getPlog_remarks() {
            return plog_remarks;
        }

        public void setPlog_remarks(String plog_remarks) {
            this.plog_remarks = plog_remarks;
        }

        public int getPlog_points() {
            return plog_points;
        }

        public void setPlog_points(int plog_points) {
            this.plog_points = plog_points;
        }

        public long getPlog_time() {
            return plog_time;
        }

        public void setPlog_time(long plog_time) {
            this.plog_time = plog_time;
        }
    }
}
