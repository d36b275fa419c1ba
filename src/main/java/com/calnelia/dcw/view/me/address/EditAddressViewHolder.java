/*
 * Holds the views of one address row. ButterKnife binds them in the constructor, so the adapter
 * can read the name, phone, address, default checkbox, edit and delete views directly.
 */
package com.calnelia.dcw.view.me.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

public class EditAddressViewHolder extends BaseViewHolder {
    @BindView(R.id.people_name)
    TextView name;
    @BindView(R.id.phone_num)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.more_address)
    ImageView more;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.delete)
    TextView delete;

    public EditAddressViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
