/*
 * Binds the font-picker panel layout: inflate turns widget_editor_text_font into a view tree, and
 * bind collects the close image, the download row and the font RecyclerView from it, failing on
 * the first one it cannot find. The resulting instance holds these along with the root, which is
 * reachable both through getRoot and as layoutRoot.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class WidgetEditorTextFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutFontDownload;

  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * Looked up last, after the root cast, so when only this view is missing the exception names
   * rvFont.
   */
  @NonNull
  public final RecyclerView rvFont;

  private WidgetEditorTextFontBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout layoutFontDownload, @NonNull LinearLayout layoutRoot,
      @NonNull RecyclerView rvFont) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutFontDownload = layoutFontDownload;
    this.layoutRoot = layoutRoot;
    this.rvFont = rvFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEditorTextFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEditorTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating first and attaching afterwards keeps the return value the panel's own root; when
    // attachToParent is false the caller must add getRoot to a container itself.
    View root = inflater.inflate(R.layout.widget_editor_text_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEditorTextFontBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutFontDownload;
      LinearLayout layoutFontDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontDownload == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which only looks beneath rootView, so it is
      // cast directly; this line does not change id and cannot cause a break.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.rvFont;
      RecyclerView rvFont = ViewBindings.findChildViewById(rootView, id);
      if (rvFont == null) {
        break missingId;
      }

      return new WidgetEditorTextFontBinding((LinearLayout) rootView, imgClose,
          layoutFontDownload, layoutRoot, rvFont);
    }
    // id here is the last value assigned before the failed check, e.g. R.id.layoutFontDownload
    // when imgClose was found but the download row was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
