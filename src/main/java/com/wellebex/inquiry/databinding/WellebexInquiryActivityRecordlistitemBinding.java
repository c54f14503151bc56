/*
 * Keeps typed references to every view in the wellebex_inquiry_activity_recordlistitem layout, so
 * callers reach them without searching the tree again. Both inflate overloads build the view tree
 * and hand its root to bind. bind looks up each required child by id in a fixed order and passes
 * them all to the private constructor. If a child is absent, bind stops at that point and throws a
 * NullPointerException naming that resource, so a finished instance never holds a null view. The
 * root must be a LinearLayout, and it is stored twice: as root and as rootLayout.
 */
package com.wellebex.inquiry.databinding;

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

import com.wellebex.inquiry.R;

public final class WellebexInquiryActivityRecordlistitemBinding implements ViewBinding {
  /**
   * This is the same object as rootLayout. It is exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final TextView commentTV;

  @NonNull
  public final TextView consAgainTV;

  @NonNull
  public final TextView consTypeTV;

  @NonNull
  public final TextView deleteRegTxt;

  @NonNull
  public final TextView descTV;

  @NonNull
  public final TextView healthTimeTV;

  @NonNull
  public final RelativeLayout onlineRecordLayout;

  @NonNull
  public final TextView patNameTV;

  @NonNull
  public final TextView patWordsTV;

  @NonNull
  public final TextView payFeeTxt;

  @NonNull
  public final TextView payTV;

  @NonNull
  public final RelativeLayout recordInfoLayout;

  @NonNull
  public final TextView recordTimeTV;

  @NonNull
  public final RelativeLayout regSectLayout;

  @NonNull
  public final TextView regStatusTV;

  /**
   * This field is not found by id: bind sets it to the root view itself, so it and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView visitDoctorInfo;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * The arguments are stored as given, with no further checks.
   */
  private WellebexInquiryActivityRecordlistitemBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout bottomLayout, @NonNull TextView cancelTV, @NonNull TextView commentTV,
      @NonNull TextView consAgainTV, @NonNull TextView consTypeTV, @NonNull TextView deleteRegTxt,
      @NonNull TextView descTV, @NonNull TextView healthTimeTV,
      @NonNull RelativeLayout onlineRecordLayout, @NonNull TextView patNameTV,
      @NonNull TextView patWordsTV, @NonNull TextView payFeeTxt, @NonNull TextView payTV,
      @NonNull RelativeLayout recordInfoLayout, @NonNull TextView recordTimeTV,
      @NonNull RelativeLayout regSectLayout, @NonNull TextView regStatusTV,
      @NonNull LinearLayout rootLayout, @NonNull TextView visitDoctorInfo) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.cancelTV = cancelTV;
    this.commentTV = commentTV;
    this.consAgainTV = consAgainTV;
    this.consTypeTV = consTypeTV;
    this.deleteRegTxt = deleteRegTxt;
    this.descTV = descTV;
    this.healthTimeTV = healthTimeTV;
    this.onlineRecordLayout = onlineRecordLayout;
    this.patNameTV = patNameTV;
    this.patWordsTV = patWordsTV;
    this.payFeeTxt = payFeeTxt;
    this.payTV = payTV;
    this.recordInfoLayout = recordInfoLayout;
    this.recordTimeTV = recordTimeTV;
    this.regSectLayout = regSectLayout;
    this.regStatusTV = regStatusTV;
    this.rootLayout = rootLayout;
    this.visitDoctorInfo = visitDoctorInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root's layout attributes from the XML are not resolved against any
   * container. Use the three-argument form when the row's eventual parent is known.
   */
  @NonNull
  public static WellebexInquiryActivityRecordlistitemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryActivityRecordlistitemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching with false lets the inflater build layout params that match
    // parent's type. The attach is left to the step below, so the returned binding always wraps
    // the row, not the parent.
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_recordlistitem, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a row that was inflated elsewhere, such as a recycled list item. Every id is
   * searched for among rootView's descendants, and the first one that is absent ends the search.
   */
  @NonNull
  public static WellebexInquiryActivityRecordlistitemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path below, with id still holding the view that failed. Because the checks run in this
    // order, if both cancelTV and payTV are absent, the message names cancelTV.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancelTV;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.commentTV;
      TextView commentTV = ViewBindings.findChildViewById(rootView, id);
      if (commentTV == null) {
        break missingId;
      }

      id = R.id.consAgainTV;
      TextView consAgainTV = ViewBindings.findChildViewById(rootView, id);
      if (consAgainTV == null) {
        break missingId;
      }

      id = R.id.consTypeTV;
      TextView consTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (consTypeTV == null) {
        break missingId;
      }

      id = R.id.deleteRegTxt;
      TextView deleteRegTxt = ViewBindings.findChildViewById(rootView, id);
      if (deleteRegTxt == null) {
        break missingId;
      }

      id = R.id.descTV;
      TextView descTV = ViewBindings.findChildViewById(rootView, id);
      if (descTV == null) {
        break missingId;
      }

      id = R.id.healthTimeTV;
      TextView healthTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (healthTimeTV == null) {
        break missingId;
      }

      id = R.id.onlineRecordLayout;
      RelativeLayout onlineRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineRecordLayout == null) {
        break missingId;
      }

      id = R.id.patNameTV;
      TextView patNameTV = ViewBindings.findChildViewById(rootView, id);
      if (patNameTV == null) {
        break missingId;
      }

      id = R.id.patWordsTV;
      TextView patWordsTV = ViewBindings.findChildViewById(rootView, id);
      if (patWordsTV == null) {
        break missingId;
      }

      id = R.id.payFeeTxt;
      TextView payFeeTxt = ViewBindings.findChildViewById(rootView, id);
      if (payFeeTxt == null) {
        break missingId;
      }

      id = R.id.payTV;
      TextView payTV = ViewBindings.findChildViewById(rootView, id);
      if (payTV == null) {
        break missingId;
      }

      id = R.id.recordInfoLayout;
      RelativeLayout recordInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordInfoLayout == null) {
        break missingId;
      }

      id = R.id.recordTimeTV;
      TextView recordTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeTV == null) {
        break missingId;
      }

      id = R.id.regSectLayout;
      RelativeLayout regSectLayout = ViewBindings.findChildViewById(rootView, id);
      if (regSectLayout == null) {
        break missingId;
      }

      id = R.id.regStatusTV;
      TextView regStatusTV = ViewBindings.findChildViewById(rootView, id);
      if (regStatusTV == null) {
        break missingId;
      }

      // This cast neither changes id nor breaks out. If the root is not a LinearLayout, it throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.visitDoctorInfo;
      TextView visitDoctorInfo = ViewBindings.findChildViewById(rootView, id);
      if (visitDoctorInfo == null) {
        break missingId;
      }

      // This is reached only after all eighteen lookups have found their views.
      return new WellebexInquiryActivityRecordlistitemBinding((LinearLayout) rootView, bottomLayout,
          cancelTV, commentTV, consAgainTV, consTypeTV, deleteRegTxt, descTV, healthTimeTV,
          onlineRecordLayout, patNameTV, patWordsTV, payFeeTxt, payTV, recordInfoLayout,
          recordTimeTV, regSectLayout, regStatusTV, rootLayout, visitDoctorInfo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For a missing
    // cancelTV, the message therefore ends in id/cancelTV rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
