/*
 * Binds the item_bookinfo_preview layout, whose root is a LinearLayout, to left and right page
 * images, their RelativeLayout containers, an inner LinearLayout and four text views. bind looks
 * up nine ids in field order, some through R.id fields and some through literal integers, and
 * builds the holder only when all are found. inflate produces the tree and passes its root to
 * bind, and getRoot returns that LinearLayout.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NTextView;

public final class ItemBookinfoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final LinearLayout layoutPage;

  @NonNull
  public final RelativeLayout layoutPageLeft;

  @NonNull
  public final RelativeLayout layoutPageRight;

  @NonNull
  public final TextView tvLeftEmpty;

  @NonNull
  public final NTextView tvLeftPageNo;

  @NonNull
  public final TextView tvRightEmpty;

  @NonNull
  public final NTextView tvRightPageNo;

  private ItemBookinfoPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLeft,
      @NonNull ImageView imgRight, @NonNull LinearLayout layoutPage,
      @NonNull RelativeLayout layoutPageLeft, @NonNull RelativeLayout layoutPageRight,
      @NonNull TextView tvLeftEmpty, @NonNull NTextView tvLeftPageNo,
      @NonNull TextView tvRightEmpty, @NonNull NTextView tvRightPageNo) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.layoutPage = layoutPage;
    this.layoutPageLeft = layoutPageLeft;
    this.layoutPageRight = layoutPageRight;
    this.tvLeftEmpty = tvLeftEmpty;
    this.tvLeftPageNo = tvLeftPageNo;
    this.tvRightEmpty = tvRightEmpty;
    this.tvRightPageNo = tvRightPageNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout rather than View, so callers get the root's concrete type without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ItemBookinfoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookinfoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bookinfo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookinfoPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgLeft;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      // The id is a literal integer instead of an R.id field; it still goes through the same
      // lookup and, if absent, the same error path.
      id = 2131296865;
      LinearLayout layoutPage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage == null) {
        break missingId;
      }

      id = R.id.layoutPageLeft;
      RelativeLayout layoutPageLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutPageLeft == null) {
        break missingId;
      }

      id = R.id.layoutPageRight;
      RelativeLayout layoutPageRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutPageRight == null) {
        break missingId;
      }

      id = 2131297305;
      TextView tvLeftEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftEmpty == null) {
        break missingId;
      }

      // tvLeftPageNo and tvRightPageNo are typed as NTextView, while the two empty-state views are
      // plain TextView, so each id must carry a view of the matching class.
      id = 2131297306;
      NTextView tvLeftPageNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftPageNo == null) {
        break missingId;
      }

      id = 2131297324;
      TextView tvRightEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvRightEmpty == null) {
        break missingId;
      }

      id = 2131297325;
      NTextView tvRightPageNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRightPageNo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, unlike the ConstraintLayout cast of the other
      // bindings; a root of another class fails with ClassCastException.
      return new ItemBookinfoPreviewBinding((LinearLayout) rootView, imgLeft, imgRight, layoutPage,
          layoutPageLeft, layoutPageRight, tvLeftEmpty, tvLeftPageNo, tvRightEmpty, tvRightPageNo);
    }
    // For the literal ids, getResourceName works only if the value is a resource id known to these
    // resources; otherwise it throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
