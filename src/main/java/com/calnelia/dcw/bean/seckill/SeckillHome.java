/*
 * Groups the three lists of SeckillItem that make up the home view: ongoing, next and successful.
 * Each @SerializedName maps a JSON key for Gson, so renaming a field here does not break parsing.
 */
package com.calnelia.dcw.bean.seckill;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeckillHome {

    @SerializedName("appSencondKillIngList")
    public List<SeckillItem> appSencondKillIngList;
    @SerializedName("appSencondKillNextList")
    public List<SeckillItem> appSencondKillNextList;
    @SerializedName("appSencondKillSuccessList")
    public List<SeckillItem> appSencondKillSuccessList;
}
