/*
 * Exposes the comp_tool_text_color layout as typed fields: a close button, three more image
 * buttons, a nested ConstraintLayout and two RecyclerViews. bind checks all seven children in
 * declaration order and throws on the first one that is absent. The inflate methods only create
 * the root and pass it to bind.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

/**
 * Holds eight view references, the root plus seven children, and none of them is null after
 * construction.
 */
public final class CompToolTextColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageButton btnTextBgColor;

  @NonNull
  public final AppCompatImageButton btnTextBgfullColor;

  @NonNull
  public final AppCompatImageButton btnTextColor;

  @NonNull
  public final ConstraintLayout layoutBgStyle;

  @NonNull
  public final RecyclerView rvBgColor;

  @NonNull
  public final RecyclerView rvTextColor;

  private CompToolTextColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatImageButton btnTextBgColor,
      @NonNull AppCompatImageButton btnTextBgfullColor,
      @NonNull AppCompatImageButton btnTextColor, @NonNull ConstraintLayout layoutBgStyle,
      @NonNull RecyclerView rvBgColor, @NonNull RecyclerView rvTextColor) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTextBgColor = btnTextBgColor;
    this.btnTextBgfullColor = btnTextBgfullColor;
    this.btnTextColor = btnTextColor;
    this.layoutBgStyle = layoutBgStyle;
    this.rvBgColor = rvBgColor;
    this.rvTextColor = rvTextColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompToolTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompToolTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. When attachToParent is true, the root
    // is added by hand on the next line, which requires a non-null parent.
    View root = inflater.inflate(R.layout.comp_tool_text_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompToolTextColorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnTextBgColor;
      AppCompatImageButton btnTextBgColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTextBgColor == null) {
        break missingId;
      }

      id = R.id.btnTextBgfullColor;
      AppCompatImageButton btnTextBgfullColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTextBgfullColor == null) {
        break missingId;
      }

      id = R.id.btnTextColor;
      AppCompatImageButton btnTextColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTextColor == null) {
        break missingId;
      }

      // The id layout_bg_style fills the field layoutBgStyle. The lookup casts to
      // ConstraintLayout, so a different view type under that id throws ClassCastException.
      id = R.id.layout_bg_style;
      ConstraintLayout layoutBgStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBgStyle == null) {
        break missingId;
      }

      // The two RecyclerViews are looked up separately by distinct ids, so swapping their ids in
      // the layout would swap the fields without any error.
      id = R.id.rvBgColor;
      RecyclerView rvBgColor = ViewBindings.findChildViewById(rootView, id);
      if (rvBgColor == null) {
        break missingId;
      }

      id = R.id.rvTextColor;
      RecyclerView rvTextColor = ViewBindings.findChildViewById(rootView, id);
      if (rvTextColor == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, matching getRoot's return type.
      return new CompToolTextColorBinding((ConstraintLayout) rootView, btnClose, btnTextBgColor,
          btnTextBgfullColor, btnTextColor, layoutBgStyle, rvBgColor, rvTextColor);
    }
    // Example: a root whose children include everything except rvTextColor reaches the last check,
    // breaks with id equal to R.id.rvTextColor, and throws with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
