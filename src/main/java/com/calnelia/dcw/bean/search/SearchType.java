/*
 * Dictionary row keyed by dicKey and dicValue with parent id dicPid; most other columns are
 * untyped Objects that accept any JSON value.
 */
package com.calnelia.dcw.bean.search;

public class SearchType {
    public String id;
    public Object levelId;
    public String dicKey;
    public String dicValue;
    public Object type;
    public Object remark;
    public String dicPid;
    public Object path;
    public Object sort;
    public Object column3;
    public int version;
    public long createTime;
    public Object updateTime;
    public Object column1;
    public Object column2;
}
