/*
 * EditText that shows a clear icon on the right while it is enabled and holds text, and clears the
 * text when that icon is tapped. It can also block emoji input and copy/paste, and can swap the
 * cursor drawable. Every constructor goes through initAttributes, which reads the XML attributes,
 * loads the icon and installs two text watchers. After that the watchers and onTouch keep the icon
 * in step with the text through updateDrawables. Copy/paste blocking and the cursor change reach
 * private framework fields by reflection, and they only print a stack trace when those fields are
 * absent.
 */
package com.wellebex.ui.edittext;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.wellebex.customview.R;

import java.lang.reflect.Field;

public class CustomEditText extends AppCompatEditText implements View.OnTouchListener {
	/**
	 * Icon actually drawn on the right. It is null while setClearEnable(false) is in effect, while
	 * clearDrawable keeps the loaded icon so it can be shown again.
	 */
	private Drawable rightDrawable = null;
	private Drawable clearDrawable;
	private int drawablePadding;
	/**
	 * 设置是否允许Emoji
	 */
	private boolean emojiEnabled = false;
	/**
	 * Starts as true, but initAttributes first sets it to false, so without XML attributes
	 * copy/paste stays blocked until setClipBoardEnable(true) is called.
	 */
	private boolean clipboardEnabled = true;
	private boolean needCursorColor = true;

	public interface BeforeTextChangedListener {
		public void onTextChange(String text);
	}

	public interface AfterTextChangedListener {
		public void onTextChange(String text);
	}

	private BeforeTextChangedListener beforeTextChangedListener;
	private AfterTextChangedListener afterTextChangedListener;

	public CustomEditText(Context context) {
		super(context);
		initAttributes(null, true);
	}

