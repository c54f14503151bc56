/*
 * Keeps typed references to the views of the wellebex_inquiry_activity_regconfirm layout. The
 * binding is built either by inflating that layout or by binding a root view that is already
 * inflated. bind looks up eight children by id in a fixed order and constructs the instance only
 * when all of them are found. Otherwise it throws a NullPointerException that names the first id
 * it could not find. The root itself must be a LinearLayout; this is enforced by a cast when the
 * instance is created.
 */
package com.wellebex.inquiry.databinding;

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

import com.wellebex.inquiry.R;

public final class WellebexInquiryActivityRegconfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * This ScrollView is a descendant found by id, not the root. getRoot returns the enclosing
   * LinearLayout.
   */
  @NonNull
  public final ScrollView wellebexWholeView;

  @NonNull
  public final RelativeLayout regRlPatSelect;

  @NonNull
  public final TextView regTvDetailNotice;

  @NonNull
  public final TextView regTvDisWords;

  @NonNull
  public final RelativeLayout regTvDisWordsLayout;

  @NonNull
  public final TextView regTvPatHint;

  @NonNull
  public final TextView regTvPatName;

  @NonNull
  public final TextView regTxDetailTitleNotice;

  /**
   * Reached only from bind, once every lookup has succeeded, so no argument is null.
   */
  private WellebexInquiryActivityRegconfirmBinding(@NonNull LinearLayout root,
      @NonNull ScrollView wellebexWholeView, @NonNull RelativeLayout regRlPatSelect,
      @NonNull TextView regTvDetailNotice, @NonNull TextView regTvDisWords,
      @NonNull RelativeLayout regTvDisWordsLayout, @NonNull TextView regTvPatHint,
      @NonNull TextView regTvPatName, @NonNull TextView regTxDetailTitleNotice) {
    this.root = root;
    this.wellebexWholeView = wellebexWholeView;
    this.regRlPatSelect = regRlPatSelect;
    this.regTvDetailNotice = regTvDetailNotice;
    this.regTvDisWords = regTvDisWords;
    this.regTvDisWordsLayout = regTvDisWordsLayout;
    this.regTvPatHint = regTvPatHint;
    this.regTvPatName = regTvPatName;
    this.regTxDetailTitleNotice = regTxDetailTitleNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching, so any layout_ attributes on the root have no
   * container to be resolved against.
   */
  @NonNull
  public static WellebexInquiryActivityRegconfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryActivityRegconfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching with false still lets the inflater create layout params of
    // parent's type. Attaching is a separate step.
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_regconfirm, parent, false);
    // If attachToParent is true, a null parent fails here, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryActivityRegconfirmBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // The checks run in this order, so if both regTvDisWords and regTvPatName are missing, the
    // error names regTvDisWords.
    missingId: {
      id = R.id.wellebexWholeView;
      ScrollView wellebexWholeView = ViewBindings.findChildViewById(rootView, id);
      if (wellebexWholeView == null) {
        break missingId;
      }

      id = R.id.regRlPatSelect;
      RelativeLayout regRlPatSelect = ViewBindings.findChildViewById(rootView, id);
      if (regRlPatSelect == null) {
        break missingId;
      }

      id = R.id.regTvDetailNotice;
      TextView regTvDetailNotice = ViewBindings.findChildViewById(rootView, id);
      if (regTvDetailNotice == null) {
        break missingId;
      }

      id = R.id.regTvDisWords;
      TextView regTvDisWords = ViewBindings.findChildViewById(rootView, id);
      if (regTvDisWords == null) {
        break missingId;
      }

      id = R.id.regTvDisWordsLayout;
      RelativeLayout regTvDisWordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (regTvDisWordsLayout == null) {
        break missingId;
      }

      id = R.id.regTvPatHint;
      TextView regTvPatHint = ViewBindings.findChildViewById(rootView, id);
      if (regTvPatHint == null) {
        break missingId;
      }

      id = R.id.regTvPatName;
      TextView regTvPatName = ViewBindings.findChildViewById(rootView, id);
      if (regTvPatName == null) {
        break missingId;
      }

      id = R.id.regTxDetailTitleNotice;
      TextView regTxDetailTitleNotice = ViewBindings.findChildViewById(rootView, id);
      if (regTxDetailTitleNotice == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed. So a root of the wrong type that is
      // also missing a child reports the missing child, not a ClassCastException.
      return new WellebexInquiryActivityRegconfirmBinding((LinearLayout) rootView, wellebexWholeView,
          regRlPatSelect, regTvDetailNotice, regTvDisWords, regTvDisWordsLayout, regTvPatHint,
          regTvPatName, regTxDetailTitleNotice);
    }
    // The name comes from the view's own Resources, in package:type/entry form, which gives a
    // readable id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
