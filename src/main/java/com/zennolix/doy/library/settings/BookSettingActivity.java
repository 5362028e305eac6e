/*
 * Shows an editing screen for a book's title, subtitle, author, SNS account and intro text,
 * prefilled from the book detail loaded for the signed-in account. Loading runs loadBook, then
 * BookLoaded (which binds the fields and requests print info), then EndPaperLoaded. The Done
 * button stays disabled until print info is present and both title and author are non-blank.
 * Saving compares the trimmed inputs with the trimmed values recorded at bind time. It updates the
 * book info first, then the front cover only when title or subtitle changed, then the print info
 * only when author, SNS or intro changed, and finishes with RESULT_OK. Each remote call gets its
 * own success and error callback object, and every error callback shows a message and ends the
 * chain.
 */
package com.zennolix.doy.library.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarPrevNext;

import type.CoverType;

import text.TextField;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import base.BaseActivity;

import model.BookDetail;
import model.EndPaper;
import model.FrontCover;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import databinding.PostcardViewModel;

import repository.BookRepository;

import listener.ToolbarListener2;

import kotlin.text.StringsKt;

import kotlin.Unit;

import util.AvatarLoader;
import util.TextLimiter;
import util.UserSession;

public final class BookSettingActivity extends BaseActivity {

    private static final String LOG_TAG = "BookSettingActivity";

    /**
     * Set in onCreate. Every access checks it for null and throws an uninitialized-property
     * exception, so any method touching views must run after onCreate assigns it.
     */
    private PostcardViewModel binding;
    /**
     * Read from the intent extra, and 0 when the extra is absent. loadBook and saveSettings treat
     * any value below 1 as invalid and only log.
     */
    private long bookId;
    /**
     * Null until EndPaperLoaded delivers a value. While null, the Done button stays disabled and
     * saveSettings returns at once.
     */
    private EndPaper printInfo;
    private BookDetail book;
    private boolean isWorking;
    private boolean isOwner;
    /**
     * Trimmed title recorded by bindBook as the baseline for change detection. It stays "" until a
     * book is bound, so any non-blank title typed before then counts as changed.
     */
    private String title = "";
    /**
     * Subtitle baseline, kept null rather than "" when the book has none. An empty field then
     * compares unequal: areEqual("", null) is false, so subTitleChanged becomes true and the front
     * cover step runs.
     */
    private String subTitle;
    /**
     * Author baseline. Like subTitle, it is null when the book has no author, so an empty or
     * filled field always counts as changed against it.
     */
    private String author;
    /**
     * SNS account baseline, compared with the trimmed field text in saveSettings to decide whether
     * print info must be saved.
     */
    private String snsId;
    /**
     * Intro text baseline; a change here alone leads to the print info step but never the front
     * cover step.
     */
    private String introText;
    /**
     * Latest raw title text pushed by the text watcher. It is used only to decide whether Done is
     * enabled, not for saving.
     */
    private String titleInput = "";
    /**
     * Latest raw author text pushed by the text watcher, paired with titleInput in
     * updateNextEnabled.
     */
    private String authorInput = "";

    /**
     * Shared entry point that callers use to open this screen.
     */
    public static final Starter LAUNCHER = new Starter(null);

    public BookSettingActivity() {
        super(false);
    }

    public static final class Starter {
        public Starter(DefaultConstructorMarker marker) {
            this();
        }

        private Starter() { }

        /**
         * Puts bookId under "extra_book_id", the key readBookId reads, and starts the activity for
         * a result. The caller's request code comes back with RESULT_OK only after a full
         * successful save.
         */
        public final void start(Activity activity, long bookId, int reqCode) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent(activity, BookSettingActivity.class);
            intent.putExtra("extra_book_id", bookId);
            activity.startActivityForResult(intent, reqCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PostcardViewModel inflated = PostcardViewModel.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        setContentView(inflated.getRoot());
        // Must run before loadBook, which rejects a bookId below 1.
        readBookId();
        // Watchers are attached before loadBook so that bindBook's setText calls fire them and
        // fill titleInput and authorInput from the prefilled book. Without this, Done would stay
        // disabled until the user edited both fields.
        setupViews();
        loadBook();
    }

