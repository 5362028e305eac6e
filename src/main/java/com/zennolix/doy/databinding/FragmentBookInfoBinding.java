/*
 * Inflates the fragment_book_info layout and gathers typed references to its views, so callers
 * need no repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each required child by id in a fixed order, and either constructs the binding or throws
 * on the first id it cannot find. The root is a ConstraintLayout that is exposed twice, through
 * getRoot and as bookInfoArea. All fields are final and are set once by the private constructor.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

@SuppressWarnings("UnusedReturnValue")
public final class FragmentBookInfoBinding implements ViewBinding {
  /**
   * Same object as bookInfoArea; kept private and returned by getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bookInfoArea;

  @NonNull
  public final ConstraintLayout bookInfoBox;

  @NonNull
  public final Button btnEditCover;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvAuthorLabel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPageLabel;

  @NonNull
  public final TextView tvParticipant;

  @NonNull
  public final TextView tvParticipantLabel;

  /**
   * The only text field typed as AppCompatTextView; the view found under tv_share_posts must be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvSharePosts;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitleLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLabel;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private FragmentBookInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookInfoArea, @NonNull ConstraintLayout bookInfoBox,
      @NonNull Button btnEditCover, @NonNull ImageView coverImage, @NonNull TextView tvAuthor,
      @NonNull TextView tvAuthorLabel, @NonNull TextView tvDate, @NonNull TextView tvDateLabel,
      @NonNull TextView tvPage, @NonNull TextView tvPageLabel, @NonNull TextView tvParticipant,
      @NonNull TextView tvParticipantLabel, @NonNull AppCompatTextView tvSharePosts,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusLabel, @NonNull TextView tvSubtitle,
      @NonNull TextView tvSubtitleLabel, @NonNull TextView tvTitle, @NonNull TextView tvTitleLabel) {
    this.rootView = rootView;
    this.bookInfoArea = bookInfoArea;
    this.bookInfoBox = bookInfoBox;
    this.btnEditCover = btnEditCover;
    this.coverImage = coverImage;
    this.tvAuthor = tvAuthor;
    this.tvAuthorLabel = tvAuthorLabel;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvPage = tvPage;
    this.tvPageLabel = tvPageLabel;
    this.tvParticipant = tvParticipant;
    this.tvParticipantLabel = tvParticipantLabel;
    this.tvSharePosts = tvSharePosts;
    this.tvStatus = tvStatus;
    this.tvStatusLabel = tvStatusLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitleLabel = tvSubtitleLabel;
    this.tvTitle = tvTitle;
    this.tvTitleLabel = tvTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static FragmentBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are dropped and the root is left
    // unattached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static FragmentBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent,
    // while attaching is left to the explicit addView below; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so bind sees the same tree whether or not it was added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBookInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw, with id still holding the id just tried; lookups after the first missing one
    // are never attempted.
    missingId: {
      // Taken from the root rather than looked up, since findChildViewById searches only beneath
      // the view it is given; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout bookInfoArea = (ConstraintLayout) rootView;

      id = R.id.book_info_box;
      // findChildViewById is generic, so its result is cast to the declared type; a view found
      // under this id but of another class throws ClassCastException instead of reaching the null
      // check.
      ConstraintLayout bookInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoBox == null) {
        break missingId;
      }

      id = R.id.btn_edit_cover;
      Button btnEditCover = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCover == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_author_label;
      TextView tvAuthorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorLabel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_label;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_page_label;
      TextView tvPageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPageLabel == null) {
        break missingId;
      }

      id = R.id.tv_participant;
      TextView tvParticipant = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipant == null) {
        break missingId;
      }

      id = R.id.tv_participant_label;
      TextView tvParticipantLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantLabel == null) {
        break missingId;
      }

      id = R.id.tv_share_posts;
      AppCompatTextView tvSharePosts = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePosts == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_label;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_label;
      TextView tvSubtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_label;
      TextView tvTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; rootView is cast again for the private
      // root field, so that field and bookInfoArea are one object.
      return new FragmentBookInfoBinding((ConstraintLayout) rootView, bookInfoArea,
          bookInfoBox, btnEditCover, coverImage, tvAuthor, tvAuthorLabel, tvDate, tvDateLabel,
          tvPage, tvPageLabel, tvParticipant, tvParticipantLabel, tvSharePosts, tvStatus,
          tvStatusLabel, tvSubtitle, tvSubtitleLabel, tvTitle, tvTitleLabel);
    }
    // Turns the numeric id into its "package:id/name" form; e.g. if tv_date is absent, id was last
    // set to R.id.tv_date and the message ends in "id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding with a null field is ever returned, which keeps the @NonNull
    // promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
