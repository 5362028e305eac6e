/*
 * Binds the write-comment dialog layout to typed references for its two buttons, content field,
 * two text views, divider and RatingView. inflate builds the tree and hands it to bind. bind
 * resolves each child by id and either returns the holder or throws an error naming the first one
 * missing. The root view also serves as layoutRoot. The content field is typed as a plain EditText
 * rather than an AppCompat widget.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.home.view.RatingView;

public final class DialogWriteCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDone;

  /**
   * Declared as android.widget.EditText, so the view with this id may be any EditText subclass.
   */
  @NonNull
  public final EditText etContent;

  /**
   * Not looked up: bind stores the root itself here, so it matches getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView tvGuide;

  @NonNull
  public final AppCompatTextView tvLength;

  @NonNull
  public final View vDivider;

  /**
   * Typed to the app's own RatingView class. The view with id v_rating has to be that class or a
   * subclass of it.
   */
  @NonNull
  public final RatingView vRating;

  private DialogWriteCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDone,
      @NonNull EditText etContent, @NonNull ConstraintLayout layoutRoot,
      @NonNull AppCompatTextView tvGuide, @NonNull AppCompatTextView tvLength,
      @NonNull View vDivider, @NonNull RatingView vRating) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.etContent = etContent;
    this.layoutRoot = layoutRoot;
    this.tvGuide = tvGuide;
    this.tvLength = tvLength;
    this.vDivider = vDivider;
    this.vRating = vRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWriteCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root keeps no container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWriteCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. The root is added below only when attachToParent is
    // true, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_write_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null result. For example, a missing tv_length leaves id as
    // R.id.tv_length, and v_divider and v_rating are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tv_guide;
      AppCompatTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_length;
      AppCompatTextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_rating;
      // findChildViewById is generic, so a view with this id that is not a RatingView throws a
      // ClassCastException at this assignment rather than producing the missing-view error.
      RatingView vRating = ViewBindings.findChildViewById(rootView, id);
      if (vRating == null) {
        break missingId;
      }

      // Every required child was found. The root is cast once more for the private rootView field.
      return new DialogWriteCommentBinding((ConstraintLayout) rootView, btnCancel, btnDone,
          etContent, layoutRoot, tvGuide, tvLength, vDivider, vRating);
    }
    // Reached only through a break, so the named id is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
