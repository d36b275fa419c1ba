/*
 * A dialog fragment whose layout, list, size, dim, gravity, animation, cancel rules and callbacks
 * are all written into one instance by the nested Builder, and then show() adds it through the
 * Builder's FragmentManager. The getter overrides pass those fields to BaseDialogFragment.
 * bindView wires up the inflated view: it attaches the adapter to the first RecyclerView it finds,
 * runs the bind listener, then hooks clicks for the registered ids. Layout and display values are
 * kept in the saved state, but listeners and the adapter live only in fields, so a recreated copy
 * dismisses itself in onCreate. The key listener is set on each start, and the dismiss listener is
 * called from onDismiss.
 */
package com.calnelia.framework.dialogfragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.base.SimpleRecyclerAdapter;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;

/**
 * 描述:由 Builder 配置的通用弹窗: 布局(或带列表的布局)、尺寸、位置、动画、绑定和点击回调
 */
public class CommonDialogFragment extends BaseDialogFragment {

    /**
     * Used as the fragment tag in every add transaction, so all dialogs from this class share one
     * tag.
     */
    private static final String TAG = "CommonDialogFragment";

    /**
     * Set only by the Builder constructor and read by show(). It is not saved, so an instance the
     * system recreates has none.
     */
    private FragmentManager fragmentManager;
    private int layoutRes;
    /**
     * Passed to the LinearLayoutManager in bindView. Only setListLayoutRes changes it from
     * vertical.
     */
    private int orientation = LinearLayoutManager.VERTICAL;
    /**
     * Stays 0 until a Builder setter runs. The Builder has no pixel-width setter, so width comes
     * only from setScreenWidthAspect.
     */
    private int width;
    private int height;
    private float dimAmount = 0.2f;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOutside = true;
    /**
     * Applied in show() and not written to the saved state.
     */
    private boolean cancelable = true;
    private int animationRes;
    /**
     * View ids whose clicks reach onViewClickListener. It is null when addOnClickListener was
     * never called, and bindView treats that as no ids.
     */
    private int[] clickIds;
    private OnBindViewListener onBindViewListener;
    private OnViewClickListener onViewClickListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private DialogInterface.OnKeyListener onKeyListener;
    /**
     * Takes effect only when the layout contains a RecyclerView. bindView gives it this dialog and
     * the item click listener before attaching it.
     */
    private SimpleRecyclerAdapter adapter;
    private SimpleRecyclerAdapter.OnItemClickListener adapterItemClickListener;

