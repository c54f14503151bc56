/*
 * Gives code typed, non-null access to the two text views, the icon and the Baidu MapView inside a
 * layout whose root is a LinearLayout. Both inflate overloads build the view tree from the layout
 * and pass its root to bind. bind finds each child by id, then casts the root and hands everything
 * to the private constructor. A caller that already inflated the tree may call bind directly. The
 * binding only stores the view references it was built with and makes no calls on them.
 */
package com.wellebex.inquiry.databinding;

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

import com.baidu.mapapi.map.MapView;
import com.wellebex.inquiry.R;

/**
 * Typed handles to the views of the wellebex_inquiry_activity_map layout. Every field is non-null
 * once bind returns, because bind throws rather than leave one unset.
 */
public final class WellebexInquiryActivityMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTV;

  @NonNull
  public final TextView bottomAddrInfo;

  @NonNull
  public final ImageView locationIcon;

  /**
   * This class only finds and stores the map widget and never calls it; any lifecycle calls the
   * widget needs are left to the code holding the binding.
   */
  @NonNull
  public final MapView mapView;

  private WellebexInquiryActivityMapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTV, @NonNull TextView bottomAddrInfo,
      @NonNull ImageView locationIcon, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.addressTV = addressTV;
    this.bottomAddrInfo = bottomAddrInfo;
    this.locationIcon = locationIcon;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexInquiryActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is done by hand below, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.wellebex_inquiry_activity_map, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexInquiryActivityMapBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The labeled block ends at the first lookup that returns null, leaving id set to that view's
    // id. The return inside the block runs only when all four lookups succeed.
    missingId: {
      id = R.id.addressTV;
      TextView addressTV = ViewBindings.findChildViewById(rootView, id);
      if (addressTV == null) {
        break missingId;
      }

      id = R.id.bottomAddrInfo;
      TextView bottomAddrInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomAddrInfo == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; passing bind a view of another type
      // throws ClassCastException.
      return new WellebexInquiryActivityMapBinding((LinearLayout) rootView, addressTV,
          bottomAddrInfo, locationIcon, mapView);
    }
    // getResourceName turns the int id into a package:type/name string, so the message names the
    // view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
