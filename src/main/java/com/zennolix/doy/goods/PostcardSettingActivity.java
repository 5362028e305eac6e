/*
 * Lets the user rename one postcard. It loads the postcard whose id arrives in the intent, mirrors
 * the name field into the view model's goodsName, and on Done sends the name back through
 * BookRepository. goodsName is the shared state: the text watcher writes trimmed text into it, its
 * observer enables Done only while it is non-empty, and the save reads it. A successful save
 * closes the screen with RESULT_OK. A failed load or save shows an error alert and leaves the
 * screen open.
 */
package com.zennolix.doy.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennolix.doy.common.AnimatedBaseActivity;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarPrevNext;

import com.zennolix.doy.databinding.ActivityPostcardSettingBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.zennolix.doy.postcard.Postcard;

import com.zennolix.doy.presentation.PostcardSettingViewModel;

import com.zennolix.doy.repository.BookRepository;

import com.zennolix.doy.common.toolbar.ToolbarPrevNextListener;

import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.utils.ExtensionsKt;
import com.zennolix.doy.utils.InputHelper;

public final class PostcardSettingActivity extends AnimatedBaseActivity {

    /**
     * Holds the launcher. The "postcard_id" extra key it writes must match the key that
     * readPostcardId reads.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts the screen for a result, so after a successful save the caller gets RESULT_OK for
         * requestCode. If postcardId is below 1, both fetchGoodsInfo and updateGoodsInfo return
         * early, so nothing is loaded or saved.
         */
        public final void start(Activity activity, long postcardId, int requestCode) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent(activity, PostcardSettingActivity.class);
            intent.putExtra("postcard_id", postcardId);
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * Delegates to the private constructor and ignores the marker argument.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public PostcardSettingActivity() {
        super(false);
    }

    /**
     * Click handler for the content area, so tapping outside the name field hides the soft
     * keyboard.
     */
    private static final void hideKeyboardOnClick(PostcardSettingActivity postcardSettingActivity, View it) {
        Intrinsics.checkNotNullParameter(postcardSettingActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        postcardSettingActivity.hideKeyboard(it);
    }

    /**
     * onTextChanged passes the raw text to InputHelper with the line and length limits.
     * afterTextChanged then pushes the trimmed text into the view model. For example, "  Tea "
     * becomes "Tea", and whitespace-only input becomes "", which leaves Done disabled.
     */
    private final TextWatcher createLengthWatcher(final EditText editText, final int min, final int max) {
        return new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                EditText target;
                ActivityPostcardSettingBinding activityPostcardSettingBinding;
                target = editText;

                // The binding and the view model are read through the static accessors when the
                // callback runs. Each throws UninitializedPropertyAccessException if onCreate has
                // not set that field yet.
                activityPostcardSettingBinding = PostcardSettingActivity.getBinding(PostcardSettingActivity.this);
                if (activityPostcardSettingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityPostcardSettingBinding = null;
                }

                // Only the name field feeds goodsName. A watcher attached to any other field would
                // validate its text but never update the view model.
                if (Intrinsics.areEqual(target, activityPostcardSettingBinding.etGoodsName)) {
                    PostcardSettingViewModel viewModel = PostcardSettingActivity.getViewModel(PostcardSettingActivity.this);
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        viewModel = null;
                    }
                    viewModel.getGoodsName().setValue(StringsKt.trim(String.valueOf(editable)).toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For each edit this runs before afterTextChanged, so validation sees the text
                // before the trim that goes into the view model.
                InputHelper.validateInputText(getHostContext(PostcardSettingActivity.this), editText, String.valueOf(s), min, max);
            }
        };
    }

    /**
     * Requests the postcard asynchronously. If either the postcard id or the account id is below
     * 1, nothing is requested, so the field stays empty and Done stays disabled.
     */
    private final void fetchGoodsInfo() {
        long id = this.postcardId;
        long userId = AccountManager.getAccountId(this);
        if (id < 1 || userId < 1) {
            return;
        }

        // Success callback. The postcard may be null; then goodsName becomes "" and Done stays
        // disabled.
        final class OnGoodsLoaded extends Lambda<Unit> implements Function1<Postcard, Unit> {

            OnGoodsLoaded() {
                super(1);
            }

            public final void onGoodsLoaded(Postcard postcard) {
                PostcardSettingViewModel viewModel = PostcardSettingActivity.getViewModel(PostcardSettingActivity.this);
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    viewModel = null;
                }
                viewModel.setPostcard(postcard);
                PostcardSettingViewModel viewModel2 = PostcardSettingActivity.getViewModel(PostcardSettingActivity.this);
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    viewModel2 = null;
                }
                MutableLiveData<String> goodsName = viewModel2.getGoodsName();
                String title = postcard != null ? postcard.getTitle() : null;
                goodsName.setValue(title == null ? "" : title);
                // Setting the field's text fires the length watcher, which writes the trimmed
                // title back into goodsName. For example, a title " Tea " ends up as "Tea" in the
                // view model before any save.
                PostcardSettingActivity.refreshGoodsNameOf(PostcardSettingActivity.this);
            }

