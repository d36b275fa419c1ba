package com.calnelia.dcw.food;

import android.app.Activity;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.host.HostRunner;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.points.Points;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** L2: a recipe (opened by its route, as a food video's link does): its ingredients' goods; following its author; buying its ingredients opens their goods. */
@RunWith(HostRunner.class)
public class RecipeTest {

    @Test
    public void ingredientsAndFollow() {
        Activity recipe = Food.open("/main/food/detail/RecipeDetailFragment", "videoId", "fv1");
        assertTrue(Phone.describe(recipe), Phone.shows(recipe, "红烧肉家常做法"));
        // Its two ingredients' goods, to buy together.
        assertTrue(Phone.describe(recipe), Phone.shows(recipe, "立即购买食材2件"));
        // The ingredients and the steps, in their lists on the page.
        assertTrue(Phone.describe(recipe), Phone.shows(recipe, "农家冰糖") && Phone.shows(recipe, "冰糖炒色后下肉翻炒"));
        TextView follow = recipe.findViewById(R.id.tv_attention);
        assertTrue(Phone.until(() -> "关注".equals(follow.getText().toString()), 5000));
        Phone.tap(follow);
        assertTrue(Phone.until(() -> "已关注".equals(follow.getText().toString()), 5000));
        boolean follows = false;
        for (JsonElement u : Phone.data().getAsJsonArray("videoUsers")) {
            if ("u1".equals(u.getAsJsonObject().get("userId").getAsString())) {
                follows = u.getAsJsonObject().getAsJsonArray("follows").contains(new com.google.gson.JsonPrimitive("u3"));
            }
        }
        assertTrue(follows);
        // Its 分享 offers the recipe's share, named by its video's title.
        Phone.tap(recipe.findViewById(R.id.toolbar_image));
        assertEquals("红烧肉家常做法", com.calnelia.dcw.web.Web.shareChoice(recipe));
        // Buying the ingredients opens the first one's goods.
        Phone.tap(recipe, "立即购买食材2件");
        Activity goods = Phone.next(5000);
        assertTrue(Phone.describe(recipe), goods != null && Phone.shows(goods, "黑猪五花肉"));
    }
}
