package ll.dy.bean.cms;

/**
 * A parse service's answer for one episode address, kept as its JSON text.
 */
public class Urlparse {
    public String json;
}
