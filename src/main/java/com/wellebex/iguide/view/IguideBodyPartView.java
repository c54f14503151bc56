/*
 * Custom view that shows a front and a back body figure, lets the user flip between them and
 * switch between male and female, and gives each figure per-part data through BodyPartView. The
 * sex buttons and setmSex change the sex field, then refresh button selection, images and part
 * lists. The flip switch changes face and runs a two-stage rotation: its first half ends in
 * onAnimationEnd, which posts flipRunnable to swap the visible figure and finish the turn. Bitmaps
 * and part lists are loaded lazily on first need and cached in fields until recycleBitmaps clears
 * them.
 */
package com.wellebex.iguide.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.iguide.R;
import com.wellebex.iguide.config.BodyPartXmlLoader;
import com.wellebex.ui.medclientuikit.BodyPartData;
import com.wellebex.ui.medclientuikit.BodyPartView;
import com.wellebex.ui.medclientuikit.FlipAnimation;
import com.wellebex.ui.medclientuikit.OnBodyPartClickListener;
import com.wellebex.ui.switchbtn.CustomSwitchButton;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class IguideBodyPartView extends LinearLayout implements Animation.AnimationListener, CustomSwitchButton.CheckedChangeDelegate {
	/**
	 * Face values are 1 and 2; flipRunnable tests face against the literal 1, so these values must
	 * stay as they are.
	 */
	private static final int FACE_FORE = 1;
	private static final int FACE_REAR = 2;

	/**
	 * These codes match the 1 and 2 accepted by setmSex, which checks literals rather than these
	 * constants.
	 */
	private static final int SEX_MALE = 1;
	private static final int SEX_FEMALE = 2;

	private ViewGroup bodyContainer;
	private BodyPartView foreView;
	private BodyPartView rearView;
	private CustomSwitchButton flipSwitch;
	private View maleBtn;
	private View femaleBtn;
	private ViewGroup sexBtnContainer;

	/**
	 * Decoded once per sex and reused; a null or recycled bitmap is decoded again by
	 * updateBodyImages.
	 */
	private Bitmap maleForeBitmap;
	private Bitmap maleRearBitmap;
	private Bitmap femaleForeBitmap;
	private Bitmap femaleRearBitmap;

	/**
	 * Null means not loaded yet; updateBodyDataList loads each list on first use, and
	 * recycleBitmaps resets them to null.
	 */
	private List<BodyPartData> maleForeData = null;
	private List<BodyPartData> maleRearData = null;
	private List<BodyPartData> femaleForeData = null;
	private List<BodyPartData> femaleRearData = null;

	private int face = FACE_FORE;
	private int sex = SEX_MALE;
	
	/**
	 * A tap on the already selected sex is ignored, so images and lists are not rebuilt; otherwise
	 * the field is updated first, since updateBodyImages and updateBodyDataList both read sex.
	 */
	DebouncedClickListener clickListener = new DebouncedClickListener() {

		@Override
		public void onDebouncedClick(View v) {
			if (v.getId() == R.id.iguideMaleBtn) {
				if (sex == SEX_MALE) {
					return;
				}
				sex = SEX_MALE;
				setCurrentSex(SEX_MALE);
				updateBodyImages();
				updateBodyDataList();
			} else if (v.getId() == R.id.iguideFemaleBtn) {
				if (sex == SEX_FEMALE) return;
				sex = SEX_FEMALE;
				setCurrentSex(SEX_FEMALE);
				updateBodyImages();
				updateBodyDataList();
			}

		}
	};

	public IguideBodyPartView(Context context) {
		super(context);
		initViews();
	}

	public IguideBodyPartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * First half of the flip: rotates the container to 90 degrees, where it is edge-on, and the
	 * listener set here makes onAnimationEnd start the second half.
	 */
	private void animateFlip(float beginDegree, float endDegree) {
		// Find the center of the container
		final float centerX = bodyContainer.getWidth() / 2.0f;
		final float centerY = bodyContainer.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final FlipAnimation rotation = new FlipAnimation(beginDegree, endDegree, centerX, centerY, 0.0f, false);
		rotation.setDuration(350);
		// Holds the container at the end pose after this half finishes, so the swap of visible
		// figures in flipRunnable happens while it is edge-on.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(this);

		bodyContainer.startAnimation(rotation);
	}

	/**
	 * Decodes a raw resource as RGB_565, two bytes per pixel instead of four for ARGB_8888, and
	 * closes the stream in finally even if decoding throws.
	 */
	private Bitmap decodeBitmap(Context context, int resId) {

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;

		InputStream is = context.getResources().openRawResource(resId);

		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// nothing more to do once the bitmap has been decoded
			}
		}
	}

	private void initViews() {
		// Inflated without a parent and added below with MATCH_PARENT in both directions, so the
		// whole layout fills this view.
		View contentView = LinearLayout.inflate(getContext(), R.layout.wellebex_include_bodypart_v1, null);
		foreView = contentView.findViewById(R.id.iguideForeImageView);
		rearView = contentView.findViewById(R.id.iguideRearImageView);
		maleBtn = contentView.findViewById(R.id.iguideMaleBtn);
		femaleBtn = contentView.findViewById(R.id.iguideFemaleBtn);
		flipSwitch = contentView.findViewById(R.id.iguideFlipSwitch);
		bodyContainer = contentView.findViewById(R.id.iguideBodyContaner);
		sexBtnContainer = contentView.findViewById(R.id.iguideSexBtnContainer);

		// 默认为男性
		setCurrentSex(SEX_MALE);
		updateBodyImages();
		updateBodyDataList();

		flipSwitch.setDelegate(this);
		maleBtn.setOnClickListener(clickListener);
		femaleBtn.setOnClickListener(clickListener);

		addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		invalidate();
	}

	/**
	 * Only the current sex's two bitmaps are decoded, so the other sex's images cost nothing until
	 * that sex is selected.
	 */
	private void updateBodyImages() {

		if (SEX_MALE == sex) {
			if (null == maleForeBitmap || maleForeBitmap.isRecycled()) {
				maleForeBitmap = decodeBitmap(getContext(), R.drawable.wellebex_iguide_male_fore);
			}

			if (null == maleRearBitmap || maleRearBitmap.isRecycled()) {
				maleRearBitmap = decodeBitmap(getContext(), R.drawable.wellebex_iguide_male_rear);
			}

			foreView.setImageBitmap(maleForeBitmap);
			rearView.setImageBitmap(maleRearBitmap);
		} else if (SEX_FEMALE == sex) {
			if (null == femaleForeBitmap || femaleForeBitmap.isRecycled()) {
				femaleForeBitmap = decodeBitmap(getContext(), R.drawable.wellebex_iguide_female_fore);
			}

			if (null == femaleRearBitmap || femaleRearBitmap.isRecycled()) {
				femaleRearBitmap = decodeBitmap(getContext(), R.drawable.wellebex_iguide_female_rear);
			}

			foreView.setImageBitmap(femaleForeBitmap);
			rearView.setImageBitmap(femaleRearBitmap);
		}

	}

	/**
	 * Loads and sets only the list for the current face: changing sex while the front is shown
	 * leaves the back view with its earlier list until the next flip calls this again. Each list
	 * is read from its raw XML config once and then cached.
	 */
	private void updateBodyDataList() {
		if (SEX_FEMALE == sex) {
			if (FACE_FORE == face) {
				// 女性正面数据
				if (null == femaleForeData) {
					femaleForeData = new ArrayList<BodyPartData>();
					femaleForeData = BodyPartXmlLoader.loadParts(getContext(), R.raw.wellebex_iguide_female_fore_config);
				}
				foreView.setDataList(femaleForeData);
			} else {
				// 女性背面数据
				if (null == femaleRearData) {
					femaleRearData = new ArrayList<BodyPartData>();
					femaleRearData = BodyPartXmlLoader.loadParts(getContext(), R.raw.wellebex_iguide_female_rear_config);
				}
				rearView.setDataList(femaleRearData);
			}
		} else if (SEX_MALE == sex) {
			if (FACE_FORE == face) {
				// 男性正面数据
				if (null == maleForeData) {
					maleForeData = new ArrayList<BodyPartData>();
					maleForeData = BodyPartXmlLoader.loadParts(getContext(), R.raw.wellebex_iguide_male_fore_config);
				}
				foreView.setDataList(maleForeData);
			} else {
				// 男性背面数据
				if (null == maleRearData) {
					maleRearData = new ArrayList<BodyPartData>();
					maleRearData = BodyPartXmlLoader.loadParts(getContext(), R.raw.wellebex_iguide_male_rear_config);
				}
				rearView.setDataList(maleRearData);
			}
		}
	}

	/**
	 * Any code other than SEX_MALE selects the female button.
	 */
	private void setCurrentSex(int code) {
		if (code == SEX_MALE) {
			maleBtn.setSelected(true);
			femaleBtn.setSelected(false);
		} else {
			maleBtn.setSelected(false);
			femaleBtn.setSelected(true);
		}
	}

	public int getFace() {
		return face;
	}

	public int getSex() {
		return sex;
	}

	/**
	 * Recycles all four bitmaps and drops the cached lists. Afterwards, images come back only when
	 * updateBodyImages runs, which happens on a sex change; lists reload on the next
	 * updateBodyDataList.
	 */
	public void recycleBitmaps() {
		if (null != maleForeBitmap) {
			maleForeBitmap.recycle();
			maleForeBitmap = null;
		}
		if (null != maleRearBitmap) {
			maleRearBitmap.recycle();
			maleRearBitmap = null;
		}
		if (null != femaleForeBitmap) {
			femaleForeBitmap.recycle();
			femaleForeBitmap = null;
		}
		if (null != femaleRearBitmap) {
			femaleRearBitmap.recycle();
			femaleRearBitmap = null;
		}

		maleForeData = null;
		maleRearData = null;
		femaleForeData = null;
		femaleRearData = null;

		foreView.setImageBitmap(null);
		rearView.setImageBitmap(null);
	}

	public void hideSexButtons() {
		sexBtnContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		bodyContainer.post(flipRunnable);
		maleBtn.setEnabled(true);
		femaleBtn.setEnabled(true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// Sex buttons stay disabled while the first half of the flip plays.
		maleBtn.setEnabled(false);
		femaleBtn.setEnabled(false);
	}

	@Override
	public void onAnimationStart(Animation animation) {
		maleBtn.setEnabled(false);
		femaleBtn.setEnabled(false);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			animateFlip(180.0f, 90.0f);
			face = FACE_FORE;
		} else {
			animateFlip(0.0f, 90.0f);
			face = FACE_REAR;
		}
		updateBodyDataList();
	}

	public void showSexButtons() {
		sexBtnContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * The same listener goes to both figures, so taps are reported from whichever side is visible.
	 */
	public void setBodyPartClickListener(OnBodyPartClickListener listener) {
		foreView.setListener(listener);
		rearView.setListener(listener);
	}

	/**
	 * @param sex
	 *            1 为男性， 2为女性
	 */
	public void setmSex(int sex) {
		// Values other than 1 or 2 are ignored, and an unchanged sex does nothing; for example,
		// setmSex(2) while male is selected picks the female button, decodes the female bitmaps
		// and loads the female list for the current face.
		if (sex != 1 && sex != 2) {
			return;
		}
		if (this.sex != sex) {
			this.sex = sex;
			setCurrentSex(sex);
			updateBodyImages();
			updateBodyDataList();
		}
	}

	/**
	 * Second half of the flip, run after the first half stops at 90 degrees: it shows the target
	 * figure and hides the other, then turns from 90 to 0 for the front or from 90 to 180 for the
	 * back. No listener is set on it, so it does not post itself again.
	 */
	Runnable flipRunnable = new Runnable() {

		@Override
		public void run() {
			// Find the center of the container
			final float centerX = bodyContainer.getWidth() / 2.0f;
			final float centerY = bodyContainer.getHeight() / 2.0f;

			// Create a new 3D rotation with the supplied parameter
			final FlipAnimation rotation;

			if (1 == face) {
				// 更新face
				rearView.setVisibility(View.GONE);
				foreView.setVisibility(View.VISIBLE);
				foreView.requestFocus();

				rotation = new FlipAnimation(90.0f, 0.0f, centerX, centerY, 0.0f, false);
			} else {
				// 更新face
				foreView.setVisibility(View.GONE);
				rearView.setVisibility(View.VISIBLE);
				rearView.requestFocus();

				rotation = new FlipAnimation(90.0f, 180.0f, centerX, centerY, 0.0f, false);
			}

			rotation.setDuration(350);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new DecelerateInterpolator());

			bodyContainer.startAnimation(rotation);
		}
	};

}
