/*
 * Binds the widget_input_builder layout, whose root is a ScrollView, to nine typed children. These
 * are an NClearEditText, an icon, title and message NTextViews, and two LinearLayout button
 * containers with their label NTextViews. Apart from the edit field and the root type, its ids
 * match those of the message builder binding. inflate builds the layout and defers to bind, which
 * resolves all nine children before constructing the binding, so no view is looked up again
 * afterwards.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NClearEditText;
import com.support.nam.widget.NTextView;

public final class WidgetInputBuilderBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot and the cast in bind both depend on the layout keeping
   * that root type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final NClearEditText edtInputEmail;

  @NonNull
  public final ImageView icon;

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

  private WidgetInputBuilderBinding(@NonNull ScrollView rootView,
      @NonNull NClearEditText edtInputEmail, @NonNull ImageView icon,
      @NonNull LinearLayout layoutButton, @NonNull LinearLayout negativeContainer,
      @NonNull LinearLayout positiveContainer, @NonNull NTextView tvMsg,
      @NonNull NTextView tvNegative, @NonNull NTextView tvPositive, @NonNull NTextView tvTitle) {
    this.rootView = rootView;
    this.edtInputEmail = edtInputEmail;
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
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInputBuilderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInputBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so bind sees the view before it is attached; when attachToParent
    // is true the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.widget_input_builder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInputBuilderBinding bind(@NonNull View rootView) {
    // Breaks out of the labelled block with the id of the first missing view.
    int id;
    // The nine lookups run in constructor order; the first null leaves id pointing at that view
    // and skips the rest, so only one missing view is ever reported.
    missingId: {
      // Id names mix camelCase and snake_case (edtInputEmail, layout_button); each must match the
      // layout exactly or the lookup returns null.
      id = R.id.edtInputEmail;
      NClearEditText edtInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtInputEmail == null) {
        break missingId;
      }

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

      // The constructor takes views in the same order they were looked up, and all nine are
      // non-null by this point.
      return new WidgetInputBuilderBinding((ScrollView) rootView, edtInputEmail, icon, layoutButton,
          negativeContainer, positiveContainer, tvMsg, tvNegative, tvPositive, tvTitle);
    }
    // The missing view is reported as a resource name rather than a raw integer, so the message
    // shows which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