    private final void readBookId() {
        bookId = getIntent().getLongExtra("extra_book_id", 0L);
    }

    /**
     * Cancel maps to onBackPressed and Done maps to saveSettings, while the title tap does
     * nothing.
     */
    private final void setupViews() {
        PostcardViewModel pv = binding;
        if (pv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pv = null;
        }
        ToolbarPrevNext toolbar2 = pv.toolbar;
        String string = getString(R.string.common_btn_cancel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_btn_cancel)");
        toolbar2.setPrevTitle(string);
        String string2 = getString(R.string.common_done);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.common_done)");
        toolbar2.setNextTitle(string2);
        toolbar2.setListener(new ToolbarListener2() {
            @Override
            public void onTitleClick() { }
            @Override
            public void onNextClick() { saveSettings(); }
            @Override
            public void onPrevClick() { onBackPressed(); }
        });
        // Tapping outside the inputs hides the soft keyboard through onRootClick.
        pv.root.setOnClickListener(v -> onRootClick(BookSettingActivity.this, v));

        // Each field gets a watcher with its own bounds passed to TextLimiter: the title has a
        // minimum of 2, the others 1, and all allow at most 50 except the intro, which allows 80.
        pv.etTitle.addTextChangedListener(createTextWatcher(pv.etTitle, 2, 50));
        pv.etSubtitle.addTextChangedListener(createTextWatcher(pv.etSubtitle, 1, 50));
        pv.etAuthor.addTextChangedListener(createTextWatcher(pv.etAuthor, 1, 50));
        pv.etSnsAccount.addTextChangedListener(createTextWatcher(pv.etSnsAccount, 1, 50));
        pv.etIntro.addTextChangedListener(createTextWatcher(pv.etIntro, 1, 80));
    }

    /**
     * Static bridge used by the root click lambda; it receives the activity explicitly and
     * forwards the clicked view's window token to hideKeyboard.
     */
    private static final void onRootClick(BookSettingActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(v, "it");
        activity.hideKeyboard(v);
    }

    private final void onTitleChanged(String s) {
        titleInput = s;
        updateNextEnabled();
    }

    private final void onAuthorChanged(String s) {
        authorInput = s;
        updateNextEnabled();
    }

    /**
     * Recomputes the Done state from three conditions. For example, with print info loaded, title
     * "Trip" and author "  ", the blank author disables Done.
     */
    private final void updateNextEnabled() {
        PostcardViewModel pv = binding;
        if (pv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pv = null;
        }
        pv.toolbar.setNextEnabled(printInfo != null && (!StringsKt.isBlank(titleInput) && !StringsKt.isBlank(authorInput)));
    }

