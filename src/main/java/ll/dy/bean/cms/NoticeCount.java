package ll.dy.bean.cms;

/**
 * Unread replies to the user's film requests (find) and feedback (suggest).
 */
public class NoticeCount {
    private int find_count;
    private int suggest_count;

    public int getFind_count() {
        return find_count;
    }

    public void setFind_count(int find_count) {
        this.find_count = find_count;
    }

    public int getSuggest_count() {
        return suggest_count;
    }

    public void setSuggest_count(int suggest_count) {
        this.suggest_count = suggest_count;
    }
}
