/*
 * Builds an Android dialog in code, without a layout resource, that offers two navigation choices.
 * A white vertical layout holds a bold title, a one-pixel divider and a row of two equal-width
 * text buttons split by a vertical line; the second button shows only when its text is non-empty.
 * Each button gets a listener constructed with this dialog, and cancel reports choice 1 to the
 * DialogDismisser passed in. onCreate reads the title and both button texts, so the setters change
 * what is shown only when called before the dialog is first created.
 */
package com.velsanix.foundation.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavModeDialog extends Dialog {
	private View.OnClickListener simulateClickListener;
	private View.OnClickListener startClickListener;
	/**
	 * Default texts, replaced by the constructor's arguments.
	 */
	private String simulateText = "\u6a21\u62df\u5bfc\u822a";
	private String startText = "\u5f00\u59cb\u5bfc\u822a";
	private String title = "\u8bf7\u9009\u62e9\u5bfc\u822a\u6a21\u5f0f";
	private Context context;
	DialogDismisser listener = null;

	/**
	 * IDs that onCreate gives to the root, title and two button views; they are protected and
	 * non-final, so they can be changed before creation.
	 */
	protected int rootLayoutId = 1;
	protected int titleId = 2;
	protected int separatorId = 3;
	protected int buttonRowId = 4;
	protected int simulateButtonId = 5;
	protected int startButtonId = 6;

	public NavModeDialog(Context context, String title, String simulate, String start, DialogDismisser listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		this.title = title;
		this.simulateText = simulate;
		this.startText = start;
	}

	public void notifySelected(int which) {
		// Without a listener the selection is dropped silently.
		if (listener != null) {
			listener.dismissDialog(this, which);
		}
	}

	public void setTitleText(String title) {
		this.title = title;
	}

	@Override
	public void cancel() {
		// Closes the dialog first and then reports choice 1. Tapping outside never gets here
		// because onCreate turns that off, but other cancel paths such as the back key still do.
		super.cancel();
		if (listener != null) {
			listener.dismissDialog(this, 1);
		}
	}

	public int dpToPx(int dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Multiplies by display density and adds 0.5 so the int cast rounds positive values: 15dp
		// at density 1.5 gives 22.5 + 0.5 = 23px.
		return (int) (dp * scale + 0.5f);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public void setSimulateText(String title) {
		this.simulateText = title;
	}

	public void setStartText(String title) {
		this.startText = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Without this, a tap outside would cancel the dialog and report choice 1 through cancel.
		this.setCanceledOnTouchOutside(false);
		super.onCreate(savedInstanceState);

		LinearLayout layout = new LinearLayout(context);
		layout.setId(rootLayoutId);
		layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT throughout this layout.
		layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		layout.setOrientation(LinearLayout.VERTICAL);

		TextView title = new TextView(context);
		title.setId(titleId);
		title.setGravity(Gravity.CENTER);
		title.setText(this.title);
		// Unit-less setTextSize takes scaled pixels (sp).
		title.setTextSize(18);
		title.getPaint().setFakeBoldText(true);
		title.setTextColor(Color.parseColor("#000000"));

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
		lp.setMargins(dpToPx(30), dpToPx(20), dpToPx(30), dpToPx(20));
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		layout.addView(title, lp);

		View separator = new View(context);
		// Height 1 is raw pixels, not dp, so the divider stays one pixel thick at any density.
		separator.setLayoutParams(new ViewGroup.LayoutParams(-1, 1));
		separator.setBackgroundColor(Color.parseColor("#000000"));
		layout.addView(separator);

		LinearLayout buttonRow = new LinearLayout(context);
		buttonRow.setLayoutParams(new ViewGroup.LayoutParams(-1, dpToPx(40)));
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		layout.addView(buttonRow);

		TextView simulateButton = new TextView(context);
		simulateButton.setId(simulateButtonId);
		simulateButton.setGravity(Gravity.CENTER);
		simulateButton.setText(simulateText);
		simulateButton.setTextColor(Color.parseColor("#249DDD"));
		simulateButton.setTextSize(16);
		simulateButton.setOnClickListener(new SimulateClickListener(this, this));
		// Width -1 with weight 1.0 on both buttons splits the row evenly; if the start button is
		// left out, this one fills the row beside the divider.
		simulateButton.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0f));
		buttonRow.addView(simulateButton);

		View simulateStartSeparator = new View(context);
		simulateStartSeparator.setLayoutParams(new ViewGroup.LayoutParams(1, -1));
		simulateStartSeparator.setBackgroundColor(Color.parseColor("#000000"));
		buttonRow.addView(simulateStartSeparator);

		TextView startButton = new TextView(context);
		startButton.setId(startButtonId);
		startButton.setGravity(Gravity.CENTER);
		startButton.setText(startText);
		startButton.setTextColor(Color.parseColor("#249DDD"));
		startButton.setTextSize(16);
		// The start button is always built and wired, but it is added only when its text is
		// non-empty.
		startButton.setOnClickListener(new StartClickListener(this, this));
		startButton.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0f));
		if ((startText != null) && (startText.length() > 0)) {
			buttonRow.addView(startButton);
		}

		// Window features must be requested before content is set, so this call has to stay ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(layout);
	}
}
