/*
 * Holds typed references to the views of the account info layout, so a screen can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already-inflated view straight to bind. bind looks
 * up all sixteen child views by id in a fixed order and stops at the first one it cannot find,
 * throwing with that view's resource name. Only when every view is found does it build the
 * instance. The root must be a LinearLayout, because bind casts it to one.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.AXSBanner;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public final class AxsAccountInfoFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is a view that bind found under the root, so none is null. They are final,
   * so they keep pointing at the views found at bind time even if the hierarchy changes later.
   */
  @NonNull
  public final AXSBanner axsAccountInfoBanner;

  @NonNull
  public final TextView axsAccountInfoChangePassword;

  @NonNull
  public final ScrollView axsAccountInfoContent;

  @NonNull
  public final LinearLayout axsAccountInfoContentGroup;

  @NonNull
  public final CountryCodePicker axsAccountInfoCountryCode;

  /**
   * Typed as the Material TextInputLayout wrapper, so the entered text is reached through its
   * getEditText rather than directly.
   */
  @NonNull
  public final TextInputLayout axsAccountInfoEmail;

  @NonNull
  public final TextView axsAccountInfoFacebookBtn;

  @NonNull
  public final ProgressBar axsAccountInfoFacebookProgress;

  /**
   * Unlike the email and zip code fields, this is a plain EditText, so its text is read straight
   * from the view.
   */
  @NonNull
  public final EditText axsAccountInfoPhoneNumber;

  @NonNull
  public final LinearLayout axsAccountInfoPhoneNumberGroup;

  @NonNull
  public final LinearLayout axsAccountInfoPhoneNumberInput;

  @NonNull
  public final TextView axsAccountInfoPhoneNumberLabel;

  @NonNull
  public final Button axsAccountInfoSaveBtn;

  @NonNull
  public final TextView axsAccountInfoSaveError;

  @NonNull
  public final ProgressBar axsAccountInfoSaveProgress;

  /**
   * Same wrapper type as the email field, so its text is also reached through getEditText.
   */
  @NonNull
  public final TextInputLayout axsAccountInfoZipCode;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor only stores the references.
   */
  private AxsAccountInfoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AXSBanner axsAccountInfoBanner, @NonNull TextView axsAccountInfoChangePassword,
      @NonNull ScrollView axsAccountInfoContent, @NonNull LinearLayout axsAccountInfoContentGroup,
      @NonNull CountryCodePicker axsAccountInfoCountryCode,
      @NonNull TextInputLayout axsAccountInfoEmail, @NonNull TextView axsAccountInfoFacebookBtn,
      @NonNull ProgressBar axsAccountInfoFacebookProgress,
      @NonNull EditText axsAccountInfoPhoneNumber,
      @NonNull LinearLayout axsAccountInfoPhoneNumberGroup,
      @NonNull LinearLayout axsAccountInfoPhoneNumberInput,
      @NonNull TextView axsAccountInfoPhoneNumberLabel, @NonNull Button axsAccountInfoSaveBtn,
      @NonNull TextView axsAccountInfoSaveError,
      @NonNull ProgressBar axsAccountInfoSaveProgress,
      @NonNull TextInputLayout axsAccountInfoZipCode) {
    this.rootView = rootView;
    this.axsAccountInfoBanner = axsAccountInfoBanner;
    this.axsAccountInfoChangePassword = axsAccountInfoChangePassword;
    this.axsAccountInfoContent = axsAccountInfoContent;
    this.axsAccountInfoContentGroup = axsAccountInfoContentGroup;
    this.axsAccountInfoCountryCode = axsAccountInfoCountryCode;
    this.axsAccountInfoEmail = axsAccountInfoEmail;
    this.axsAccountInfoFacebookBtn = axsAccountInfoFacebookBtn;
    this.axsAccountInfoFacebookProgress = axsAccountInfoFacebookProgress;
    this.axsAccountInfoPhoneNumber = axsAccountInfoPhoneNumber;
    this.axsAccountInfoPhoneNumberGroup = axsAccountInfoPhoneNumberGroup;
    this.axsAccountInfoPhoneNumberInput = axsAccountInfoPhoneNumberInput;
    this.axsAccountInfoPhoneNumberLabel = axsAccountInfoPhoneNumberLabel;
    this.axsAccountInfoSaveBtn = axsAccountInfoSaveBtn;
    this.axsAccountInfoSaveError = axsAccountInfoSaveError;
    this.axsAccountInfoSaveProgress = axsAccountInfoSaveProgress;
    this.axsAccountInfoZipCode = axsAccountInfoZipCode;
  }

  /**
   * Fulfils ViewBinding; returning LinearLayout instead of View is allowed as a covariant return
   * type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved against any container
    // and the result is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attach is always false here, so
    // the inflater returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.axs_account_info_fragment, parent, false);
    // Attaching by hand keeps that root as the view handed to bind. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsAccountInfoFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Any break leaves this block before the constructor call and falls through to the throw
    // below. The checks run in declaration order, so if both the banner and the save button are
    // absent, only the banner is reported.
    missingId: {
      id = R.id.axsAccountInfoBanner;
      AXSBanner axsAccountInfoBanner = rootView.findViewById(id);
      if (axsAccountInfoBanner == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoChangePassword;
      TextView axsAccountInfoChangePassword = rootView.findViewById(id);
      if (axsAccountInfoChangePassword == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoContent;
      ScrollView axsAccountInfoContent = rootView.findViewById(id);
      if (axsAccountInfoContent == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoContentGroup;
      LinearLayout axsAccountInfoContentGroup = rootView.findViewById(id);
      if (axsAccountInfoContentGroup == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoCountryCode;
      CountryCodePicker axsAccountInfoCountryCode = rootView.findViewById(id);
      if (axsAccountInfoCountryCode == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoEmail;
      TextInputLayout axsAccountInfoEmail = rootView.findViewById(id);
      if (axsAccountInfoEmail == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoFacebookBtn;
      TextView axsAccountInfoFacebookBtn = rootView.findViewById(id);
      if (axsAccountInfoFacebookBtn == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoFacebookProgress;
      ProgressBar axsAccountInfoFacebookProgress = rootView.findViewById(id);
      if (axsAccountInfoFacebookProgress == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoPhoneNumber;
      EditText axsAccountInfoPhoneNumber = rootView.findViewById(id);
      if (axsAccountInfoPhoneNumber == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoPhoneNumberGroup;
      LinearLayout axsAccountInfoPhoneNumberGroup = rootView.findViewById(id);
      if (axsAccountInfoPhoneNumberGroup == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoPhoneNumberInput;
      LinearLayout axsAccountInfoPhoneNumberInput = rootView.findViewById(id);
      if (axsAccountInfoPhoneNumberInput == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoPhoneNumberLabel;
      TextView axsAccountInfoPhoneNumberLabel = rootView.findViewById(id);
      if (axsAccountInfoPhoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoSaveBtn;
      Button axsAccountInfoSaveBtn = rootView.findViewById(id);
      if (axsAccountInfoSaveBtn == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoSaveError;
      TextView axsAccountInfoSaveError = rootView.findViewById(id);
      if (axsAccountInfoSaveError == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoSaveProgress;
      ProgressBar axsAccountInfoSaveProgress = rootView.findViewById(id);
      if (axsAccountInfoSaveProgress == null) {
        break missingId;
      }

      id = R.id.axsAccountInfoZipCode;
      TextInputLayout axsAccountInfoZipCode = rootView.findViewById(id);
      if (axsAccountInfoZipCode == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // view passed to bind is not a LinearLayout.
      return new AxsAccountInfoFragmentBinding((LinearLayout) rootView, axsAccountInfoBanner,
          axsAccountInfoChangePassword, axsAccountInfoContent, axsAccountInfoContentGroup,
          axsAccountInfoCountryCode, axsAccountInfoEmail, axsAccountInfoFacebookBtn,
          axsAccountInfoFacebookProgress, axsAccountInfoPhoneNumber, axsAccountInfoPhoneNumberGroup,
          axsAccountInfoPhoneNumberInput, axsAccountInfoPhoneNumberLabel, axsAccountInfoSaveBtn,
          axsAccountInfoSaveError, axsAccountInfoSaveProgress, axsAccountInfoZipCode);
    }
    // getResourceName turns the failed id into its full package:type/entry name, so a missing zip
    // code field gives a message ending in the qualified name of axsAccountInfoZipCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
