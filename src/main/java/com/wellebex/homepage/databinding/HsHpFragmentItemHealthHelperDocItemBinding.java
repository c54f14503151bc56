/*
 * Inflates the hs_hp_fragment_item_health_helper_doc_item layout, whose root is a LinearLayout,
 * and binds five required child views: a name text, a RoundedImageView, a TagCloudView and two
 * more texts. The inflate overloads build the view tree and hand it to bind. bind checks each
 * child in a fixed order and stops at the first absent one, so a returned binding never holds a
 * null field.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.wellebex.ui.tagview.TagCloudView;

public final class HsHpFragmentItemHealthHelperDocItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView docTvItemName;

  @NonNull
  public final RoundedImageView mainHhDocRIVHead;

  @NonNull
  public final TagCloudView mainHhTCVTag;

  @NonNull
  public final TextView mainHhTvLevelName;

  @NonNull
  public final TextView mainHhTvSectName;

  private HsHpFragmentItemHealthHelperDocItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView docTvItemName, @NonNull RoundedImageView mainHhDocRIVHead,
      @NonNull TagCloudView mainHhTCVTag, @NonNull TextView mainHhTvLevelName,
      @NonNull TextView mainHhTvSectName) {
    this.rootLayout = rootLayout;
    this.docTvItemName = docTvItemName;
    this.mainHhDocRIVHead = mainHhDocRIVHead;
    this.mainHhTCVTag = mainHhTCVTag;
    this.mainHhTvLevelName = mainHhTvLevelName;
    this.mainHhTvSectName = mainHhTvSectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsHpFragmentItemHealthHelperDocItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpFragmentItemHealthHelperDocItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching layout params. The view is attached
    // afterwards by addView, and only when attachToParent is true, in which case parent must not
    // be null.
    View root = inflater.inflate(R.layout.hs_hp_fragment_item_health_helper_doc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpFragmentItemHealthHelperDocItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the view that failed. For
    // example, if docTvItemName and mainHhDocRIVHead resolve but mainHhTCVTag does not, the
    // exception message carries the resource name of R.id.mainHhTCVTag.
    missingId: {
      id = R.id.docTvItemName;
      TextView docTvItemName = ViewBindings.findChildViewById(rootView, id);
      if (docTvItemName == null) {
        break missingId;
      }

      id = R.id.mainHhDocRIVHead;
      RoundedImageView mainHhDocRIVHead = ViewBindings.findChildViewById(rootView, id);
      if (mainHhDocRIVHead == null) {
        break missingId;
      }

      id = R.id.mainHhTCVTag;
      TagCloudView mainHhTCVTag = ViewBindings.findChildViewById(rootView, id);
      if (mainHhTCVTag == null) {
        break missingId;
      }

      id = R.id.mainHhTvLevelName;
      TextView mainHhTvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (mainHhTvLevelName == null) {
        break missingId;
      }

      id = R.id.mainHhTvSectName;
      TextView mainHhTvSectName = ViewBindings.findChildViewById(rootView, id);
      if (mainHhTvSectName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout, even when all five children are present.
      return new HsHpFragmentItemHealthHelperDocItemBinding((LinearLayout) rootView, docTvItemName,
          mainHhDocRIVHead, mainHhTCVTag, mainHhTvLevelName, mainHhTvSectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
