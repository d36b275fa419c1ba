package com.calnelia.dcw.view.main.point.music;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * This class extends AsyncTask functionality to include a progress dialog
 *
 */
public abstract class ProgressAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Integer, Integer> implements DialogInterface.OnCancelListener {

	protected ProgressDialog progressDialog;
	protected Context context;

	public ProgressAsyncTask(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Publishes updates on the UI thread.
	 * 
	 * Note: Should not be called manually. Only publishProgress() should be called
	 * inside runInBackground()
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
		this.updateProgress(values);
	}

	/**
	 * Called before runInBackground().
	 */
	@Override
	protected void onPreExecute() {
		// The dialog is optional. A subclass must assign it before execute for the cancel hookup
		// to apply.
		if (progressDialog != null) {
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(this);
		}
		super.onPreExecute();
	}

	@Override
	protected Integer doInBackground(Params... args) {
		// Params must be String at run time, or this cast throws ClassCastException.
		return this.runInBackground((String[]) args);
	}

	/**
	 * Called after runInBackground() has finished. Runs on the UI thread.
	 *
	 */
	@Override
	protected void onPostExecute(Integer result) {
		this.onTaskResult(result);
	}

	/**
	 * Updates the progress dialog
	 * 
	 * @param values
	 *            values contained should be for progressDialog's use only.
	 */
	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	protected Integer runInBackground(String... params) {
		return null;
	}

	/**
	 * this is called with the result of runInBackground().
	 */
	protected void onTaskResult(Integer result) {
		// A subclass that overrides this must call super, or the dialog stays open.
		this.dismissDialog();
	}

	/**
	 * Dismisses the progress dialog if its available and showing
	 * 
	 */
	private void dismissDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

		}
	}

	@Override
	protected void onCancelled() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onCancelled();
	}

	/**
	 * Implementing the OnCancelListener methods.
	 */
	public void onCancel(DialogInterface arg0) {

		// This is only reached through the listener set in onPreExecute, so progressDialog is
		// non-null here. cancel(true) also interrupts the background thread.
		progressDialog.dismiss();
		progressDialog.cancel();

		this.cancel(true);
	}

	/**
	 * 时间转换
	 */
	public String formatTime(int mm) {
		// Input is in milliseconds and hours are not shown. Example: 125000 ms gives 125 s, which
		// is 2 min 5 s, shown as "02:05".
		int s = mm / 1000;
		int m = s / 60;
		s = s % 60;
		return String.format("%02d:%02d", m % 60, s);
	}
}
