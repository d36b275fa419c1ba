/*
 * Home-screen summary with two platform totals and three project lists that share the
 * CrowdCommodity.RecordListBean element type. Because the class is Serializable, those elements
 * must also be serializable for serialization to succeed.
 */
package com.calnelia.dcw.bean.crowd;

import java.io.Serializable;
import java.util.List;

/**
 * 众筹首页数据实体类
 */

public class CrowdMain implements Serializable {

    public int totalUserNumber;     // 平台用户
    public int investTotalMoney;    // 平台投资金额

    /**
     * starProjectDTOList    明星项目
     * nextProjectDTOList   进行项目
     * nowProjectDTOList   即将上线
     */
    public List<CrowdCommodity.RecordListBean> starProjectDTOList;
    public List<CrowdCommodity.RecordListBean> nowProjectDTOList;
    public List<CrowdCommodity.RecordListBean> nextProjectDTOList;

}
