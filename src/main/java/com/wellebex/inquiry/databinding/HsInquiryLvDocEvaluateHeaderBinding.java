/*
 * Binds a LinearLayout root holding a RoundedImageView, two TextViews and a ShadowContainerView,
 * each exposed as a final field. bind checks the four ids in a fixed order: icon, department text,
 * name text, then shadow container. The first one not found ends the lookup with an exception
 * carrying its resource name. The inflate overloads pass the inflated layout to bind, so both ways
 * of creating the binding apply the same checks.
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

import com.wellebex.inquiry.R;
import com.wellebex.shadowview.ShadowContainerView;
import com.wellebex.ui.roundImageView.RoundedImageView;

public final class HsInquiryLvDocEvaluateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView headIconImage;

  @NonNull
  public final TextView departText;

  @NonNull
  public final TextView docNameText;

  @NonNull
  public final ShadowContainerView titleShadowContainer;

  private HsInquiryLvDocEvaluateHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView headIconImage, @NonNull TextView departText,
      @NonNull TextView docNameText, @NonNull ShadowContainerView titleShadowContainer) {
    this.rootView = rootView;
    this.headIconImage = headIconImage;
    this.departText = departText;
    this.docNameText = docNameText;
    this.titleShadowContainer = titleShadowContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryLvDocEvaluateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryLvDocEvaluateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root; the optional parent lends layout
    // params and is added to only when attachToParent is set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_inquiry_lv_doc_evaluate_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryLvDocEvaluateHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each field is bound from an id with a different name: headIconImage from docEvaRvHeadIcon,
      // departText from docEvaTvDepart, docNameText from docEvaTvDocName and titleShadowContainer
      // from docTitleSCV.
      id = R.id.docEvaRvHeadIcon;
      RoundedImageView headIconImage = ViewBindings.findChildViewById(rootView, id);
      if (headIconImage == null) {
        break missingId;
      }

      id = R.id.docEvaTvDepart;
      TextView departText = ViewBindings.findChildViewById(rootView, id);
      if (departText == null) {
        break missingId;
      }

      id = R.id.docEvaTvDocName;
      TextView docNameText = ViewBindings.findChildViewById(rootView, id);
      if (docNameText == null) {
        break missingId;
      }

      id = R.id.docTitleSCV;
      ShadowContainerView titleShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleShadowContainer == null) {
        break missingId;
      }

      return new HsInquiryLvDocEvaluateHeaderBinding((LinearLayout) rootView, headIconImage,
          departText, docNameText, titleShadowContainer);
    }
    // The break leaves id at the failed lookup. For example, if only docTitleSCV is absent, the
    // three earlier views are found and the message names docTitleSCV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
