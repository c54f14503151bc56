/*
 * Binds the views of R.layout.wellebex_fragment_emptyview: a LinearLayout root, an ImageView and a
 * TextView. The inflate overloads produce the root, attach it to a parent only when asked, and
 * then call bind. bind looks up the image, takes reloadAll from the root, then looks up the text,
 * throwing on the first missing child. reloadAll and the private root refer to the same view.
 */
package com.wellebex.base.databinding;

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

import com.wellebex.base.R;

/**
 * Holds the views of R.layout.wellebex_fragment_emptyview. wellebexIvEmpty and wellebexTvEmpty are
 * required children.
 */
public final class WellebexFragmentEmptyviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wellebexIvEmpty;

  /**
   * Not a child view: it is the root LinearLayout under a second name, so it is set whenever
   * binding succeeds.
   */
  @NonNull
  public final LinearLayout reloadAll;

  @NonNull
  public final TextView wellebexTvEmpty;

  private WellebexFragmentEmptyviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView wellebexIvEmpty, @NonNull LinearLayout reloadAll,
      @NonNull TextView wellebexTvEmpty) {
    this.rootView = rootView;
    this.wellebexIvEmpty = wellebexIvEmpty;
    this.reloadAll = reloadAll;
    this.wellebexTvEmpty = wellebexTvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexFragmentEmptyviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentEmptyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the layout root the return value; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.wellebex_fragment_emptyview, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexFragmentEmptyviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wellebexIvEmpty;
      ImageView wellebexIvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (wellebexIvEmpty == null) {
        break missingId;
      }

      // The cast runs after the image lookup, so a root that is not a LinearLayout throws
      // ClassCastException only once wellebexIvEmpty has been found.
      LinearLayout reloadAll = (LinearLayout) rootView;

      id = R.id.wellebexTvEmpty;
      TextView wellebexTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (wellebexTvEmpty == null) {
        break missingId;
      }

      return new WellebexFragmentEmptyviewBinding((LinearLayout) rootView, wellebexIvEmpty, reloadAll,
          wellebexTvEmpty);
    }
    // Only wellebexIvEmpty or wellebexTvEmpty can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
