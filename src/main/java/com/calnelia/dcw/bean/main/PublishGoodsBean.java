/*
 * Holds a list of goods entries, each with an id, name, image and a mutable isCheck flag that
 * starts false.
 */
package com.calnelia.dcw.bean.main;

import java.util.List;

public class PublishGoodsBean {
    public List<PublishGoodsItemBean> list;

    public static class PublishGoodsItemBean {
        public String _goodsId;
        public String goodsName;
        public String goodsImg;
        public boolean isCheck;
    }
}
