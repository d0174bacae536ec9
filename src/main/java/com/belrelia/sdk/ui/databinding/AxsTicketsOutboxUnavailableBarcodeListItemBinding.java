/*
 * Binds an unavailable-barcode list item whose LinearLayout root holds an event detail view and a
 * ticket detail view. bind finds the two children by id in that order and stops at the first one
 * that is absent, throwing a NullPointerException that names its resource.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.tickets.details.AXSEventDetailView;
import com.belrelia.sdk.ui.template.tickets.details.AXSTicketDetailView;

public final class AxsTicketsOutboxUnavailableBarcodeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AXSEventDetailView axsOutboxListItemEventDetail;

  @NonNull
  public final AXSTicketDetailView axsOutboxListItemTicketDetail;

  private AxsTicketsOutboxUnavailableBarcodeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AXSEventDetailView axsOutboxListItemEventDetail,
      @NonNull AXSTicketDetailView axsOutboxListItemTicketDetail) {
    this.rootView = rootView;
    this.axsOutboxListItemEventDetail = axsOutboxListItemEventDetail;
    this.axsOutboxListItemTicketDetail = axsOutboxListItemTicketDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsOutboxUnavailableBarcodeListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path after the labeled block can name
    // whichever view was not found.
    int id;
    missingId: {
      id = R.id.axsOutboxListItemEventDetail;
      AXSEventDetailView axsOutboxListItemEventDetail = rootView.findViewById(id);
      if (axsOutboxListItemEventDetail == null) {
        break missingId;
      }

      id = R.id.axsOutboxListItemTicketDetail;
      AXSTicketDetailView axsOutboxListItemTicketDetail = rootView.findViewById(id);
      if (axsOutboxListItemTicketDetail == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout; both
      // children are known to be non-null here.
      return new AxsTicketsOutboxUnavailableBarcodeListItemBinding((LinearLayout) rootView,
          axsOutboxListItemEventDetail, axsOutboxListItemTicketDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
