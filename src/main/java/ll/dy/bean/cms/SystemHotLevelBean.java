package ll.dy.bean.cms;

import java.util.List;

/**
 * A page of the videos at the configured hot level.
 */
public class SystemHotLevelBean {
    private List<VodBean> system_hot_level_list;

    public List<VodBean> getSystem_hot_level_list() {
        return system_hot_level_list;
    }

    public void setSystem_hot_level_list(List<VodBean> system_hot_level_list) {
        this.system_hot_level_list = system_hot_level_list;
    }
}
