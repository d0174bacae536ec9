/*
 * Reads the outbox screen's navigation arguments from a Bundle. fromBundle needs a non-null String
 * under "orderId" and throws IllegalArgumentException otherwise, so getOrderId never returns null.
 */
package com.belrelia.sdk.ui.content.tickets.details.outbox;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

public final class OutboxFragmentArgs implements NavArgs {
  @NonNull
  private final String orderId;

  private OutboxFragmentArgs(@NonNull String orderId) {
    this.orderId = orderId;
  }

  @NonNull
  public static OutboxFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // The key matches the one YourTicketsFragment puts in the bundle when it navigates here.
    String orderId = bundle.getString("orderId");
    if (orderId == null) {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing");
    }
    return new OutboxFragmentArgs(orderId);
  }

  @NonNull
  public String getOrderId() {
    return orderId;
  }
}
