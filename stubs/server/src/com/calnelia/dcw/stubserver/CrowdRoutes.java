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
    }
}
