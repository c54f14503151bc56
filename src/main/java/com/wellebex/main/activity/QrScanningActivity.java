/*
 * Opens a QR/barcode scanner screen with a white back icon and a menu on the primary-coloured
 * toolbar. CaptureAutoFragment is placed in the container with header, footer and torch-button
 * arguments. Because the fragment implements the image-pick callback, it is kept in scanListener,
 * and toolbar menu taps are forwarded to it. When the fragment reports a scan through
 * onScanResult, the text is shown as a toast and returned to the caller as the activity result,
 * and the screen closes.
 */
package com.wellebex.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.app.AppManager;
import com.wellebex.main.R;
import com.wellebex.zxing.fragment.CaptureAutoFragment;
import com.wellebex.zxing.listener.ScanResultListener;
import com.wellebex.zxing.listener.PickImageListener;

/**
 * 功能简介：扫一扫中心
 */
public class QrScanningActivity extends WellebexBaseActivity implements ScanResultListener {

  /**
   * 导航条
   */
  @InjectView
  private Toolbar wellebexToolBar;

  /**
   * 替换Fragment的FragmentManager
   */
  private FragmentManager fragmentManager;

  /**
   * 菜单点击时回调的fragment
   */
  private PickImageListener scanListener;

  /**
   * A fragment of the class already in the container is reused; otherwise it is built from its
   * class, so the class needs a public no-arg constructor.
   * Errors are logged and leave the scanner area empty.
   */
  private void showFragment(@IdRes int containerId, Class fragmentClass, Bundle args) {
    try {
      // 获取fragmentManager
      if (fragmentManager == null) {
        fragmentManager = getSupportFragmentManager();
      }
      // 获取fragment
      Fragment fragment = fragmentManager.findFragmentById(containerId);
      if (!fragmentClass.isInstance(fragment)) {
        fragment = (Fragment) fragmentClass.newInstance();
      }
      // 如果fragment实现了回调接口，则保存下来
      if (fragment instanceof PickImageListener) {
        // Kept so the toolbar menu handler can ask the fragment to pick an image.
        scanListener = (PickImageListener) fragment;
      }

      // Arguments are set only on a fragment not yet added, so a reused fragment keeps its
      // original arguments.
      if (null != args && !fragment.isAdded()) {
        fragment.setArguments(args);
      }
      // fragment是否已经被添加了？如果未添加，则添加，添加过，则显示
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

      // An already-added fragment is shown instead of being added a second time.
      if (fragment.isAdded()) {
        fragmentTransaction.show(fragment);
      } else {
        fragmentTransaction.add(containerId, fragment);
      }
      fragmentTransaction.commitAllowingStateLoss();
    } catch (Exception e) {
      AppManager.getInstance().getLogger().logException(e);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.wellebex_activity_main_scanning;
  }

  @Override
  protected void initEvents() {
    //添加toolbar后退按钮
    wellebexToolBar.setBackgroundColor(getResources().getColor(R.color.wellebex_app_color_primary));
    setupToolbarWithIcon(wellebexToolBar, R.drawable.wellebex_app_toolbar_back_white);
    getTitleView().setTextColor(Color.WHITE);
    // 菜单点击回调
    wellebexToolBar.inflateMenu(R.menu.wellebex_menu_scanning);

    // Every menu item tap is forwarded to the stored fragment, whichever item it is.
    wellebexToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        //触发回调
        scanListener.onPickImageRequest();
        // Returning false reports the tap as not consumed by this listener.
        return false;
      }
    });

    // 传递Fragment的参数
    Bundle args = new Bundle();
    // Prompt and torch options handed to the capture fragment through its arguments.
    args.putString("zxingHeaderTip", "将二维码/条形码放入框中扫一扫");
    args.putString("zxingFooterTip", "");
    //显示灯光按钮
    args.putBoolean("lightShow", true);
    // 实际替换
    showFragment(R.id.qrScanningContainer, CaptureAutoFragment.class, args);
  }

  /**
   * The scanned text goes back under "qrCodeOutputResult" with RESULT_OK; content may be null.
   */
  @Override
  public void onScanResult(@Nullable String content, @Nullable Bitmap bitmap) {
    Intent intent = new Intent();
    intent.putExtra("qrCodeOutputResult", content);
    ToastHelper.showToast(this, content);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  /**
   * Torch state changes need no handling here.
   */
  @Override
  public void onTorchStateChanged(boolean isOpen) {

  }
}
