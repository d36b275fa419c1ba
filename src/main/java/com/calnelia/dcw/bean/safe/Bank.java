/*
 * Holds a bank's Chinese and English names as two public strings.
 */
package com.calnelia.dcw.bean.safe;

public class Bank {

    public String bankChineseName;
    public String bankEnglishName;
}
