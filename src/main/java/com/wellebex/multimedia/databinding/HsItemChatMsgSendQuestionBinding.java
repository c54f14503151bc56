/*
 * Binds a question-style chat item with a FrameLayout root and twelve child views covering text,
 * date, detail, divider, front text, picture area and upload progress. inflate builds the
 * hs_item_chat_msg_send_question tree and always ends in bind. bind resolves each child once, in
 * the alphabetical order of the field names. It returns an immutable binding or throws naming the
 * first id it cannot find. No field here refers to the root itself; every one comes from a child
 * lookup.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

public final class HsItemChatMsgSendQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final LinearLayout detailLL;

  @NonNull
  public final TextView detailTV;

  @NonNull
  public final View divideV;

  @NonNull
  public final TextView frontTv;

  @NonNull
  public final LinearLayout picFrontLL;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or a subclass of it, or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout picIv;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final ProgressBar uploadPb;

  private HsItemChatMsgSendQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView content, @NonNull TextView contentTV, @NonNull TextView date,
      @NonNull TextView dateTV, @NonNull LinearLayout detailLL, @NonNull TextView detailTV,
      @NonNull View divideV, @NonNull TextView frontTv, @NonNull LinearLayout picFrontLL,
      @NonNull LinearLayout picIv, @NonNull TextView titleTV, @NonNull ProgressBar uploadPb) {
    // Each reference passed in has already been checked for null by bind, so the fields hold only
    // non-null views.
    this.rootView = rootView;
    this.content = content;
    this.contentTV = contentTV;
    this.date = date;
    this.dateTV = dateTV;
    this.detailLL = detailLL;
    this.detailTV = detailTV;
    this.divideV = divideV;
    this.frontTv = frontTv;
    this.picFrontLL = picFrontLL;
    this.picIv = picIv;
    this.titleTV = titleTV;
    this.uploadPb = uploadPb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemChatMsgSendQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemChatMsgSendQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach by the inflater keeps root as the item's FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.hs_item_chat_msg_send_question, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemChatMsgSendQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run content, contentTV, date, dateTV, detailLL, detailTV, divideV, frontTv,
    // picFrontLL, picIv, titleTV, uploadPb. If dateTV and titleTV were both missing, the message
    // would name dateTV.
    missingId: {
      id = R.id.content;
      // Each assignment casts to the declared type, so a view with the right id but the wrong
      // class throws ClassCastException instead of reaching the missing-view message.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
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
      // Declared as plain View, so any view type with this id is accepted.
      View divideV = ViewBindings.findChildViewById(rootView, id);
      if (divideV == null) {
        break missingId;
      }

      id = R.id.frontTv;
      TextView frontTv = ViewBindings.findChildViewById(rootView, id);
      if (frontTv == null) {
        break missingId;
      }

      id = R.id.picFrontLL;
      LinearLayout picFrontLL = ViewBindings.findChildViewById(rootView, id);
      if (picFrontLL == null) {
        break missingId;
      }

      id = R.id.picIv;
      LinearLayout picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.uploadPb;
      ProgressBar uploadPb = ViewBindings.findChildViewById(rootView, id);
      if (uploadPb == null) {
        break missingId;
      }

      // The root cast comes after all twelve lookups, so a non-FrameLayout root fails here even
      // with every child present.
      return new HsItemChatMsgSendQuestionBinding((FrameLayout) rootView, content, contentTV, date,
          dateTV, detailLL, detailTV, divideV, frontTv, picFrontLL, picIv, titleTV, uploadPb);
    }
    // The id is turned into package:type/entry form only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
