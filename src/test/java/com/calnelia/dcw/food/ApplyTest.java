package com.calnelia.dcw.food;

import android.app.Activity;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.points.Points;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.OkHttpUtil;
import com.calnelia.framework.utils.SysUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * L3: the food-coupon application form, from Mine's 我的粮票 and its apply page: the user's real
 * name, the SMS code, the region and the address; a wrong code is refused; the right one sends the
 * application and shows the success page; the agreement, its download refused once, is fetched again.
 */
@RunWith(HostRunner.class)
public class ApplyTest {

    @Test
    public void applyWithCodeAndAddress() {
        // The user starts as NOT_AUDIT so that the WAIT_AUDIT check at the end shows a change made
        // by the submission.
        Food.user("financeOpenAuditStatus", "NOT_AUDIT");
        Activity form = Points.open(Food.coupons(), R.id.apply);
        assertTrue(Phone.describe(form), Phone.shows(form, "110108199003071238"));
        Phone.tap(Phone.find(form, R.id.get_code));
        assertEquals("验证码已发送", Phone.toast());
        // The host keeps issued codes keyed by phone and purpose, so the test can type the real
        // code without reading an SMS.
        String code = Phone.data().getAsJsonObject("smsCodes").get(Login.PHONE + ":APPLY_FOR_FOOD_STAMPS_SERVICE").getAsString();
        Phone.tap(Phone.find(form, R.id.location_container));
        Activity regions = Points.next(form);
        // Each level's list loads only after the previous tap, so every name is waited for before
        // it is tapped, in province, city, district order.
        for (String region : new String[]{"浙江省", "杭州市", "西湖区"}) {
            assertTrue(Phone.describe(regions), Phone.until(() -> Phone.find(regions, region) != null, 5000));
            Phone.tap(regions, region);
        }
        assertTrue(Phone.describe(form), Phone.shows(form, "浙江省杭州市西湖区"));
        ((TextView) form.findViewById(R.id.address)).setText("文三路100号");
        ((CheckBox) form.findViewById(R.id.check_box)).setChecked(true);
        // A wrong code: the stand-in refuses it and nothing is sent.
        ((TextView) form.findViewById(R.id.code)).setText(code.equals("000000") ? "111111" : "000000");
        // The choice above always types a code that differs from the issued one, so the refusal
        // cannot come from a lucky match.
        Phone.tap(Phone.find(form, R.id.confirm));
        assertEquals("验证码错误", Phone.toast());
        ((TextView) form.findViewById(R.id.code)).setText(code);
        Phone.tap(Phone.find(form, R.id.confirm));
        Activity success = Points.next(form);
        assertTrue(Phone.describe(success), Phone.fragments(success).stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("ApplySuccessFragment")));
        JsonObject application = Points.record("foodApplications", "userPhone", Login.PHONE);
        // Only the district, not the whole region path, is stored as the area name.
        assertEquals("西湖区", application.get("areaName").getAsString());
        assertEquals("文三路100号", application.get("address").getAsString());
        assertEquals("WAIT_AUDIT", Points.record("users", "phoneNo", Login.PHONE).get("financeOpenAuditStatus").getAsString());
    }

    @Test
    public void agreementRefusedOnceIsFetchedAgain() throws Exception {
        String page = AppConfig.HttpUrlConfig.agreementFoodCoupon;
        Activity form = Food.open("/me/food/ApplyFoodDetailFragment");
        TextView agreement = form.findViewById(R.id.agreement);
        ClickableSpan link = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0];
        // The stand-in serves no agreement yet: the first tap is answered 404.
        link.onClick(agreement);
        // Waiting on the shared client until no calls are running makes sure the first, refused
        // download has finished before the handler is added.
        OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpUtil.class, "mOkHttpClient");
        assertTrue(Phone.until(() -> client.dispatcher().runningCallsCount() == 0, 5000));
        byte[] pdf = "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
        HostServer.get().raw.put(page, ex -> {
            ex.sendResponseHeaders(200, pdf.length);
            ex.getResponseBody().write(pdf);
            ex.close();
        });
        try {
            // Served now, the next tap fetches and keeps the agreement itself.
            link.onClick(agreement);
            // The app saves the agreement under the MD5 of the file name taken from the URL, so
            // the same URL always maps to the same file.
            File saved = new File(Environment.getExternalStorageDirectory(), "dcjr/contract/" + SysUtils.getMD5(SysUtils.getNameFromUrl(page)));
            assertTrue(new String(read(saved), StandardCharsets.UTF_8), Phone.until(() -> saved.exists() && Arrays.equals(pdf, read(saved)), 5000));
        } finally {
            // Removing the handler in finally keeps the served agreement from outlasting this
            // test, even when the assertion fails.
            HostServer.get().raw.remove(page);
        }
    }

    /**
     * A missing or unreadable file reads as an empty array instead of throwing, so the polling
     * check simply tries again.
     */
    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
