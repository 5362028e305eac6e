/*
 * Inflates the item_select_book layout and keeps typed references to six of its children: two
 * NButtons, an NImageView, a ConstraintLayout, a LinearLayout and an NTextView. The inflate
 * overloads build the tree and pass it to bind; bind can also be called directly on a view
 * inflated elsewhere. bind finds each child by ID in field order and throws naming the first
 * missing one, so a binding it returns has all six fields set.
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
import com.support.nam.widget.NButton;
import com.support.nam.widget.NImageView;
import com.support.nam.widget.NTextView;

public final class ItemSelectBookBinding implements ViewBinding {
  /**
   * Root of the layout, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NButton btnDelete;

  @NonNull
  public final NButton btnInsert;

  @NonNull
  public final NImageView imgSelectBook;

  @NonNull
  public final ConstraintLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutInsert;

  @NonNull
  public final NTextView tvPageNum;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after all six
   * lookups succeed.
   */
  private ItemSelectBookBinding(@NonNull ConstraintLayout rootView, @NonNull NButton btnDelete,
      @NonNull NButton btnInsert, @NonNull NImageView imgSelectBook,
      @NonNull ConstraintLayout layoutDelete, @NonNull LinearLayout layoutInsert,
      @NonNull NTextView tvPageNum) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnInsert = btnInsert;
    this.imgSelectBook = imgSelectBook;
    this.layoutDelete = layoutDelete;
    this.layoutInsert = layoutInsert;
    this.tvPageNum = tvPageNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ItemSelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so parent only informs the root's layout parameters; the root is added
   * to parent afterwards only when attachToParent is true, which needs parent to be non-null.
   */
  @NonNull
  public static ItemSelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBookBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so breaking out leaves id naming the view that was
    // missing; with btnDelete and btnInsert both absent, only btnDelete is reported.
    missingId: {
      id = R.id.btnDelete;
      NButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnInsert;
      NButton btnInsert = ViewBindings.findChildViewById(rootView, id);
      if (btnInsert == null) {
        break missingId;
      }

      id = R.id.imgSelectBook;
      // Assigning to NImageView throws ClassCastException if the view with this ID is of an
      // unrelated type.
      NImageView imgSelectBook = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectBook == null) {
        break missingId;
      }

      id = R.id.layoutDelete;
      ConstraintLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutInsert;
      LinearLayout layoutInsert = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsert == null) {
        break missingId;
      }

      id = R.id.tvPageNum;
      NTextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemSelectBookBinding((ConstraintLayout) rootView, btnDelete, btnInsert,
          imgSelectBook, layoutDelete, layoutInsert, tvPageNum);
    }
    // Reports the missing view by resource name, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
