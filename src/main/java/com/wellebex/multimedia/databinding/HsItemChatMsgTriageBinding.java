/*
 * Binds the hs_item_chat_msg_triage layout, rooted at a LinearLayout, and exposes four child views
 * as public fields. inflate loads the layout, adds it to parent only when asked, then passes the
 * root to bind. bind looks up each child by id in a fixed order and builds the binding only if all
 * four are found; otherwise it throws NullPointerException naming the first missing id.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

public final class HsItemChatMsgTriageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout couponTipsContainer;

  @NonNull
  public final TextView couponTipsTxt;

  @NonNull
  public final ListView docListLv;

  @NonNull
  public final TextView titleTxt;

  private HsItemChatMsgTriageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout couponTipsContainer, @NonNull TextView couponTipsTxt,
      @NonNull ListView docListLv, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.couponTipsContainer = couponTipsContainer;
    this.couponTipsTxt = couponTipsTxt;
    this.docListLv = docListLv;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemChatMsgTriageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemChatMsgTriageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the view joins parent through addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hs_item_chat_msg_triage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemChatMsgTriageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the id that was not
    // found; if couponTipsTxt is absent, the block exits with id equal to R.id.couponTipsTxt and
    // the container already found is dropped.
    missingId: {
      id = R.id.couponTipsContainer;
      LinearLayout couponTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponTipsContainer == null) {
        break missingId;
      }

      id = R.id.couponTipsTxt;
      TextView couponTipsTxt = ViewBindings.findChildViewById(rootView, id);
      if (couponTipsTxt == null) {
        break missingId;
      }

      id = R.id.docListLv;
      ListView docListLv = ViewBindings.findChildViewById(rootView, id);
      if (docListLv == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast assumes the layout's top view
      // is a LinearLayout.
      return new HsItemChatMsgTriageBinding((LinearLayout) rootView, couponTipsContainer,
          couponTipsTxt, docListLv, titleTxt);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
