package com.calnelia.dcw.bean.fresh;

/**
 * <p>描述：退款原因列表</p>
 */
public class RefundReasonBean {

    /**
     * index : 4
     * name : 其他原因
     */

    public String index;
    /**
     * index above is text even though the sample value is 4.
     */
    public String name;
}
