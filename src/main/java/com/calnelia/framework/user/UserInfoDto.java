/*
 * Serializable user profile: contact and login details, avatar, sex, grade name, two balances
 * stored as doubles, and the default address.
 */
package com.calnelia.framework.user;

import java.io.Serializable;

/**
 * 描述:用户信息
 */
public class UserInfoDto implements Serializable {
    public String phoneNo;
    public String userName;
    public String password;
    public String headImg;
    public String sex;
    public String gradeName;
    /** 账户余额(总资产) */
    public double accountSum;
    /** 可用余额 */
    public double usableSum;
    /** 默认收货地址 */
    public UserAddressDto appUserAddressDTO;
}
