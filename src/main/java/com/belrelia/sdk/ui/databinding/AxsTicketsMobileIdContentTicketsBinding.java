/*
 * View binding for a layout whose root is an AXSMobileIdTicketsView, exposed both as the root and
 * as axsMobileIdTicketsView. bind only casts, so it cannot fail a lookup, but it throws
 * ClassCastException for any other view type. inflate inflates detached, attaches to the parent on
 * request and binds the layout root.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.tickets.details.AXSMobileIdTicketsView;

public final class AxsTicketsMobileIdContentTicketsBinding implements ViewBinding {
  @NonNull
  private final AXSMobileIdTicketsView rootView;

  @NonNull
  public final AXSMobileIdTicketsView axsMobileIdTicketsView;

  private AxsTicketsMobileIdContentTicketsBinding(@NonNull AXSMobileIdTicketsView rootView,
      @NonNull AXSMobileIdTicketsView axsMobileIdTicketsView) {
    this.rootView = rootView;
    this.axsMobileIdTicketsView = axsMobileIdTicketsView;
  }

  @Override
  @NonNull
  public AXSMobileIdTicketsView getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsMobileIdContentTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the AXSMobileIdTicketsView root itself, which the cast in
    // bind needs.
    View root = inflater.inflate(R.layout.axs_tickets_mobile_id_content_tickets, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsMobileIdContentTicketsBinding bind(@NonNull View rootView) {
    AXSMobileIdTicketsView axsMobileIdTicketsView = (AXSMobileIdTicketsView) rootView;
    return new AxsTicketsMobileIdContentTicketsBinding(axsMobileIdTicketsView, axsMobileIdTicketsView);
  }
}
