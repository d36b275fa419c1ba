/*
 * Lists open group orders in a RecyclerView, one SpellHolder row per FreshOpenGroupDTOListEntity.
 * setData replaces the whole list and redraws it. Binding a row fills the avatar, a shortened user
 * name, the group size and price, and the number of people still needed. It also makes a tap on
 * the status text show a FreshSpellDetailJoinDialog that carries the row's id. Every row uses one
 * layout, so viewType is ignored.
 */
package com.calnelia.dcw.fresh.renovation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.goods.FreshOpenGroupDTOListEntity;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class FreshSpellingListSubAdapter extends RecyclerView.Adapter {
    /**
     * Created empty in the constructor. setData copies the caller's items into it and does not
     * keep the caller's list.
     */
    public List<FreshOpenGroupDTOListEntity> dataList;
    public Activity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSpellHolder((SpellHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSpellHolder(parent, viewType);
    }

    public FreshSpellingListSubAdapter(Activity activity) {
        this.activity = activity;
        dataList = new ArrayList<>();
    }

    /**
     * A null argument just clears the list. Because notifyDataSetChanged redraws everything,
     * changes run without item animations.
     */
    public void setData(@Nullable List<FreshOpenGroupDTOListEntity> recordList) {
        this.dataList.clear();
        if (recordList != null) {
            this.dataList.addAll(recordList);
        }
        notifyDataSetChanged();
    }

    public SpellHolder createSpellHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_fresh_spell_list, parent, false);
        return new SpellHolder(view);
    }

    public void bindSpellHolder(SpellHolder holder, int position) {
        // With an empty list nothing is bound. getItemCount returns the list size, so RecyclerView
        // asks for no rows in that case.
        if (dataList != null && dataList.size() > 0) {
            FreshOpenGroupDTOListEntity model = dataList.get(position);
            GlideHelper.getInstance().loadImageCircle(activity, model.headImg, holder.mIvAvatar, R.drawable.ic_unlogin_boy);

            TextView user = holder.mTvUserName;
            // A name longer than four characters keeps only its first two and last two characters
            // around ***; for example, abcdef becomes ab***ef. A name of four or fewer characters
            // is shown whole.
            if (TextUtils.isEmpty(model.userName)) {
                user.setText("");
            } else if (model.userName.length() > 4) {
                user.setText(model.userName.substring(0, 2) + "***" + model.userName.substring(model.userName.length() - 2, model.userName.length()));
            } else {
                user.setText(model.userName);
            }

            // For 3 people at 9.9 the text is 3人团¥9.9. There, indexOf(人) is 1 and the index after
            // 团 is 3; these are the bounds given to the two setSpan calls.
            String spellNum = model.peopleNo + "人团¥" + model.groupPrice;
            SpannableString peopleStr = new SpannableString(spellNum);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#fd575c"));
            peopleStr.setSpan(redSpan, 0, spellNum.indexOf("人"),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            peopleStr.setSpan(redSpan, spellNum.indexOf("团") + 1, spellNum.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.mTvTospellNum.setText(peopleStr);
            holder.tvSub.setVisibility(View.VISIBLE);
            holder.tvSubStatus.setVisibility(View.VISIBLE);
            // Shows needPeopleNo followed by the 人 character.
            holder.mTvSubNum.setText(model.needPeopleNo + "人");
            // opens the join dialog for this group
            holder.mTvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FreshSpellDetailJoinDialog dialogFragment = new FreshSpellDetailJoinDialog();
                    Bundle b = new Bundle();
                    // The id is read from dataList at tap time, using the position captured when
                    // the row was bound.
                    b.putString("id", dataList.get(position).id);
                    dialogFragment.setArguments(b);
                    if (dialogFragment.isAdded()) {
                        dialogFragment.dismiss();
                    } else {
                        dialogFragment.show(activity.getFragmentManager(), "chooseShareDialog");
                    }

                }
            });
        }
    }

    /**
     * Treats a null or finishing activity as gone, and from API 17 also a destroyed one.
     * isDestroyed does not exist below API 17, so only the first two checks apply there.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null)
            return true;
        if (activity.isFinishing())
            return true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity.isDestroyed())
            return true;
        return false;
    }

    public class SpellHolder extends RecyclerView.ViewHolder {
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

    FreshSpellingListSubAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(FreshSpellingListSubAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }
}
