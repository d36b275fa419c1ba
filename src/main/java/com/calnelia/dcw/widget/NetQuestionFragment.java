/*
 * Fragment registered as an ARouter route that shows a network-problem message.
 */
package com.calnelia.dcw.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 网络问题说明页
 */
@Route(path = "/view/NetQuessionFragment")
public class NetQuestionFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built in code instead of inflated: one TextView with centred text is the whole view, and
        // container is not used.
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText("网络似乎有些问题,请检查网络哦~");
        return text;
    }
}
