/*
 * Holds one flag per screen (home, my, search, play and down) saying whether feed ads show there.
 * Each flag is a primitive boolean, so a flag that is never set stays false and hides the ad on
 * that screen.
 */
package cc.yx.bean.qiji.http.config;

/**
 * Where feed (information) ads show.
 */
public class InformationConfig {
    private boolean home_information_status;
    private boolean my_information_status;
    private boolean search_information_status;
    private boolean play_information_status;
    private boolean down_information_status;

    /**
     * The getters use the get prefix instead of is, and each pairs one to one with the field of
     * the same name.
     */
    public boolean getHome_information_status() {
        return home_information_status;
    }

    public void setHome_information_status(boolean home_information_status) {
        this.home_information_status = home_information_status;
    }

    public boolean getMy_information_status() {
        return my_information_status;
    }

    public void setMy_information_status(boolean my_information_status) {
        this.my_information_status = my_information_status;
    }

    public boolean getSearch_information_status() {
        return search_information_status;
    }

    public void setSearch_information_status(boolean search_information_status) {
        this.search_information_status = search_information_status;
    }

    public boolean getPlay_information_status() {
        return play_information_status;
    }

    public void setPlay_information_status(boolean play_information_status) {
        this.play_information_status = play_information_status;
    }

    public boolean getDown_information_status() {
        return down_information_status;
    }

    public void setDown_information_status(boolean down_information_status) {
        this.down_information_status = down_information_status;
    }
}
