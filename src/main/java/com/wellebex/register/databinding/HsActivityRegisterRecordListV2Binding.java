/*
 * Gives typed access to a layout whose LinearLayout root holds a JazzyViewPager and two TextViews,
 * all required. The inflate overloads produce the view tree and pass it to bind. bind resolves the
 * three children by id in field order and builds the holder only when all are found.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;
import com.wellebex.ui.jazzyviewpager.JazzyViewPager;

public final class HsActivityRegisterRecordListV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JazzyViewPager frameViewPager;

  @NonNull
  public final TextView otherPlatRegRecordTV;

  @NonNull
  public final TextView platRegRecordTV;

  private HsActivityRegisterRecordListV2Binding(@NonNull LinearLayout rootView,
      @NonNull JazzyViewPager frameViewPager, @NonNull TextView otherPlatRegRecordTV,
      @NonNull TextView platRegRecordTV) {
    this.rootView = rootView;
    this.frameViewPager = frameViewPager;
    this.otherPlatRegRecordTV = otherPlatRegRecordTV;
    this.platRegRecordTV = platRegRecordTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityRegisterRecordListV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityRegisterRecordListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. The root is added below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_activity_register_record_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityRegisterRecordListV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.frameViewPager;
      JazzyViewPager frameViewPager = ViewBindings.findChildViewById(rootView, id);
      if (frameViewPager == null) {
        break missingId;
      }

      // For example, if only otherPlatRegRecordTV is missing, frameViewPager passes and id becomes
      // otherPlatRegRecordTV's id here. The lookup returns null and the break reports that name,
      // and platRegRecordTV is never looked up.
      id = R.id.otherPlatRegRecordTV;
      TextView otherPlatRegRecordTV = ViewBindings.findChildViewById(rootView, id);
      if (otherPlatRegRecordTV == null) {
        break missingId;
      }

      id = R.id.platRegRecordTV;
      TextView platRegRecordTV = ViewBindings.findChildViewById(rootView, id);
      if (platRegRecordTV == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed.
      return new HsActivityRegisterRecordListV2Binding((LinearLayout) rootView, frameViewPager,
          otherPlatRegRecordTV, platRegRecordTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
