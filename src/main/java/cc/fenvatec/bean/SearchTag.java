/*
 * Mutable holder pairing a nullable Long id with a tag name, readable through the public fields or
 * through getters and setters that do nothing beyond plain access.
 */
package cc.fenvatec.bean;

public class SearchTag {

    public SearchTag(){}

    public SearchTag(Long id, String tagName) {
        this._id = id;
        this.tagName = tagName;
    }

    public Long _id;

    public String tagName;

    // 以下是对应上面的get set 方法
    public String getTagName() {
        return this.tagName;
    }


    public Long get_id() {
        return this._id;
    }


    public void setTagName(String tagName) {
        this.tagName = tagName;
    }


    public void set_id(Long _id) {
        this._id = _id;
    }

}
