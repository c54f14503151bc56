/*
 * Binds a layout whose LinearLayout root holds three sections, each a LinearLayout with a TextView
 * and a CustomGridview, and exposes every view as a final field. Callers either inflate the layout
 * through one of the inflate overloads or hand an already inflated root to bind. Both paths end in
 * bind, which looks up each child by id and stops at the first one that is absent. The instance
 * keeps only these view references, so it stays valid as long as the view tree it points at.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.view.CustomGridview;
import com.wellebex.inquiry.R;

public final class HsInquiryIncludeDocSchesGridBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootAlias, because bind casts the one root view
   * into both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout docAmLayout;

  @NonNull
  public final TextView docAmTxt;

  @NonNull
  public final LinearLayout docEvenLayout;

  @NonNull
  public final TextView docEvenTxt;

  @NonNull
  public final LinearLayout docPmLayout;

  @NonNull
  public final TextView docPmTxt;

  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final CustomGridview doctorAmGridView;

  @NonNull
  public final CustomGridview doctorEvenGridView;

  @NonNull
  public final CustomGridview doctorPmGridView;

  private HsInquiryIncludeDocSchesGridBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout docAmLayout, @NonNull TextView docAmTxt,
      @NonNull LinearLayout docEvenLayout, @NonNull TextView docEvenTxt,
      @NonNull LinearLayout docPmLayout, @NonNull TextView docPmTxt, @NonNull LinearLayout rootAlias,
      @NonNull CustomGridview doctorAmGridView, @NonNull CustomGridview doctorEvenGridView,
      @NonNull CustomGridview doctorPmGridView) {
    this.rootView = rootView;
    this.docAmLayout = docAmLayout;
    this.docAmTxt = docAmTxt;
    this.docEvenLayout = docEvenLayout;
    this.docEvenTxt = docEvenTxt;
    this.docPmLayout = docPmLayout;
    this.docPmTxt = docPmTxt;
    this.rootAlias = rootAlias;
    this.doctorAmGridView = doctorAmGridView;
    this.doctorEvenGridView = doctorEvenGridView;
    this.doctorPmGridView = doctorPmGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryIncludeDocSchesGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryIncludeDocSchesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent. A given parent still supplies the root's layout params.
    // Attachment is then done by hand below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.hs_inquiry_include_doc_sches_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryIncludeDocSchesGridBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id at the first missing
    // view. For example, if docEvenTxt is absent, id holds R.id.docEvenTxt and the later lookups
    // never run.
    missingId: {
      id = R.id.docAmLayout;
      LinearLayout docAmLayout = ViewBindings.findChildViewById(rootView, id);
      if (docAmLayout == null) {
        break missingId;
      }

      id = R.id.docAmTxt;
      TextView docAmTxt = ViewBindings.findChildViewById(rootView, id);
      if (docAmTxt == null) {
        break missingId;
      }

      id = R.id.docEvenLayout;
      LinearLayout docEvenLayout = ViewBindings.findChildViewById(rootView, id);
      if (docEvenLayout == null) {
        break missingId;
      }

      id = R.id.docEvenTxt;
      TextView docEvenTxt = ViewBindings.findChildViewById(rootView, id);
      if (docEvenTxt == null) {
        break missingId;
      }

      id = R.id.docPmLayout;
      LinearLayout docPmLayout = ViewBindings.findChildViewById(rootView, id);
      if (docPmLayout == null) {
        break missingId;
      }

      id = R.id.docPmTxt;
      TextView docPmTxt = ViewBindings.findChildViewById(rootView, id);
      if (docPmTxt == null) {
        break missingId;
      }

      // Casts the root itself, which throws ClassCastException if the view passed in is not a
      // LinearLayout.
      LinearLayout rootAlias = (LinearLayout) rootView;

      id = R.id.doctorAmGridView;
      CustomGridview doctorAmGridView = ViewBindings.findChildViewById(rootView, id);
      if (doctorAmGridView == null) {
        break missingId;
      }

      id = R.id.doctorEvenGridView;
      CustomGridview doctorEvenGridView = ViewBindings.findChildViewById(rootView, id);
      if (doctorEvenGridView == null) {
        break missingId;
      }

      id = R.id.doctorPmGridView;
      CustomGridview doctorPmGridView = ViewBindings.findChildViewById(rootView, id);
      if (doctorPmGridView == null) {
        break missingId;
      }

      return new HsInquiryIncludeDocSchesGridBinding((LinearLayout) rootView, docAmLayout, docAmTxt,
          docEvenLayout, docEvenTxt, docPmLayout, docPmTxt, rootAlias, doctorAmGridView,
          doctorEvenGridView, doctorPmGridView);
    }
    // Converts the numeric id of the first missing view into its resource name, so the exception
    // message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
