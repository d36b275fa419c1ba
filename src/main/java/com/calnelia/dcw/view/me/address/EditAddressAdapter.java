/*
 * Shows a list of delivery addresses, one row per Address, and reports user actions to an
 * AddressActionListener. createBaseViewHolder supplies EditAddressViewHolder, whose fields
 * ButterKnife fills. convert then hands each row and item to bindAddress, which sets the texts,
 * the default checkbox and the click handlers. A delete tap goes through a shared confirmation
 * dialog before onDelete fires. After setEditable(true), rows whose isDispatching is null or 1 are
 * greyed and made unclickable.
 */
package com.calnelia.dcw.view.me.address;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.address.Address;
import com.calnelia.dcw.widget.dialog.ActionDialog;
import com.calnelia.framework.utils.SysUtils;

public class EditAddressAdapter extends BaseQuickAdapter {
    /**
     * May be null; every tap handler checks it first and otherwise does nothing.
     */
    public AddressActionListener listener;
    /**
     * Of the flag constants, only this one is read here: an address whose flag equals "2" shows a
     * checked box.
     */
    private static final String FLAG_DEFAULT = "2";
    private static final String FLAG_NORMAL = "1";
    private static final String FLAG_NONE = "0";
    /**
     * Built on the first delete request and reused afterwards.
     */
    private ActionDialog deleteDialog;
    private boolean editable = false;

    private Activity activity;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The casts hold because createBaseViewHolder always returns an EditAddressViewHolder; the
        // items are expected to be Address objects.
        bindAddress((EditAddressViewHolder) holder, (Address) item);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new EditAddressViewHolder(view);
    }

    public EditAddressAdapter(Activity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void confirmDelete(final int position, final Address address) {
        // The first call builds the dialog, and later calls show the same instance again with
        // showAgain.
        if (deleteDialog == null) {
            deleteDialog = new ActionDialog.Builder(activity)
                    .setCancelable(true)
                    .setSecondButton(R.id.cancel, activity.getResources().getString(R.string.cancel))
                    .setFirstButton(R.id.confirm, "确定删除")
                    .setSubtitle(R.id.content, "")
                    .setTitle(R.id.title, "您确定要删除该收货地址吗？")
                    .setLayoutId(R.layout.view_dialog)
                    .build();
        } else {
            deleteDialog.showAgain();
        }

        // The listener is replaced on every call, so confirming deletes the address passed this
        // time and not one from an earlier request.
        deleteDialog.setListener(new ActionDialog.ActionDialogListener() {
            @Override
            public void onSecondClick() {
                deleteDialog.dismiss();
            }

            @Override
            public void onFirstClick() {
                deleteDialog.dismiss();
                if (listener != null) {
                    listener.onDelete(address);
                }
            }
        });

    }

    protected void bindAddress(final EditAddressViewHolder holder, final Address address) {
        holder.name.setText(address.userName);
        // The phone number is displayed through SysUtils.hidePhone rather than as stored.
        holder.phone.setText(SysUtils.hidePhone(address.phone));
        // Province, city, area and detail are run together with no separator.
        holder.address.setText(address.provinceName + address.cityName
                + address.areaName + address.address);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(holder.getLayoutPosition(), address);
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit(address);
                }
            }
        });
        holder.llAddressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(address);
                }
            }
        });
        if (FLAG_DEFAULT.equals(address.flag)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // A CheckBox has already toggled by the time onClick runs, so the listener receives the
        // new state, and the code then flips the box back. For example, tapping an unchecked box
        // checks it, the listener gets true, and the box returns to unchecked, so any visible
        // change comes only from rebinding the row.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheckedChange(holder.checkBox.isChecked(), address);
                }
                if (!holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            }
        });

        // This runs after the listeners are set because setOnClickListener makes a view clickable
        // again, and only setting clickability last keeps disabled rows inert. For example,
        // isDispatching 1 gives grey text and no taps, while 0 gives the normal colours with taps
        // enabled.
        if (editable) {
            if (address.isDispatching == null || address.isDispatching == 1) {
                applyTextColors(holder, false);
            } else {
                applyTextColors(holder, true);
            }

        }
    }

    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }

    /**
     * enable chooses fixed colours for active rows and grey for every text otherwise, then applies
     * the same flag to clickability.
     */
    private void applyTextColors(EditAddressViewHolder holder, boolean enable) {
        if (enable) {
            holder.name.setTextColor(Color.parseColor("#000000"));
            holder.phone.setTextColor(Color.parseColor("#000000"));
            holder.edit.setTextColor(Color.parseColor("#000000"));
            holder.address.setTextColor(Color.parseColor("#4a4a4a"));
            holder.edit.setTextColor(Color.parseColor("#333333"));
            holder.delete.setTextColor(Color.parseColor("#D0021B"));
            holder.tvDefault.setTextColor(Color.parseColor("#000000"));
        } else {
            holder.name.setTextColor(Color.GRAY);
            holder.phone.setTextColor(Color.GRAY);
            holder.edit.setTextColor(Color.GRAY);
            holder.address.setTextColor(Color.GRAY);
            holder.edit.setTextColor(Color.GRAY);
            holder.delete.setTextColor(Color.GRAY);
            holder.tvDefault.setTextColor(Color.GRAY);
        }

        setClickableState(holder, enable);
    }

    private void setClickableState(EditAddressViewHolder holder, boolean enable) {
        // A view that is not clickable stops firing its click listener, although the listener
        // itself stays attached.
        holder.checkBox.setClickable(enable);
        holder.delete.setClickable(enable);
        holder.edit.setClickable(enable);
        holder.llAddressContainer.setClickable(enable);
    }

    /**
     * Row callbacks, each given the Address bound to the tapped row.
     */
    public interface AddressActionListener {
        public void onEdit(Address address);

        public void onDelete(Address address);

        public void onSelect(Address address);

        public void onItemClick(Address address);

        void onCheckedChange(boolean checked, Address address);
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields, so they are ready before
     * bindAddress first uses them.
     */
    public class EditAddressViewHolder extends BaseViewHolder {
        @BindView(R.id.people_name)
        TextView name;
        @BindView(R.id.phone_num)
        TextView phone;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.checkbox)
        CheckBox checkBox;
        @BindView(R.id.edit)
        TextView edit;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.address_container)
        LinearLayout llAddressContainer;
        @BindView(R.id.tv_default)
        TextView tvDefault;

        public EditAddressViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
