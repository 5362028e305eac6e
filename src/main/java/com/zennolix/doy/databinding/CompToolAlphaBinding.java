/*
 * Wraps the comp_tool_alpha layout, giving typed access to a close image button and five
 * AppCompatButton children named btnSize20 to btnSize100. inflate creates the tree and passes its
 * root to bind. bind resolves all six children by id and throws when any is missing, naming the
 * first id not found, so a returned binding has no null field.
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

public final class CompToolAlphaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnClose is an AppCompatImageButton while the five size fields are AppCompatButton; each type
   * has to match the layout's class, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatButton btnSize100;

  @NonNull
  public final AppCompatButton btnSize20;

  @NonNull
  public final AppCompatButton btnSize40;

  @NonNull
  public final AppCompatButton btnSize60;

  @NonNull
  public final AppCompatButton btnSize80;

  /**
   * The parameters list btnSize100 before btnSize20, the same order bind looks them up and passes
   * them in. The size parameters share one type, so reordering one side without the other would
   * swap fields without any compile error.
   */
  private CompToolAlphaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatButton btnSize100,
      @NonNull AppCompatButton btnSize20, @NonNull AppCompatButton btnSize40,
      @NonNull AppCompatButton btnSize60, @NonNull AppCompatButton btnSize80) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSize100 = btnSize100;
    this.btnSize20 = btnSize20;
    this.btnSize40 = btnSize40;
    this.btnSize60 = btnSize60;
    this.btnSize80 = btnSize80;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompToolAlphaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompToolAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching LayoutParams; attachment is done
    // by addView, and true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.comp_tool_alpha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompToolAlphaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go close, 100, 20, 40, 60, 80. If size_100 and size_20 were both absent, the break
    // after size_100 fires first, so only btn_size_100 is named in the message.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_size_100;
      AppCompatButton btnSize100 = ViewBindings.findChildViewById(rootView, id);
      if (btnSize100 == null) {
        break missingId;
      }

      id = R.id.btn_size_20;
      AppCompatButton btnSize20 = ViewBindings.findChildViewById(rootView, id);
      if (btnSize20 == null) {
        break missingId;
      }

      id = R.id.btn_size_40;
      AppCompatButton btnSize40 = ViewBindings.findChildViewById(rootView, id);
      if (btnSize40 == null) {
        break missingId;
      }

      id = R.id.btn_size_60;
      AppCompatButton btnSize60 = ViewBindings.findChildViewById(rootView, id);
      if (btnSize60 == null) {
        break missingId;
      }

      id = R.id.btn_size_80;
      AppCompatButton btnSize80 = ViewBindings.findChildViewById(rootView, id);
      if (btnSize80 == null) {
        break missingId;
      }

      return new CompToolAlphaBinding((ConstraintLayout) rootView, btnClose, btnSize100, btnSize20,
          btnSize40, btnSize60, btnSize80);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
