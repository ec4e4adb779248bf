/*
 * Holds four on/off flags and four long time values as a mutable bean with no behavior of its own.
 * The flags are written as ints but read as booleans, and each getter reports true only when the
 * stored value is exactly 1. The time values pass through unchanged. Unset fields keep Java
 * defaults, so every flag reads false and every time reads 0 until a setter runs.
 */
package cc.fenvatec.bean.qiji.http.config;

public class InterstitialConfig {

    /**
     * Each status int is interpreted only by its getter; any value other than 1, including 0 and
     * negatives, means off.
     */
    private int home_pad_interstitial_status;
    private int home_interstitial_status;
    private int home_play_list_interstitial_status;
    private int home_play_interstitial_status;
    /**
     * Times are returned exactly as stored, with no unit conversion or range check, so a negative
     * value set here reads back negative.
     */
    private long search_interstitial_time;
    private long down_interstitial_time;
    private long play_pause_interstitial_time;
    private long restart_interstitial_time;

    public long getDown_interstitial_time() {
        return down_interstitial_time;
    }

    public boolean getHome_interstitial_status() {
        return home_interstitial_status == 1;
    }

    public boolean getHome_pad_interstitial_status() {
        return home_pad_interstitial_status == 1;
    }

    public boolean getHome_play_interstitial_status() {
        return home_play_interstitial_status == 1;
    }

    public boolean getHome_play_list_interstitial_status() {
        return home_play_list_interstitial_status == 1;
    }

    public long getPlay_pause_interstitial_time() {
        return play_pause_interstitial_time;
    }

    public long getRestart_interstitial_time() {
        return restart_interstitial_time;
    }

    public long getSearch_interstitial_time() {
        return search_interstitial_time;
    }

    public void setDown_interstitial_time(long down_interstitial_time) {
        this.down_interstitial_time = down_interstitial_time;
    }

    /**
     * Takes an int while the matching getter returns boolean: for example,
     * setHome_interstitial_status(2) makes getHome_interstitial_status() return false, and only 1
     * makes it true.
     */
    public void setHome_interstitial_status(int home_interstitial_status) {
        this.home_interstitial_status = home_interstitial_status;
    }

    public void setHome_pad_interstitial_status(int home_pad_interstitial_status) {
        this.home_pad_interstitial_status = home_pad_interstitial_status;
    }

    public void setHome_play_interstitial_status(int home_play_interstitial_status) {
        this.home_play_interstitial_status = home_play_interstitial_status;
    }

    public void setHome_play_list_interstitial_status(int home_play_list_interstitial_status) {
        this.home_play_list_interstitial_status = home_play_list_interstitial_status;
    }

    public void setPlay_pause_interstitial_time(long play_pause_interstitial_time) {
        this.play_pause_interstitial_time = play_pause_interstitial_time;
    }

    public void setRestart_interstitial_time(long restart_interstitial_time) {
        this.restart_interstitial_time = restart_interstitial_time;
    }

    public void setSearch_interstitial_time(long search_interstitial_time) {
        this.search_interstitial_time = search_interstitial_time;
    }

}
