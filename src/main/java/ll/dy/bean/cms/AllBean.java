package ll.dy.bean.cms;

import java.util.List;

/**
 * A page of videos of the older video list call.
 */
public class AllBean {
    private List<VodBean> list;

    public List<VodBean> getList() {
        return list;
    }

    public void setList(List<VodBean> list) {
        this.list = list;
    }
}
