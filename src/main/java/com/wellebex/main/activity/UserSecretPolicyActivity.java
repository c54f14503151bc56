/*
 * Shows the privacy policy fetched as the "privacyPolicy" page config in a web view, with loading,
 * empty and failure states. When opened with "isSetEnter" true, a remove-authorisation row is
 * shown. Its confirm dialog clears a version-keyed preference, signs out a logged-in user and
 * returns to the main screen. The dialog text carries a link that reopens the policy page. The web
 * view is torn down in onDestroy.
 */
package com.wellebex.main.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.AppUtil;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.dialog.ConfirmDialog;
import com.wellebex.bridge.utils.PolicyHelper;
import com.wellebex.bridge.view.OriginalCustomWebView;
import com.wellebex.bridge.view.PolicyClickableSpan;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.main.R;
import com.wellebex.multimedia.manager.IMManager;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.udb.request.UserRequest;

import kotlin.Unit;

import java.util.List;

/**
 * 功能简介：隐私政策页面
 */
public class UserSecretPolicyActivity extends WellebexBaseActivity {

	@InjectView
	private ImageView policyIV;
    // 隐私的文案，text
	@InjectView
	private TextView policyTV;
	
	@InjectView
	private OriginalCustomWebView policyTvContent;
	
	// 解除授权
	@InjectView
	private LinearLayout removeEmpowerLL;
	// 返回按钮
	@InjectView
	private ImageButton policyBackImg;

	    private boolean fromSettings = false;

    /**
     * Clickable span for the policy link in the confirm dialog; taps open the policy page.
     */
    private ClickableSpan policySpan = new PolicyClickableSpan("1", new kotlin.jvm.functions.Function1<String, Unit>() {
        @Override
        public Unit invoke(String s) {
            openPolicyPage();
            return null;
        }
    });

