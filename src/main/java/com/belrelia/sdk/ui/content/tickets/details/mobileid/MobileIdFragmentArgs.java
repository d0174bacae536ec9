/*
 * Reads the mobile ID screen's navigation arguments from a Bundle. fromBundle needs a non-null
 * String under "orderId" and throws IllegalArgumentException otherwise, so getOrderId never
 * returns null.
 */
package com.belrelia.sdk.ui.content.tickets.details.mobileid;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

public final class MobileIdFragmentArgs implements NavArgs {
  @NonNull
  private final String orderId;

  private MobileIdFragmentArgs(@NonNull String orderId) {
    this.orderId = orderId;
  }

  @NonNull
  public static MobileIdFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // A value of another type under this key also reads as null and is rejected.
    String orderId = bundle.getString("orderId");
    if (orderId == null) {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing or null");
    }
    return new MobileIdFragmentArgs(orderId);
  }

  @NonNull
  public String getOrderId() {
    return orderId;
  }
}
