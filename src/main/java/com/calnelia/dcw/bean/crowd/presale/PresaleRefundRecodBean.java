/*
 * Holds a list of presale records and nothing else.
 */
package com.calnelia.dcw.bean.crowd.presale;

import java.util.List;

public class PresaleRefundRecodBean {


    public List<PresaleRecordListBean> recordList;
}
