/*
 * Bundles one CloudProDetail, a list of DiscountInfo entries, several text fields and a usable
 * count. Every type it nests is Serializable, so the whole graph serializes when the assigned list
 * instances do.
 */
package com.calnelia.dcw.bean.crowd;

import java.io.Serializable;
import java.util.List;

public class CloudDetailBean implements Serializable{
    public List<DiscountInfo> discountInfoList;


    /**
     * Despite its name, recordList holds a single CloudProDetail, not a list.
     */
    public CloudProDetail recordList;

    public String contractRichText;

    public String cloudBuyMannerExplainText;

    public String cloudBuyPopupText;

    public String contractH5;

    public String contract;

    /**
     * usableNum is a boxed Integer and may be null.
     */
    public Integer usableNum;


    public static class DiscountInfo implements Serializable {
        public String concise;

        public String discountType;

        public String detailExplain;
    }


}
