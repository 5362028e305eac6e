/*
 * Binds the comp_tool_font layout to typed fields for its close button, download button, divider
 * and RecyclerView. Both inflate methods end in bind, and bind can also take a root that was
 * inflated elsewhere. bind looks up each child by id in a fixed order and either returns a filled
 * binding or throws, so no binding exists with a view missing.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

/**
 * Immutable holder: the private constructor sets every field once, and only bind calls it.
 */
public final class CompToolFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatButton btnDownloadFont;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvFont;

  private CompToolFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatButton btnDownloadFont,
      @NonNull View divider, @NonNull RecyclerView rvFont) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDownloadFont = btnDownloadFont;
    this.divider = divider;
    this.rvFont = rvFont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompToolFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompToolFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a given parent only supplies layout parameters. Attaching
    // happens below, and passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.comp_tool_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompToolFontBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDownloadFont;
      AppCompatButton btnDownloadFont = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadFont == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rvFont;
      RecyclerView rvFont = ViewBindings.findChildViewById(rootView, id);
      if (rvFont == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all four children exist.
      return new CompToolFontBinding((ConstraintLayout) rootView, btnClose, btnDownloadFont,
          divider, rvFont);
    }
    // Example: if btnClose is found and btnDownloadFont is absent, id still holds
    // R.id.btnDownloadFont, and its full resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
