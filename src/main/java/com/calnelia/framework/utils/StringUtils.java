/*
 * isEmpty counts null, "" and whitespace-only text as empty. isPhone accepts exactly eleven digits
 * that begin with 1.
 */
package com.calnelia.framework.utils;

/**
 * 描述:字符串工具
 */
public class StringUtils {

    /**
     * null、空串或只有空白都算空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }
}
