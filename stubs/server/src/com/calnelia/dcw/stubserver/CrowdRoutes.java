package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Crowd funding, cloud buying, small landlords, presale and the shop-sell center: the project
 * lists and search, a project's detail, the user's investments, pickups, refunds and resale goods,
 * from the seed's crowdProjects and the records the user's requests add.
 */
class CrowdRoutes {

    static void register(StubServer s) {
        State st = s.state;
        // Hot projects (isHot "0": the hot list) or the preheating ones (any other key).
        s.route("app/cloudBuy/preHotPage", c -> {
            JsonArray projects = "0".equals(c.param("isHot"))
                    ? st.filter(st.list("crowdProjects"), "isHot", "1")
                    : st.filter(st.list("crowdProjects"), "statusEnum", "PRE_HOT");
            return TabRoutes.pageBean(projects, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // Cloud-buy projects by status (all of them without one), paged.
        s.route("app/cloudBuy/cloudBuyList", c -> TabRoutes.pageBean(
                st.filter(st.filter(st.list("crowdProjects"), "isCloudBuy", "1"), "statusEnum", c.param("statusEnum")),
                c.intParam("pageNum", 1), c.intParam("numPerPage", 10)));
        // My cloud-buy projects (by project status, all without one): each of my records with its project.
        s.route("app/cloudBuyInvest/myCloudBuyList", c -> {
            String status = c.param("projectStatusEnum");
            JsonArray mine = st.filter(st.list("cloudInvests"), "userPhone", c.requireUser().get("phoneNo").getAsString());
            JsonArray out = new JsonArray();
            for (JsonElement e : st.filter(mine, "projectStatus", status == null || status.isEmpty() ? null : status)) {
                out.add(investRecord(st, e.getAsJsonObject()));
            }
            return TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // One project's phase page: the project, the amounts of all its records and the user's record of this id.
        s.route("cloudBuy/store/proInvestInfo", c -> {
            JsonObject project = project(st, c.param("projectId"));
            double amount = 0;
            JsonObject invest = null;
            for (JsonElement e : st.filter(st.list("cloudInvests"), "projectId", c.param("projectId"))) {
                JsonObject record = investRecord(st, e.getAsJsonObject());
                amount += Double.parseDouble(record.get("totalMoney").getAsString());
                if (record.get("investId").getAsString().equals(c.param("investId"))
                        && e.getAsJsonObject().get("userPhone").getAsString().equals(c.requireUser().get("phoneNo").getAsString())) {
                    invest = record;
                }
            }
            JsonObject out = new JsonObject();
            out.add("cloudBuyProjectDTO", project);
            JsonObject statistics = new JsonObject();
            statistics.addProperty("amountSum", String.format("%.2f", amount));
            out.add("cloudBuyStatisticsDTO", statistics);
            if (invest != null) {
                JsonObject mine = new JsonObject();
                mine.add("investNum", invest.get("preSaleNum"));
                mine.add("investMoney", invest.get("totalMoney"));
                out.add("cloudBuyInvestDTO", mine);
            }
            return out;
        });
        // A cloud-buy project's page: the project with its presale numbers and its terms (crowdTerms).
        s.route("app/cloudBuy/cloudBuyDetail", c -> {
            JsonObject detail = project(st, c.param("projectId")).deepCopy();
            for (String list : new String[]{"crowdPrebuys", "crowdTerms"}) {
                JsonObject more = st.find(list, "projectId", c.param("projectId"));
                if (more != null) {
                    more.entrySet().forEach(e -> detail.add(e.getKey(), e.getValue()));
                }
            }
            JsonObject out = new JsonObject();
            out.add("recordList", detail);
            out.addProperty("usableNum", detail.has("leftNum") ? detail.get("leftNum").getAsInt() : 0);
            return out;
        });
        // Buying needs a real name: the user's safety record with a name, else 1028.
        s.route("app/safety/checkUserPerson", c -> {
            c.requireUser();
            JsonObject safety = WalletRoutes.safety(c, false);
            if (safety == null || !safety.has("name") || safety.get("name").getAsString().isEmpty()) {
                throw new ApiError("1028", "请先实名认证");
            }
            return true;
        });
        // Buying shares with the balance: the trade password signed with the session's key, the
        // shares left and the balance checked; the shares become the user's record.
        s.route("app/cloudBuy/invest", c -> {
            JsonObject user = c.requireUser();
            JsonObject safety = WalletRoutes.safety(c, false);
            String sign = safety == null || !safety.has("tradePwdMd5") ? null
                    : State.md5("cloud_buy_invest" + safety.get("tradePwdMd5").getAsString() + c.param("privateKey"));
            if (sign == null || !sign.equalsIgnoreCase(c.param("tradeSign"))) {
                throw new ApiError("E10001", "交易密码错误");
            }
            JsonObject prebuy = st.find("crowdPrebuys", "projectId", project(st, c.param("projectId")).get("projectId").getAsString());
            int num = c.intParam("investNum", 0);
            if (num <= 0 || prebuy == null || prebuy.get("leftNum").getAsInt() < num) {
                throw new ApiError("101", "剩余份数不足");
            }
            double money = num * Double.parseDouble(prebuy.get("preSalePrice").getAsString());
            if (user.get("usableSum").getAsDouble() < money) {
                throw new ApiError("E20001", "余额不足");
            }
            user.addProperty("usableSum", user.get("usableSum").getAsDouble() - money);
            prebuy.addProperty("leftNum", prebuy.get("leftNum").getAsInt() - num);
            JsonObject invest = new JsonObject();
            invest.addProperty("id", "ci" + (st.list("cloudInvests").size() + 1));
            invest.add("userPhone", user.get("phoneNo"));
            invest.add("projectId", prebuy.get("projectId"));
            invest.add("projectStatus", prebuy.get("statusEnum"));
            invest.addProperty("investNum", num);
            invest.addProperty("investMoney", String.format("%.2f", money));
            st.list("cloudInvests").add(invest);
            return invest;
        });
    }

    /** One of the user's cloud-buy records as the app lists it: the record's numbers and its project's. */
    static JsonObject investRecord(State st, JsonObject invest) {
        JsonObject project = project(st, invest.get("projectId").getAsString());
        int num = invest.has("investNum") ? invest.get("investNum").getAsInt() : 1;
        double price = Double.parseDouble(project.has("preSalePrice") ? project.get("preSalePrice").getAsString()
                : project.get("smallestFlowUnit").getAsString());
        JsonObject out = new JsonObject();
        out.add("investId", invest.get("id"));
        out.add("projectId", project.get("projectId"));
        out.add("projectName", project.get("projectName"));
        out.add("statusEnum", invest.get("projectStatus"));
        out.addProperty("cloudBuyProjectType", "CLOUD_BUY_PRO");
        out.addProperty("preSaleNum", String.valueOf(num));
        out.addProperty("preSalePrice", String.format("%.2f", price));
        out.addProperty("totalMoney", String.format("%.2f", price * num));
        out.add("cloudBuyTime", invest.has("investTime") ? invest.get("investTime") : null);
        return out;
    }

    /** The project of this id, or the app's "no such project" error. */
    static JsonObject project(State st, String projectId) {
        JsonObject project = projectId == null ? null : st.find("crowdProjects", "projectId", projectId);
        if (project == null) {
            throw new ApiError("101", "项目不存在");
        }
        return project;
    }
}
