/*
 * Renders search results as a mixed list of title rows and seven kinds of item rows. Each item row
 * is bound from the bean slot that matches its view type. The constructor maps view types 0 to 7
 * onto four layouts. bindItem fills the shared image, name and description views for each type and
 * attaches a click handler that routes to a detail screen through ARouter. getStatusText supplies
 * the description for type 1 rows, and navigateToCategory opens a category screen chosen by a
 * section title.
 */
package com.calnelia.dcw.view.main.search;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.WebStringBean;
import com.calnelia.dcw.bean.search.SearchResult;
import com.calnelia.dcw.bean.search.SearchResultEntity;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class SearchAdapter extends BaseMultiItemQuickAdapter<SearchResultEntity, BaseViewHolder> {
    /**
     * Host fragment. It is the context for every image load, and navigateToCategory uses it to
     * finish its activity.
     */
    private Fragment fragment;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchResultEntity searchResultEntity) {
        // The library calls this for each bound row. All binding lives in bindItem, so the row's
        // view type alone decides the branch.
        bindItem(baseViewHolder, searchResultEntity);
    }

    public SearchAdapter(Fragment fragment) {
        // Starts with no data. Rows arrive later through setNewData from the owning fragment.
        super(null);
        this.fragment = fragment;
        // Each type registered here must match the type the fragment gives to SearchResultEntity.
        // Types 1, 3, 4, 5 and 7 share one layout and differ only in what bindItem writes into it.
        addItemType(0, R.layout.item_search_title);
        addItemType(1, R.layout.item_search_crowd);
        addItemType(2, R.layout.item_search_select);
        addItemType(3, R.layout.item_search_crowd);
        addItemType(4, R.layout.item_search_crowd);
        addItemType(5, R.layout.item_search_crowd);
        addItemType(6, R.layout.item_search_framer);
        addItemType(7, R.layout.item_search_crowd);
    }

    /**
     * Branches on the view type and reads only the bean field for that type, so an entity of type
     * N must carry a non-null typeN bean or that branch throws NullPointerException. Types 1 to 7
     * set a new click listener on every bind. When a view is recycled, this replaces the listener
     * from its previous entity, so the handler captures the entity now shown.
     */
    protected void bindItem(final BaseViewHolder innerViewHolder, final SearchResultEntity entity) {
        if (innerViewHolder.getItemViewType() == 0) {
            // A section header sets only its title text; it gets no image and no click handler.
            innerViewHolder.setText(R.id.title, entity.title);
        } else if (innerViewHolder.getItemViewType() == 1) {
            GlideHelper.getInstance().loadImage(fragment, entity.type1Bean.imgPath, (ImageView) innerViewHolder.getView(R.id.image), R.drawable.bg_crowd);
            innerViewHolder.setText(R.id.name, entity.type1Bean.projectName);
            // The description comes from the status mapping, so it is empty for statuses other
            // than 3 to 6.
            innerViewHolder.setText(R.id.desc, getStatusText(entity.type1Bean));
            innerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/crowd/CrowdDetailActivity")
                            .greenChannel()
                            .withInt("id", entity.type1Bean.projectId)
                            .navigation();
                }
            });
        } else if (innerViewHolder.getItemViewType() == 2) {
            GlideHelper.getInstance().loadImage(fragment, entity.type2Bean.commodityImg, (ImageView) innerViewHolder.getView(R.id.image), R.drawable.bg_crowd);
            innerViewHolder.setText(R.id.name, entity.type2Bean.commodityName);
            innerViewHolder.setText(R.id.desc, "￥" + SysUtils.getTwoPoint(entity.type2Bean.price));
            innerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // buyMainId is passed as a string through SysUtils.goToString, while the type
                    // 4 route below passes its buyMainId as an int.
                    ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                            .withString("buyMainId", SysUtils.goToString(entity.type2Bean.buyMainId))
                            .greenChannel()
                            .navigation();
                }
            });
        } else if (innerViewHolder.getItemViewType() == 3) {
            GlideHelper.getInstance().loadImage(fragment, entity.type3Bean.commodityImg, (ImageView) innerViewHolder.getView(R.id.image), R.drawable.bg_crowd);
            innerViewHolder.setText(R.id.name, entity.type3Bean.commodityName);
            // Type 2 and type 3 rows show the price the same way, with the currency sign before
            // SysUtils.getTwoPoint, but their click targets differ.
            innerViewHolder.setText(R.id.desc, "￥" + SysUtils.getTwoPoint(entity.type3Bean.price));
            innerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click ignores the item itself. Every type 3 row opens the same list
                    // fragment that navigateToCategory opens for its first title.
                    ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/LandlordListFragment")
                            .greenChannel()
                            .navigation();
                }
            });
        } else if (innerViewHolder.getItemViewType() == 4) {
            GlideHelper.getInstance().loadImage(fragment, entity.type4Bean.projectHeadPicture, (ImageView) innerViewHolder.getView(R.id.image), R.drawable.bg_crowd);
            innerViewHolder.setText(R.id.name, entity.type4Bean.mainTitle);
            innerViewHolder.setText(R.id.desc, entity.type4Bean.subTitle);
            innerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fragment paths are opened by routing to the single-fragment activity with
                    // the path as the FRAGMENT_NAME extra.
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/strict/poverty/PovertyDetailFragment")
                            .withInt("buyMainId", Integer.valueOf(entity.type4Bean.buyMainId))
                            .greenChannel()
                            .navigation();
                }
            });
        } else if (innerViewHolder.getItemViewType() == 5) {
            GlideHelper.getInstance().loadImage(fragment, entity.type5Bean.img, (ImageView) innerViewHolder.getView(R.id.image), R.drawable.bg_crowd);
            innerViewHolder.setText(R.id.name, entity.type5Bean.name);
            innerViewHolder.setText(R.id.desc, entity.type5Bean.description);
            innerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page URL joins the server base and the VR detail path, then appends the
                    // id as a query parameter, so for id 42 it ends in "?id=42". The id is also
                    // sent as its own int extra, together with a share type string.
                    ARouter.getInstance().build("/core/WebActivity")
                            .withString("url", String.format("%s%s", AppConfig.HttpUrlConfig.server_url, AppConfig.HttpUrlConfig.queryVrDetail) + "?id=" + entity.type5Bean.id)
                            .withInt("id", entity.type5Bean.id)
                            .withString("type", "share_vrDetail")
                            .greenChannel()
                            .navigation();
                }
            });
        } else if (innerViewHolder.getItemViewType() == 6) {
            GlideHelper.getInstance().loadImage(fragment, entity.type6Bean.shopHeadImg, (ImageView) innerViewHolder.getView(R.id.image), R.drawable.bg_crowd);
            innerViewHolder.setText(R.id.name, entity.type6Bean.shopName);
            ((RatingBar) innerViewHolder.getView(R.id.star)).setRating(Integer.valueOf(entity.type6Bean.shopScore));
            innerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The farmer id goes as a string extra here, unlike the int ids used by types
                    // 1 and 5.
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/strict/farmer/detail/FarmerDetailFragment")
                            .withString("id", entity.type6Bean.id)
                            .greenChannel()
                            .navigation();
                }
            });
        } else if (innerViewHolder.getItemViewType() == 7) {
            GlideHelper.getInstance().loadImage(fragment, entity.type7Bean.headImgUrl, (ImageView) innerViewHolder.getView(R.id.image), R.drawable.bg_crowd);
            innerViewHolder.setText(R.id.name, entity.type7Bean.title);
            // The description shows the creation time formatted by DateHelper rather than text
            // from the bean.
            innerViewHolder.setText(R.id.desc, DateHelper.formatDetailTimeData(entity.type7Bean.createTime));
            // Click handling goes to openWebDetail, which builds the page payload from this same
            // bean.
            innerViewHolder.itemView.setOnClickListener(v -> openWebDetail(entity, v));
        }
    }

    /**
     * Copies the display fields of the type 7 bean into a serializable WebStringBean. It then
     * opens the web-string screen with the raw description as html, the video id, and the bean.
     * The WebStringBean id is taken from videoId.
     */
    private static void openWebDetail(SearchResultEntity entity, View v) {
        WebStringBean bean = new WebStringBean();
        bean.browse = entity.type7Bean.browse;
        bean.createTime = entity.type7Bean.createTime;
        bean.descriptionStr = entity.type7Bean.descriptionStr;
        bean.id = entity.type7Bean.videoId;
        bean.title = entity.type7Bean.title;
        bean.userName = entity.type7Bean.userName;
        ARouter.getInstance().build("/view/web/WebStringActivity")
                .withString("html", entity.type7Bean.descriptionStr)
                .withString("id", entity.type7Bean.videoId)
                .withSerializable("bean", bean)
                .greenChannel().navigation();
    }

    /**
     * Maps borrowStatus to the description text. Statuses "3" and "4" give the start time
     * formatted as year-month-day followed by a fixed suffix, "5" and "6" give fixed labels, and
     * anything else gives an empty string. Switching on a null status throws NullPointerException.
     */
    public String getStatusText(SearchResult.Type1Bean entity) {
        switch (entity.borrowStatus) {
            case "3":
            case "4":
                return DateHelper.formatDataToYMD(entity.startTime) + "上线";
            case "5":
                return "待回报";
            case "6":
                return "已回报";
            default:
                return "";
        }
    }

    /**
     * Routes a section title to its category screen. Titles are compared as exact strings, so an
     * unlisted title does nothing and a null title throws NullPointerException.
     */
    public void navigateToCategory(String title) {
        switch (title) {
            case "DC预售": {
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/LandlordListFragment")
                        .greenChannel()
                        .navigation();
                break;
            }
            case "农场主": {
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/farmer/FarmerListFragment")
                        .greenChannel()
                        .navigation();
                break;
            }
            case "严选商品": {
                // This route skips greenChannel, unlike the others. It then finishes the host
                // activity, which needs the fragment to be attached, or getActivity returns null
                // and the call throws.
                ARouter.getInstance().build("/core/HomeActivity").withInt("position",1).navigation();
                fragment.getActivity().finish();
                break;
            }
            case "VR视频": {
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/main/VrListFragment")
                        .greenChannel()
                        .navigation();
                break;
            }
            case "图文资讯": {
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/information/InformationPrefectureFragment")
                        .greenChannel()
                        .navigation();
                break;
            }
            // Both spellings of this title reach the same fragment.
            case "定制项目":
            case "订制项目": {
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/crowd/CrowdProjectFragment")
                        .greenChannel()
                        .navigation();
                break;
            }
            case "扶贫项目": {
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/poverty/PovertyZoneFragment")
                        .greenChannel()
                        .navigation();
                break;
            }
        }
    }
}
