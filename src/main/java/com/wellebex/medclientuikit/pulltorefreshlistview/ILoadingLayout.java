/*
 * Setters through which a pull-to-refresh loading layout takes its pull, release, refreshing and
 * last-updated labels, its loading drawable and its typeface.
 */
package com.wellebex.medclientuikit.pulltorefreshlistview;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

  public void setLastUpdatedLabel(CharSequence label);

  public void setLoadingDrawable(Drawable drawable);

  public void setPullLabel(CharSequence pullLabel);

  public void setRefreshingLabel(CharSequence refreshingLabel);

  public void setReleaseLabel(CharSequence releaseLabel);
  
  /*
   * 重新定义字体
   */
  public void setTextTypeface(Typeface tf);
}
