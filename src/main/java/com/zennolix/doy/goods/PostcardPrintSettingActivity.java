/*
 * Edits a postcard's print settings: colour or mono content, round or square corners, and paper
 * type. `onCreate` reads the postcard id from the intent, wires the toolbar and controls, then
 * sets up the view model. The view model either reuses a kept `PrintInfo` or fetches one through
 * `ApiHelper`, copying its fields into the `contentColor`, `round` and `paper` LiveData. Observers
 * push those values into the structure view and the paper label. The toggles and the paper picker
 * write back into the same LiveData. Done copies them into the `PrintInfo`, sends it with
 * `updatePrintInfo`, and on success returns `RESULT_OK` and finishes.
 */
package com.zennolix.doy.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarPrevNext;
import com.google.android.material.button.MaterialButtonToggleGroup;

import com.zennolix.doy.model2.PaperType;
import com.zennolix.doy.paper.PaperItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.zennolix.doy.common.AnimatedBaseActivity;

import com.zennolix.doy.model2.PrintInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zennolix.doy.databinding.PostcardPrintSettingBinding;

import com.zennolix.doy.utils.ApiHelper;

import java.util.ArrayList;

import com.zennolix.doy.viewmodels.PostcardPrintSettingViewModel;

import com.zennolix.doy.common.toolbar.ToolbarPrevNextListener;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.utils.ExtensionsKt;

import com.zennolix.doy.dialogs.PaperPickerDialog;
import com.zennolix.doy.dialogs.PaperSelectListener;

public final class PostcardPrintSettingActivity extends AnimatedBaseActivity {
    /**
     * Holds `start`, the entry point other activities use to open this screen for a result.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Shared key: `Companion.start` writes it and `readIntentExtras` reads it, so both must use
     * this same constant.
     */
    private static final String EXTRA_POSTCARD_ID = "postcard_id";
    private PostcardPrintSettingBinding binding;
    private PostcardPrintSettingViewModel viewModel;
    /**
     * Stays 0 when the intent carries no id; `loadPrintInfo` then fetches nothing because it needs
     * an id of at least 1.
     */
    private long postcardId;

    public PostcardPrintSettingActivity() {
        super(false);
    }

    /**
     * Target of the `contentColor` observer. A null value emitted by the LiveData fails the
     * not-null check here instead of reaching the structure view.
     */
    private static final void applyColor(PostcardPrintSettingActivity postcardPrintSettingActivity, Boolean bool) {
        Intrinsics.checkNotNullParameter(postcardPrintSettingActivity, "this$0");
        PostcardStructureView postcardStructureView = postcardPrintSettingActivity.binding.structureView;
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        postcardStructureView.setColor(bool.booleanValue());
    }

    /**
     * Target of the `round` observer. It forwards the unboxed flag so the structure view redraws
     * the corners; null is rejected the same way as in `applyColor`.
     */
    private static final void applyRounding(PostcardPrintSettingActivity postcardPrintSettingActivity, Boolean bool) {
        Intrinsics.checkNotNullParameter(postcardPrintSettingActivity, "this$0");
        PostcardStructureView postcardStructureView = postcardPrintSettingActivity.binding.structureView;
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        postcardStructureView.setRounding(bool.booleanValue());
    }

    /**
     * Target of the `paper` observer. The label shows the type's display name resolved with this
     * activity as context.
     */
    private static final void showPaperName(PostcardPrintSettingActivity postcardPrintSettingActivity, PaperType endPaper) {
        Intrinsics.checkNotNullParameter(postcardPrintSettingActivity, "this$0");
        postcardPrintSettingActivity.binding.tvPaperName.setText(endPaper.getDisplayName(postcardPrintSettingActivity));
    }

    /**
     * These three static hooks are what the lambdas registered in `setupViewModel` call, one per
     * LiveData.
     */
    public static void onPaperChanged(PostcardPrintSettingActivity activity, PaperType endPaper) {
        showPaperName(activity, endPaper);
    }

    public static void onRoundChanged(PostcardPrintSettingActivity activity, Boolean bool) {
        applyRounding(activity, bool);
    }