    @Override
    protected int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is recreating the fragment. Fields are read back with
        // the keys onSaveInstanceState wrote. Orientation, dim, gravity and outside-cancel fall
        // back to their current defaults, and the other ints fall back to 0.
        if (savedInstanceState != null) {
            layoutRes = savedInstanceState.getInt("layoutRes");
            orientation = savedInstanceState.getInt("orientation", orientation);
            width = savedInstanceState.getInt("width");
            height = savedInstanceState.getInt("height");
            dimAmount = savedInstanceState.getFloat("dimAmount", dimAmount);
            gravity = savedInstanceState.getInt("gravity", gravity);
            cancelableOutside = savedInstanceState.getBoolean("cancelableOutside", cancelableOutside);
            animationRes = savedInstanceState.getInt("animationRes");
            clickIds = savedInstanceState.getIntArray("clickIds");
            // The Builder's listeners and adapter are not restored, so the rebuilt copy would
            // show with dead buttons; it closes, and its screen shows a new one where it needs it.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each key here must match the key read in onCreate. Listeners, adapter, FragmentManager
        // and cancelable are not written.
        outState.putInt("layoutRes", layoutRes);
        outState.putInt("orientation", orientation);
        outState.putInt("width", width);
        outState.putInt("height", height);
        outState.putFloat("dimAmount", dimAmount);
        outState.putInt("gravity", gravity);
        outState.putBoolean("cancelableOutside", cancelableOutside);
        outState.putInt("animationRes", animationRes);
        outState.putIntArray("clickIds", clickIds);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindView(View view) {
        // One holder per bind, shared by the bind listener and every click callback, so a view
        // looked up through one is cached for the others.
        final DialogViewHolder viewHolder = new DialogViewHolder(view);
        // The list is attached before onBindViewListener runs, so the listener already sees the
        // RecyclerView with its adapter set. An adapter with no RecyclerView in the layout is
        // ignored.
        if (adapter != null) {
            RecyclerView recyclerView = findRecyclerView(view);
            if (recyclerView != null) {
                // A new manager on each bind. reverseLayout is false, so item 0 sits at the start.
                recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), orientation, false));
                adapter.setTDialog(this);
                adapter.setOnAdapterItemClickListener(adapterItemClickListener);
                recyclerView.setAdapter(adapter);
            }
        }
        if (onBindViewListener != null) {
            onBindViewListener.bindView(viewHolder);
        }
        if (clickIds != null) {
            for (int id : clickIds) {
                // Ids missing from the layout are skipped without an error.
                View child = view.findViewById(id);
                if (child != null) {
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener field is read at click time, not at bind time. With no
                            // listener, registered views still take clicks but nothing happens.
                            if (onViewClickListener != null) {
                                onViewClickListener.onViewClick(viewHolder, v, CommonDialogFragment.this);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Depth-first pre-order search: the view itself first, then each child subtree in index order,
     * returning the first RecyclerView met or null. Example: a root with children [TextView,
     * FrameLayout holding RecyclerView A, RecyclerView B] returns A.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null, for example when the fragment is not shown as a dialog. Without
        // a key listener, the dialog keeps its default key handling.
        if (getDialog() != null && onKeyListener != null) {
            getDialog().setOnKeyListener(onKeyListener);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The Builder's listener is called after the superclass has handled the dismiss, and it
        // gets the same DialogInterface.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * These six overrides are how size, dim, gravity, outside-cancel and animation reach
     * BaseDialogFragment. A zero width or height is passed on as is.
     */
    @Override
    protected int getDialogWidth() {
        return width;
    }

    @Override
    protected int getDialogHeight() {
        return height;
    }

    @Override
    protected float getDimAmount() {
        return dimAmount;
    }

    @Override
    protected int getGravity() {
        return gravity;
    }

    @Override
    protected boolean isCancelableOutside() {
        return cancelableOutside;
    }

    @Override
    protected int getDialogAnimationRes() {
        return animationRes;
    }

    /**
     * 用 Builder 的 FragmentManager 显示
     */
    public CommonDialogFragment show() {
        // Needs an instance from the Builder, since fragmentManager is null otherwise.
        // commitAllowingStateLoss lets this run even after the host has saved its state, but the
        // add can then be lost when that state is restored.
        setCancelable(cancelable);
        fragmentManager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
        return this;
    }

    public static class Builder {
        /**
         * The Builder owns one instance from the start and every setter writes straight into it.
         * create() returns that same object, so two create() calls give one dialog.
         */
        private final CommonDialogFragment dialog = new CommonDialogFragment();

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        /**
         * 带列表的布局: 布局中的 RecyclerView 显示 setAdapter 的数据
         *
         * @param orientation LinearLayoutManager 的方向
         */
        public Builder setListLayoutRes(int layoutRes, int orientation) {
            // Writes the same layout field as setLayoutRes and also sets orientation, which
            // matters only when setAdapter supplies data.
            dialog.layoutRes = layoutRes;
            dialog.orientation = orientation;
            return this;
        }

        public Builder setAdapter(SimpleRecyclerAdapter adapter) {
            dialog.adapter = adapter;
            return this;
        }

        public Builder setOnAdapterItemClickListener(SimpleRecyclerAdapter.OnItemClickListener listener) {
            // Given to the adapter in bindView, so it has an effect only together with setAdapter
            // and a RecyclerView in the layout.
            dialog.adapterItemClickListener = listener;
            return this;
        }

        /**
         * 宽度为屏幕宽度的 aspect 倍, 不大于0时自适应
         */
        public Builder setScreenWidthAspect(Context context, float aspect) {
            // The cast truncates: widthPixels 1080 with aspect 0.85 gives 918. The screen size is
            // read from the given context when this runs, not when the dialog shows.
            dialog.width = (int) (context.getResources().getDisplayMetrics().widthPixels * aspect);
            return this;
        }

        /**
         * 高度为屏幕高度的 aspect 倍, 不大于0时自适应
         */
        public Builder setScreenHeightAspect(Context context, float aspect) {
            // Example: heightPixels 1920 with aspect 0.5 gives 960. A later setHeight overwrites
            // it, since both write the same field.
            dialog.height = (int) (context.getResources().getDisplayMetrics().heightPixels * aspect);
            return this;
        }

        /**
         * 像素高度
         */
        public Builder setHeight(int height) {
            dialog.height = height;
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            dialog.dimAmount = dimAmount;
            return this;
        }

        /**
         * 点外部是否关闭
         */
        public Builder setCancelableOutside(boolean cancelableOutside) {
            dialog.cancelableOutside = cancelableOutside;
            return this;
        }

        /**
         * 返回键是否关闭
         */
        public Builder setCancelable(boolean cancelable) {
            dialog.cancelable = cancelable;
            return this;
        }

        public Builder setDialogAnimationRes(int animationRes) {
            dialog.animationRes = animationRes;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            dialog.onBindViewListener = listener;
            return this;
        }

        /**
         * 这些控件被点击时回调 setOnViewClickListener 的监听
         */
        public Builder addOnClickListener(int... ids) {
            // Replaces any earlier ids instead of adding to them, so only the last call's ids get
            // click callbacks.
            dialog.clickIds = ids;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            dialog.onViewClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.onDismissListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            dialog.onKeyListener = listener;
            return this;
        }

        public CommonDialogFragment create() {
            return dialog;
        }
    }
}
