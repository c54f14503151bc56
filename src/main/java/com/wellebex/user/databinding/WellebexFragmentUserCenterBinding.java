/*
 * Inflates or wraps the user-center screen layout and hands out its 26 required child views as
 * typed final fields. Both inflate overloads end in bind, which is the only path to the private
 * constructor: bind looks up each view ID in a fixed order and stops at the first one that is
 * absent. On success the root must be a ScrollView, and getRoot returns it. On failure bind throws
 * a NullPointerException that names the missing resource, so no binding with null fields can
 * exist.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.ui.roundImageView.RoundedImageView;
import com.wellebex.user.R;

/**
 * Holds a reference to every required view of the wellebex_fragment_user_center layout, whose root
 * is a ScrollView. The only constructor is private and is reached only after bind has found all 26
 * views, so no field of an instance is ever null.
 */
public final class WellebexFragmentUserCenterBinding implements ViewBinding {
  /**
   * The same view that bind searched, cast to ScrollView; getRoot returns this one instance on
   * every call.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addressTV;

  @NonNull
  public final LinearLayout addressView;

  @NonNull
  public final LinearLayout collectView;

  @NonNull
  public final TextView healthRecordTV;

  @NonNull
  public final LinearLayout healthRecordView;

  @NonNull
  public final TextView houbuOrderTV;

  @NonNull
  public final TextView invoiceTV;

  @NonNull
  public final LinearLayout invoiceView;

  @NonNull
  public final TextView onlineRecordTV;

  /**
   * Looked up under R.id.onlineRecordline, whose lower-case "l" differs from this field's name, so
   * a search for the field name will not find the layout ID.
   */
  @NonNull
  public final View onlineRecordLine;

  @NonNull
  public final LinearLayout userCenterBtnDoc;

  @NonNull
  public final LinearLayout userCenterBtnPat;

  /**
   * Typed as the project's RoundedImageView, so the layout's element for this ID must be that
   * class or a subclass.
   */
  @NonNull
  public final RoundedImageView userCenterIvLogo;

  @NonNull
  public final TextView userCenterTvCollect;

  @NonNull
  public final TextView userCenterTvDocNum;

  @NonNull
  public final TextView userCenterTvName;

  @NonNull
  public final TextView userCenterTvNoShow;

  @NonNull
  public final TextView userCenterTvPatNum;

  @NonNull
  public final TextView userCenterTvRecord;

  @NonNull
  public final LinearLayout userCenterTvRecordView;

  @NonNull
  public final TextView userCenterTvSecurity;

  @NonNull
  public final TextView userCenterTvSetting;

  @NonNull
  public final RelativeLayout userCenterTvUserInfo;

  @NonNull
  public final LinearLayout userCerLL;

  /**
   * Declared as plain View, so only View members are available here without a cast.
   */
  @NonNull
  public final View userDivideSpace;

  /**
   * Bound from R.id.versionChangetv; the ID's casing differs from the field name.
   */
  @NonNull
  public final TextView versionChangeTV;

