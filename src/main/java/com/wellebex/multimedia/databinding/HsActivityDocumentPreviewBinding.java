/*
 * View binding for the hs_activity_document_preview layout. Both inflate methods end in bind,
 * which looks up downloadTv and then the child with id root, and wraps them together with the root
 * view. The first missing child makes bind throw NullPointerException with the name of that id, so
 * if both are missing only downloadTv is reported.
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

/**
 * @Package com.wellebex.multimedia.databinding
 * @Description: 文档预览
 */
public final class HsActivityDocumentPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView downloadTv;

  @NonNull
  public final RelativeLayout rootLayout;

  private HsActivityDocumentPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView downloadTv,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.downloadTv = downloadTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view is never attached and the root's XML layout params get no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout's root, not the parent; the view is
    // added afterwards if asked.
    View root = inflater.inflate(R.layout.hs_activity_document_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityDocumentPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // contentLayout is the root view itself rather than a child lookup, so contentLayout and
      // getRoot return the same object.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.downloadTv;
      TextView downloadTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadTv == null) {
        break missingId;
      }

      // The child with id root is exposed as the rootLayout field.
      id = R.id.root;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new HsActivityDocumentPreviewBinding((LinearLayout) rootView, contentLayout,
          downloadTv, rootLayout);
    }
    // id holds the id whose lookup failed, which names it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
