/*
 * Binds the item_main_introduce layout, a LinearLayout root holding a title text and a
 * RecyclerView of books, and exposes both as typed fields. inflate builds the view tree and passes
 * it to bind. bind checks the children in a fixed order and builds the binding only when all are
 * found; otherwise it throws, naming the first missing one.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NTextView;

public final class ItemMainIntroduceBinding implements ViewBinding {
  /**
   * bind casts the supplied view to LinearLayout, so this layout's root must stay a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvIntroduceBooks;

  @NonNull
  public final NTextView tvIntroduceTitle;

  private ItemMainIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvIntroduceBooks, @NonNull NTextView tvIntroduceTitle) {
    this.rootView = rootView;
    this.rvIntroduceBooks = rvIntroduceBooks;
    this.tvIntroduceTitle = tvIntroduceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters here; attaching is left to the flag
    // check below.
    View root = inflater.inflate(R.layout.item_main_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as rvIntroduceBooks, then tvIntroduceTitle. If both are missing, only
    // rvIntroduceBooks is reported, because the first failed lookup leaves the block.
    missingId: {
      id = R.id.rvIntroduceBooks;
      RecyclerView rvIntroduceBooks = ViewBindings.findChildViewById(rootView, id);
      if (rvIntroduceBooks == null) {
        break missingId;
      }

      id = R.id.tvIntroduceTitle;
      NTextView tvIntroduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceTitle == null) {
        break missingId;
      }

      return new ItemMainIntroduceBinding((LinearLayout) rootView, rvIntroduceBooks,
          tvIntroduceTitle);
    }
    // id still holds the ID whose lookup failed, and it is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
