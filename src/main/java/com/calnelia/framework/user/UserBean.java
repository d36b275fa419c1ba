/*
 * Serializable login result holding the token and private key, display name, login type, a second
 * account name and password, and the nested UserInfoDto, which alone has accessors.
 */
package com.calnelia.framework.user;

import java.io.Serializable;

/**
 * 描述:登录用户, 缓存在 Constants.USerInfo_Key 下
 */
public class UserBean implements Serializable {
    public String tokenId;
    public String privateKey;
    public String nickName;
    public String loginType;
    /** 环信账号 */
    public String huanxinUsername;
    public String huanxinPassword;
    public UserInfoDto userInfoDTO;

    public UserInfoDto getUserInfoDTO() {
        return userInfoDTO;
    }

    public void setUserInfoDTO(UserInfoDto userInfoDTO) {
        this.userInfoDTO = userInfoDTO;
    }
}