    public static void onContentColorChanged(PostcardPrintSettingActivity activity, Boolean bool) {
        applyColor(activity, bool);
    }

    // Accessors used by the callback classes below.
    public static final void refreshViews(PostcardPrintSettingActivity postcardPrintSettingActivity) {
        postcardPrintSettingActivity.updateViews();
    }

    public static final PostcardPrintSettingViewModel getViewModel(PostcardPrintSettingActivity postcardPrintSettingActivity) {
        return postcardPrintSettingActivity.viewModel;
    }

    public static final void saveSettingsOf(PostcardPrintSettingActivity postcardPrintSettingActivity) {
        postcardPrintSettingActivity.saveSettings();
    }

    /**
     * Pushes the current view model state into the toggle groups and the toolbar. It is called
     * after a load or when a kept `PrintInfo` is reused.
     */
    private final void updateViews() {
        PostcardPrintSettingViewModel postcardPrintSettingViewModel;
        // Re-enables all four buttons before checking one, so the check lands on an enabled
        // control whatever state the layout started in.
        this.binding.btnColor.setEnabled(true);
        this.binding.btnMono.setEnabled(true);
        this.binding.btnSquare.setEnabled(true);
        this.binding.btnRound.setEnabled(true);
        MaterialButtonToggleGroup colorToggle = this.binding.toggleColor;
        PostcardPrintSettingViewModel postcardPrintSettingViewModel2 = this.viewModel;
        PostcardPrintSettingViewModel postcardPrintSettingViewModel3 = null;
        if (postcardPrintSettingViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            postcardPrintSettingViewModel = null;
        } else {
            postcardPrintSettingViewModel = postcardPrintSettingViewModel2;
        }
        // Only an exact `Boolean` true selects colour; false or a null value both select mono. For
        // example, contentColor null leads to `areEqual(null, true)`, which is false, so `btnMono`
        // gets checked.
        if (Intrinsics.areEqual(postcardPrintSettingViewModel.getContentColor().getValue(), true)) {
            // Checking a button here also fires the listeners added in `setupToolbar`, which write
            // the same value back into the view model.
            colorToggle.check(this.binding.btnColor.getId());
        } else {
            colorToggle.check(this.binding.btnMono.getId());
        }
        MaterialButtonToggleGroup roundToggle = this.binding.toggleRound;
        PostcardPrintSettingViewModel postcardPrintSettingViewModel4 = this.viewModel;
        if (postcardPrintSettingViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            postcardPrintSettingViewModel4 = null;
        }
        // Same rule as the colour toggle: null or false checks `btnSquare`, and only true checks
        // `btnRound`.
        if (Intrinsics.areEqual(postcardPrintSettingViewModel4.getRound().getValue(), true)) {
            roundToggle.check(this.binding.btnRound.getId());
        } else {
            roundToggle.check(this.binding.btnSquare.getId());
        }
        PostcardPrintSettingViewModel postcardPrintSettingViewModel5 = this.viewModel;
        if (postcardPrintSettingViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            postcardPrintSettingViewModel3 = postcardPrintSettingViewModel5;
        }
        // Done is enabled only once a `PrintInfo` exists, because `saveSettings` has nothing to
        // send without it.
        this.binding.toolbar.setNextEnabled(postcardPrintSettingViewModel3.getPrintInfo() != null);
    }

    private final void readIntentExtras() {
        this.postcardId = getIntent().getLongExtra(EXTRA_POSTCARD_ID, 0);
    }

