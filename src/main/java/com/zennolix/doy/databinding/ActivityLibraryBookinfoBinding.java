/*
 * Binds the library book-info layout to typed, non-null view references. Either inflate overload
 * inflates the layout, optionally attaches it to a parent, and hands the root to bind. bind looks
 * up each required child by id in a fixed order. It then either builds the binding through the
 * private constructor or throws, naming the first id it could not find. All fields are final and
 * set once, so callers read views from the fields instead of searching the tree again.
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
import com.zennolix.doy.widget.ToolbarSub;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NImageView;
import com.support.nam.widget.NTextView;

public final class ActivityLibraryBookinfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; it is the same
   * object as layoutRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NButton btnEditCover;

  @NonNull
  public final NButton btnPreview;

  @NonNull
  public final NButton btnShare;

  @NonNull
  public final NImageView imgBookCover;

  @NonNull
  public final LinearLayout layoutBookCover;

  @NonNull
  public final LinearLayout layoutBookInfo;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutOrder;

  /**
   * Not searched for by id: bind fills it by casting the root itself, so it always refers to the
   * same view that getRoot() returns.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutShareUserInfo;

  @NonNull
  public final LinearLayout layoutTabInfo;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final ToolbarSub toolbarSub;

  @NonNull
  public final NTextView tvBookTitle;

  @NonNull
  public final NTextView tvCreateDate;

  @NonNull
  public final NTextView tvOrder;

  @NonNull
  public final NTextView tvPageNum;

  @NonNull
  public final NTextView tvShareUserCount;

  @NonNull
  public final NTextView tvStatus;

  @NonNull
  public final NTextView tvSubTitle;

  /**
   * Private, so every instance comes from bind, directly or through inflate, and each argument has
   * already been checked for null there.
   */
  private ActivityLibraryBookinfoBinding(@NonNull LinearLayout rootView,
      @NonNull NButton btnEditCover, @NonNull NButton btnPreview, @NonNull NButton btnShare,
      @NonNull NImageView imgBookCover, @NonNull LinearLayout layoutBookCover,
      @NonNull LinearLayout layoutBookInfo, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutOrder, @NonNull LinearLayout layoutRoot,
      @NonNull LinearLayout layoutShareUserInfo, @NonNull LinearLayout layoutTabInfo,
      @NonNull RecyclerView rvPreview, @NonNull RecyclerView rvShare,
      @NonNull ToolbarSub toolbarSub, @NonNull NTextView tvBookTitle,
      @NonNull NTextView tvCreateDate, @NonNull NTextView tvOrder, @NonNull NTextView tvPageNum,
      @NonNull NTextView tvShareUserCount, @NonNull NTextView tvStatus,
      @NonNull NTextView tvSubTitle) {
    this.rootView = rootView;
    this.btnEditCover = btnEditCover;
    this.btnPreview = btnPreview;
    this.btnShare = btnShare;
    this.imgBookCover = imgBookCover;
    this.layoutBookCover = layoutBookCover;
    this.layoutBookInfo = layoutBookInfo;
    this.layoutEmpty = layoutEmpty;
    this.layoutOrder = layoutOrder;
    this.layoutRoot = layoutRoot;
    this.layoutShareUserInfo = layoutShareUserInfo;
    this.layoutTabInfo = layoutTabInfo;
    this.rvPreview = rvPreview;
    this.rvShare = rvShare;
    this.toolbarSub = toolbarSub;
    this.tvBookTitle = tvBookTitle;
    this.tvCreateDate = tvCreateDate;
    this.tvOrder = tvOrder;
    this.tvPageNum = tvPageNum;
    this.tvShareUserCount = tvShareUserCount;
    this.tvStatus = tvStatus;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibraryBookinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibraryBookinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs. A given parent still supplies layout params for the root, and attaching
    // happens just below.
    View root = inflater.inflate(R.layout.activity_library_bookinfo, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so when a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLibraryBookinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block ends in a return, so the statements after it run only when some lookup breaks out;
    // each lookup assigns id before searching, which is what keeps id accurate at that point.
    missingId: {
      // Lookups run in declaration order and stop at the first miss. If btnPreview is absent,
      // btnEditCover has been found, id is set to R.id.btnPreview, the break fires, and btnShare
      // and every later id are never searched.
      id = R.id.btnEditCover;
      NButton btnEditCover = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCover == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      NButton btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnShare;
      NButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imgBookCover;
      NImageView imgBookCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBookCover == null) {
        break missingId;
      }

      id = R.id.layoutBookCover;
      LinearLayout layoutBookCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookCover == null) {
        break missingId;
      }

      id = R.id.layoutBookInfo;
      LinearLayout layoutBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookInfo == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutOrder;
      LinearLayout layoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrder == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so no missing-id check applies here; a root
      // that is not a LinearLayout fails with ClassCastException instead of the missing-view
      // exception.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layoutShareUserInfo;
      LinearLayout layoutShareUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareUserInfo == null) {
        break missingId;
      }

      id = R.id.layoutTabInfo;
      LinearLayout layoutTabInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabInfo == null) {
        break missingId;
      }

      id = R.id.rvPreview;
      RecyclerView rvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvPreview == null) {
        break missingId;
      }

      id = R.id.rvShare;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.toolbarSub;
      ToolbarSub toolbarSub = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSub == null) {
        break missingId;
      }

      id = R.id.tvBookTitle;
      NTextView tvBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      NTextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      NTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvPageNum;
      NTextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      id = R.id.tvShareUserCount;
      NTextView tvShareUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserCount == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      NTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      NTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root is cast again here for the
      // private rootView field.
      return new ActivityLibraryBookinfoBinding((LinearLayout) rootView, btnEditCover, btnPreview,
          btnShare, imgBookCover, layoutBookCover, layoutBookInfo, layoutEmpty, layoutOrder,
          layoutRoot, layoutShareUserInfo, layoutTabInfo, rvPreview, rvShare, toolbarSub,
          tvBookTitle, tvCreateDate, tvOrder, tvPageNum, tvShareUserCount, tvStatus, tvSubTitle);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException carrying that name, never as a null return, so
    // callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
