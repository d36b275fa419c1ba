/*
 * Stateless static helpers used across the app: unit conversion and view capture, money arithmetic
 * and formatting, input validation and masking, URL query editing, timestamp and countdown
 * formatting, and device, app and intent helpers. The money methods share toDecimal, which turns
 * null or blank into zero. The date methods share format, which accepts a Number or numeric text
 * holding epoch milliseconds.
 */
package com.calnelia.framework.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述:系统、格式化、校验等常用工具
 */
public class SysUtils {

    // ---------------------------------------------------------------- 尺寸

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, so the result is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float px2dip(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }

    public static float sp2px(Context context, float spValue) {
        // Uses scaledDensity rather than density, so the result also follows the user's font size
        // setting.
        return spValue * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 屏幕宽高 {width, height}
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight(Activity activity) {
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found, and the method then returns 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 扩大控件的点击区域
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom,
                                               final int left, final int right) {
        // The view must already be attached under a parent that is a View; otherwise the parent is
        // null or the cast fails.
        final View parent = (View) view.getParent();
        // Deferred to the parent's message queue so the hit rect is read later, once the pending
        // layout has run, instead of at call time.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                // Each margin pushes its edge outward. A hit rect of (10,10,50,50) with 20 on
                // every side becomes (-10,-10,70,70). setTouchDelegate replaces any earlier
                // delegate on the same parent.
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    public static Bitmap convertViewToBitmap(View view) {
        // A view that has not been laid out is measured with UNSPECIFIED specs, so it takes its
        // preferred size, and is then laid out at the origin before drawing.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Math.max keeps both sizes at least 1, because createBitmap throws on a zero size; an
        // empty view gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // ---------------------------------------------------------------- 金额、数字

    /**
     * 数字或数字文本, 空为 0
     */
    private static BigDecimal toDecimal(Object value) {
        // Blank text becomes zero. Non-numeric text makes the BigDecimal constructor throw
        // NumberFormatException, which is not caught here and reaches every caller.
        if (value == null || TextUtils.isEmpty(value.toString().trim())) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.toString().trim());
    }

    /**
     * 保留两位小数(四舍五入)
     */
    public static String calculateProfit(Object value) {
        return calculateProfit(value, 2);
    }

    public static String calculateProfit(Object value, int scale) {
        // HALF_UP rounds 2.345 at scale 2 to "2.35". toPlainString avoids exponent output such as
        // "1E+3".
        return toDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getTwoPoint(Object value) {
        // DecimalFormat rounds HALF_EVEN by default, so 2.345 gives "2.34" here while
        // calculateProfit gives "2.35". The decimal separator follows the default locale.
        return new DecimalFormat("0.00").format(toDecimal(value));
    }

    public static String getOnePoint(double value) {
        return new DecimalFormat("0.0").format(value);
    }

    public static String getThreePoint(float value) {
        // "0.###" keeps at most three decimals and drops trailing zeros: 2.0 gives "2" and 1.5
        // gives "1.5".
        return new DecimalFormat("0.###").format(value);
    }

    public static String getThreePointD(double value) {
        return new DecimalFormat("0.###").format(value);
    }

    public static String strToDouble(Object value) {
        return getTwoPoint(value);
    }

    /**
     * 数字或数字文本转为 double, 空或无法解析时为 0
     */
    public static double getDouble(Object value) {
        // Unlike toDecimal, unparsable text returns 0 instead of throwing. Whitespace-only text
        // passes the emptiness check, fails to parse, and also returns 0.
        if (value == null || TextUtils.isEmpty(value.toString())) {
            return 0;
        }
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int stringToInt(String value) {
        try {
            // A null argument throws on trim; the broad catch turns that into 0 as well.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String goToString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * 观看/粉丝数: 一万以上显示为 x.x万
     */
    public static String getCensusOnePoint(int count) {
        // Counts of 10000 and up are shown in units of ten thousand with one decimal: 12345
        // becomes 1.2345, shown as "1.2万". Counts below that are shown as they are.
        if (count < 10000) {
            return String.valueOf(count);
        }
        return new DecimalFormat("0.0").format(count / 10000.0) + "万";
    }

    /**
     * 原价减优惠后的价格
     */
    public static String getFinalPrice(Object price, Object discountPrice) {
        BigDecimal result = toDecimal(price).subtract(toDecimal(discountPrice));
        // A discount larger than the price is clamped to zero: price 10 with discount 12 gives
        // "0.00" rather than "-2.00".
        if (result.signum() < 0) {
            result = BigDecimal.ZERO;
        }
        return result.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static double sub(double v1, double v2) {
        // Going through String.valueOf uses the shortest decimal text of each double, so 0.3 minus
        // 0.1 gives 0.2 instead of 0.19999999999999998. sum and calculateCost work the same way.
        return new BigDecimal(String.valueOf(v1)).subtract(new BigDecimal(String.valueOf(v2))).doubleValue();
    }

    public static double sum(double v1, double v2) {
        return new BigDecimal(String.valueOf(v1)).add(new BigDecimal(String.valueOf(v2))).doubleValue();
    }

    /**
     * A null count or a null price counts as 0, so the cost is then 0.
     */
    public static double calculateCost(Integer num, Double price) {
        return new BigDecimal(String.valueOf(num == null ? 0 : num))
                .multiply(new BigDecimal(String.valueOf(price == null ? 0 : price))).doubleValue();
    }

    /**
     * {商, 余数}
     */
    public static BigDecimal[] divideAndRemainder(double v1, double v2) {
        // Returns the integer quotient and the remainder: 7.5 and 2 give {3, 1.5}. A divisor of 0
        // throws ArithmeticException.
        return new BigDecimal(String.valueOf(v1)).divideAndRemainder(new BigDecimal(String.valueOf(v2)));
    }

    /**
     * 以"."开头的金额补上整数位的0
     */
    public static String addZero(String amount) {
        if (amount != null && amount.startsWith(".")) {
            return "0" + amount;
        }
        return amount;
    }

    /**
     * 输入框的数量: 空为0, 去掉开头的0
     */
    public static int handleEditTextFristh(EditText editText, Editable editable) {
        // Blank or non-integer text gives 0. Leading zeros vanish through parsing, since "007"
        // parses to 7, and values beyond int range also give 0.
        String text = editable.toString().trim();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 从 flag 所在位置起把文字缩小到 proportion
     */
    public static SpannableString changStringsize(String text, float proportion, String flag) {
        SpannableString spannable = new SpannableString(text);
        // The span runs from the first occurrence of flag to the end of the text. For "12.50" with
        // flag "." and 0.6, ".50" is drawn at 60% size. If flag is absent, the text is returned
        // unstyled.
        int index = text.indexOf(flag);
        if (index >= 0) {
            spannable.setSpan(new RelativeSizeSpan(proportion), index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    // ---------------------------------------------------------------- 字符串校验

    public static boolean isElevenPhoneNum(String phone) {
        // The same rule as StringUtils.isPhone: eleven digits beginning with 1.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * 密码为数字加字母的组合
     */
    public static boolean ispsd(String pwd) {
        // The two lookaheads require at least one digit and at least one letter, and the body
        // allows only ASCII letters and digits. "abc123" passes; "abcdef" and "abc_12" fail.
        return pwd != null && pwd.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9A-Za-z]+$");
    }

    public static boolean isFigure(String str) {
        return str != null && str.matches("^[0-9]+$");
    }

    public static boolean isZimu(String str) {
        return str != null && str.matches("^[a-zA-Z]+$");
    }

    public static boolean isCN(String str) {
        // Accepts only characters in the basic CJK ideograph range plus the middle dot "·"; an
        // empty string fails.
        return str != null && str.matches("^[\\u4e00-\\u9fa5·]+$");
    }

    /**
     * 身份证号: 15位数字, 或18位(末位可为X)且校验位正确
     */
    public static boolean checkAccountMark(String idNo) {
        if (idNo == null) {
            return false;
        }
        // The 15-digit form is accepted with no checksum test.
        if (idNo.matches("^\\d{15}$")) {
            return true;
        }
        if (!idNo.matches("^\\d{17}[0-9Xx]$")) {
            return false;
        }
        // Each of the first 17 digits is multiplied by its weight, and the sum mod 11 indexes the
        // check table. For example, a remainder of 2 requires a last character of 'X'. A lowercase
        // x is accepted because of toUpperCase.
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] check = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * weight[i];
        }
        return Character.toUpperCase(idNo.charAt(17)) == check[sum % 11];
    }

    public static String removeKong(String str) {
        // \s removes every whitespace character, including inner spaces; null gives "".
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    public static String hidePhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three and last four characters: "13812345678" becomes "138****5678".
        // Longer input still gets exactly four stars in the middle.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 只显示姓名的第一个字
     */
    public static String hideName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        // One star per remaining character: "张三丰" becomes "张**". A one-character name comes back
        // unchanged.
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * 保留第一个字, 其后用 starCount 个*代替
     */
    public static String hideName(String name, int starCount) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        // The star count is fixed, regardless of the name's length, so the output does not reveal
        // that length. A starCount of 0 or less leaves only the first character.
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 0; i < starCount; i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    public static String hideIdNo(String idNo) {
        if (idNo == null || idNo.length() < 8) {
            return idNo;
        }
        // Keeps the first and last four characters and stars everything between: an 18-character
        // number becomes 4 characters, 10 stars, then 4 characters.
        StringBuilder sb = new StringBuilder(idNo.substring(0, 4));
        for (int i = 4; i < idNo.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idNo.substring(idNo.length() - 4)).toString();
    }

    public static String hideBankCard(String cardNo) {
        if (cardNo == null || cardNo.length() < 4) {
            return cardNo;
        }
        // The output is always three masked groups plus the real last four characters, whatever
        // the card's actual length.
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    public static String getMD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff treats the byte as unsigned, so negative bytes also print as two hex
                // digits. The result is 32 lowercase hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Both checked exceptions concern MD5 and UTF-8, which the Java platform is required
            // to support, so they are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String stringToUtf8(String str) {
        try {
            // Form-style URL encoding, so a space becomes "+"; null encodes as "".
            return URLEncoder.encode(str == null ? "" : str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    // ---------------------------------------------------------------- URL

    public static String AddParamToUrl(String url, String key, String value) {
        if (url == null) {
            return null;
        }
        // The fragment is split off first so the new parameter lands in the query, not after "#".
        // For example, "a?x=1#top" with k and v gives "a?x=1&k=v#top". The key and value are
        // inserted without encoding.
        int index = url.indexOf("#");
        String anchor = "";
        if (index >= 0) {
            anchor = url.substring(index);
            url = url.substring(0, index);
        }
        return url + (url.contains("?") ? "&" : "?") + key + "=" + value + anchor;
    }

    /**
     * 替换url中已有参数的值, 没有该参数时不变
     */
    public static String replace(String url, String key, String value) {
        if (url == null || TextUtils.isEmpty(key)) {
            return url;
        }
        // The lookbehind matches only "?key=" or "&key=", so "akey=" is left alone. [^&#]*
        // replaces the value up to the next parameter or the fragment, for every occurrence.
        // quoteReplacement keeps "$" and "\" in the value literal. For example, "a?k=1&j=2" with k
        // and 9 gives "a?k=9&j=2".
        return url.replaceAll("(?<=[?&]" + Pattern.quote(key) + "=)[^&#]*", Matcher.quoteReplacement(value == null ? "" : value));
    }

    public static String replaceOrAddParam2Url(String url, String key, String value) {
        if (url == null) {
            return null;
        }
        // This uses the same "?key=" or "&key=" test as the replace method, so when that method is
        // chosen its pattern finds the parameter; otherwise the parameter is appended.
        if (Pattern.compile("[?&]" + Pattern.quote(key) + "=").matcher(url).find()) {
            return replace(url, key, value);
        }
        return AddParamToUrl(url, key, value);
    }

    public static String getNameFromUrl(String url) {
        // Returns the text after the last "/", including any query string. With no "/",
        // lastIndexOf gives -1 and the whole URL is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * "a=1&b=2" 拆成键值对; 值中不含"="的片段仍属于前一个值(如payUrl中的参数)
     */
    public static HashMap<String, String> splintString(String str) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(str)) {
            return map;
        }
        String lastKey = null;
        for (String part : str.split("&")) {
            int index = part.indexOf("=");
            if (index > 0 && (lastKey == null || !"payUrl".equals(lastKey))) {
                lastKey = part.substring(0, index);
                map.put(lastKey, part.substring(index + 1));
            } else if (lastKey != null) {
                map.put(lastKey, map.get(lastKey) + "&" + part);
            }
        }
        return map;
    }

    // ---------------------------------------------------------------- 日期、倒计时

    /**
     * 毫秒时间(数字或数字文本)按格式输出, 空为 ""
     */
    private static String format(Object time, String pattern) {
        if (time == null || TextUtils.isEmpty(time.toString().trim())) {
            return "";
        }
        // Numbers are used directly. Text must parse as a long, or NumberFormatException reaches
        // the caller. Locale.CHINA fixes the locale, and the device's default time zone applies.
        long millis = time instanceof Number ? ((Number) time).longValue() : Long.parseLong(time.toString().trim());
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDate(Object time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String formatDateTwo(Object time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDateThre(Object time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatDateFourth(Object time) {
        return format(time, "yyyy.MM.dd");
    }

    public static String formatDateFive(Object time) {
        return format(time, "yyyy.MM.dd HH:mm");
    }

    public static String formateDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static String formateDateOne(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    public static String formateDateFive(Object time) {
        return format(time, "MM月dd日 HH:mm");
    }

    public static String formateDateSix(Object time) {
        return format(time, "yyyy.MM.dd HH:mm");
    }

    public static String formateDateSeven(Object time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 是否是今天(格式 yyyy-MM-dd)
     */
    public static boolean isNow(String day) {
        // Builds today's date as yyyy-MM-dd in the device's time zone and compares the texts
        // exactly; a null day gives false.
        return format(System.currentTimeMillis(), "yyyy-MM-dd").equals(day);
    }

    /**
     * 倒计时 HH:mm:ss (小时含天数)
     */
    public static String getCountTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        // Hours are not capped at 24: 90061000 ms is 90061 s, which gives "25:01:01". Negative
        // input counts as 0.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 倒计时 x天HH:mm:ss, 不足一天时不显示天
     */
    public static String getCountTime2(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        long day = seconds / 86400;
        // The same 90061000 ms gives 1 day and a remainder of 3661 s, so "1天01:01:01".
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return day > 0 ? day + "天" + hms : hms;
    }

    /**
     * 倒计时 {天, 时, 分, 秒}, 均为两位
     */
    public static String[] getCountTimeDHMS(long millis) {
        // %02d only pads, so a day count of 100 or more prints with three digits.
        long seconds = Math.max(millis, 0) / 1000;
        return new String[]{
                String.format(Locale.CHINA, "%02d", seconds / 86400),
                String.format(Locale.CHINA, "%02d", seconds % 86400 / 3600),
                String.format(Locale.CHINA, "%02d", seconds % 3600 / 60),
                String.format(Locale.CHINA, "%02d", seconds % 60)};
    }

    /**
     * 倒计时 x天x时x分x秒
     */
    public static String getCountDownTime(long millis) {
        String[] t = getCountTimeDHMS(millis);
        // For example, 90061000 ms gives "01天01时01分01秒".
        return t[0] + "天" + t[1] + "时" + t[2] + "分" + t[3] + "秒";
    }

    // ---------------------------------------------------------------- 设备、应用

    public static boolean isAfter21() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isAfter17() {
        return Build.VERSION.SDK_INT >= 17;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context) {
        try {
            // The app queries its own package, so NameNotFoundException only guards the API
            // contract; it would give "".
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 已登录: 缓存中有用户信息
     */
    public static boolean isLogin() {
        // Logged in means the key Constants.USerInfo_Key both exists in Hawk storage and holds a
        // non-null value.
        return Hawk.contains(Constants.USerInfo_Key) && Hawk.get(Constants.USerInfo_Key) != null;
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        // Either of the two package names counts as available.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    private static boolean isInstalled(Context context, String packageName) {
        // Scans the full installed package list on every call and compares package names exactly.
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if (infos != null) {
            for (PackageInfo info : infos) {
                if (packageName.equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void call(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. If
        // no app handles it, ActivityNotFoundException reaches the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 用系统浏览器打开, 返回是否已打开
     */
    public static boolean openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean openBrowser(Fragment fragment, String url) {
        // A detached fragment, whose getActivity is null, returns false instead of throwing.
        return fragment.getActivity() != null && openBrowser(fragment.getActivity(), url);
    }

    /**
     * 外部存储下的目录, 不存在时创建; 返回绝对路径
     */
    public static String isExistDir(String dir) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), dir);
        // The path is relative to the external storage root. A directory that cannot be created
        // raises IOException instead of returning a path.
        if (!file.exists() && !file.mkdirs()) {
            throw new IOException("cannot create " + file);
        }
        return file.getAbsolutePath();
    }

    public static Intent getPdfFileIntent(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is only built, not started; the caller must start it.
        intent.setDataAndType(getFileUri(context, new File(path), intent), "application/pdf");
        return intent;
    }

    public static void installApk2(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(getFileUri(context, file, intent), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void normalInstallItem(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private static Uri getFileUri(Context context, File file, Intent intent) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
