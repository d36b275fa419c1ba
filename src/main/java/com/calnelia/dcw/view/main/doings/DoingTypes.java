/*
 * Groups four public static string constants whose values serve as type codes.
 */
package com.calnelia.dcw.view.main.doings;

public class DoingTypes {
    public static String TYPE_OLD = "OLD";

    public static String TYPE_COMMON = "COMMON";

    public static String TYPE_COMMON_ACTIVITY = "COMMON_ACTIVITY";

    public static String TYPE_DAILY = "DAILY";
}
