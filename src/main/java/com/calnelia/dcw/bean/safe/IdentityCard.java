/*
 * Stored identity record holding the real name, ID number, owner userId and timestamps; cellPhone,
 * location and sex are untyped Objects.
 */
package com.calnelia.dcw.bean.safe;

public class IdentityCard {

    public Object cellPhone;
    public Object location;
    public String realName;
    public long createTime;
    public String idNo;
    public String userId;
    public Object sex;
    public int id;
    public long updateTime;
    public int version;
}
