/*
 * Binds the widget_input_edit layout, a LinearLayout root with OK and cancel NButtons, an
 * NClearEditText, an icon, and title and message NTextViews. inflate builds the layout and passes
 * its root to bind. bind finds each child by id and returns the binding only when all six are
 * present; otherwise it throws, naming the first missing id. Its ids are snake_case (tv_title,
 * tv_message), unlike the camelCase ids used by the builder bindings.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NClearEditText;
import com.support.nam.widget.NTextView;

public final class WidgetInputEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NButton btnCancel;

  @NonNull
  public final NButton btnOk;

  @NonNull
  public final NClearEditText edtInput;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final NTextView tvMessage;

  @NonNull
  public final NTextView tvTitle;

  private WidgetInputEditBinding(@NonNull LinearLayout rootView, @NonNull NButton btnCancel,
      @NonNull NButton btnOk, @NonNull NClearEditText edtInput, @NonNull ImageView imgIcon,
      @NonNull NTextView tvMessage, @NonNull NTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.edtInput = edtInput;
    this.imgIcon = imgIcon;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInputEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInputEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, then added by hand; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_input_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInputEditBinding bind(@NonNull View rootView) {
    // Breaks out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups start with the buttons, so a layout missing both btn_cancel and edt_input
      // reports btn_cancel.
      id = R.id.btn_cancel;
      NButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      NButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edt_input;
      NClearEditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      NTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's root is
      // another type, even after all children were found.
      return new WidgetInputEditBinding((LinearLayout) rootView, btnCancel, btnOk, edtInput,
          imgIcon, tvMessage, tvTitle);
    }
    // Runs only after a break, when id holds the lookup that returned null; the message carries
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
