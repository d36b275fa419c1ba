/*
 * Serializable holder of one delivery address: contact name and phone, region names, street
 * address, postcode and a flag.
 */
package com.calnelia.framework.user;

import java.io.Serializable;

/**
 * 描述:用户的默认收货地址
 */
public class UserAddressDto implements Serializable {
    public int addressId;
    public String userName;
    public String phone;
    public String provinceName;
    public String cityName;
    public String areaName;
    public String address;
    public String postcode;
    public String flag;
}
