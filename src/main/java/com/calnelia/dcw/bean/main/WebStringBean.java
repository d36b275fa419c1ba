/*
 * Serializable public-field holder for one web text item: id, title, description, user name,
 * browse value and creation time.
 */
package com.calnelia.dcw.bean.main;

import java.io.Serializable;

public class WebStringBean implements Serializable {
    public long createTime;
    public String browse;
    public String descriptionStr;
    public String userName;
    public String title;
    public String id;
}