	public CustomEditText(Context context, boolean needCurColor) {
		super(context);
		initAttributes(null, needCurColor);
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs, true);
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(attrs, true);
	}

	/**
	 * 禁止复制粘贴
	 */
	private void disableEditorControllers() {
		// Reads TextView's private mEditor and switches off its insertion and selection
		// controllers, which drive the cursor handles and the copy/paste menu. A missing field
		// ends up in the catch.
		try {
			Field editor = TextView.class.getDeclaredField("mEditor");
			editor.setAccessible(true);
			Object editorObj = editor.get(this);

			Class editorCls = Class.forName("android.widget.Editor");
			Field mInsertionControllerEnabled = editorCls.getDeclaredField("mInsertionControllerEnabled");
			mInsertionControllerEnabled.setAccessible(true);
			mInsertionControllerEnabled.set(editorObj, false);

			Field mSelectionControllerEnabled = editorCls.getDeclaredField("mSelectionControllerEnabled");
			mSelectionControllerEnabled.setAccessible(true);
			mSelectionControllerEnabled.set(editorObj, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows rightDrawable only when the text is non-empty and keeps the left, top and bottom
	 * drawables as they are. A disabled view is left untouched, which is why setEnabled sets the
	 * drawables itself.
	 */
	private void updateDrawables() {
		if (!isEnabled()) {
			return;
		}
		if (getText().toString().equals("")) {
			setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null,
					getCompoundDrawables()[3]);
		} else {
			setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable,
					getCompoundDrawables()[3]);
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void initAttributes(AttributeSet attrs, boolean needCurColor) {
		// Runs before the attributes are read, so an XML clipboardEnable value overrides it. When
		// attrs is null the field stays false.
		setClipBoardEnable(false);
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomEditText);
			emojiEnabled = typedArray.getBoolean(R.styleable.CustomEditText_cet_emoji, false);
			clipboardEnabled = typedArray.getBoolean(R.styleable.CustomEditText_clipboardEnable, true);
			// When the XML attribute is absent, the flag passed to the constructor is used.
			needCursorColor = typedArray.getBoolean(R.styleable.CustomEditText_needCursorColor, needCurColor);
			typedArray.recycle();
		} else {
			needCursorColor = needCurColor;
		}
		try {
			drawablePadding = getCompoundDrawablePadding();
			// A zero padding from the layout is replaced by 10 pixels so the icon does not touch
			// the text.
			if (drawablePadding == 0) {
				drawablePadding = 10;
			}
			setCompoundDrawablePadding(drawablePadding);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				clearDrawable = getResources().getDrawable(R.drawable.wellebex_app_edittext_clear, null);
			} else {
				clearDrawable = getResources().getDrawable(R.drawable.wellebex_app_edittext_clear);
			}
			// Bounds must be set by hand because setCompoundDrawables, unlike its
			// WithIntrinsicBounds variant, draws the drawable with its existing bounds.
			clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

			rightDrawable = clearDrawable;
			updateDrawables();// 监听删除按钮是否出现和消失
			this.setOnTouchListener(this);// 给他添加 触碰接口
			// The emoji watcher is added first, so it sees each change before the listener watcher
			// below does.
			if (!emojiEnabled) {
				// 禁止Emoji输入
				addTextChangedListener(new EmojiInputWatcher(this));
			}
			addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					// Here s is the text before the change, trimmed, so this listener receives the
					// old value.
					if (beforeTextChangedListener != null) {
						beforeTextChangedListener.onTextChange(s.toString().trim());
					}
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (afterTextChangedListener != null) {
						afterTextChangedListener.onTextChange(s.toString().trim());
					}
					// Refreshes the icon after every edit, including the clear done in onTouch.
					updateDrawables();
				}
			});// 监听删除按钮是否出现和消失
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Placed outside the try so the cursor is still set if the icon setup threw.
		if (needCursorColor) {
			setCursorColor();
		}
	}

	private void setCursorColor() {
		try {
			// mCursorDrawableRes is a private TextView field. Throwable is caught so that no
			// reflection error escapes.
			Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
			f.setAccessible(true);
			f.set(this, com.wellebex.customview.R.drawable.hs_edit_cursor_color);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void hideClearIcon() {
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
	}

	public void showClearIcon() {
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable,
				getCompoundDrawables()[3]);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While copy/paste is disabled, the controllers are switched off again on every
		// ACTION_DOWN.
		if (event.getAction() == MotionEvent.ACTION_DOWN && !clipboardEnabled) {
			disableEditorControllers();
		}

		// getCompoundDrawables()[2]表示drawableRight
		if (getCompoundDrawables()[2] == null)
			return false;
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		// The icon fills the rightmost icon-width inside the right padding. With width 600, right
		// padding 20 and a 48-pixel icon, an up event at any x above 532 clears the text.
		int x2 = rightDrawable == null ? 0 : rightDrawable.getIntrinsicWidth();
		if (event.getX() > getWidth() - getPaddingRight() - x2) {
			this.playSoundEffect(SoundEffectConstants.CLICK);
			setText("");
			updateDrawables();
		}
		// Always returns false, so the EditText's own touch handling, such as focus and cursor
		// placement, still runs.
		return false;
	}

	public void setAfterTextChangedListener(AfterTextChangedListener afterTextChangedListener) {
		this.afterTextChangedListener = afterTextChangedListener;
	}

	public void setBeforeTextChangedListener(BeforeTextChangedListener listener) {
		this.beforeTextChangedListener = listener;
	}

	/**
	 * Turning clearing off also drops the padding to 0 so no empty gap is left on the right.
	 */
	public void setClearEnable(boolean isEnable) {
		if (isEnable) {
			rightDrawable = clearDrawable;
			setCompoundDrawablePadding(drawablePadding);
			updateDrawables();
		} else {
			setCompoundDrawablePadding(0);
			rightDrawable = null;
			hideClearIcon();
		}
	}

	public void setClipBoardEnable(boolean isEnable) {
		this.clipboardEnabled = isEnable;
	}

	@Override
	public void setEnabled(boolean enabled) {

		// The drawables are set before super.setEnabled because updateDrawables does nothing on a
		// disabled view. On enabling, the icon appears only if there is text.
		if (enabled) {
			if (!getText().toString().isEmpty()) {
				setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable,
						getCompoundDrawables()[3]);
			}
		} else {
			setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
		}
		super.setEnabled(enabled);
	}

}
