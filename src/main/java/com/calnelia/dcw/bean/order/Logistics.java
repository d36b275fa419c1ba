/*
 * Holds three strings: AWB, a logistics company name and ship info.
 */
package com.calnelia.dcw.bean.order;

public class Logistics {
    public String AWB;
    public String logCompanyName;
    public String shipInfo;
}
