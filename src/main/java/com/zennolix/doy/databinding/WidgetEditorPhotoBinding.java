/*
 * Binds the widget_editor_photo layout, a LinearLayout root with three LinearLayouts named for
 * changing, deleting and rotating a photo. Both inflate overloads create the tree and defer to
 * bind. bind checks the three ids in that order and returns a binding only when all of them
 * resolve, so callers can use every field without null checks.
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

public final class WidgetEditorPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPhotoChange;

  @NonNull
  public final LinearLayout layoutPhotoDelete;

  @NonNull
  public final LinearLayout layoutPhotoRotate;

  private WidgetEditorPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPhotoChange, @NonNull LinearLayout layoutPhotoDelete,
      @NonNull LinearLayout layoutPhotoRotate) {
    this.rootView = rootView;
    this.layoutPhotoChange = layoutPhotoChange;
    this.layoutPhotoDelete = layoutPhotoDelete;
    this.layoutPhotoRotate = layoutPhotoRotate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEditorPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEditorPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view is added at most once, by the explicit addView below;
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_editor_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEditorPhotoBinding bind(@NonNull View rootView) {
    int id;
    // If layoutPhotoChange resolves but layoutPhotoDelete does not, the break leaves id at
    // R.id.layoutPhotoDelete. layoutPhotoRotate is then skipped, and the thrown
    // NullPointerException names the delete view.
    missingId: {
      id = R.id.layoutPhotoChange;
      LinearLayout layoutPhotoChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotoChange == null) {
        break missingId;
      }

      id = R.id.layoutPhotoDelete;
      LinearLayout layoutPhotoDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotoDelete == null) {
        break missingId;
      }

      id = R.id.layoutPhotoRotate;
      LinearLayout layoutPhotoRotate = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotoRotate == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new WidgetEditorPhotoBinding((LinearLayout) rootView, layoutPhotoChange,
          layoutPhotoDelete, layoutPhotoRotate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
