package ll.dy.bean;

/**
 * What EventBus carries between screens: a message number and its object.
 */
public class MessageEvent {
    public int message;
    public Object object;

    public MessageEvent(int message, Object object) {
        this.message = message;
        this.object = object;
    }
}
