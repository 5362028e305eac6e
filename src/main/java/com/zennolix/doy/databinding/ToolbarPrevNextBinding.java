/*
 * Holds the toolbar_prev_next layout: previous and next buttons, a help button, a title and a
 * bottom line. Calls flow from either inflate overload into bind, which looks up the five children
 * under the root one by one. It stops at the first child it cannot find and throws with that id's
 * resource name; only a complete set yields a holder.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ToolbarPrevNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatImageButton btnHelp;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrev;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ToolbarPrevNextBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull AppCompatImageButton btnHelp, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatButton btnPrev, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnHelp = btnHelp;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPrevNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPrevNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_prev_next, parent, false);
    // Passing true for attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPrevNextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_line;
      // The field is a plain View, so any view class under bottom_line is accepted.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      AppCompatImageButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      // The ids here are btn_next and btn_prev, spelled differently from btnNext and btnPrev, so
      // layout edits must keep these ids and not the field names.
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      AppCompatButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order, bottomLine, btnHelp, btnNext, btnPrev
      // and tvTitle, which also matches the parameter list.
      return new ToolbarPrevNextBinding((ConstraintLayout) rootView, bottomLine, btnHelp, btnNext,
          btnPrev, tvTitle);
    }
    // Only the first missing id appears in the message; the lookups after it are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
