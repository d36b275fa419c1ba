package com.calnelia.dcw.points;

import android.app.Activity;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: the sign page's 领取记录: the rewards won; a goods reward gets its shipping address. */
@RunWith(HostRunner.class)
public class SignRewardTest {

    @Test
    public void rewardGetsAddress() {
        Activity sign = Points.open(Points.mine(), R.id.tv_signin);
        Activity records = Points.open(sign, "领取记录");
        assertTrue(Phone.describe(records), Phone.shows(records, "连续签到"));
        assertTrue(Phone.shows(records, "观看短视频"));
        // The cash reward names its channel.
        assertTrue(Phone.describe(records), Phone.shows(records, "发放渠道：微信公众号红包-已完成"));
        assertTrue(Phone.reads(((android.widget.ImageView) Phone.find(records, R.id.iv_address)).getDrawable(), R.drawable.ph_btn_fill));
        Activity addresses = Points.open(records, R.id.iv_address);
        assertTrue(Phone.shows(addresses, "浙江省杭州市西湖区文三路100号"));
        Phone.tap(addresses, "浙江省杭州市西湖区文三路100号");
        assertTrue(addresses.isFinishing());
        shadowOf(records).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertTrue(Phone.until(() -> "2".equals(Points.record("signRewards", "userRewardId", "sr1").get("hasAddress").getAsString()), 5000));
        JsonObject address = Points.record("signRewards", "userRewardId", "sr1").getAsJsonObject("address");
        assertEquals("张小农", address.get("receiveName").getAsString());
        assertEquals("西湖区", address.get("areaName").getAsString());
        // The list read again: the reward's address reads 已填写.
        assertTrue(Phone.until(() -> Phone.find(records, R.id.iv_address) instanceof android.widget.ImageView
                && Phone.reads(((android.widget.ImageView) Phone.find(records, R.id.iv_address)).getDrawable(), R.drawable.ph_btn_filled), 5000));
    }
}
