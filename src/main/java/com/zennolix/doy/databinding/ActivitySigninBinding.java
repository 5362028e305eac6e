/*
 * Binds the sign-in layout, exposing five NButton views and one NTextView as final fields
 * alongside the LinearLayout root. Inflation goes through bind, which looks up each child by id in
 * the order written. The first null lookup causes a NullPointerException carrying that id's
 * resource name. Only when all six are found is the binding constructed.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NTextView;

/**
 * Typed access to the sign-in screen's views (layout activity_signin), in the form of the other
 * view bindings here.
 */
public final class ActivitySigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NButton btnApple;

  @NonNull
  public final NButton btnEmail;

  @NonNull
  public final NButton btnFacebook;

  @NonNull
  public final NButton btnGoogle;

  @NonNull
  public final NButton btnMoreInfo;

  @NonNull
  public final NTextView tvTerms;

  /**
   * Private, so every instance carries the six non-null views found by bind.
   */
  private ActivitySigninBinding(@NonNull LinearLayout rootView, @NonNull NButton btnApple, @NonNull NButton btnEmail, @NonNull NButton btnFacebook, @NonNull NButton btnGoogle, @NonNull NButton btnMoreInfo, @NonNull NTextView tvTerms) {
    this.rootView = rootView;
    this.btnApple = btnApple;
    this.btnEmail = btnEmail;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnMoreInfo = btnMoreInfo;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off; a true attachToParent then adds the root to parent here, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninBinding bind(@NonNull View rootView) {
    int id;
    // Example: if btnGoogle and tvTerms are both absent, the lookups stop at btnGoogle, id still
    // equals R.id.btnGoogle, and that name appears in the exception.
    missingId: {
      id = R.id.btnApple;
      NButton btnApple = ViewBindings.findChildViewById(rootView, id);
      if (btnApple == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      NButton btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnFacebook;
      NButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      NButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnMoreInfo;
      NButton btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      NTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      return new ActivitySigninBinding((LinearLayout) rootView, btnApple, btnEmail, btnFacebook, btnGoogle, btnMoreInfo, tvTerms);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
