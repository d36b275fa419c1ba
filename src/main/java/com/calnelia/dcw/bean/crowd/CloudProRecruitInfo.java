/*
 * Records one recruit entry for a cloud project, mixing double prices, int counts and long times;
 * unlike CloudProDetail it is not Serializable.
 */
package com.calnelia.dcw.bean.crowd;

public class CloudProRecruitInfo {

    public String id;

    public String projectId;

    public String projectName;

    public double totalMoney;

    /**
     * settleMoney is a String and repoPrice an untyped Object, while the other money fields here
     * are double.
     */
    public String settleMoney;

    public double planRepoPrice;

    public long repoTime;

    public int repoNum;

    public int preSaleNum;

    public double preSalePrice;

    public int soldNum;

    public String userId;
    public String randomName;


    public String statusEnum;

    public Object repoPrice;

    public String remark;

    public long createTime;

    public long updateTime;

    public int version;
}
