/*
 * Holds an order count, a display flag and two text fields; the boxed types let each value be
 * null.
 */
package com.calnelia.dcw.bean.fresh.address;

/**
 * @desc:拼团生鲜获取进行中和待收货订单数量Bean
 */

public class FreshGetOrderNumBean {

   public   String deliverOrderMessage;
   public  Boolean display;

   public  Long communityOrderCount;
   public  String copyWriting;
}
