/*
 * Binds the reading screen, activity_reading, to a page pager, a seek bar, a footer container, a
 * ToolbarRead header and a position label. inflate builds the tree and calls bind. bind resolves
 * the five ids in order and returns a holder whose fields are all set, or throws a
 * NullPointerException naming the first id it could not resolve.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zennolix.doy.R;
import com.zennolix.doy.read.ToolbarRead;

public final class ActivityReadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final AppCompatSeekBar sbSlider;

  @NonNull
  public final ConstraintLayout toolbarFooter;

  /**
   * Declared as ToolbarRead, so the view under toolbar_header must be that class or a subclass;
   * any other class fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ToolbarRead toolbarHeader;

  @NonNull
  public final AppCompatTextView tvPos;

  private ActivityReadingBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager pager,
      @NonNull AppCompatSeekBar sbSlider, @NonNull ConstraintLayout toolbarFooter,
      @NonNull ToolbarRead toolbarHeader, @NonNull AppCompatTextView tvPos) {
    this.rootView = rootView;
    this.pager = pager;
    this.sbSlider = sbSlider;
    this.toolbarFooter = toolbarFooter;
    this.toolbarHeader = toolbarHeader;
    this.tvPos = tvPos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes can be read against it, but attachment
    // stays a separate step controlled by attachToParent.
    View root = inflater.inflate(R.layout.activity_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five checks run in the order pager, sbSlider, toolbar_footer, toolbar_header, tv_pos,
      // and the first failure stops the rest. If sbSlider and tv_pos are both missing, only
      // sbSlider is reported.
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.sbSlider;
      AppCompatSeekBar sbSlider = ViewBindings.findChildViewById(rootView, id);
      if (sbSlider == null) {
        break missingId;
      }

      id = R.id.toolbar_footer;
      ConstraintLayout toolbarFooter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFooter == null) {
        break missingId;
      }

      id = R.id.toolbar_header;
      ToolbarRead toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      AppCompatTextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      // The root is cast only after all five descendants are found, so a wrong root type surfaces
      // here rather than as a missing-view error.
      return new ActivityReadingBinding((ConstraintLayout) rootView, pager, sbSlider, toolbarFooter,
          toolbarHeader, tvPos);
    }
    // id is definitely assigned on every path reaching here, because each break follows an
    // assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
