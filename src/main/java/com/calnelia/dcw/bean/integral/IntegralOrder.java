package com.calnelia.dcw.bean.integral;

import java.io.Serializable;
import java.util.List;

/**
 * Order confirmation data. integral is the points cost and usableIntegral is the points balance.
 */
public class IntegralOrder {
    /**
     * giftName : 饰品
     * imgPath : /storage/lanren/accessories.jpg
     * integral : 100
     * price : 10
     * userAddress :
     * userName :
     * usableIntegral:500;
     * userPhone :
     * payTypeList : [{"payImg":"2","payName":"微信支付","payType":"3"}]
     */

    public String giftName; // 商品名称
    public String imgPath;  // 商品图片地址
    public int integral;    // 所需积分
    public float price;     // 价格
    public String userAddress;  // 收获地址
    public String userName; // 收货人姓名
    public int usableIntegral; //可用积分
    public String userPhone;    // 收获人手机号
    public List<PayTypeListBean> payTypeList; // 支付方式列表

    /**
     * Serializable, unlike the outer class, so a single pay type entry can be serialized on its
     * own.
     */
    public static class PayTypeListBean implements Serializable {
        /**
         * payImg : 2
         * payName : 微信支付
         * payType : 3
         */

        public boolean isCheck;
        public String payImg;   // 支付图片
        public String payName;  // 支付名称
        public String payType;  // 支付类型
    }
}
