/*
 * Inflates or wraps the wellebex_item_inquiry_recently_doc layout and exposes seven children: a
 * RoundedImageView, five TextViews and a plain View. inflate hands the inflated root to bind,
 * which finds each child by id in field order and stops at the first one missing. A call to bind
 * either returns a binding holding every view or produces no object, only an exception naming the
 * missing id.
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
import com.wellebex.ui.roundImageView.RoundedImageView;

/**
 * Binds the seven required views of wellebex_item_inquiry_recently_doc under a LinearLayout root.
 * Instances come only from bind, so every field is non-null.
 */
public final class WellebexItemInquiryRecentlyDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView itemPic;

  @NonNull
  public final TextView deptText;

  @NonNull
  public final TextView hospitalText;

  /**
   * Typed as plain View, so bind accepts a view of any class under docTvItemLine.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView patientInfoText;

  @NonNull
  public final TextView titleText;

  private WellebexItemInquiryRecentlyDocBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView itemPic, @NonNull TextView deptText,
      @NonNull TextView hospitalText, @NonNull View line, @NonNull TextView nameText,
      @NonNull TextView patientInfoText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.itemPic = itemPic;
    this.deptText = deptText;
    this.hospitalText = hospitalText;
    this.line = line;
    this.nameText = nameText;
    this.patientInfoText = patientInfoText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemInquiryRecentlyDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemInquiryRecentlyDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.wellebex_item_inquiry_recently_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemInquiryRecentlyDocBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run in the order docLlItemPic, docTvItemDept, docTvItemHos, docTvItemLine,
    // docTvItemName, docTvItemPatInfo, docTvItemTitle; if both docTvItemHos and docTvItemName are
    // missing, the break happens at the third check and only docTvItemHos is reported.
    missingId: {
      id = R.id.docLlItemPic;
      // The generic lookup is cast at this assignment, so a view of another class under this id
      // fails with ClassCastException rather than returning null.
      RoundedImageView itemPic = ViewBindings.findChildViewById(rootView, id);
      if (itemPic == null) {
        break missingId;
      }

      id = R.id.docTvItemDept;
      TextView deptText = ViewBindings.findChildViewById(rootView, id);
      if (deptText == null) {
        break missingId;
      }

      id = R.id.docTvItemHos;
      TextView hospitalText = ViewBindings.findChildViewById(rootView, id);
      if (hospitalText == null) {
        break missingId;
      }

      id = R.id.docTvItemLine;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.docTvItemName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.docTvItemPatInfo;
      TextView patientInfoText = ViewBindings.findChildViewById(rootView, id);
      if (patientInfoText == null) {
        break missingId;
      }

      id = R.id.docTvItemTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after all seven lookups pass.
      return new WellebexItemInquiryRecentlyDocBinding((LinearLayout) rootView, itemPic, deptText,
          hospitalText, line, nameText, patientInfoText, titleText);
    }
    // Reached only through a break, so id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
