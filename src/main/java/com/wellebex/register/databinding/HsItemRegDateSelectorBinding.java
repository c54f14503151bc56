/*
 * View binding for one item of the date strip. bind() builds it from an inflated LinearLayout root
 * by looking up tvResNoFlag and tvShowText by id.
 */
package com.wellebex.register.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wellebex.register.R;

/** Binds one day of the registration date strip: its text and its availability flag. */
public final class HsItemRegDateSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvResNoFlag;

  @NonNull
  public final TextView tvShowText;

  private HsItemRegDateSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvResNoFlag,
      @NonNull TextView tvShowText) {
    this.rootView = rootView;
    this.tvResNoFlag = tvResNoFlag;
    this.tvShowText = tvShowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemRegDateSelectorBinding bind(@NonNull View rootView) {
    // bind casts the root, so a root of any other type throws ClassCastException. The two text
    // views are looked up by id and not checked.
    return new HsItemRegDateSelectorBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.tvResNoFlag), rootView.findViewById(R.id.tvShowText));
  }
}