	/**
	 * When isBackQuietly is false, shows the failure state view with a reload-on-tap listener. The
	 * icon and text are hidden in every case.
	 */
	final void showEmptyState(boolean isBackQuietly) {
        if (!isBackQuietly) {
		    showContent();
		    // 设置再次加载的监听
		    selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {

			    @Override
			    public void onDebouncedClick(View v) {
				    loadPolicy(false);
			    }

		    });
        }
        policyIV.setVisibility(View.GONE);
        policyTV.setVisibility(View.GONE);
	}


	/**
	 * Null HTML leaves the web view untouched while the icon and text are still shown.
	 */
	final void showContent(String contentHtml, boolean isBackQuietly) {
		if (!isBackQuietly) {
		    // 显示内容
		    showContent();
		    selectStateView(contentIndex);
        }
        if (null != contentHtml) {
		    policyTvContent.loadCloudUrl(contentHtml);
        }
        policyIV.setVisibility(View.VISIBLE);
        policyTV.setVisibility(View.VISIBLE);
	}

    private void setPolicyLinks(TextView textView, String protectTitle) {
        PolicyHelper.INSTANCE.applyPolicyLinks(textView, protectTitle, "", "《用户隐私政策》", null, policySpan);
    }

	/**
	 * With isBackQuietly true, the loading state and state-view switches are skipped and only the
	 * content or empty views change.
	 */
	private void loadPolicy(final boolean isBackQuietly) {
		if (!isBackQuietly) {
            // 进入加载状态
            showLoadingState();
        }
		
		SystemSetRequest.getPageConfig(this, "privacyPolicy", new IHttpRequestListener<String>() {
			@Override
			public void onSuccess(String obj, List<String> array, String resultMessage) {
				// Switches to the content view before choosing between content and empty.
				selectStateView(contentIndex);
				if (obj != null) {
					// 显示内容
					showContent(obj, isBackQuietly);
				} else {
                    // 显示空白
					showEmptyState(isBackQuietly);
				}

			}

			@Override
			public void onFail(String errorCode, String resultMessage) {
				// The failure view's tap handler reloads the policy.
				showContent();
				// 设置再次加载的监听
				selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {

					@Override
					public void onDebouncedClick(View v) {
						// 重新加载
						loadPolicy(false);
					}
				});
			}
		});
	}

	private void openPolicyPage() {
		// 打开隐私政策页面
		ParamMap paramMap = new ParamMap();
		// isSetEnter false is the extra that initEvents reads to hide the remove-authorisation
		// row.
		paramMap.put("isSetEnter", false);
		startActivityByActionWithParams(MainActionConstants.ACTION_MAIN_SECRETPOLICY.val(), paramMap);
	}

	/**
	 * 功能简介：是否确认隐私政策
	 */
	private void showRemoveConfirmDialog() {
		int mTxtSize = getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_small_text);
		int mTxtColor = getResources().getColor(R.color.wellebex_app_color_87_black);
		ConfirmDialog confirmDialog = new ConfirmDialog(this)
				.setContent(getResources().getString(R.string.wellebex_common_setting_secretpolicy_tipcontent))
				.setCancelTextRes(R.string.wellebex_common_setting_secretpolicy_back)
				.setOkTextRes(R.string.wellebex_common_setting_secretpolicy_removeexit)
				.setTitleText(getResources().getString(R.string.wellebex_common_setting_secretpolicy_title))
				.setContentStyle(mTxtSize, mTxtColor,false)
				.setListener(new ConfirmDialog.ButtonListener() {

					@Override
					public void onConfirm(ConfirmDialog dialog) {
						// The flag stored under the app's version name is set to false when
						// authorisation is removed.
						PreferenceUtils.put(AppUtil.getVersionName(), Boolean.FALSE);
                        //隐私条款：解除授权触发logout
                        WellebexUserManager.getInstance();
                        if (WellebexUserManager.isLoggedIn()) {
                            //  触发至用户中心中登出的方法
                            UserRequest.logout(AppManager.getInstance().getApplication(), null);

                            WellebexUserManager.getInstance();
                            WellebexUserManager.logout();

                            IMManager.getInstance().clearCredentials();
                        }
						// Goes to the main screen whether or not a user was logged in.
						startActivityByAction(MainActionConstants.ACTION_MAIN_MAIN.val());
						finish();
					}

					@Override
					public void onCancel(ConfirmDialog dialog) {
						
					}
				});
		// The dialog can only be closed through its buttons.
		confirmDialog.setCancelable(false);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.show();
		// Links are applied after show, to the dialog's content view, turning "《用户隐私政策》" in the
		// tip text into the clickable span.
		setPolicyLinks(confirmDialog.getContentView(), getResources().getString(R.string.wellebex_common_setting_secretpolicy_tipcontent));

	}

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_main_secretpolicy;
	}

    /**
     * E.g. the local class name followed by an uptime such as 123456, so repeated openings get
     * distinct keys.
     */
    @Override
    protected String getPageKey() {
        // 加上时间戳，确保每次打开页面的key不同
        return getLocalClassName() + SystemClock.elapsedRealtime();
    }

	@Override
	protected void initEvents() {
        Intent intent =getIntent();
        if(null !=intent){
            // A missing extra defaults to false, hiding the removal row.
            fromSettings =intent.getBooleanExtra("isSetEnter",false);
        }
		
        if(fromSettings){
        	//从隐私设置页面跳转过来，显示解除授权的选项
        	removeEmpowerLL.setVisibility(View.VISIBLE);
        } else {
        	removeEmpowerLL.setVisibility(View.GONE);
        }
        
		// 加载页面
		loadPolicy(false);
        
        // 绑定解除授权功能
        removeEmpowerLL.setOnClickListener(new DebouncedClickListener() {

			@Override
			public void onDebouncedClick(View v) {
				showRemoveConfirmDialog();
			}
		});

        // 绑定返回按钮
        policyBackImg.setOnClickListener(new DebouncedClickListener() {
			
			@Override
			public void onDebouncedClick(View v) {
				finish();
			}
		});

	}
	
	/**
	 * 功能简介：页面销毁
	 */
	@Override
	protected void onDestroy() {
		// The web view is destroyed before the base class finishes teardown.
		policyTvContent.destroyWebView();
		super.onDestroy();
	}
}
