/*
 * View binding for a layout whose LinearLayout root holds a WebView, an ImageView and an inner
 * LinearLayout, all of them required. inflate works as in the other binding: it inflates detached,
 * adds the root to the parent when asked, then binds.
 */
package com.wellebex.medical.insurance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.medical.insurance.R;

public final class HsMedinsFragmentBeijingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView bjWebView;

  @NonNull
  public final ImageView qrCodeIV;

  @NonNull
  public final LinearLayout qrCodeLL;

  private HsMedinsFragmentBeijingBinding(@NonNull LinearLayout rootView,
      @NonNull WebView bjWebView, @NonNull ImageView qrCodeIV, @NonNull LinearLayout qrCodeLL) {
    this.rootView = rootView;
    this.bjWebView = bjWebView;
    this.qrCodeIV = qrCodeIV;
    this.qrCodeLL = qrCodeLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsMedinsFragmentBeijingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsMedinsFragmentBeijingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params during inflation; attach stays false so the root
    // view itself is returned.
    View root = inflater.inflate(R.layout.hs_medins_fragment_beijing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsMedinsFragmentBeijingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that view. The
    // exception therefore reports only the first missing ID: a layout lacking both qrCodeIV and
    // qrCodeLL reports qrCodeIV.
    missingId: {
      id = R.id.bjWebView;
      WebView bjWebView = ViewBindings.findChildViewById(rootView, id);
      if (bjWebView == null) {
        break missingId;
      }

      id = R.id.qrCodeIV;
      ImageView qrCodeIV = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIV == null) {
        break missingId;
      }

      id = R.id.qrCodeLL;
      LinearLayout qrCodeLL = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLL == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the root passed to bind
      // to be a LinearLayout.
      return new HsMedinsFragmentBeijingBinding((LinearLayout) rootView, bjWebView, qrCodeIV,
          qrCodeLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
