/*
 * Holds a person's ID number, phone number and real name as text.
 */
package com.calnelia.dcw.bean.food;

public class FoodUser {

    public String idNo;
    public String phoneNo;
    public String realName;
}
