/*
 * Lets a user build a two-sided postcard by choosing one of their posts for the front and one for
 * the back, and then saves the choice as book pages 1 and 2. The postcard id comes in through the
 * launching intent; the postcard record and its pages are fetched into a shared PostcardViewModel,
 * whose LiveData drives the two side widgets and the toolbar's Done button. Picking and editing a
 * side go through sub-activities, and onActivityResult routes their results back by request code.
 * Saving writes the pages first; only after that succeeds may it update the postcard thumbnail,
 * and then it finishes with RESULT_OK.
 */
package com.zennolix.doy.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennolix.doy.DoyDatabaseManager;
import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarPrevNext;
import com.zennolix.doy.compose.ComposeActivity;
import com.zennolix.doy.cover.SelectMyPostActivity;

import com.zennolix.doy.model2.Post2;
import com.zennolix.page.PostListItem;

import com.zennolix.book.BookPage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.zennolix.doy.common.AnimatedBaseActivity;

import com.zennolix.doy.postcard.Postcard;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zennolix.doy.databinding.ActivityComposePostcardBinding;

import com.zennolix.doy.repository.BookRepository;

import java.util.ArrayList;
import java.util.List;

import com.zennolix.doy.presentation.PostcardSideListener;
import com.zennolix.doy.viewmodels.PostcardViewModel;

import com.zennolix.doy.common.toolbar.ToolbarPrevNextListener;

import kotlin.Unit;

import com.zennolix.doy.utils.ExtensionsKt;
import com.zennolix.doy.model.AccountManager;

/**
 * Side widgets and toolbar state are read from the view model rather than kept here, so they
 * survive the activity being recreated.
 */
public final class ComposePostcardActivity extends AnimatedBaseActivity {
    /**
     * Single entry point for starting this screen, since the Launcher constructor is private.
     */
    public static final Launcher LAUNCHER = new Launcher();
    /**
     * Assigned first thing in onCreate; every other method reads it, so none may run before
     * onCreate.
     */
    private ActivityComposePostcardBinding binding;
    /**
     * Postcard whose pages are read and written; stays 0 when the launching intent carried no id,
     * and loadPostcard then skips the fetch.
     */
    private long postcardId;
    /**
     * Shared state for both sides: the chosen posts, the per-side "selected" flags, the loaded
     * postcard and the changed flag.
     */
    private PostcardViewModel viewModel;

