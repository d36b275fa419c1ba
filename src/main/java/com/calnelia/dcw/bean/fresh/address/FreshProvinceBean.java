/*
 * Wraps a list of Region entries held in the field provinces.
 */
package com.calnelia.dcw.bean.fresh.address;

import com.calnelia.dcw.bean.information.Region;

import java.util.List;

public class FreshProvinceBean {
    public List<Region> provinces;
}
