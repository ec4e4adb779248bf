package ll.dy.bean.cms;

/**
 * The player's stored settings: danmaku on/off, speed, opacity, text size, shown area and border,
 * the source check countdown (ms) and when the sleep timer ends.
 */
public class PlayerSettingInfo {
    public boolean danmuEnable = true;
    public float speed = 1f;
    public float alpha = 1f;
    public float size = 1f;
    public float showArea = 20f;
    public float border = 3f;
    public long CheckSouceTime = 10000L;
    public long finishTime;
}
