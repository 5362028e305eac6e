/*
 * Gives typed access to the views of the fragment_home3 layout so callers read fields instead of
 * searching the view tree themselves. Both inflate methods inflate that layout and end in bind,
 * and callers that already hold an inflated root can call bind directly. bind looks up 39 child
 * views by id in a fixed order and builds an instance only when every one is found, so all public
 * fields are non-null on any instance. The first id with no matching view stops the lookups and is
 * reported by its resource name in a NullPointerException.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zennolix.doy.R;
import com.zennolix.doy.home.view.BookCoverView;
import com.zennolix.doy.home.view.EstimateView;
import com.zennolix.doy.home.view.GroupGuideView;
import com.zennolix.doy.home.view.IndiePubGuideView;
import com.zennolix.doy.home.view.LeadTimeView;
import com.zennolix.doy.home.view.UserGuideView;
import com.zennolix.doy.home.view.UserInfoView;
import com.zennolix.doy.library.view.NewBookGuideView;

/**
 * Instances cannot change after construction: every field is final and set once in the private
 * constructor, so a binding always refers to the views found when bind ran.
 */
public final class FragmentHome3Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view bind received, cast to
   * ConstraintLayout, so the layout's top element must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBannerMore;

  @NonNull
  public final AppCompatButton btnDayBookMore;

  @NonNull
  public final AppCompatButton btnTryNewBgimages;

  @NonNull
  public final AppCompatButton btnTryNewImages;

  @NonNull
  public final AppCompatImageView ivEvent;

  @NonNull
  public final AppCompatImageView ivHero;

  @NonNull
  public final ConstraintLayout layoutDayBook;

  @NonNull
  public final ConstraintLayout layoutEvent;

  /**
   * The RecyclerView fields carry only the views; nothing here sets adapters or layout managers,
   * so that has to be done before they show any content.
   */
  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final RecyclerView rvNewBgimages;

  @NonNull
  public final RecyclerView rvNewImages;

  @NonNull
  public final RecyclerView rvNewTemplates;

  @NonNull
  public final RecyclerView rvSelfPublishing;

  @NonNull
  public final RecyclerView rvToday;

  @NonNull
  public final NestedScrollView svContents;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final AppCompatTextView tvBestReview;

  @NonNull
  public final AppCompatTextView tvDayBook;

  @NonNull
  public final AppCompatTextView tvDayBookIntro;

  @NonNull
  public final AppCompatTextView tvDayBookTitle;

  @NonNull
  public final AppCompatTextView tvExhibition;

  @NonNull
  public final AppCompatTextView tvLeadTime;

  @NonNull
  public final AppCompatTextView tvLeadTimeCaution;

  @NonNull
  public final AppCompatTextView tvNewBgimages;

  @NonNull
  public final AppCompatTextView tvNewImages;

  @NonNull
  public final AppCompatTextView tvNewTemplates;

  @NonNull
  public final AppCompatTextView tvSelfPublishing;

  @NonNull
  public final AppCompatTextView tvSource;

  @NonNull
  public final AppCompatTextView tvToday;

  @NonNull
  public final AppCompatTextView tvWelcome;

  /**
   * The v-prefixed fields use the app's own view classes from the home and library view packages,
   * and each lookup in bind is cast to exactly these types.
   */
  @NonNull
  public final NewBookGuideView vBookGuide;

  @NonNull
  public final BookCoverView vDayBookCover;

  @NonNull
  public final EstimateView vEstimate;

  @NonNull
  public final GroupGuideView vGroupGuide;

  @NonNull
  public final IndiePubGuideView vIndiePublishing;

  @NonNull
  public final LeadTimeView vLeadTime;

  @NonNull
  public final UserGuideView vUserGuide;

  @NonNull
  public final UserInfoView vUserInfo;

  /**
   * Like the RecyclerViews, this ViewPager is only found here; no adapter is set on it in this
   * class.
   */
  @NonNull
  public final ViewPager vpBestReview;

  private FragmentHome3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBannerMore, @NonNull AppCompatButton btnDayBookMore,
      @NonNull AppCompatButton btnTryNewBgimages, @NonNull AppCompatButton btnTryNewImages,
      @NonNull AppCompatImageView ivEvent, @NonNull AppCompatImageView ivHero,
      @NonNull ConstraintLayout layoutDayBook, @NonNull ConstraintLayout layoutEvent,
      @NonNull RecyclerView rvBanner, @NonNull RecyclerView rvNewBgimages,
      @NonNull RecyclerView rvNewImages, @NonNull RecyclerView rvNewTemplates,
      @NonNull RecyclerView rvSelfPublishing, @NonNull RecyclerView rvToday,
      @NonNull NestedScrollView svContents, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull AppCompatTextView tvBestReview, @NonNull AppCompatTextView tvDayBook,
      @NonNull AppCompatTextView tvDayBookIntro, @NonNull AppCompatTextView tvDayBookTitle,
      @NonNull AppCompatTextView tvExhibition, @NonNull AppCompatTextView tvLeadTime,
      @NonNull AppCompatTextView tvLeadTimeCaution, @NonNull AppCompatTextView tvNewBgimages,
      @NonNull AppCompatTextView tvNewImages, @NonNull AppCompatTextView tvNewTemplates,
      @NonNull AppCompatTextView tvSelfPublishing, @NonNull AppCompatTextView tvSource,
      @NonNull AppCompatTextView tvToday, @NonNull AppCompatTextView tvWelcome,
      @NonNull NewBookGuideView vBookGuide, @NonNull BookCoverView vDayBookCover,
      @NonNull EstimateView vEstimate, @NonNull GroupGuideView vGroupGuide,
      @NonNull IndiePubGuideView vIndiePublishing, @NonNull LeadTimeView vLeadTime,
      @NonNull UserGuideView vUserGuide, @NonNull UserInfoView vUserInfo,
      @NonNull ViewPager vpBestReview) {
    this.rootView = rootView;
    this.btnBannerMore = btnBannerMore;
    this.btnDayBookMore = btnDayBookMore;
    this.btnTryNewBgimages = btnTryNewBgimages;
    this.btnTryNewImages = btnTryNewImages;
    this.ivEvent = ivEvent;
    this.ivHero = ivHero;
    this.layoutDayBook = layoutDayBook;
    this.layoutEvent = layoutEvent;
    this.rvBanner = rvBanner;
    this.rvNewBgimages = rvNewBgimages;
    this.rvNewImages = rvNewImages;
    this.rvNewTemplates = rvNewTemplates;
    this.rvSelfPublishing = rvSelfPublishing;
    this.rvToday = rvToday;
    this.svContents = svContents;
    this.swipeToRefresh = swipeToRefresh;
    this.tvBestReview = tvBestReview;
    this.tvDayBook = tvDayBook;
    this.tvDayBookIntro = tvDayBookIntro;
    this.tvDayBookTitle = tvDayBookTitle;
    this.tvExhibition = tvExhibition;
    this.tvLeadTime = tvLeadTime;
    this.tvLeadTimeCaution = tvLeadTimeCaution;
    this.tvNewBgimages = tvNewBgimages;
    this.tvNewImages = tvNewImages;
    this.tvNewTemplates = tvNewTemplates;
    this.tvSelfPublishing = tvSelfPublishing;
    this.tvSource = tvSource;
    this.tvToday = tvToday;
    this.tvWelcome = tvWelcome;
    this.vBookGuide = vBookGuide;
    this.vDayBookCover = vDayBookCover;
    this.vEstimate = vEstimate;
    this.vGroupGuide = vGroupGuide;
    this.vIndiePublishing = vIndiePublishing;
    this.vLeadTime = vLeadTime;
    this.vUserGuide = vUserGuide;
    this.vUserInfo = vUserInfo;
    this.vpBestReview = vpBestReview;
  }

  /**
   * Returns the same ConstraintLayout bind received; declaring it narrower than the View that
   * ViewBinding declares is a covariant override, so callers get ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attachment: the root gets no layout params from a
   * parent, and the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater create layout params for the root from that parent even
   * though the root is attached separately. When attachToParent is true, parent must not be null,
   * because addView is then called on it.
   */
  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that LayoutInflater returns the layout's own root; with true it
    // would return parent instead, and bind would search the parent and cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_home3, parent, false);
    if (attachToParent) {
      // Adding the view here gives the same attachment the inflater would have made, while root
      // stays the view that bind receives.
      parent.addView(root);
    }
    // A layout that lacks any required id fails here, at inflation, rather than later when a field
    // is read.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all required ids, for example a root inflated elsewhere.
   * Lookups run in field-name order and stop at the first miss: if both rv_today and tv_today are
   * absent, the exception names rv_today, because its check comes first.
   */
  @NonNull
  public static FragmentHome3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed check jump past the return to the shared throw below; id
    // is declared outside it so the failing id is still readable after the break.
    missingId: {
      id = R.id.btn_banner_more;
      // findChildViewById is generic and its result is cast to the declared type at this
      // assignment, so a view that has this id but a different class fails with ClassCastException
      // here, not with the missing-view exception.
      AppCompatButton btnBannerMore = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerMore == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup, so at any break id holds exactly the id that
      // was just not found.
      id = R.id.btn_day_book_more;
      AppCompatButton btnDayBookMore = ViewBindings.findChildViewById(rootView, id);
      if (btnDayBookMore == null) {
        break missingId;
      }

      id = R.id.btn_try_new_bgimages;
      AppCompatButton btnTryNewBgimages = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNewBgimages == null) {
        break missingId;
      }

      id = R.id.btn_try_new_images;
      AppCompatButton btnTryNewImages = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNewImages == null) {
        break missingId;
      }

      id = R.id.iv_event;
      AppCompatImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.iv_hero;
      AppCompatImageView ivHero = ViewBindings.findChildViewById(rootView, id);
      if (ivHero == null) {
        break missingId;
      }

      id = R.id.layout_day_book;
      ConstraintLayout layoutDayBook = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayBook == null) {
        break missingId;
      }

      id = R.id.layout_event;
      ConstraintLayout layoutEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvent == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.rv_new_bgimages;
      RecyclerView rvNewBgimages = ViewBindings.findChildViewById(rootView, id);
      if (rvNewBgimages == null) {
        break missingId;
      }

      id = R.id.rv_new_images;
      RecyclerView rvNewImages = ViewBindings.findChildViewById(rootView, id);
      if (rvNewImages == null) {
        break missingId;
      }

      id = R.id.rv_new_templates;
      RecyclerView rvNewTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvNewTemplates == null) {
        break missingId;
      }

      id = R.id.rv_self_publishing;
      RecyclerView rvSelfPublishing = ViewBindings.findChildViewById(rootView, id);
      if (rvSelfPublishing == null) {
        break missingId;
      }

      // R.id.rv_today is also looked up by FragmentHomeTodayBinding; each binding searches only
      // under the root it is given, so which view is found depends on that root alone.
      id = R.id.rv_today;
      RecyclerView rvToday = ViewBindings.findChildViewById(rootView, id);
      if (rvToday == null) {
        break missingId;
      }

      id = R.id.sv_contents;
      NestedScrollView svContents = ViewBindings.findChildViewById(rootView, id);
      if (svContents == null) {
        break missingId;
      }

      // Views are found even when nested inside other containers such as the scroll view, since
      // the search covers the whole subtree under the root, not only its direct children.
      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tv_best_review;
      AppCompatTextView tvBestReview = ViewBindings.findChildViewById(rootView, id);
      if (tvBestReview == null) {
        break missingId;
      }

      id = R.id.tv_day_book;
      AppCompatTextView tvDayBook = ViewBindings.findChildViewById(rootView, id);
      if (tvDayBook == null) {
        break missingId;
      }

      id = R.id.tv_day_book_intro;
      AppCompatTextView tvDayBookIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvDayBookIntro == null) {
        break missingId;
      }

      id = R.id.tv_day_book_title;
      AppCompatTextView tvDayBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_exhibition;
      AppCompatTextView tvExhibition = ViewBindings.findChildViewById(rootView, id);
      if (tvExhibition == null) {
        break missingId;
      }

      id = R.id.tv_lead_time;
      AppCompatTextView tvLeadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeadTime == null) {
        break missingId;
      }

      id = R.id.tv_lead_time_caution;
      AppCompatTextView tvLeadTimeCaution = ViewBindings.findChildViewById(rootView, id);
      if (tvLeadTimeCaution == null) {
        break missingId;
      }

      id = R.id.tv_new_bgimages;
      AppCompatTextView tvNewBgimages = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBgimages == null) {
        break missingId;
      }

      id = R.id.tv_new_images;
      AppCompatTextView tvNewImages = ViewBindings.findChildViewById(rootView, id);
      if (tvNewImages == null) {
        break missingId;
      }

      id = R.id.tv_new_templates;
      AppCompatTextView tvNewTemplates = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTemplates == null) {
        break missingId;
      }

      id = R.id.tv_self_publishing;
      AppCompatTextView tvSelfPublishing = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfPublishing == null) {
        break missingId;
      }

      id = R.id.tv_source;
      AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_today;
      AppCompatTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      AppCompatTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.v_book_guide;
      NewBookGuideView vBookGuide = ViewBindings.findChildViewById(rootView, id);
      if (vBookGuide == null) {
        break missingId;
      }

      id = R.id.v_day_book_cover;
      BookCoverView vDayBookCover = ViewBindings.findChildViewById(rootView, id);
      if (vDayBookCover == null) {
        break missingId;
      }

      id = R.id.v_estimate;
      EstimateView vEstimate = ViewBindings.findChildViewById(rootView, id);
      if (vEstimate == null) {
        break missingId;
      }

      id = R.id.v_group_guide;
      GroupGuideView vGroupGuide = ViewBindings.findChildViewById(rootView, id);
      if (vGroupGuide == null) {
        break missingId;
      }

      id = R.id.v_indie_publishing;
      IndiePubGuideView vIndiePublishing = ViewBindings.findChildViewById(rootView, id);
      if (vIndiePublishing == null) {
        break missingId;
      }

      id = R.id.v_lead_time;
      LeadTimeView vLeadTime = ViewBindings.findChildViewById(rootView, id);
      if (vLeadTime == null) {
        break missingId;
      }

      id = R.id.v_user_guide;
      UserGuideView vUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (vUserGuide == null) {
        break missingId;
      }

      id = R.id.v_user_info;
      UserInfoView vUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (vUserInfo == null) {
        break missingId;
      }

      // Last lookup: passing this check means all 39 ids were found.
      id = R.id.vp_best_review;
      ViewPager vpBestReview = ViewBindings.findChildViewById(rootView, id);
      if (vpBestReview == null) {
        break missingId;
      }

      // The cast runs only after every lookup passed, so a root of another class fails with
      // ClassCastException instead of the missing-view message.
      return new FragmentHome3Binding((ConstraintLayout) rootView, btnBannerMore, btnDayBookMore,
          btnTryNewBgimages, btnTryNewImages, ivEvent, ivHero, layoutDayBook, layoutEvent, rvBanner,
          rvNewBgimages, rvNewImages, rvNewTemplates, rvSelfPublishing, rvToday, svContents,
          swipeToRefresh, tvBestReview, tvDayBook, tvDayBookIntro, tvDayBookTitle, tvExhibition,
          tvLeadTime, tvLeadTimeCaution, tvNewBgimages, tvNewImages, tvNewTemplates,
          tvSelfPublishing, tvSource, tvToday, tvWelcome, vBookGuide, vDayBookCover, vEstimate,
          vGroupGuide, vIndiePublishing, vLeadTime, vUserGuide, vUserInfo, vpBestReview);
    }
    // This is reached only through a break. The id is turned into its full resource name for the
    // message, for example "com.zennolix.doy:id/rv_today".
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the failing one never ran, so the message names only one id even when several
    // views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
