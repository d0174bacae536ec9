/*
 * Holds typed references to the views of the outbox fragment layout, whose root is a
 * CoordinatorLayout. inflate builds the layout without attaching it, adds it to the parent itself
 * if asked, and then hands the root to bind. bind looks up each required child by id in a fixed
 * order and wraps the shared-content child in its own nested binding. The first id that is not
 * found stops the lookups and is reported by its resource name.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.tickets.details.AXSPageIndicatorView;

public final class AxsTicketsOutboxFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AXSPageIndicatorView axsOutboxBarcodeIndicator;

  @NonNull
  public final RecyclerView axsOutboxBarcodeList;

  @NonNull
  public final LinearLayout axsOutboxContent;

  @NonNull
  public final TextView axsOutboxLastUpdated;

  @NonNull
  public final AxsTicketsBaseTicketDetailsIncludeBinding axsOutboxSharedContent;

  private AxsTicketsOutboxFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AXSPageIndicatorView axsOutboxBarcodeIndicator,
      @NonNull RecyclerView axsOutboxBarcodeList, @NonNull LinearLayout axsOutboxContent,
      @NonNull TextView axsOutboxLastUpdated,
      @NonNull AxsTicketsBaseTicketDetailsIncludeBinding axsOutboxSharedContent) {
    this.rootView = rootView;
    this.axsOutboxBarcodeIndicator = axsOutboxBarcodeIndicator;
    this.axsOutboxBarcodeList = axsOutboxBarcodeList;
    this.axsOutboxContent = axsOutboxContent;
    this.axsOutboxLastUpdated = axsOutboxLastUpdated;
    this.axsOutboxSharedContent = axsOutboxSharedContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsOutboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, which
    // bind needs because it casts that root to CoordinatorLayout.
    View root = inflater.inflate(R.layout.axs_tickets_outbox_fragment, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned binding rooted at the inflated layout; parent
      // must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsOutboxFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, when a break leaves the labeled block, it still
    // holds the id of the view that was missing.
    int id;
    missingId: {
      id = R.id.axsOutboxBarcodeIndicator;
      AXSPageIndicatorView axsOutboxBarcodeIndicator = rootView.findViewById(id);
      if (axsOutboxBarcodeIndicator == null) {
        break missingId;
      }

      id = R.id.axsOutboxBarcodeList;
      RecyclerView axsOutboxBarcodeList = rootView.findViewById(id);
      if (axsOutboxBarcodeList == null) {
        break missingId;
      }

      id = R.id.axsOutboxContent;
      LinearLayout axsOutboxContent = rootView.findViewById(id);
      if (axsOutboxContent == null) {
        break missingId;
      }

      id = R.id.axsOutboxLastUpdated;
      TextView axsOutboxLastUpdated = rootView.findViewById(id);
      if (axsOutboxLastUpdated == null) {
        break missingId;
      }

      id = R.id.axsOutboxSharedContent;
      // Looked up as a plain View because it is the root of an included layout; its nested binding
      // is built from it when the binding is constructed.
      View axsOutboxSharedContent = rootView.findViewById(id);
      if (axsOutboxSharedContent == null) {
        break missingId;
      }

      return new AxsTicketsOutboxFragmentBinding((CoordinatorLayout) rootView,
          axsOutboxBarcodeIndicator, axsOutboxBarcodeList, axsOutboxContent, axsOutboxLastUpdated,
          AxsTicketsBaseTicketDetailsIncludeBinding.bind(axsOutboxSharedContent));
    }
    // Reached only through a break: the numeric id is turned into its resource name so the
    // NullPointerException names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