            @Override
            public Unit invoke(Postcard postcard) {
                onGoodsLoaded(postcard);
                return Unit.INSTANCE;
            }
        }

        // Error callback. It shows an alert built from the exception's localized message and the
        // get_goods_info_failed string, and leaves the name empty.
        final class OnGoodsLoadError extends Lambda<Unit> implements Function1<Throwable, Unit> {

            OnGoodsLoadError() {
                super(1);
            }

            public final void onLoadError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                PostcardSettingActivity.this.showErrorAlert(ExtensionsKt.getLocalizedMessage2(e),
                        PostcardSettingActivity.this.getString(R.string.get_goods_info_failed), null);
            }

            @Override
            public Unit invoke(Throwable th) {
                onLoadError(th);
                return Unit.INSTANCE;
            }
        }

        // Both callbacks capture this activity instance, so they reach the view model and binding
        // of the screen that made the request.
        BookRepository.Companion.fetchPostcard(
                this,
                id,
                userId,
                true,
                new OnGoodsLoaded(),
                new OnGoodsLoadError()
        );
    }

    private final void hideKeyboard(View view) {
        // Looks up the input method service by name. If the result is not an InputMethodManager,
        // the call does nothing.
        Object systemService = getSystemService("input_method");

        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ?
                (InputMethodManager) systemService : null;
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Sets the toolbar up as Cancel and Done and attaches the length watcher to the name field. It
     * must run after onCreate has set binding.
     */
    private final void setupToolbar() {
        ActivityPostcardSettingBinding activityPostcardSettingBinding = this.binding;
        if (activityPostcardSettingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityPostcardSettingBinding = null;
        }

        ToolbarPrevNext toolbarPrevNext = activityPostcardSettingBinding.toolbar;
        // Done triggers the save. Cancel goes through onBackPressed, so RESULT_OK is never set on
        // that path.
        toolbarPrevNext.setListener(new ToolbarPrevNextListener() {

            @Override
            public void onHelp() {

            }

            @Override
            public void onNext() {
                PostcardSettingActivity.saveGoodsInfo(PostcardSettingActivity.this);
            }

            @Override
            public void onPrev() {
                PostcardSettingActivity.this.onBackPressed();
            }
        });

        // Done starts disabled. Only the goodsName observer enables it, once a non-empty name
        // arrives.
        toolbarPrevNext.setNextEnabled(false);
        String string = getString(R.string.common_done);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_done)");
        toolbarPrevNext.setNextTitle(string);
        String string2 = getString(R.string.common_btn_cancel);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.common_btn_cancel)");
        toolbarPrevNext.setPrevTitle(string2);
        toolbarPrevNext.setShowHelp(false);

        ActivityPostcardSettingBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }

        binding2.contentArea.setOnClickListener(view ->
                hideKeyboardOnClick(this, view));

        ActivityPostcardSettingBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }

        EditText editText = binding3.etGoodsName;

        ActivityPostcardSettingBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        // editText and goodsNameField are the same view. That keeps the watcher's identity check
        // against etGoodsName true, so its edits reach goodsName.
        EditText goodsNameField = binding4.etGoodsName;
        Intrinsics.checkNotNullExpressionValue(goodsNameField, "binding.etGoodsName");
        // Bounds of 1 and 50 are handed to InputHelper on every change of the name.
        editText.addTextChangedListener(createLengthWatcher(goodsNameField, 1, 50));
    }

    private final void setupViewModel() {
        // ViewModelProvider keeps the same view model across configuration changes. After a
        // rotation the postcard is already held, so the field is refreshed from goodsName and
        // nothing is fetched again. On first creation the postcard is null and fetchGoodsInfo
        // runs.
        PostcardSettingViewModel postcardSettingViewModel = new ViewModelProvider(this).get(PostcardSettingViewModel.class);
        this.viewModel = postcardSettingViewModel;

        PostcardSettingViewModel postcardSettingViewModel2 = null;
        if (postcardSettingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            postcardSettingViewModel = null;
        }

        if (postcardSettingViewModel.getPostcard() != null) {
            refreshGoodsName();
        } else {
            fetchGoodsInfo();
        }

        PostcardSettingViewModel postcardSettingViewModel3 = this.viewModel;
        if (postcardSettingViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            postcardSettingViewModel2 = postcardSettingViewModel3;
        }

        MutableLiveData<String> goodsName = postcardSettingViewModel2.getGoodsName();
        // The observer is tied to this activity's lifecycle and re-evaluates Done for each new
        // goodsName value.
        goodsName.observe(this, (str) -> {
            updateNextEnabled(this, str);
        });
    }

    private final void readPostcardId() {
        // A missing extra yields 0, which the fetch and save guards treat as no postcard.
        this.postcardId = getIntent().getLongExtra("postcard_id", 0L);
    }

    /**
     * Copies goodsName into the field. setText fires the length watcher, so goodsName is set again
     * to the trimmed text. A null goodsName leaves the field empty.
     */
    private final void refreshGoodsName() {
        ActivityPostcardSettingBinding activityPostcardSettingBinding = this.binding;
        if (activityPostcardSettingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityPostcardSettingBinding = null;
        }

        TextView textView = activityPostcardSettingBinding.etGoodsName;

        PostcardSettingViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel = null;
        }

        MutableLiveData<String> goodsName = viewModel.getGoodsName();
        CharSequence charSequence = goodsName.getValue();
        textView.setText(charSequence);
    }

    /**
     * Lets the nested success callback refresh the field through this activity.
     */
    public static final void refreshGoodsNameOf(PostcardSettingActivity postcardSettingActivity) {
        postcardSettingActivity.refreshGoodsName();
    }

    /**
     * Entry point used by the toolbar's Done handler.
     */
    public static final void saveGoodsInfo(PostcardSettingActivity postcardSettingActivity) {
        postcardSettingActivity.updateGoodsInfo();
    }

    /**
     * Sends the current name together with the postcard's existing status and thumbnail URL, so
     * only the title changes. It returns without a request if either id is below 1, no postcard is
     * loaded, or the name is empty. For example, typing a name and tapping Done before the fetch
     * finishes does nothing.
     */
    private final void updateGoodsInfo() {
        long id = this.postcardId;
        long userId = AccountManager.getAccountId(this);
        PostcardSettingViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel = null;
        }

        Postcard postcard = viewModel.getPostcard();

        PostcardSettingViewModel viewModel2 = this.viewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel2 = null;
        }

        MutableLiveData<String> goodsName = viewModel2.getGoodsName();
        String value = goodsName.getValue();
        String name = value == null ? "" : value;

        boolean isEmpty = false;
        if (id < 1 || userId < 1 || postcard == null) {
            return;
        }

        if ((name).length() == 0) {
            isEmpty = true;
        }

        if (isEmpty) {
            return;
        }

        int status = postcard.getStatus();
        String thumbnailUrl = postcard.getThumbnailUrl();

        // Success callback. It finishes with RESULT_OK, which the caller of Companion.start
        // receives.
        final class OnGoodsSaved extends Lambda<Unit> implements Function0<Unit> {

            OnGoodsSaved() {
                super(0);
            }

            public final void onSaved() {
                // On failure the screen stays open and shows an error instead.
                PostcardSettingActivity.this.setResult(Activity.RESULT_OK);
                PostcardSettingActivity.this.finish();
            }

            @Override
            public Unit invoke() {
                onSaved();
                return Unit.INSTANCE;
            }
        }

        // Error callback. It shows an alert from the exception's localized message and the
        // update_goods_info_failed string.
        final class OnGoodsSaveError extends Lambda<Unit> implements Function1<Throwable, Unit> {

            OnGoodsSaveError() {
                super(1);
            }

            public final void onSaveError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                PostcardSettingActivity.this.showErrorAlert(
                        ExtensionsKt.getLocalizedMessage2(e),
                        PostcardSettingActivity.this.getString(R.string.update_goods_info_failed),
                        null
                );
            }

            @Override
            public Unit invoke(Throwable th) {
                onSaveError(th);
                return Unit.INSTANCE;
            }
        }

        BookRepository.Companion.updatePostcard(
                this,
                id,
                userId,
                name,
                status,
                thumbnailUrl,
                true,
                new OnGoodsSaved(),
                new OnGoodsSaveError()
        );
    }

    /**
     * Observer body. Done is enabled exactly when the name is non-empty: "Tea" enables it and ""
     * disables it. A null value throws at the check; the activity's own writes use "" instead of
     * null.
     */
    private static final void updateNextEnabled(PostcardSettingActivity postcardSettingActivity, String str) {
        Intrinsics.checkNotNullParameter(postcardSettingActivity, "this$0");

        ActivityPostcardSettingBinding activityPostcardSettingBinding = postcardSettingActivity.binding;
        if (activityPostcardSettingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityPostcardSettingBinding = null;
        }

        ToolbarPrevNext toolbarPrevNext = activityPostcardSettingBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(str, "it");
        toolbarPrevNext.setNextEnabled((str).length() > 0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Order matters here. binding must be set before setupToolbar and setupViewModel read it.
        // readPostcardId must run before setupViewModel, whose fetch reads postcardId.
        super.onCreate(bundle);
        ActivityPostcardSettingBinding inflate = ActivityPostcardSettingBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        setContentView(inflate.getRoot());
        readPostcardId();
        setupToolbar();
        setupViewModel();
    }

    /**
     * Static accessors through which the nested callbacks and the watcher read this activity's
     * fields.
     */
    public static final ActivityPostcardSettingBinding getBinding(PostcardSettingActivity activity) {
        return activity.binding;
    }

    public static final Context getHostContext(PostcardSettingActivity activity) {
        return activity.getMContext();
    }

    public static final PostcardSettingViewModel getViewModel(PostcardSettingActivity activity) {
        return activity.viewModel;
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Set in onCreate. Every access goes through a null check that throws
     * UninitializedPropertyAccessException.
     */
    private ActivityPostcardSettingBinding binding;
    private PostcardSettingViewModel viewModel;
    /**
     * 0 until readPostcardId runs.
     */
    private long postcardId;
}
