/*
 * Holds typed references to the seven views of the phone code verification layout, so a screen can
 * reach them directly. Both inflate methods end in bind, which finds each view by id in a fixed
 * order and builds the binding only when all of them are present. The first missing view stops the
 * search and raises a NullPointerException naming that view's resource. A layout edit that drops
 * or renames one of these ids therefore fails at bind time rather than at first use.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.AXSBanner;
import com.google.android.material.textfield.TextInputLayout;

public final class AxsAccountPhoneCodeVerificationFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AXSBanner axsAccountPhoneCodeBanner;

  @NonNull
  public final ImageView axsAccountPhoneCodeCloseBtn;

  @NonNull
  public final Button axsAccountPhoneCodeContinue;

  /**
   * A Material TextInputLayout wrapper, so the typed code is read through its getEditText rather
   * than from this view itself.
   */
  @NonNull
  public final TextInputLayout axsAccountPhoneCodeInput;

  @NonNull
  public final ProgressBar axsAccountPhoneCodeProgress;

  @NonNull
  public final TextView axsAccountPhoneMessage;

  @NonNull
  public final TextView axsAccountPhoneResendCode;

  /**
   * Private, so every instance comes from bind with all seven views already checked as non-null.
   */
  private AxsAccountPhoneCodeVerificationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AXSBanner axsAccountPhoneCodeBanner, @NonNull ImageView axsAccountPhoneCodeCloseBtn,
      @NonNull Button axsAccountPhoneCodeContinue,
      @NonNull TextInputLayout axsAccountPhoneCodeInput,
      @NonNull ProgressBar axsAccountPhoneCodeProgress, @NonNull TextView axsAccountPhoneMessage,
      @NonNull TextView axsAccountPhoneResendCode) {
    this.rootView = rootView;
    this.axsAccountPhoneCodeBanner = axsAccountPhoneCodeBanner;
    this.axsAccountPhoneCodeCloseBtn = axsAccountPhoneCodeCloseBtn;
    this.axsAccountPhoneCodeContinue = axsAccountPhoneCodeContinue;
    this.axsAccountPhoneCodeInput = axsAccountPhoneCodeInput;
    this.axsAccountPhoneCodeProgress = axsAccountPhoneCodeProgress;
    this.axsAccountPhoneMessage = axsAccountPhoneMessage;
    this.axsAccountPhoneResendCode = axsAccountPhoneResendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAccountPhoneCodeVerificationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAccountPhoneCodeVerificationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root even when a parent
    // is given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.axs_account_phone_code_verification_fragment, parent, false);
    // Manual attach keeps the root as the value bound below. Passing true with a null parent fails
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsAccountPhoneCodeVerificationFragmentBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so it still holds the failing id once a break jumps out.
    int id;
    // Lookups run from the banner down to the resend text. Any break skips the construction and
    // lands on the throw.
    missingId: {
      id = R.id.axsAccountPhoneCodeBanner;
      AXSBanner axsAccountPhoneCodeBanner = rootView.findViewById(id);
      if (axsAccountPhoneCodeBanner == null) {
        break missingId;
      }

      id = R.id.axsAccountPhoneCodeCloseBtn;
      ImageView axsAccountPhoneCodeCloseBtn = rootView.findViewById(id);
      if (axsAccountPhoneCodeCloseBtn == null) {
        break missingId;
      }

      id = R.id.axsAccountPhoneCodeContinue;
      Button axsAccountPhoneCodeContinue = rootView.findViewById(id);
      if (axsAccountPhoneCodeContinue == null) {
        break missingId;
      }

      id = R.id.axsAccountPhoneCodeInput;
      TextInputLayout axsAccountPhoneCodeInput = rootView.findViewById(id);
      if (axsAccountPhoneCodeInput == null) {
        break missingId;
      }

      id = R.id.axsAccountPhoneCodeProgress;
      ProgressBar axsAccountPhoneCodeProgress = rootView.findViewById(id);
      if (axsAccountPhoneCodeProgress == null) {
        break missingId;
      }

      id = R.id.axsAccountPhoneMessage;
      TextView axsAccountPhoneMessage = rootView.findViewById(id);
      if (axsAccountPhoneMessage == null) {
        break missingId;
      }

      id = R.id.axsAccountPhoneResendCode;
      TextView axsAccountPhoneResendCode = rootView.findViewById(id);
      if (axsAccountPhoneResendCode == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AxsAccountPhoneCodeVerificationFragmentBinding((LinearLayout) rootView,
          axsAccountPhoneCodeBanner, axsAccountPhoneCodeCloseBtn, axsAccountPhoneCodeContinue,
          axsAccountPhoneCodeInput, axsAccountPhoneCodeProgress, axsAccountPhoneMessage,
          axsAccountPhoneResendCode);
    }
    // Resolves the failed id to its package:type/entry name for the exception message; an id with
    // no matching resource makes getResourceName itself throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
