/*
 * Wraps the panel_book_owner layout in a typed holder that exposes its root and its invite button.
 * Either inflate overload loads the layout, adds it to a parent only when asked, and passes the
 * root to bind. bind finds the button by id and either builds the holder or throws, naming the
 * missing id.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class PanelBookOwnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnInvite;

  private PanelBookOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnInvite) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelBookOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelBookOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; parent still supplies layout
    // params, and the attaching is done below.
    View root = inflater.inflate(R.layout.panel_book_owner, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelBookOwnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnInvite;
      AppCompatButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      return new PanelBookOwnerBinding((ConstraintLayout) rootView, btnInvite);
    }
    // Turns the int id into its full resource name, so the message names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
