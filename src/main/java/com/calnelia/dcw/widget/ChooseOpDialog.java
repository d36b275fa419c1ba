/*
 * Dialog that lists string options through a ChooseOptionAdapter and lets the user confirm one.
 * Tapping a list item or cancel only dismisses; confirm dismisses, then reads the option at the
 * adapter's selected position and passes it to the CancelOrderListener.
 */
package com.calnelia.dcw.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.view.me.order.ChooseOptionAdapter;

import java.util.List;

public class ChooseOpDialog extends Dialog {
	private Context context;
	private List<String> options;
	private ListView listView;
	private TextView confirmView;
	private TextView cancelView;
	private ChooseOptionAdapter optionAdapter;
	private TextView titleView;

	public ChooseOpDialog(Context context, List<String> options) {
		super(context, R.style.FullHeightDialog);
		this.context = context;
		this.options = options;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choose_op);

		titleView = (TextView) findViewById(R.id.dialog_title);
		cancelView = (TextView) findViewById(R.id.dialog_group_cancel);
		confirmView = (TextView) findViewById(R.id.dialog_group_save);
		listView = (ListView) findViewById(R.id.dialog_group_list);
		optionAdapter = new ChooseOptionAdapter(context, options);
		listView.setAdapter(optionAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
			}
		});

		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The adapter's selected position must be a valid index into options, and
				// setCancelOrderListener must have been called before confirm is tapped.
				final String text = options.get(optionAdapter.getSelectedPosition());
				cancelListener.cancelOrder(text);
			}
		});
	}

	/**
	 * titleView is found in onCreate, which Dialog runs on first show, so setTitle and hideTitle
	 * work only after show().
	 */
	public void setTitle(String text) {
		titleView.setText(text);
	}

	public void hideTitle() {
		titleView.setVisibility(View.GONE);
	}

	private CancelOrderListener cancelListener;

	public interface CancelOrderListener {
		void cancelOrder(String reason);
	}

	public void setCancelOrderListener(CancelOrderListener listener) {
		cancelListener = listener;
	}
}
