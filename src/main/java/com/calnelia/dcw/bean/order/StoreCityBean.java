package com.calnelia.dcw.bean.order;

public class StoreCityBean {
    public String regionId;
    public String regionName;
}
