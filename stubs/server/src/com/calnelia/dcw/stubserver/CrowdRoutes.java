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
            return TabRoutes.pageBean(withPresales(st, projects), c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // Cloud-buy projects by status (all of them without one), paged.
        s.route("app/cloudBuy/cloudBuyList", c -> TabRoutes.pageBean(withPresales(st,
                st.filter(st.filter(st.list("crowdProjects"), "isCloudBuy", "1"), "statusEnum", c.param("statusEnum"))),
                c.intParam("pageNum", 1), c.intParam("numPerPage", 10)));
        // The classic crowd-funding projects (classicProjects, see LandlordRoutes) by status (all without one).
        s.route("app/project/queryProjectList", c -> {
            String status = c.param("borrowStatus");
            return TabRoutes.pageBean(st.filter(st.list("classicProjects"), "borrowStatus", status == null || status.isEmpty() ? null : status),
                    c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // My crowd-funding shares (classicInvests) by the state of their project: "1" waiting for the
        // return (4, 5), "2" returned (6), "3" failed (7), any other all; each due its deadline
        // months after the project's end.
        s.route("app/project/myProjectInvest", c -> {
            String wanted = "1".equals(c.param("status")) ? "45" : "2".equals(c.param("status")) ? "6" : "3".equals(c.param("status")) ? "7" : null;
            JsonArray out = new JsonArray();
            for (JsonElement e : st.filter(st.list("classicInvests"), "userPhone", c.requireUser().get("phoneNo").getAsString())) {
                JsonObject invest = e.getAsJsonObject();
                JsonObject project = LandlordRoutes.classic(st, invest.get("projectId").getAsString());
                if (wanted == null || wanted.contains(project.get("borrowStatus").getAsString())) {
                    out.add(classicInvest(st, invest));
                }
            }
            return TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // One of my crowd-funding shares with the returns chosen in its order.
        s.route("app/project/investDetail", c -> {
            JsonObject invest = st.find("classicInvests", "id", c.param("investId"));
            if (invest == null || !invest.get("userPhone").equals(c.requireUser().get("phoneNo"))) {
                throw new ApiError("101", "预购记录不存在");
            }
            JsonObject out = classicInvest(st, invest);
            JsonObject order = invest.has("order") ? invest.getAsJsonObject("order") : new JsonObject();
            for (String key : new String[]{"cashNumber", "entityNumber"}) {
                out.addProperty(key, order.has(key) ? order.get(key).getAsInt() : 0);
            }
            return out;
        });
        // The projects whose name holds the text searched: the farm projects and the cloud-buy ones apart.
        s.route("app/search/project", c -> {
            JsonArray farm = new JsonArray();
            JsonArray cloud = new JsonArray();
            for (JsonElement e : st.list("crowdProjects")) {
                JsonObject project = e.getAsJsonObject();
                if (c.param("content") != null && project.get("projectName").getAsString().contains(c.param("content"))) {
                    (project.get("isCloudBuy").getAsInt() == 1 ? cloud : farm).add(withPresale(st, project));
                }
            }
            JsonObject out = new JsonObject();
            out.add("projectList", farm);
            out.add("cloudBuyProjectList", cloud);
            return out;
        });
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
        // My cloud-buy calendar: each of my records whose project has a buy-back plan (crowdTerms),
        // on its planned buy-back day with the money it brings back.
        s.route("app/cloudBuyInvest/repayCalendar", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.filter(st.list("cloudInvests"), "userPhone", c.requireUser().get("phoneNo").getAsString())) {
                JsonObject record = investRecord(st, e.getAsJsonObject());
                JsonObject term = st.find("crowdTerms", "projectId", record.get("projectId").getAsString());
                if (term != null && term.has("planRepoTime")) {
                    JsonObject day = new JsonObject();
                    day.add("investId", record.get("investId"));
                    day.add("projectId", record.get("projectId"));
                    day.add("projectName", record.get("projectName"));
                    day.add("borrowStatus", record.get("statusEnum"));
                    day.add("predictRepayTime", term.get("planRepoTime"));
                    day.add("totalMoney", record.get("totalMoney"));
                    day.addProperty("repayMoney", String.format("%.2f", Double.parseDouble(term.get("planRepoPrice").getAsString())
                            * Integer.parseInt(record.get("preSaleNum").getAsString())));
                    out.add(day);
                }
            }
            return out;
        });
        // My presale of one cloud-buy project: the project, its terms, my shares and money, each buy.
        s.route("app/cloudBuyInvest/proInvestInfo", c -> {
            JsonObject project = project(st, c.param("projectId"));
            JsonObject term = st.find("crowdTerms", "projectId", c.param("projectId"));
            JsonObject out = new JsonObject();
            JsonArray buys = new JsonArray();
            int num = 0;
            double money = 0;
            for (JsonElement e : st.filter(st.filter(st.list("cloudInvests"), "projectId", c.param("projectId")),
                    "userPhone", c.requireUser().get("phoneNo").getAsString())) {
                JsonObject record = investRecord(st, e.getAsJsonObject());
                num += Integer.parseInt(record.get("preSaleNum").getAsString());
                money += Double.parseDouble(record.get("totalMoney").getAsString());
                out.add("status", record.get("statusEnum"));
                out.add("preSalePrice", record.get("preSalePrice"));
                JsonObject buy = new JsonObject();
                buy.add("investTime", e.getAsJsonObject().get("createTime"));
                buy.add("preSaleNum", record.get("preSaleNum"));
                buy.add("totalMoney", record.get("totalMoney"));
                buy.add("qiniuContractUrl", e.getAsJsonObject().get("qiniuContractUrl"));
                buys.add(buy);
            }
            if (buys.size() == 0) {
                throw new ApiError("101", "未预购该项目");
            }
            out.add("projectName", project.get("projectName"));
            out.add("coverImage", project.get("imgPath"));
            out.add("preSaleSpec", term == null ? null : term.get("preSaleSpec"));
            out.add("planRepoTime", term == null ? null : term.get("planRepoTime"));
            out.addProperty("investNum", num);
            out.addProperty("investMoney", money);
            out.add("cloudBuyInvestDTOList", buys);
            return out;
        });
        // One project's phase page: the project with its terms and the user's gifts of it (as its page shows
        // them), the amounts of all its records and the user's record of this id, with its self-sale
        // shares (entityNum): those picked up of them and, while some are, those left to pick up.
        s.route("cloudBuy/store/proInvestInfo", c -> {
            JsonObject project = detail(st, c.requireUser(), c.param("projectId"));
            double amount = 0;
            JsonObject invest = null;
            JsonObject own = null;
            for (JsonElement e : st.filter(st.list("cloudInvests"), "projectId", c.param("projectId"))) {
                JsonObject record = investRecord(st, e.getAsJsonObject());
                amount += Double.parseDouble(record.get("totalMoney").getAsString());
                if (record.get("investId").getAsString().equals(c.param("investId"))
                        && e.getAsJsonObject().get("userPhone").getAsString().equals(c.requireUser().get("phoneNo").getAsString())) {
                    invest = record;
                    own = e.getAsJsonObject();
                }
            }
            JsonObject out = new JsonObject();
            out.add("cloudBuyProjectDTO", project);
            if (project.has("giftNum")) {
                out.add("cloudBuyGiftDTO", project);
            }
            JsonObject statistics = new JsonObject();
            statistics.addProperty("amountSum", String.format("%.2f", amount));
            out.add("cloudBuyStatisticsDTO", statistics);
            if (invest != null) {
                // The project takes its record's type: the app opens a record's page only for a
                // CLOUD_BUY_PRO record and only then names the record in its pickup (selfSale).
                project.add("cloudBuyProjectType", invest.get("cloudBuyProjectType"));
                JsonObject mine = new JsonObject();
                mine.add("investNum", invest.get("preSaleNum"));
                mine.add("investMoney", invest.get("totalMoney"));
                int self = own.has("selfSaleNum") ? own.get("selfSaleNum").getAsInt() : 0;
                mine.addProperty("entityNum", String.valueOf(self));
                JsonObject buy = new JsonObject();
                buy.add("investId", invest.get("investId"));
                buy.add("preSaleNum", invest.get("preSaleNum"));
                buy.addProperty("preEntitySaleNum", String.valueOf(self));
                buy.add("totalMoney", invest.get("totalMoney"));
                buy.add("investTime", own.get("createTime"));
                JsonArray buys = new JsonArray();
                buys.add(buy);
                mine.add("cloudBuyInvestDTOList", buys);
                out.add("cloudBuyInvestDTO", mine);
                JsonObject entity = new JsonObject();
                int left = selfSaleLeft(st, own);
                entity.addProperty("preSum", String.valueOf(self));
                entity.addProperty("entitySum", String.valueOf(self - left));
                if (left > 0) {
                    entity.addProperty("leftSum", String.valueOf(left));
                }
                out.add("cloudBuyInvestEntityDTO", entity);
            }
            return out;
        });
        // My pickups (list "pickups", see LandlordRoutes), of a project and a status when given; one
        // not yet sent waits for delivery.
        s.route("cloudBuy/store/entity/receive/page", c -> {
            String projectId = c.param("projectId");
            String status = c.param("status");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.filter(st.list("pickups"), "userPhone", c.requireUser().get("phoneNo").getAsString())) {
                JsonObject row = pickupRecord(st, e.getAsJsonObject());
                if ((projectId == null || projectId.isEmpty() || projectId.equals(e.getAsJsonObject().get("projectId").getAsString()))
                        && (status == null || status.isEmpty() || status.equals(row.get("status").getAsString()))) {
                    out.add(row);
                }
            }
            return TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // One of my pickups (busId and busType as listed) with the parcels it was sent in.
        s.route("cloudBuy/store/entity/receive/detail", c -> {
            for (JsonElement e : st.filter(st.list("pickups"), "userPhone", c.requireUser().get("phoneNo").getAsString())) {
                JsonObject row = pickupRecord(st, e.getAsJsonObject());
                if (row.get("busId").getAsString().equals(c.param("busId")) && row.get("busType").getAsString().equals(c.param("busType"))) {
                    JsonObject out = new JsonObject();
                    out.add("cloudEntityReceiveDTO", row);
                    out.add("logisticsRelationDTOList", e.getAsJsonObject().get("logistics"));
                    return out;
                }
            }
            throw new ApiError("101", "提货记录不存在");
        });
        // Confirming the receipt of a delivered pickup of goods or of gifts: it becomes SUCCESS.
        s.route("app/cloudBuyEntity/confirmReceipt", c -> confirmReceipt(c, "ENTITY"));
        s.route("app/cloudBuyGift/confirmReceipt", c -> confirmReceipt(c, "GIFT"));
        // A cloud-buy project's page: the project with its presale numbers and its terms (crowdTerms),
        // its presale agreement (the terms' contractRichText) beside it.
        s.route("app/cloudBuy/cloudBuyDetail", c -> {
            JsonObject detail = detail(st, c.user(), c.param("projectId"));
            JsonObject out = new JsonObject();
            out.add("recordList", detail);
            out.add("contractRichText", detail.get("contractRichText"));
            out.addProperty("usableNum", detail.has("leftNum") ? detail.get("leftNum").getAsInt() : 0);
            return out;
        });
        // A cloud-buy project's records (预购记录), the latest first, each with its buyer's phone
        // masked, its shares and the money paid (as the user's lists count it), paged.
        s.route("app/cloudBuy/investPage", c -> {
            JsonArray records = st.filter(st.list("cloudInvests"), "projectId", project(st, c.param("projectId")).get("projectId").getAsString());
            JsonArray out = new JsonArray();
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject invest = records.get(i).getAsJsonObject();
                JsonObject record = investRecord(st, invest);
                String phone = invest.get("userPhone").getAsString();
                JsonObject row = new JsonObject();
                row.add("id", record.get("investId"));
                row.add("projectId", record.get("projectId"));
                row.add("projectName", record.get("projectName"));
                row.add("statusEnum", record.get("statusEnum"));
                row.addProperty("randomName", phone.substring(0, 3) + "****" + phone.substring(7));
                row.addProperty("preSaleNum", record.get("preSaleNum").getAsInt());
                row.addProperty("totalMoney", record.get("totalMoney").getAsDouble());
                row.add("createTime", invest.get("createTime"));
                out.add(row);
            }
            return TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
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
            user.addProperty("accountSum", user.get("accountSum").getAsDouble() - money);
            WalletRoutes.log(c, "SHOPPING", "1", money, 0, prebuy.get("projectName").getAsString());
            prebuy.addProperty("leftNum", prebuy.get("leftNum").getAsInt() - num);
            JsonObject invest = new JsonObject();
            invest.addProperty("id", "ci" + (st.list("cloudInvests").size() + 1));
            invest.add("userPhone", user.get("phoneNo"));
            invest.add("projectId", prebuy.get("projectId"));
            invest.add("projectStatus", prebuy.get("statusEnum"));
            invest.addProperty("investNum", num);
            invest.addProperty("investMoney", String.format("%.2f", money));
            invest.addProperty("createTime", System.currentTimeMillis());
            st.list("cloudInvests").add(invest);
            return invest;
        });
    }

    /** A copy of the project with its presale numbers (crowdPrebuys) and its terms (crowdTerms), as its page and the lists show it. */
    static JsonObject withPresale(State st, JsonObject project) {
        JsonObject out = project.deepCopy();
        for (String list : new String[]{"crowdPrebuys", "crowdTerms"}) {
            JsonObject more = st.find(list, "projectId", project.get("projectId").getAsString());
            if (more != null) {
                more.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
            }
        }
        return out;
    }

    /** A cloud-buy project as its page shows it (withPresale), its gift rule with the user's gifts and money so far in it. */
    static JsonObject detail(State st, JsonObject user, String projectId) {
        JsonObject detail = withPresale(st, project(st, projectId));
        if (detail.has("giftType") && user != null) {
            detail.addProperty("giftNum", giftsHad(st, user.get("phoneNo").getAsString(), detail.get("projectId").getAsString()));
            detail.addProperty("userInvestMoney", invested(st, user.get("phoneNo").getAsString(), detail.get("projectId").getAsString()));
        }
        return detail;
    }

    /** Each of the projects with its presale numbers and terms (withPresale). */
    static JsonArray withPresales(State st, JsonArray projects) {
        JsonArray out = new JsonArray();
        projects.forEach(e -> out.add(withPresale(st, e.getAsJsonObject())));
        return out;
    }

    /** The price of one share of a project, as its buy page shows it: its presale's price, else its own presale price, else its share price. */
    static double presalePrice(State st, JsonObject project) {
        JsonObject prebuy = st.find("crowdPrebuys", "projectId", project.get("projectId").getAsString());
        JsonObject priced = prebuy != null ? prebuy : project;
        return Double.parseDouble(priced.has("preSalePrice") ? priced.get("preSalePrice").getAsString()
                : priced.get("smallestFlowUnit").getAsString());
    }

    /** The gifts the user has had of a project's purchases (their "cloudGiftRecords"). */
    static int giftsHad(State st, String phone, String projectId) {
        int had = 0;
        for (JsonElement e : st.filter(st.filter(st.list("cloudGiftRecords"), "userPhone", phone), "projectId", projectId)) {
            had += e.getAsJsonObject().get("giftNum").getAsInt();
        }
        return had;
    }

    /** The money the user has paid for a project's shares. */
    static double invested(State st, String phone, String projectId) {
        double money = 0;
        for (JsonElement e : st.filter(st.filter(st.list("cloudInvests"), "userPhone", phone), "projectId", projectId)) {
            money += paid(st, e.getAsJsonObject());
        }
        return money;
    }

    /** The money of a cloud-buy record: what was paid, else its shares at its project's presale price. */
    static double paid(State st, JsonObject invest) {
        int num = invest.has("investNum") ? invest.get("investNum").getAsInt() : 1;
        return invest.has("investMoney") ? invest.get("investMoney").getAsDouble()
                : num * presalePrice(st, project(st, invest.get("projectId").getAsString()));
    }

    /**
     * One of the user's cloud-buy records as the app lists it: the record's numbers and its project's,
     * its money what was paid (else its shares at the presale price), its month, day and the planned buy-back day.
     */
    static JsonObject investRecord(State st, JsonObject invest) {
        JsonObject project = project(st, invest.get("projectId").getAsString());
        JsonObject term = st.find("crowdTerms", "projectId", project.get("projectId").getAsString());
        int num = invest.has("investNum") ? invest.get("investNum").getAsInt() : 1;
        double price = presalePrice(st, project);
        JsonObject out = new JsonObject();
        out.add("investId", invest.get("id"));
        out.add("projectId", project.get("projectId"));
        out.add("projectName", project.get("projectName"));
        out.add("statusEnum", invest.get("projectStatus"));
        out.addProperty("cloudBuyProjectType", "CLOUD_BUY_PRO");
        out.addProperty("preSaleNum", String.valueOf(num));
        out.addProperty("preSalePrice", String.format("%.2f", price));
        out.addProperty("totalMoney", String.format("%.2f", paid(st, invest)));
        if (invest.has("createTime")) {
            java.util.Date time = new java.util.Date(invest.get("createTime").getAsLong());
            out.addProperty("dateTips", new java.text.SimpleDateFormat("yyyy年M月").format(time));
            out.addProperty("cloudBuyTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(time));
        }
        if (term != null && term.has("planRepoTime")) {
            out.addProperty("planRepoTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(term.get("planRepoTime").getAsLong())));
        }
        JsonObject entity = st.find("cloudEntityPays", "investId", invest.get("id").getAsString());
        out.add("entityPayNoId", entity == null ? null : entity.get("entityPayNoId"));
        return out;
    }

    /** The user's record of the request's project with self-sale shares to pick up: the one of its investId, else the first with some left. */
    static JsonObject selfSale(Call c) {
        for (JsonElement e : c.state.filter(c.state.filter(c.state.list("cloudInvests"), "projectId", c.param("projectId")),
                "userPhone", c.requireUser().get("phoneNo").getAsString())) {
            JsonObject invest = e.getAsJsonObject();
            if (c.param("investId") == null ? selfSaleLeft(c.state, invest) > 0 : invest.get("id").getAsString().equals(c.param("investId"))) {
                return invest;
            }
        }
        return null;
    }

    /** The self-sale shares of a cloud-buy record not yet picked up (its pickups of goods, busId the record's id). */
    static int selfSaleLeft(State st, JsonObject invest) {
        int left = invest.has("selfSaleNum") ? invest.get("selfSaleNum").getAsInt() : 0;
        for (JsonElement e : st.filter(st.filter(st.list("pickups"), "busId", invest.get("id").getAsString()), "busType", "CLOUD_BUY_ENTITY")) {
            left -= e.getAsJsonObject().get("receiveNum").getAsInt();
        }
        return left;
    }

    /** One of my pickups as the app lists it: ENTITY or GIFT, its goods, address and status. */
    static JsonObject pickupRecord(State st, JsonObject pickup) {
        JsonObject address = st.find("addresses", "id", pickup.get("addressId").getAsString());
        JsonObject project = st.find("crowdProjects", "projectId", pickup.get("projectId").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("orderNo", "PU" + pickup.get("id").getAsString());
        out.add("busId", pickup.get("busId"));
        out.addProperty("busType", pickup.get("busType").getAsString().contains("GIFT") ? "GIFT" : "ENTITY");
        out.add("projectName", pickup.has("commodityName") ? pickup.get("commodityName") : project.get("projectName"));
        out.add("coverImage", project == null ? null : project.get("imgPath"));
        out.add("entityNum", pickup.get("receiveNum"));
        out.add("receiveName", address == null ? null : address.get("userName"));
        out.add("receivePhone", address == null ? null : address.get("phone"));
        out.add("address", pickup.get("address"));
        out.add("receiveTime", pickup.get("createTime"));
        out.addProperty("status", pickup.has("status") ? pickup.get("status").getAsString() : "WAIT_DELIVERY");
        return out;
    }

    /** My delivered pickup of this busId and type received: SUCCESS; any other, the app's error. */
    static Object confirmReceipt(Call c, String busType) {
        for (JsonElement e : c.state.filter(c.state.list("pickups"), "userPhone", c.requireUser().get("phoneNo").getAsString())) {
            JsonObject pickup = e.getAsJsonObject();
            JsonObject row = pickupRecord(c.state, pickup);
            if (row.get("busId").getAsString().equals(c.param("busId")) && busType.equals(row.get("busType").getAsString())
                    && "DELIVERED".equals(row.get("status").getAsString())) {
                pickup.addProperty("status", "SUCCESS");
                return null;
            }
        }
        throw new ApiError("101", "提货记录不存在");
    }

    /** The project of this id, or the app's "no such project" error. */
    static JsonObject project(State st, String projectId) {
        JsonObject project = projectId == null ? null : st.find("crowdProjects", "projectId", projectId);
        if (project == null) {
            throw new ApiError("101", "项目不存在");
        }
        return project;
    }

    /** One of my crowd-funding shares with its project, due its deadline months after the project's end. */
    static JsonObject classicInvest(State st, JsonObject invest) {
        JsonObject project = LandlordRoutes.classic(st, invest.get("projectId").getAsString());
        JsonObject row = new JsonObject();
        for (String key : new String[]{"projectId", "projectName", "imgPath", "borrowStatus", "deadline", "annualRate",
                "smallestFlowUnit", "isLandTurnAround", "transferUnit"}) {
            row.add(key, project.get(key));
        }
        java.util.Calendar due = java.util.Calendar.getInstance();
        due.setTimeInMillis(project.get("endTime").getAsLong());
        due.add(java.util.Calendar.MONTH, project.get("deadline").getAsInt());
        row.addProperty("repayDate", due.getTimeInMillis());
        row.addProperty("investId", invest.get("id").getAsString());
        row.add("totalNumber", invest.get("shares"));
        row.addProperty("totalMoney", (int) invest.get("money").getAsDouble());
        row.add("createTime", invest.get("createTime"));
        return row;
    }
}
