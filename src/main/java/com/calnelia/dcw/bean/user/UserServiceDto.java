/*
 * Pairs a name with an int icon value, not a path.
 */
package com.calnelia.dcw.bean.user;

public class UserServiceDto {

    public String name;
    public int icon;
}
