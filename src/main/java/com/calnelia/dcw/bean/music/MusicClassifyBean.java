/*
 * Holds a music category; only typeName has a getter and setter, while id and iconImg are read
 * directly.
 */
package com.calnelia.dcw.bean.music;

public class MusicClassifyBean {
    public String id;
    public String iconImg;
    public String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
