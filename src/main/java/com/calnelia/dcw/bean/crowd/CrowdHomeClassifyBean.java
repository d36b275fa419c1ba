/*
 * Holds a type name, a sort value, an id and a state; sort and state are boxed and may be null.
 */
package com.calnelia.dcw.bean.crowd;

public class CrowdHomeClassifyBean {

    public String typeName;
    public Integer sort;
    public String id;

    public Boolean state;
}
