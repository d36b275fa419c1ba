/*
 * Shows the anchor center's goods list as a lazily loaded fragment, with a search field in a
 * rounded box above a vertical RecyclerView. The view fields are filled by
 * LiveAuchorCenterGoodsFm_ViewBinding. initView reads the optional title_type argument and styles
 * the search box. It shows the search field only for type 1, then sets up the list's layout
 * manager and spacing. The screen has no toolbar and no immersion bar.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description:直播商品列表
 */
public class LiveAuchorCenterGoodsFm extends BaseLazyFragment {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    /**
     * Screen variant read from the arguments. It is 0 when there is no bundle or no key, and only
     * the value 1 makes the search field visible.
     */
    private int title_type;

    @BindView(R.id.layout_edit)
    FrameLayout mLayoutEdit;
    @BindView(R.id.edit_search)
    EditText mEditSearch;


    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_auchorcenter_goods;
    }


    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            title_type = getArguments().getInt("title_type", 0);

        }

        // Backs the search container with an ImageUtil drawable built from 22 passed through
        // SysUtils.dip2px and the color_F2F2F2 resource.
        mLayoutEdit.setBackground(ImageUtil.getGradientDrawable(SysUtils.dip2px(getContext(), 22), getResources().getColor(R.color.color_F2F2F2)));

        mEditSearch.setVisibility(title_type == 1 ? View.VISIBLE : View.GONE);

        initRecyclerView();

    }


    @Override
    protected void initData() {
        super.initData();


    }


    /**
     * 初始化recycler view
     */
    private void initRecyclerView() {

        // Nested scrolling is turned off so the list does not pass its scroll to an enclosing
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Two decorations stack here. SpaceItemDecoration gets 10 and 12 in its second and fourth
        // slots, each passed through SysUtils.dip2px, and then a vertical divider line is drawn
        // between rows.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, SysUtils.dip2px(getContext(), 10), 0, SysUtils.dip2px(getContext(), 12)));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        List<Object> itemList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Object dataBean = new Object();
            itemList.add(dataBean);
        }

    }


    @OnClick(R.id.edit_search)
    public void onViewClicked() {
    }
}
