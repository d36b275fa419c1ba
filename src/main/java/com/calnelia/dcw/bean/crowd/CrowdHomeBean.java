/*
 * Holds four lists that all share the CrowdHomeItemBean element type.
 */
package com.calnelia.dcw.bean.crowd;

import java.util.List;

public class CrowdHomeBean {

    public List<CrowdHomeItemBean> nextProjectList;
    public List<CrowdHomeItemBean> startProjectList;
    public List<CrowdHomeItemBean> cloudBuyProjectDTOList;
    public List<CrowdHomeItemBean> farmerProjectDTOList;

}
