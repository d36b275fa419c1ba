package com.calnelia.dcw.bean.live;

public class LiveUserInfoBean {
    public String userName;//用户名称
    /**
     * fansNum is a boxed Integer and is null when absent.
     */
    public Integer fansNum;//用户粉丝数
    public String headImg;//用户头像
    public boolean verified;//是否认证
    public boolean whetherAnchor;//是否是主播
    public boolean ableSellGoods;//是否有开播权限
}
