/*
 * Supplies one row to a vlayout DelegateAdapter. That row is a ViewPager with one
 * RecommendRecipeFragment page per entry in videos. setFoodShowBean swaps in a new list and calls
 * notifyDataSetChanged, which leads to onBindViewHolder and then bindViewPager. The pages are
 * rebuilt only when the pager has no adapter yet, or when its tag no longer refers to the current
 * list object. Touches on the card container are passed on to the pager, so a swipe anywhere on
 * the card moves the pages.
 */
package com.calnelia.dcw.view.main.video.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.fresh.home.month.ScalePageTransformer;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.framework.utils.SysUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RecommendRecipeAdapter2 extends DelegateAdapter.Adapter {

    /**
     * Returned unchanged by onCreateLayoutHelper, so the caller decides how this section is laid
     * out.
     */
    LayoutHelper layoutHelper;
    /**
     * Its activity provides the inflater context, the dp conversion and the support
     * FragmentManager that hosts the pages, so it must be attached whenever holders are created or
     * bound.
     */
    Fragment fragment;

    public class ViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.recommend_view_pager)
        ViewPager viewPager;

        @BindView(R.id.card_container)
        RelativeLayout rlContainer;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public RecommendRecipeAdapter2(LayoutHelper layoutHelper, Fragment fragment) {
        this.layoutHelper = layoutHelper;
        this.fragment = fragment;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Only ever replaced as a whole and never changed in place; bindViewPager compares this
     * reference with the pager tag to decide whether to rebuild.
     */
    private List<ShortVideoDTOEntity> videos = new ArrayList<>();


    /**
     * viewType is ignored; inflation uses attachToRoot false because the RecyclerView attaches the
     * item itself.
     */
    public ViewHolder createRecipeHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(
                R.layout.item_recommend_recipe2, parent, false));
    }

    public void bindViewPager(final ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            if (holder.itemView instanceof ViewPager) {
                final ViewPager viewPager = (ViewPager) holder.itemView;
            }

            // A layout without the optional pager gets no touch forwarding and no pages.
            if (holder.viewPager==null) {
                return;
            }

            // Whatever the pager's onTouchEvent returns becomes the container's answer to whether
            // it consumed the touch.
            holder.rlContainer.setOnTouchListener((v, event) -> {
                return dispatchTouch(holder,v, event);
            });



            holder.viewPager.setPageTransformer(true, new ScalePageTransformer());
            // The 15dp gap is converted to pixels for the current screen density.
            holder.viewPager.setPageMargin(SysUtils.dip2px(fragment.getActivity(), 15));


            // The page fragments are built from videos on the first bind of a holder and again
            // whenever videos has been replaced. Other binds only call notifyDataSetChanged on the
            // existing adapter and do not rebuild the fragment list.
            if (holder.viewPager.getAdapter() == null
                    || holder.viewPager.getTag(R.id.recommend_view_pager) != videos) {



                ArrayList<Fragment> list = new ArrayList<>();

                for (int index = 0; index < videos.size(); index++) {
                    RecommendRecipeFragment recipeFragment = new RecommendRecipeFragment();
                    Bundle bundle = new Bundle();
                    // Every page receives the whole list plus its own index, because the page
                    // later hands the full list to the player. For example, three videos give
                    // three fragments with identical JSON and indexes 0, 1 and 2.
                    bundle.putString("gson", new Gson().toJson(videos));
                    bundle.putInt("index", index);
                    recipeFragment.setArguments(bundle);
                    list.add(recipeFragment);
                }

                TabFragmentAdapter3 adapter = new TabFragmentAdapter3(fragment.getActivity().getSupportFragmentManager(), list);
                holder.viewPager.setAdapter(adapter);
                // The list reference is stored under the pager's id so the next bind can compare
                // it by identity.
                holder.viewPager.setTag(R.id.recommend_view_pager, videos);
            } else {
                holder.viewPager.getAdapter().notifyDataSetChanged();
            }

        }

    }

    /**
     * Forwards the container's touch events to the pager and returns the pager's result.
     */
    private static boolean dispatchTouch(ViewHolder holder,View v, MotionEvent event) {
        return holder.viewPager.onTouchEvent(event);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewPager((ViewHolder) holder, position);

    }

    /**
     * A null bean or a null list keeps the current pages and skips the refresh. Assigning the
     * bean's list gives a new reference, which makes the next bind rebuild the pages.
     */
    public void setFoodShowBean(NewHomeRecommendDetailBean.FoodShowVideoDictBean bean) {
        if (bean == null || bean.foodShowVideoDTOList == null) {
            return;
        }
        this.videos = bean.foodShowVideoDTOList;

        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        // The section always has one row; with an empty list the pager gets an adapter with no
        // pages.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row in this section has the same constant type, which differs from the 4 used by
        // RecommendVideoAdapter.
        return 6;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecipeHolder(parent, viewType);
    }
}
