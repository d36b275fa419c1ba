/*
 * Displays one open group per row of a list. convert receives each data item, casts it to
 * FreshOpenGroupDTOListEntity and fills a SpellHolder with its avatar, masked user name, group
 * size and price, and needed people count. createBaseViewHolder makes every row a SpellHolder,
 * which the cast in convert relies on. The tv_status view in each row is registered as a child
 * click target, so taps reach whatever item-child click listener the owner sets.
 */
package com.calnelia.dcw.fresh.renovation;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.goods.FreshOpenGroupDTOListEntity;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class FreshJoinGroupListAdapter extends BaseQuickAdapter {
    public List<FreshOpenGroupDTOListEntity> groupList;
    public Activity activity;

    public FreshJoinGroupListAdapter(Activity activity) {
        super(R.layout.item_fresh_spell_list);
        groupList = new ArrayList<>();
        this.activity = activity;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Rows are built as SpellHolder so that convert can cast the holder and read its bound
        // view fields.
        return new SpellHolder(getItemView(layoutResId, parent));
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindGroup((SpellHolder) baseViewHolder, (FreshOpenGroupDTOListEntity) o);
    }

    protected void bindGroup(SpellHolder holder, FreshOpenGroupDTOListEntity item) {
        GlideHelper.getInstance().loadImageCircle(activity, item.headImg, holder.mIvAvatar, R.drawable.ic_unlogin_boy);
        TextView nameTv = holder.mTvUserName;
        // Names longer than four characters keep their first two and last two characters around
        // "***", so "abcdefg" becomes "ab***fg". Names of four or fewer characters are shown
        // whole, and an empty or null name clears the view.
        if (TextUtils.isEmpty(item.userName)) {
            nameTv.setText("");
        } else if (item.userName.length() > 4) {
            String start = item.userName.substring(0, 2);
            String end = item.userName.substring(item.userName.length() - 2, item.userName.length());
            nameTv.setText(start + "***" + end);
        } else {
            nameTv.setText(item.userName);
        }
        // With peopleNo 3 and groupPrice 9.9 the text is "3人团¥9.9". The first span covers index 0
        // up to the "人" at index 1, which is "3". The second span starts after "团" at index 3 and
        // covers "¥9.9". Both spans use the same color.
        String temp = item.peopleNo + "人团¥" + item.groupPrice;
        SpannableString spannableString = new SpannableString(temp);
        ForegroundColorSpan lightGDBlack = new ForegroundColorSpan(Color.parseColor("#fd575c"));
        ForegroundColorSpan priceSpan = new ForegroundColorSpan(Color.parseColor("#fd575c"));
        spannableString.setSpan(lightGDBlack, 0, temp.indexOf("人"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(priceSpan, temp.indexOf("团") + 1, temp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.mTvTospellNum.setText(spannableString);
        // Both sub labels are made visible on every bind, so no row keeps a hidden state from a
        // recycled view.
        holder.tvSub.setVisibility(View.VISIBLE);
        holder.tvSubStatus.setVisibility(View.VISIBLE);
        holder.mTvSubNum.setText(item.needPeopleNo + "人");
        holder.addOnClickListener(R.id.tv_status);


    }

    /**
     * Row holder whose fields ButterKnife.bind fills by id from the item layout; bindGroup reads
     * the bound views directly.
     */
    public class SpellHolder extends BaseViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.ll_left)
        LinearLayout mLlLeft;
        @BindView(R.id.tv_tospell_num)
        TextView mTvTospellNum;
        @BindView(R.id.tv_sub_num)
        TextView mTvSubNum;
        @BindView(R.id.ll_sub_num)
        LinearLayout mLlSubNum;
        @BindView(R.id.tv_sub)
        TextView tvSub;
        @BindView(R.id.tv_sub_status)
        TextView tvSubStatus;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.ll_top)
        LinearLayout mLlTop;

        public SpellHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