  /**
   * The argument order must match the single call in bind. Adding a view means adding a parameter,
   * a field, an assignment and a lookup block together.
   */
  private WellebexFragmentUserCenterBinding(@NonNull ScrollView rootView, @NonNull TextView addressTV,
      @NonNull LinearLayout addressView, @NonNull LinearLayout collectView,
      @NonNull TextView healthRecordTV, @NonNull LinearLayout healthRecordView,
      @NonNull TextView houbuOrderTV, @NonNull TextView invoiceTV,
      @NonNull LinearLayout invoiceView, @NonNull TextView onlineRecordTV,
      @NonNull View onlineRecordLine, @NonNull LinearLayout userCenterBtnDoc,
      @NonNull LinearLayout userCenterBtnPat, @NonNull RoundedImageView userCenterIvLogo,
      @NonNull TextView userCenterTvCollect, @NonNull TextView userCenterTvDocNum,
      @NonNull TextView userCenterTvName, @NonNull TextView userCenterTvNoShow,
      @NonNull TextView userCenterTvPatNum, @NonNull TextView userCenterTvRecord,
      @NonNull LinearLayout userCenterTvRecordView, @NonNull TextView userCenterTvSecurity,
      @NonNull TextView userCenterTvSetting, @NonNull RelativeLayout userCenterTvUserInfo,
      @NonNull LinearLayout userCerLL, @NonNull View userDivideSpace,
      @NonNull TextView versionChangeTV) {
    this.rootView = rootView;
    this.addressTV = addressTV;
    this.addressView = addressView;
    this.collectView = collectView;
    this.healthRecordTV = healthRecordTV;
    this.healthRecordView = healthRecordView;
    this.houbuOrderTV = houbuOrderTV;
    this.invoiceTV = invoiceTV;
    this.invoiceView = invoiceView;
    this.onlineRecordTV = onlineRecordTV;
    this.onlineRecordLine = onlineRecordLine;
    this.userCenterBtnDoc = userCenterBtnDoc;
    this.userCenterBtnPat = userCenterBtnPat;
    this.userCenterIvLogo = userCenterIvLogo;
    this.userCenterTvCollect = userCenterTvCollect;
    this.userCenterTvDocNum = userCenterTvDocNum;
    this.userCenterTvName = userCenterTvName;
    this.userCenterTvNoShow = userCenterTvNoShow;
    this.userCenterTvPatNum = userCenterTvPatNum;
    this.userCenterTvRecord = userCenterTvRecord;
    this.userCenterTvRecordView = userCenterTvRecordView;
    this.userCenterTvSecurity = userCenterTvSecurity;
    this.userCenterTvSetting = userCenterTvSetting;
    this.userCenterTvUserInfo = userCenterTvUserInfo;
    this.userCerLL = userCerLL;
    this.userDivideSpace = userDivideSpace;
    this.versionChangeTV = versionChangeTV;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container; the caller attaches the returned root itself, for example by returning it from a
   * fragment's view creation.
   */
  @NonNull
  public static WellebexFragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and attach
    // is false so inflate returns the layout's own root. With true it would return the parent, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.wellebex_fragment_user_center, parent, false);
    // The caller must supply a non-null parent when attachToParent is true; otherwise addView is
    // called on null and throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view tree, for example a fragment's root view. The argument must
   * be the layout's ScrollView root, or the cast at the end throws ClassCastException after every
   * lookup has succeeded.
   */
  @NonNull
  public static WellebexFragmentUserCenterBinding bind(@NonNull View rootView) {
    // Always holds the ID of the most recent lookup, so after a break it names exactly the view
    // that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below. The block can only be left by return or by break.
    missingId: {
      // Lookups run in this fixed order and only the first missing view is reported. For example,
      // if addressTV and addressView exist but collectView does not, the break happens with id
      // equal to R.id.collectView and later IDs are never checked.
      id = R.id.addressTV;
      TextView addressTV = ViewBindings.findChildViewById(rootView, id);
      if (addressTV == null) {
        break missingId;
      }

      id = R.id.addressView;
      LinearLayout addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.collectView;
      LinearLayout collectView = ViewBindings.findChildViewById(rootView, id);
      if (collectView == null) {
        break missingId;
      }

      id = R.id.healthRecordTV;
      TextView healthRecordTV = ViewBindings.findChildViewById(rootView, id);
      if (healthRecordTV == null) {
        break missingId;
      }

      id = R.id.healthRecordView;
      LinearLayout healthRecordView = ViewBindings.findChildViewById(rootView, id);
      if (healthRecordView == null) {
        break missingId;
      }

      id = R.id.houbuOrderTV;
      TextView houbuOrderTV = ViewBindings.findChildViewById(rootView, id);
      if (houbuOrderTV == null) {
        break missingId;
      }

      id = R.id.invoiceTV;
      TextView invoiceTV = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTV == null) {
        break missingId;
      }

      id = R.id.invoiceView;
      LinearLayout invoiceView = ViewBindings.findChildViewById(rootView, id);
      if (invoiceView == null) {
        break missingId;
      }

      id = R.id.onlineRecordTV;
      TextView onlineRecordTV = ViewBindings.findChildViewById(rootView, id);
      if (onlineRecordTV == null) {
        break missingId;
      }

      id = R.id.onlineRecordline;
      View onlineRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (onlineRecordLine == null) {
        break missingId;
      }

      id = R.id.userCenterBtnDoc;
      LinearLayout userCenterBtnDoc = ViewBindings.findChildViewById(rootView, id);
      if (userCenterBtnDoc == null) {
        break missingId;
      }

      id = R.id.userCenterBtnPat;
      LinearLayout userCenterBtnPat = ViewBindings.findChildViewById(rootView, id);
      if (userCenterBtnPat == null) {
        break missingId;
      }

      id = R.id.userCenterIvLogo;
      RoundedImageView userCenterIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (userCenterIvLogo == null) {
        break missingId;
      }

      id = R.id.userCenterTvCollect;
      TextView userCenterTvCollect = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTvCollect == null) {
        break missingId;
      }

      id = R.id.userCenterTvDocNum;
      TextView userCenterTvDocNum = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTvDocNum == null) {
        break missingId;
      }

