/*
 * Inflates the item_preview_page_left layout and keeps typed references to six of its child views,
 * so callers can use them without repeated lookups. Callers either pass a LayoutInflater to one of
 * the inflate overloads, which both end in bind, or pass an already inflated view straight to
 * bind. bind looks up each child by ID and throws at the first one it cannot find, so a binding it
 * returns has every field set to a non-null view.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ItemPreviewPageLeftBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEditPage;

  @NonNull
  public final AppCompatButton btnShowPage;

  @NonNull
  public final AppCompatImageView ivPage;

  @NonNull
  public final ConstraintLayout layoutPage;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvPageNo;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private ItemPreviewPageLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEditPage, @NonNull AppCompatButton btnShowPage,
      @NonNull AppCompatImageView ivPage, @NonNull ConstraintLayout layoutPage,
      @NonNull AppCompatTextView tvEmpty, @NonNull AppCompatTextView tvPageNo) {
    this.rootView = rootView;
    this.btnEditPage = btnEditPage;
    this.btnShowPage = btnShowPage;
    this.ivPage = ivPage;
    this.layoutPage = layoutPage;
    this.tvEmpty = tvEmpty;
    this.tvPageNo = tvPageNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewPageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so parent only supplies layout parameters for
   * the root; attaching happens separately below. Passing attachToParent as true with a null
   * parent fails at addView.
   */
  @NonNull
  public static ItemPreviewPageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preview_page_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewPageLeftBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so when a lookup yields null and the block is
    // left, id still holds the ID of the missing view; lookups run in field order, so the first
    // absent one is the one reported.
    missingId: {
      id = R.id.btnEditPage;
      AppCompatButton btnEditPage = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPage == null) {
        break missingId;
      }

      id = R.id.btnShowPage;
      AppCompatButton btnShowPage = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPage == null) {
        break missingId;
      }

      id = R.id.ivPage;
      AppCompatImageView ivPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPage == null) {
        break missingId;
      }

      id = R.id.layoutPage;
      ConstraintLayout layoutPage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvPageNo;
      AppCompatTextView tvPageNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a ConstraintLayout.
      return new ItemPreviewPageLeftBinding((ConstraintLayout) rootView, btnEditPage, btnShowPage,
          ivPage, layoutPage, tvEmpty, tvPageNo);
    }
    // Turns the numeric ID into its resource name for the message, so a missing tvEmpty is
    // reported in the form package:id/tvEmpty rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
