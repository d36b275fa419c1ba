/*
 * Holds a single entity record id string and nothing else.
 */
package com.calnelia.dcw.bean.crowd.claim;

public class ClaimDcPayBean {
    /**
     * entityRecordId : 2039735a4cd542bd8ebca69a13a3ddb2
     */

    public String entityRecordId;
}
