/*
 * Adapter for a single-choice list: each string in items is shown as a row with a title and a
 * checkbox, and at most one row is checked at a time. Tapping a row's checkbox calls
 * setSelectedPosition, which stores the index and calls notifyDataSetChanged, so every visible row
 * is rebound by getView and only the matching row stays checked.
 */
package com.calnelia.dcw.view.me.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calnelia.dcw.R;

import java.util.List;

@SuppressLint("UseSparseArrays")
public class ChooseOptionAdapter extends BaseAdapter {
    private List<String> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts at 0, so the first row shows as checked before the user picks anything; with an empty
     * list no row matches.
     */
    private int selectedPosition = 0;

    public ChooseOptionAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the string, so callers that need the text must read it
        // from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChooseOptionHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_op, null);
            holder = new ChooseOptionHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_list_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cancel_reason);
            convertView.setTag(holder);
        } else {
            holder = (ChooseOptionHolder) convertView.getTag();
        }

        holder.title.setText(items.get(position));
        // The listener is set again on every bind because a recycled row would otherwise keep the
        // listener, and so the position, of the row it showed before.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setSelectedPosition(position);
            }
        });

        // Both branches are needed because a recycled checkbox keeps whatever checked state its
        // previous row left on it.
        if (selectedPosition == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        return convertView;
    }

    public class ChooseOptionHolder {
        public TextView title;
        public CheckBox checkBox;
    }
}
