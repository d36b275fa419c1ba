/*
 * Pairs a business type code with a name string; no logic.
 */
package com.calnelia.dcw.bean.captial;

public class BillType {

    public String busType;
    public String busTypeName;

}