    /**
     * If the system service is missing or not an InputMethodManager, nothing happens instead of
     * failing.
     */
    private final void hideKeyboard(View view) {
        Object imm = getSystemService("input_method");
        InputMethodManager methodManager = imm instanceof InputMethodManager ? (InputMethodManager) imm : null;
        if (methodManager != null) {
            methodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Both ids must be at least 1. Otherwise it only logs, no callback runs, printInfo stays null
     * and Done never enables.
     */
    private final void loadBook() {
        long accountId = UserSession.getAccountId(this);
        if (accountId >= 1L && bookId >= 1L) {
            // Success is handled by BookLoaded, which also starts the print info request; failure
            // is handled by BookDetailError.
            BookRepository.INSTANCE.loadBookDetail(this, accountId, bookId, true, new BookLoaded(accountId), new BookDetailError());
        } else {
            Log.d("BookSettingActivity", "Abnormal status accountId=" + accountId + ", bookId=" + bookId);
        }
    }

    /**
     * A null detail leaves fields and baselines untouched. Otherwise each value is trimmed, stored
     * as the change-detection baseline and written into its field, which in turn triggers that
     * field's watcher.
     */
    private final void bindBook(BookDetail bookDetail) {
        book = bookDetail;
        if (bookDetail != null) {
            // isOwner and isWorking are derived from the loaded detail and the current account id.
            isOwner = bookDetail.isOwner(UserSession.getAccountId(this));
            isWorking = bookDetail.isWorking();
            String trim = StringsKt.trim(bookDetail.getTitle()).toString();
            title = trim;
            PostcardViewModel pv = binding;
            if (pv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                pv = null;
            }
            pv.etTitle.setText(trim);
            String subTitle = bookDetail.getSubTitle();
            // A null subtitle stays null instead of becoming an empty string, which affects the
            // equality test in saveSettings.
            BookSettingActivity.this.subTitle = (subTitle != null ? StringsKt.trim(subTitle).toString() : null);
            PostcardViewModel pv2 = binding;
            if (pv2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                pv2 = null;
            }
            pv2.etSubtitle.setText(BookSettingActivity.this.subTitle);
            String author = bookDetail.getAuthor();
            BookSettingActivity.this.author = (author != null ? StringsKt.trim(author).toString() : null);
            PostcardViewModel pv3 = binding;
            if (pv3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                pv3 = null;
            }
            pv3.etAuthor.setText(BookSettingActivity.this.author);
            String snsId = bookDetail.getSnsId();
            BookSettingActivity.this.snsId = (snsId != null ? StringsKt.trim(snsId).toString() : null);
            PostcardViewModel pv4 = binding;
            if (pv4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                pv4 = null;
            }
            pv4.etSnsAccount.setText(BookSettingActivity.this.snsId);
            String introText = bookDetail.getIntroText();
            BookSettingActivity.this.introText = (introText != null ? StringsKt.trim(introText).toString() : null);
            PostcardViewModel pv5 = binding;
            if (pv5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                pv5 = null;
            }
            pv5.etIntro.setText(BookSettingActivity.this.introText);
        }
    }

    /**
     * A null value is stored but does not refresh Done. EndPaperLoaded never passes null, because
     * it substitutes a new EndPaper.
     */
    private final void onPrintInfoLoaded(EndPaper endPaper) {
        printInfo = endPaper;
        if (endPaper != null) {
            updateNextEnabled();
        }
    }

    /**
     * Guards against running before print info exists, even though Done is normally disabled then.
     */
    private final void saveSettings() {
        EndPaper printInfo = BookSettingActivity.this.printInfo;
        if (printInfo == null) {
            return;
        }
        long accountId = UserSession.getAccountId(this);
        if (accountId >= 1L && bookId >= 1L) {
            PostcardViewModel pv = binding;
            PostcardViewModel postcardViewModel = null;
            if (pv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                pv = null;
            }
            // All five inputs are re-read from the fields and trimmed here, rather than taken from
            // titleInput or authorInput.
            String trim = StringsKt.trim(pv.etTitle.getText().toString()).toString();
            PostcardViewModel pv2 = binding;
            if (pv2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                pv2 = null;
            }
            String trim2 = StringsKt.trim(pv2.etSubtitle.getText().toString()).toString();
            PostcardViewModel pv3 = binding;
            if (pv3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                pv3 = null;
            }
            String trim3 = StringsKt.trim(pv3.etAuthor.getText().toString()).toString();
            PostcardViewModel pv4 = binding;
            if (pv4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                pv4 = null;
            }
            String trim4 = StringsKt.trim(pv4.etSnsAccount.getText().toString()).toString();
            PostcardViewModel pv5 = binding;
            if (pv5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                postcardViewModel = pv5;
            }
            String trim5 = StringsKt.trim(postcardViewModel.etIntro.getText().toString()).toString();
            // Title and author are required after trimming. If either is blank, it only logs and
            // nothing is sent.
            if (trim != null && !StringsKt.isBlank(trim)) {
                if (trim3 != null && !StringsKt.isBlank(trim3)) {
                    // Comparison is against the trimmed baselines. For example, a stored title
                    // "Trip" and an edited "Trip  " trim to equal strings, so titleChanged is
                    // false.
                    boolean titleChanged = !Intrinsics.areEqual(trim, title);
                    boolean subTitleChanged = !Intrinsics.areEqual(trim2, subTitle);
                    boolean authorChanged = !Intrinsics.areEqual(trim3, author);
                    boolean snsChanged = !Intrinsics.areEqual(trim4, snsId);
                    boolean introChanged = !Intrinsics.areEqual(trim5, introText);
                    // Only title and subtitle live on the front cover; author, SNS and intro
                    // belong to the print info. If only the author changed, the flow is book info,
                    // then print info, skipping the cover.
                    boolean frontCoverChanged = titleChanged || subTitleChanged;
                    boolean printInfoChanged = authorChanged || snsChanged || introChanged;
                    // Book info is sent even when nothing changed. In that case SaveBookInfoStep
                    // goes straight to onSaveSucceeded.
                    updateBookInfo(accountId, bookId, trim, trim2, trim3, trim4, trim5, printInfo, frontCoverChanged, printInfoChanged);
                    return;
                }
            }
            Log.d("BookSettingActivity", "책 설정 저장 - 필수 입력 항목이 비어있습니다.");
        } else {
            Log.d("BookSettingActivity", "Abnormal status accountId=" + accountId + ", bookId=" + bookId);
        }
    }

    /**
     * First remote step. It sends all five trimmed values and hands the change flags, title,
     * subtitle and printInfo to SaveBookInfoStep so later steps can run without re-reading the
     * fields.
     */
    private final void updateBookInfo(
        final long accountId, final long bookId,
        final String title, final String subTitle, final String author, final String snsId, final String introText,
        final EndPaper printInfo,
        final boolean frontCoverChanged, final boolean printInfoChanged
    ) {
        BookRepository.INSTANCE.updateBookInfo(
            this, accountId, bookId, title, subTitle, author, snsId, introText, true,
            new SaveBookInfoStep(bookId, frontCoverChanged, accountId, title, subTitle, printInfo, printInfoChanged),
            new UpdateBookError()
        );
    }

    /**
     * onTextChanged passes each new text to TextLimiter with this field's bounds. afterTextChanged
     * then pushes text into state only for the title and author fields, which it finds by
     * comparing the field with the binding's views.
     */
    private final TextWatcher createTextWatcher(final EditText field, final int minLen, final int maxLen) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextLimiter.INSTANCE.limit(getActivityContext(), field, String.valueOf(s), minLen, maxLen);
            }
            @Override
            public void afterTextChanged(Editable s) {
                EditText editText = field;
                PostcardViewModel postcardViewModel = binding;
                if (postcardViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    postcardViewModel = null;
                }
                // Other fields are limited but not tracked, because only title and author affect
                // whether Done is enabled.
                if (Intrinsics.areEqual(editText, postcardViewModel.etTitle)) {
                    onTitleChanged(String.valueOf(s));
                } else {
                    PostcardViewModel postcardViewModel2 = binding;
                    if (postcardViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        postcardViewModel2 = null;
                    }
                    if (Intrinsics.areEqual(editText, postcardViewModel2.etAuthor)) {
                        onAuthorChanged(String.valueOf(s));
                    }
                }
            }
        };
    }

    /**
     * The only place the screen closes after saving; -1 is Activity.RESULT_OK, which the launching
     * activity receives.
     */
    private final void onSaveSucceeded() {
        Log.d(LOG_TAG, "SAVE SUCCEEDED");
        setResult(-1);
        finish();
    }

    // After the book info is saved, the front cover is updated next if its text changed, then the print info.
    private final class SaveBookInfoStep extends Lambda implements Function0 {
        /**
         * Snapshot taken at save time, so later field edits do not change what the remaining steps
         * send.
         */
        private final long bookId;
        private final boolean frontCoverChanged;
        private final long accountId;
        private final String title;
        private final String subTitle;
        private final EndPaper printInfo;
        private final boolean printInfoChanged;

        SaveBookInfoStep(long bookId, boolean frontCoverChanged, long accountId, String title, String subTitle,
                EndPaper printInfo, boolean printInfoChanged) {
            super(0);
            this.bookId = bookId;
            this.frontCoverChanged = frontCoverChanged;
            this.accountId = accountId;
            this.title = title;
            this.subTitle = subTitle;
            this.printInfo = printInfo;
            this.printInfoChanged = printInfoChanged;
        }

        @Override
        public Object invoke() {
            handle();
            return Unit.INSTANCE;
        }

        /**
         * Checks frontCoverChanged before printInfoChanged. When both are set, the cover step runs
         * and passes printInfoChanged along to continue afterwards.
         */
        public final void handle() {
            Log.d("BookSettingActivity", "STEP 1 - 책(" + bookId + ") 정보 저장 성공");
            if (frontCoverChanged) {
                updateFrontCover(accountId, bookId, title, subTitle, printInfo, printInfoChanged);
            } else if (printInfoChanged) {
                savePrintInfo(accountId, printInfo);
            } else {
                onSaveSucceeded();
            }
        }
    }

    /**
     * Shows the book-update failure and ends the chain. The activity stays open, so Done can be
     * pressed again.
     */
    private final class UpdateBookError extends Lambda implements Function1 {
        UpdateBookError() { super(1); }

        @Override
        public Object invoke(Object o) {
            handle((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void handle(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            showError(AvatarLoader.errorMessage(e), getString(R.string.update_book_failed), null);
        }
    }

    /**
     * Carries the account id checked in loadBook, so the print info request uses the same account
     * as the detail request.
     */
    private final class BookLoaded extends Lambda implements Function1 {
        private final long accountId;

        BookLoaded(long accountId) {
            super(1);
            this.accountId = accountId;
        }

        @Override
        public Object invoke(Object o) {
            handle((BookDetail) o);
            return Unit.INSTANCE;
        }

        /**
         * Print info is requested only after the detail is bound, so EndPaperLoaded can fall back
         * to the detail's total page number.
         */
        public final void handle(BookDetail detail) {
            Intrinsics.checkNotNullParameter(detail, "book");
            bindBook(detail);
            BookRepository.INSTANCE.loadPrintInfo(BookSettingActivity.this, bookId, accountId, true, new EndPaperLoaded(detail), new PrintInfoError());
        }
    }

    /**
     * Detail load failure. No print info request follows, so printInfo stays null and Done stays
     * disabled.
     */
    private final class BookDetailError extends Lambda implements Function1 {
        BookDetailError() { super(1); }

        @Override
        public Object invoke(Object o) {
            handle((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void handle(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            showError(AvatarLoader.errorMessage(e), getString(R.string.error_get_bookinfo), null);
        }
    }

    private final class EndPaperLoaded extends Lambda implements Function1 {
        private final BookDetail detail;

        EndPaperLoaded(BookDetail detail) {
            super(1);
            this.detail = detail;
        }

        @Override
        public Object invoke(Object o) {
            handle((EndPaper) o);
            return Unit.INSTANCE;
        }

        /**
         * When the server returns no print info, a fresh EndPaper is built from bookId, null and
         * the book's total page number. This lets Done enable and the print info step run even for
         * a book that never had print info.
         */
        public final void handle(EndPaper endPaper) {
            EndPaper endPaper2;
            if (endPaper != null) {
                endPaper2 = endPaper;
            } else {
                endPaper2 = new EndPaper(bookId, null, detail.getTotalPageNumber());
            }
            onPrintInfoLoaded(endPaper2);
        }
    }

    /**
     * Print info load failure leaves printInfo null, which keeps Done disabled and makes
     * saveSettings return early.
     */
    private final class PrintInfoError extends Lambda implements Function1 {
        PrintInfoError() { super(1); }

        @Override
        public Object invoke(Object o) {
            handle((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void handle(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            showError(AvatarLoader.errorMessage(e), getString(R.string.get_print_info_failed), null);
        }
    }

    /**
     * Last remote step; it sends the EndPaper captured when saving began.
     */
    private final void savePrintInfo(long accountId, final EndPaper printInfo) {
        BookRepository.INSTANCE.updatePrintInfo(
            this, accountId, printInfo, true,
            new SaveSuccess(), new SaveError()
        );
    }

    private final class SaveSuccess extends Lambda implements Function0 {
        SaveSuccess() { super(0); }

        @Override
        public Object invoke() {
            handle();
            return Unit.INSTANCE;
        }

        /**
         * Reached only after print info is saved, which ends the chain with success.
         */
        public final void handle() {
            Log.d("BookSettingActivity", "STEP 3 - 인쇄정보 저장 성공");
            onSaveSucceeded();
        }
    }

    /**
     * A failure here comes after book info, and possibly the cover, were already saved; the screen
     * stays open.
     */
    private final class SaveError extends Lambda implements Function1 {
        SaveError() { super(1); }

        @Override
        public Object invoke(Object o) {
            handle((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void handle(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            showError(AvatarLoader.errorMessage(e), getString(R.string.update_print_info_failed), null);
        }
    }

    /**
     * Fetches the current front cover first, so the edit is applied to the server's cover object
     * rather than one built locally.
     */
    private final void updateFrontCover(
        final long accountId, final long bookId,
        final String title, final String subTitle,
        final EndPaper printInfo,
        final boolean printInfoChanged
    ) {
        BookRepository.INSTANCE.loadFrontCover(
            this, bookId, accountId, true,
            new FrontCoverLoaded(printInfoChanged, accountId, printInfo, title, subTitle), new FrontCoverError()
        );
    }

    /**
     * Cover load failure shows an error and skips both the cover edit and the print info step.
     */
    private final class FrontCoverError extends Lambda implements Function1 {
        FrontCoverError() { super(1); }

        @Override
        public Object invoke(Object o) {
            handle((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void handle(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            showError(AvatarLoader.errorMessage(e), getString(R.string.get_front_face_failed), null);
        }
    }

    private final class FrontCoverLoaded extends Lambda implements Function1 {
        private final boolean printInfoChanged;
        private final long accountId;
        private final EndPaper printInfo;
        private final String title;
        private final String subTitle;

        FrontCoverLoaded(boolean printInfoChanged, long accountId, EndPaper printInfo, String title, String subTitle) {
            super(1);
            this.printInfoChanged = printInfoChanged;
            this.accountId = accountId;
            this.printInfo = printInfo;
            this.title = title;
            this.subTitle = subTitle;
        }

        @Override
        public Object invoke(Object o) {
            handle((FrontCover) o);
            return Unit.INSTANCE;
        }

        /**
         * A MYPOST cover is left unedited and the flow moves on as if the cover step had
         * succeeded. Other cover types get the new title, and the new subtitle only if the cover
         * has a subtitle field, before the edit is saved.
         */
        public final void handle(FrontCover cover) {
            if (cover != null) {
                if (cover.getCoverType() == CoverType.MYPOST) {
                    if (printInfoChanged) {
                        savePrintInfo(accountId, printInfo);
                    } else {
                        onSaveSucceeded();
                    }
                } else {
                    cover.getTitle().setText(title);
                    TextField subTitleField = cover.getSubTitle();
                    if (subTitleField != null) {
                        subTitleField.setText(subTitle);
                    }
                    BookRepository.INSTANCE.applyCoverEdit(
                        BookSettingActivity.this, accountId, cover, true,
                        new CoverSaveSuccess(printInfoChanged, accountId, printInfo), new CoverUpdateError()
                    );
                }
            } else {
                // A null cover is reported with a fixed message and stops the chain.
                String messageFormat = getString(R.string.get_front_face_failed);
                showError("No front cover info.", messageFormat, null);
            }
        }
    }

    private final class CoverSaveSuccess extends Lambda implements Function0 {
        private final boolean printInfoChanged;
        private final long accountId;
        private final EndPaper printInfo;

        CoverSaveSuccess(boolean printInfoChanged, long accountId, EndPaper printInfo) {
            super(0);
            this.printInfoChanged = printInfoChanged;
            this.accountId = accountId;
            this.printInfo = printInfo;
        }

        @Override
        public Object invoke() {
            handle();
            return Unit.INSTANCE;
        }

        /**
         * After the cover is saved, continues to print info only when author, SNS or intro
         * changed; otherwise it finishes with success.
         */
        public final void handle() {
            Log.d("BookSettingActivity", "STEP 2 - 전면 커버 정보 저장 성공");
            if (printInfoChanged) {
                savePrintInfo(accountId, printInfo);
            } else {
                onSaveSucceeded();
            }
        }
    }

    /**
     * Cover save failure shows an error. The book info saved in the first step is not rolled back
     * here.
     */
    private final class CoverUpdateError extends Lambda implements Function1 {
        CoverUpdateError() { super(1); }

        @Override
        public Object invoke(Object o) {
            handle((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void handle(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            showError(AvatarLoader.errorMessage(e), getString(R.string.update_cover_failed), null);
        }
    }
}
