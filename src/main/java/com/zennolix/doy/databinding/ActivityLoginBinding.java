/*
 * Binds the login layout, whose root is a FrameLayout, to typed references for its three buttons,
 * background image, two panels and two text views. inflate creates the view tree and passes its
 * root to bind. bind checks the eight required ids in order and either returns a fully populated
 * binding or throws, naming the first id that is absent.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NTextView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NButton btnEmail;

  @NonNull
  public final NButton btnFacebook;

  @NonNull
  public final NButton btnGoogle;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final LinearLayout layoutSplash;

  @NonNull
  public final NTextView tvMoreInfo;

  @NonNull
  public final NTextView tvTerms;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull NButton btnEmail,
      @NonNull NButton btnFacebook, @NonNull NButton btnGoogle, @NonNull ImageView imgBackground,
      @NonNull LinearLayout layoutLogin, @NonNull LinearLayout layoutSplash,
      @NonNull NTextView tvMoreInfo, @NonNull NTextView tvTerms) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.imgBackground = imgBackground;
    this.layoutLogin = layoutLogin;
    this.layoutSplash = layoutSplash;
    this.tvMoreInfo = tvMoreInfo;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root that bind expects,
    // then attaches by hand; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before every lookup and the block ends in a return, so the throw after the
    // block can only be reached through a break.
    missingId: {
      id = R.id.btnEmail;
      NButton btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnFacebook;
      NButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      NButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      // The layout ids here use underscores (layout_login, layout_splash) while the fields use
      // camel case, so renaming either side must keep this pairing in step.
      id = R.id.layout_login;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layout_splash;
      LinearLayout layoutSplash = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplash == null) {
        break missingId;
      }

      id = R.id.tvMoreInfo;
      NTextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      NTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every child is found, so a root of another type
      // fails with ClassCastException rather than the missing-view message.
      return new ActivityLoginBinding((FrameLayout) rootView, btnEmail, btnFacebook, btnGoogle,
          imgBackground, layoutLogin, layoutSplash, tvMoreInfo, tvTerms);
    }
    // Resolves the id to its resource name for the message: a layout without tvTerms passes the
    // first seven lookups, then fails naming tvTerms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