    /**
     * Fetches the print info for this postcard and account and seeds the view model from it.
     */
    private final void loadPrintInfo() {
        long userId = AccountManager.getAccountId(this);
        // Both ids must be at least 1, otherwise no request is made. With postcardId 0 from a
        // missing extra, Done stays disabled, as set in `setupToolbar`.
        if (userId >= 1 && this.postcardId >= 1) {
            // Success callback. A null result is ignored, which leaves the view model empty and
            // Done disabled.
            final class PrintInfoLoaded extends Lambda implements Function1 {
                PrintInfoLoaded() {
                    super(1);
                }

                @Override
                public Object invoke(Object result) {
                    onLoaded((PrintInfo) result);
                    return Unit.INSTANCE;
                }

                public final void onLoaded(PrintInfo printInfo) {
                    if (printInfo != null) {
                        PostcardPrintSettingActivity activity = PostcardPrintSettingActivity.this;
                        PostcardPrintSettingViewModel viewModel1 = PostcardPrintSettingActivity.getViewModel(activity);
                        PostcardPrintSettingViewModel viewModel3 = null;
                        if (viewModel1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            viewModel1 = null;
                        }
                        // The `PrintInfo` is stored first so that `refreshViews` below sees it and
                        // enables Done.
                        viewModel1.setPrintInfo(printInfo);
                        PostcardPrintSettingViewModel viewModel4 = PostcardPrintSettingActivity.getViewModel(activity);
                        if (viewModel4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            viewModel4 = null;
                        }
                        // Setting these LiveData values triggers the observers from
                        // `setupViewModel` while the activity is started, updating the structure
                        // view and the paper label.
                        viewModel4.getContentColor().setValue(printInfo.getContentColor());
                        PostcardPrintSettingViewModel viewModel5 = PostcardPrintSettingActivity.getViewModel(activity);
                        if (viewModel5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            viewModel5 = null;
                        }
                        viewModel5.getRound().setValue(printInfo.getRound());
                        PostcardPrintSettingViewModel viewModel6 = PostcardPrintSettingActivity.getViewModel(activity);
                        if (viewModel6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        } else {
                            viewModel3 = viewModel6;
                        }
                        PaperType contentPaper = printInfo.getContentPaper();
                        // Snow is the default paper when none is stored yet
                        viewModel3.getPaper().setValue(contentPaper == null ? PaperType.SNOW : contentPaper);
                        // Runs after all three values are set, so the toggles reflect the loaded
                        // settings rather than the layout's defaults.
                        PostcardPrintSettingActivity.refreshViews(activity);
                    }
                }
            }
            // Failure callback. It shows an alert titled with the load-failed string; the view
            // model keeps no `PrintInfo`, so Done stays disabled.
            final class PrintInfoLoadFailed extends Lambda implements Function1 {
                PrintInfoLoadFailed() {
                    super(1);
                }

                @Override
                public Object invoke(Object error) {
                    onError((Throwable) error);
                    return Unit.INSTANCE;
                }

                public final void onError(Throwable e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    PostcardPrintSettingActivity.this.showErrorAlert(ExtensionsKt.getLocalizedMessage2(e),
                            PostcardPrintSettingActivity.this.getString(R.string.get_print_info_failed), null);
                }
            }
            PrintInfoLoaded onLoaded = new PrintInfoLoaded();
            PrintInfoLoadFailed onLoadFailed = new PrintInfoLoadFailed();
            // Only one of the two callbacks is expected to run, depending on the request's
            // outcome.
            ApiHelper.Companion.getPrintInfo(this, this.postcardId, userId, true, onLoaded, onLoadFailed);
        }
    }

