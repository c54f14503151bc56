/*
 * A two-part switch widget: an inflated CheckBox serves as the track carrying the on/off text, and
 * an ImageButton on top serves as the knob. Styled attributes are read in the constructor and
 * applied once the layout is inflated in onFinishInflate. Each state change, from tapping the
 * track or knob or from setInitToggleValue, goes through onCheckedChanged, which moves and
 * animates the knob, swaps text and color, then notifies the optional delegate.
 */
package com.wellebex.ui.switchbtn;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.wellebex.R;

public class CustomSwitchButton extends FrameLayout implements CompoundButton.OnCheckedChangeListener {

	private CheckBox toggleBackground = null;
	private ImageButton toggleButton = null;
	private int switchBackgroundRes;
	private int switchButtonRes;
	private String textOn;
	private String textOff;
	private int textOnColor;
	private int textOffColor;
	private int switchWidth;
	private int switchHeight;
	private int switchButtonSize;
	private CheckedChangeDelegate delegate;
	/**
	 * Cleared by setInitToggleValue to suppress the knob animation for one state change;
	 * onCheckedChanged sets it back to true after each change.
	 */
	private boolean animate = true;

	public CustomSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A missing resource or size defaults to 0, which initViews treats as keeping the layout's
		// own value; a missing color stays 0 and is applied as is.
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitchButton);

			this.switchBackgroundRes = ta.getResourceId(R.styleable.CustomSwitchButton_switchBackground, 0);
			this.switchButtonRes = ta.getResourceId(R.styleable.CustomSwitchButton_switchBtn, 0);
			this.textOn = ta.getString(R.styleable.CustomSwitchButton_switchTextOn);
			this.textOff = ta.getString(R.styleable.CustomSwitchButton_switchTextOff);
			this.textOnColor = ta.getColor(R.styleable.CustomSwitchButton_switchTextOnColor, 0);
			this.textOffColor = ta.getColor(R.styleable.CustomSwitchButton_switchTextOffColor, 0);
			this.switchWidth = ta.getDimensionPixelSize(R.styleable.CustomSwitchButton_switchWidth, 0);
			this.switchHeight = ta.getDimensionPixelSize(R.styleable.CustomSwitchButton_switchHeight, 0);
			this.switchButtonSize = ta.getDimensionPixelSize(R.styleable.CustomSwitchButton_switchBtnSize, 0);

			ta.recycle();
		}
	}

	/**
	 * Rounds half up for positive values only: 40 dp at density 1.5 gives 60.5, cast to 60, while
	 * -40 dp gives -59.5, truncated to -59.
	 */
	private int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Runs only from onFinishInflate, so until then both views are null, the getters return null
	 * and the setters do nothing.
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.switch_button_layout, this);

		toggleBackground = (CheckBox) findViewById(R.id.switchToggle);
        toggleButton = (ImageButton) findViewById(R.id.switchButton);

        if (this.switchBackgroundRes != 0)
        toggleBackground.setBackgroundResource(this.switchBackgroundRes);
        // Width and height are applied only as a pair; setting just one leaves both at the
        // layout's values.
        if (this.switchWidth != 0 && this.switchHeight != 0) {
        toggleBackground.getLayoutParams().width = this.switchWidth;
        toggleBackground.getLayoutParams().height = this.switchHeight;
        }

        if (this.switchButtonRes != 0)
        toggleButton.setBackgroundResource(this.switchButtonRes);
        if (this.switchButtonSize != 0) {
        toggleButton.getLayoutParams().width = this.switchButtonSize;
        toggleButton.getLayoutParams().height = this.switchButtonSize;
        }

        toggleBackground.setOnCheckedChangeListener(this);
        // Tapping the knob toggles the track, so both taps reach onCheckedChanged through the same
        // listener.
        toggleButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toggleBackground.toggle();
			}
		});
        
		// Starts the switch checked without animation; the listener is already attached, so a
		// change here also sets the on text and knob position.
		setInitToggleValue(true);
	}

	/**
	 * Only stores the strings, and only after inflation; the visible text updates at the next
	 * state change.
	 */
	public void setToggleTexts(String onText, String offText) {
		if (toggleBackground != null) {
			this.textOn = onText;
			this.textOff = offText;
		}
	}

	public CheckBox getToggleBackground() {
		return toggleBackground;
	}

	public ImageButton getToggleButton() {
		return toggleButton;
	}

	public boolean getToggleValue() {
		if (this.toggleBackground == null) {
			return false;
		} else {
			return this.toggleBackground.isChecked();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toggleButton.getLayoutParams();
		TranslateAnimation animation = null;
		int gravity;
		// The knob sits on one side while the text is aligned to the opposite side
		if (isChecked) {
			gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			params.gravity = gravity;
			if (animate) {
				animation = new TranslateAnimation(dpToPx(getContext(), 40), 0, 0, 0);
			}

			toggleBackground.setText(textOn);
			toggleBackground.setTextColor(textOnColor);
			gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		} else {
			gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			params.gravity = gravity;
			if (animate) {
				animation = new TranslateAnimation(dpToPx(getContext(), -40), 0, 0, 0);
			}
			toggleBackground.setText(textOff);
			toggleBackground.setTextColor(textOffColor);
			gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		}
		toggleBackground.setGravity(gravity);
		// Reassigning the params requests a new layout, so the gravity change takes effect.
		toggleButton.setLayoutParams(params);
		
		animate = true;
		if (animation != null) {
			animation.setDuration(200);
			toggleButton.startAnimation(animation);
		}
		// The delegate hears of a change only after the visuals are updated, including changes
		// made by setInitToggleValue.
		if (delegate != null) {
			delegate.onCheckedChanged(buttonView, isChecked);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	public void setDelegate(CheckedChangeDelegate delegate) {
		this.delegate = delegate;
	}

	public void setInitToggleValue(boolean initToggleValue) {
		if (toggleBackground != null) {
			animate = false;
			toggleBackground.setChecked(initToggleValue);
		}
	}

	public interface CheckedChangeDelegate {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
	}
}
