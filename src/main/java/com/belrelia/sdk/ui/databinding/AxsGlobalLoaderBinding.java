/*
 * View binding for a loader layout whose root is its only view, a FrameLayout. bind casts the
 * given view and stores it as both the root and axsGlobalLoaderFullscreen. No lookup can fail, but
 * a view that is not a FrameLayout throws ClassCastException. AxsTicketsMobileIdFragmentBinding
 * wraps its included loader with this bind.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AxsGlobalLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout axsGlobalLoaderFullscreen;

  private AxsGlobalLoaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout axsGlobalLoaderFullscreen) {
    this.rootView = rootView;
    this.axsGlobalLoaderFullscreen = axsGlobalLoaderFullscreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsGlobalLoaderBinding bind(@NonNull View rootView) {
    // The root is the named view itself, so no findViewById is needed.
    FrameLayout axsGlobalLoaderFullscreen = (FrameLayout) rootView;
    return new AxsGlobalLoaderBinding(axsGlobalLoaderFullscreen, axsGlobalLoaderFullscreen);
  }
}
