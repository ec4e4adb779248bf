package ll.dy.bean.cms;

/**
 * One playback speed choice, e.g. "1.5X"; isSelected marks the current one.
 */
public class SpeedBean {
    public String speedName;
    public boolean isSelected;

    public SpeedBean(String speedName) {
        this.speedName = speedName;
    }

    public SpeedBean(String speedName, boolean isSelected) {
        this.speedName = speedName;
        this.isSelected = isSelected;
    }
}
