/*
 * View binding for the livestream content layout, holding typed references to the description
 * texts, the enter and transfer buttons, the help logo and the user info view. inflate always
 * inflates detached, adds the root to the parent only when asked, and then binds. bind looks up
 * each required view in turn and stops at the first one that is missing, throwing
 * NullPointerException with that view's resource name. A complete lookup returns a binding whose
 * root is cast to LinearLayout.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;
import com.belrelia.sdk.ui.template.tickets.details.AXSLivestreamUserInfoView;

public final class AxsTicketsMobileIdContentLivestreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView axsMobileIdLivestreamDescription;

  @NonNull
  public final Button axsMobileIdLivestreamEnterBtn;

  @NonNull
  public final ImageView axsMobileIdLivestreamLogoHelp;

  @NonNull
  public final Button axsMobileIdLivestreamTransferBtn;

  @NonNull
  public final TextView axsMobileIdLivestreamTransferDescription;

  @NonNull
  public final AXSLivestreamUserInfoView axsMobileIdLivestreamUserInfo;

  private AxsTicketsMobileIdContentLivestreamBinding(@NonNull LinearLayout rootView,
      @NonNull TextView axsMobileIdLivestreamDescription,
      @NonNull Button axsMobileIdLivestreamEnterBtn,
      @NonNull ImageView axsMobileIdLivestreamLogoHelp,
      @NonNull Button axsMobileIdLivestreamTransferBtn,
      @NonNull TextView axsMobileIdLivestreamTransferDescription,
      @NonNull AXSLivestreamUserInfoView axsMobileIdLivestreamUserInfo) {
    this.rootView = rootView;
    this.axsMobileIdLivestreamDescription = axsMobileIdLivestreamDescription;
    this.axsMobileIdLivestreamEnterBtn = axsMobileIdLivestreamEnterBtn;
    this.axsMobileIdLivestreamLogoHelp = axsMobileIdLivestreamLogoHelp;
    this.axsMobileIdLivestreamTransferBtn = axsMobileIdLivestreamTransferBtn;
    this.axsMobileIdLivestreamTransferDescription = axsMobileIdLivestreamTransferDescription;
    this.axsMobileIdLivestreamUserInfo = axsMobileIdLivestreamUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTicketsMobileIdContentLivestreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.axs_tickets_mobile_id_content_livestream, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTicketsMobileIdContentLivestreamBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: a failed lookup breaks out to the shared error path below, and only a full
    // set of views reaches the return inside.
    missingId: {
      id = R.id.axsMobileIdLivestreamDescription;
      TextView axsMobileIdLivestreamDescription = rootView.findViewById(id);
      if (axsMobileIdLivestreamDescription == null) {
        break missingId;
      }

      id = R.id.axsMobileIdLivestreamEnterBtn;
      Button axsMobileIdLivestreamEnterBtn = rootView.findViewById(id);
      if (axsMobileIdLivestreamEnterBtn == null) {
        break missingId;
      }

      id = R.id.axsMobileIdLivestreamLogoHelp;
      ImageView axsMobileIdLivestreamLogoHelp = rootView.findViewById(id);
      if (axsMobileIdLivestreamLogoHelp == null) {
        break missingId;
      }

      id = R.id.axsMobileIdLivestreamTransferBtn;
      Button axsMobileIdLivestreamTransferBtn = rootView.findViewById(id);
      if (axsMobileIdLivestreamTransferBtn == null) {
        break missingId;
      }

      id = R.id.axsMobileIdLivestreamTransferDescription;
      TextView axsMobileIdLivestreamTransferDescription = rootView.findViewById(id);
      if (axsMobileIdLivestreamTransferDescription == null) {
        break missingId;
      }

      // The last lookup; every field is non-null once execution passes this check.
      id = R.id.axsMobileIdLivestreamUserInfo;
      AXSLivestreamUserInfoView axsMobileIdLivestreamUserInfo = rootView.findViewById(id);
      if (axsMobileIdLivestreamUserInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new AxsTicketsMobileIdContentLivestreamBinding((LinearLayout) rootView,
          axsMobileIdLivestreamDescription, axsMobileIdLivestreamEnterBtn,
          axsMobileIdLivestreamLogoHelp, axsMobileIdLivestreamTransferBtn,
          axsMobileIdLivestreamTransferDescription, axsMobileIdLivestreamUserInfo);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if the id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
