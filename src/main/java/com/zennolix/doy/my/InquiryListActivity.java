/*
 * Lists the signed-in account's inquiries and lets the user start a new one. onCreate inflates the
 * binding and wires the toolbar, RecyclerView and pull-to-refresh, then fetches the list from the
 * repository; the success callback hands the list to the adapter. Tapping an item opens the detail
 * screen with request code 10035, and the toolbar button opens the compose screen with 10030. A
 * RESULT_OK from either screen triggers a fresh fetch, while the loading flag stops overlapping
 * fetches and keeps the new-inquiry button disabled during one.
 */
package com.zennolix.doy.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennolix.doy.adapter.InquiryListAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennolix.doy.common.AnimatedBaseActivity;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;

import com.zennolix.doy.databinding.ActivityInquiryListBinding;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener;

import com.zennolix.doy.repository.BookRepository;

import com.zennolix.doy.utils.ExtensionsKt;
import com.zennolix.doy.model.AccountManager;

public final class InquiryListActivity extends AnimatedBaseActivity {
    public static final Companion Companion = new Companion(null);
    private ActivityInquiryListBinding binding;
    /**
     * True while a fetch is in flight; loadInquiries skips any call made while it is set.
     */
    private boolean loading;
    /**
     * The adapter is built on first access, which happens in setupViews. It is wired to
     * InquiryOpener so item taps open the detail screen.
     */
    private final Lazy adapter;

    public static final InquiryListAdapter getInquiryAdapter(InquiryListActivity inquiryListActivity) {
        return inquiryListActivity.getAdapter();
    }

    public static final void setLoadingFrom(InquiryListActivity inquiryListActivity, boolean loading) {
        inquiryListActivity.setLoading(loading);
    }

    private final InquiryListAdapter getAdapter() {
        return (InquiryListAdapter) this.adapter.getValue();
    }

    /**
     * Fetches only when an account id of at least 1 exists and no fetch is running. For example, a
     * pull-to-refresh during the initial load is dropped, not queued.
     */
    private final void loadInquiries() {
        long userId = AccountManager.getAccountId(this);
        if (userId >= 1 && !this.loading) {
            setLoading(true);
            final class InquiriesLoadedCallback extends Lambda implements Function1 {
                InquiriesLoadedCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    handle((List) o);
                    return Unit.INSTANCE;
                }

                /**
                 * Clears loading before replacing the adapter's items, so the new-inquiry button
                 * is enabled again as soon as data arrives.
                 */
                public final void handle(List list) {
                    Intrinsics.checkNotNullParameter(list, "list");
                    InquiryListActivity.setLoadingFrom(InquiryListActivity.this, false);
                    InquiryListActivity.getInquiryAdapter(InquiryListActivity.this).setItems(list);
                }
            }
            final class InquiriesErrorCallback extends Lambda implements Function1 {
                InquiriesErrorCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    handle((Throwable) o);
                    return Unit.INSTANCE;
                }

                /**
                 * A failure leaves the current items in place and shows an alert with the
                 * localized message and a fixed title string.
                 */
                public final void handle(Throwable e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    InquiryListActivity.setLoadingFrom(InquiryListActivity.this, false);
                    InquiryListActivity.this.showErrorAlert(ExtensionsKt.getLocalizedMessage2(e),
                            InquiryListActivity.this.getString(R.string.get_inquiries_failed), null);
                }
            }
            BookRepository.Companion.getInquiries(this, userId, true, new InquiriesLoadedCallback(), new InquiriesErrorCallback());
        }
    }

    /**
     * Disables the new-inquiry button while a fetch runs.
     */
    private final void setLoading(boolean loading) {
        this.loading = loading;
        ActivityInquiryListBinding loadingBinding = this.binding;
        if (loadingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            loadingBinding = null;
        }
        loadingBinding.toolbar.setDoneEnabled(!loading);
    }

    private final void setupViews() {
        ActivityInquiryListBinding toolbarBinding = this.binding;
        ActivityInquiryListBinding refreshBinding = null;
        if (toolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            toolbarBinding = null;
        }
        final ToolbarBackDone toolbar = toolbarBinding.toolbar;
        String string = getString(R.string.new_inquiry);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.new_inquiry)");
        toolbar.setDoneTitle(string);
        toolbar.setListener(new ToolbarBackDoneListener() {
            @Override
            public void onHelp() {
                ToolbarBackDoneListener.super.onHelp();
            }

            @Override
            public void onBack() {
                InquiryListActivity.this.onBackPressed();
            }

            @Override
            public void onDone() {
                // Passes 0 as the id, where the detail screen passes a real id. Code 10030 makes
                // onActivityResult reload on success.
                ComposeInquiryActivity.Companion.start(InquiryListActivity.this, 0L, 10030);
            }
        });
        ActivityInquiryListBinding adapterBinding = this.binding;
        if (adapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            adapterBinding = null;
        }
        adapterBinding.recyclerView.setAdapter(getAdapter());
        ActivityInquiryListBinding layoutBinding = this.binding;
        if (layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layoutBinding = null;
        }
        // Orientation 1 is vertical, and the list is not reversed.
        layoutBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        ActivityInquiryListBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            refreshBinding = currentBinding;
        }
        refreshBinding.refreshLayout.setOnRefreshListener(() -> refreshInquiries(this));
    }

    /**
     * Pull-to-refresh handler: it starts a fetch and hides the spinner straight away. The spinner
     * does not wait for the request to finish.
     */
    private static final void refreshInquiries(InquiryListActivity inquiryListActivity) {
        Intrinsics.checkNotNullParameter(inquiryListActivity, "this$0");
        inquiryListActivity.loadInquiries();
        ActivityInquiryListBinding refreshBinding = inquiryListActivity.binding;
        if (refreshBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            refreshBinding = null;
        }
        refreshBinding.refreshLayout.setRefreshing(false);
    }

    /**
     * Reloads when the compose screen (10030) or the detail screen (10035) returns RESULT_OK. The
     * detail screen sets that after an edit, so list entries stay current.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 10030) {
            if (requestCode == 10035 && resultCode == Activity.RESULT_OK) {
                loadInquiries();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            loadInquiries();
        }
    }

    /**
     * Views are set up before the first fetch because setLoading touches the toolbar, and the
     * success callback uses the adapter attached there.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityInquiryListBinding inflated = ActivityInquiryListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        setContentView(inflated.getRoot());
        setupViews();
        loadInquiries();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Plain start with no result; the list returns nothing to its caller.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, InquiryListActivity.class));
        }
    }

    public InquiryListActivity() {
        super();
        final class AdapterProvider extends Lambda implements Function0 {
            AdapterProvider() {
                super(0);
            }

            @Override
            public final InquiryListAdapter invoke() {
                InquiryListActivity activity = InquiryListActivity.this;
                InquiryListAdapter listAdapter = new InquiryListAdapter(activity, new InquiryOpener(activity));
                // Stable ids are switched on before setupViews attaches the adapter, because
                // RecyclerView.Adapter rejects the change once an observer is registered.
                listAdapter.setHasStableIds(true);
                return listAdapter;
            }
        }
        this.adapter = LazyKt.lazy(new AdapterProvider());
    }
}
