/*
 * Pairs one FreshUserAddressDTO with a list of OrderStoreBean entries, and either one may be null.
 */
package com.calnelia.dcw.bean.fresh.goods;

import com.calnelia.dcw.bean.order.OrderStoreBean;

import java.util.List;

public class FreshAddressAndStoreBean {
    public FreshUserAddressDTO freshUserAddressDTO;
    public List<OrderStoreBean> freshStoreDistanceDTOList;
}
