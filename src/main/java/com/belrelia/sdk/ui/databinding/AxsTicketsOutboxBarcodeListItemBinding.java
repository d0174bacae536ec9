/*
 * Binds a list item whose root view is itself the only image, so no lookup by id is needed. bind
 * casts the given view and stores that same ImageView as both the root and the public image field.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AxsTicketsOutboxBarcodeListItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView axsOutboxListItemRenderedImage;

  private AxsTicketsOutboxBarcodeListItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView axsOutboxListItemRenderedImage) {
    this.rootView = rootView;
    this.axsOutboxListItemRenderedImage = axsOutboxListItemRenderedImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsOutboxBarcodeListItemBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the view passed in is not an ImageView.
    ImageView axsOutboxListItemRenderedImage = (ImageView) rootView;
    return new AxsTicketsOutboxBarcodeListItemBinding(axsOutboxListItemRenderedImage,
        axsOutboxListItemRenderedImage);
  }
}
