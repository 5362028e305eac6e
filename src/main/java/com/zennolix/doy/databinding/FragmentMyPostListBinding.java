/*
 * Binds the fragment_my_post_list layout: a ConstraintLayout root holding a RecyclerView of posts
 * and a no-content group made of a container, a book icon and a title text. inflate creates the
 * view tree, and bind resolves the four child views in declaration order. bind returns an instance
 * only when all four exist and otherwise throws with the name of the first absent id. The binding
 * only keeps references; it does not decide whether the list or the empty group is shown.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class FragmentMyPostListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBookIcon;

  /**
   * A ConstraintLayout of its own nested inside the root, so it and the root share a type but are
   * distinct views.
   */
  @NonNull
  public final ConstraintLayout layoutNoContent;

  @NonNull
  public final RecyclerView rvPosts;

  @NonNull
  public final AppCompatTextView tvNoPostTitle;

  private FragmentMyPostListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBookIcon, @NonNull ConstraintLayout layoutNoContent,
      @NonNull RecyclerView rvPosts, @NonNull AppCompatTextView tvNoPostTitle) {
    this.rootView = rootView;
    this.ivBookIcon = ivBookIcon;
    this.layoutNoContent = layoutNoContent;
    this.rvPosts = rvPosts;
    this.tvNoPostTitle = tvNoPostTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPostListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-based layout params while returning
    // the root itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_my_post_list, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPostListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById looks only below the root, so each of these ids must sit on a
      // descendant, not on the root.
      id = R.id.iv_book_icon;
      AppCompatImageView ivBookIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBookIcon == null) {
        break missingId;
      }

      id = R.id.layout_no_content;
      ConstraintLayout layoutNoContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoContent == null) {
        break missingId;
      }

      id = R.id.rv_posts;
      RecyclerView rvPosts = ViewBindings.findChildViewById(rootView, id);
      if (rvPosts == null) {
        break missingId;
      }

      id = R.id.tv_no_post_title;
      AppCompatTextView tvNoPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPostTitle == null) {
        break missingId;
      }

      // Reached only once all four lookups return non-null; the cast needs a ConstraintLayout
      // root.
      return new FragmentMyPostListBinding((ConstraintLayout) rootView, ivBookIcon, layoutNoContent,
          rvPosts, tvNoPostTitle);
    }
    // The message names the first missing id. For example, it is R.id.rv_posts when the icon and
    // the no-content layout exist but the list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
