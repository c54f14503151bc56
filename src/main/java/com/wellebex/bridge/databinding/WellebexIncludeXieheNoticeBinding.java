/*
 * Binds a notice layout rooted at a LinearLayout and exposes the root again as layout, along with
 * a CustomTextView for content and a TextView for the title. bind takes layout straight from the
 * root, then finds the two text views by id. If either is missing, it throws with the first
 * missing id's name.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;
import com.wellebex.ui.textview.CustomTextView;

public final class WellebexIncludeXieheNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root for both.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CustomTextView noticeContentText;

  @NonNull
  public final TextView noticeTitleText;

  private WellebexIncludeXieheNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull CustomTextView noticeContentText,
      @NonNull TextView noticeTitleText) {
    this.rootView = rootView;
    this.layout = layout;
    this.noticeContentText = noticeContentText;
    this.noticeTitleText = noticeTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexIncludeXieheNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexIncludeXieheNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is applied after inflation, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.wellebex_include_xiehe_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexIncludeXieheNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root rather than by id, so it cannot be missing, and no id is stored before
      // it.
      LinearLayout layout = (LinearLayout) rootView;

      // Content is looked up before the title, so a layout lacking both reports noticeTvContent.
      id = R.id.noticeTvContent;
      CustomTextView noticeContentText = ViewBindings.findChildViewById(rootView, id);
      if (noticeContentText == null) {
        break missingId;
      }

      id = R.id.noticeTvTitle;
      TextView noticeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitleText == null) {
        break missingId;
      }

      return new WellebexIncludeXieheNoticeBinding((LinearLayout) rootView, layout, noticeContentText,
          noticeTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
