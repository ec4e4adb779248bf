package ll.dy.bean.cms;

/**
 * The search box config: which call the search goes to and the signature parameter it carries.
 */
public class BoxBean {
    private String search_name;
    private String signature_name;
    private String signature_value;

    public String getSearch_name() {
        return search_name;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }

    public String getSignature_name() {
        return signature_name;
    }

    public void setSignature_name(String signature_name) {
        this.signature_name = signature_name;
    }

    public String getSignature_value() {
        return signature_value;
    }

    public void setSignature_value(String signature_value) {
        this.signature_value = signature_value;
    }
}
