/*
 * Inflates the item_select_page layout, whose root is a FrameLayout, and keeps typed references to
 * five of its children: an ImageButton, two image views, a LinearLayout and an NTextView. The
 * inflate overloads build the tree and pass it to bind, which can also wrap a view inflated
 * elsewhere. bind finds the children by ID in field order and throws naming the first missing one,
 * so a binding it returns has all five fields non-null.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NImageView;
import com.support.nam.widget.NTextView;

public final class ItemSelectPageBinding implements ViewBinding {
  /**
   * Root FrameLayout of the layout, handed out through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnDetailView;

  @NonNull
  public final NImageView imgSelectPage;

  @NonNull
  public final ImageView imgSelectedPage;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final NTextView tvPageNum;

  /**
   * Private, so instances come only from bind after all five lookups succeed.
   */
  private ItemSelectPageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnDetailView, @NonNull NImageView imgSelectPage,
      @NonNull ImageView imgSelectedPage, @NonNull LinearLayout layoutDate,
      @NonNull NTextView tvPageNum) {
    this.rootView = rootView;
    this.btnDetailView = btnDetailView;
    this.imgSelectPage = imgSelectPage;
    this.imgSelectedPage = imgSelectedPage;
    this.layoutDate = layoutDate;
    this.tvPageNum = tvPageNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so parent only shapes the root's layout parameters; the root is added to
   * parent only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id first, so a break leaves id pointing at the missing view;
    // imgSelectPage is checked before imgSelectedPage.
    missingId: {
      id = R.id.btnDetailView;
      // Assigning to ImageButton throws ClassCastException if the view with this ID is of an
      // unrelated type.
      ImageButton btnDetailView = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailView == null) {
        break missingId;
      }

      id = R.id.imgSelectPage;
      NImageView imgSelectPage = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectPage == null) {
        break missingId;
      }

      id = R.id.imgSelectedPage;
      ImageView imgSelectedPage = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedPage == null) {
        break missingId;
      }

      id = R.id.layoutDate;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.tvPageNum;
      NTextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemSelectPageBinding((FrameLayout) rootView, btnDetailView, imgSelectPage,
          imgSelectedPage, layoutDate, tvPageNum);
    }
    // Converts the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
