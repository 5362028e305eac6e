/*
 * Binds the print setting layout, holding ten child views of a LinearLayout root as final fields.
 * These are four MaterialButtons, two MaterialButtonToggleGroups, a PostcardStructureView, a
 * ToolbarPrevNext, a LinearLayout and a TextView. Both inflate overloads route through bind, which
 * checks the ten ids in the order written and throws a NullPointerException naming the first one
 * that resolves to null. The private constructor runs only after all ten succeed, so a binding
 * never exists with some views missing.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarPrevNext;
import com.zennolix.doy.goods.PostcardStructureView;

/**
 * Binding for R.layout.postcard_print_setting: the toolbar, the postcard's picture, the colour and corner toggles and the paper row.
 */
public final class PostcardPrintSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnColor;

  @NonNull
  public final MaterialButton btnMono;

  @NonNull
  public final MaterialButton btnRound;

  @NonNull
  public final MaterialButton btnSquare;

  @NonNull
  public final LinearLayout layoutPaper;

  @NonNull
  public final PostcardStructureView structureView;

  @NonNull
  public final MaterialButtonToggleGroup toggleColor;

  @NonNull
  public final MaterialButtonToggleGroup toggleRound;

  @NonNull
  public final ToolbarPrevNext toolbar;

  @NonNull
  public final TextView tvPaperName;

  /**
   * Takes the root plus ten views, in the same order bind looks them up.
   */
  private PostcardPrintSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnColor,
      @NonNull MaterialButton btnMono,
      @NonNull MaterialButton btnRound,
      @NonNull MaterialButton btnSquare,
      @NonNull LinearLayout layoutPaper,
      @NonNull PostcardStructureView structureView,
      @NonNull MaterialButtonToggleGroup toggleColor,
      @NonNull MaterialButtonToggleGroup toggleRound,
      @NonNull ToolbarPrevNext toolbar,
      @NonNull TextView tvPaperName) {
    this.rootView = rootView;
    this.btnColor = btnColor;
    this.btnMono = btnMono;
    this.btnRound = btnRound;
    this.btnSquare = btnSquare;
    this.layoutPaper = layoutPaper;
    this.structureView = structureView;
    this.toggleColor = toggleColor;
    this.toggleRound = toggleRound;
    this.toolbar = toolbar;
    this.tvPaperName = tvPaperName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostcardPrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no parent to build the root's layout parameters
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostcardPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that LayoutInflater returns the inflated root instead of
    // parent. The root is then added to parent only when asked, and bind always receives the new
    // root.
    View root = inflater.inflate(R.layout.postcard_print_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view is reported by name in the NullPointerException.
   */
  @NonNull
  public static PostcardPrintSettingBinding bind(@NonNull View rootView) {
    int id;
    // Example: with toggle_color and tv_paper_name both absent, the six lookups before
    // toggle_color succeed, the seventh breaks, and id holds R.id.toggle_color.
    missingId: {
      id = R.id.btn_color;
      MaterialButton btnColor = ViewBindings.findChildViewById(rootView, id);
      if (btnColor == null) {
        break missingId;
      }

      id = R.id.btn_mono;
      MaterialButton btnMono = ViewBindings.findChildViewById(rootView, id);
      if (btnMono == null) {
        break missingId;
      }

      id = R.id.btn_round;
      MaterialButton btnRound = ViewBindings.findChildViewById(rootView, id);
      if (btnRound == null) {
        break missingId;
      }

      id = R.id.btn_square;
      MaterialButton btnSquare = ViewBindings.findChildViewById(rootView, id);
      if (btnSquare == null) {
        break missingId;
      }

      id = R.id.layout_paper;
      LinearLayout layoutPaper = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaper == null) {
        break missingId;
      }

      id = R.id.structure_view;
      // Assigning to a PostcardStructureView variable inserts a cast, so a view with this id of
      // another class throws ClassCastException instead of being reported as missing.
      PostcardStructureView structureView = ViewBindings.findChildViewById(rootView, id);
      if (structureView == null) {
        break missingId;
      }

      id = R.id.toggle_color;
      MaterialButtonToggleGroup toggleColor = ViewBindings.findChildViewById(rootView, id);
      if (toggleColor == null) {
        break missingId;
      }

      id = R.id.toggle_round;
      MaterialButtonToggleGroup toggleRound = ViewBindings.findChildViewById(rootView, id);
      if (toggleRound == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarPrevNext toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_paper_name;
      TextView tvPaperName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperName == null) {
        break missingId;
      }

      return new PostcardPrintSettingBinding((LinearLayout) rootView, btnColor, btnMono, btnRound, btnSquare, layoutPaper, structureView, toggleColor, toggleRound, toolbar, tvPaperName);
    }
    // Only the break paths reach here; id is the last value assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
