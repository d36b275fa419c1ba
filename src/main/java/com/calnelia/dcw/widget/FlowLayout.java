/*
 * Lays out pictures in a three-column grid of square cells sized from the available width minus
 * padding and horizontal gaps. addImage appends a PhotoView, remembers its URL and index for the
 * tap callback, and starts loading the image. setImageSize can reserve rows before the pictures
 * exist, so the height does not change as they arrive. onMeasure and onLayout use the same
 * cellSize formula. Call clearImages or reset before reusing the grid, because each index comes
 * from the URL list size.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calnelia.framework.photo.Info;
import com.calnelia.framework.photo.PhotoView;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Square picture grid, three per row, with the given spacing between pictures. Each picture is a
 * PhotoView loaded from its URL; a tap reports the view, its URL and its index.
 */
public class FlowLayout extends FrameLayout {
    private static final int COLUMNS = 3;

    /**
     * Gaps in pixels between columns and between rows; changing either requests a new layout.
     */
    private float horizontalSpacing;
    private float verticalSpacing;
    /**
     * The measured height covers whichever is larger: this number or the current child count.
     */
    private int imageSize;
    private final List<String> urls = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalSpacing(float horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(float verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    /**
     * Number of pictures that will be added; their rows are reserved before they arrive.
     */
    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
        requestLayout();
    }

    public void addImage(final PhotoView view, final String url) {
        // The index is taken before appending, so the first picture gets 0. It is captured by the
        // click handler and is not updated if views are later removed one by one.
        final int position = urls.size();
        urls.add(url);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, url, position);
            }
        });
        addView(view);
        GlideHelper.getInstance().loadImage(getContext(), url, view);
    }

    /**
     * Position info of every picture, in the order they were added.
     */
    public ArrayList<Info> getInfos() {
        ArrayList<Info> infos = new ArrayList<>();
        // Only PhotoView children are counted, so the order matches the click positions as long as
        // every child came from addImage.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PhotoView) {
                infos.add(((PhotoView) child).getInfo());
            }
        }
        return infos;
    }

    public void clearImages() {
        removeAllViews();
        urls.clear();
    }

    public void reset() {
        clearImages();
        // Unlike clearImages, this also drops the reserved count, so the height shrinks to the
        // padding alone.
        imageSize = 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int cellSize(int width) {
        // For example, width 330 with no padding and spacing 15 gives (330 - 30) / 3 = 100px
        // cells.
        return (int) ((width - getPaddingLeft() - getPaddingRight() - horizontalSpacing * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Clamped at zero in case padding and spacing exceed the width.
        int cell = Math.max(0, cellSize(width));
        int count = Math.max(getChildCount(), imageSize);
        // Ceiling division: 7 pictures need (7 + 2) / 3 = 3 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Three rows of 100px with vertical spacing 10 give 300 + 20 = 320, plus vertical padding.
        int height = rows == 0 ? 0 : (int) (rows * cell + (rows - 1) * verticalSpacing);
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cell = Math.max(0, cellSize(right - left));
        for (int i = 0; i < getChildCount(); i++) {
            // Children fill rows left to right; the seventh child (index 6) lands in row 2, column
            // 0.
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            int x = (int) (getPaddingLeft() + column * (cell + horizontalSpacing));
            int y = (int) (getPaddingTop() + row * (cell + verticalSpacing));
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PhotoView view, String url, int position);
    }
}
