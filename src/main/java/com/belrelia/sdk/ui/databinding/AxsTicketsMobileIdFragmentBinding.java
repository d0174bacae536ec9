/*
 * View binding for the mobile ID ticket screen, a CoordinatorLayout root. It holds two banners,
 * the bottom sheet, the front and back scroll views, the back content, the content container, the
 * flip button, a touch blocker, the upgrade ViewStub and two included layouts. bind resolves every
 * required view in one labeled block and breaks to a single NullPointerException that names the
 * first missing id. The included loader and shared content are wrapped in their own bindings, so a
 * problem inside them fails during that inner bind instead.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.AXSBanner;

public final class AxsTicketsMobileIdFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AXSBanner axsMobileIdBanner;

  @NonNull
  public final LinearLayout axsMobileIdBottomSheet;

  @NonNull
  public final ScrollView axsMobileIdContent;

  @NonNull
  public final ScrollView axsMobileIdContentBack;

  @NonNull
  public final LinearLayout axsMobileIdContentBackContent;

  @NonNull
  public final FrameLayout axsMobileIdContentContainer;

  @NonNull
  public final Button axsMobileIdContentFlipBack;

  @NonNull
  public final View axsMobileIdDetailTouchBlocker;

  @NonNull
  public final AxsGlobalLoaderBinding axsMobileIdGlobalLoader;

  @NonNull
  public final AXSBanner axsMobileIdOrderStatusBanner;

  @NonNull
  public final AxsTicketsBaseTicketDetailsIncludeBinding axsMobileIdSharedContent;

  @NonNull
  public final ViewStub axsMobileIdTrueUpgradeBanner;

  private AxsTicketsMobileIdFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AXSBanner axsMobileIdBanner,
      @NonNull LinearLayout axsMobileIdBottomSheet,
      @NonNull ScrollView axsMobileIdContent,
      @NonNull ScrollView axsMobileIdContentBack,
      @NonNull LinearLayout axsMobileIdContentBackContent,
      @NonNull FrameLayout axsMobileIdContentContainer,
      @NonNull Button axsMobileIdContentFlipBack,
      @NonNull View axsMobileIdDetailTouchBlocker,
      @NonNull AxsGlobalLoaderBinding axsMobileIdGlobalLoader,
      @NonNull AXSBanner axsMobileIdOrderStatusBanner,
      @NonNull AxsTicketsBaseTicketDetailsIncludeBinding axsMobileIdSharedContent,
      @NonNull ViewStub axsMobileIdTrueUpgradeBanner) {
    this.rootView = rootView;
    this.axsMobileIdBanner = axsMobileIdBanner;
    this.axsMobileIdBottomSheet = axsMobileIdBottomSheet;
    this.axsMobileIdContent = axsMobileIdContent;
    this.axsMobileIdContentBack = axsMobileIdContentBack;
    this.axsMobileIdContentBackContent = axsMobileIdContentBackContent;
    this.axsMobileIdContentContainer = axsMobileIdContentContainer;
    this.axsMobileIdContentFlipBack = axsMobileIdContentFlipBack;
    this.axsMobileIdDetailTouchBlocker = axsMobileIdDetailTouchBlocker;
    this.axsMobileIdGlobalLoader = axsMobileIdGlobalLoader;
    this.axsMobileIdOrderStatusBanner = axsMobileIdOrderStatusBanner;
    this.axsMobileIdSharedContent = axsMobileIdSharedContent;
    this.axsMobileIdTrueUpgradeBanner = axsMobileIdTrueUpgradeBanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsMobileIdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the CoordinatorLayout root, which bind casts; attach true would
    // return the parent.
    View root = inflater.inflate(R.layout.axs_tickets_mobile_id_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsMobileIdFragmentBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error path reports exactly which view was missing.
    int id;
    // Any failed lookup breaks to the shared throw after this block; the return inside is reached
    // only when every view is found.
    missingId: {
      id = R.id.axsMobileIdBanner;
      AXSBanner axsMobileIdBanner = rootView.findViewById(id);
      if (axsMobileIdBanner == null) {
        break missingId;
      }

      id = R.id.axsMobileIdBottomSheet;
      LinearLayout axsMobileIdBottomSheet = rootView.findViewById(id);
      if (axsMobileIdBottomSheet == null) {
        break missingId;
      }

      id = R.id.axsMobileIdContent;
      ScrollView axsMobileIdContent = rootView.findViewById(id);
      if (axsMobileIdContent == null) {
        break missingId;
      }

      id = R.id.axsMobileIdContentBack;
      ScrollView axsMobileIdContentBack = rootView.findViewById(id);
      if (axsMobileIdContentBack == null) {
        break missingId;
      }

      id = R.id.axsMobileIdContentBackContent;
      LinearLayout axsMobileIdContentBackContent = rootView.findViewById(id);
      if (axsMobileIdContentBackContent == null) {
        break missingId;
      }

      id = R.id.axsMobileIdContentContainer;
      FrameLayout axsMobileIdContentContainer = rootView.findViewById(id);
      if (axsMobileIdContentContainer == null) {
        break missingId;
      }

      id = R.id.axsMobileIdContentFlipBack;
      Button axsMobileIdContentFlipBack = rootView.findViewById(id);
      if (axsMobileIdContentFlipBack == null) {
        break missingId;
      }

      id = R.id.axsMobileIdDetailTouchBlocker;
      View axsMobileIdDetailTouchBlocker = rootView.findViewById(id);
      if (axsMobileIdDetailTouchBlocker == null) {
        break missingId;
      }

      // The loader is an include, so it is first found as a plain View under the include's id.
      id = R.id.axsMobileIdGlobalLoader;
      View axsMobileIdGlobalLoader = rootView.findViewById(id);
      if (axsMobileIdGlobalLoader == null) {
        break missingId;
      }
      // Wrapping checks the include's own shape: AxsGlobalLoaderBinding.bind casts it to
      // FrameLayout and throws ClassCastException if it is anything else.
      AxsGlobalLoaderBinding binding_axsMobileIdGlobalLoader =
          AxsGlobalLoaderBinding.bind(axsMobileIdGlobalLoader);

      id = R.id.axsMobileIdOrderStatusBanner;
      AXSBanner axsMobileIdOrderStatusBanner = rootView.findViewById(id);
      if (axsMobileIdOrderStatusBanner == null) {
        break missingId;
      }

      // The shared content is also an include and is found as a plain View first.
      id = R.id.axsMobileIdSharedContent;
      View axsMobileIdSharedContent = rootView.findViewById(id);
      if (axsMobileIdSharedContent == null) {
        break missingId;
      }
      // This inner bind throws its own NullPointerException if the event view is missing, before
      // the remaining ids here are checked.
      AxsTicketsBaseTicketDetailsIncludeBinding binding_axsMobileIdSharedContent =
          AxsTicketsBaseTicketDetailsIncludeBinding.bind(axsMobileIdSharedContent);

      // The stub is kept uninflated. Once TicketDetailsBarcodeBaseFragment inflates it, the stub
      // leaves the hierarchy and this field still points to the detached stub.
      id = R.id.axsMobileIdTrueUpgradeBanner;
      ViewStub axsMobileIdTrueUpgradeBanner = rootView.findViewById(id);
      if (axsMobileIdTrueUpgradeBanner == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast assumes the layout root is a CoordinatorLayout.
      return new AxsTicketsMobileIdFragmentBinding((CoordinatorLayout) rootView,
          axsMobileIdBanner, axsMobileIdBottomSheet, axsMobileIdContent, axsMobileIdContentBack,
          axsMobileIdContentBackContent, axsMobileIdContentContainer, axsMobileIdContentFlipBack,
          axsMobileIdDetailTouchBlocker, binding_axsMobileIdGlobalLoader,
          axsMobileIdOrderStatusBanner, binding_axsMobileIdSharedContent,
          axsMobileIdTrueUpgradeBanner);
    }
    // getResourceName turns the failing id into its package:type/name form and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
