package ll.dy.bean.response;

/**
 * A video or a live room of the older list calls. vRemake is the JSON text of a VideoRemake list;
 * vDetailId is the id its episodes are asked for; a live room (isLive 1) has roomId and type;
 * creatTime is when it was opened.
 */
public class VideoInfo {
    private Integer id;
    private String name;
    public String pic;
    private int isLive;
    public String roomId;
    public String type;
    private String createTime;
    private String creatTime;
    private String vName;
    private String vPic;
    private Integer vDetailId;
    private String vRemake;
    private String vArea;
    private String vBlurb;
    private String vClass;
    private String vLang;
    private String vScore;
    private int vTypeId;
    private String vActor;
    private boolean collect;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getIsLive() {
        return isLive;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getVName() {
        return vName;
    }

    public String getVPic() {
        return vPic;
    }

    public Integer getvDetailId() {
        return vDetailId;
    }

    public void setVDetailId(Integer vDetailId) {
        this.vDetailId = vDetailId;
    }

    public String getvRemake() {
        return vRemake;
    }

    public String getvArea() {
        return vArea;
    }

    public String getvBlurb() {
        return vBlurb;
    }

    public String getvClass() {
        return vClass;
    }

    public String getvLang() {
        return vLang;
    }

    public String getvScore() {
        return vScore;
    }

    public int getvTypeId() {
        return vTypeId;
    }

    public String getVActor() {
        return vActor;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
