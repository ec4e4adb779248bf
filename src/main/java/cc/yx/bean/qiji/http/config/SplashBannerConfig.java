/*
 * Holds whether the splash ad shows, plus one flag per screen (home, my, search, play and down)
 * saying whether a banner ad shows there. Every flag is a primitive boolean, so a flag that is
 * never set stays false and the matching ad stays hidden.
 */
package cc.yx.bean.qiji.http.config;

/**
 * Where banner ads show and whether the splash ad shows.
 */
public class SplashBannerConfig {
    /**
     * This is the only flag here that governs the splash ad instead of a banner.
     */
    private boolean splash_status;
    private boolean home_banner_status;
    private boolean my_banner_status;
    private boolean search_banner_status;
    private boolean play_banner_status;
    private boolean down_banner_status;

    public boolean getSplash_status() {
        return splash_status;
    }

    public void setSplash_status(boolean splash_status) {
        this.splash_status = splash_status;
    }

    public boolean getHome_banner_status() {
        return home_banner_status;
    }

    public void setHome_banner_status(boolean home_banner_status) {
        this.home_banner_status = home_banner_status;
    }

    public boolean getMy_banner_status() {
        return my_banner_status;
    }

    public void setMy_banner_status(boolean my_banner_status) {
        this.my_banner_status = my_banner_status;
    }

    public boolean getSearch_banner_status() {
        return search_banner_status;
    }

    public void setSearch_banner_status(boolean search_banner_status) {
        this.search_banner_status = search_banner_status;
    }

    public boolean getPlay_banner_status() {
        return play_banner_status;
    }

    public void setPlay_banner_status(boolean play_banner_status) {
        this.play_banner_status = play_banner_status;
    }

    public boolean getDown_banner_status() {
        return down_banner_status;
    }

    public void setDown_banner_status(boolean down_banner_status) {
        this.down_banner_status = down_banner_status;
    }
}
