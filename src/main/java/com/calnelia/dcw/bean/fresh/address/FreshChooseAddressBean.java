/*
 * Holds only a selection flag, isChecked, which starts as false.
 */
package com.calnelia.dcw.bean.fresh.address;

/**
 * @desc: 选择生鲜地址的bean
 */

public class FreshChooseAddressBean {

    public boolean isChecked = false;
}
