/*
 * Gives R.layout.activity_editor_write one typed field for each of six views under a LinearLayout
 * root. inflate builds the tree, and bind looks up an NEditText, three LinearLayout containers and
 * two NTextViews before calling the private constructor. If any of the six is missing, bind throws
 * NullPointerException naming the missing resource.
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
import com.support.nam.widget.NEditText;
import com.support.nam.widget.NTextView;

public final class ActivityEditorWriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the five after it are set once in the constructor and are non-null for the life
   * of the binding.
   */
  @NonNull
  public final NEditText edtInputMsg;

  /**
   * R.id.layoutActionBar is also used by the editor layout's binding; here it must resolve to a
   * LinearLayout inside this tree.
   */
  @NonNull
  public final LinearLayout layoutActionBar;

  @NonNull
  public final LinearLayout layoutCancel;

  @NonNull
  public final LinearLayout layoutComplete;

  @NonNull
  public final NTextView tvComplete;

  @NonNull
  public final NTextView tvSpellingCheck;

  private ActivityEditorWriteBinding(@NonNull LinearLayout rootView,
      @NonNull NEditText edtInputMsg, @NonNull LinearLayout layoutActionBar,
      @NonNull LinearLayout layoutCancel, @NonNull LinearLayout layoutComplete,
      @NonNull NTextView tvComplete, @NonNull NTextView tvSpellingCheck) {
    // Private constructor, reached only from bind after all six lookups have returned non-null
    // views.
    this.rootView = rootView;
    this.edtInputMsg = edtInputMsg;
    this.layoutActionBar = layoutActionBar;
    this.layoutCancel = layoutCancel;
    this.layoutComplete = layoutComplete;
    this.tvComplete = tvComplete;
    this.tvSpellingCheck = tvSpellingCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as LinearLayout, matching the cast in bind, so callers get the concrete root type.
    return rootView;
  }

  @NonNull
  public static ActivityEditorWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent LayoutParams; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_editor_write, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorWriteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edtInputMsg;
      // A view with this id but not an NEditText throws ClassCastException on this assignment
      // instead of breaking out of the block.
      NEditText edtInputMsg = ViewBindings.findChildViewById(rootView, id);
      if (edtInputMsg == null) {
        break missingId;
      }

      id = R.id.layoutActionBar;
      LinearLayout layoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionBar == null) {
        break missingId;
      }

      id = R.id.layoutCancel;
      LinearLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.layoutComplete;
      LinearLayout layoutComplete = ViewBindings.findChildViewById(rootView, id);
      if (layoutComplete == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      NTextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvSpellingCheck;
      NTextView tvSpellingCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvSpellingCheck == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once every child is found, so a root of the wrong type
      // fails here with ClassCastException.
      return new ActivityEditorWriteBinding((LinearLayout) rootView, edtInputMsg, layoutActionBar,
          layoutCancel, layoutComplete, tvComplete, tvSpellingCheck);
    }
    // id still holds the failed lookup, for example R.id.tvComplete when that view is absent, and
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
