/*
 * Report request that pairs a business id with its text context, both strings.
 */
package com.calnelia.dcw.bean.video;

public class ReportReqBody {

    /**
     * busId : 123
     * context : 123123134
     */

    public String busId;
    public String context;
}
