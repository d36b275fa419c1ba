/*
 * Holds the two order type codes, normal and group, as string constants.
 */
package com.calnelia.dcw.fresh.cart.pay;

public class FreshOrderTypes {
  /**
   * 订单类型, 正常订单
   */
  public final static String normalType = "NORMAL";
  /**
   * 订单类型, 拼团订单
   */
  public final static String groupType = "GROUP";
}
