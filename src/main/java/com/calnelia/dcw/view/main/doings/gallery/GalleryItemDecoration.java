/*
 * Spaces the gallery cells so that the first and last items can sit in the middle of the screen.
 * The spacing comes from the screen width at construction: a small gap between neighbours and a
 * wide gap before the first item and after the last. getItemOffsets puts these values on the
 * child's layout params as margins; outRect is left to the base class.
 */
package com.calnelia.dcw.view.main.doings.gallery;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.calnelia.framework.utils.SysUtils;

public class GalleryItemDecoration extends RecyclerView.ItemDecoration {

    int screenWidth;
    int sideSpacing;
    int edgeSpacing;

    public GalleryItemDecoration(Context context) {
        super();

        this.screenWidth = SysUtils.getScreenSize(context)[0];
        // Example for a 1080-pixel-wide screen: sideSpacing is 21 (from 21.6) and edgeSpacing is
        // 449 (from 449.928). With GalleryItemAdapter's 158-pixel cell, the first item's centre
        // lands at 449 + 79 = 528, close to the screen centre of 540.
        this.sideSpacing = (int) (screenWidth * 0.02);
        this.edgeSpacing = (int) (screenWidth * 0.4166);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // totalItem is the last index, not a count, so a single item gets edgeSpacing on both
        // sides. A child with no adapter position (-1) gets sideSpacing on its left.
        int totalItem = parent.getAdapter().getItemCount() - 1;

        int leftMargin;
        if(position == 0){
            leftMargin = edgeSpacing;
        } else{
            leftMargin = sideSpacing;
        }

        int rightMargin;
        if(position == totalItem){
            rightMargin = edgeSpacing;
        } else {
            rightMargin = sideSpacing;
        }

        // Only children whose params are RecyclerView.LayoutParams get the margins; others keep
        // their existing margins.
        if(view.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            Log.e("GalleryItemDecoration", "position:" + position);
            Log.e("GalleryItemDecoration", "leftMargin:" + leftMargin);
            Log.e("GalleryItemDecoration", "rightMargin:" + rightMargin);
            layoutParams.setMargins(leftMargin, 0, rightMargin, 0);
            view.setLayoutParams(layoutParams);
        }

        super.getItemOffsets(outRect, view, parent, state);
    }
}
