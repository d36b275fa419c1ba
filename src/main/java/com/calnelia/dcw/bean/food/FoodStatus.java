package com.calnelia.dcw.bean.food;

/**
 * Both flags read false until assigned, which also covers a missing value.
 */
public class FoodStatus {
    /**
     * appear : true
     * open : true
     */

    public boolean appear;
    public boolean open;
}
