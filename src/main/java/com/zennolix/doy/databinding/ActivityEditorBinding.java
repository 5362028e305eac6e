/*
 * Gives the editor layout, R.layout.activity_editor, one field per view it needs. The overloaded
 * inflate calls build the view tree and pass it to bind. bind finds sixteen required views under a
 * FrameLayout root and passes them to the private constructor, which stores them in public final
 * fields. bind is public and static, so it also works on a tree inflated elsewhere. The fields are
 * final, so a binding keeps the views present when bind ran; views swapped in later are not picked
 * up.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.widget.EditorMenu;
import com.zennolix.doy.widget.FreeImageLayoutEx;
import com.zennolix.doy.widget.FreeTextLayoutEx;
import com.zennolix.doy.widget.GridLineView;
import com.zennolix.doy.widget.GuideLineView;
import com.zennolix.doy.widget.WarningGuideViewEx;
import com.support.nam.widget.NImageView;

public final class ActivityEditorBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, which gives it back typed as FrameLayout rather
   * than as a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is non-null once an instance exists, because bind throws before
   * construction if any lookup returns null.
   */
  @NonNull
  public final EditorMenu editorMenu;

  @NonNull
  public final ImageView imgGrid;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final LinearLayout layoutActionBar;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final RelativeLayout layoutContents;

  @NonNull
  public final FreeImageLayoutEx layoutFreeImage;

  @NonNull
  public final FreeTextLayoutEx layoutFreeText;

  @NonNull
  public final GridLineView layoutGridLine;

  @NonNull
  public final GuideLineView layoutGuideLine;

  @NonNull
  public final LinearLayout layoutSave;

  @NonNull
  public final WarningGuideViewEx layoutWarning;

  @NonNull
  public final NImageView viewBackground;

  /**
   * This is the only field declared as plain View, so any view class with this id passes the
   * lookup; every other field needs a view of its own class or a subclass.
   */
  @NonNull
  public final View viewBackgroundColor;

  /**
   * Private, so bind is the only way to get an instance. It assigns its arguments without checks
   * and relies on bind having already rejected nulls.
   */
  private ActivityEditorBinding(@NonNull FrameLayout rootView, @NonNull EditorMenu editorMenu,
      @NonNull ImageView imgGrid, @NonNull ImageView imgLock, @NonNull ImageView imgPreview,
      @NonNull ImageView imgQuestion, @NonNull LinearLayout layoutActionBar,
      @NonNull LinearLayout layoutBack, @NonNull RelativeLayout layoutContents,
      @NonNull FreeImageLayoutEx layoutFreeImage, @NonNull FreeTextLayoutEx layoutFreeText,
      @NonNull GridLineView layoutGridLine, @NonNull GuideLineView layoutGuideLine,
      @NonNull LinearLayout layoutSave, @NonNull WarningGuideViewEx layoutWarning,
      @NonNull NImageView viewBackground, @NonNull View viewBackgroundColor) {
    this.rootView = rootView;
    this.editorMenu = editorMenu;
    this.imgGrid = imgGrid;
    this.imgLock = imgLock;
    this.imgPreview = imgPreview;
    this.imgQuestion = imgQuestion;
    this.layoutActionBar = layoutActionBar;
    this.layoutBack = layoutBack;
    this.layoutContents = layoutContents;
    this.layoutFreeImage = layoutFreeImage;
    this.layoutFreeText = layoutFreeText;
    this.layoutGridLine = layoutGridLine;
    this.layoutGuideLine = layoutGuideLine;
    this.layoutSave = layoutSave;
    this.layoutWarning = layoutWarning;
    this.viewBackground = viewBackground;
    this.viewBackgroundColor = viewBackgroundColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_* attributes are not turned into LayoutParams.
    // The tree stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the inflated root itself rather
    // than parent, which bind needs. A non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_editor, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; a null parent here throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared. When several views are missing, only the
   * first in this order is reported: if both imgGrid and layoutSave are absent, the message names
   * imgGrid.
   */
  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.editorMenu;
      // The result type of findChildViewById is inferred from this variable. A view that has this
      // id but a different class therefore fails with ClassCastException on this assignment rather
      // than coming back as null.
      EditorMenu editorMenu = ViewBindings.findChildViewById(rootView, id);
      if (editorMenu == null) {
        break missingId;
      }

      id = R.id.imgGrid;
      ImageView imgGrid = ViewBindings.findChildViewById(rootView, id);
      if (imgGrid == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgQuestion;
      ImageView imgQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imgQuestion == null) {
        break missingId;
      }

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

      id = R.id.layoutContents;
      RelativeLayout layoutContents = ViewBindings.findChildViewById(rootView, id);
      if (layoutContents == null) {
        break missingId;
      }

      id = R.id.layoutFreeImage;
      FreeImageLayoutEx layoutFreeImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeImage == null) {
        break missingId;
      }

      id = R.id.layoutFreeText;
      FreeTextLayoutEx layoutFreeText = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeText == null) {
        break missingId;
      }

      id = R.id.layoutGridLine;
      GridLineView layoutGridLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutGridLine == null) {
        break missingId;
      }

      id = R.id.layoutGuideLine;
      GuideLineView layoutGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideLine == null) {
        break missingId;
      }

      id = R.id.layoutSave;
      LinearLayout layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.layoutWarning;
      WarningGuideViewEx layoutWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarning == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      NImageView viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.viewBackgroundColor;
      View viewBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundColor == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup succeeds. A missing child is
      // reported first, and a root of the wrong type then shows up as ClassCastException here.
      return new ActivityEditorBinding((FrameLayout) rootView, editorMenu, imgGrid, imgLock,
          imgPreview, imgQuestion, layoutActionBar, layoutBack, layoutContents, layoutFreeImage,
          layoutFreeText, layoutGridLine, layoutGuideLine, layoutSave, layoutWarning, viewBackground,
          viewBackgroundColor);
    }
    // Reached only through a break, with id left at the lookup that failed. If imgLock is absent,
    // id is R.id.imgLock and getResourceName returns its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception means callers never receive a partly filled binding; the partly found views
    // are simply dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
