/*
 * Wraps a list of Region entries held in the field citys.
 */
package com.calnelia.dcw.bean.fresh.address;

import com.calnelia.dcw.bean.information.Region;

import java.util.List;

public class FreshCityBean {

    public List<Region> citys;

}
