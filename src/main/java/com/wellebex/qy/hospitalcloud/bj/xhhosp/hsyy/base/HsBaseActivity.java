/*
 * Base screen for the app's activities: it wraps each subclass in a shared frame with a header and
 * a content area, styles that header from a JSON string passed as the "json" extra, then hands
 * control to renderContentView. Screens open each other by building that string with makeStyle
 * (target class plus header settings) and passing it to openActivity or openActivityForResult,
 * which can add a "data" field and string extras. Each instance registers itself in the shared
 * ScreenManager list and in HsGlobalContext. Between onResume and onPause it listens for the home
 * key so it can show gesture verification. Helpers cover header buttons, one-time guide masks,
 * progress dialogs and a packed module type.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.base.BaseActivity;
import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectPLayer;
import com.android.pc.util.Handler_Bitmap;
import com.wellebex.med.annotation.inject.SharedPreferencesConfig;
import com.wellebex.medclientengine.app.MedClient;
import com.wellebex.medclientuikit.listener.OnClickEffectiveListener;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.GestureVerifyActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.MedicalApplication;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;
import com.medutilities.CommonUtils;
import com.medutilities.JsonUtils;
import com.nostra13.universalimageloader.utils.L;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

@InjectPLayer(content = com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.id.layout_main, isTitle = false, value = R.layout.activity_base)
public abstract class HsBaseActivity extends BaseActivity {
	
	@InjectAll
	public BaseViews _baseVs;
	
	/**
	 * Packed module id from the style's "type": the low 16 bits are the major type and the bits
	 * above are the minor (see makeModuleType).
	 */
	protected int mModuleType;
	/**
	 * Title as given in the style JSON, before URL-decoding, or as last passed to setTitle.
	 */
	protected String mTitle;
	
	/**
	 * Outer-instance reference, used as the Context inside the home-key receiver.
	 */
	protected HsBaseActivity mThis = this;
	protected final MedicalApplication mApp = MedicalApplication.getInstance();
	protected final MedClient client = new MedClient(this);
	/**
	 * The one progress dialog opened by show; dismiss closes it and clears this.
	 */
	private ProgressDialog progress;
	
	/**
	 * Whether the header is meant to be visible; set by setStyle, showHeader and hideHeader.
	 */
	protected boolean showHeader = false;

	/** What the line-cell and patient-card screens are written against: their shared state and requests. */
	protected final HsGlobalContext globalContext = HsGlobalContext.getInstance();
	/** The open screens of the older shell, which those screens close. */
	protected final ScreenManager manager = ScreenManager.instance;
	/**
	 * Colour resource for the top bar, dark_blue by default.
	 */
	protected final Theme curTheme = new Theme();
	/** Card options of this build (config values of the same name; 0 when unset). */
	protected int wechat_card, certificate_card, sick_card, make_card_upload, add_guardian, selectCard_patient_list,
			medical_insurance;

	/** The header of this screen, set from code. */
	public ActivityBuilder getActivityBuilder() {
		// A new builder on each call; builders hold no fields, so any instance acts on this
		// screen's header.
		return new ActivityBuilder();
	}

	/** The image view an image is loaded into (shown as it is). */
	protected ImageView getImageToLoad(ImageView view) {
		return view;
	}

	public static class Theme {
		public int topBarBd = R.color.dark_blue;
	}

	/**
	 * Shared list of open screens: each HsBaseActivity adds itself in onCreate and removes itself
	 * in onDestroy.
	 */
	public static class ScreenManager {
		static final ScreenManager instance = new ScreenManager();
		final List<Activity> open = new java.util.ArrayList<Activity>();

		/**
		 * For an HsBaseActivity, removal from open happens later, in its onDestroy.
		 */
		public void popActivity(Activity activity) {
			activity.finish();
		}

		public void popAllActivities() {
			// Loops over a copy so that changes to open while screens finish cannot disturb the
			// iteration.
			for (Activity a : new java.util.ArrayList<Activity>(open)) {
				a.finish();
			}
		}
	}

	/**
	 * Header controls for code that sets up the header itself instead of through the style JSON.
	 */
	public class ActivityBuilder {
		public void setTitleName(String title) {
			// Goes through HsBaseActivity.setTitle, so mTitle is updated too.
			setTitle(title);
		}

		/** A shown button answers through clickLeftButton / clickRightButton. */
		public void setLeftButtonVisibility(int visibility) {
			// header() returns a detached View when the button is missing, so the listener then
			// has no effect on screen.
			header(R.id.header_left_button, visibility).setOnClickListener(new OnClickEffectiveListener() {
				@Override
				public void onClickEffective(View v) {
					clickLeftButton(v);
				}
			});
		}

		public void setRightButtonVisibility(int visibility) {
			header(R.id.header_right_button, visibility).setOnClickListener(new OnClickEffectiveListener() {
				@Override
				public void onClickEffective(View v) {
					clickRightButton(v);
				}
			});
		}

		/**
		 * color is a resource id handed to setBackgroundResource.
		 */
		public void setTitleBackground(int color) {
			if (_baseVs.layout_header != null) {
				_baseVs.layout_header.setBackgroundResource(color);
			}
		}

		private View header(int id, int visibility) {
			// A missing header or button id yields a throwaway View, so callers never get null.
			View v = _baseVs.layout_header == null ? null : _baseVs.layout_header.findViewById(id);
			if (v == null) {
				return new View(HsBaseActivity.this);
			}
			v.setVisibility(visibility);
			return v;
		}
	}
	
	/**
	 * Builds the subclass's content; called once from onCreate after the header is styled, with
	 * the intent extras (null when there are none) and the parsed style (null when absent or
	 * unparsable).
	 */
	public abstract void renderContentView(Bundle bundle, JSONObject json);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Listed in the shared ScreenManager until onDestroy, and made the current screen for
		// HsGlobalContext.
		manager.open.add(this);
		HsGlobalContext.current = this;
		wechat_card = AppConfig.versionParamInteger(this, "wechat_card");
		certificate_card = AppConfig.versionParamInteger(this, "certificate_card");
		sick_card = AppConfig.versionParamInteger(this, "sick_card");
		make_card_upload = AppConfig.versionParamInteger(this, "make_card_upload");
		add_guardian = AppConfig.versionParamInteger(this, "add_guardian");
		selectCard_patient_list = AppConfig.versionParamInteger(this, "selectCard_patient_list");
		medical_insurance = AppConfig.versionParamInteger(this, "medical_insurance");
		// Every screen of this base runs in portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		JSONObject json = null;
		Bundle bundle = getIntent().getExtras();
		// With no extras there is no style. layout_main is not a direct child of layout_super
		// (activity_base nests it), so this removeView leaves it in place.
		if (bundle == null) {
			if (_baseVs != null
					&& _baseVs.layout_super != null) {
				_baseVs.layout_super.removeView(_baseVs.layout_main);
			}
		} else {
			try {
				// A malformed string throws JSONException here; it is caught below, json stays
				// null and the screen renders without style.
				String strStyle = bundle.getString("json");
				if (strStyle != null) {
					json = new JSONObject(strStyle);
				}
				
				if (json != null) {
					setStyle(json);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Runs in every case after the header is set up, so subclasses can still change the header
		// in renderContentView.
		renderContentView(bundle, json);
		
		//点击空白处 关闭键盘
		if (_baseVs != null
				&& _baseVs.layout_main != null){
			_baseVs.layout_main.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						InputMethodManager inputMethodManager = (InputMethodManager) HsBaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
						// getCurrentFocus() is null when no view has focus; the
						// NullPointerException is caught and the tap does nothing.
						inputMethodManager.hideSoftInputFromWindow(HsBaseActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	/**
	 * Reads "type" into mModuleType and config.header into the header bar. With no config or no
	 * header the bar is hidden; otherwise widget_header is inflated into it and the title, title
	 * button, left button and right button are set, each button hidden when its key is absent. Any
	 * exception, such as a missing layout_header, stops the rest of the styling and is only
	 * printed.
	 */
	public void setStyle(JSONObject json) {

		try {
			mModuleType = JsonUtils.getInt(json, "type");
			JSONObject config = JsonUtils.getJson(json, "config");
			if (config == null) {
				_baseVs.layout_header.setVisibility(View.GONE);
			} else {
				JSONObject header = JsonUtils.getJson(config, "header");
				if (header == null) {
					showHeader = false;
					_baseVs.layout_header.setVisibility(View.GONE);
				} else {
					showHeader = true;
					_baseVs.layout_header.setVisibility(View.VISIBLE);
					// Inflates the header widgets as children of layout_header; the title and
					// button lookups below depend on it.
					getLayoutInflater().inflate(R.layout.widget_header, _baseVs.layout_header);
					// 设置标题
					String title = JsonUtils.getStr(header, "title");
					if (title != null) {
						TextView headerTextView = (TextView) _baseVs.layout_header.findViewById(R.id.header_title_text);
						// The title is URL-decoded as UTF-8 and passed through Utils.subTextString
						// with limit 24; mTitle keeps the raw text.
						headerTextView.setText(Utils.subTextString(URLDecoder.decode(title, "UTF-8"), 24));
						mTitle = title;
					}
					
					// 设置标题按钮
					JSONObject titleBtn = JsonUtils.getJson(header, "titleBtn");
					Button titleButton = (Button) _baseVs.layout_header.findViewById(R.id.header_title_button);
					if (titleBtn == null) {
						titleButton.setVisibility(View.GONE);
					} else {
						titleButton.setVisibility(View.VISIBLE);
						String strIcon = JsonUtils.getStr(titleBtn, "icon");
						if (!CommonUtils.isEmptyString(strIcon)) {
							// The icon string becomes a resource id via
							// Handler_Bitmap.getDrawable; an empty or missing icon leaves the
							// default background.
							titleButton.setBackgroundResource(Handler_Bitmap.getDrawable(this, strIcon));
						}
					}
					
					

					// 设置左按钮
					JSONObject leftBtn = JsonUtils.getJson(header, "leftBtn");
					Button leftButton = (Button) _baseVs.layout_header.findViewById(R.id.header_left_button);
					if (leftBtn == null) {
						leftButton.setVisibility(View.GONE);
					} else {
						leftButton.setVisibility(View.VISIBLE);
						String strIcon = JsonUtils.getStr(leftBtn, "icon");
						String strText = JsonUtils.getStr(leftBtn, "text");
						// An icon wins over text; the text is used only when there is no icon, and
						// it may be null.
						if (strIcon != null && strIcon.length() > 0) {
							leftButton.setBackgroundResource(Handler_Bitmap.getDrawable(this, strIcon));
						} else {
							leftButton.setText(strText);
						}
						
						leftButton.setOnClickListener(new OnClickEffectiveListener() {

							@Override
							public void onClickEffective(View v) {
								clickLeftButton(v);
							}
						});
					}

					// 设置右按钮
					JSONObject rightBtn = JsonUtils.getJson(header, "rightBtn");
					Button rightButton = (Button) _baseVs.layout_header.findViewById(R.id.header_right_button);
					if (rightBtn == null) {
						rightButton.setVisibility(View.GONE);
					} else {
						rightButton.setVisibility(View.VISIBLE);
						String strIcon = JsonUtils.getStr(rightBtn, "icon");
						String strText = JsonUtils.getStr(rightBtn, "text");
						if (strIcon != null && strIcon.length() > 0) {
							rightButton.setBackgroundResource(Handler_Bitmap.getDrawable(this, strIcon));
						} else {
							rightButton.setText(strText);
							// Text-only right buttons get the standard title_right_button
							// background.
							rightButton.setBackgroundResource(R.drawable.title_right_button);
						}
						rightButton.setOnClickListener(new OnClickEffectiveListener() {
							
							@Override
							public void onClickEffective(View v) {
								clickRightButton(v);
							}
						});
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void addMainView(int resource) {
		this.addMainView(resource, 0, 0, 0, 0);
	}
	
	/**
	 * Inflates with no parent, so the layout's own root params are dropped; the view is given
	 * MATCH_PARENT both ways plus the margins, in pixels.
	 */
	protected void addMainView(int resource, int nMarginLeft, int nMarginTop, int nMarginRight, int nMarginBottom) {
		View v = View.inflate(this, resource, null);
		_baseVs.layout_main.addView(v);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(nMarginLeft, nMarginTop, nMarginRight, nMarginBottom);
		v.setLayoutParams(lp);
	}
	
	public void setMainView(View main) {
		_baseVs.layout_main.removeAllViews();
		// Clears the content area so main becomes its only child.
		addMainView(main, 0, 0, 0, 0);
	}
	
	protected void addMainView(View v, int nMarginLeft, int nMarginTop, int nMarginRight, int nMarginBottom) {
		_baseVs.layout_main.addView(v);
		// Adding to the LinearLayout content area gives the view LinearLayout params, so this cast
		// holds; the view keeps its width and height and only its margins change.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
		lp.setMargins(nMarginLeft, nMarginTop, nMarginRight, nMarginBottom);
		v.setLayoutParams(lp);
	}
	
	protected void clickLeftButton(View v) {
		// Default back behaviour: report RESULT_OK and close with the slide-out animation;
		// subclasses override it.
		setResult(RESULT_OK);
		finish();
	}
	
	/**
	 * Does nothing here; screens with a right button override it.
	 */
	protected void clickRightButton(View v) {
		
	}
	
	protected void setLeftButton(String strIcon, String strText) {
		// Icon first, then text; with neither, the button is hidden. The click listener is left as
		// it was.
		Button leftButton = (Button) _baseVs.layout_header.findViewById(R.id.header_left_button);
		if (leftButton != null) {
			if (strIcon != null && strIcon.length() > 0) {
				leftButton.setVisibility(View.VISIBLE);
				leftButton.setBackgroundResource(Handler_Bitmap.getDrawable(this, strIcon));
			} else {
				if (strText != null && strText.length() > 0) {
					leftButton.setVisibility(View.VISIBLE);
					leftButton.setText(strText);
				} else {
					leftButton.setVisibility(View.GONE);
				}
			}
		}
	}

	protected void setRightButton(String strIcon, String strText) {
		// Same choice as setLeftButton, but each shown case also routes clicks to
		// clickRightButton, and text buttons get the title_right_button background.
		Button rightButton = (Button) _baseVs.layout_header.findViewById(R.id.header_right_button);
		if (rightButton != null) {
			if (strIcon != null && strIcon.length() > 0) {
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setBackgroundResource(Handler_Bitmap.getDrawable(this,
						strIcon));
				rightButton.setOnClickListener(new OnClickEffectiveListener() {
					
					@Override
					public void onClickEffective(View v) {
						clickRightButton(v);
					}
				});
			} else {
				if (strText != null && strText.length() > 0) {
					rightButton.setBackgroundResource(R.drawable.title_right_button);
					rightButton.setVisibility(View.VISIBLE);
					rightButton.setText(strText);
					rightButton.setOnClickListener(new OnClickEffectiveListener() {
						
						@Override
						public void onClickEffective(View v) {
							clickRightButton(v);
						}
					});
				} else {
					rightButton.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * A null title hides the title view; mTitle is set even when the header has no title view.
	 */
	protected void setTitle(String title) {
		TextView txtView = (TextView) _baseVs.layout_header.findViewById(R.id.header_title_text);
		if (txtView != null) {
			if (title == null) {
				txtView.setVisibility(View.GONE);
			} else {
				txtView.setVisibility(View.VISIBLE);
				txtView.setText(title);
			}
		}
		mTitle = title;
	}
	
	protected void showHeader() {
		if (_baseVs.layout_header != null) {
			showHeader = true;
			_baseVs.layout_header.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Every finish through this class plays the slide-out-right transition;
		// finishWithoutAnimation skips it.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
	
	public void finishWithoutAnimation() {
		// Calls the framework finish directly, bypassing the override and its transition.
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		HsGlobalContext.current = this;
		IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Paired with the unregister in onPause, so the home-key listener is active only while
		// this screen is in front.
		registerReceiver(homePressReceiver, homeFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		manager.open.remove(this);
		if (homePressReceiver != null) {
			try {
				// The receiver was normally already unregistered in onPause, so this throws
				// IllegalArgumentException, which is swallowed.
				unregisterReceiver(homePressReceiver);
			} catch (Exception e) {
				
			}
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The receiver is registered in onResume and unregistered in onPause.
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (homePressReceiver != null) {
			try {
				unregisterReceiver(homePressReceiver);
			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * 
	 * <p>Title: isAppOnForeground</p>
	 * <p>Description:判断当前应用程序处于前台 </p>
	 * @param context  context
	 * @return
	 */
	public boolean isAppOnForeground(Context context) {
		// Caches the manager and package name in fields, then compares the package of the top
		// task's top activity with this app's; true only on a match.
		mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);  
        mPackageName = getPackageName(context);
        // Asks only for the topmost task; an empty list gives false.
        List<ActivityManager.RunningTaskInfo> tasksInfo = mActivityManager.getRunningTasks(1);
        if (tasksInfo.size() > 0)
        {
            L.i("top Activity = "+tasksInfo.get(0).topActivity.getPackageName());
            // 应用程序位于堆栈的顶层 
            if (mPackageName.equals(tasksInfo.get(0).topActivity.getPackageName()))
            {
                return true;
            }
        }
        return false;
	}
	
	 /**
     * 
     * <p>Title: getPackageName</p>
     * <p>Description:获取包名 </p>
     * @param context
     * @return
     */
	private String getPackageName(Context context) {
		return context.getPackageName();
	}
	
	private ActivityManager mActivityManager;
	private String mPackageName;
	/**
	 * Opens gesture verification when the home key closes system dialogs, the "fingerpasswd"
	 * preference is non-empty, this app is on top and the application tracks more than one
	 * activity.
	 */
	private final BroadcastReceiver homePressReceiver = new BroadcastReceiver() {
		final String SYSTEM_DIALOG_REASON_KEY = "reason";

		final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			boolean isSHow = true;
			List<FragmentActivity> sizeActivity = MedicalApplication.getInstance().getActivities();
			// With exactly one tracked activity, no verification screen is opened.
			if (sizeActivity.size() == 1) {
				isSHow = false;
			}
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
				String keyval = PreferUtils.getPrefString(mThis,
						"fingerpasswd", "");
				// Only the "homekey" reason counts; any other reason is ignored.
				if (reason != null && reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
					if (!TextUtils.isEmpty(keyval) && isAppOnForeground(context) && isSHow) {
						Intent intent_setPass = new Intent(mThis,
								GestureVerifyActivity.class);
						mThis.startActivity(intent_setPass);
						}

				}
			}
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled here; repeats and other keys go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) // 重复事件不执行
		{
			// A second back press inside ToolUtils's fast-click window is consumed without closing
			// the screen.
			if (ToolUtils.isFastDoubleClick())// 为防止快速点击回退按钮出现闪退问题（多次回退操作）
			{
				return true;
			} else {
				setResult(RESULT_OK);
				finish();
			}

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public String makeStyle(Class<?> cls, int type, String title,
			String leftIcon, String leftText, String rightIcon, String rightText) {
		return makeStyle(cls, type, title, null, leftIcon, leftText, rightIcon,
				rightText);
	}

	/**
	 * isBack true picks the back-arrow icon; false leaves the left icon null, so only leftText can
	 * show.
	 */
	public String makeStyle(Class<?> cls, int type, String title, boolean isBack,
			String leftText, String rightIcon, String rightText) {
		String leftIcon = null;
		if (isBack) {
			leftIcon = "uikit_header_back";
		}
		return makeStyle(cls, type, title, null, leftIcon, leftText, rightIcon,
				rightText);
	}

	/**
	 * Builds the style string that openActivity expects: "start" holds cls's class name and
	 * CommonUtils.makeHeaderStyle adds the header settings. Returns null if building fails.
	 */
	public String makeStyle(Class<?> cls, int type, String title,
			String titleIcon, String leftIcon, String leftText,
			String rightIcon, String rightText) {

		String strStyle = null;

		try {
			JSONObject json = new JSONObject();
			if (cls != null) {
				json.put("start", cls.getName());
			}

			// 特殊处理
			if ("back".equals(leftIcon)) {
				leftIcon = "uikit_header_back";
			}
			if ("titleicon".equals(titleIcon)) {
				titleIcon = "app_icon";
			}
			if ("search".equals(rightIcon)) {
				rightIcon = "icon_search";
			}
			CommonUtils.makeHeaderStyle(type, title, titleIcon, leftIcon,
					leftText, rightIcon, rightText, json);

			strStyle = json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return strStyle;
	}

	public void openActivity(String strStyle, String strData, boolean isSensor) {
		openActivity(strStyle, strData, null,isSensor);
	}
	
	public void openActivity(String strStyle, String strData, HashMap<String, String> intentExtras,boolean isSensor) {

		try {
			// A null or malformed style, or a "start" class that cannot be loaded, throws; the
			// exception is printed and nothing opens.
			JSONObject json = new JSONObject(strStyle);
			String strStart = JsonUtils.getStr(json, "start");
			Class<?> startClass = Class.forName(strStart);

			if (startClass != null) {
				Intent intent = new Intent(this,
						startClass);

				if (strData != null && strData.length() > 0) {
					// strData travels inside the style JSON under "data", not as a separate extra.
					json.put("data", strData);
				}

				intent.putExtra("json", json.toString());
				
				if (intentExtras != null) {
					Set<Map.Entry<String, String>> intentExtrasEntry = intentExtras.entrySet();
					Iterator<Map.Entry<String, String>> iter = intentExtrasEntry.iterator();
					while (iter.hasNext()) {
						Map.Entry<String, String> entry = iter.next();
						String key = entry.getKey();
						String value = entry.getValue();

						// Entries with a null key or value are logged and skipped; the rest become
						// string extras.
						if (key != null && value != null) {
							intent.putExtra(key, value);
						} else {
							Ioc.getIoc().getLogger().e("openActivity: invalid intentExtras!");
						}
				    }
				}

				// Unlike the three-argument form, no transition override follows, so the system
				// default animation plays.
				super.startActivity(intent);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void openActivity(String strStyle, String strData) {
		// null resolves to the HashMap overload, so this opens without extra strings.
		openActivity(strStyle, strData, null);
	}

	public void openActivity(String strStyle, String strData, HashMap<String, String> intentExtras) {

		try {
			JSONObject json = new JSONObject(strStyle);
			String strStart = JsonUtils.getStr(json, "start");
			Class<?> startClass = Class.forName(strStart);

			if (startClass != null) {
				Intent intent = new Intent(this,
						startClass);

				if (strData != null && strData.length() > 0) {
					json.put("data", strData);
				}

				intent.putExtra("json", json.toString());
				if (intentExtras != null) {
					Set<Map.Entry<String, String>> intentExtrasEntry = intentExtras.entrySet();
					Iterator<Map.Entry<String, String>> iter = intentExtrasEntry.iterator();
					while (iter.hasNext()) {
						Map.Entry<String, String> entry = iter.next();
						String key = entry.getKey();
						String value = entry.getValue();

						if (key != null && value != null) {
							intent.putExtra(key, value);
						} else {
							Ioc.getIoc().getLogger().e("openActivity: invalid intentExtras!");
						}
				    }
				}

				super.startActivity(intent);
				overridePendingTransition(
						R.anim.slide_in_right,
						R.anim.slide_out_right);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Like openActivity, but waits for a result under requestCode; it takes no extra map.
	 */
	public void openActivityForResult(int requestCode, String strStyle,
			String strData) {

		try {
			JSONObject json = new JSONObject(strStyle);
			String strStart = JsonUtils.getStr(json, "start");
			Class<?> startClass = Class.forName(strStart);

			if (startClass != null) {
				Intent intent = new Intent(this,
						startClass);

				if (strData != null && strData.length() > 0) {
					json.put("data", strData);
				}

				intent.putExtra("json", json.toString());
				startActivityForResult(intent, requestCode);
				overridePendingTransition(
						R.anim.slide_in_right,
						R.anim.slide_out_right);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class BaseViews {
		public RelativeLayout layout_super;
		public LinearLayout layout_header;
		public LinearLayout layout_main;
	}

	public int getModuleMajorType() {
		// Low 16 bits: for makeModuleType(3, 2) = 131075 this gives 3.
		return (mModuleType & 0xffff);
	}

	public int getModuleMinorType() {
		// Arithmetic shift of the upper bits: 131075 >> 16 = 2; a negative minor stays negative.
		return (mModuleType >> 16);
	}
	
	public int getModuleType() {
		return mModuleType;
	}

	protected void hideHeader() {
		if (_baseVs.layout_header != null) {
			showHeader = false;
			_baseVs.layout_header.setVisibility(View.GONE);
		}
		
	}
	public int makeModuleType(int major, int minor) {
		// minor goes above bit 16 and major below: (2 << 16) + 3 = 131075. A major outside
		// 0..65535 spills into the minor part.
		return ((minor << 16) + major);
	}
	
	public void addMask(final int imageId) {
		addMask(imageId, null);
	}
	
	public void addMask(final int imageId, final View.OnClickListener listener) {
		// Looks up the root frame by id; the mask is added only if it is a RelativeLayout and this
		// image has not yet been shown for this screen class.
		View view = getWindow().getDecorView().findViewById(R.id.layout_super);
		if (view != null && SharedPreferencesConfig.getShowMaskYetOrNot(this, getClass().getName(), imageId) == false
					&& view instanceof RelativeLayout) {
			final RelativeLayout relativeLayout = (RelativeLayout) view;
			final ImageView maskImage = new ImageView(mThis);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			maskImage.setLayoutParams(params);
			maskImage.setScaleType(ImageView.ScaleType.FIT_XY);
			// Full-screen FIT_XY overlay, drawn over the frame until tapped.
			maskImage.setImageResource(imageId);
			maskImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping removes the mask, records it as shown for this class and image, then
					// runs listener.
					relativeLayout.removeView(maskImage);
					SharedPreferencesConfig.setShowMaskYetOrNot(getApplicationContext(), HsBaseActivity.this.getClass().getName(), imageId);
					if (listener != null) {listener.onClick(v);}
				}
			});
			relativeLayout.addView(maskImage);
		}
	}
	
	public void addMask(final int[] imageIds) {
		addNextMasks(0, imageIds, null);
	}
	
	public void addMask(final int[] imageIds, final View.OnClickListener listener) {
		addNextMasks(0, imageIds, listener);
	}
	
	/**
	 * Chains masks: tapping mask i, once it is removed and recorded, adds mask i+1; after the last
	 * one, addMask is called again for it and then the caller's listener runs. If mask i was
	 * already shown, nothing is added and the chain stops there. imageIds must be non-empty, or
	 * imageIds[0] throws.
	 */
	public void addNextMasks(final int i, final int[] imageIds, final View.OnClickListener listener) {
		addMask(imageIds[i], new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (i == imageIds.length-1) {
					addMask(imageIds[i]);
					if (listener != null) {listener.onClick(v);}
				} else {
					addNextMasks(i+1, imageIds, listener);
				}
			}
		});
	}

	protected void toast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/** Opens cls with each entry of map as an extra (numbers as int, the rest as text). */
	protected void onForward(Class<?> cls, HashMap<String, Object> map) {
		Intent intent = new Intent(this, cls);
		for (Map.Entry<String, Object> e : map.entrySet()) {
			// An Integer goes in as an int extra, null as a null string and anything else as its
			// String.valueOf text; for example, a Long 5 becomes "5".
			if (e.getValue() instanceof Integer) intent.putExtra(e.getKey(), (Integer) e.getValue());
			else intent.putExtra(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
		}
		startActivity(intent);
	}

	protected ProgressDialog show(String message) {
		// Closes any earlier dialog first, so at most one is tracked.
		dismiss();
		progress = ProgressDialog.show(this, null, message);
		return progress;
	}

	protected void dismiss() {
		if (progress != null) progress.dismiss();
		progress = null;
	}

	protected boolean isNotEmpty(String text) {
		return !TextUtils.isEmpty(text);
	}

	protected void backAction() {
		// Same as the default left button: RESULT_OK, then the animated finish.
		setResult(RESULT_OK);
		finish();
	}
}
