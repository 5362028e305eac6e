/*
 * Holds direct, final references to the fifteen child views of the fragment_library3 layout and to
 * its ConstraintLayout root. Callers reach the private and shared book lists, their shelves,
 * titles and more buttons, the new-book area, the guide, the toolbar, and the scroll and refresh
 * containers without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_library3 and hands the root to bind. bind resolves each id once, in a fixed
 * order, and either returns a fully filled instance or throws. Every field is set only by the
 * private constructor, so an instance never holds a partial set of views.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarMain2;
import com.zennolix.doy.library.view.NewBookGuideView;

public final class FragmentLibrary3Binding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so callers get the ConstraintLayout type rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPrivateMore;

  @NonNull
  public final AppCompatButton btnSharedMore;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final ConstraintLayout layoutNewBook;

  @NonNull
  public final RecyclerView rvPrivateBooks;

  @NonNull
  public final RecyclerView rvSharedBooks;

  @NonNull
  public final NestedScrollView svContents;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ToolbarMain2 toolbarMain;

  @NonNull
  public final AppCompatTextView tvAcceptInvite;

  @NonNull
  public final AppCompatTextView tvTitlePrivate;

  @NonNull
  public final AppCompatTextView tvTitleShared;

  @NonNull
  public final NewBookGuideView vGuide;

  /**
   * vPrivateShelf and vSharedShelf are typed as plain View, so only View methods are reachable on
   * them without a cast.
   */
  @NonNull
  public final View vPrivateShelf;

  @NonNull
  public final View vSharedShelf;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling here.
   */
  private FragmentLibrary3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPrivateMore, @NonNull AppCompatButton btnSharedMore,
      @NonNull AppCompatImageView ivPlus, @NonNull ConstraintLayout layoutNewBook,
      @NonNull RecyclerView rvPrivateBooks, @NonNull RecyclerView rvSharedBooks,
      @NonNull NestedScrollView svContents, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull ToolbarMain2 toolbarMain, @NonNull AppCompatTextView tvAcceptInvite,
      @NonNull AppCompatTextView tvTitlePrivate, @NonNull AppCompatTextView tvTitleShared,
      @NonNull NewBookGuideView vGuide, @NonNull View vPrivateShelf, @NonNull View vSharedShelf) {
    this.rootView = rootView;
    this.btnPrivateMore = btnPrivateMore;
    this.btnSharedMore = btnSharedMore;
    this.ivPlus = ivPlus;
    this.layoutNewBook = layoutNewBook;
    this.rvPrivateBooks = rvPrivateBooks;
    this.rvSharedBooks = rvSharedBooks;
    this.svContents = svContents;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbarMain = toolbarMain;
    this.tvAcceptInvite = tvAcceptInvite;
    this.tvTitlePrivate = tvTitlePrivate;
    this.tvTitleShared = tvTitleShared;
    this.vGuide = vGuide;
    this.vPrivateShelf = vPrivateShelf;
    this.vSharedShelf = vSharedShelf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibrary3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container from which to build layout params for
    // the root, and nothing is attached; the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibrary3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than
    // parent, and bind needs that root; passing parent still lets it build the root's layout
    // params from the parent's type.
    View root = inflater.inflate(R.layout.fragment_library3, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is raised with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLibrary3Binding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // A null lookup breaks out of this block, skipping the return and falling through to the
    // throw. Lookups run in field order, so only the first absent view is reported. For example,
    // if btn_private_more exists but btn_shared_more does not, id equals R.id.btn_shared_more when
    // the block exits.
    missingId: {
      id = R.id.btn_private_more;
      // findChildViewById searches the root's descendants and returns an unchecked generic type. A
      // view that has this id but is of another class therefore fails here with ClassCastException
      // rather than being reported as missing.
      AppCompatButton btnPrivateMore = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivateMore == null) {
        break missingId;
      }

      id = R.id.btn_shared_more;
      AppCompatButton btnSharedMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSharedMore == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.layout_new_book;
      ConstraintLayout layoutNewBook = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewBook == null) {
        break missingId;
      }

      id = R.id.rv_private_books;
      RecyclerView rvPrivateBooks = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivateBooks == null) {
        break missingId;
      }

      id = R.id.rv_shared_books;
      RecyclerView rvSharedBooks = ViewBindings.findChildViewById(rootView, id);
      if (rvSharedBooks == null) {
        break missingId;
      }

      id = R.id.sv_contents;
      NestedScrollView svContents = ViewBindings.findChildViewById(rootView, id);
      if (svContents == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      ToolbarMain2 toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.tv_accept_invite;
      AppCompatTextView tvAcceptInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptInvite == null) {
        break missingId;
      }

      id = R.id.tv_title_private;
      AppCompatTextView tvTitlePrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePrivate == null) {
        break missingId;
      }

      id = R.id.tv_title_shared;
      AppCompatTextView tvTitleShared = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShared == null) {
        break missingId;
      }

      id = R.id.v_guide;
      NewBookGuideView vGuide = ViewBindings.findChildViewById(rootView, id);
      if (vGuide == null) {
        break missingId;
      }

      // This lookup only needs a non-null result, so any View subclass carrying v_private_shelf is
      // accepted.
      id = R.id.v_private_shelf;
      View vPrivateShelf = ViewBindings.findChildViewById(rootView, id);
      if (vPrivateShelf == null) {
        break missingId;
      }

      id = R.id.v_shared_shelf;
      View vSharedShelf = ViewBindings.findChildViewById(rootView, id);
      if (vSharedShelf == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException even after all fifteen lookups succeed.
      return new FragmentLibrary3Binding((ConstraintLayout) rootView, btnPrivateMore, btnSharedMore,
          ivPlus, layoutNewBook, rvPrivateBooks, rvSharedBooks, svContents, swipeToRefresh,
          toolbarMain, tvAcceptInvite, tvTitlePrivate, tvTitleShared, vGuide, vPrivateShelf,
          vSharedShelf);
    }
    // getResourceName turns the failed id back into its resource name for the message; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
