/*
 * Binds the panel_cover_action layout to a holder with four buttons and a guide text view.
 * Inflating always goes through bind, which looks up each child by id in a fixed order and stops
 * at the first absent one, throwing with that id's resource name. Only when all five children are
 * found is the holder built around the root, cast to ConstraintLayout. The fields are final, so
 * the holder keeps the views that were present at bind time.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class PanelCoverActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBackImage;

  @NonNull
  public final AppCompatButton btnEditFrontFlap;

  @NonNull
  public final AppCompatButton btnOpenEditor;

  @NonNull
  public final AppCompatButton btnSelectPost;

  @NonNull
  public final AppCompatTextView tvGuide;

  private PanelCoverActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBackImage, @NonNull AppCompatButton btnEditFrontFlap,
      @NonNull AppCompatButton btnOpenEditor, @NonNull AppCompatButton btnSelectPost,
      @NonNull AppCompatTextView tvGuide) {
    this.rootView = rootView;
    this.btnBackImage = btnBackImage;
    this.btnEditFrontFlap = btnEditFrontFlap;
    this.btnOpenEditor = btnOpenEditor;
    this.btnSelectPost = btnSelectPost;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelCoverActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelCoverActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_cover_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelCoverActionBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call while id still holds the one
    // that failed; a layout missing both btn_open_editor and tv_guide reports only
    // btn_open_editor.
    missingId: {
      id = R.id.btn_back_image;
      AppCompatButton btnBackImage = ViewBindings.findChildViewById(rootView, id);
      if (btnBackImage == null) {
        break missingId;
      }

      id = R.id.btn_edit_front_flap;
      AppCompatButton btnEditFrontFlap = ViewBindings.findChildViewById(rootView, id);
      if (btnEditFrontFlap == null) {
        break missingId;
      }

      id = R.id.btn_open_editor;
      AppCompatButton btnOpenEditor = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenEditor == null) {
        break missingId;
      }

      id = R.id.btn_select_post;
      AppCompatButton btnSelectPost = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPost == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      AppCompatTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of another type fails with ClassCastException
      // instead of the missing-view error.
      return new PanelCoverActionBinding((ConstraintLayout) rootView, btnBackImage,
          btnEditFrontFlap, btnOpenEditor, btnSelectPost, tvGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers catching layout errors must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
