/*
 * Serializable commodity entry with id, name, image, price, business type, status and status hint.
 * These are private strings with getters only, so they stay null unless filled reflectively. The
 * public isChecked flag is the one value code can change directly, and it starts false.
 */
package com.calnelia.dcw.bean.video;

import java.io.Serializable;

public class FarmerGoodDetail implements Serializable {
    private String commdityId;
    private String commodityName;
    private String commodityImg;
    private String price;
    private String businessType;
    private String status;
    private String statusHint;
    public boolean isChecked;

    public String getCommdityId() {
        return commdityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityImg() {
        return commodityImg;
    }

    public String getPrice() {
        return price;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusHint() {
        return statusHint;
    }
}
