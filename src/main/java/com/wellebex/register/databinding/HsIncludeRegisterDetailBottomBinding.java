/*
 * Binds the bottom bar of the register detail layout: a LinearLayout root and six TextViews found
 * under it. The inflate overloads end in bind, which checks the six ids in order and throws naming
 * the first absent one, or builds the object. Unlike the other fields, bottomContainer is not
 * looked up; it is the root itself.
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

public final class HsIncludeRegisterDetailBottomBinding implements ViewBinding {
  /**
   * The same object as bottomContainer; getRoot and that field are two names for one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backNumberTxt;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView cancelQueueBtn;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final TextView collectTxt;

  @NonNull
  public final TextView payBtn;

  @NonNull
  public final TextView regHistoryBtn;

  private HsIncludeRegisterDetailBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backNumberTxt, @NonNull LinearLayout bottomContainer,
      @NonNull TextView cancelQueueBtn, @NonNull TextView cancelTxt, @NonNull TextView collectTxt,
      @NonNull TextView payBtn, @NonNull TextView regHistoryBtn) {
    this.rootView = rootView;
    this.backNumberTxt = backNumberTxt;
    this.bottomContainer = bottomContainer;
    this.cancelQueueBtn = cancelQueueBtn;
    this.cancelTxt = cancelTxt;
    this.collectTxt = collectTxt;
    this.payBtn = payBtn;
    this.regHistoryBtn = regHistoryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludeRegisterDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludeRegisterDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind always gets the layout's root; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hs_include_register_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludeRegisterDetailBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backNumberTxt;
      TextView backNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (backNumberTxt == null) {
        break missingId;
      }

      // No id is searched here, so id keeps R.id.backNumberTxt; this cast runs before the
      // remaining lookups, so a root that is not a LinearLayout throws ClassCastException here
      // rather than the missing-id error.
      LinearLayout bottomContainer = (LinearLayout) rootView;

      id = R.id.cancelQueueBtn;
      TextView cancelQueueBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelQueueBtn == null) {
        break missingId;
      }

      id = R.id.cancelTxt;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.collectTxt;
      TextView collectTxt = ViewBindings.findChildViewById(rootView, id);
      if (collectTxt == null) {
        break missingId;
      }

      id = R.id.payBtn;
      TextView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.regHistoryBtn;
      TextView regHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (regHistoryBtn == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same reference as bottomContainer.
      return new HsIncludeRegisterDetailBottomBinding((LinearLayout) rootView, backNumberTxt,
          bottomContainer, cancelQueueBtn, cancelTxt, collectTxt, payBtn, regHistoryBtn);
    }
    // Example: with backNumberTxt present and cancelQueueBtn absent, the second lookup fails and
    // the message names cancelQueueBtn; a wrong root type never reaches here because the cast
    // above throws first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
