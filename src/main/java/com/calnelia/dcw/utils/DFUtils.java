/*
 * Formats numbers and does decimal arithmetic on doubles and numeric strings. multiply, reduce,
 * divide and divide2 build BigDecimals from the exact binary value of each double and round to two
 * places through a "0.00" format before parsing back to double. add, sub, mul, div and round go
 * through Double.toString, so 0.1 is taken as exactly 0.1. The String overloads return setScale
 * results with HALF_UP rounding and reject a negative scale.
 */
package com.calnelia.dcw.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * DF 格式工具类
 */

public class DFUtils {
    /**
     * 0.00
     */
    public static String decimalFormat(double num) {
        // The zero shortcut gives the same text the formatter would; other values use the default
        // locale, so the separator may be a comma: 1.234 gives "1.23".
        if (num == 0) {
            return "0.00";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(num);
    }

    /**
     * 0.0
     */
    public static String decimalFormat2(double num) {
        if (num == 0) {
            return "0.0";
        }
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(num);
    }

    public static double multiply(double num1, double num2) {
        // new BigDecimal(double) keeps the exact binary value, e.g. 0.1 becomes
        // 0.1000000000000000055…; the two-place format hides that tail.
        BigDecimal bigDecimal1 = new BigDecimal(num1);
        BigDecimal bigdecimal2 = new BigDecimal(num2);
        BigDecimal bigDecimal3 = bigDecimal1.multiply(bigdecimal2);
        // Locale.ROOT keeps '.' as the separator so Double.valueOf can parse the formatted text.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String result = df.format(bigDecimal3);
        return Double.valueOf(result);
    }

    public static double reduce(double num1, double num2) {
        BigDecimal bigDecimal1 = new BigDecimal(num1);
        BigDecimal bigdecimal2 = new BigDecimal(num2);
        BigDecimal bigDecimal3 = bigDecimal1.subtract(bigdecimal2);
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String result = df.format(bigDecimal3);
        return Double.valueOf(result);
    }

    public static double divide(double num1, double num2) {
        BigDecimal bigDecimal1 = new BigDecimal(num1);
        BigDecimal bigdecimal2 = new BigDecimal(num2);
        // Two places, half-even: 1/3 gives 0.33; a zero divisor throws ArithmeticException.
        BigDecimal bigDecimal3 = bigDecimal1.divide(bigdecimal2, 2, BigDecimal.ROUND_HALF_EVEN);
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String result = df.format(bigDecimal3);
        return Double.valueOf(result);
    }

    public static double divide2(double num1, double num2) {
        BigDecimal bigDecimal1 = new BigDecimal(num1);
        BigDecimal bigdecimal2 = new BigDecimal(num2);
        // Four places first, then the format rounds to two: 2/3 gives 0.6667 and then 0.67.
        BigDecimal bigDecimal3 = bigDecimal1.divide(bigdecimal2, 4, BigDecimal.ROUND_HALF_EVEN);
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String result = df.format(bigDecimal3);
        return Double.valueOf(result);
    }

    public static double add(double num1, double num2) {
        // Double.toString gives the shortest decimal form, so 0.1 + 0.2 yields 0.3 rather than
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(num1));
        BigDecimal b2 = new BigDecimal(Double.toString(num2));
        return b1.add(b2).doubleValue();
    }

    public static String add(String num1, String num2, int scale) {
        // Only a negative scale is rejected; scale 0 is accepted.
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        // HALF_UP: add("1.005", "0", 2) returns "1.01".
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 减
     */
    public static double sub(double num1, double num2) {
        BigDecimal b1 = new BigDecimal(Double.toString(num1));
        BigDecimal b2 = new BigDecimal(Double.toString(num2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 减
     */
    public static String sub(String num1, String num2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 乘
     */
    public static double mul(double num1, double num2) {
        BigDecimal b1 = new BigDecimal(Double.toString(num1));
        BigDecimal b2 = new BigDecimal(Double.toString(num2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 乘
     */
    public static String mul(String num1, String num2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 除
     */
    public static double div(double num1, double num2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(num1));
        BigDecimal b2 = new BigDecimal(Double.toString(num2));
        // div(10, 3, 2) returns 3.33; a zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 除
     */
    public static String div(String num1, String num2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static double round(double num, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        // round(2.345, 2) returns 2.35, because Double.toString yields "2.345" rather than the
        // binary value.
        BigDecimal bd = new BigDecimal(Double.toString(num));
        return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String round(String num, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal bd = new BigDecimal(num);
        return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String remainder(String num1, String num2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        // The remainder takes the sign of num1: remainder("-7", "3", 2) returns "-1.00".
        return b1.remainder(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static boolean compare(String num1, String num2) {
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        // compareTo ignores scale, so "1.0" against "1.00" returns false; only a strictly greater
        // num1 returns true.
        int compare = b1.compareTo(b2);
        if (compare > 0) {
            return true;
        } else {
            return false;
        }
    }
}
