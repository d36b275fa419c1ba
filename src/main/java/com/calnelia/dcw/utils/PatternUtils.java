/*
 * Static checks that test whether a whole input string fits a fixed character set. Each check
 * matches a regex against the entire input, and no state is kept between calls apart from a lazily
 * created instance.
 */
package com.calnelia.dcw.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtils {

    private static PatternUtils patternUtils;

    private static PatternUtils getPatternUtils() {
        if (null == patternUtils) {
            patternUtils = new PatternUtils();
        }
        return patternUtils;
    }

    public static boolean checkNumbAndCharacter(CharSequence inputString) {
        Pattern featurePattern = Pattern.compile("^[0-9A-Za-z_]\\*");
        Matcher featureMatcher = featurePattern.matcher(inputString);
        String patt = "[_0-9a-zA-Z]+";
        // String.matches needs the whole string to fit, so "ab_1" passes while "ab-1" and "" fail.
        return inputString.toString().matches(patt);
    }

    public static boolean checkSpecialCharac(String inputString) {
        // 中文字符范围的正则
        String regEx = "^[\\u4e00-\\u9fa5-~/.，（）0-9a-zA-Z]*$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(inputString);
        // The * quantifier lets an empty string pass.
        return matcher.matches();
    }

    public static boolean checkGoodsNameSpecialCharac(String inputString) {
        // 中文字符范围的正则
        String regEx = "^[\\u4e00-\\u9fa5- 【】\\-()@:#,“”+0-9a-zA-Z]*$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(inputString);
        return matcher.matches();
    }

    public static boolean checkTextCharac(String s) {
        String pattern = "[\\u4e00-\\u9fa5]";
        // This matches exactly one character from the range, so "中" passes but "中文" fails.
        return s.matches(pattern);
    }

}
