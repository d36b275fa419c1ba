/*
 * Pairs crowd project records with projects that carry goods; both lists stay null until assigned.
 */
package com.calnelia.dcw.bean.goods;

import com.calnelia.dcw.bean.crowd.CrowdCommodity;

import java.util.List;

public class LandlordCenter {

    public List<CrowdCommodity.RecordListBean> projectList;
    public List<StrictMainHomeDTO.AppProjectDTOListBean> projectWithGoodsList;

}
