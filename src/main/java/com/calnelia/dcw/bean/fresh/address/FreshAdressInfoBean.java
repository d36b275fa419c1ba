/*
 * Serializable holder for a chosen village's id, name, address and boxed coordinates.
 */
package com.calnelia.dcw.bean.fresh.address;

import java.io.Serializable;

/**
 *     desc   : 所选小区信息地址
 */

public class FreshAdressInfoBean implements Serializable {

    public String address;
    public Double latitude;
    public Double longitude;
    public String villageId;
    public String villageName;

}
