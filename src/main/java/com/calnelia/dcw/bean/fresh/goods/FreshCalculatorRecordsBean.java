/*
 * Groups header data (an image, a name and two boxed Double amounts that may be null) with a list
 * of FreshReturnRecordsContentBean records.
 */
package com.calnelia.dcw.bean.fresh.goods;

import java.util.List;

public class FreshCalculatorRecordsBean {

    public String headImg;
    public Double total;
    public Double economy;
    public String userName;
    public List<FreshReturnRecordsContentBean> records;

}
