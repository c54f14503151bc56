/*
 * View binding for the chat avatar layout. inflate loads the layout without attaching it, adds it
 * to the parent when asked, and passes the root to bind. bind looks up four child views by id and
 * builds the binding only when it finds all of them. The binding then keeps final references to
 * the root FrameLayout and those children, so callers reach the views without repeated lookups.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wellebex.multimedia.R;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.wellebex.ui.roundTextImageView.RoundedTextImageView;

/**
 * Binding for the hs_item_chat_msg_list_head layout (the avatar frame beside a chat message).
 */
public final class HsItemChatMsgListHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView generalDocTV;

  @NonNull
  public final RoundedImageView headerRIV;

  @NonNull
  public final RoundedTextImageView nameRTIV;

  @NonNull
  public final ImageView vipPatIV;

  private HsItemChatMsgListHeadBinding(@NonNull FrameLayout rootView, @NonNull TextView generalDocTV,
      @NonNull RoundedImageView headerRIV, @NonNull RoundedTextImageView nameRTIV,
      @NonNull ImageView vipPatIV) {
    this.rootView = rootView;
    this.generalDocTV = generalDocTV;
    this.headerRIV = headerRIV;
    this.nameRTIV = nameRTIV;
    this.vipPatIV = vipPatIV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemChatMsgListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself rather than the parent. The root
    // is added by hand below, so the returned binding always wraps the inflated view.
    View root = inflater.inflate(R.layout.hs_item_chat_msg_list_head, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemChatMsgListHeadBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was missing.
    int id;
    // Labelled block: each failed lookup breaks straight to the error path below and skips the
    // constructor.
    missingId: {
      id = R.id.generalDocTV;
      TextView generalDocTV = ViewBindings.findChildViewById(rootView, id);
      if (generalDocTV == null) {
        break missingId;
      }

      id = R.id.headerRIV;
      RoundedImageView headerRIV = ViewBindings.findChildViewById(rootView, id);
      if (headerRIV == null) {
        break missingId;
      }

      id = R.id.nameRTIV;
      RoundedTextImageView nameRTIV = ViewBindings.findChildViewById(rootView, id);
      if (nameRTIV == null) {
        break missingId;
      }

      id = R.id.vipPatIV;
      ImageView vipPatIV = ViewBindings.findChildViewById(rootView, id);
      if (vipPatIV == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new HsItemChatMsgListHeadBinding((FrameLayout) rootView, generalDocTV, headerRIV,
          nameRTIV, vipPatIV);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing
    // headerRIV reports the name of R.id.headerRIV instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
