/*
 * Binds the hs_multimedia_dialog_common_double_button layout, exposing four TextViews for its
 * title, content, cancel and confirm slots. inflate creates the tree, optionally attaches it, and
 * delegates to bind, which resolves the four IDs in order and throws on the first absent one. The
 * field names end in TV while the layout IDs do not, so the pairing of each field with its ID is
 * fixed in bind rather than following from the names.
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

/**
 * The original layout is {@code hs_multimedia_dialog_common_double_button.xml}.
 */
public final class HsMultimediaDialogCommonDoubleButtonBinding implements ViewBinding {
  /**
   * 根视图
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * 取消
   */
  @SuppressWarnings("NullableProblems")
  @NonNull
  public final TextView dialogCancelTV;

  /**
   * 内容
   */
  @SuppressWarnings("NullableProblems")
  @NonNull
  public final TextView dialogContentTV;

  /**
   * 确定
   */
  @SuppressWarnings("NullableProblems")
  @NonNull
  public final TextView dialogSureTV;

  /**
   * 标题
   */
  @SuppressWarnings("NullableProblems")
  @NonNull
  public final TextView dialogTitleTV;

  private HsMultimediaDialogCommonDoubleButtonBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView dialogCancelTV, @NonNull TextView dialogContentTV,
      @NonNull TextView dialogSureTV, @NonNull TextView dialogTitleTV) {
    this.rootLayout = rootLayout;
    this.dialogCancelTV = dialogCancelTV;
    this.dialogContentTV = dialogContentTV;
    this.dialogSureTV = dialogSureTV;
    this.dialogTitleTV = dialogTitleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HsMultimediaDialogCommonDoubleButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static HsMultimediaDialogCommonDoubleButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. Attachment is done once by addView
    // below, and a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.hs_multimedia_dialog_common_double_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static HsMultimediaDialogCommonDoubleButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each field reads a view whose ID lacks the TV suffix, here R.id.dialogCancel. Renaming
      // either side means updating this lookup and its error ID together.
      TextView dialogCancelTV = ViewBindings.findChildViewById(rootView, R.id.dialogCancel);
      if (dialogCancelTV == null) {
        id = R.id.dialogCancel;
        break missingId;
      }

      TextView dialogContentTV = ViewBindings.findChildViewById(rootView, R.id.dialogContent);
      if (dialogContentTV == null) {
        id = R.id.dialogContent;
        break missingId;
      }

      TextView dialogSureTV = ViewBindings.findChildViewById(rootView, R.id.dialogSure);
      if (dialogSureTV == null) {
        id = R.id.dialogSure;
        break missingId;
      }

      TextView dialogTitleTV = ViewBindings.findChildViewById(rootView, R.id.dialogTitle);
      if (dialogTitleTV == null) {
        id = R.id.dialogTitle;
        break missingId;
      }

      // Reached only when all four lookups succeed. The root cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new HsMultimediaDialogCommonDoubleButtonBinding((LinearLayout) rootView, dialogCancelTV,
          dialogContentTV, dialogSureTV, dialogTitleTV);
    }
    // The error names the first missing ID, for example dialogContent when dialogCancel is present
    // but dialogContent is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
