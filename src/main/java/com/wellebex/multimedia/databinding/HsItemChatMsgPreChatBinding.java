/*
 * Binds the eleven views of a chat item laid out under a LinearLayout root. inflate creates the
 * hs_item_chat_msg_pre_chat tree and always finishes through bind. bind resolves every field once,
 * so later code reads fields instead of searching the tree. Instances are built only by bind,
 * because the constructor is private, and every field is final and non-null once construction
 * succeeds.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

public final class HsItemChatMsgPreChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentOneTV;

  @NonNull
  public final LinearLayout contentThreeLayout;

  @NonNull
  public final TextView contentThreeTV;

  @NonNull
  public final TextView contentTwoTV;

  @NonNull
  public final LinearLayout detailLL;

  @NonNull
  public final TextView detailTV;

  @NonNull
  public final View divideV;

  @NonNull
  public final TextView labelOneTV;

  @NonNull
  public final TextView labelThreeTV;

  @NonNull
  public final TextView labelTwoTV;

  @NonNull
  public final TextView titleTV;

  private HsItemChatMsgPreChatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentOneTV, @NonNull LinearLayout contentThreeLayout,
      @NonNull TextView contentThreeTV, @NonNull TextView contentTwoTV,
      @NonNull LinearLayout detailLL, @NonNull TextView detailTV, @NonNull View divideV,
      @NonNull TextView labelOneTV, @NonNull TextView labelThreeTV, @NonNull TextView labelTwoTV,
      @NonNull TextView titleTV) {
    // All eleven child references arrive already checked for null by bind.
    this.rootView = rootView;
    this.contentOneTV = contentOneTV;
    this.contentThreeLayout = contentThreeLayout;
    this.contentThreeTV = contentThreeTV;
    this.contentTwoTV = contentTwoTV;
    this.detailLL = detailLL;
    this.detailTV = detailTV;
    this.divideV = divideV;
    this.labelOneTV = labelOneTV;
    this.labelThreeTV = labelThreeTV;
    this.labelTwoTV = labelTwoTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemChatMsgPreChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemChatMsgPreChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself, so root is always this item's own LinearLayout, never
    // the parent passed in.
    View root = inflater.inflate(R.layout.hs_item_chat_msg_pre_chat, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemChatMsgPreChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow the alphabetical order of the field names, not their order in the layout. If
    // contentTwoTV and labelOneTV were both missing, the thrown message would name contentTwoTV,
    // because it is checked first.
    missingId: {
      id = R.id.contentOneTV;
      // The result is cast to the declared type on assignment, so a view with this id of another
      // type throws ClassCastException rather than breaking out.
      TextView contentOneTV = ViewBindings.findChildViewById(rootView, id);
      if (contentOneTV == null) {
        break missingId;
      }

      id = R.id.contentThreeLayout;
      LinearLayout contentThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentThreeLayout == null) {
        break missingId;
      }

      id = R.id.contentThreeTV;
      TextView contentThreeTV = ViewBindings.findChildViewById(rootView, id);
      if (contentThreeTV == null) {
        break missingId;
      }

      id = R.id.contentTwoTV;
      TextView contentTwoTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTwoTV == null) {
        break missingId;
      }

      id = R.id.detailLL;
      LinearLayout detailLL = ViewBindings.findChildViewById(rootView, id);
      if (detailLL == null) {
        break missingId;
      }

      id = R.id.detailTV;
      TextView detailTV = ViewBindings.findChildViewById(rootView, id);
      if (detailTV == null) {
        break missingId;
      }

      id = R.id.divideV;
      // Declared as plain View, so any view type carrying this id is accepted.
      View divideV = ViewBindings.findChildViewById(rootView, id);
      if (divideV == null) {
        break missingId;
      }

      id = R.id.labelOneTV;
      TextView labelOneTV = ViewBindings.findChildViewById(rootView, id);
      if (labelOneTV == null) {
        break missingId;
      }

      id = R.id.labelThreeTV;
      TextView labelThreeTV = ViewBindings.findChildViewById(rootView, id);
      if (labelThreeTV == null) {
        break missingId;
      }

      id = R.id.labelTwoTV;
      TextView labelTwoTV = ViewBindings.findChildViewById(rootView, id);
      if (labelTwoTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven lookups succeed. A root of another
      // type therefore fails with ClassCastException even when every child is present.
      return new HsItemChatMsgPreChatBinding((LinearLayout) rootView, contentOneTV,
          contentThreeLayout, contentThreeTV, contentTwoTV, detailLL, detailTV, divideV,
          labelOneTV, labelThreeTV, labelTwoTV, titleTV);
    }
    // The resource name is looked up only on failure, in the package:type/entry form, to make the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
