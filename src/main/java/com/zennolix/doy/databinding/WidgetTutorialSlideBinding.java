/*
 * Binds the tutorial-slide layout to typed fields. inflate builds the view tree from
 * widget_tutorial_slide and passes its root to bind. bind looks up ten required children by id and
 * stores them, with the root, in final fields. Callers either inflate fresh views or call bind on
 * a tree that is already inflated, and both paths end in the same lookup. A layout lacking any of
 * those ids therefore fails when the binding is created, not when a field is first used. Instances
 * hold no other state.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NTextView;
import com.support.nam.widget.ViewPagerIndicator;
import com.support.nam.widget.temp.AutoScrollViewPager;

public final class WidgetTutorialSlideBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so a layout with any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrev;

  @NonNull
  public final ViewPagerIndicator indicator;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutNext;

  @NonNull
  public final LinearLayout layoutPrev;

  @NonNull
  public final NTextView tvNext;

  @NonNull
  public final NTextView tvPrev;

  @NonNull
  public final AutoScrollViewPager viewPager;

  /**
   * Private, so instances come only from bind, which supplies every argument only after each
   * lookup has returned a non-null view.
   */
  private WidgetTutorialSlideBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgNext, @NonNull ImageView imgPrev,
      @NonNull ViewPagerIndicator indicator, @NonNull RelativeLayout layoutMenu,
      @NonNull LinearLayout layoutNext, @NonNull LinearLayout layoutPrev,
      @NonNull NTextView tvNext, @NonNull NTextView tvPrev,
      @NonNull AutoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.indicator = indicator;
    this.layoutMenu = layoutMenu;
    this.layoutNext = layoutNext;
    this.layoutPrev = layoutPrev;
    this.tvNext = tvNext;
    this.tvPrev = tvPrev;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTutorialSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTutorialSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view. Adding it separately keeps root as the layout's own root,
    // because inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.widget_tutorial_slide, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTutorialSlideBinding bind(@NonNull View rootView) {
    // Always holds the id looked up most recently, so after a break it names exactly the view that
    // was not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss. Every break skips the constructor
    // call and lands on the error below.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_prev;
      ImageView imgPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.indicator;
      ViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      RelativeLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_next;
      LinearLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.layout_prev;
      LinearLayout layoutPrev = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrev == null) {
        break missingId;
      }

      id = R.id.tv_next;
      NTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_prev;
      NTextView tvPrev = ViewBindings.findChildViewById(rootView, id);
      if (tvPrev == null) {
        break missingId;
      }

      id = R.id.view_pager;
      AutoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups succeed, so a missing child is reported
      // ahead of a wrong root type.
      return new WidgetTutorialSlideBinding((LinearLayout) rootView, imgClose, imgNext, imgPrev,
          indicator, layoutMenu, layoutNext, layoutPrev, tvNext, tvPrev, viewPager);
    }
    // For example, if img_close and img_next are found but img_prev is not, id still equals
    // R.id.img_prev. The message then ends with that id's full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
