/*
 * Wraps the comp_bottom_panel layout so callers reach its seventeen child views through typed
 * final fields instead of repeated id lookups. Instances come only from the static methods.
 * inflate builds the view tree and hands its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind resolves each required id in a fixed order and throws at the first one
 * it cannot find, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class CompBottomPanelBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it is given to ConstraintLayout,
   * so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once, from a view bind has already checked for null, so callers
   * can use it without a null test of their own.
   */
  @NonNull
  public final AppCompatImageButton btnAddImage;

  @NonNull
  public final AppCompatImageButton btnAddText;

  @NonNull
  public final AppCompatImageButton btnBgColor;

  /**
   * btnBgImage, btnFont and btnTemplate are AppCompatButton while the other buttons are
   * AppCompatImageButton; if the layout holds a different class under that id, the typed
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnBgImage;

  @NonNull
  public final AppCompatImageButton btnDeleteImage;

  @NonNull
  public final AppCompatImageButton btnDeleteText;

  @NonNull
  public final AppCompatButton btnFont;

  @NonNull
  public final AppCompatImageButton btnReplaceImage;

  @NonNull
  public final AppCompatImageButton btnRotateImage;

  @NonNull
  public final AppCompatImageButton btnRotateText;

  @NonNull
  public final AppCompatButton btnTemplate;

  @NonNull
  public final AppCompatImageButton btnTextAlignment;

  @NonNull
  public final AppCompatImageButton btnTextColor;

  @NonNull
  public final AppCompatImageButton btnTextSize;

  /**
   * The three group containers are required just like the buttons, so a layout lacking any one of
   * them cannot be bound.
   */
  @NonNull
  public final ConstraintLayout imageTools;

  @NonNull
  public final ConstraintLayout paperTools;

  @NonNull
  public final ConstraintLayout textTools;

  /**
   * Private, so an instance is only built by bind; the argument order must stay in step with the
   * call at the end of bind, where several arguments share a type and a swap would still compile.
   */
  private CompBottomPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnAddImage, @NonNull AppCompatImageButton btnAddText,
      @NonNull AppCompatImageButton btnBgColor, @NonNull AppCompatButton btnBgImage,
      @NonNull AppCompatImageButton btnDeleteImage, @NonNull AppCompatImageButton btnDeleteText,
      @NonNull AppCompatButton btnFont, @NonNull AppCompatImageButton btnReplaceImage,
      @NonNull AppCompatImageButton btnRotateImage, @NonNull AppCompatImageButton btnRotateText,
      @NonNull AppCompatButton btnTemplate, @NonNull AppCompatImageButton btnTextAlignment,
      @NonNull AppCompatImageButton btnTextColor, @NonNull AppCompatImageButton btnTextSize,
      @NonNull ConstraintLayout imageTools, @NonNull ConstraintLayout paperTools,
      @NonNull ConstraintLayout textTools) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnAddText = btnAddText;
    this.btnBgColor = btnBgColor;
    this.btnBgImage = btnBgImage;
    this.btnDeleteImage = btnDeleteImage;
    this.btnDeleteText = btnDeleteText;
    this.btnFont = btnFont;
    this.btnReplaceImage = btnReplaceImage;
    this.btnRotateImage = btnRotateImage;
    this.btnRotateText = btnRotateText;
    this.btnTemplate = btnTemplate;
    this.btnTextAlignment = btnTextAlignment;
    this.btnTextColor = btnTextColor;
    this.btnTextSize = btnTextSize;
    this.imageTools = imageTools;
    this.paperTools = paperTools;
    this.textTools = textTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build LayoutParams from,
   * and the view is not attached anywhere.
   */
  @NonNull
  public static CompBottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to parent while still
    // returning the layout's own root, which bind needs; passing true would return parent instead.
    // Attaching is done by addView below.
    View root = inflater.inflate(R.layout.comp_bottom_panel, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompBottomPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id to id before searching, and a null result breaks out of this
    // labelled block to the throw below, with id still naming the view that was not found.
    // Example: if btn_add_image and btn_add_text are found but btn_bg_color is absent, the third
    // break leaves id equal to R.id.btn_bg_color and the message names it. When several views are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.btn_add_image;
      AppCompatImageButton btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btn_add_text;
      AppCompatImageButton btnAddText = ViewBindings.findChildViewById(rootView, id);
      if (btnAddText == null) {
        break missingId;
      }

      id = R.id.btn_bg_color;
      AppCompatImageButton btnBgColor = ViewBindings.findChildViewById(rootView, id);
      if (btnBgColor == null) {
        break missingId;
      }

      id = R.id.btn_bg_image;
      AppCompatButton btnBgImage = ViewBindings.findChildViewById(rootView, id);
      if (btnBgImage == null) {
        break missingId;
      }

      id = R.id.btn_delete_image;
      AppCompatImageButton btnDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteImage == null) {
        break missingId;
      }

      id = R.id.btn_delete_text;
      AppCompatImageButton btnDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteText == null) {
        break missingId;
      }

      id = R.id.btn_font;
      AppCompatButton btnFont = ViewBindings.findChildViewById(rootView, id);
      if (btnFont == null) {
        break missingId;
      }

      id = R.id.btn_replace_image;
      AppCompatImageButton btnReplaceImage = ViewBindings.findChildViewById(rootView, id);
      if (btnReplaceImage == null) {
        break missingId;
      }

      id = R.id.btn_rotate_image;
      AppCompatImageButton btnRotateImage = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateImage == null) {
        break missingId;
      }

      id = R.id.btn_rotate_text;
      AppCompatImageButton btnRotateText = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateText == null) {
        break missingId;
      }

      id = R.id.btn_template;
      AppCompatButton btnTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnTemplate == null) {
        break missingId;
      }

      id = R.id.btn_text_alignment;
      AppCompatImageButton btnTextAlignment = ViewBindings.findChildViewById(rootView, id);
      if (btnTextAlignment == null) {
        break missingId;
      }

      id = R.id.btn_text_color;
      AppCompatImageButton btnTextColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTextColor == null) {
        break missingId;
      }

      id = R.id.btn_text_size;
      AppCompatImageButton btnTextSize = ViewBindings.findChildViewById(rootView, id);
      if (btnTextSize == null) {
        break missingId;
      }

      id = R.id.image_tools;
      ConstraintLayout imageTools = ViewBindings.findChildViewById(rootView, id);
      if (imageTools == null) {
        break missingId;
      }

      id = R.id.paper_tools;
      ConstraintLayout paperTools = ViewBindings.findChildViewById(rootView, id);
      if (paperTools == null) {
        break missingId;
      }

      id = R.id.text_tools;
      ConstraintLayout textTools = ViewBindings.findChildViewById(rootView, id);
      if (textTools == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the root cast happens here, after every
      // search.
      return new CompBottomPanelBinding((ConstraintLayout) rootView, btnAddImage, btnAddText,
          btnBgColor, btnBgImage, btnDeleteImage, btnDeleteText, btnFont, btnReplaceImage,
          btnRotateImage, btnRotateText, btnTemplate, btnTextAlignment, btnTextColor, btnTextSize,
          imageTools, paperTools, textTools);
    }
    // Only a break reaches this point; getResourceName renders the failed id as package:type/entry
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
