package com.calnelia.dcw.mine;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.stubserver.HostServer;
import com.calnelia.framework.user.UserBean;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P3: the profile from Mine's avatar: nickname, a new avatar from the album, city (before any sex), sex, statement and birthday. */
@RunWith(HostRunner.class)
public class ProfileTest {

    @Test
    public void editsTheProfile() throws Exception {
        Activity home = Mine.mine();
        Phone.tap(home.findViewById(R.id.iv_avatar));
        Activity profile = Phone.next(5000);
        JsonObject user = HostServer.get().state.find("users", "phoneNo", Login.PHONE);

        // Nickname
        Phone.tap(profile.findViewById(R.id.personal_name));
        Activity name = Phone.next(5000);
        ((EditText) name.findViewById(R.id.edit)).setText("禾苗农人");
        Phone.tap(name, "保存");
        returnTo(profile, name);
        assertEquals("禾苗农人", ((TextView) profile.findViewById(R.id.set_name)).getText().toString());
        assertEquals("禾苗农人", user.get("userName").getAsString());

        // Avatar: a photo chosen from the album, uploaded, set as the head image
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        album.mkdirs();
        Bitmap photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(album, "me.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Phone.tap(profile.findViewById(R.id.icon));
        Activity chooser = Phone.next(5000);
        Phone.tap(chooser, "从相册选择");
        Activity picker = Phone.next(5000);
        tapRow(picker, "me.png");
        shadowOf(chooser).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The sheet slides out before it closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        returnTo(profile, chooser);
        assertTrue(Phone.until(() -> String.valueOf(((UserBean) Hawk.get(Login.USER_KEY)).userInfoDTO.headImg).contains("img/upload/"), 5000));
        String head = ((UserBean) Hawk.get(Login.USER_KEY)).userInfoDTO.headImg;
        assertEquals(head, user.get("headImg").getAsString());

        // City: province, city, area from the stand-in's regions
        Phone.tap(profile.findViewById(R.id.city));
        Activity city = Phone.next(5000);
        Phone.until(() -> Phone.find(city, "浙江省") != null, 3000);
        Phone.tap(city, "浙江省");
        Phone.until(() -> Phone.find(city, "杭州市") != null, 3000);
        Phone.tap(city, "杭州市");
        Phone.until(() -> Phone.find(city, "西湖区") != null, 3000);
        Phone.tap(city, "西湖区");
        assertTrue(city.isFinishing());
        assertEquals("浙江省杭州市西湖区", ((TextView) profile.findViewById(R.id.set_city)).getText().toString());
        assertTrue(Phone.until(() -> user.has("location"), 3000));
        assertEquals("浙江省杭州市西湖区", user.get("location").getAsString());
        // No sex set yet: the row keeps reading 未设置 once the city is taken
        assertTrue(Phone.until(() -> "更新信息成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals("未设置", ((TextView) profile.findViewById(R.id.set_sex)).getText().toString());

        // Sex
        Phone.tap(profile.findViewById(R.id.sex));
        Activity sex = Phone.next(5000);
        ((WheelPicker) sex.findViewById(R.id.wheel_picker)).setSelectedItemPosition(1);
        Phone.tap(sex, "确定");
        returnTo(profile, sex);
        assertTrue(Phone.until(() -> "女".equals(((TextView) profile.findViewById(R.id.set_sex)).getText().toString()), 3000));
        assertEquals("女", user.get("sex").getAsString());

        // Statement: the one of the video center, saved; all read back when the profile, left, opens again
        assertTrue(Phone.describe(profile), Phone.shows(profile, "种地的张小农"));
        Phone.tap(profile.findViewById(R.id.rl_statement));
        Activity statement = Phone.next(5000);
        ((EditText) statement.findViewById(R.id.edit)).setText("种地也拍视频");
        Phone.tap(statement, "保存");
        returnTo(profile, statement);
        // The bar lies at the top, above the rows: its 返回 closes the page, 个人信息 and 退出登录 are on it.
        Toolbar bar = profile.findViewById(R.id.toolbar_container);
        assertTrue(Phone.above(bar, profile.findViewById(R.id.rl_statement)) && Phone.find(bar, "个人信息") != null && Phone.find(bar, "退出登录") != null);
        assertTrue(Phone.reads(bar.getNavigationIcon(), R.drawable.ph_btn_back));
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                Phone.tap(bar.getChildAt(i));
            }
        }
        assertTrue(profile.isFinishing());
        Phone.tap(home.findViewById(R.id.iv_avatar));
        Activity again = Phone.next(5000);
        for (String shown : new String[]{"种地也拍视频", "禾苗农人", "女", "浙江省杭州市西湖区"}) {
            assertTrue(shown + "\n" + Phone.describe(again), Phone.shows(again, shown));
        }
        // Each row's label and its value read apart (not 手机号13800000001).
        for (Object[] row : new Object[][]{{"手机号", R.id.phone_num}, {"昵称", R.id.set_name}, {"性别", R.id.set_sex}, {"地区", R.id.set_city}}) {
            assertTrue((String) row[0], Phone.apart((TextView) Phone.find(again, (String) row[0]), (TextView) Phone.find(again, (int) row[1])));
        }

        // Birthday, kept on the phone
        Phone.tap(again.findViewById(R.id.birth));
        Activity birth = Phone.next(5000);
        Phone.tap(birth, "确定");
        assertTrue(birth.isFinishing());
        assertTrue((String) Hawk.get("birth"), ((String) Hawk.get("birth")).matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    /** Taps the row of the list showing the text, as a finger on it does. */
    private static void tapRow(Activity screen, String text) {
        View row = Phone.find(screen, text);
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Phone.waitFor(300);
    }

    /** Waits for the screen to close and hands its result to the one that opened it. */
    private static void returnTo(Activity caller, Activity done) {
        assertTrue(Phone.describe(done), Phone.until(done::isFinishing, 5000));
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Phone.waitFor(300);
    }
}
