/*
 * View binding for the shared ticket details block, a LinearLayout that holds an AXSEventView.
 * bind finds the event view by id and throws NullPointerException naming the resource if it is
 * absent; only after that is the root cast to LinearLayout. Both ticket detail base fragments
 * reach axsTicketDetailsEvent through showEventInBottomSheet.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.tickets.details.AXSEventView;

public final class AxsTicketsBaseTicketDetailsIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AXSEventView axsTicketDetailsEvent;

  private AxsTicketsBaseTicketDetailsIncludeBinding(@NonNull LinearLayout rootView,
      @NonNull AXSEventView axsTicketDetailsEvent) {
    this.rootView = rootView;
    this.axsTicketDetailsEvent = axsTicketDetailsEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsBaseTicketDetailsIncludeBinding bind(@NonNull View rootView) {
    int id = R.id.axsTicketDetailsEvent;
    AXSEventView axsTicketDetailsEvent = rootView.findViewById(id);
    if (axsTicketDetailsEvent == null) {
      // getResourceName gives the id's package:type/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AxsTicketsBaseTicketDetailsIncludeBinding((LinearLayout) rootView, axsTicketDetailsEvent);
  }
}
