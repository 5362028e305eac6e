/*
 * Inflates the item_select_add_page layout and keeps typed references to a LinearLayout and an
 * NTextView inside it. Both inflate overloads end in bind, which can also wrap an existing view.
 * bind finds the two children by ID and throws naming whichever one is missing first, so a binding
 * it returns has both fields non-null.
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
import com.support.nam.widget.NTextView;

public final class ItemSelectAddPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutAddPage;

  @NonNull
  public final NTextView tvAddPageNum;

  /**
   * Private; instances come only from bind once both lookups have succeeded.
   */
  private ItemSelectAddPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutAddPage, @NonNull NTextView tvAddPageNum) {
    this.rootView = rootView;
    this.layoutAddPage = layoutAddPage;
    this.tvAddPageNum = tvAddPageNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAddPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching so it takes parent's layout parameters, then added to
   * parent only if attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static ItemSelectAddPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_add_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAddPageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that was not found;
    // layoutAddPage is checked before tvAddPageNum.
    missingId: {
      id = R.id.layoutAddPage;
      LinearLayout layoutAddPage = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddPage == null) {
        break missingId;
      }

      id = R.id.tvAddPageNum;
      // Assigning to NTextView throws ClassCastException if the view with this ID is of an
      // unrelated type.
      NTextView tvAddPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPageNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemSelectAddPageBinding((ConstraintLayout) rootView, layoutAddPage, tvAddPageNum);
    }
    // Converts the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
