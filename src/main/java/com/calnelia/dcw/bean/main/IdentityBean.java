/*
 * Role record pairing a role code and name with consumer and farmer ids and descriptions, all as
 * Strings.
 */
package com.calnelia.dcw.bean.main;

public class IdentityBean {

    public String consumerDesc;
    public String consumerId;
    public String desc;
    public String farmerDesc;
    public String farmerId;
    public String id;
    public String roleCode;
    public String roleName;
}
