package ll.dy.bean.event;

/**
 * The account and password of a new registration, to sign in with.
 */
public class RegistEvent {
    public String account;
    public String passWord;
}