    /**
     * Opens the paper picker, but only after a `PrintInfo` has been loaded; before that, tapping
     * the paper row does nothing.
     */
    private final void showPaperDialog() {
        PostcardPrintSettingViewModel postcardPrintSettingViewModel = this.viewModel;
        PostcardPrintSettingViewModel postcardPrintSettingViewModel2 = null;
        if (postcardPrintSettingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            postcardPrintSettingViewModel = null;
        }
        if (postcardPrintSettingViewModel.getPrintInfo() != null) {
            // The picker gets two groups of three papers, each with a description string and a
            // sample drawable. The current paper value is passed so the dialog can mark it.
            ArrayList firstGroup = CollectionsKt.arrayListOf(new PaperItem(PaperType.MOJOWHITE, getString(R.string.paper_desc_mojo_white), R.drawable.paper_mojo_white), new PaperItem(PaperType.ART, getString(R.string.paper_desc_art), R.drawable.paper_art), new PaperItem(PaperType.SNOW, getString(R.string.paper_desc_snow), R.drawable.paper_snow));
            ArrayList secondGroup = CollectionsKt.arrayListOf(new PaperItem(PaperType.MONTBLANCEX, getString(R.string.paper_desc_montblanc_ex), R.drawable.paper_m_rough_ew), new PaperItem(PaperType.RENDEZVOUSNW, getString(R.string.paper_desc_rendezvous_nw), R.drawable.paper_rendezvous_natural), new PaperItem(PaperType.ARTENW, getString(R.string.paper_desc_arte_nw), R.drawable.paper_arte_natural));
            PostcardPrintSettingViewModel postcardPrintSettingViewModel3 = this.viewModel;
            if (postcardPrintSettingViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            } else {
                postcardPrintSettingViewModel2 = postcardPrintSettingViewModel3;
            }
            PaperSelectListener paperSelectListener = new PaperSelectListener() {
                @Override
                public void onPaperSelected(PaperType paperType) {
                    Intrinsics.checkNotNullParameter(paperType, "paperType");
                    PostcardPrintSettingViewModel selectedViewModel = PostcardPrintSettingActivity.getViewModel(PostcardPrintSettingActivity.this);
                    if (selectedViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        selectedViewModel = null;
                    }
                    // Only the LiveData changes here. The `paper` observer updates the label, and
                    // the choice reaches the server only when Done runs `saveSettings`.
                    selectedViewModel.getPaper().setValue(paperType);
                }
            };
            new PaperPickerDialog(this, postcardPrintSettingViewModel2.getPaper().getValue(), firstGroup, secondGroup, paperSelectListener).show();
        }
    }

