/*
 * Holds a list of trace entries, each an AcceptTime and AcceptStation string.
 */
package com.calnelia.dcw.bean.order;

import java.util.List;

public class LogisticsShip {
    public List<TracesBean> Traces;

    public static class TracesBean {
        public String AcceptTime;
        public String AcceptStation;
    }
}
