/*
 * Shows picture paths in a grid, with an add tile after them until maxCount pictures are present.
 * getItemCount and isAddPosition both compare against pictures.size(), so the position equal to
 * the list size gets CameraAddViewHolder and every lower position gets ViewHolder, which loads its
 * path through Glide. Tapping the add tile calls the listener passed to the constructor. Tapping a
 * picture's delete area removes that path from the shared list and sends matching change
 * notifications, and a whole-item tap reports the position to the optional ItemClickListener.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.framework.photo.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class EditPictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType and switched on when creating and binding holders.
     */
    public static final int VIEW_TYPE_ADD = 1;
    public static final int VIEW_TYPE_ITEM = 2;

    private LayoutInflater inflater;
    private List<String> pictures = new ArrayList<>();
    /**
     * Upper bound on pictures; once it is reached the add tile drops out of the count.
     */
    private int maxCount = 9;
    private Context context;

    // 添加照片
    public interface AddPicClickListener {
        void onAddPicClick();
    }

    // item 点击
    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    private AddPicClickListener addPicListener;
    private ItemClickListener itemClickListener;

    public EditPictureAdapter(Context context, AddPicClickListener addPicListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addPicListener = addPicListener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 设置数据
     */
    public void setPictures(List<String> pictures) {
        // The caller's list is kept by reference, so deletions made here change it too; no notify
        // is sent, so the caller must refresh.
        this.pictures = pictures;
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, 4 pictures give 5 items with the add tile last, and 9 pictures give 9
        // items and no add tile.
        return pictures.size() < maxCount ? pictures.size() + 1 : pictures.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? VIEW_TYPE_ADD : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ADD) {
            View view = inflater.inflate(R.layout.item_default_picture, parent, false);
            return new CameraAddViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_edit_picture, parent, false);
            return new EditPictureAdapter.ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ADD) {
            CameraAddViewHolder addViewHolder = (CameraAddViewHolder) holder;
            addViewHolder.llAdd.setOnClickListener(this::onAddClick);
        } else {
            ViewHolder itemHolder = (ViewHolder) holder;
            itemHolder.llDel.setVisibility(View.VISIBLE);
            // The holder is passed rather than the bound position, so the index is read at click
            // time after earlier deletions have shifted rows.
            itemHolder.llDel.setOnClickListener(v -> notifyItemClick(itemHolder, v));
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.app_theme_color).diskCacheStrategy(DiskCacheStrategy.ALL);
            com.bumptech.glide.Glide.with(itemHolder.itemView.getContext())
                    .load(pictures.get(position))
                    .apply(options)
                    .into(itemHolder.ivImg);
            // Only a listener set before binding is attached; rows already bound keep no item
            // click.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
            }
        }
    }

    private void onAddClick(View view) {
        addPicListener.onAddPicClick();
    }

    private void notifyItemClick(ViewHolder holder, View view) {
        // NO_POSITION arrives while the holder is leaving the adapter or updates are pending, and
        // the click is then ignored.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            pictures.remove(position);
            notifyItemRemoved(position);
            // A full grid had no add tile; the removal brings it back after the last picture.
            if (pictures.size() == maxCount - 1) {
                notifyItemInserted(pictures.size());
            }
            // Rebinds from the removed index onward, because every later row shifted down by one;
            // removing index 2 of 6 rebinds positions 2 through 5.
            notifyItemRangeChanged(position, pictures.size());
        }
    }

    private void onItemClick(RecyclerView.ViewHolder holder, View view) {
        // Layout position is the index shown on screen, which can differ from the adapter position
        // while updates are pending.
        int position = holder.getLayoutPosition();
        itemClickListener.onItemClick(position, view);
    }

    private boolean isAddPosition(int position) {
        // The add position is one past the last picture; with maxCount pictures it lies outside
        // getItemCount and never binds.
        return position == pictures.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.ll_del)
        LinearLayout llDel;

        @BindView(R.id.iv_img)
        PhotoView ivImg;

        @BindView(R.id.iv_del)
        ImageView ivDel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public class CameraAddViewHolder extends BaseViewHolder {

        @BindView(R.id.ll_add)
        LinearLayout llAdd;

        public CameraAddViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
