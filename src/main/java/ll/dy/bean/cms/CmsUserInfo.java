/*
 * Bundles the user answer: the signed-in user, the auth token and the memberships on offer for
 * points. The user and vip_group_list are public fields that code reads directly, while the token
 * goes through a getter and setter. The nested CmsUser and CmsVipGroupList are plain records with
 * no logic, so every value is stored and returned as given.
 */
package ll.dy.bean.cms;

import java.util.List;

/**
 * What the user calls answer: the user, the token that signs later calls, and the memberships on sale.
 */
public class CmsUserInfo {
    /**
     * Public and null until set; nothing here checks it before use.
     */
    public CmsUser user;
    /**
     * Private, unlike its two sibling fields, so it is read and written only through getAuth_token
     * and setAuth_token.
     */
    private String auth_token;
    public List<CmsVipGroupList> vip_group_list;

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    /**
     * The signed-in user; user_end_time is when the membership ends (unix seconds).
     */
    public static class CmsUser {
        private String user_name;
        private String user_nick_name;
        private String user_avatar;
        /**
         * A long that reads 0 until set.
         */
        private long user_end_time;
        private int user_points;
        private int invite_count;
        /**
         * Its getter is isIs_vip, which keeps the whole field name after the is prefix.
         */
        private boolean is_vip;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_nick_name() {
            return user_nick_name;
        }

        public void setUser_nick_name(String user_nick_name) {
            this.user_nick_name = user_nick_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public long getUser_end_time() {
            return user_end_time;
        }

        public void setUser_end_time(long user_end_time) {
            this.user_end_time = user_end_time;
        }

        public int getUser_points() {
            return user_points;
        }

        public void setUser_points(int user_points) {
            this.user_points = user_points;
        }

        public int getInvite_count() {
            return invite_count;
        }

        public void setInvite_count(int invite_count) {
            this.invite_count = invite_count;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }
    }

    /**
     * A membership that points can buy; isSelect marks the chosen one on screen.
     */
    public static class CmsVipGroupList {
        /**
         * Stored apart from the list position; nothing here ties index to where the group sits in
         * vip_group_list.
         */
        private int index;
        private String name;
        private int points;
        /**
         * Public and outside the accessors, so screen code flips it directly; it starts false for
         * each new entry.
         */
        public boolean isSelect;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }
}
