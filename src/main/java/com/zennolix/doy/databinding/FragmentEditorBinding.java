/*
 * Inflates the fragment_editor layout, whose root is a LinearLayout, and binds four descendants to
 * final fields: three LinearLayouts and an NTextView. Both inflate overloads end in bind. bind
 * checks the ids in the order layoutActionBar, layoutBack, layoutSave, tvSave and stops at the
 * first one it cannot find, so a returned binding never has a null field.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NTextView;

@SuppressWarnings("UnusedReturnValue")
public final class FragmentEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutActionBar;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final LinearLayout layoutSave;

  /**
   * Typed as NTextView, so the view under tvSave must be of that class, or bind fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final NTextView tvSave;

  private FragmentEditorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutActionBar, @NonNull LinearLayout layoutBack,
      @NonNull LinearLayout layoutSave, @NonNull NTextView tvSave) {
    this.rootView = rootView;
    this.layoutActionBar = layoutActionBar;
    this.layoutBack = layoutBack;
    this.layoutSave = layoutSave;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets every missing-view case share the single throw after it; id always
    // names the lookup that failed.
    missingId: {
      id = R.id.layoutActionBar;
      LinearLayout layoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionBar == null) {
        break missingId;
      }

      id = R.id.layoutBack;
      LinearLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layoutSave;
      LinearLayout layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.tvSave;
      NTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new FragmentEditorBinding((LinearLayout) rootView, layoutActionBar,
          layoutBack, layoutSave, tvSave);
    }
    // E.g. a layout lacking layoutSave stops here with id equal to R.id.layoutSave, so the message
    // ends in "id/layoutSave" and tvSave is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
