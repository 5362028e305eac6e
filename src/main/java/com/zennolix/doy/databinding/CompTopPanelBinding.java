/*
 * Binds the comp_top_panel layout to eleven child views: four buttons, three image buttons, two
 * nested ConstraintLayouts and two plain Views. Either inflate method produces a root and hands it
 * to bind, and bind can also be used on an existing root. bind looks up the eleven ids one after
 * another and keeps the current id so a failure names the exact view. It constructs the binding
 * only after all eleven are found.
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

/**
 * All twelve fields, root included, are final and set once by the private constructor.
 */
public final class CompTopPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so a view of any type carrying the bottom_line id satisfies the
   * lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDown;

  @NonNull
  public final AppCompatImageButton btnGrid;

  @NonNull
  public final AppCompatImageButton btnHelp;

  @NonNull
  public final AppCompatImageButton btnLock;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnUp;

  @NonNull
  public final ConstraintLayout itemAssistTools;

  @NonNull
  public final ConstraintLayout paperAssistTools;

  @NonNull
  public final View topVeil;

  private CompTopPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDown,
      @NonNull AppCompatImageButton btnGrid, @NonNull AppCompatImageButton btnHelp,
      @NonNull AppCompatImageButton btnLock, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatButton btnUp, @NonNull ConstraintLayout itemAssistTools,
      @NonNull ConstraintLayout paperAssistTools, @NonNull View topVeil) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnCancel = btnCancel;
    this.btnDown = btnDown;
    this.btnGrid = btnGrid;
    this.btnHelp = btnHelp;
    this.btnLock = btnLock;
    this.btnSave = btnSave;
    this.btnUp = btnUp;
    this.itemAssistTools = itemAssistTools;
    this.paperAssistTools = paperAssistTools;
    this.topVeil = topVeil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompTopPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompTopPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards lets a given parent supply layout parameters
    // while the flag alone decides attachment. Passing true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.comp_top_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompTopPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in the order listed, so when several views are absent, only the earliest is
    // reported, starting from bottom_line.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDown;
      AppCompatButton btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btnGrid;
      AppCompatImageButton btnGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnGrid == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      AppCompatImageButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnLock;
      AppCompatImageButton btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnUp;
      AppCompatButton btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.item_assist_tools;
      // Typed as ConstraintLayout, so a view of another class under item_assist_tools throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout itemAssistTools = ViewBindings.findChildViewById(rootView, id);
      if (itemAssistTools == null) {
        break missingId;
      }

      id = R.id.paper_assist_tools;
      ConstraintLayout paperAssistTools = ViewBindings.findChildViewById(rootView, id);
      if (paperAssistTools == null) {
        break missingId;
      }

      id = R.id.top_veil;
      View topVeil = ViewBindings.findChildViewById(rootView, id);
      if (topVeil == null) {
        break missingId;
      }

      // Reached only once all eleven lookups succeed. The unchecked cast also requires the root
      // itself to be a ConstraintLayout.
      return new CompTopPanelBinding((ConstraintLayout) rootView, bottomLine, btnCancel, btnDown,
          btnGrid, btnHelp, btnLock, btnSave, btnUp, itemAssistTools, paperAssistTools, topVeil);
    }
    // Example: if btnLock is missing, the checks for bottom_line through btnHelp pass, id is left
    // at R.id.btnLock, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
