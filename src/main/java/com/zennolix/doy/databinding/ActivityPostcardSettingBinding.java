/*
 * Binds the postcard setting layout, exposing its ToolbarPrevNext, the LinearLayout contentArea
 * and the AppCompatEditText etGoodsName as final fields. The two inflate overloads and bind share
 * one path. inflate creates the tree detached, optionally adds it to a parent, and passes it to
 * bind. bind looks up the three children in turn and either throws for the first absent one or
 * returns a new binding.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarPrevNext;

/**
 * Binding for R.layout.activity_postcard_setting: the toolbar, the content area and the name field.
 */
public final class ActivityPostcardSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentArea;

  @NonNull
  public final AppCompatEditText etGoodsName;

  @NonNull
  public final ToolbarPrevNext toolbar;

  private ActivityPostcardSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentArea,
      @NonNull AppCompatEditText etGoodsName,
      @NonNull ToolbarPrevNext toolbar) {
    this.rootView = rootView;
    this.contentArea = contentArea;
    this.etGoodsName = etGoodsName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPostcardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostcardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_postcard_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view is reported by name in the NullPointerException.
   */
  @NonNull
  public static ActivityPostcardSettingBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block replaces nested ifs: any null lookup breaks out with id still set to that
    // lookup's resource id.
    missingId: {
      id = R.id.content_area;
      LinearLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.et_goods_name;
      AppCompatEditText etGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (etGoodsName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarPrevNext toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Constructed only here, once all three lookups have returned non-null.
      return new ActivityPostcardSettingBinding((LinearLayout) rootView, contentArea, etGoodsName, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
