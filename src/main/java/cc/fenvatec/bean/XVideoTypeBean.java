/*
 * Serializable holder for a video category: id, name, labels, a string VIP flag, orientation and
 * url, with an empty constructor and one that sets every field except url.
 */
package cc.fenvatec.bean;

import java.io.Serializable;
import ll.dy.bean.Label;
import java.util.ArrayList;
import java.util.List;

/**
 * 影视类型
 */
@SuppressWarnings("serial")
public class XVideoTypeBean implements Serializable {
	public int id;
	public String name;
	public List<Label> labels = new ArrayList<Label>();
	public String isVip;
    public int orientation;
	public String url;

	public XVideoTypeBean(){
	}
	public XVideoTypeBean(int id, String name, List<Label> labels, String isVip, int orientation) {
		super();
		this.id = id;
		this.name = name;
		this.labels = labels;
		this.isVip = isVip;
        this.orientation = orientation;
	}

}
