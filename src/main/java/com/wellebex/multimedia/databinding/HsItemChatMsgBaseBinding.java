/*
 * Binds the hs_item_chat_msg_base layout: a LinearLayout root holding ten required children. Seven
 * of these are TextViews or LinearLayouts stored directly. Two included head layouts, leftFL and
 * rightFL, are each wrapped in HsItemChatMsgListHeadBinding. inflate builds the tree and returns
 * bind's result. bind looks up each id in a fixed order and builds the binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first id that was absent. Several
 * fields carry names that differ from their layout ids, so the mapping is set by the constructor
 * call at the end of bind.
 */
package com.wellebex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.multimedia.R;

public final class HsItemChatMsgBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView leftCheckbox;

  @NonNull
  public final TextView rightCheckbox;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * leftFrame and rightFrame share one binding type, so code that fills one side can be reused for
   * the other by passing a different field.
   */
  @NonNull
  public final HsItemChatMsgListHeadBinding leftFrame;

  @NonNull
  public final TextView personName;

  /**
   * Filled from the view with id remoteReadedTV; the field name and the id differ.
   */
  @NonNull
  public final TextView remoteReadText;

  @NonNull
  public final HsItemChatMsgListHeadBinding rightFrame;

  @NonNull
  public final LinearLayout voice2TextLayout;

  @NonNull
  public final TextView voice2TextResult;

  @NonNull
  public final TextView voice2Text;

  /**
   * Private: only bind calls this, after all ten lookups succeed, so no field is ever left null.
   */
  private HsItemChatMsgBaseBinding(@NonNull LinearLayout root, @NonNull TextView leftCheckbox,
      @NonNull TextView rightCheckbox, @NonNull LinearLayout containerLayout,
      @NonNull HsItemChatMsgListHeadBinding leftFrame, @NonNull TextView personName,
      @NonNull TextView remoteReadText, @NonNull HsItemChatMsgListHeadBinding rightFrame,
      @NonNull LinearLayout voice2TextLayout, @NonNull TextView voice2TextResult,
      @NonNull TextView voice2Text) {
    this.root = root;
    this.leftCheckbox = leftCheckbox;
    this.rightCheckbox = rightCheckbox;
    this.containerLayout = containerLayout;
    this.leftFrame = leftFrame;
    this.personName = personName;
    this.remoteReadText = remoteReadText;
    this.rightFrame = rightFrame;
    this.voice2TextLayout = voice2TextLayout;
    this.voice2TextResult = voice2TextResult;
    this.voice2Text = voice2Text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsItemChatMsgBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no parent-derived layout params; the
    // caller must add it to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemChatMsgBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive the root's layout params from it, while
    // adding the view stays under attachToParent's control.
    View root = inflater.inflate(R.layout.hs_item_chat_msg_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemChatMsgBaseBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The ids are checked in the order checkboxLeft, checkboxRirht, containerLL, leftFL,
    // personNameTV, remoteReadedTV, rightFL, voice2TextLayout, voice2TextResultTV, voice2TextTV. A
    // break leaves id on the first one missing. For example, if only rightFL is absent, six
    // lookups pass and the error names rightFL.
    missingId: {
      id = R.id.checkboxLeft;
      TextView checkboxLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkboxLeft == null) {
        break missingId;
      }

      // The id is used with this spelling as it stands in the resources. Its view becomes the
      // rightCheckbox field.
      id = R.id.checkboxRirht;
      TextView checkboxRirht = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkboxRirht == null) {
        break missingId;
      }

      id = R.id.containerLL;
      LinearLayout containerLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLL == null) {
        break missingId;
      }

      // leftFL is kept as a plain View here because the included layout is handed to
      // HsItemChatMsgListHeadBinding.bind, and that wrapper becomes leftFrame.
      id = R.id.leftFL;
      View leftFL = ViewBindings.findChildViewById(rootView, id);
      if (leftFL == null) {
        break missingId;
      }
      // The left head wrapper is created before the later lookups run. If a later id is missing,
      // this wrapper is discarded when the exception is thrown.
      HsItemChatMsgListHeadBinding binding_leftFL = HsItemChatMsgListHeadBinding.bind(leftFL);

      id = R.id.personNameTV;
      TextView personNameTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personNameTV == null) {
        break missingId;
      }

      id = R.id.remoteReadedTV;
      TextView remoteReadedTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remoteReadedTV == null) {
        break missingId;
      }

      id = R.id.rightFL;
      View rightFL = ViewBindings.findChildViewById(rootView, id);
      if (rightFL == null) {
        break missingId;
      }
      // The right side goes through the same wrapper type as the left, giving rightFrame the same
      // structure as leftFrame.
      HsItemChatMsgListHeadBinding binding_rightFL = HsItemChatMsgListHeadBinding.bind(rightFL);

      id = R.id.voice2TextLayout;
      LinearLayout voice2TextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (voice2TextLayout == null) {
        break missingId;
      }

      id = R.id.voice2TextResultTV;
      TextView voice2TextResultTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voice2TextResultTV == null) {
        break missingId;
      }

      // Last of the ten lookups. Once it passes, every argument the constructor needs is non-null.
      id = R.id.voice2TextTV;
      TextView voice2TextTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voice2TextTV == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which maps checkboxLeft to
      // leftCheckbox, containerLL to containerLayout, personNameTV to personName, and so on.
      // Swapping two of the same type would compile but bind the wrong views.
      return new HsItemChatMsgBaseBinding((LinearLayout) rootView, checkboxLeft, checkboxRirht,
          containerLL, binding_leftFL, personNameTV, remoteReadedTV, binding_rightFL,
          voice2TextLayout, voice2TextResultTV, voice2TextTV);
    }
    // Reached only by a break. getResourceName gives the package:type/entry name of the id that
    // failed, which becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
