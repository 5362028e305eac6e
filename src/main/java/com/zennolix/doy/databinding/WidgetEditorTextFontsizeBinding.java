/*
 * Binds the font-size panel layout to typed fields: five preset buttons, a close image, a SeekBar
 * and a text view, plus the LinearLayout root, stored both as rootView and as layoutRoot. inflate
 * builds the widget_editor_text_fontsize tree and passes its root to bind, and bind can also wrap
 * a tree the caller inflated. bind checks each id in field order and throws on the first absent
 * view, so a returned instance always holds all eight child references.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NTextView;

public final class WidgetEditorTextFontsizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five presets are separate fields numbered 01 to 05, not an array, so code that treats them
   * as a group has to name each one.
   */
  @NonNull
  public final NButton btnFontSize01;

  @NonNull
  public final NButton btnFontSize02;

  @NonNull
  public final NButton btnFontSize03;

  @NonNull
  public final NButton btnFontSize04;

  @NonNull
  public final NButton btnFontSize05;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * Only the reference is held; the range, current progress and change listener come from the
   * layout or from callers.
   */
  @NonNull
  public final SeekBar sbFontSize;

  @NonNull
  public final NTextView tvFontSize;

  private WidgetEditorTextFontsizeBinding(@NonNull LinearLayout rootView,
      @NonNull NButton btnFontSize01, @NonNull NButton btnFontSize02, @NonNull NButton btnFontSize03,
      @NonNull NButton btnFontSize04, @NonNull NButton btnFontSize05, @NonNull ImageView imgClose,
      @NonNull LinearLayout layoutRoot, @NonNull SeekBar sbFontSize, @NonNull NTextView tvFontSize) {
    this.rootView = rootView;
    this.btnFontSize01 = btnFontSize01;
    this.btnFontSize02 = btnFontSize02;
    this.btnFontSize03 = btnFontSize03;
    this.btnFontSize04 = btnFontSize04;
    this.btnFontSize05 = btnFontSize05;
    this.imgClose = imgClose;
    this.layoutRoot = layoutRoot;
    this.sbFontSize = sbFontSize;
    this.tvFontSize = tvFontSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEditorTextFontsizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEditorTextFontsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for LayoutParams; attachment happens below, so bind
    // receives the panel root and not the parent.
    View root = inflater.inflate(R.layout.widget_editor_text_fontsize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEditorTextFontsizeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // With btnFontSize03 missing, for example, the first two lookups pass, id becomes
    // R.id.btnFontSize03, the null check breaks out, and the lookups after it never run.
    missingId: {
      id = R.id.btnFontSize01;
      NButton btnFontSize01 = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSize01 == null) {
        break missingId;
      }

      id = R.id.btnFontSize02;
      NButton btnFontSize02 = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSize02 == null) {
        break missingId;
      }

      id = R.id.btnFontSize03;
      NButton btnFontSize03 = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSize03 == null) {
        break missingId;
      }

      id = R.id.btnFontSize04;
      NButton btnFontSize04 = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSize04 == null) {
        break missingId;
      }

      id = R.id.btnFontSize05;
      NButton btnFontSize05 = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSize05 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The root is cast rather than looked up, as findChildViewById skips rootView itself; a root
      // of another type throws ClassCastException here instead of the missing-view exception.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.sbFontSize;
      SeekBar sbFontSize = ViewBindings.findChildViewById(rootView, id);
      if (sbFontSize == null) {
        break missingId;
      }

      id = R.id.tvFontSize;
      NTextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      // rootView goes in twice, once as the private root and once as layoutRoot.
      return new WidgetEditorTextFontsizeBinding((LinearLayout) rootView, btnFontSize01,
          btnFontSize02, btnFontSize03, btnFontSize04, btnFontSize05, imgClose, layoutRoot,
          sbFontSize, tvFontSize);
    }
    // The resource name of the first absent id, e.g. one ending in id/sbFontSize, is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
