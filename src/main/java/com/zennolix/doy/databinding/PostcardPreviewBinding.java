/*
 * Binds the postcard preview layout, whose FrameLayout root holds an AppCompatImageView and a
 * TextView named emptyView. Both inflate overloads end in bind, which finds the two children by id
 * and throws for whichever is absent first.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

/**
 * Binding for R.layout.postcard_preview: the page's picture and the empty text.
 */
public final class PostcardPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final AppCompatImageView ivPreview;

  private PostcardPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyView,
      @NonNull AppCompatImageView ivPreview) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static PostcardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostcardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the flag below adds it by hand, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.postcard_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view is reported by name in the NullPointerException.
   */
  @NonNull
  public static PostcardPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A missing empty_view is reported even if iv_preview is missing too, because empty_view is
    // checked first.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a FrameLayout.
      return new PostcardPreviewBinding((FrameLayout) rootView, emptyView, ivPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
