package com.calnelia.dcw.points;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.calnelia.dcw.R;
import com.calnelia.dcw.account.Login;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.orders.CouponTest;
import com.calnelia.dcw.wallet.Wallet;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * I2: a gift of the store for points and money (土鸡蛋30枚, 300 points + 5.50 yuan): its detail,
 * the order with the user's default address and Alipay, the payment through the Alipay stand-in (set paid
 * here), the success page; the points and the exchange at the stand-in; once more, after a new default
 * address on the address page, with that address, paid from the balance, its bill in 账单.
 */
@RunWith(HostRunner.class)
public class ExchangeTest {

    @Test
    public void exchangePointsAndMoneyForAGift() {
        Activity home = Points.mine();
        Activity store = Points.service(home, "积分商城");
        RecyclerView list = store.findViewById(R.id.recyclerView);
        assertTrue(Phone.until(() -> list.getAdapter().getItemCount() >= 7, 5000));
        Activity order = order(store, "可用积分:1200", "浙江省杭州市西湖区文三路100号");
        Phone.tap(order, "支付宝支付");
        PayTask.setPaid(true);
        try {
            Phone.tap(Phone.find(order, R.id.confirm));
            Activity success = Points.next(order);
            assertTrue(Phone.describe(success), Phone.fragments(success).stream()
                    .anyMatch(f -> f.getClass().getSimpleName().equals("IntegralSuccessFragment")));
            // Its title and 返回 below the status bar, as the other 积分 pages'.
            assertTrue(Phone.describe(success), Phone.belowStatusBar(Phone.find(success, "兑换成功")) && Phone.belowStatusBar(CouponTest.back(success)));
        } finally {
            PayTask.setPaid(false);
        }
        assertEquals(900, Points.points());
        JsonObject exchange = Points.record("exchanges", "id", "2");
        assertEquals(Login.PHONE, exchange.get("userPhone").getAsString());
        assertEquals("zhifubao", exchange.get("payType").getAsString());
        assertEquals("浙江省杭州市西湖区文三路100号", exchange.get("userAddress").getAsString());
        // The Nanjing address made the default on the address page (Mine's profile › 严选地址).
        Activity addresses = Points.open(Points.open(home, R.id.iv_avatar), "严选地址");
        Phone.tap(((View) Phone.find(addresses, "江苏省南京市玄武区中山路8号").getParent().getParent()).findViewById(R.id.checkbox));
        Phone.waitFor(1000);
        // Once more, to it, from the balance (余额支付) with the trade password: its 5.50 in 账单, paid out.
        Activity again = order(store, "可用积分:900", "江苏省南京市玄武区中山路8号");
        Phone.tap(again, "余额支付");
        Phone.tap(Phone.find(again, R.id.confirm));
        Activity pad = Points.next(again);
        Wallet.password(again, pad, "123456");
        Points.next(again);
        assertEquals("江苏省南京市玄武区中山路8号", Points.record("exchanges", "id", "3").get("userAddress").getAsString());
        Activity bills = Points.open(Points.open(home, R.id.ll_bill), R.id.bill);
        assertTrue(Phone.describe(bills), Phone.until(() -> Phone.shows(bills, "-5.50元"), 5000));
    }

    /** A gift sold out (stock 0) after the store showed it: a quantity typed on its detail stays as typed, and the page goes on. */
    @Test
    public void quantityOfASoldOutGift() {
        Activity store = Points.service(Points.mine(), "积分商城");
        assertTrue(Phone.describe(store), Phone.until(() -> Phone.find(store, "土鸡蛋30枚") != null, 5000));
        Points.state().find("gifts", "giftName", "土鸡蛋30枚").addProperty("storeCount", 0);
        Phone.tap(((ViewGroup) Phone.find(store, "土鸡蛋30枚").getParent()).findViewById(R.id.exchange));
        Activity detail = Points.next(store);
        android.widget.TextView stock = detail.findViewById(R.id.sur_num);
        android.widget.EditText num = detail.findViewById(R.id.exchange_num);
        assertTrue(Phone.describe(detail), Phone.until(() -> "剩余0件".equals(stock.getText().toString()), 5000));
        num.setText("2");
        assertEquals(Phone.describe(detail), "2", num.getText().toString());
    }

    /** From the store, 土鸡蛋30枚's detail (showing the points), then its order, which shows the default address. */
    private static Activity order(Activity store, String points, String address) {
        assertTrue(Phone.describe(store), Phone.shows(store, "土鸡蛋30枚"));
        ViewGroup row = (ViewGroup) Phone.find(store, "土鸡蛋30枚").getParent();
        Phone.tap(row.findViewById(R.id.exchange));
        Activity detail = Points.next(store);
        assertTrue(Phone.describe(detail), Phone.shows(detail, points));
        Phone.tap(Phone.find(detail, R.id.confirm));
        Activity order = Points.next(detail);
        assertTrue(Phone.describe(order), Phone.shows(order, "300积分+5.50元"));
        assertTrue(Phone.describe(order), Phone.shows(order, address));
        return order;
    }
}
