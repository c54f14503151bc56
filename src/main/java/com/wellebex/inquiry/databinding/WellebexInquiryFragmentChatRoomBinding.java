/*
 * Gives typed access to the chat room layout's RelativeLayout root and twenty of its child views.
 * inflate builds the view tree from the layout resource, optionally adds it to a parent, and hands
 * the root to bind. bind can also be called on a view that was already inflated from this layout.
 * It looks each id up in a fixed order and either builds the binding from all twenty results or
 * throws, naming the first id it could not find. Every field is final and set once in the private
 * constructor, so a binding keeps pointing at the same views.
 */
package com.wellebex.inquiry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.inquiry.R;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.ui.chatwidget.ChatInputWidget;
import com.wellebex.ui.roundImageView.RoundedImageView;

/**
 * View references for the wellebex_inquiry_fragment_chat_room layout. Instances come only from
 * bind, which fails unless all twenty child views are found, so every public field is non-null for
 * the life of the binding.
 */
public final class WellebexInquiryFragmentChatRoomBinding implements ViewBinding {
  /**
   * The inflated layout's top view. It is private and reachable only through getRoot, which
   * returns it as a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chatEndLayout;

  @NonNull
  public final TextView checkInNoTV;

  @NonNull
  public final LinearLayout checkInView;

  @NonNull
  public final TextView commentTV;

  @NonNull
  public final TextView continueTV;

  @NonNull
  public final RoundedImageView docHeadImgRiv;

  @NonNull
  public final LinearLayout finishLayout;

  @NonNull
  public final SwipeRefreshLoadView messageSRLV;

  @NonNull
  public final TextView multimediaChatFinishTxt;

  @NonNull
  public final RelativeLayout multimediaInputLayout;

  @NonNull
  public final ChatInputWidget multimediaInputPanel;

  @NonNull
  public final RelativeLayout multimediaPanelLayout;

  @NonNull
  public final TextView multimediaQueueTip;

  @NonNull
  public final RelativeLayout multimediaQueueView;

  @NonNull
  public final TextView noPayTV;

  @NonNull
  public final TextView onlineClickConsText;

  @NonNull
  public final RelativeLayout onlineDocInfoLayout;

  @NonNull
  public final TextView onlineDocNameTv;

  @NonNull
  public final ImageView prpPayIM;

  @NonNull
  public final RelativeLayout prpPayRL;

  /**
   * Private, so bind is the only way to create an instance. It stores each argument without
   * checking it, because bind has already rejected any lookup that came back null.
   */
  private WellebexInquiryFragmentChatRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chatEndLayout, @NonNull TextView checkInNoTV,
      @NonNull LinearLayout checkInView, @NonNull TextView commentTV, @NonNull TextView continueTV,
      @NonNull RoundedImageView docHeadImgRiv, @NonNull LinearLayout finishLayout,
      @NonNull SwipeRefreshLoadView messageSRLV, @NonNull TextView multimediaChatFinishTxt,
      @NonNull RelativeLayout multimediaInputLayout, @NonNull ChatInputWidget multimediaInputPanel,
      @NonNull RelativeLayout multimediaPanelLayout, @NonNull TextView multimediaQueueTip,
      @NonNull RelativeLayout multimediaQueueView, @NonNull TextView noPayTV,
      @NonNull TextView onlineClickConsText, @NonNull RelativeLayout onlineDocInfoLayout,
      @NonNull TextView onlineDocNameTv, @NonNull ImageView prpPayIM,
      @NonNull RelativeLayout prpPayRL) {
    this.rootView = rootView;
    this.chatEndLayout = chatEndLayout;
    this.checkInNoTV = checkInNoTV;
    this.checkInView = checkInView;
    this.commentTV = commentTV;
    this.continueTV = continueTV;
    this.docHeadImgRiv = docHeadImgRiv;
    this.finishLayout = finishLayout;
    this.messageSRLV = messageSRLV;
    this.multimediaChatFinishTxt = multimediaChatFinishTxt;
    this.multimediaInputLayout = multimediaInputLayout;
    this.multimediaInputPanel = multimediaInputPanel;
    this.multimediaPanelLayout = multimediaPanelLayout;
    this.multimediaQueueTip = multimediaQueueTip;
    this.multimediaQueueView = multimediaQueueView;
    this.noPayTV = noPayTV;
    this.onlineClickConsText = onlineClickConsText;
    this.onlineDocInfoLayout = onlineDocInfoLayout;
    this.onlineDocNameTv = onlineDocNameTv;
    this.prpPayIM = prpPayIM;
    this.prpPayRL = prpPayRL;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to RelativeLayout, so callers can use
   * layout-specific methods without a cast; it returns the same object on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters declared on the XML root are not resolved
   * against any container.
   */
  @NonNull
  public static WellebexInquiryFragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexInquiryFragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot as false, even when a parent is given. The parent is used only to
    // build the root's layout parameters. With true, inflate would return the parent instead of
    // the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.wellebex_inquiry_fragment_chat_room, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that every expected child exists before any binding is created. A view from a different
   * layout fails here with a named id instead of failing later when a field is used.
   */
  @NonNull
  public static WellebexInquiryFragmentChatRoomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block: the success path returns from inside it, so the code after the block runs
    // only after a break, with id holding the resource id of the failed lookup.
    missingId: {
      // id is assigned before each lookup so the throw below can name the view. The lookups run in
      // this fixed order, so if both chatEndLayout and prpPayRL were missing, only chatEndLayout
      // would be reported.
      id = R.id.chatEndLayout;
      // findChildViewById returns null when no view under rootView has the id. Its generic result
      // is cast to the declared type on assignment, so a view of another class with this id would
      // throw ClassCastException here instead of breaking out.
      LinearLayout chatEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatEndLayout == null) {
        break missingId;
      }

      id = R.id.checkInNoTV;
      TextView checkInNoTV = ViewBindings.findChildViewById(rootView, id);
      if (checkInNoTV == null) {
        break missingId;
      }

      id = R.id.checkInView;
      LinearLayout checkInView = ViewBindings.findChildViewById(rootView, id);
      if (checkInView == null) {
        break missingId;
      }

      id = R.id.commentTV;
      TextView commentTV = ViewBindings.findChildViewById(rootView, id);
      if (commentTV == null) {
        break missingId;
      }

      id = R.id.continueTV;
      TextView continueTV = ViewBindings.findChildViewById(rootView, id);
      if (continueTV == null) {
        break missingId;
      }

      id = R.id.docHeadImgRiv;
      RoundedImageView docHeadImgRiv = ViewBindings.findChildViewById(rootView, id);
      if (docHeadImgRiv == null) {
        break missingId;
      }

      id = R.id.finishLayout;
      LinearLayout finishLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.messageSRLV;
      SwipeRefreshLoadView messageSRLV = ViewBindings.findChildViewById(rootView, id);
      if (messageSRLV == null) {
        break missingId;
      }

      id = R.id.multimediaChatFinishTxt;
      TextView multimediaChatFinishTxt = ViewBindings.findChildViewById(rootView, id);
      if (multimediaChatFinishTxt == null) {
        break missingId;
      }

      id = R.id.multimediaInputLayout;
      RelativeLayout multimediaInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (multimediaInputLayout == null) {
        break missingId;
      }

      id = R.id.multimediaInputPanel;
      ChatInputWidget multimediaInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (multimediaInputPanel == null) {
        break missingId;
      }

      id = R.id.multimediaPanelLayout;
      RelativeLayout multimediaPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (multimediaPanelLayout == null) {
        break missingId;
      }

      id = R.id.multimediaQueueTip;
      TextView multimediaQueueTip = ViewBindings.findChildViewById(rootView, id);
      if (multimediaQueueTip == null) {
        break missingId;
      }

      id = R.id.multimediaQueueView;
      RelativeLayout multimediaQueueView = ViewBindings.findChildViewById(rootView, id);
      if (multimediaQueueView == null) {
        break missingId;
      }

      id = R.id.noPayTV;
      TextView noPayTV = ViewBindings.findChildViewById(rootView, id);
      if (noPayTV == null) {
        break missingId;
      }

      id = R.id.onlineClickConsText;
      TextView onlineClickConsText = ViewBindings.findChildViewById(rootView, id);
      if (onlineClickConsText == null) {
        break missingId;
      }

      id = R.id.onlineDocInfoLayout;
      RelativeLayout onlineDocInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineDocInfoLayout == null) {
        break missingId;
      }

      id = R.id.onlineDocNameTv;
      TextView onlineDocNameTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineDocNameTv == null) {
        break missingId;
      }

      id = R.id.prpPayIM;
      ImageView prpPayIM = ViewBindings.findChildViewById(rootView, id);
      if (prpPayIM == null) {
        break missingId;
      }

      id = R.id.prpPayRL;
      RelativeLayout prpPayRL = ViewBindings.findChildViewById(rootView, id);
      if (prpPayRL == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException if it is not.
      return new WellebexInquiryFragmentChatRoomBinding((RelativeLayout) rootView, chatEndLayout,
          checkInNoTV, checkInView, commentTV, continueTV, docHeadImgRiv, finishLayout, messageSRLV,
          multimediaChatFinishTxt, multimediaInputLayout, multimediaInputPanel, multimediaPanelLayout,
          multimediaQueueTip, multimediaQueueView, noPayTV, onlineClickConsText, onlineDocInfoLayout,
          onlineDocNameTv, prpPayIM, prpPayRL);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry name, so a
    // missing chatEndLayout gives a message ending in id/chatEndLayout after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind and inflate need no throws clause, and the caller
    // never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
