/*
 * Binds the email and password input dialog layout to its two edit fields and its guide text.
 * inflate produces the view tree and delegates to bind. bind resolves the three children by id and
 * throws an error naming the first one it cannot find. This binding has no layoutRoot field, so
 * the root is reached only through getRoot.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class DialogInputEmailPasswordBinding implements ViewBinding {
  /**
   * The only reference to the root; getRoot returns it and nothing else in this class exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatTextView tvEmailPasswordGuide;

  private DialogInputEmailPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatTextView tvEmailPasswordGuide) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.tvEmailPasswordGuide = tvEmailPasswordGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputEmailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which is what bind expects to
    // receive.
    View root = inflater.inflate(R.layout.dialog_input_email_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputEmailPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If et_email is absent, the block is left at once and et_password and the guide text are
    // never looked up.
    missingId: {
      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tv_email_password_guide;
      AppCompatTextView tvEmailPasswordGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailPasswordGuide == null) {
        break missingId;
      }

      // The root is cast only here. A root of any other type throws a ClassCastException after all
      // three lookups have succeeded.
      return new DialogInputEmailPasswordBinding((ConstraintLayout) rootView, etEmail, etPassword,
          tvEmailPasswordGuide);
    }
    // Reached only by a break, so id always holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
