/*
 * Binds the layout rooted at a LinearLayout to eighteen child views: a ScrollView, two plain
 * dividers, a RoundCornerButton, seven LinearLayouts, a RoundedImageView and six TextViews.
 * Callers get every child through a public final field, each assigned once in the private
 * constructor, so no further findViewById calls are needed. bind is the only path that creates an
 * instance, whether called directly or through inflate. It returns nothing partial: either all
 * eighteen lookups succeed or a NullPointerException names the first missing ID.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.wellebex.user.R;

public final class WellebexActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods apply without a cast; realNameDivider below is the
   * same.
   */
  @NonNull
  public final View cardNoDivider;

  /**
   * A ScrollView found beneath the root LinearLayout, not the root itself; another binding in this
   * package looks up the same ID in its own layout.
   */
  @NonNull
  public final ScrollView wholeView;

  @NonNull
  public final View realNameDivider;

  @NonNull
  public final RoundCornerButton unbindButton;

  /**
   * Typed LinearLayout despite the Button suffix, as are the six fields that follow up to
   * workButton, so Button-specific methods are not available through them.
   */
  @NonNull
  public final LinearLayout addressButton;

  @NonNull
  public final LinearLayout idCardButton;

  @NonNull
  public final LinearLayout phoneButton;

  @NonNull
  public final LinearLayout photoButton;

  @NonNull
  public final LinearLayout realNameButton;

  @NonNull
  public final LinearLayout sexButton;

  @NonNull
  public final LinearLayout workButton;

  /**
   * A RoundedImageView rather than a plain ImageView; photoButton above is a separate LinearLayout
   * with its own ID.
   */
  @NonNull
  public final RoundedImageView photoImage;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView idCardText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView realNameText;

  @NonNull
  public final TextView sexText;

  @NonNull
  public final TextView workText;

  /**
   * Arguments follow the lookup order in bind, so adding a view means changing the field list,
   * this signature and the call in bind together.
   */
  private WellebexActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull View cardNoDivider, @NonNull ScrollView wholeView, @NonNull View realNameDivider,
      @NonNull RoundCornerButton unbindButton, @NonNull LinearLayout addressButton,
      @NonNull LinearLayout idCardButton, @NonNull LinearLayout phoneButton,
      @NonNull LinearLayout photoButton, @NonNull LinearLayout realNameButton,
      @NonNull LinearLayout sexButton, @NonNull LinearLayout workButton,
      @NonNull RoundedImageView photoImage, @NonNull TextView addressText,
      @NonNull TextView idCardText, @NonNull TextView phoneText, @NonNull TextView realNameText,
      @NonNull TextView sexText, @NonNull TextView workText) {
    this.rootView = rootView;
    this.cardNoDivider = cardNoDivider;
    this.wholeView = wholeView;
    this.realNameDivider = realNameDivider;
    this.unbindButton = unbindButton;
    this.addressButton = addressButton;
    this.idCardButton = idCardButton;
    this.phoneButton = phoneButton;
    this.photoButton = photoButton;
    this.realNameButton = realNameButton;
    this.sexButton = sexButton;
    this.workButton = workButton;
    this.photoImage = photoImage;
    this.addressText = addressText;
    this.idCardText = idCardText;
    this.phoneText = phoneText;
    this.realNameText = realNameText;
    this.sexText = sexText;
    this.workText = workText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added at most once, by addView
    // below; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.wellebex_activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The eighteen lookups run in this fixed order and stop at the first null, so when several
      // IDs are missing only the earliest is reported, for example cardNoLine before realNameLine.
      id = R.id.cardNoLine;
      View cardNoDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardNoDivider == null) {
        break missingId;
      }

      id = R.id.wellebexWholeView;
      ScrollView wholeView = ViewBindings.findChildViewById(rootView, id);
      if (wholeView == null) {
        break missingId;
      }

      id = R.id.realNameLine;
      View realNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (realNameDivider == null) {
        break missingId;
      }

      id = R.id.unbindUserinfoCB;
      RoundCornerButton unbindButton = ViewBindings.findChildViewById(rootView, id);
      if (unbindButton == null) {
        break missingId;
      }

      id = R.id.userBtnAddr;
      LinearLayout addressButton = ViewBindings.findChildViewById(rootView, id);
      if (addressButton == null) {
        break missingId;
      }

      id = R.id.userBtnIdCardno;
      LinearLayout idCardButton = ViewBindings.findChildViewById(rootView, id);
      if (idCardButton == null) {
        break missingId;
      }

      id = R.id.userBtnPhone;
      LinearLayout phoneButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneButton == null) {
        break missingId;
      }

      id = R.id.userBtnPhoto;
      LinearLayout photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = R.id.userBtnRealName;
      LinearLayout realNameButton = ViewBindings.findChildViewById(rootView, id);
      if (realNameButton == null) {
        break missingId;
      }

      id = R.id.userBtnSex;
      LinearLayout sexButton = ViewBindings.findChildViewById(rootView, id);
      if (sexButton == null) {
        break missingId;
      }

      id = R.id.userBtnWork;
      LinearLayout workButton = ViewBindings.findChildViewById(rootView, id);
      if (workButton == null) {
        break missingId;
      }

      id = R.id.userIvPhoto;
      // Assigning the generic result casts it; if this ID names a view that is not a
      // RoundedImageView, binding fails with a ClassCastException instead of the missing-ID
      // message.
      RoundedImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.userTvAddr;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.userTvIdCardno;
      TextView idCardText = ViewBindings.findChildViewById(rootView, id);
      if (idCardText == null) {
        break missingId;
      }

      id = R.id.userTvPhone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.userTvRealName;
      TextView realNameText = ViewBindings.findChildViewById(rootView, id);
      if (realNameText == null) {
        break missingId;
      }

      id = R.id.userTvSex;
      TextView sexText = ViewBindings.findChildViewById(rootView, id);
      if (sexText == null) {
        break missingId;
      }

      id = R.id.userTvWork;
      TextView workText = ViewBindings.findChildViewById(rootView, id);
      if (workText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children were found; a root of
      // another type throws a ClassCastException at this point.
      return new WellebexActivityUserInfoBinding((LinearLayout) rootView, cardNoDivider, wholeView,
          realNameDivider, unbindButton, addressButton, idCardButton, phoneButton, photoButton,
          realNameButton, sexButton, workButton, photoImage, addressText, idCardText, phoneText,
          realNameText, sexText, workText);
    }
    // id holds the last ID tried, which is the one that came back null; the integer becomes a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
