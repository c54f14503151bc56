/*
 * Binds the hs_activity_patient_manager layout: a LinearLayout root with a RecyclerView, a
 * SwipeRefreshLoadView, an add-patient CardView, and text views with rows. bind performs seven ID
 * lookups in a fixed order. A missing view aborts with a NullPointerException naming it, so a
 * returned binding has every field set. inflate only creates the view tree and hands it to bind.
 */
package com.wellebex.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.patient.R;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;

public final class HsActivityPatientManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addPatientLabelText;

  /**
   * Found under R.id.addPatientView, even though the field is typed as a CardView.
   */
  @NonNull
  public final CardView addPatientCard;

  @NonNull
  public final TextView canAddPatientCountText;

  /**
   * Its ID, R.id.recyclerView, and R.id.swipeRefreshLoadView below match their field names, unlike
   * the other IDs in this binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLoadView swipeRefreshLoadView;

  @NonNull
  public final TextView unpassRecordText;

  /**
   * Found under R.id.unpassRecordView; unpassRecordText uses R.id.unpassRecordTV.
   */
  @NonNull
  public final LinearLayout unpassRecordLayout;

  private HsActivityPatientManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addPatientLabelText, @NonNull CardView addPatientCard,
      @NonNull TextView canAddPatientCountText, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLoadView swipeRefreshLoadView, @NonNull TextView unpassRecordText,
      @NonNull LinearLayout unpassRecordLayout) {
    this.rootView = rootView;
    this.addPatientLabelText = addPatientLabelText;
    this.addPatientCard = addPatientCard;
    this.canAddPatientCountText = canAddPatientCountText;
    this.recyclerView = recyclerView;
    this.swipeRefreshLoadView = swipeRefreshLoadView;
    this.unpassRecordText = unpassRecordText;
    this.unpassRecordLayout = unpassRecordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityPatientManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityPatientManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this call. Attachment, when asked for, is done by
    // addView afterwards, and a null parent with attachToParent true throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.hs_activity_patient_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityPatientManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For a tree missing both R.id.recyclerView and R.id.unpassRecordView, the fourth lookup
    // breaks out first. The error then names recyclerView, and the later ID is never checked.
    missingId: {
      id = R.id.addPatientLabelTV;
      TextView addPatientLabelText = ViewBindings.findChildViewById(rootView, id);
      if (addPatientLabelText == null) {
        break missingId;
      }

      id = R.id.addPatientView;
      CardView addPatientCard = ViewBindings.findChildViewById(rootView, id);
      if (addPatientCard == null) {
        break missingId;
      }

      id = R.id.canAddPatientCountTV;
      TextView canAddPatientCountText = ViewBindings.findChildViewById(rootView, id);
      if (canAddPatientCountText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLoadView;
      SwipeRefreshLoadView swipeRefreshLoadView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLoadView == null) {
        break missingId;
      }

      id = R.id.unpassRecordTV;
      TextView unpassRecordText = ViewBindings.findChildViewById(rootView, id);
      if (unpassRecordText == null) {
        break missingId;
      }

      id = R.id.unpassRecordView;
      LinearLayout unpassRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (unpassRecordLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new HsActivityPatientManagerBinding((LinearLayout) rootView, addPatientLabelText,
          addPatientCard, canAddPatientCountText, recyclerView, swipeRefreshLoadView,
          unpassRecordText, unpassRecordLayout);
    }
    // The message ends with the full resource name that getResourceName returns, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
