package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.calnelia.dcw.stubserver.StubServer.Handler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * The shop-sell center (小地主卖货, area H): the user's goods for resale ("sellGoods", by owner
 * userPhone and buyBusinessType) with their price, sale and stock; the sell orders ("sellOrders")
 * and after-sales ("sellRefunds") of the goods the user sold (sellerPhone); the seller account
 * ("sellAccounts") with its log ("sellAccountLogs") and its withdrawals (kept in "withdrawals"
 * with the wallet's, account = the withdraw type); the idle centre's categories. Seed: seed-sell.json. Paths other groups serve
 * (share, gift receive, bills, withdraw) are wrapped: only the shop-sell case is answered here.
 */
class SellRoutes {

    static void register(StubServer s) {
        State st = s.state;
        // The user's goods of one business type, by name and sale state, paged.
        s.route("shop/cloudBuy/commodity/page", c -> {
            JsonArray goods = st.filter(st.filter(st.list("sellGoods"), "userPhone", phone(c)),
                    "buyBusinessType", c.param("buyBusinessType"));
            JsonArray out = new JsonArray();
            for (JsonElement e : goods) {
                JsonObject main = e.getAsJsonObject().getAsJsonObject("buyMainDTO");
                if (matches(main, c.param("commodityName"), c.param("projectId"), c.param("status"))) {
                    out.add(e);
                }
            }
            return TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // A goods share carries the goods' price (and a 步步好 goods' spec); its name and picture as its share config names them.
        Handler share = s.handler("about/share/shareJump");
        s.route("about/share/shareJump", c -> {
            JsonObject out = (JsonObject) share.handle(c);
            if ("share_goodDetail".equals(c.param("type"))) {
                for (JsonElement e : st.list("sellGoods")) {
                    JsonObject main = e.getAsJsonObject().getAsJsonObject("buyMainDTO");
                    if (main.get("buyMainId").getAsString().equals(c.param("businessId"))) {
                        JsonObject spec = e.getAsJsonObject().getAsJsonObject("buySpecDTO");
                        out.addProperty("price", String.format("%.2f", spec.get("specPrice").getAsDouble()));
                        out.addProperty("specName", spec.get("specName").getAsString());
                    }
                }
                JsonObject goods = st.find("commodities", "buyMainId", c.param("businessId"));
                if (goods != null) {
                    out.addProperty("price", String.format("%.2f", goods.get("specPrice").getAsDouble()));
                }
            }
            return out;
        });
        // The WeChat mini-program code of a page: an image of this host, the QR code of the page's path.
        s.route("app/user/getminiqrQr", c -> {
            if (empty(c.param("path"))) {
                throw new ApiError("101", "path不能为空");
            }
            JsonObject asked = new JsonObject();
            asked.addProperty("path", c.param("path"));
            asked.addProperty("type", c.param("type"));
            asked.addProperty("shape", c.param("shape"));
            st.list("miniQrCodes").add(asked);
            return "{base}img/qr" + st.list("miniQrCodes").size() + ".png?text="
                    + java.net.URLEncoder.encode(c.param("path"), java.nio.charset.StandardCharsets.UTF_8);
        });
        // Puts the goods of the spec on sale (again) at the price.
        s.route("shop/cloudBuy/commodity/changePrice", c -> {
            JsonObject goods = mine(c, "buySpecDTO", "buySpecId", c.param("buySpecId"));
            double price = Double.parseDouble(c.param("price"));
            JsonObject gift = goods.getAsJsonObject("giftSpecDTO");
            if (price <= 0 || (gift != null && gift.has("maxPrice") && price > gift.get("maxPrice").getAsDouble())) {
                throw new ApiError("101", "价格不正确");
            }
            goods.getAsJsonObject("buySpecDTO").addProperty("specPrice", price);
            goods.getAsJsonObject("buyMainDTO").addProperty("isShow", "1");
            return null;
        });
        // Takes the goods off sale: they wait to be sold again.
        s.route("app/cloudBuyMarket/stopSale", c -> {
            mine(c, "buyMainDTO", "buyMainId", c.param("shopBuyMainId")).getAsJsonObject("buyMainDTO").addProperty("isShow", "0");
            return null;
        });
        // The idle centre's categories: the commodity types under the zone IDLE_FISH (their goods by commodityTypeId in app/shopBuy/listPage).
        s.route("app/cloudBuyMarket/idleFish/zoneCommodityType", c -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : st.filter(st.list("commodityTypes"), "parentId", "IDLE_FISH")) {
                JsonObject type = new JsonObject();
                type.add("commodityTypeId", e.getAsJsonObject().get("id"));
                type.add("commodityTypeName", e.getAsJsonObject().get("typeName"));
                types.add(type);
            }
            JsonObject out = new JsonObject();
            out.add("recordList", types);
            return out;
        });
        // Gifts exchanged for cash: the shares leave the stock, their value goes to the seller account.
        Handler receive = s.handler("app/cloudBuyGift/receiveGift");
        s.route("app/cloudBuyGift/receiveGift", c -> {
            if (!"CASH".equals(c.param("receiveType")) && receive != null) {
                return receive.handle(c);
            }
            return exchangeCash(c);
        });
        s.route("app/account/cloudBuy/detail", c -> {
            JsonObject account = account(c).deepCopy();
            account.addProperty("totalAmount", account.get("usableAmount").getAsDouble() + account.get("frozenAmount").getAsDouble());
            return account;
        });
        s.route("shop/cloudBuy/order/list", c -> {
            JsonArray orders = new JsonArray();
            for (JsonElement e : st.filter(st.list("sellOrders"), "sellerPhone", phone(c))) {
                JsonObject detail = e.getAsJsonObject().getAsJsonObject("detailOrder");
                if (empty(c.param("orderMode")) || c.param("orderMode").equals(detail.get("orderMode").getAsString())) {
                    if ((empty(c.param("status")) || c.param("status").equals(detail.get("status").getAsString()))
                            && (empty(c.param("busId")) || c.param("busId").equals(e.getAsJsonObject().get("busId").getAsString()))) {
                        orders.add(e);
                    }
                }
            }
            return TabRoutes.pageBean(orders, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        s.route("shop/cloudBuy/refund/list", c -> TabRoutes.pageBean(
                st.filter(st.list("sellRefunds"), "sellerPhone", phone(c)), c.intParam("pageNum", 1), c.intParam("numPerPage", 10)));
        // The seller account's log (type cloudBuy); other bills as the wallet answers them.
        Handler bills = s.handler("app/account/capitalRecord");
        s.route("app/account/capitalRecord", c -> {
            if (!"cloudBuy".equals(c.param("type")) && bills != null) {
                return bills.handle(c);
            }
            JsonArray logs = st.filter(st.list("sellAccountLogs"), "userPhone", phone(c));
            String busType = c.param("busType");
            if (!empty(busType) && !"all".equals(busType)) {
                logs = st.filter(logs, "busType", busType);
            }
            return WalletRoutes.byMonth(WalletRoutes.newestFirst(logs), c, "accountUserLogList");
        });
        // From the seller account to the bound card (cloudBuyToCard) or to the balance (cloudBuyToShop).
        Handler withdraw = s.handler("app/account/withDraw");
        s.route("app/account/withDraw", c -> {
            String type = c.param("type");
            if (!"cloudBuyToCard".equals(type) && !"cloudBuyToShop".equals(type) && withdraw != null) {
                return withdraw.handle(c);
            }
            return withdraw(c, type);
        });
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String phone(Call c) {
        return c.requireUser().get("phoneNo").getAsString();
    }

    /** Whether the goods fit the name typed, the project and the list's state (see the app's tabs). */
    static boolean matches(JsonObject main, String name, String projectId, String status) {
        if (!empty(name) && !main.get("commodityName").getAsString().contains(name)) {
            return false;
        }
        if (!empty(projectId) && !projectId.equals(main.get("cloudBuyProjectId").getAsString())) {
            return false;
        }
        String state = main.get("buyMainStatus").getAsString();
        String show = main.get("isShow").getAsString();
        if (empty(status)) {
            return true;
        }
        switch (status) {
            case "WAIT_SELL":
                return "3".equals(state) && "0".equals(show);
            case "SELLING":
                return "3".equals(state) && "1".equals(show);
            default:
                return status.equals(state);
        }
    }

    /** The user's goods whose part (buyMainDTO, buySpecDTO) has the field of this value; else an error. */
    static JsonObject mine(Call c, String part, String field, String value) {
        for (JsonElement e : c.state.filter(c.state.list("sellGoods"), "userPhone", phone(c))) {
            JsonObject dto = e.getAsJsonObject().getAsJsonObject(part);
            if (value != null && dto.get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("101", "商品不存在");
    }

    static JsonObject account(Call c) {
        JsonObject account = c.state.find("sellAccounts", "userPhone", phone(c));
        if (account == null) {
            account = new JsonObject();
            account.addProperty("userPhone", phone(c));
            account.addProperty("usableAmount", 0.0);
            account.addProperty("frozenAmount", 0.0);
            account.addProperty("accountRule", "");
            c.state.list("sellAccounts").add(account);
        }
        return account;
    }

    /** Adds to the seller account (a negative amount takes from it) and logs the change. */
    static void book(Call c, String busType, double amount, String remark) {
        JsonObject account = account(c);
        double usable = Math.round((account.get("usableAmount").getAsDouble() + amount) * 100) / 100.0;
        account.addProperty("usableAmount", usable);
        JsonObject log = new JsonObject();
        log.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        log.addProperty("userPhone", phone(c));
        log.addProperty("busType", busType);
        log.addProperty("payType", amount < 0 ? "1" : "0");
        log.addProperty("amount", Math.abs(amount));
        log.addProperty("fee", 0);
        log.addProperty("remark", remark);
        log.addProperty("afterMoney", usable);
        log.addProperty("createTime", System.currentTimeMillis());
        c.state.list("sellAccountLogs").add(log);
    }

    static Object exchangeCash(Call c) {
        JsonObject goods = null;
        for (JsonElement e : c.state.filter(c.state.filter(c.state.list("sellGoods"), "userPhone", phone(c)), "buyBusinessType", "CLOUD_BUY_GIFT")) {
            if (e.getAsJsonObject().getAsJsonObject("buyMainDTO").get("cloudBuyProjectId").getAsString().equals(c.param("projectId"))) {
                goods = e.getAsJsonObject();
            }
        }
        if (goods == null) {
            throw new ApiError("101", "赠品不存在");
        }
        JsonObject num = goods.getAsJsonObject("buyNumDTO");
        int count = c.intParam("receiveNum", 0);
        if (count <= 0 || count > num.get("stock").getAsInt()) {
            throw new ApiError("101", "库存不足");
        }
        JsonObject gift = goods.getAsJsonObject("giftSpecDTO");
        if (gift == null || "ENTITY_DELIVERY".equals(gift.get("receiveType").getAsString())) {
            throw new ApiError("101", "该赠品不可折现");
        }
        num.addProperty("stock", num.get("stock").getAsInt() - count);
        String name = goods.getAsJsonObject("buyMainDTO").get("commodityName").getAsString();
        book(c, "EXCHANGE_CASH", count * gift.get("exchangeMoney").getAsDouble(), name + " 折现" + count + "份");
        return null;
    }

    /** Checks real name, trade password (and for the card, a bound card), then takes the amount from the seller account. */
    static Object withdraw(Call c, String type) {
        JsonObject u = c.requireUser();
        JsonObject safety = WalletRoutes.safety(c, false);
        if (!WalletRoutes.has(safety, "idNo")) {
            throw new ApiError("101", "请先实名认证");
        }
        JsonObject card = "cloudBuyToCard".equals(type) ? WalletRoutes.firstCard(c) : null;
        if (!WalletRoutes.has(safety, "tradePwdMd5")) {
            throw new ApiError("101", "请先设置交易密码");
        }
        if (!safety.get("tradePwdMd5").getAsString().equalsIgnoreCase(String.valueOf(c.param("password")))) {
            throw new ApiError("101", "交易密码错误");
        }
        double amount = WalletRoutes.amount(c);
        if (amount > account(c).get("usableAmount").getAsDouble()) {
            throw new ApiError("101", "余额不足");
        }
        double fee = card != null ? WalletRoutes.fee(c, amount) : 0;
        String remark;
        if (card != null) {
            String number = card.get("bankCardNumber").getAsString();
            remark = card.get("bankName").getAsString() + "(" + number.substring(number.length() - 4) + ")";
        } else {
            remark = "商城余额";
            u.addProperty("usableSum", u.get("usableSum").getAsDouble() + amount);
            u.addProperty("accountSum", u.get("accountSum").getAsDouble() + amount);
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        w.addProperty("userPhone", phone(c));
        w.addProperty("account", type);
        w.addProperty("amount", amount);
        w.addProperty("fee", fee);
        w.addProperty("busType", card != null ? "处理中" : "成功");
        w.addProperty("remark", remark);
        w.addProperty("createTime", System.currentTimeMillis());
        w.addProperty("updateTime", System.currentTimeMillis());
        c.state.list("withdrawals").add(w);
        book(c, "WITHDRAW", -amount, "转出至" + remark);
        return "";
    }
}
