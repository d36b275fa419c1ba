/*
 * Serializable tab entry with an id, label, image, ordering index, separate links per target, and
 * a string type.
 */
package com.calnelia.dcw.bean.strict;

import java.io.Serializable;

public class StrictTabBean implements Serializable {
	public String id;
	public String name;
	public String img;
	public int index;
	public String link;
	public String pcLink;
	public String h5Link;
	public String type;
}
