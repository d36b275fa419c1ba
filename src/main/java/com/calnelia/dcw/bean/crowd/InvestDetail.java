/*
 * Details of a completed investment, stored as public fields of a Serializable class. The times
 * createTime and repayDate are long, while the counts and totals are int, so absent numbers read
 * 0.
 */
package com.calnelia.dcw.bean.crowd;

import java.io.Serializable;

/**
 * 投资成功后明细  的数据类
 */

public class InvestDetail implements Serializable {

    public String annualRate;
    public String areaOfLand;
    public String borrowStatus;
    public String contractType;
    public long createTime;
    public int deadline;
    public String imgPath;
    public String isLandTurnAround;
    public int projectId;
    public String projectName;
    public long repayDate;
    public String standard;
    /**
     * totalMoney is an int, so it holds only whole amounts. buyBackPrice, by contrast, is text and
     * needs parsing before use.
     */
    public int totalMoney;
    public int totalNumber;
    public String url;
    public int cashNumber;
    public String transferUnit;
    public int entityNumber;
    public int smallestFlowUnit;
    public int barterNum;                //兑换的期货数量
    public int barterNumber;              // 兑换的虚拟股
    public int farmerNumber;             //兑换的农户农场主数量
    public String buyBackPrice;          //回购价格
}
