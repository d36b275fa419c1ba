/*
 * Order submission filled through setters: project and address ids, cash and entity quantities,
 * account credentials, and two lists of chosen options. No accessor checks or derives anything.
 * Each getter returns exactly what its setter stored, so the lists are null until set. The caller
 * and this object share the same list instances.
 */
package com.calnelia.dcw.bean.crowd;

import java.util.List;

/**
 * 提交的众筹订单的bean
 */

public class SubCrowdOrder {

    private String addressId;
    private String projectId;
    /**
     * Quantities are plain ints that default to 0. The setters accept any int, including negative
     * values.
     */
    private int cashNumber;
    private int entityNumber;
    private String userName;
    private String password;

    /**
     * Both lists stay null until set, and either can be left unset on its own.
     */
    private List<ProInvestFarmerListBean> proInvestFarmerList;
    private List<ProInvestBarterListBean> proInvestBarterList;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getCashNumber() {
        return cashNumber;
    }

    public void setCashNumber(int cashNumber) {
        this.cashNumber = cashNumber;
    }

    public int getEntityNumber() {
        return entityNumber;
    }

    public void setEntityNumber(int entityNumber) {
        this.entityNumber = entityNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it change this order.
     */
    public List<ProInvestFarmerListBean> getProInvestFarmerList() {
        return proInvestFarmerList;
    }

    /**
     * Keeps the caller's list itself. Later changes the caller makes to that list show up in this
     * order.
     */
    public void setProInvestFarmerList(List<ProInvestFarmerListBean> proInvestFarmerList) {
        this.proInvestFarmerList = proInvestFarmerList;
    }

    public List<ProInvestBarterListBean> getProInvestBarterList() {
        return proInvestBarterList;
    }

    public void setProInvestBarterList(List<ProInvestBarterListBean> proInvestBarterList) {
        this.proInvestBarterList = proInvestBarterList;
    }

    /**
     * One selected option row, linked by specId. Price and commission are kept as strings, so any
     * total needs parsing them, while amount is an int count defaulting to 0.
     */
    public static class ProInvestFarmerListBean {
        private String specId;          //农户农场主关联参数id
        private String specPrice;       //农户农场主价格
        private String commission;      // 佣金
        private int amount;             //选择数量

        public String getSpecId() {
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public String getSpecPrice() {
            return specPrice;
        }

        public void setSpecPrice(String specPrice) {
            this.specPrice = specPrice;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    /**
     * One selected barter entry. Both fields are ints that default to 0, so an unset barterId
     * looks the same as id 0.
     */
    public static class ProInvestBarterListBean {
        private int barterId;          //期货股Id
        private int selectNum;

        public int getBarterId() {
            return barterId;
        }

        public void setBarterId(int barterId) {
            this.barterId = barterId;
        }

        public int getSelectNum() {
            return selectNum;
        }

        public void setSelectNum(int selectNum) {
            this.selectNum = selectNum;
        }

    }
}
