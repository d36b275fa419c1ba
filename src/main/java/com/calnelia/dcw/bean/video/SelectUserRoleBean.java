/*
 * Role choice data: farmer and consumer ids with their descriptions, plus a role code, all
 * strings. The fields are public and also have plain getter and setter pairs. Direct writes and
 * setter calls therefore change the same state, and neither path checks the values.
 */
package com.calnelia.dcw.bean.video;

public class SelectUserRoleBean {
    public String farmerId;
    public String  consumerId;
    public String  roleCode;
    public String  farmerDesc;
    public String  consumerDesc;

    public String getFarmerId() {
        return farmerId;
    }

    public void setFarmerId(String farmerId) {
        this.farmerId = farmerId;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getFarmerDesc() {
        return farmerDesc;
    }

    public void setFarmerDesc(String farmerDesc) {
        this.farmerDesc = farmerDesc;
    }

    public String getConsumerDesc() {
        return consumerDesc;
    }

    public void setConsumerDesc(String consumerDesc) {
        this.consumerDesc = consumerDesc;
    }
}
