/*
 * Shows one inquiry, fetched by the id passed in the launching Intent, and lets the user edit it
 * while it is still open. onCreate inflates the binding, reads the id, configures the toolbar and
 * starts the fetch. The repository then calls back with a success or a failure. A success fills
 * the type, status, title, date, content and feedback views and decides whether the edit button
 * appears. The edit button opens the compose screen with request code 10030; when that screen
 * returns RESULT_OK, the inquiry is fetched again and this activity returns RESULT_OK to its own
 * caller.
 */
package com.zennolix.doy.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.zennolix.doy.common.AnimatedBaseActivity;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;

import com.zennolix.doy.databinding.ActivityInquiryDetailBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener;

import com.zennolix.doy.model.InquiryDetail;
import com.zennolix.doy.model.IssueStatusType;
import com.zennolix.doy.model.IssueType;

import com.zennolix.doy.repository.BookRepository;

import com.zennolix.doy.utils.ExtensionsKt;

public final class InquiryDetailActivity extends AnimatedBaseActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Set once in onCreate. Every view access below reads it and throws if it is still unset, so
     * no view method may run before onCreate assigns it.
     */
    private ActivityInquiryDetailBinding binding;
    /**
     * Id from the launching Intent. A value below 1, including the 0 default when the extra is
     * missing, blocks both loading and editing.
     */
    private long inquiryId;
    /**
     * Last inquiry passed to bindInquiry. While it is null the edit action does nothing.
     */
    private InquiryDetail inquiry;
    private boolean loading;
    /**
     * The formatter is built on first use rather than in the constructor because getString needs
     * the activity's context, and that context is not attached yet while the constructor runs.
     */
    private final Lazy dateFormat;

    /**
     * Static bridges that let the local callback classes reach the private methods below.
     */
    public static final void openComposeFrom(InquiryDetailActivity activity) {
        activity.openComposeScreen();
    }

    public static final void onInquiryLoaded(InquiryDetailActivity activity, InquiryDetail inquiry) {
        activity.bindInquiry(inquiry);
    }

    public static final void setLoadingFrom(InquiryDetailActivity activity, boolean value) {
        activity.setLoading(value);
    }

    /**
     * Opens the compose screen for this inquiry with request code 10030, which onActivityResult
     * watches. It does nothing until a valid id and a loaded inquiry are both present.
     */
    private final void openComposeScreen() {
        if (this.inquiryId < 1 || this.inquiry == null) {
            return;
        }
        ComposeInquiryActivity.Companion.start(this, this.inquiryId, 10030);
    }

    private final SimpleDateFormat getDateFormat() {
        return (SimpleDateFormat) this.dateFormat.getValue();
    }

    /**
     * Must run before loadInquiry, and the key must match the one Companion.start writes.
     */
    private final void readInquiryId() {
        this.inquiryId = getIntent().getLongExtra("extra_inquiry_id", 0L);
    }

    /**
     * Fetches the inquiry asynchronously through the repository. setLoading(true) disables the
     * edit button until one of the two callbacks below clears it.
     */
    private final void loadInquiry() {
        if (this.inquiryId < 1) {
            return;
        }
        setLoading(true);
        // Success path: it re-enables the toolbar action first and then binds the result, so the
        // enabled state is restored before bindInquiry decides whether the button is shown.
        final class InquiryLoadedCallback extends Lambda implements Function1 {
            InquiryLoadedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((InquiryDetail) o);
                return Unit.INSTANCE;
            }

            public final void handle(InquiryDetail loaded) {
                InquiryDetailActivity.setLoadingFrom(InquiryDetailActivity.this, false);
                InquiryDetailActivity.onInquiryLoaded(InquiryDetailActivity.this, loaded);
            }
        }
        // Failure path: it clears loading and shows an alert with the exception's localized text
        // and a fixed title string. The views keep whatever they showed before.
        final class InquiryErrorCallback extends Lambda implements Function1 {
            InquiryErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void handle(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                InquiryDetailActivity.setLoadingFrom(InquiryDetailActivity.this, false);
                InquiryDetailActivity.this.showErrorAlert(ExtensionsKt.getLocalizedMessage2(e),
                        InquiryDetailActivity.this.getString(R.string.get_inquiry_info_failed), null);
            }
        }
        BookRepository.Companion.getInquiry(this, this.inquiryId, true, new InquiryLoadedCallback(), new InquiryErrorCallback());
    }

    /**
     * Stores the inquiry and fills the views from it. A null inquiry only hides the edit button
     * and leaves the texts as they were.
     */
    private final void bindInquiry(InquiryDetail inquiry) {
        ToolbarBackDone toolbar;
        this.inquiry = inquiry;
        if (inquiry == null) {
            ActivityInquiryDetailBinding toolbarBinding = this.binding;
            if (toolbarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                toolbarBinding = null;
            }
            toolbar = toolbarBinding.toolbar;
            toolbar.setShowDone(false);
        } else {
            ActivityInquiryDetailBinding typeBinding = this.binding;
            if (typeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                typeBinding = null;
            }
            IssueType issueType = inquiry.getIssueType();
            String typeName = issueType != null ? issueType.getDisplayName(this) : null;
            // The type label is followed by a separator; for example, a null type gives "- | ".
            typeBinding.issueTypeText.setText(new StringBuilder().append(typeName != null ? typeName : "-").append(" | ").toString());
            ActivityInquiryDetailBinding statusBinding = this.binding;
            if (statusBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                statusBinding = null;
            }
            IssueStatusType statusType = inquiry.getIssueStatusType();
            String statusName = statusType != null ? statusType.getDisplayName(this) : null;
            statusBinding.statusText.setText(statusName != null ? statusName : "-");
            IssueStatusType colorStatusType = inquiry.getIssueStatusType();
            // The mapping table turns OPEN and WORKING into red and COMPLETED into blue. A null
            // status, or any other constant, gets the sub_text colour.
            switch (colorStatusType == null ? -1 : WhenMappings.$EnumSwitchMapping$0[colorStatusType.ordinal()]) {
                case 1:
                case 2:
                    ActivityInquiryDetailBinding redBinding = this.binding;
                    if (redBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        redBinding = null;
                    }
                    redBinding.statusText.setTextColor(ContextCompat.getColor(this, R.color.main_red));
                    break;
                case 3:
                    ActivityInquiryDetailBinding blueBinding = this.binding;
                    if (blueBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        blueBinding = null;
                    }
                    blueBinding.statusText.setTextColor(ContextCompat.getColor(this, R.color.main_blue));
                    break;
                default:
                    ActivityInquiryDetailBinding defaultBinding = this.binding;
                    if (defaultBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        defaultBinding = null;
                    }
                    defaultBinding.statusText.setTextColor(ContextCompat.getColor(this, R.color.sub_text));
                    break;
            }
            ActivityInquiryDetailBinding titleBinding = this.binding;
            if (titleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                titleBinding = null;
            }
            String title = inquiry.getTitle();
            titleBinding.titleText.setText(title == null ? "(no title)" : title);
            ActivityInquiryDetailBinding dateBinding = this.binding;
            if (dateBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                dateBinding = null;
            }
            // The creation date is read as milliseconds since the epoch and formatted with the
            // pattern from common_datetime_format.
            dateBinding.dateText.setText(getDateFormat().format(new Date(inquiry.getCreateDate())));
            ActivityInquiryDetailBinding contentBinding = this.binding;
            if (contentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                contentBinding = null;
            }
            contentBinding.contentText.setText(inquiry.getContent());
            ActivityInquiryDetailBinding feedbackBinding = this.binding;
            if (feedbackBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                feedbackBinding = null;
            }
            feedbackBinding.feedbackText.setText(inquiry.getFeedback());
            ActivityInquiryDetailBinding feedbackVisibilityBinding = this.binding;
            if (feedbackVisibilityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                feedbackVisibilityBinding = null;
            }
            // Null or blank feedback hides the text with INVISIBLE (4), which keeps its layout
            // space. The opposite condition below shows the placeholder, so exactly one of the two
            // views is visible.
            feedbackVisibilityBinding.feedbackText.setVisibility((inquiry.getFeedback() == null || StringsKt.isBlank(inquiry.getFeedback())) ? 4 : 0);
            ActivityInquiryDetailBinding placeholderBinding = this.binding;
            if (placeholderBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                placeholderBinding = null;
            }
            // The placeholder is shown only while there is no feedback yet
            placeholderBinding.noFeedbackView.setVisibility((inquiry.getFeedback() == null || StringsKt.isBlank(inquiry.getFeedback())) ? 0 : 4);
            ActivityInquiryDetailBinding toolbarBinding = this.binding;
            if (toolbarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                toolbarBinding = null;
            }
            toolbar = toolbarBinding.toolbar;
            // Editing is offered only while the status is OPEN. A WORKING or COMPLETED inquiry
            // gets no edit button.
            final boolean showDone = inquiry.getIssueStatusType() == IssueStatusType.OPEN;
            toolbar.setShowDone(showDone);
        }
    }

    /**
     * Starting a load disables the edit button and finishing one enables it. Whether the button is
     * shown at all is decided separately by setupToolbar and bindInquiry.
     */
    private final void setLoading(boolean value) {
        this.loading = value;
        ActivityInquiryDetailBinding loadingBinding = this.binding;
        if (loadingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            loadingBinding = null;
        }
        loadingBinding.toolbar.setDoneEnabled(!value);
    }

    /**
     * The edit button starts hidden and disabled, so nothing can be tapped before an inquiry
     * arrives. The done action is routed to openComposeScreen.
     */
    private final void setupToolbar() {
        ActivityInquiryDetailBinding toolbarBinding = this.binding;
        if (toolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            toolbarBinding = null;
        }
        final ToolbarBackDone toolbar = toolbarBinding.toolbar;
        toolbar.setShowLine(false);
        String string = getString(R.string.common_edit);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_edit)");
        toolbar.setDoneTitle(string);
        toolbar.setShowDone(false);
        toolbar.setDoneEnabled(false);
        toolbar.setListener(new ToolbarBackDoneListener() {
            @Override
            public void onHelp() {
                // Help keeps the listener interface's default behaviour.
                ToolbarBackDoneListener.super.onHelp();
            }

            @Override
            public void onBack() {
                InquiryDetailActivity.this.onBackPressed();
            }

            @Override
            public void onDone() {
                InquiryDetailActivity.this.openComposeScreen();
            }
        });
    }

    /**
     * A successful return from the compose screen refetches the inquiry so the edit shows here. It
     * also passes RESULT_OK on so the caller can refresh. Other request codes and results are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10030 && resultCode == Activity.RESULT_OK) {
            loadInquiry();
            setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Order matters here. The binding must exist before any view call, the id must be read before
     * loadInquiry checks it, and the toolbar must be configured before setLoading touches it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityInquiryDetailBinding inflated = ActivityInquiryDetailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        setContentView(inflated.getRoot());
        readInquiryId();
        setupToolbar();
        loadInquiry();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Launches the detail screen for a result using the caller's request code. The inquiry id
         * travels under the same extra key that readInquiryId reads.
         */
        public final void start(Activity activity, long inquiryId, int requestCode) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent(activity, InquiryDetailActivity.class);
            intent.putExtra("extra_inquiry_id", inquiryId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Turns an IssueStatusType ordinal into the case number used by the switch in bindInquiry:
     * OPEN is 1, WORKING is 2 and COMPLETED is 3. Every other constant stays 0 and falls to the
     * default branch.
     */
    public abstract static class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[IssueStatusType.values().length];
            mapping[IssueStatusType.OPEN.ordinal()] = 1;
            mapping[IssueStatusType.WORKING.ordinal()] = 2;
            mapping[IssueStatusType.COMPLETED.ordinal()] = 3;
            $EnumSwitchMapping$0 = mapping;
        }
    }

    public InquiryDetailActivity() {
        super();
        final class DateFormatProvider extends Lambda implements Function0 {
            DateFormatProvider() {
                super(0);
            }

            @Override
            public final SimpleDateFormat invoke() {
                return new SimpleDateFormat(InquiryDetailActivity.this.getString(R.string.common_datetime_format));
            }
        }
        // The formatter is created on the first getDateFormat call and reused after that.
        this.dateFormat = LazyKt.lazy(new DateFormatProvider());
    }
}
