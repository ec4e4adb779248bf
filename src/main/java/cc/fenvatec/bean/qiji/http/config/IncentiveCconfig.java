/*
 * Holds four long time values and one int status as a mutable bean, with no synchronization; its
 * only logic is the status getter, which turns the int into a boolean, and any time never set
 * reads as 0.
 */
package cc.fenvatec.bean.qiji.http.config;

public class IncentiveCconfig {
    /**
     * Times pass through unchanged, with no unit conversion or range check.
     */
    private long impatient_incentive_time;
    private int play_incentive_status;
    private long play_incentive_position_time;
    private long play_incentive_next_time;
    private long down_incentive_time;

    public long getDown_incentive_time() {
        return down_incentive_time;
    }

    public long getImpatient_incentive_time() {
        return impatient_incentive_time;
    }

    public long getPlay_incentive_next_time() {
        return play_incentive_next_time;
    }

    public long getPlay_incentive_position_time() {
        return play_incentive_position_time;
    }

    /**
     * True only when the stored int is exactly 1, so 0, 2 or -1 all read as false.
     */
    public boolean getPlay_incentive_status() {
        return play_incentive_status == 1;
    }

    public void setDown_incentive_time(long down_incentive_time) {
        this.down_incentive_time = down_incentive_time;
    }

    public void setImpatient_incentive_time(long impatient_incentive_time) {
        this.impatient_incentive_time = impatient_incentive_time;
    }

    public void setPlay_incentive_next_time(long play_incentive_next_time) {
        this.play_incentive_next_time = play_incentive_next_time;
    }

    public void setPlay_incentive_position_time(long play_incentive_position_time) {
        this.play_incentive_position_time = play_incentive_position_time;
    }

}
