/*
 * Flat record of one card entry; remainDay is stored as given and is never derived here from
 * startTime and endTime.
 */
package com.calnelia.dcw.bean.fresh.mine;

public class FreshUserServiceBean {

    public String type;
    public String userId;
    public long startTime;
    public int freshCardId;
    public String status;
    public int remainDay;
    public String freshCardUserRelationId;
    public String cardName;
    public long endTime;
}
