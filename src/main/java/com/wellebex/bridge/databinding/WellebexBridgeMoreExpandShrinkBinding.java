/*
 * Wraps the inflated wellebex_bridge_more_expand_shrink layout so callers get typed references to
 * its four child views without repeated lookups. Instances come only from inflate or bind. inflate
 * builds the view tree and passes it to bind. bind resolves each child by id and throws as soon as
 * one is absent. The layout's root element must be a LinearLayout, since bind casts it to one.
 */
package com.wellebex.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.bridge.R;
import com.wellebex.bridge.view.AlignTextView;

/**
 * All fields are final and set once by the private constructor, so each field points into the
 * single tree that bind received.
 */
public final class WellebexBridgeMoreExpandShrinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final AlignTextView tvContent;

  @NonNull
  public final TextView tvExpand;

  private WellebexBridgeMoreExpandShrinkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExpand, @NonNull LinearLayout llExpand, @NonNull AlignTextView tvContent,
      @NonNull TextView tvExpand) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.llExpand = llExpand;
    this.tvContent = tvContent;
    this.tvExpand = tvExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexBridgeMoreExpandShrinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexBridgeMoreExpandShrinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed, with attachToRoot false, so the inflater can still build layout params
    // that suit parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.wellebex_bridge_more_expand_shrink, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but when attachToParent is true it must be non-null or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexBridgeMoreExpandShrinkBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break therefore leaves id naming the first view
    // not found, checked in the order iv_expand, ll_expand, tv_content, tv_expand.
    missingId: {
      id = R.id.iv_expand;
      // The found view is cast to the declared type on assignment, so a view with this id but a
      // different class throws ClassCastException rather than returning null.
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AlignTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new WellebexBridgeMoreExpandShrinkBinding((LinearLayout) rootView, ivExpand, llExpand,
          tvContent, tvExpand);
    }
    // Turns the numeric id into its resource name, for example ll_expand when that view is the
    // first one missing, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
