/*
 * Selectable tag with type and tag codes and names; isCheck is a primitive boolean, so it starts
 * false.
 */
package com.calnelia.dcw.bean.main;

public class PublishFlagBean {
    public boolean isCheck;
    public String id;
    public String typeCode;     //  标签类型编码
    public String typeName;     //  标签类型名称
    public String tagCode;      //  标签编码
    public String tagName;      //  标签名称
}
