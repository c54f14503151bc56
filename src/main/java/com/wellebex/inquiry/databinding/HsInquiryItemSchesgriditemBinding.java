/*
 * Binds a RelativeLayout item holding two TextViews, deptName and docName. bind looks them up by
 * id, whether it is reached from either inflate overload or called directly with an existing root.
 * A missing child stops the lookup and raises an exception naming that id; otherwise the binding
 * just holds the three references.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;

public final class HsInquiryItemSchesgriditemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deptName;

  @NonNull
  public final TextView docName;

  private HsInquiryItemSchesgriditemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deptName, @NonNull TextView docName) {
    this.rootView = rootView;
    this.deptName = deptName;
    this.docName = docName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsInquiryItemSchesgriditemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsInquiryItemSchesgriditemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root take layout params from the parent while
    // the returned view stays the item's own root. Attachment follows only if asked for, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.hs_inquiry_item_schesgriditem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsInquiryItemSchesgriditemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing; deptName
    // is checked before docName.
    missingId: {
      id = R.id.deptName;
      TextView deptName = ViewBindings.findChildViewById(rootView, id);
      if (deptName == null) {
        break missingId;
      }

      id = R.id.docName;
      TextView docName = ViewBindings.findChildViewById(rootView, id);
      if (docName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new HsInquiryItemSchesgriditemBinding((RelativeLayout) rootView, deptName, docName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
