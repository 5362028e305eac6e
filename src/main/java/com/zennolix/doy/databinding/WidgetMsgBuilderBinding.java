/*
 * Binds the widget_msg_builder layout, a LinearLayout root holding an icon, title and message
 * NTextViews, and positive and negative button containers with their label NTextViews. It matches
 * the input builder binding without the edit field, has a LinearLayout root instead of a
 * ScrollView, and uses the same ids for the shared views. inflate builds the layout and delegates
 * to bind, which resolves all eight children or throws, naming the first missing one.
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
import com.support.nam.widget.NTextView;

public final class WidgetMsgBuilderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Each button is exposed twice, as its LinearLayout container and as its NTextView label, so
   * callers can target either one.
   */
  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout negativeContainer;

  @NonNull
  public final LinearLayout positiveContainer;

  @NonNull
  public final NTextView tvMsg;

  @NonNull
  public final NTextView tvNegative;

  @NonNull
  public final NTextView tvPositive;

  @NonNull
  public final NTextView tvTitle;

  private WidgetMsgBuilderBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout layoutButton, @NonNull LinearLayout negativeContainer,
      @NonNull LinearLayout positiveContainer, @NonNull NTextView tvMsg,
      @NonNull NTextView tvNegative, @NonNull NTextView tvPositive, @NonNull NTextView tvTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.layoutButton = layoutButton;
    this.negativeContainer = negativeContainer;
    this.positiveContainer = positiveContainer;
    this.tvMsg = tvMsg;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMsgBuilderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMsgBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets bind run on the detached view; the view is added to parent only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.widget_msg_builder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMsgBuilderBinding bind(@NonNull View rootView) {
    // Breaks out of the labelled block with the id of the first missing view.
    int id;
    // The lookup order matches the constructor order; a break on any null skips every later
    // lookup, leaving id on the first missing view.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.negative_container;
      LinearLayout negativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (negativeContainer == null) {
        break missingId;
      }

      id = R.id.positive_container;
      LinearLayout positiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (positiveContainer == null) {
        break missingId;
      }

      // tvMsg, tvNegative, tvPositive and tvTitle use camelCase ids while the containers use
      // snake_case; each must match the layout's id exactly.
      id = R.id.tvMsg;
      NTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      NTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      NTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      NTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another type throws ClassCastException
      // even with all children present.
      return new WidgetMsgBuilderBinding((LinearLayout) rootView, icon, layoutButton,
          negativeContainer, positiveContainer, tvMsg, tvNegative, tvPositive, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
