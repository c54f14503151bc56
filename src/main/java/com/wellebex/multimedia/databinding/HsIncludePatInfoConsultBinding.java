/*
 * Binds the LinearLayout from hs_include_pat_info_consult and exposes three RelativeLayout
 * sections, a KeyValueListView and a TextView as final fields. The two inflate overloads build the
 * tree and defer to bind. bind looks up the five ids in a fixed order and passes the results to
 * the private constructor. The root is held only privately, and no public field aliases it. Any
 * missing id ends bind with a NullPointerException naming the first id not found.
 */
package com.wellebex.multimedia.databinding;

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

import com.wellebex.multimedia.R;
import com.wellebex.multimedia.view.KeyValueListView;

public final class HsIncludePatInfoConsultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout consentPdfLayout;

  @NonNull
  public final KeyValueListView consultKeyValueLV;

  @NonNull
  public final TextView consultOpinionActionTV;

  @NonNull
  public final RelativeLayout consultOpinionLayout;

  @NonNull
  public final RelativeLayout consultRecordPdfLayout;

  private HsIncludePatInfoConsultBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout consentPdfLayout, @NonNull KeyValueListView consultKeyValueLV,
      @NonNull TextView consultOpinionActionTV, @NonNull RelativeLayout consultOpinionLayout,
      @NonNull RelativeLayout consultRecordPdfLayout) {
    this.rootView = rootView;
    this.consentPdfLayout = consentPdfLayout;
    this.consultKeyValueLV = consultKeyValueLV;
    this.consultOpinionActionTV = consultOpinionActionTV;
    this.consultOpinionLayout = consultOpinionLayout;
    this.consultRecordPdfLayout = consultRecordPdfLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsIncludePatInfoConsultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludePatInfoConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hs_include_pat_info_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludePatInfoConsultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.consentPdfLayout;
      RelativeLayout consentPdfLayout = ViewBindings.findChildViewById(rootView, id);
      if (consentPdfLayout == null) {
        break missingId;
      }

      id = R.id.consultKeyValueLV;
      // The lookup is generic, so the assignment fixes the expected type. A view with this id that
      // is not a KeyValueListView fails here with ClassCastException.
      KeyValueListView consultKeyValueLV = ViewBindings.findChildViewById(rootView, id);
      if (consultKeyValueLV == null) {
        break missingId;
      }

      id = R.id.consultOpinionActionTV;
      TextView consultOpinionActionTV = ViewBindings.findChildViewById(rootView, id);
      if (consultOpinionActionTV == null) {
        break missingId;
      }

      id = R.id.consultOpinionLayout;
      RelativeLayout consultOpinionLayout = ViewBindings.findChildViewById(rootView, id);
      if (consultOpinionLayout == null) {
        break missingId;
      }

      id = R.id.consultRecordPdfLayout;
      RelativeLayout consultRecordPdfLayout = ViewBindings.findChildViewById(rootView, id);
      if (consultRecordPdfLayout == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a missing child is reported
      // before a wrong root type would throw ClassCastException.
      return new HsIncludePatInfoConsultBinding((LinearLayout) rootView, consentPdfLayout,
          consultKeyValueLV, consultOpinionActionTV, consultOpinionLayout, consultRecordPdfLayout);
    }
    // For example, if consultOpinionLayout is absent, id still holds R.id.consultOpinionLayout
    // here, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