    /**
     * Copies the edited values into the loaded `PrintInfo` and sends it. Nothing happens when the
     * account id is not positive or no `PrintInfo` is loaded.
     */
    private final void saveSettings() {
        Long userId;
        Long accountId = AccountManager.getAccountId(this);
        long accountIdValue = accountId.longValue();
        // Turns a non-positive account id into null, so the single null check below covers both
        // "no account" and "invalid id".
        if (!(accountIdValue > 0)) {
            accountId = null;
        }
        if (accountId != null) {
            userId = accountId;
            PostcardPrintSettingViewModel postcardPrintSettingViewModel = this.viewModel;
            PostcardPrintSettingViewModel postcardPrintSettingViewModel2 = null;
            if (postcardPrintSettingViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                postcardPrintSettingViewModel = null;
            }
            PrintInfo printInfo = postcardPrintSettingViewModel.getPrintInfo();
            if (printInfo != null) {
                PostcardPrintSettingViewModel postcardPrintSettingViewModel3 = this.viewModel;
                if (postcardPrintSettingViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    postcardPrintSettingViewModel3 = null;
                }
                Boolean it = postcardPrintSettingViewModel3.getContentColor().getValue();
                // An unset colour value defaults to true (colour). For example, getValue()
                // returning null stores true, while false stores false.
                printInfo.setContentColor(it != null ? it.booleanValue() : true);
                PostcardPrintSettingViewModel postcardPrintSettingViewModel4 = this.viewModel;
                if (postcardPrintSettingViewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    postcardPrintSettingViewModel4 = null;
                }
                Boolean it2 = postcardPrintSettingViewModel4.getRound().getValue();
                // An unset corner value defaults to false (square corners).
                printInfo.setRound(it2 != null ? it2.booleanValue() : false);
                PostcardPrintSettingViewModel postcardPrintSettingViewModel5 = this.viewModel;
                if (postcardPrintSettingViewModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                } else {
                    postcardPrintSettingViewModel2 = postcardPrintSettingViewModel5;
                }
                // Paper is copied as-is with no default, so a null LiveData value is written into
                // the `PrintInfo` unchanged.
                printInfo.setContentPaper(postcardPrintSettingViewModel2.getPaper().getValue());
                // Success callback. It takes no argument, so it is a `Function0`.
                final class SettingsSaved extends Lambda implements Function0 {
                    SettingsSaved() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        onSaved();
                        return Unit.INSTANCE;
                    }

                    public final void onSaved() {
                        // RESULT_OK tells the caller of startActivityForResult that
                        // the settings changed.
                        PostcardPrintSettingActivity.this.setResult(Activity.RESULT_OK);
                        PostcardPrintSettingActivity.this.finish();
                    }
                }
                // Failure callback. It shows an alert and keeps the screen open, leaving the
                // edited values in the view model so Done can be pressed again.
                final class SettingsSaveFailed extends Lambda implements Function1 {
                    SettingsSaveFailed() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object error) {
                        onError((Throwable) error);
                        return Unit.INSTANCE;
                    }

                    public final void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        PostcardPrintSettingActivity.this.showErrorAlert(ExtensionsKt.getLocalizedMessage2(e),
                                PostcardPrintSettingActivity.this.getString(R.string.update_print_info_failed), null);
                    }
                }
                SettingsSaved onSaved = new SettingsSaved();
                SettingsSaveFailed onSaveFailed = new SettingsSaveFailed();
                ApiHelper.Companion.updatePrintInfo(this, userId.longValue(), printInfo, true, onSaved, onSaveFailed);
            }
        }
    }

    /**
     * Gets the activity-scoped view model, then either refreshes from kept data or starts a load,
     * and finally registers the three observers. The observers are tied to this activity's
     * lifecycle, so they stop with it and deliver the current value once started.
     */
    private final void setupViewModel() {
        // `ViewModelProvider` scoped to this activity returns the same instance across
        // configuration changes, which is what lets a kept `PrintInfo` survive rotation.
        PostcardPrintSettingViewModel postcardPrintSettingViewModel = new ViewModelProvider(this).get(PostcardPrintSettingViewModel.class);
        this.viewModel = postcardPrintSettingViewModel;
        PostcardPrintSettingViewModel postcardPrintSettingViewModel2 = null;
        if (postcardPrintSettingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            postcardPrintSettingViewModel = null;
        }
        // Reuse the print info kept across configuration changes, otherwise fetch it
        if (postcardPrintSettingViewModel.getPrintInfo() != null) {
            updateViews();
        } else {
            loadPrintInfo();
        }
        PostcardPrintSettingViewModel postcardPrintSettingViewModel3 = this.viewModel;
        if (postcardPrintSettingViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            postcardPrintSettingViewModel3 = null;
        }
        // Each observer routes through a static hook that needs the activity, so the lambdas pass
        // this explicitly.
        postcardPrintSettingViewModel3.getContentColor().observe(this, value -> onContentColorChanged(this, value));
        PostcardPrintSettingViewModel postcardPrintSettingViewModel4 = this.viewModel;
        if (postcardPrintSettingViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            postcardPrintSettingViewModel4 = null;
        }
        postcardPrintSettingViewModel4.getRound().observe(this, value -> onRoundChanged(this, value));
        PostcardPrintSettingViewModel postcardPrintSettingViewModel5 = this.viewModel;
        if (postcardPrintSettingViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            postcardPrintSettingViewModel2 = postcardPrintSettingViewModel5;
        }
        postcardPrintSettingViewModel2.getPaper().observe(this, value -> onPaperChanged(this, value));
    }

    /**
     * Configures the toolbar and attaches the change listeners for both toggle groups and the
     * paper row.
     */
    private final void setupToolbar() {
        ToolbarPrevNext toolbarPrevNext = this.binding.toolbar;
        toolbarPrevNext.setListener(new ToolbarPrevNextListener() {
            @Override
            public void onHelp() {}

            @Override
            public void onNext() {
                // Done saves the settings; it only closes the screen once the update succeeds.
                PostcardPrintSettingActivity.saveSettingsOf(PostcardPrintSettingActivity.this);
            }

            @Override
            public void onPrev() {
                // Cancel goes back without saving or setting a result.
                PostcardPrintSettingActivity.this.onBackPressed();
            }
        });
        // Done starts disabled; `updateViews` enables it once a `PrintInfo` is available.
        toolbarPrevNext.setNextEnabled(false);
        String string = getString(R.string.common_done);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_done)");
        toolbarPrevNext.setNextTitle(string);
        String string2 = getString(R.string.common_btn_cancel);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.common_btn_cancel)");
        toolbarPrevNext.setPrevTitle(string2);
        toolbarPrevNext.setShowHelp(false);
        // The listeners are static methods that take the activity, so they are handed this
        // captured reference.
        PostcardPrintSettingActivity activity = this;
        this.binding.toggleColor.addOnButtonCheckedListener((group, checkedId, isChecked) -> onColorGroupChecked(activity, group, checkedId, isChecked));
        this.binding.toggleRound.addOnButtonCheckedListener((group, checkedId, isChecked) -> onRoundGroupChecked(activity, group, checkedId, isChecked));
        // Tapping the paper row opens the paper picker.
        this.binding.layoutPaper.setOnClickListener(view -> onPaperRowClicked(activity, view));
    }

    /**
     * The order matters. The binding must exist before `setupToolbar` and `setupViewModel` touch
     * views. `readIntentExtras` must run before `setupViewModel`, which may call `loadPrintInfo`,
     * and that reads `postcardId`.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PostcardPrintSettingBinding inflate = PostcardPrintSettingBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        setContentView(inflate.getRoot());
        readIntentExtras();
        setupToolbar();
        setupViewModel();
    }

    // Content color toggle: the color button means true, the other one false
    private static final void onColorGroupChecked(PostcardPrintSettingActivity activity, MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Switching buttons fires one event for the newly checked button and one for the unchecked
        // one. Only the checked event is handled, so each switch writes a single value.
        if (isChecked) {
            PostcardPrintSettingViewModel postcardPrintSettingViewModel = null;
            if (checkedId == activity.binding.btnColor.getId()) {
                PostcardPrintSettingViewModel postcardPrintSettingViewModel2 = activity.viewModel;
                if (postcardPrintSettingViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                } else {
                    postcardPrintSettingViewModel = postcardPrintSettingViewModel2;
                }
                postcardPrintSettingViewModel.getContentColor().setValue(true);
            } else if (checkedId == activity.binding.btnMono.getId()) {
                PostcardPrintSettingViewModel postcardPrintSettingViewModel3 = activity.viewModel;
                if (postcardPrintSettingViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                } else {
                    postcardPrintSettingViewModel = postcardPrintSettingViewModel3;
                }
                postcardPrintSettingViewModel.getContentColor().setValue(false);
            }
        }
    }

    // Corner toggle: the round button means true, the other one false
    private static final void onRoundGroupChecked(PostcardPrintSettingActivity activity, MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Same pattern as the colour group: unchecked events are skipped, and only the round and
        // square ids change the value.
        if (isChecked) {
            PostcardPrintSettingViewModel postcardPrintSettingViewModel = null;
            if (checkedId == activity.binding.btnRound.getId()) {
                PostcardPrintSettingViewModel postcardPrintSettingViewModel2 = activity.viewModel;
                if (postcardPrintSettingViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                } else {
                    postcardPrintSettingViewModel = postcardPrintSettingViewModel2;
                }
                postcardPrintSettingViewModel.getRound().setValue(true);
            } else if (checkedId == activity.binding.btnSquare.getId()) {
                PostcardPrintSettingViewModel postcardPrintSettingViewModel3 = activity.viewModel;
                if (postcardPrintSettingViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                } else {
                    postcardPrintSettingViewModel = postcardPrintSettingViewModel3;
                }
                postcardPrintSettingViewModel.getRound().setValue(false);
            }
        }
    }

    /**
     * Click target for the paper row; the view argument is unused, and the dialog itself checks
     * whether print info is loaded.
     */
    private static final void onPaperRowClicked(PostcardPrintSettingActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showPaperDialog();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {}

        /**
         * Starts the settings screen for one postcard. The caller receives `RESULT_OK` under
         * requestCode after a successful save; Cancel sets no result.
         */
        public final void start(Activity activity, long postcardId2, int requestCode) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent(activity, PostcardPrintSettingActivity.class);
            intent.putExtra(PostcardPrintSettingActivity.EXTRA_POSTCARD_ID, postcardId2);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
