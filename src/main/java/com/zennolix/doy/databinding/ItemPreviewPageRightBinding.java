/*
 * Inflates the item_preview_page_right layout and keeps typed references to six of its child
 * views: two buttons, an image, a nested layout and two text views. Both inflate overloads end in
 * bind, which can also be called on a view the caller inflated itself. bind finds each child by ID
 * in a fixed order and throws naming the first missing one, so a binding it returns has every
 * field set.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ItemPreviewPageRightBinding implements ViewBinding {
  /**
   * Root view of the layout, handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEditPage;

  @NonNull
  public final AppCompatButton btnShowPage;

  @NonNull
  public final ImageView ivPage;

  @NonNull
  public final ConstraintLayout layoutPage;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvPageNo;

  /**
   * Private; bind is the only path that builds an instance, and only once all six children were
   * found.
   */
  private ItemPreviewPageRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEditPage, @NonNull AppCompatButton btnShowPage,
      @NonNull ImageView ivPage, @NonNull ConstraintLayout layoutPage, @NonNull TextView tvEmpty,
      @NonNull TextView tvPageNo) {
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
  public static ItemPreviewPageRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the root gets layout parameters from parent, then adds it to
   * parent only if asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemPreviewPageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preview_page_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewPageRightBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labeled block with break skips the constructor and falls through to the throw,
    // with id still set to the lookup that failed.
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

      // Assigning the found view to ImageView throws ClassCastException if the view with this ID
      // is of an unrelated type.
      id = R.id.ivPage;
      ImageView ivPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPage == null) {
        break missingId;
      }

      id = R.id.layoutPage;
      ConstraintLayout layoutPage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvPageNo;
      TextView tvPageNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ItemPreviewPageRightBinding((ConstraintLayout) rootView, btnEditPage, btnShowPage,
          ivPage, layoutPage, tvEmpty, tvPageNo);
    }
    // The message carries the resource name of the first missing ID, which the block left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
