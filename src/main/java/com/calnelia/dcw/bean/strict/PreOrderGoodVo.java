/*
 * One entry of PreOrderVo.goods: ids as Strings, quantity as an int.
 */
package com.calnelia.dcw.bean.strict;

import java.io.Serializable;

public class PreOrderGoodVo implements Serializable {
    public String joinId;
    public int counts;
    public String shoppingCarId;
    public String buySpecId;
}