    public ComposePostcardActivity() {
        super(false);
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * The result comes back to the caller with requestCode; it is RESULT_OK after a save, or
         * after Cancel once an edited post has marked the view model changed.
         */
        public final void startForResult(Activity activity, long postcardId, int requestCode) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent(activity, ComposePostcardActivity.class);
            intent.putExtra("postcard_id", postcardId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set up in a fixed order: the layout, then the id that loadPostcard needs, then the
        // listeners, then the observers, which may fire straight away with values already held by
        // the view model.
        super.onCreate(savedInstanceState);
        ActivityComposePostcardBinding binding = ActivityComposePostcardBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        setContentView(binding.getRoot());
        // Must come before setupViewModel, because loadPostcard reads postcardId.
        readPostcardId();
        setupToolbarAndSides();
        setupViewModel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PostcardViewModel postcardViewModel = null;
        MutableLiveData<Boolean> selected;
        PostcardViewModel postcardViewModel2;
        // 12001/12002 are the front/back post pickers; 12101/12102 are the front/back post
        // editors; other codes only reach the super call.
        switch (requestCode) {
            case 12001:
                // The picked post is applied only when the picker returned a PostListItem under
                // "extra_post_id"; resultCode is not checked.
                if (data != null) {
                    PostListItem postListItem = (PostListItem) data.getSerializableExtra("extra_post_id");
                    if (postListItem != null) {
                        PostcardViewModel postcardViewModel3 = this.viewModel;
                        if (postcardViewModel3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            postcardViewModel3 = null;
                        }
                        postcardViewModel3.frontPost().setValue(postListItem);
                    }
                }
                PostcardViewModel postcardViewModel4 = this.viewModel;
                if (postcardViewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                } else {
                    postcardViewModel = postcardViewModel4;
                }
                // Marks the front as decided, which the frontSelected observer turns into an
                // enabled Done button.
                selected = postcardViewModel.frontSelected();
                selected.setValue(Boolean.TRUE);
                break;
            case 12002:
                if (data != null) {
                    PostListItem postListItem2 = (PostListItem) data.getSerializableExtra("extra_post_id");
                    if (postListItem2 != null) {
                        PostcardViewModel postcardViewModel5 = this.viewModel;
                        if (postcardViewModel5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            postcardViewModel5 = null;
                        }
                        postcardViewModel5.backPost().setValue(postListItem2);
                    }
                }
                PostcardViewModel postcardViewModel6 = this.viewModel;
                if (postcardViewModel6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                } else {
                    postcardViewModel = postcardViewModel6;
                }
                selected = postcardViewModel.backSelected();
                selected.setValue(Boolean.TRUE);
                break;
            // After the front post was edited, its post is re-fetched by id so the side shows the
            // new thumbnail and preview.
            case 12101:
                PostcardViewModel postcardViewModel7 = this.viewModel;
                if (postcardViewModel7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    postcardViewModel7 = null;
                }
                PostListItem postListItem3 = postcardViewModel7.frontPost().getValue();
                if (postListItem3 != null) {
                    fetchMyPost(postListItem3.getPostId());
                }
                postcardViewModel2 = this.viewModel;
                if (postcardViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                } else {
                    postcardViewModel = postcardViewModel2;
                }
                // A changed flag makes Cancel return RESULT_OK, so the caller knows a post was
                // edited even when the pages are not saved.
                postcardViewModel.setChanged(true);
                break;
            case 12102:
                PostcardViewModel postcardViewModel8 = this.viewModel;
                if (postcardViewModel8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    postcardViewModel8 = null;
                }
                PostListItem postListItem4 = postcardViewModel8.backPost().getValue();
                if (postListItem4 != null) {
                    fetchMyPost(postListItem4.getPostId());
                }
                postcardViewModel2 = this.viewModel;
                if (postcardViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                } else {
                    postcardViewModel = postcardViewModel2;
                }
                postcardViewModel.setChanged(true);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A missing extra becomes 0, which fails loadPostcard's postcardId >= 1 check, so nothing is
     * loaded.
     */
    private final void readPostcardId() {
        this.postcardId = getIntent().getLongExtra("postcard_id", 0L);
    }

    private final void setupViewModel() {
        // ViewModelProvider hands back the same instance when the activity is recreated, so an
        // already loaded postcard is reused here.
        PostcardViewModel postcardViewModel = new ViewModelProvider(this).get(PostcardViewModel.class);
        this.viewModel = postcardViewModel;
        if (postcardViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            postcardViewModel = null;
        }
        Unit unit;
        // If the postcard is already in memory, only the sides' enabled state is refreshed;
        // otherwise it is fetched from the repository.
        if (postcardViewModel.postcard() != null) {
            syncSideSelection();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            loadPostcard();
        }
        PostcardViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }
        // Whenever the front post changes, for any reason, the front widget is redrawn; the back
        // observer below does the same for the back.
        model.frontPost().observe(this, value -> setFrontPost(value));
        PostcardViewModel model2 = this.viewModel;
        if (model2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model2 = null;
        }
        model2.backPost().observe(this, value -> setBackPost(value));
        PostcardViewModel model3 = this.viewModel;
        if (model3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model3 = null;
        }
        // "Done" is enabled once either side has been chosen
        model3.frontSelected().observe(this, value -> {
            Boolean bool = value;
            // Done is enabled when this side's flag is true, or else when the other side's flag
            // equals TRUE; for example front=false with back=TRUE enables it, and front=false with
            // back unset disables it.
            boolean nextEnabled = true;
            ActivityComposePostcardBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            ToolbarPrevNext toolbarPrevNext = binding.toolbar;
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            if (!bool.booleanValue()) {
                PostcardViewModel postcardViewModel2 = this.viewModel;
                if (postcardViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    postcardViewModel2 = null;
                }
                if (!Intrinsics.areEqual(postcardViewModel2.backSelected().getValue(), Boolean.TRUE)) {
                    nextEnabled = false;
                }
            }
            toolbarPrevNext.setNextEnabled(nextEnabled);
        });
        PostcardViewModel model4 = this.viewModel;
        if (model4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model4 = null;
        }
        // Mirror of the front observer: both observers must compute the same rule, or whichever
        // fired last would win.
        model4.backSelected().observe(this, value -> {
            Boolean bool = value;
            boolean nextEnabled = true;
            ActivityComposePostcardBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            ToolbarPrevNext toolbarPrevNext = binding.toolbar;
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            if (!bool.booleanValue()) {
                PostcardViewModel postcardViewModel2 = this.viewModel;
                if (postcardViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    postcardViewModel2 = null;
                }
                if (!Intrinsics.areEqual(postcardViewModel2.frontSelected().getValue(), Boolean.TRUE)) {
                    nextEnabled = false;
                }
            }
            toolbarPrevNext.setNextEnabled(nextEnabled);
        });
    }

    /**
     * Pushes the observed front post, possibly null after a removal, into the front widget.
     */
    private final void setFrontPost(PostListItem v) {
        ActivityComposePostcardBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.frontSide.setPostListItem(v);
    }

    private final void setBackPost(PostListItem v) {
        ActivityComposePostcardBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.backSide.setPostListItem(v);
    }

    /**
     * Wires the toolbar and both side widgets to start pickers and editors or clear a side; all
     * results come back through onActivityResult.
     */
    private final void setupToolbarAndSides() {
        ActivityComposePostcardBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ToolbarPrevNext toolbar = binding.toolbar;

        // The help callback does nothing, and the help button is hidden further down.
        toolbar.setListener(new ToolbarPrevNextListener() {
            @Override
            public void onHelp() {
            }

            @Override
            public void onPrev() {
                PostcardViewModel model = viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    model = null;
                }
                // Cancel returns RESULT_OK only when a post was edited during this session; a side
                // that was picked or removed but never saved does not count.
                if (model.isChanged()) {
                    setResult(Activity.RESULT_OK);
                }
                onBackPressed();
            }

            // Done saves the sides; the screen closes only when the save callbacks succeed.
            @Override
            public void onNext() {
                saveChanges();
            }
        });

        toolbar.setShowHelp(false);
        toolbar.setShowLine(true);
        // Starts disabled; the selected-flag observers enable it once a side is picked or removed.
        toolbar.setNextEnabled(false);
        String cancelTitle = getString(R.string.common_btn_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelTitle, "getString(R.string.common_btn_cancel)");
        toolbar.setPrevTitle(cancelTitle);
        String doneTitle = getString(R.string.common_done);
        Intrinsics.checkNotNullExpressionValue(doneTitle, "getString(R.string.common_done)");
        toolbar.setNextTitle(doneTitle);
        ActivityComposePostcardBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        PostcardSideWidget frontSide = binding2.frontSide;
        frontSide.setSideName(getString(R.string.cover_front_face));
        // Front callbacks; the back listener below mirrors them with codes 12002 and 12102 and the
        // back LiveData.
        frontSide.setListener(new PostcardSideListener() {
            @Override
            public void onSelect() {
                SelectMyPostActivity.Companion.startActivityForResult(ComposePostcardActivity.this, 12001);
            }

            // Editing needs a post on the side; with an empty side the tap does nothing.
            @Override
            public void onEdit() {
                PostcardViewModel model = viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    model = null;
                }
                PostListItem postListItem2 = model.frontPost().getValue();
                if (postListItem2 != null) {
                    // Request code 12101 makes onActivityResult re-fetch this post once the editor
                    // closes.
                    ComposeActivity.Companion.startActivityForResult(ComposePostcardActivity.this, postListItem2.getPostId(), true, 12101);
                }
            }

            // Removal counts as a decision: the side is cleared and still marked selected, so Done
            // becomes enabled and the save leaves out page 1.
            @Override
            public void onRemove() {
                PostcardViewModel model = viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    model = null;
                }
                model.frontPost().setValue(null);
                PostcardViewModel model2 = viewModel;
                if (model2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    model2 = null;
                }
                model2.frontSelected().setValue(Boolean.TRUE);
            }
        });

        ActivityComposePostcardBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        PostcardSideWidget backSide = binding3.backSide;
        backSide.setSideName(getString(R.string.cover_back_face));
        backSide.setListener(new PostcardSideListener() {
            @Override
            public void onSelect() {
                SelectMyPostActivity.Companion.startActivityForResult(ComposePostcardActivity.this, 12002);
            }

            @Override
            public void onEdit() {
                PostcardViewModel model = viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    model = null;
                }
                PostListItem postListItem = model.backPost().getValue();
                if (postListItem != null) {
                    ComposeActivity.Companion.startActivityForResult(ComposePostcardActivity.this, postListItem.getPostId(), true, 12102);
                }
            }

            @Override
            public void onRemove() {
                PostcardViewModel model = viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    model = null;
                }
                // Clearing backPost redraws the back widget through its observer; setting
                // backSelected enables Done.
                model.backPost().setValue(null);
                PostcardViewModel model2 = viewModel;
                if (model2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    model2 = null;
                }
                model2.backSelected().setValue(Boolean.TRUE);
            }
        });
    }

    // Sides can only be picked once the postcard itself is known
    private final void syncSideSelection() {
        ActivityComposePostcardBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        PostcardSideWidget frontSide = binding.frontSide;
        PostcardViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }
        frontSide.setSelectionEnabled(model.postcard() != null);
        ActivityComposePostcardBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        PostcardSideWidget backSide = binding2.backSide;
        PostcardViewModel model2 = this.viewModel;
        if (model2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model2 = null;
        }
        backSide.setSelectionEnabled(model2.postcard() != null);
    }

    /**
     * Fetches the postcard only when both the postcard id and the signed-in account id are at
     * least 1; otherwise nothing loads and the sides keep their current state.
     */
    private final void loadPostcard() {
        long accountId = AccountManager.getAccountId(this);
        long postcardId2 = this.postcardId;
        if (postcardId2 >= 1L && accountId >= 1L) {
            // On success the postcard is stored in the view model and, if it is not null, its
            // pages are loaded; on failure an alert is shown and the postcard is cleared.
            BookRepository.Companion.fetchPostcard(this, postcardId2, accountId, true, new Function1() {
                @Override
                public Object invoke(Object obj) {
                    handle((Postcard) obj);
                    return Unit.INSTANCE;
                }

                private final void handle(Postcard postcard) {
                    PostcardViewModel model = viewModel;
                    if (model == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        model = null;
                    }
                    model.setPostcard(postcard);
                    // A null postcard from a successful call is stored, but no pages are requested
                    // for it.
                    if (postcard != null) {
                        onPostcardLoaded();
                    }
                }
            }, new Function1() {

                private final void handle(Throwable e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    showErrorAlert(ExtensionsKt.getLocalizedMessage2(e), getString(R.string.get_goods_info_failed), null);
                    PostcardViewModel model = viewModel;
                    if (model == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        model = null;
                    }
                    // Leaving the postcard null stops saveChanges and updateBookThumbnail from
                    // doing anything.
                    model.setPostcard(null);
                }

                @Override
                public Object invoke(Object obj) {
                    handle((Throwable) obj);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Second stage of loading: once the postcard is known, its pages are read from the local
     * database under the same postcardId.
     */
    private final void onPostcardLoaded() {
        PostcardViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }
        if (model.postcard() != null) {
            // The loading dialog is hidden in onPagesLoaded, on success and on error.
            showLoadingDlg();
            DoyDatabaseManager.getInstance().getBookPages(this.postcardId, (error, pages) -> onPagesLoaded(ComposePostcardActivity.this, error, pages));
        }
    }

    /**
     * Static with the activity passed in; the isFinishing check stops a late callback from
     * updating a screen that is closing.
     */
    private static final void onPagesLoaded(ComposePostcardActivity activity, DoyDatabaseManager.DoyDatabaseError error, List<BookPage> data) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!activity.isFinishing()) {
            activity.hideLoadingDlg();
            // On error the sides keep their previous values, and side selection is not re-synced.
            if (error != null) {
                activity.showErrorAlert(ExtensionsKt.getLocalizedMessage2(error), activity.getString(R.string.error_get_bookpages), null);
                return;
            }
            PostcardViewModel model = activity.viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model = null;
            }
            // Page 1 holds the front side, page 2 the back side
            MutableLiveData frontPost = model.frontPost();
            // Missing data, or no page numbered 1, leaves the front empty; when several pages
            // share a number, the first one in the list wins.
            PostListItem front = null;
            if (data != null) {
                BookPage frontPage = null;
                for (BookPage page : data) {
                    if (page.getPageNo() == 1) {
                        frontPage = page;
                        break;
                    }
                }
                if (frontPage != null) {
                    front = frontPage.getPostListItem();
                }
            }
            frontPost.setValue(front);

            PostcardViewModel model2 = activity.viewModel;
            if (model2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model2 = null;
            }
            MutableLiveData backPost = model2.backPost();
            PostListItem back = null;
            if (data != null) {
                BookPage backPage = null;
                for (BookPage page : data) {
                    if (page.getPageNo() == 2) {
                        backPage = page;
                        break;
                    }
                }
                if (backPage != null) {
                    back = backPage.getPostListItem();
                }
            }
            // With pages numbered 1 and 3, for example, the back is set to null because only page
            // number 2 is looked for.
            backPost.setValue(back);
            // Runs only after both sides are filled, so the widgets become selectable once the
            // postcard's pages are known.
            activity.syncSideSelection();
        }
    }

    /**
     * Reloads a single post after it was edited; skipped when AccountManager.getUid() returns an
     * empty string.
     */
    private final void fetchMyPost(String postId) {
        String sessionKey = AccountManager.getUid();
        boolean notEmpty = sessionKey.length() > 0;
        if (notEmpty) {
            showLoadingDlg();
            DoyDatabaseManager.getInstance().getPostData(sessionKey, postId, (error, post) -> onMyPostLoaded(ComposePostcardActivity.this, error, (Post2) post));
        }
    }

    /**
     * Replaces whichever side or sides hold a post with the same id as the fetched one, so a post
     * shown on both sides refreshes both.
     */
    private static final void onMyPostLoaded(ComposePostcardActivity activity, DoyDatabaseManager.DoyDatabaseError error, Post2 post) {
        MutableLiveData target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!activity.isFinishing()) {
            activity.hideLoadingDlg();
            PostcardViewModel model5 = null;
            if (error != null) {
                activity.showErrorAlert(ExtensionsKt.getLocalizedMessage2(error), activity.getString(R.string.error_get_myposts, ""), null);
                return;
            }
            PostcardViewModel model = activity.viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model = null;
            }
            PostListItem it = model.frontPost().getValue();
            // The comparison is null-safe: an empty front side never matches.
            if (Intrinsics.areEqual(it != null ? it.getPostId() : null, post.getId())) {
                PostcardViewModel model2 = activity.viewModel;
                if (model2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    model2 = null;
                }
                target = model2.frontPost();
                Intrinsics.checkNotNullExpressionValue(post, "post");
                target.setValue(new PostListItem(post.getId(), post.getUid(), post.getThumbnailUrl(), post.getPreviewUrl(), post.getWriteDate()));
                // Only the front side's new thumbnail is pushed to the postcard right away; a
                // back-side edit does not change it.
                activity.updateBookThumbnail(post.getThumbnailUrl());
            }
            PostcardViewModel model3 = activity.viewModel;
            if (model3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model3 = null;
            }
            PostListItem it2 = model3.backPost().getValue();
            if (Intrinsics.areEqual(it2 != null ? it2.getPostId() : null, post.getId())) {
                PostcardViewModel model4 = activity.viewModel;
                if (model4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                } else {
                    model5 = model4;
                }
                target = model5.backPost();
                Intrinsics.checkNotNullExpressionValue(post, "post");
                target.setValue(new PostListItem(post.getId(), post.getUid(), post.getThumbnailUrl(), post.getPreviewUrl(), post.getWriteDate()));
            }
        }
    }

    /**
     * Fire-and-forget: a success is ignored and a failure is only printed, so the screen does not
     * wait on this update.
     */
    private final void updateBookThumbnail(final String thumbnailUrl) {
        PostcardViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }
        Postcard postcard = model.postcard();
        if (postcard != null) {
            long accountId = AccountManager.getAccountId(this);
            // The account must be positive; otherwise no update is sent.
            boolean signedIn = accountId > 0L;
            Long accountIdOrNull = signedIn ? Long.valueOf(accountId) : null;
            if (accountIdOrNull != null) {
                final long accountId2 = accountIdOrNull.longValue();
                BookRepository.Companion.updatePostcard(this, postcard.getId(), accountId2, postcard.getTitle(), postcard.getStatus(), thumbnailUrl, false, IgnoreResultAction.INSTANCE, PrintErrorAction.INSTANCE);
            }
        }
    }

    /**
     * Builds the page list from the sides that hold a post and writes it; nothing happens without
     * a positive account id and a loaded postcard.
     */
    private final void saveChanges() {
        // Holds the account id so the completion callback can pass it on to the postcard update.
        Ref.LongRef accountIdRef = new Ref.LongRef();
        long accountId = AccountManager.getAccountId(this);
        boolean signedIn = accountId > 0L;
        Long accountIdOrNull = signedIn ? Long.valueOf(accountId) : null;
        if (accountIdOrNull != null) {
            accountIdRef.element = accountIdOrNull.longValue();
            PostcardViewModel model = this.viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model = null;
            }
            Postcard postcard = model.postcard();
            if (postcard != null) {
                // For example, a front post and a removed back side give [BookPage(1, front)];
                // with both sides empty the list is empty.
                ArrayList pages = new ArrayList();
                PostcardViewModel model2 = this.viewModel;
                if (model2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    model2 = null;
                }
                PostListItem it = model2.frontPost().getValue();
                if (it != null) {
                    pages.add(new BookPage(1, it));
                }
                PostcardViewModel model3 = this.viewModel;
                if (model3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    model3 = null;
                }
                it = model3.backPost().getValue();
                if (it != null) {
                    pages.add(new BookPage(2, it));
                }
                showLoadingDlg();
                // The callback receives a null error on success and goes on to the postcard update
                // or to finishing.
                DoyDatabaseManager.getInstance().updateBookPages(this.postcardId, pages, (error) -> onPagesUpdated(accountIdRef, postcard, error));
            }
        }
    }

    /**
     * Second stage of Done: the pages are stored, and the postcard thumbnail still needs updating
     * only when the front was touched.
     */
    private final void onPagesUpdated(Ref.LongRef accountId, Postcard postcard, DoyDatabaseManager.DoyDatabaseError error) {
        Intrinsics.checkNotNullParameter(accountId, "$accountId");
        Intrinsics.checkNotNullParameter(postcard, "$postcard");
        if (!isFinishing()) {
            hideLoadingDlg();
            PostcardViewModel model = null;
            // On error the screen stays open with Done still enabled, so the user can try again.
            if (error != null) {
                showErrorAlert(ExtensionsKt.getLocalizedMessage2(error), getString(R.string.update_goods_pages_failed), null);
                return;
            }
            PostcardViewModel model2 = this.viewModel;
            if (model2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model2 = null;
            }
            // Front decided: the postcard thumbnail becomes the front post's thumbnail, or an
            // empty string when the front was removed; otherwise the screen finishes at once.
            if (Intrinsics.areEqual(model2.frontSelected().getValue(), Boolean.TRUE)) {
                PostcardViewModel model3 = this.viewModel;
                if (model3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                } else {
                    model = model3;
                }
                PostListItem it = model.frontPost().getValue();
                String thumbnailUrl;
                if (it == null || (thumbnailUrl = it.getThumbnailUrl()) == null) {
                    thumbnailUrl = "";
                }
                updatePostcardInBook(accountId.element, postcard, thumbnailUrl);
            } else {
                finishWithResult();
            }
        }
    }

    /**
     * Waits for the repository: OnUpdateSuccess finishes the screen, while OnUpdateError shows an
     * alert and leaves it open.
     */
    private final void updatePostcardInBook(final long accountId, final Postcard postcard, final String thumbnailUrl) {
        BookRepository.Companion.updatePostcard(this, postcard.getId(), accountId, postcard.getTitle(), postcard.getStatus(), thumbnailUrl, true, new OnUpdateSuccess(), new OnUpdateError());
    }

    /**
     * The caller receives RESULT_OK through the request code that startForResult passed in.
     */
    private final void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Inner class so it can call finishWithResult on this activity once the postcard update
     * succeeds.
     */
    private final class OnUpdateSuccess extends Lambda implements Function0 {
        OnUpdateSuccess() {
            super(0);
        }

        @Override
        public Object invoke() {
            handle();
            return Unit.INSTANCE;
        }

        public final void handle() {
            finishWithResult();
        }
    }

    /**
     * Inner class so it can raise the alert on this activity; the screen stays open after a failed
     * postcard update.
     */
    private final class OnUpdateError extends Lambda implements Function1 {
        OnUpdateError() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            handle((Throwable) obj);
            return Unit.INSTANCE;
        }

        public final void handle(Throwable err) {
            Intrinsics.checkNotNullParameter(err, "err");
            showErrorAlert(ExtensionsKt.getLocalizedMessage2(err), getString(R.string.update_goods_info_failed), null);
        }
    }

    /**
     * Shared no-op success callback for the background thumbnail update in updateBookThumbnail.
     */
    static final class IgnoreResultAction extends Lambda implements Function0 {
        public static final IgnoreResultAction INSTANCE = new IgnoreResultAction();

        IgnoreResultAction() {
            super(0);
        }

        public final void handle() {
        }

        @Override
        public Object invoke() {
            handle();
            return Unit.INSTANCE;
        }

    }

    /**
     * Shared failure callback for the background thumbnail update; it only prints the stack trace
     * and does not alert the user.
     */
    static final class PrintErrorAction extends Lambda implements Function1 {

        public static final PrintErrorAction INSTANCE = new PrintErrorAction();

        PrintErrorAction() {
            super(1);
        }

        public final void handle(Throwable err) {
            Intrinsics.checkNotNullParameter(err, "err");
            err.printStackTrace();
        }

        @Override
        public Object invoke(Object obj) {
            handle((Throwable) obj);
            return Unit.INSTANCE;
        }


    }
}
