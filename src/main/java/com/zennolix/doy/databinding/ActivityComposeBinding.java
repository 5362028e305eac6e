/*
 * Binds the compose screen's layout, activity_compose, to typed references for its eleven child
 * views under a ConstraintLayout root. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or hand an already inflated root straight to bind.
 * bind looks up each child by ID in a fixed order and either builds the holder with all of them or
 * throws, naming the first one it could not find. The fields are final, so each one keeps pointing
 * at the same view for the life of the binding.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.compose.panel.CompBottomPanel;
import com.zennolix.doy.compose.panel.CompTopPanel;
import com.zennolix.doy.compose.paper.CompEditingArea;
import com.zennolix.doy.compose.tools.CompRotateToolbar;
import com.zennolix.doy.compose.tools.alignment.CompAlignToolbar;
import com.zennolix.doy.compose.tools.color.CompAlphaToolbar;
import com.zennolix.doy.compose.tools.color.CompColorToolbar;
import com.zennolix.doy.compose.tools.color.CompTextColorToolbar;
import com.zennolix.doy.compose.tools.font.CompFontToolbar;
import com.zennolix.doy.compose.tools.size.CompSizeToolbar;

public final class ActivityComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CompAlignToolbar alignTool;

  @NonNull
  public final CompAlphaToolbar alphaTool;

  @NonNull
  public final CompBottomPanel bottomPanel;

  @NonNull
  public final CompColorToolbar colorTool;

  @NonNull
  public final CompEditingArea editingArea;

  @NonNull
  public final CompFontToolbar fontTool;

  @NonNull
  public final CompRotateToolbar rotateTool;

  @NonNull
  public final CompSizeToolbar sizeTool;

  @NonNull
  public final CompTextColorToolbar textColorTool;

  @NonNull
  public final CompTopPanel topPanel;

  @NonNull
  public final View veil;

  /**
   * Private, so an instance can only come from bind, where every argument has already passed its
   * null check.
   */
  private ActivityComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompAlignToolbar alignTool, @NonNull CompAlphaToolbar alphaTool,
      @NonNull CompBottomPanel bottomPanel, @NonNull CompColorToolbar colorTool,
      @NonNull CompEditingArea editingArea, @NonNull CompFontToolbar fontTool,
      @NonNull CompRotateToolbar rotateTool, @NonNull CompSizeToolbar sizeTool,
      @NonNull CompTextColorToolbar textColorTool, @NonNull CompTopPanel topPanel,
      @NonNull View veil) {
    this.rootView = rootView;
    this.alignTool = alignTool;
    this.alphaTool = alphaTool;
    this.bottomPanel = bottomPanel;
    this.colorTool = colorTool;
    this.editingArea = editingArea;
    this.fontTool = fontTool;
    this.rotateTool = rotateTool;
    this.sizeTool = sizeTool;
    this.textColorTool = textColorTool;
    this.topPanel = topPanel;
    this.veil = veil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true: the parent, if given, only supplies
    // fitting layout params here. Attaching is done by hand below, so root is the inflated layout
    // itself rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_compose, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named.
    int id;
    // A break leaves id on the view that failed and skips every later lookup. For example, if
    // align_tool through color_tool are found but editing_area is not, the break happens with id
    // equal to R.id.editing_area, and the message names that view.
    missingId: {
      id = R.id.align_tool;
      CompAlignToolbar alignTool = ViewBindings.findChildViewById(rootView, id);
      if (alignTool == null) {
        break missingId;
      }

      id = R.id.alpha_tool;
      CompAlphaToolbar alphaTool = ViewBindings.findChildViewById(rootView, id);
      if (alphaTool == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      CompBottomPanel bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.color_tool;
      CompColorToolbar colorTool = ViewBindings.findChildViewById(rootView, id);
      if (colorTool == null) {
        break missingId;
      }

      id = R.id.editing_area;
      CompEditingArea editingArea = ViewBindings.findChildViewById(rootView, id);
      if (editingArea == null) {
        break missingId;
      }

      id = R.id.font_tool;
      CompFontToolbar fontTool = ViewBindings.findChildViewById(rootView, id);
      if (fontTool == null) {
        break missingId;
      }

      id = R.id.rotate_tool;
      CompRotateToolbar rotateTool = ViewBindings.findChildViewById(rootView, id);
      if (rotateTool == null) {
        break missingId;
      }

      id = R.id.size_tool;
      CompSizeToolbar sizeTool = ViewBindings.findChildViewById(rootView, id);
      if (sizeTool == null) {
        break missingId;
      }

      id = R.id.text_color_tool;
      CompTextColorToolbar textColorTool = ViewBindings.findChildViewById(rootView, id);
      if (textColorTool == null) {
        break missingId;
      }

      id = R.id.top_panel;
      CompTopPanel topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.veil;
      View veil = ViewBindings.findChildViewById(rootView, id);
      if (veil == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new ActivityComposeBinding((ConstraintLayout) rootView, alignTool, alphaTool,
          bottomPanel, colorTool, editingArea, fontTool, rotateTool, sizeTool, textColorTool,
          topPanel, veil);
    }
    // getResourceName gives the full package:type/entry name, so the exception message identifies
    // the exact ID instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
