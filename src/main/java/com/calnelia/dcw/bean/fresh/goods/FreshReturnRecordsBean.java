/*
 * Holds three String totals plus a list of FreshReturnRecordsContentBean entries, and the totals
 * need parsing before any arithmetic.
 */
package com.calnelia.dcw.bean.fresh.goods;

import java.util.List;

public class FreshReturnRecordsBean {

    public String already;
    public String wait;
    public String lose;
    public List<FreshReturnRecordsContentBean> records;
}