      id = R.id.userCenterTvName;
      TextView userCenterTvName = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTvName == null) {
        break missingId;
      }

      id = R.id.userCenterTvNoShow;
      TextView userCenterTvNoShow = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTvNoShow == null) {
        break missingId;
      }

      id = R.id.userCenterTvPatNum;
      TextView userCenterTvPatNum = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTvPatNum == null) {
        break missingId;
      }

      id = R.id.userCenterTvRecord;
      TextView userCenterTvRecord = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTvRecord == null) {
        break missingId;
      }

      id = R.id.userCenterTvRecordView;
      LinearLayout userCenterTvRecordView = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTvRecordView == null) {
        break missingId;
      }

      id = R.id.userCenterTvSecurity;
      TextView userCenterTvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTvSecurity == null) {
        break missingId;
      }

      id = R.id.userCenterTvSetting;
      TextView userCenterTvSetting = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTvSetting == null) {
        break missingId;
      }

      id = R.id.userCenterTvUserInfo;
      RelativeLayout userCenterTvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTvUserInfo == null) {
        break missingId;
      }

      id = R.id.userCerLL;
      LinearLayout userCerLL = ViewBindings.findChildViewById(rootView, id);
      if (userCerLL == null) {
        break missingId;
      }

      id = R.id.userDivideSpace;
      View userDivideSpace = ViewBindings.findChildViewById(rootView, id);
      if (userDivideSpace == null) {
        break missingId;
      }

      id = R.id.versionChangetv;
      TextView versionChangeTV = ViewBindings.findChildViewById(rootView, id);
      if (versionChangeTV == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null, which is what lets every constructor
      // parameter be marked NonNull.
      return new WellebexFragmentUserCenterBinding((ScrollView) rootView, addressTV, addressView,
          collectView, healthRecordTV, healthRecordView, houbuOrderTV, invoiceTV, invoiceView,
          onlineRecordTV, onlineRecordLine, userCenterBtnDoc, userCenterBtnPat, userCenterIvLogo,
          userCenterTvCollect, userCenterTvDocNum, userCenterTvName, userCenterTvNoShow,
          userCenterTvPatNum, userCenterTvRecord, userCenterTvRecordView, userCenterTvSecurity,
          userCenterTvSetting, userCenterTvUserInfo, userCerLL, userDivideSpace, versionChangeTV);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing collectView yields
    // a message ending in ":id/collectView".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to handle it; no partly filled binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
