/*
 * Shows a bottom sheet of group-buy rules: a process image sized to the screen width and a list of
 * rule texts loaded for the business type passed in the arguments. onCreateView inflates and binds
 * the layout, fixes its height at two thirds of the screen and reads the type; onViewCreated sizes
 * the image, sets up the list and starts the request, whose result fills the image and the
 * adapter. The binder is released in onDestroyView.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.SpellRulesBean;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.view.strict.group.goods.SpellRulesAdapter;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.ScreenUtils;
import com.calnelia.framework.utils.SysUtils;

public class GroupGoodsSpellRulesDialog extends BottomSheetDialogFragment{
    @BindView(R.id.rl_top)
    LinearLayout mRlTop;
    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedscrollview;
    @BindView(R.id.iv_rules)
    ImageView mIvRules;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * Stored on attach and used for sizing, the adapter and image loading, so those rely on the
     * fragment being attached.
     */
    Context context;
    Unbinder unbinder;
    /**
     * Stays empty when there are no arguments; sent as is to the rules request.
     */
    String businessType="";
    ShopApiLoader goodsApi;
    SpellRulesAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if(getContext() == null){
            // 防止getContext()为空，做的预处理
            return super.onCreateDialog(savedInstanceState);
        }
        // Uses the custom sheet style; the fallback above gets the default dialog.
        return new BottomSheetDialog(getContext(), R.style.SpellRulesBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_spell_rules, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Integer division comes first: a 2340 px screen gives 2340 / 3 * 2 = 1560 px.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight(getActivity()) / 3 * 2));
        if(getArguments() != null){
            // getString returns null when the key is missing, replacing the empty default.
            businessType = getArguments().getString("businesstype");

        }
        applyWindowStyle();
        return view;
    }
    private void applyWindowStyle() {
        // getDialog is available here because DialogFragment creates the dialog before
        // onCreateView.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();

        // 设置dialog进入、退出的动画
        windowParams.windowAnimations = R.style.dialogAnim;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast needs the image's parent to be a FrameLayout, or it throws ClassCastException.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) mIvRules.getLayoutParams();
        // Width is the screen width less 60 px and height is 0.404 of it: on a 1080 px screen,
        // 1020 by 412 px.
        int width = SysUtils.getScreenSize(context)[0] - 60;
        linearParams.width = width;
        linearParams.height = (int) (width * 0.404);
        mIvRules.setLayoutParams(linearParams);
        // The adapter is kept in a field, so it and its data outlive a recreated view.
        if(adapter==null){
            adapter = new SpellRulesAdapter(context);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayout.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the enclosing NestedScrollView does all the scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        // Rules are requested again each time the view is created.
        loadRules();
    }

    /**
     * 加载规则
     */
    private void loadRules(){
        if(goodsApi==null){
            goodsApi = new ShopApiLoader();
        }
        LoadingSubscriber subscriber = new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object object) {
                // A response of another type is ignored; an empty rule list keeps the adapter's
                // current items while the image still loads.
                if(object!=null && object instanceof SpellRulesBean){
                    SpellRulesBean data = (SpellRulesBean) object;
                    if(data==null)return;
                    GlideHelper.getInstance().loadImage(context, data.processImg, mIvRules);
                    if(data.aboRuleTextList!=null && data.aboRuleTextList.size()>0){
                        adapter.setNewData(data.aboRuleTextList);
                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
            }

        };

        RxHelper.toSubscribe(goodsApi.loadSpellRules(businessType), subscriber,true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the destroyed view is no longer held.
        unbinder.unbind();
    }
}
