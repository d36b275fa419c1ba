/*
 * Holds one shared string key used to tag a crowd buy-number choice.
 */
package com.calnelia.dcw.utils;

public class CrowdChooseBuyNumType {
    public static  String CLAIM_SUMB = "claim_sumb";
}
