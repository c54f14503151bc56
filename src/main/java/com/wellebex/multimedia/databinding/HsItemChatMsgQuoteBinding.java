/*
 * Binds a quoted-message chat item: a LinearLayout root with a picture, its container, sender and
 * text views, and a reply view. inflate creates the hs_item_chat_msg_quote tree and always
 * finishes in bind. bind checks the five children in a fixed order and stops at the first one it
 * cannot find. Success yields a binding whose fields are all final and non-null.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

public final class HsItemChatMsgQuoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageView, so any ImageView subclass with this id passes the lookup.
   */
  @NonNull
  public final ImageView quotePicIV;

  @NonNull
  public final LinearLayout quotePicLayout;

  @NonNull
  public final TextView quoteSenderTV;

  @NonNull
  public final TextView quoteTextTV;

  @NonNull
  public final TextView replyTV;

  private HsItemChatMsgQuoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView quotePicIV,
      @NonNull LinearLayout quotePicLayout, @NonNull TextView quoteSenderTV,
      @NonNull TextView quoteTextTV, @NonNull TextView replyTV) {
    this.rootView = rootView;
    this.quotePicIV = quotePicIV;
    this.quotePicLayout = quotePicLayout;
    this.quoteSenderTV = quoteSenderTV;
    this.quoteTextTV = quoteTextTV;
    this.replyTV = replyTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemChatMsgQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemChatMsgQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the item's LinearLayout. Any attach to parent happens just
    // below.
    View root = inflater.inflate(R.layout.hs_item_chat_msg_quote, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemChatMsgQuoteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order runs quotePicIV, quotePicLayout, quoteSenderTV, quoteTextTV, replyTV. If
    // quoteSenderTV and replyTV were both absent, the message would name quoteSenderTV.
    missingId: {
      id = R.id.quotePicIV;
      ImageView quotePicIV = ViewBindings.findChildViewById(rootView, id);
      if (quotePicIV == null) {
        break missingId;
      }

      id = R.id.quotePicLayout;
      LinearLayout quotePicLayout = ViewBindings.findChildViewById(rootView, id);
      if (quotePicLayout == null) {
        break missingId;
      }

      id = R.id.quoteSenderTV;
      TextView quoteSenderTV = ViewBindings.findChildViewById(rootView, id);
      if (quoteSenderTV == null) {
        break missingId;
      }

      id = R.id.quoteTextTV;
      TextView quoteTextTV = ViewBindings.findChildViewById(rootView, id);
      if (quoteTextTV == null) {
        break missingId;
      }

      id = R.id.replyTV;
      TextView replyTV = ViewBindings.findChildViewById(rootView, id);
      if (replyTV == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a non-LinearLayout root throws
      // ClassCastException at this point.
      return new HsItemChatMsgQuoteBinding((LinearLayout) rootView, quotePicIV, quotePicLayout,
          quoteSenderTV, quoteTextTV, replyTV);
    }
    // getResourceName turns the failing id into package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
