/*
 * Binds the postcard structure layout, whose FrameLayout root holds four ImageViews: colorRounded,
 * colorSquare, plainRounded and plainSquare. Inflating creates the tree detached, optionally adds
 * it to a parent, and hands it to bind. bind looks up the four ids in order, throws for the first
 * absent one, and otherwise builds the binding.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

/**
 * Binding for R.layout.postcard_structure_view: the four pictures of the postcard.
 */
public final class PostcardStructureViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView colorRounded;

  @NonNull
  public final ImageView colorSquare;

  @NonNull
  public final ImageView plainRounded;

  @NonNull
  public final ImageView plainSquare;

  /**
   * Private; bind is the only caller, after all four lookups succeed.
   */
  private PostcardStructureViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView colorRounded,
      @NonNull ImageView colorSquare,
      @NonNull ImageView plainRounded,
      @NonNull ImageView plainSquare) {
    this.rootView = rootView;
    this.colorRounded = colorRounded;
    this.colorSquare = colorSquare;
    this.plainRounded = plainRounded;
    this.plainSquare = plainSquare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostcardStructureViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostcardStructureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so the inflated root is what gets bound.
    // attachToParent true adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.postcard_structure_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view is reported by name in the NullPointerException.
   */
  @NonNull
  public static PostcardStructureViewBinding bind(@NonNull View rootView) {
    int id;
    // If plain_rounded is absent, for instance, the first two lookups pass, the third breaks, and
    // id is left at R.id.plain_rounded for the message below.
    missingId: {
      id = R.id.color_rounded;
      ImageView colorRounded = ViewBindings.findChildViewById(rootView, id);
      if (colorRounded == null) {
        break missingId;
      }

      id = R.id.color_square;
      ImageView colorSquare = ViewBindings.findChildViewById(rootView, id);
      if (colorSquare == null) {
        break missingId;
      }

      id = R.id.plain_rounded;
      ImageView plainRounded = ViewBindings.findChildViewById(rootView, id);
      if (plainRounded == null) {
        break missingId;
      }

      id = R.id.plain_square;
      ImageView plainSquare = ViewBindings.findChildViewById(rootView, id);
      if (plainSquare == null) {
        break missingId;
      }

      // The root must be a FrameLayout here, or the cast throws ClassCastException.
      return new PostcardStructureViewBinding((FrameLayout) rootView, colorRounded, colorSquare, plainRounded, plainSquare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
