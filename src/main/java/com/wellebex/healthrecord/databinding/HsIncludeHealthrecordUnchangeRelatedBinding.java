/*
 * Binds a layout with two title-and-value text pairs, one for a related entry and one plain, under
 * a LinearLayout root. The plain pair uses the same unChangeTV and unChangeTitle ids as the
 * single-pair include binding, so both layouts share those ids. inflate creates the tree and
 * passes it to bind. bind looks up the four ids in order and returns the binding only when all are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.wellebex.healthrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.healthrecord.R;

public final class HsIncludeHealthrecordUnchangeRelatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView unChangeRelatedText;

  @NonNull
  public final TextView unChangeRelatedTitleText;

  @NonNull
  public final TextView unChangeText;

  @NonNull
  public final TextView unChangeTitleText;

  /**
   * All four text parameters share one type. Their order here must match the call in bind, or a
   * text view would land in the wrong field with no compile error.
   */
  private HsIncludeHealthrecordUnchangeRelatedBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView unChangeRelatedText, @NonNull TextView unChangeRelatedTitleText,
      @NonNull TextView unChangeText, @NonNull TextView unChangeTitleText) {
    this.rootLayout = rootLayout;
    this.unChangeRelatedText = unChangeRelatedText;
    this.unChangeRelatedTitleText = unChangeRelatedTitleText;
    this.unChangeText = unChangeText;
    this.unChangeTitleText = unChangeTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsIncludeHealthrecordUnchangeRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsIncludeHealthrecordUnchangeRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params during inflation. The root
    // joins the parent through addView, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.hs_include_healthrecord_unchange_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsIncludeHealthrecordUnchangeRelatedBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // The related pair is looked up first. If both the related and plain views are missing, the
      // message names unChangeRelatedTV.
      id = R.id.unChangeRelatedTV;
      TextView unChangeRelatedText = ViewBindings.findChildViewById(rootView, id);
      if (unChangeRelatedText == null) {
        break missingId;
      }

      id = R.id.unChangeRelatedTitle;
      TextView unChangeRelatedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (unChangeRelatedTitleText == null) {
        break missingId;
      }

      id = R.id.unChangeTV;
      TextView unChangeText = ViewBindings.findChildViewById(rootView, id);
      if (unChangeText == null) {
        break missingId;
      }

      id = R.id.unChangeTitle;
      TextView unChangeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (unChangeTitleText == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned a view. The root must also be a
      // LinearLayout, or the cast throws.
      return new HsIncludeHealthrecordUnchangeRelatedBinding((LinearLayout) rootView,
          unChangeRelatedText, unChangeRelatedTitleText, unChangeText, unChangeTitleText);
    }
    // For example, if both related views are found but unChangeTV is absent, id equals
    // R.id.unChangeTV here. The message ends with id/unChangeTV, and unChangeTitle is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
