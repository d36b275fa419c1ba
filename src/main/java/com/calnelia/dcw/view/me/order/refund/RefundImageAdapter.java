/*
 * Shows a row of picture tiles for a refund form, fed by setImages and reporting every tap to an
 * ImageActionListener as a layout position. Two lists are kept in step: imagePaths holds the real
 * paths, and displayPaths holds the same paths plus, in edit mode below maxCount, one trailing
 * empty entry that bindHolder draws as the add tile. A tap never changes the lists here; a
 * deletion or a new pick has to come back through setImages, which rebuilds both lists and
 * refreshes the whole view.
 */
package com.calnelia.dcw.view.me.order.refund;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calnelia.dcw.R;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class RefundImageAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Backs getItemCount and every bind position; its content is imagePaths with at most one empty
     * add entry appended.
     */
    private List<String> displayPaths;
    private List<String> imagePaths;

    /**
     * Set from canEdit; it both shows the delete icon on image tiles and decides whether setImages
     * appends the add slot.
     */
    private boolean showDelete;
    private int maxCount;

    private ImageActionListener listener;


    /**
     * With canEdit false the adapter has zero items until setImages is called; with canEdit true
     * it starts with only the add tile.
     */
    public RefundImageAdapter(Activity activity, int maxCount, boolean canEdit, ImageActionListener listener) {
        this.displayPaths = new ArrayList<>();
        this.imagePaths = new ArrayList<>();
        this.maxCount = 6;
        this.showDelete = true;
        this.listener = listener;
        this.showDelete = canEdit;
        this.maxCount = maxCount;
        this.activity = activity;
        if (canEdit) {
            // empty entry is the slot of the add button
            displayPaths.add("");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ImageItemHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.view_image_item, parent, false);
        return new ImageItemHolder(v);
    }

    /**
     * The position is read from the holder, so it is the index in displayPaths; for an image tile
     * it is also the index in imagePaths, because the add slot can only be last.
     */
    public void bindHolder(ImageItemHolder holder, int position) {
        // Only the last display slot can be the add button, and only while displayPaths holds the
        // add slot (edit mode, fewer than maxCount images). For example, maxCount 6 with 4 images
        // gives 5 slots, and slot 4 is the add button.
        if (displayPaths.size() > imagePaths.size()
                && holder.getLayoutPosition() == displayPaths.size() - 1) {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
        } else {
            holder.addButton.setVisibility(View.GONE);
            holder.deleteIcon.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            GlideHelper.getInstance()
                    .loadImageNoCache(activity, displayPaths.get(holder.getLayoutPosition()), holder.image);
        }
        // Listeners are set again on every bind, so a recycled holder takes on its new role, and
        // each lambda reads the position at tap time rather than at bind time.
        bindClickListeners(holder);
    }

    private void bindClickListeners(ImageItemHolder holder) {
        holder.deleteIcon.setOnClickListener(v -> onDeleteClicked(holder, v));
        holder.addButton.setOnClickListener(v -> onAddClicked(v));
        holder.image.setOnClickListener(v -> onPreviewClicked(holder, v));

    }

    private void onDeleteClicked(ImageItemHolder holder, View view) {
        if (listener != null) {
            // Delete icons only appear on image tiles, so the position sent is always a valid
            // index into imagePaths; with no listener the tap is ignored.
            listener.delectImage(holder.getLayoutPosition());
            return;
        }
    }

    private void onAddClicked(View view) {
        if (listener != null) {
            // No position is passed, since the add tile is always the last slot.
            listener.selectImage();
            return;
        }
    }

    private void onPreviewClicked(ImageItemHolder holder, View view) {
        if (listener != null) {
            listener.lookImage(holder.getLayoutPosition());
            return;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the add slot too: edit mode with three images and maxCount 6 reports 4 items.
        return displayPaths == null ? 0 : displayPaths.size();
    }

    /**
     * Both lists are replaced. The add slot is appended only in edit mode and below maxCount, so a full set has no
     * add entry. Null leaves zero items, with no add slot either.
     */
    public void setImages(List<String> imagePaths) {
        this.imagePaths.clear();
        displayPaths.clear();
        if (imagePaths != null) {
            this.imagePaths.addAll(imagePaths);
            displayPaths.addAll(imagePaths);
            // Example with maxCount 6 and showDelete true: five paths give six items with the add
            // tile last, while six paths give six items and no add tile.
            if (showDelete && displayPaths.size() < maxCount) {
                displayPaths.add("");
            }
        }
        notifyDataSetChanged();
    }

    public interface ImageActionListener {
        void delectImage(int position);

        void selectImage();

        void lookImage(int position);
    }

    /**
     * Holds one tile's views; bindHolder switches between showing image with deleteIcon and
     * showing addButton alone.
     */
    public class ImageItemHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView deleteIcon;

        FrameLayout imageContainer;
        FrameLayout addButton;


        public ImageItemHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delect);

            imageContainer = (FrameLayout) itemView.findViewById(R.id.ll_image);
            addButton = (FrameLayout) itemView.findViewById(R.id.layout_add);
        }
    }
}
