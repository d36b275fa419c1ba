/*
 * Shows a full-screen, three-step guide over the shop-sell page. onCreate inflates the layout, and
 * bindViews shows the first step and routes five buttons to onClick. The two "next" buttons move
 * from one step's Group to the next. The two jump buttons and the last-step button all end in
 * finishGuide, which notifies the optional OnFinishListener and then dismisses.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calnelia.dcw.R;

public class GuideDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept after inflation because the click targets are looked up through this view.
     */
    View contentView;
    Group groupOne;
    Group groupTwo;
    Group groupThree;
    LinearLayout headLayout;
    OnFinishListener listener;


    /**
     * Uses the DialogFull theme. The other two constructors leave listener null until setListener
     * is called, and until then finishing the guide only dismisses.
     */
    public GuideDialog(@NonNull Context context, OnFinishListener listener) {
        super(context, R.style.DialogFull);
        this.listener = listener;
    }

    public GuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GuideDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.fm_shop_sell_main_guide, null);
        setContentView(contentView);
        bindViews();
    }

    private void bindViews() {
        // findViewById on the dialog works only after setContentView, which is why onCreate calls
        // bindViews last.
        groupOne = (Group) findViewById(R.id.guide_group_one);
        groupTwo = (Group) findViewById(R.id.guide_group_two);
        groupThree = (Group) findViewById(R.id.guide_group_threw);
        headLayout = (LinearLayout) findViewById(R.id.guide_head_layout);

        // Only the first step is forced visible; the other groups keep whatever visibility the
        // layout gives them.
        groupOne.setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.guide_next_one).setOnClickListener(this);
        contentView.findViewById(R.id.guide_next_two).setOnClickListener(this);
        contentView.findViewById(R.id.gudie_jump_one).setOnClickListener(this);
        contentView.findViewById(R.id.gudie_jump_two).setOnClickListener(this);
        contentView.findViewById(R.id.guide_next_threw).setOnClickListener(this);

        // The back key and outside taps cannot close the guide, so the buttons routed to
        // finishGuide are the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guide_next_one:
                // Step one to step two. INVISIBLE keeps the hidden group's views taking up space,
                // and the header row is removed while step two shows.
                groupOne.setVisibility(View.INVISIBLE);
                groupTwo.setVisibility(View.VISIBLE);
                groupOne.requestLayout();

                headLayout.setVisibility(View.GONE);
                break;
            case R.id.gudie_jump_one:
            case R.id.gudie_jump_two:
                finishGuide();
                break;
            case R.id.guide_next_two:
                // Step two to step three. The header row comes back for the last step.
                groupTwo.setVisibility(View.INVISIBLE);
                groupThree.setVisibility(View.VISIBLE);

                headLayout.setVisibility(View.VISIBLE);

                groupOne.requestLayout();
                break;
            case R.id.guide_next_threw:
                finishGuide();
                break;
        }
    }

    private void finishGuide() {
        // A null listener is tolerated; the dialog is still dismissed.
        if (listener != null) {
            listener.onFinish();
        }
        dismiss();
    }

    public void setListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
