/*
 * Binds the item_writing layout, whose root is a ConstraintLayout, to fields for an NImageView, a
 * LinearLayout and an NTextView. Each inflate overload inflates the layout and passes the root to
 * bind. bind looks up the three children by ID and builds the instance only if all are present.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NImageView;
import com.support.nam.widget.NTextView;

public final class ItemWritingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NImageView imgWriting;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final NTextView tvDate;

  private ItemWritingBinding(@NonNull ConstraintLayout rootView, @NonNull NImageView imgWriting,
      @NonNull LinearLayout layoutDate, @NonNull NTextView tvDate) {
    this.rootView = rootView;
    this.imgWriting = imgWriting;
    this.layoutDate = layoutDate;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView below does, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_writing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWritingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    missingId: {
      id = R.id.imgWriting;
      NImageView imgWriting = ViewBindings.findChildViewById(rootView, id);
      if (imgWriting == null) {
        break missingId;
      }

      id = R.id.layoutDate;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.tvDate;
      NTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached after all three lookups succeed, and the cast requires the inflated or supplied
      // root to be a ConstraintLayout.
      return new ItemWritingBinding((ConstraintLayout) rootView, imgWriting, layoutDate, tvDate);
    }
    // If, say, imgWriting is found but layoutDate is not, id is R.id.layoutDate here and tvDate is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
