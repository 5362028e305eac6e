/*
 * Gives R.layout.activity_fontdownload typed access to four views under a LinearLayout root: a
 * RecyclerView, a LinearLayout toolbar container and two NTextViews. inflate builds the tree and
 * hands it to bind, which resolves each id in order and throws NullPointerException naming the
 * first one that is absent.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NTextView;

public final class ActivityFontdownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFontDownload;

  /**
   * Here R.id.toolbarSub only has to be a LinearLayout; another layout's binding uses the same id
   * with a stricter type.
   */
  @NonNull
  public final LinearLayout toolbarSub;

  @NonNull
  public final NTextView tvClose;

  @NonNull
  public final NTextView tvTitle;

  private ActivityFontdownloadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFontDownload, @NonNull LinearLayout toolbarSub,
      @NonNull NTextView tvClose, @NonNull NTextView tvTitle) {
    // Called only from bind, after all four views have been confirmed non-null.
    this.rootView = rootView;
    this.rvFontDownload = rvFontDownload;
    this.toolbarSub = toolbarSub;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static ActivityFontdownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root carries no LayoutParams from its XML until it is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontdownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_fontdownload, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontdownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // With several ids missing, the one looked up first is reported; rvFontDownload is checked
    // before tvTitle.
    missingId: {
      id = R.id.rvFontDownload;
      RecyclerView rvFontDownload = ViewBindings.findChildViewById(rootView, id);
      if (rvFontDownload == null) {
        break missingId;
      }

      id = R.id.toolbarSub;
      LinearLayout toolbarSub = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSub == null) {
        break missingId;
      }

      id = R.id.tvClose;
      NTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      NTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after every lookup succeeds, so a root of another type
      // fails here with ClassCastException.
      return new ActivityFontdownloadBinding((LinearLayout) rootView, rvFontDownload, toolbarSub,
          tvClose, tvTitle);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
