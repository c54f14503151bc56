/*
 * Binds the hs_activity_special_reserve layout, which holds thirteen child views under a
 * LinearLayout root. Besides plain TextViews and LinearLayouts, the children include a
 * RelativeLayout, a CustomEditText, a CustomNoticeView and a RoundCornerButton. The inflate
 * overloads inflate the layout and delegate to bind, and bind is the only caller of the private
 * constructor, so a binding exists only once all thirteen lookups succeed. The fields are public
 * and final, callers read them directly, and the binding keeps no other state.
 */
package com.wellebex.special.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.special.R;
import com.wellebex.ui.edittext.CustomEditText;

public final class HsActivitySpecialReserveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView dateAnotherTV;

  @NonNull
  public final LinearLayout dateAnotherView;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final LinearLayout dateView;

  /**
   * Must be a CustomNoticeView or a subclass in the layout, since bind assigns the lookup result
   * to this type.
   */
  @NonNull
  public final CustomNoticeView wellebexNoticeView;

  @NonNull
  public final RoundCornerButton noticeNextBtn;

  @NonNull
  public final TextView patIdTV;

  @NonNull
  public final LinearLayout patInfoView;

  @NonNull
  public final TextView patNameTV;

  @NonNull
  public final RelativeLayout patSelectView;

  /**
   * Typed as CustomEditText rather than TextView, so the layout must declare phoneET with that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CustomEditText phoneET;

  @NonNull
  public final TextView phoneTV;

  @NonNull
  public final TextView selectPatTV;

  /**
   * Takes the root followed by the thirteen children, in the same order bind finds them; each
   * argument goes straight into its field.
   */
  private HsActivitySpecialReserveBinding(@NonNull LinearLayout root,
      @NonNull TextView dateAnotherTV, @NonNull LinearLayout dateAnotherView,
      @NonNull TextView dateTV, @NonNull LinearLayout dateView,
      @NonNull CustomNoticeView wellebexNoticeView, @NonNull RoundCornerButton noticeNextBtn,
      @NonNull TextView patIdTV, @NonNull LinearLayout patInfoView, @NonNull TextView patNameTV,
      @NonNull RelativeLayout patSelectView, @NonNull CustomEditText phoneET,
      @NonNull TextView phoneTV, @NonNull TextView selectPatTV) {
    this.root = root;
    this.dateAnotherTV = dateAnotherTV;
    this.dateAnotherView = dateAnotherView;
    this.dateTV = dateTV;
    this.dateView = dateView;
    this.wellebexNoticeView = wellebexNoticeView;
    this.noticeNextBtn = noticeNextBtn;
    this.patIdTV = patIdTV;
    this.patInfoView = patInfoView;
    this.patNameTV = patNameTV;
    this.patSelectView = patSelectView;
    this.phoneET = phoneET;
    this.phoneTV = phoneTV;
    this.selectPatTV = selectPatTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsActivitySpecialReserveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivitySpecialReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so parent only lends layout
    // parameters during inflation and the view is added separately below.
    View root = inflater.inflate(R.layout.hs_activity_special_reserve, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails with a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivitySpecialReserveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The thirteen lookups run in the order below, each setting id first, and the first null
    // breaks out so the message names only that view. With dateTV and phoneET both absent, it
    // reports dateTV because dateTV is checked earlier.
    missingId: {
      id = R.id.dateAnotherTV;
      TextView dateAnotherTV = ViewBindings.findChildViewById(rootView, id);
      if (dateAnotherTV == null) {
        break missingId;
      }

      id = R.id.dateAnotherView;
      LinearLayout dateAnotherView = ViewBindings.findChildViewById(rootView, id);
      if (dateAnotherView == null) {
        break missingId;
      }

      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.dateView;
      LinearLayout dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.wellebexNoticeView;
      CustomNoticeView wellebexNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexNoticeView == null) {
        break missingId;
      }

      id = R.id.noticeNextBtn;
      RoundCornerButton noticeNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (noticeNextBtn == null) {
        break missingId;
      }

      id = R.id.patIdTV;
      TextView patIdTV = ViewBindings.findChildViewById(rootView, id);
      if (patIdTV == null) {
        break missingId;
      }

      id = R.id.patInfoView;
      LinearLayout patInfoView = ViewBindings.findChildViewById(rootView, id);
      if (patInfoView == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patNameTV = ViewBindings.findChildViewById(rootView, id);
      if (patNameTV == null) {
        break missingId;
      }

      id = R.id.patSelectView;
      RelativeLayout patSelectView = ViewBindings.findChildViewById(rootView, id);
      if (patSelectView == null) {
        break missingId;
      }

      id = R.id.phoneET;
      CustomEditText phoneET = ViewBindings.findChildViewById(rootView, id);
      if (phoneET == null) {
        break missingId;
      }

      id = R.id.phoneTV;
      TextView phoneTV = ViewBindings.findChildViewById(rootView, id);
      if (phoneTV == null) {
        break missingId;
      }

      id = R.id.selectPatTV;
      TextView selectPatTV = ViewBindings.findChildViewById(rootView, id);
      if (selectPatTV == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the cast requires the inflated
      // root to be a LinearLayout and throws ClassCastException otherwise.
      return new HsActivitySpecialReserveBinding((LinearLayout) rootView, dateAnotherTV,
          dateAnotherView, dateTV, dateView, wellebexNoticeView, noticeNextBtn, patIdTV, patInfoView,
          patNameTV, patSelectView, phoneET, phoneTV, selectPatTV);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
