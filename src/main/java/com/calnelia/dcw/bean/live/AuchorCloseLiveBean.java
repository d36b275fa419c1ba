/*
 * Holds closing figures of a live session: likes, new fans, order amount, order count and viewers,
 * all strings.
 */
package com.calnelia.dcw.bean.live;

/**
 * 主播关闭直播间数据展示
 */

public class AuchorCloseLiveBean {
    public String likePeopleNum;
    public String newFansNum;
    public String orderAmountNum;
    public String orderNum;
    public String viewersNum;
}
