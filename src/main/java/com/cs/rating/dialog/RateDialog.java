/*
 * A dialog that fills the dialog_standard layout and offers setters for a coloured top area, an
 * icon, a title, a message and three buttons. Each setter looks its view up by id, so it can be
 * called at any time after construction. Colours are passed as resource ids and resolved through
 * the context's resources.
 */
package com.cs.rating.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.rating.AppResources;

/**
 * A dialog with a coloured top holding an icon, a title, a message and up to three buttons, shown
 * from layout dialog_standard.
 */
public class RateDialog extends Dialog {

	public enum Orientation { HORIZONTAL }

	/**
	 * The orientation argument is not read; every dialog uses the one layout.
	 */
	public RateDialog(Activity activity, Orientation orientation) {
		super(activity);
		// The no-title feature has to be requested before setContentView, because Android rejects
		// window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(AppResources.LayoutIds.dialog_standard);
	}

	public void setTopColorRes(int colorRes) {
		findViewById(AppResources.DialogIds.ld_color_area).setBackgroundColor(getContext().getResources().getColor(colorRes));
	}

	/**
	 * One resolved colour goes to the text of all three buttons: yes, neutral and no.
	 */
	public void setButtonsColorRes(int colorRes) {
		int color = getContext().getResources().getColor(colorRes);
		button(AppResources.DialogIds.ld_btn_yes).setTextColor(color);
		button(AppResources.DialogIds.ld_btn_neutral).setTextColor(color);
		button(AppResources.DialogIds.ld_btn_no).setTextColor(color);
	}

	public void setIcon(int drawableRes) {
		((ImageView) findViewById(AppResources.DialogIds.ld_icon)).setImageResource(drawableRes);
	}

	@Override
	public void setTitle(int titleRes) {
		((TextView) findViewById(AppResources.DialogIds.ld_title)).setText(titleRes);
	}

	public void setMessage(int messageRes) {
		((TextView) findViewById(AppResources.DialogIds.ld_message)).setText(messageRes);
	}

	/**
	 * The dialog is built anew on every camera-screen start, so it keeps no state to restore.
	 */
	public void setStateHandler(int id, RequestHandler handler) {
	}

	public void setSavedState(Bundle savedState) {
	}

	/**
	 * Each button setter sets the text and the click listener together, through setButton.
	 */
	public void setPositiveButton(int textRes, View.OnClickListener listener) {
		setButton(AppResources.DialogIds.ld_btn_yes, textRes, listener);
	}

	public void setNeutralButton(int textRes, View.OnClickListener listener) {
		setButton(AppResources.DialogIds.ld_btn_neutral, textRes, listener);
	}

	public void setNegativeButton(int textRes, View.OnClickListener listener) {
		setButton(AppResources.DialogIds.ld_btn_no, textRes, listener);
	}

	private void setButton(int id, int textRes, View.OnClickListener listener) {
		Button button = button(id);
		button.setText(textRes);
		button.setOnClickListener(listener);
	}

	/**
	 * The cast assumes the view with that id in dialog_standard is a Button; any other view type
	 * there throws ClassCastException.
	 */
	private Button button(int id) {
		return (Button) findViewById(id);
	}
}
