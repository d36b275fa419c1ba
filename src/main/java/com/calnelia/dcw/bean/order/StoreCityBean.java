/*
 * Serializable pair of a region id and a region name.
 */
package com.calnelia.dcw.bean.order;

import java.io.Serializable;

public class StoreCityBean implements Serializable {
    public String regionId;
    public String regionName;
}
