/*
 * Serializable pair of an AMap PoiItem and an isRange flag that starts false.
 */
package com.calnelia.dcw.bean.address;

import com.amap.api.services.core.PoiItem;

import java.io.Serializable;

/**
 * 自提门店地址是否在可配送范围内
 */

public class FreshStoreAddressRange implements Serializable {

  public PoiItem poiItem;
  public boolean isRange = false;
}
