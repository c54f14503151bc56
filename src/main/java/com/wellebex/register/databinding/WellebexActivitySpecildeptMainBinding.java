/*
 * Turns the wellebex_activity_specildept_main layout into a holder of its root and five
 * descendants: two RelativeLayouts, two TextViews and a CustomListView. inflate builds the tree
 * and always passes it through bind. bind finds each id and either returns a complete holder or
 * throws, naming the first id it could not find.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.view.CustomListView;
import com.wellebex.register.R;

/**
 * Binds R.layout.wellebex_activity_specildept_main, whose root must be a ScrollView. A ScrollView
 * holds a single direct child, so all five views below sit inside that child.
 */
public final class WellebexActivitySpecildeptMainBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns it without a cast; the cast in bind enforces that
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout intervalInfoLayout;

  @NonNull
  public final TextView specilDeptDescTxt;

  @NonNull
  public final RelativeLayout specilDeptLayout;

  @NonNull
  public final TextView specilDeptTxt;

  /**
   * Found by id under the root like the other fields; this binding does not fill or configure the
   * list.
   */
  @NonNull
  public final CustomListView specilDoctorLv;

  /**
   * Private, so only bind creates instances, after all five lookups have succeeded.
   */
  private WellebexActivitySpecildeptMainBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout intervalInfoLayout, @NonNull TextView specilDeptDescTxt,
      @NonNull RelativeLayout specilDeptLayout, @NonNull TextView specilDeptTxt,
      @NonNull CustomListView specilDoctorLv) {
    this.rootView = rootView;
    this.intervalInfoLayout = intervalInfoLayout;
    this.specilDeptDescTxt = specilDeptDescTxt;
    this.specilDeptLayout = specilDeptLayout;
    this.specilDeptTxt = specilDeptTxt;
    this.specilDoctorLv = specilDoctorLv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivitySpecildeptMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivitySpecildeptMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. addView below is the sole place the root is
    // attached, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.wellebex_activity_specildept_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivitySpecildeptMainBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup exits this block early, and the id variable still holds that
    // lookup's id for the message.
    missingId: {
      // Lookups run in field order, so if both intervalInfoLayout and specilDoctorLv are absent,
      // the error names intervalInfoLayout.
      id = R.id.intervalInfoLayout;
      RelativeLayout intervalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (intervalInfoLayout == null) {
        break missingId;
      }

      id = R.id.specilDeptDescTxt;
      TextView specilDeptDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (specilDeptDescTxt == null) {
        break missingId;
      }

      id = R.id.specilDeptLayout;
      RelativeLayout specilDeptLayout = ViewBindings.findChildViewById(rootView, id);
      if (specilDeptLayout == null) {
        break missingId;
      }

      id = R.id.specilDeptTxt;
      TextView specilDeptTxt = ViewBindings.findChildViewById(rootView, id);
      if (specilDeptTxt == null) {
        break missingId;
      }

      id = R.id.specilDoctorLv;
      CustomListView specilDoctorLv = ViewBindings.findChildViewById(rootView, id);
      if (specilDoctorLv == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all five lookups pass, so a missing id is reported
      // before a wrong root type.
      return new WellebexActivitySpecildeptMainBinding((ScrollView) rootView, intervalInfoLayout,
          specilDeptDescTxt, specilDeptLayout, specilDeptTxt, specilDoctorLv);
    }
    // Builds the message from the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
