/*
 * Binds the postcard side widget layout, exposing three AppCompatButtons, an AppCompatImageView
 * and two TextViews from a LinearLayout root. A binding is produced only by bind, reached directly
 * or through either inflate overload. bind resolves the six ids in sequence and throws on the
 * first null, so every public field of a returned binding refers to a found view.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

/**
 * Binding for R.layout.postcard_side_widget: the side's name, picture, empty text and buttons.
 */
public final class PostcardSideWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnEdit;

  @NonNull
  public final AppCompatButton btnPreview;

  @NonNull
  public final AppCompatButton btnRemove;

  @NonNull
  public final AppCompatImageView imageFace;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView placeholder;

  /**
   * Takes the root and the six children in the order bind finds them.
   */
  private PostcardSideWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnEdit,
      @NonNull AppCompatButton btnPreview,
      @NonNull AppCompatButton btnRemove,
      @NonNull AppCompatImageView imageFace,
      @NonNull TextView nameText,
      @NonNull TextView placeholder) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnPreview = btnPreview;
    this.btnRemove = btnRemove;
    this.imageFace = imageFace;
    this.nameText = nameText;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root given to bind, below which the six children were found.
    return rootView;
  }

  @NonNull
  public static PostcardSideWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostcardSideWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than parent. Attaching,
    // when asked, is done by addView and needs parent non-null.
    View root = inflater.inflate(R.layout.postcard_side_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view is reported by name in the NullPointerException.
   */
  @NonNull
  public static PostcardSideWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, then looks up, and breaking out before the next assignment
    // preserves which view was not found. For example, id is R.id.image_face when the three
    // buttons exist but the image does not.
    missingId: {
      id = R.id.btn_edit;
      AppCompatButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      AppCompatButton btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      AppCompatButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.image_face;
      AppCompatImageView imageFace = ViewBindings.findChildViewById(rootView, id);
      if (imageFace == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.placeholder;
      TextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // Narrows the root to LinearLayout, which throws ClassCastException for any other root type.
      return new PostcardSideWidgetBinding((LinearLayout) rootView, btnEdit, btnPreview, btnRemove, imageFace, nameText, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
