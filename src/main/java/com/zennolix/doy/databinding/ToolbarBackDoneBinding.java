/*
 * Binds the toolbar_back_done layout: a back, a done and a help button, a title and a bottom line
 * view. Both inflate overloads end in bind, which checks the five children in order. It either
 * builds the holder around the ConstraintLayout root or throws, naming the first id it could not
 * find. Holding the views as final fields lets callers reach them without repeating findViewById
 * searches.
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

public final class ToolbarBackDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatImageButton btnHelp;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ToolbarBackDoneBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatButton btnDone,
      @NonNull AppCompatImageButton btnHelp, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.btnHelp = btnHelp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBackDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBackDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the inflater uses parent, if one is given, only for
    // layout params.
    View root = inflater.inflate(R.layout.toolbar_back_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBackDoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_line;
      // bottomLine is held as a plain View, so a view of any class under bottom_line satisfies
      // this lookup.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btnBack;
      // The image buttons and the text button are found the same way. The generic lookup casts to
      // the variable's type, so a view of another class under btnBack throws ClassCastException
      // here.
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      AppCompatImageButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ToolbarBackDoneBinding((ConstraintLayout) rootView, bottomLine, btnBack, btnDone,
          btnHelp, tvTitle);
    }
    // This line is reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
