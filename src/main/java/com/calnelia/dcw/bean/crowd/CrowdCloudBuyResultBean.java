/*
 * Carries a single investId string, with no other fields or logic.
 */
package com.calnelia.dcw.bean.crowd;

public class CrowdCloudBuyResultBean {

    public String investId;


}
