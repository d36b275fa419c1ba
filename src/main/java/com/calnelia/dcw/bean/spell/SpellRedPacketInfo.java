/*
 * Holds one titled rich-text entry with id, sort, group key, timestamps and version.
 */
package com.calnelia.dcw.bean.spell;

public class SpellRedPacketInfo {
    public int id;
    public String title;
    public int sort;
    public String groupKey;
    public long createTime;
    public long updateTime;
    public int version;
    public String richText;
}
