/*
 * Gives R.layout.activity_input_title typed access to four views under a LinearLayout root: two
 * NClearEditText fields, an ImageView and a ToolbarSub. inflate creates the tree and passes it to
 * bind. bind resolves each id in order and builds the instance, or throws NullPointerException
 * naming the first view it cannot find.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.widget.ToolbarSub;
import com.support.nam.widget.NClearEditText;

public final class ActivityInputTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * edtSubTitle is looked up before edtTitle, so if both are missing, the message names
   * edtSubTitle.
   */
  @NonNull
  public final NClearEditText edtSubTitle;

  @NonNull
  public final NClearEditText edtTitle;

  @NonNull
  public final ImageView imgProgress;

  /**
   * R.id.toolbarSub must be a ToolbarSub here, while the font download binding accepts any
   * LinearLayout for the same id.
   */
  @NonNull
  public final ToolbarSub toolbarSub;

  private ActivityInputTitleBinding(@NonNull LinearLayout rootView,
      @NonNull NClearEditText edtSubTitle, @NonNull NClearEditText edtTitle,
      @NonNull ImageView imgProgress, @NonNull ToolbarSub toolbarSub) {
    // Only bind reaches this constructor, after every lookup has returned a non-null view.
    this.rootView = rootView;
    this.edtSubTitle = edtSubTitle;
    this.edtTitle = edtTitle;
    this.imgProgress = imgProgress;
    this.toolbarSub = toolbarSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, as cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivityInputTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams are built from the root's XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is returned and passed to bind.
    View root = inflater.inflate(R.layout.activity_input_title, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edtSubTitle;
      NClearEditText edtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtSubTitle == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      NClearEditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.imgProgress;
      ImageView imgProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgProgress == null) {
        break missingId;
      }

      id = R.id.toolbarSub;
      ToolbarSub toolbarSub = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSub == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four lookups succeed, so a wrongly typed root
      // fails with ClassCastException only when no view is missing.
      return new ActivityInputTitleBinding((LinearLayout) rootView, edtSubTitle, edtTitle,
          imgProgress, toolbarSub);
    }
    // id holds the lookup that failed, for example R.id.imgProgress, and getResourceName gives its
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
