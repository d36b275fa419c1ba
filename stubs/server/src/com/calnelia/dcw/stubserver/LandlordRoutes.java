package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Classic crowd funding, small-landlord pickups and presale refunds (area G, jobs G8, G9, G11):
 * the classic projects ("classicProjects", and the small-landlord centre's "landlordProjects":
 * appProjectDTO fields with their publisher and returns) and the shares users bought
 * ("classicInvests"); the pickups users applied for ("pickups"); the refunds of presale goods
 * ("presaleRefunds"). Seed: seed-landlord.json.
 */
class LandlordRoutes {

    static void register(StubServer s) {
        State st = s.state;
        // A classic project's page: the project, its publisher, returns and the shares bought so far.
        s.route("app/project/queryProjectDetail", c -> {
            JsonObject project = classic(st, c.param("id"));
            JsonObject out = new JsonObject();
            JsonObject dto = project.deepCopy();
            for (String part : new String[]{"appPublisherDTO", "appBarterGoodsDTOList", "appFarmerGoodsDTOList", "appDynamicDTOList"}) {
                dto.remove(part);
                out.add(part, project.get(part));
            }
            out.add("appProjectDTO", dto);
            JsonArray invests = new JsonArray();
            for (JsonElement e : st.filter(st.list("classicInvests"), "projectId", c.param("id"))) {
                JsonObject i = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("createTime", i.get("createTime"));
                row.add("totalNumber", i.get("shares"));
                row.add("userName", i.get("userName"));
                row.addProperty("totalMoney", i.get("money").getAsInt());
                invests.add(row);
            }
            out.add("appInvestDTOList", invests);
            return out;
        });
        // The shares this user may still buy: the project's limit less what the user bought, at most what is left.
        s.route("app/project/canInvestNum", c -> {
            JsonObject project = classic(st, c.param("projectId"));
            JsonObject out = new JsonObject();
            out.add("projectId", project.get("projectId"));
            out.addProperty("maxSum", canInvest(st, project, SellRoutes.phone(c)));
            return out;
        });
        // Buying shares with the balance: the order (proInvestVo) signed MD5(tokenId + privateKey + trade
        // password's MD5); the shares (combined returns by their rate) are checked and paid.
        s.route("app/project/invest", c -> {
            JsonObject user = c.requireUser();
            JsonObject safety = WalletRoutes.safety(c, false);
            String expected = State.md5(c.tokenId + c.param("privateKey")
                    + (WalletRoutes.has(safety, "tradePwdMd5") ? safety.get("tradePwdMd5").getAsString() : ""));
            if (!expected.equalsIgnoreCase(String.valueOf(c.param("singure")))) {
                throw new ApiError("E10001", "交易密码错误");
            }
            JsonObject order = JsonParser.parseString(c.param("proInvestVo")).getAsJsonObject();
            JsonObject project = classic(st, order.get("projectId").getAsString());
            int entity = order.has("entityNumber") ? order.get("entityNumber").getAsInt() : 0;
            int shares = (order.has("cashNumber") ? order.get("cashNumber").getAsInt() : 0) + entity;
            if (order.has("proInvestFarmerList")) {
                for (JsonElement e : order.getAsJsonArray("proInvestFarmerList")) {
                    shares += e.getAsJsonObject().get("amount").getAsInt();
                }
            }
            if (order.has("proInvestBarterList")) {
                for (JsonElement e : order.getAsJsonArray("proInvestBarterList")) {
                    JsonObject barter = null;
                    for (JsonElement g : project.getAsJsonArray("appBarterGoodsDTOList")) {
                        if (g.getAsJsonObject().get("id").getAsString().equals(e.getAsJsonObject().get("barterId").getAsString())) {
                            barter = g.getAsJsonObject();
                        }
                    }
                    if (barter == null) {
                        throw new ApiError("101", "回报不存在");
                    }
                    shares += e.getAsJsonObject().get("selectNum").getAsInt() * barter.get("rate").getAsInt();
                }
            }
            if (shares <= 0 || shares > canInvest(st, project, user.get("phoneNo").getAsString())) {
                throw new ApiError("101", "剩余份数不足");
            }
            if (entity > 0 && !order.has("addressId")) {
                throw new ApiError("101", "请选择收货地址");
            }
            double money = shares * project.get("smallestFlowUnit").getAsDouble();
            if (user.get("usableSum").getAsDouble() < money) {
                throw new ApiError("E20001", "余额不足");
            }
            user.addProperty("usableSum", user.get("usableSum").getAsDouble() - money);
            user.addProperty("accountSum", user.get("accountSum").getAsDouble() - money);
            WalletRoutes.log(c, "SHOPPING", "1", money, 0, project.get("projectName").getAsString());
            project.addProperty("nowSum", project.get("nowSum").getAsInt() + shares);
            project.addProperty("nowAmount", project.get("nowAmount").getAsDouble() + money);
            project.addProperty("nowPeople", project.get("nowPeople").getAsInt() + 1);
            JsonObject invest = new JsonObject();
            invest.addProperty("id", st.list("classicInvests").size() + 1);
            invest.add("userPhone", user.get("phoneNo"));
            invest.add("userName", user.get("userName"));
            invest.add("projectId", project.get("projectId"));
            invest.addProperty("shares", shares);
            invest.addProperty("money", money);
            invest.add("order", order);
            invest.addProperty("createTime", System.currentTimeMillis());
            st.list("classicInvests").add(invest);
            JsonObject out = new JsonObject();
            out.add("investId", invest.get("id"));
            out.addProperty("inputValue", money);
            out.addProperty("investSum", money);
            out.addProperty("accountSum", WalletRoutes.accountSum(st, user));
            out.add("usableSum", user.get("usableSum"));
            return out;
        });
        // Picking up gifts (receiveType ENTITY) or bought goods of the user's stock.
        s.route("app/cloudBuyGift/receiveGift", c -> pickup(c, "CLOUD_BUY_GIFT"));
        s.route("app/cloudBuyEntity/receive", c -> pickup(c, "CLOUD_BUY_ENTITY"));
        // A delivered pickup's refund form: the goods, the count not yet refunded and the price of one.
        s.route("cloudBuy/store/queryRefundInfo", c -> {
            JsonObject pickup = delivered(c);
            JsonObject row = CrowdRoutes.pickupRecord(st, pickup);
            JsonObject out = new JsonObject();
            out.add("projectName", row.get("projectName"));
            out.add("coverImage", row.get("coverImage"));
            out.add("specName", goods(st, pickup, "specName"));
            out.addProperty("entityNum", pickup.get("receiveNum").getAsInt() - refunded(st, pickup));
            out.addProperty("commodityPrice", price(st, pickup));
            out.addProperty("deliveryType", c.param("deliveryType"));
            return out;
        });
        // Asking a refund of some of a delivered pickup's shares, with proof images (each a refundImg): it waits for review.
        s.route("cloudBuy/store/refund", c -> {
            JsonObject pickup = delivered(c);
            int count = c.intParam("refundNum", 0);
            int left = pickup.get("receiveNum").getAsInt() - refunded(st, pickup);
            if (count <= 0 || count > left) {
                throw new ApiError("101", "退款份数不正确");
            }
            double amount = Double.parseDouble(c.param("refundAmount"));
            if (amount <= 0 || amount > count * price(st, pickup) + 0.005) {
                throw new ApiError("101", "退款金额不正确");
            }
            if (c.param("refundImg") == null || c.param("refundImg").isEmpty()) {
                throw new ApiError("101", "请先上传凭证");
            }
            boolean part = count < left;
            pickup.addProperty("status", part ? "PART_REFUND" : "REFUND");
            JsonObject refund = new JsonObject();
            refund.addProperty("refundId", "rf" + (st.list("presaleRefunds").size() + 1));
            refund.addProperty("userPhone", SellRoutes.phone(c));
            refund.add("pickupId", pickup.get("id"));
            refund.addProperty("refundNum", count);
            refund.addProperty("refundAmount", amount);
            refund.add("refundImg", StubServer.GSON.toJsonTree(c.params("refundImg")));
            refund.addProperty("refundReason", c.param("refundReason"));
            refund.addProperty("refundDescription", c.param("refundDescription"));
            refund.addProperty("refundType", c.param("refundType"));
            refund.addProperty("refundStatus", part ? "AUDIT_PART_REFUND" : "AUDIT_REFUND");
            refund.addProperty("refundTime", System.currentTimeMillis());
            st.list("presaleRefunds").add(refund);
            return refund.get("refundId").getAsString();
        });
        // My refunds, newest first, each with its pickup.
        s.route("cloudBuy/store/refundList", c -> {
            JsonArray out = new JsonArray();
            JsonArray mine = st.filter(st.list("presaleRefunds"), "userPhone", SellRoutes.phone(c));
            for (int i = mine.size() - 1; i >= 0; i--) {
                out.add(refundRecord(st, mine.get(i).getAsJsonObject()));
            }
            return TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        s.route("cloudBuy/store/refundDetail", c -> {
            JsonObject refund = st.find("presaleRefunds", "refundId", c.param("refundId"));
            if (refund == null || !refund.get("userPhone").getAsString().equals(SellRoutes.phone(c))) {
                throw new ApiError("101", "售后记录不存在");
            }
            return refundRecord(st, refund);
        });
        // The user's lottery draws (list "lotteryTickets"): the draw page opens when some are left.
        s.route("app/activity/userLotteryTicket/myDrawTimes", c -> {
            JsonObject ticket = st.find("lotteryTickets", "userPhone", SellRoutes.phone(c));
            int times = ticket == null ? 0 : ticket.get("drawTimes").getAsInt();
            JsonObject out = new JsonObject();
            out.addProperty("myDrawTimes", times);
            out.addProperty("open", times > 0);
            out.add("drawUrl", ticket == null ? null : ticket.get("drawUrl"));
            return out;
        });
    }

    /**
     * Picking goods of the user's stock up (sellGoods of this business type and project, or the
     * self-sale shares left of the user's record of a cloud-buy project, see CrowdRoutes.selfSale):
     * the count checked against the stock and the least count, sent to one of the user's addresses.
     */
    static Object pickup(Call c, String businessType) {
        JsonObject invest = "CLOUD_BUY_ENTITY".equals(businessType) ? CrowdRoutes.selfSale(c) : null;
        JsonObject goods = null;
        for (JsonElement e : c.state.filter(c.state.filter(c.state.list("sellGoods"), "userPhone", SellRoutes.phone(c)), "buyBusinessType", businessType)) {
            if (e.getAsJsonObject().getAsJsonObject("buyMainDTO").get("cloudBuyProjectId").getAsString().equals(c.param("projectId"))) {
                goods = e.getAsJsonObject();
            }
        }
        if (goods == null && invest == null) {
            throw new ApiError("101", "商品不存在");
        }
        JsonObject gift = invest != null ? null : goods.getAsJsonObject("giftSpecDTO");
        if (gift != null && "EXCHANGE_CASH".equals(gift.get("receiveType").getAsString())) {
            throw new ApiError("101", "该赠品不可自提");
        }
        JsonObject num = invest != null ? null : goods.getAsJsonObject("buyNumDTO");
        int count = c.intParam("receiveNum", 0);
        int least = num != null && num.has("minReceiveNum") ? num.get("minReceiveNum").getAsInt() : 0;
        if (count <= 0 || count < least || count > (num != null ? num.get("stock").getAsInt() : CrowdRoutes.selfSaleLeft(c.state, invest))) {
            throw new ApiError("101", "提货份数不正确");
        }
        JsonObject address = c.state.find("addresses", "id", c.param("addressId"));
        if (address == null || !SellRoutes.phone(c).equals(address.get("userPhone").getAsString())) {
            throw new ApiError("101", "请选择收货地址");
        }
        if (num != null) {
            num.addProperty("stock", num.get("stock").getAsInt() - count);
            num.addProperty("entitySum", (num.has("entitySum") ? num.get("entitySum").getAsInt() : 0) + count);
        }
        JsonObject pickup = new JsonObject();
        pickup.addProperty("id", c.state.list("pickups").size() + 1);
        pickup.addProperty("userPhone", SellRoutes.phone(c));
        pickup.addProperty("busType", businessType);
        // Gifts are taken by project, not by a record of the user's: the pickup is its own business.
        pickup.addProperty("busId", invest != null ? invest.get("id").getAsString()
                : c.param("investId") != null ? c.param("investId") : "pu" + pickup.get("id").getAsString());
        pickup.addProperty("projectId", c.param("projectId"));
        if (invest == null) {
            pickup.add("commodityName", goods.getAsJsonObject("buyMainDTO").get("commodityName"));
        }
        pickup.addProperty("receiveNum", count);
        pickup.add("addressId", address.get("id"));
        pickup.addProperty("address", address.get("provinceName").getAsString() + address.get("cityName").getAsString()
                + address.get("areaName").getAsString() + address.get("address").getAsString());
        pickup.addProperty("createTime", System.currentTimeMillis());
        c.state.list("pickups").add(pickup);
        return null;
    }

    /** The user's delivered pickup of the request's busId and busType (GIFT or ENTITY, as the pickup list shows them). */
    static JsonObject delivered(Call c) {
        for (JsonElement e : c.state.filter(c.state.list("pickups"), "userPhone", SellRoutes.phone(c))) {
            JsonObject row = CrowdRoutes.pickupRecord(c.state, e.getAsJsonObject());
            if (row.get("busId").getAsString().equals(c.param("busId")) && row.get("busType").getAsString().equals(c.param("busType"))) {
                if (!"DELIVERED".equals(row.get("status").getAsString())) {
                    throw new ApiError("101", "该提货记录不可退款");
                }
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("101", "提货记录不存在");
    }

    /** The shares of the pickup already asked back. */
    static int refunded(State st, JsonObject pickup) {
        int count = 0;
        for (JsonElement e : st.filter(st.list("presaleRefunds"), "pickupId", pickup.get("id").getAsString())) {
            count += e.getAsJsonObject().get("refundNum").getAsInt();
        }
        return count;
    }

    /** The price of one share of the pickup: its project's presale price (as its records count it), or its goods' presale price. */
    static double price(State st, JsonObject pickup) {
        JsonObject project = st.find("crowdProjects", "projectId", pickup.get("projectId").getAsString());
        if (project != null) {
            return CrowdRoutes.presalePrice(st, project);
        }
        return Double.parseDouble(goods(st, pickup, "preSalePrice").getAsString());
    }

    /** A field of the spec of the pickup's goods (its project's terms, or the goods of the user's stock). */
    static JsonElement goods(State st, JsonObject pickup, String field) {
        String projectId = pickup.get("projectId").getAsString();
        JsonObject terms = st.find("crowdTerms", "projectId", projectId);
        if (terms != null && "specName".equals(field)) {
            return terms.get("preSaleSpec");
        }
        for (JsonElement e : st.list("sellGoods")) {
            if (e.getAsJsonObject().getAsJsonObject("buyMainDTO").get("cloudBuyProjectId").getAsString().equals(projectId)) {
                return e.getAsJsonObject().getAsJsonObject("buySpecDTO").get(field);
            }
        }
        JsonObject project = st.find("crowdProjects", "projectId", projectId);
        return project == null || !"specName".equals(field) ? null : project.get("transferUnit");
    }

    /** A refund as the app lists it: the refund and the pickup it belongs to. */
    static JsonObject refundRecord(State st, JsonObject refund) {
        JsonObject pickup = st.find("pickups", "id", refund.get("pickupId").getAsString());
        JsonObject row = CrowdRoutes.pickupRecord(st, pickup);
        JsonObject dto = new JsonObject();
        dto.add("refundId", refund.get("refundId"));
        dto.add("refundStatus", refund.get("refundStatus"));
        dto.add("refundTime", refund.get("refundTime"));
        dto.add("refundReason", refund.get("refundReason"));
        dto.add("refundDescription", refund.get("refundDescription"));
        dto.add("refundNum", refund.get("refundNum"));
        dto.addProperty("refundAmount", String.format("%.2f", refund.get("refundAmount").getAsDouble()));
        dto.add("goodsName", row.get("projectName"));
        dto.add("coverImage", row.get("coverImage"));
        dto.add("goodsSpecName", goods(st, pickup, "specName"));
        dto.addProperty("goodsPrice", String.format("%.2f", price(st, pickup)));
        dto.add("auditRemark", refund.get("auditRemark"));
        JsonObject out = new JsonObject();
        out.add("cloudBuyRefundRecordDTO", dto);
        out.add("cloudEntityReceiveDTO", row);
        return out;
    }

    /** The classic project of this id (the small-landlord centre's projects are classic ones too), or the app's "no such project" error. */
    static JsonObject classic(State st, String id) {
        JsonObject project = id == null ? null : st.find("classicProjects", "projectId", id);
        if (project == null && id != null) {
            project = st.find("landlordProjects", "projectId", id);
        }
        if (project == null) {
            throw new ApiError("101", "项目不存在");
        }
        return project;
    }

    static int canInvest(State st, JsonObject project, String phone) {
        int bought = 0;
        for (JsonElement e : st.filter(st.filter(st.list("classicInvests"), "projectId", project.get("projectId").getAsString()), "userPhone", phone)) {
            bought += e.getAsJsonObject().get("shares").getAsInt();
        }
        int left = project.get("totalSum").getAsInt() - project.get("nowSum").getAsInt();
        return Math.max(0, Math.min(left, project.get("maxSum").getAsInt() - bought));
    }
}
