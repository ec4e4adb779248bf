/*
 * Wraps one collection entry in a nested DataBean that holds its name and picture; both levels are
 * plain holders, so getData returns null until setData is called.
 */
package ll.dy.bean.cms;

/**
 * One entry of a collection list.
 */
public class CollectionInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The entry's name and picture.
     */
    public static class DataBean {
        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
