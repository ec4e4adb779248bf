package ll.dy.bean.cms;

/**
 * When the last incentive ad was watched in the player (ms; 0 = never).
 */
public class AdvTimeStatus {
    private long play_incentive_adv_time;

    public long getPlay_incentive_adv_time() {
        return play_incentive_adv_time;
    }

    public void setPlay_incentive_adv_time(long play_incentive_adv_time) {
        this.play_incentive_adv_time = play_incentive_adv_time;
    }
}
