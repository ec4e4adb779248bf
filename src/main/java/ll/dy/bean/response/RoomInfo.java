package ll.dy.bean.response;

/**
 * A live room: cover picture, title, host name and heat.
 */
public class RoomInfo {
    public String roomSrc;
    public String roomName;
    public String nickname;
    public String hn;
}
