/*
 * Shows store books in a three-column grid and reloads them on pull-to-refresh. onCreate inflates
 * the binding, then setupViews wires the toolbar, grid and refresh listener, and loadBookList asks
 * BookRepository for store books. The success callback replaces the lazily built adapter's books
 * and updates the empty state, and the failure callback shows an error. Every view access goes
 * through binding, so it must be set before setupViews or setEmpty run.
 */
package com.zennolix.doy.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;

import g2.BaseActivity;

import h3.StoreBookListBinding;

import i4.BookRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import m2.ToolbarListener;

import u4.BookAdapter;

import w4.CommonExtensions;

import java.util.List;

/**
 * StoreBookListActivity - Store 세부 도서 목록 화면
 *
 */
public final class StoreBookListActivity extends BaseActivity {
    @org.jetbrains.annotations.NotNull()
    public static final com.zennolix.doy.store.StoreBookListActivity.Companion Companion = new Companion(null);
    private static final java.lang.String TAG = "StoreBookListActivity";
    @org.jetbrains.annotations.Nullable()
    private StoreBookListBinding binding;
    private boolean isEmpty;
    @org.jetbrains.annotations.NotNull()
    private final kotlin.Lazy adapter$delegate;
    
    public StoreBookListActivity() {
        super(false, 1, null);
        // Builds the adapter on first access, with a BookSelectHandler bound to this activity as
        // its book callback. Stable ids are turned on here, before the adapter is attached to the
        // RecyclerView, because they can no longer be changed after that.
        final class AdapterFactory extends Lambda implements Function0 {
            AdapterFactory() {
                super(0);
            }

            @Override
            public final BookAdapter invoke() {
                StoreBookListActivity activity;
                BookAdapter adapter = new BookAdapter(activity = StoreBookListActivity.this, new BookSelectHandler(activity));
                adapter.setHasStableIds(true);
                return adapter;
            }
        }
        adapter$delegate = LazyKt.lazy(new AdapterFactory());
    }

    /**
     * Static accessor that lets the local BooksLoadedCallback class reach the private lazy
     * adapter.
     */
    public static final BookAdapter adapterOf(StoreBookListActivity activity) {
        return activity.getAdapter();
    }
    
    private final BookAdapter getAdapter() {
        return (BookAdapter) adapter$delegate.getValue();
    }
    
    private final void setupViews() {
        StoreBookListBinding binding = this.binding;
        ToolbarBackDone toolbar = binding.toolbar;
        // Only back is handled, and it goes to onBackPressed. Title and done clicks fall through
        // to the listener's default implementations, and the done button is hidden anyway.
        toolbar.setListener(new ToolbarListener() {
            @Override
            public void onTitleClick() {
                ToolbarListener.DefaultImpls.onTitleClick(this);
            }

            @Override
            public void onBackClick() {
                StoreBookListActivity.this.onBackPressed();
            }

            @Override
            public void onDoneClick() {
                ToolbarListener.DefaultImpls.onDoneClick(this);
            }
        });
        toolbar.setShowDone(false);
        toolbar.setShowLine(false);
        RecyclerView recyclerView = this.binding.recyclerView;
        CommonExtensions.applyDefaults(recyclerView);
        // An initial prefetch of twelve items covers four rows of three. RecyclerView only applies
        // that count when this grid is nested inside another RecyclerView.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setItemPrefetchEnabled(true);
        manager.setInitialPrefetchItemCount(12);
        recyclerView.setLayoutManager(manager);
        // The first getAdapter call happens here, so this is where the lazy delegate creates the
        // adapter.
        recyclerView.setAdapter(getAdapter());
        StoreBookListActivity activity = this;
        this.binding.refreshLayout.setOnRefreshListener(() -> onRefresh(activity));
    }

    /**
     * Reissues the request and clears the refresh indicator right away rather than from the load
     * callbacks, so the spinner stops without waiting for the result.
     */
    private static final void onRefresh(StoreBookListActivity activity) {
        activity.loadBookList();
        activity.binding.refreshLayout.setRefreshing(false);
    }
    
    private final void loadBookList() {
        final class BooksLoadedCallback extends Lambda implements Function1 {
            BooksLoadedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onBooksLoaded((List) o);
                return Unit.INSTANCE;
            }

            /**
             * Replaces the adapter's books with the loaded list, then marks the screen empty when
             * the list has no items. An empty result counts as a success, not an error.
             */
            public final void onBooksLoaded(List it) {
                StoreBookListActivity.adapterOf(StoreBookListActivity.this).setBooks(it);
                StoreBookListActivity.this.setEmpty(it.isEmpty());
            }
        }
        final class LoadFailedCallback extends Lambda implements Function1 {
            LoadFailedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onLoadFailed((Throwable) o);
                return Unit.INSTANCE;
            }

            /**
             * Shows the throwable's message together with the get-book-list failure string. The
             * adapter keeps whatever books it already held.
             */
            public final void onLoadFailed(Throwable e) {
                StoreBookListActivity.this.showError(CommonExtensions.errorMessage(e),
                        StoreBookListActivity.this.getString(R.string.get_book_list_fail), null);
            }
        }
        BookRepository.INSTANCE.fetchStoreBooks(this, true, new BooksLoadedCallback(), new LoadFailedCallback());
    }
    
    /**
     * Stores p0 and sets the empty view's visibility from it. Because it dereferences binding, it
     * must only run after onCreate has inflated the layout.
     */
    public final void setEmpty(boolean p0) {
        this.isEmpty = p0;
        binding.emptyView.setVisibility(p0 ? 0 : 4);
    }
    
    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StoreBookListBinding inflated = StoreBookListBinding.inflate(getLayoutInflater());
        binding = inflated;
        setContentView(inflated.getRoot());
        setupViews();
        loadBookList();
    }
    
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        private Companion() {
            super();
        }
        
        public final void start(@org.jetbrains.annotations.NotNull()
        android.content.Context context) {
            Intent intent = new Intent(context, StoreBookListActivity.class);
            intent.addFlags(67108864);
            context.startActivity(intent);
        }
    }
}
