/*
 * Shows the user's clubs in a three-column grid, with pull-to-refresh and two ways to create a
 * club. Each time the screen resumes, it shows the list held in ClubCacheHolder if there is one,
 * and fetches otherwise. A fetched list is sorted by id, newest first, stored back into the cache
 * and shown. The adapter is built lazily on first use and sends taps to the detail screen.
 * onClubsChanged, reached through ClubsChangeListener, marks the cache dirty and fetches again.
 */
package com.zennolix.doy.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zennolix.doy.R;
import com.zennolix.doy.common.AnimatedBaseActivity;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;

import com.zennolix.doy.clubs.ClubListAdapter;
import com.zennolix.doy.clubs.ClubsChangeListener;
import com.zennolix.doy.clubs.CreateClubDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.zennolix.doy.model.ClubSummary;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zennolix.doy.databinding.ActivityClubListBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

import com.zennolix.doy.cache.ClubCacheHolder;
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener;
import com.zennolix.doy.repository.BookRepository;
import com.zennolix.doy.utils.ExtensionsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ClubListActivity extends AnimatedBaseActivity implements ClubsChangeListener {
    public static final Launcher launcher = new Launcher(null);

    private ActivityClubListBinding binding;
    /**
     * Created on the first getAdapter call, which is in setupToolbarAndList during onCreate.
     */
    private final Lazy adapter;

    public ClubListActivity() {
        this.adapter = LazyKt.lazy(new AdapterInitializer());
    }

    private final ClubListAdapter getAdapter() {
        return (ClubListAdapter) this.adapter.getValue();
    }

    /**
     * Success goes through LoadClubsSuccess, which sorts and caches the list before showing it;
     * failure only shows an alert and leaves the current grid as it is.
     */
    private final void loadClubs() {
        BookRepository.Companion.getClubs(this, true, new LoadClubsSuccess(), new LoadClubsError());
    }

    /**
     * Replaces the adapter items, then sets the grid and the empty layout from the same emptiness
     * test in opposite directions. An empty list makes the empty layout visible.
     */
    private final void showClubs(final List list) {
        getAdapter().setItems(list);
        ActivityClubListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.rvClubs.setVisibility(!list.isEmpty() ? 0 : 4);
        ActivityClubListBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.layoutEmpty.setVisibility(!list.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Only Back does anything on this toolbar; help and done are hidden and their callbacks are
     * empty.
     */
    private final void setupToolbarAndList() {
        ActivityClubListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ToolbarBackDone toolbarBackDone = binding.toolbar;
        toolbarBackDone.setListener(new ToolbarBackDoneListener() {
            @Override
            public void onHelp()   { }
            @Override
            public void onBack()   { ClubListActivity.this.onBackPressed(); }
            @Override
            public void onDone()   { }
        });
        toolbarBackDone.setShowHelp(false);
        toolbarBackDone.setShowDone(false);
        toolbarBackDone.setShowLine(false);
        ActivityClubListBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        RecyclerView.ItemAnimator itemAnimator = binding2.rvClubs.getItemAnimator();
        // Turns off change animations so items updated in place are rebound without one; the type
        // check skips a missing animator or one of another kind.
        if (itemAnimator != null && itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        ActivityClubListBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.rvClubs.setAdapter(getAdapter());
        ActivityClubListBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        final RecyclerView recyclerView = binding4.rvClubs;
        // Three columns; an initial prefetch of 9 items is three full rows.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setItemPrefetchEnabled(true);
        gridLayoutManager.setInitialPrefetchItemCount(9);
        recyclerView.setLayoutManager(gridLayoutManager);
        ActivityClubListBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        // The spinner is cleared immediately; the fetch still completes later through
        // LoadClubsSuccess.
        binding5.swipeRefresh.setOnRefreshListener(() -> {
            loadClubs();
            this.binding.swipeRefresh.setRefreshing(false);
        });
        ActivityClubListBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        // Request code 7001 is the one onActivityResult reloads on when the result is RESULT_OK.
        binding6.btnNewClub.setOnClickListener(view ->
                NewClubActivity.launcher.start(this, 7001));
        ActivityClubListBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding7 = null;
        }
        // Opens the dialog through this activity's fragment manager; no request code is involved.
        binding7.btnShowDialog.setOnClickListener(view ->
                showCreateDialog());
    }

    private final void showCreateDialog() {
        CreateClubDialog.Companion companion = CreateClubDialog.companion;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        companion.show(supportFragmentManager);
    }

    /**
     * Marks the cache dirty and then refetches; a successful fetch overwrites the cached list.
     */
    @Override
    public void onClubsChanged() {
        ClubCacheHolder.INSTANCE.get().setDirty(true);
        loadClubs();
    }

    /**
     * Only the club id goes to the detail screen, with request code 7000; any refresh after
     * returning comes from onResume.
     */
    private void openClubDetail(int position, ClubSummary club) {
        ClubDetailActivity.launcher.startForResult(this, club.getId(), 7000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 7000 is accepted with no action, 7001 reloads only on RESULT_OK, and any other code
        // is ignored.
        switch (requestCode) {
            case 7000:
                break;

            case 7001:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                } else {
                    loadClubs();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityClubListBinding binding = ActivityClubListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        setContentView(binding.getRoot());
        setupToolbarAndList();
    }

    /**
     * Runs on every return to this screen, including after the detail screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCachedOrFetch();
    }

    /**
     * A null cache means nothing is stored yet, so a fetch is made; a non-null list, even an empty
     * one, is shown without fetching.
     */
    private void loadCachedOrFetch() {
        ArrayList<ClubSummary> cachedClubs = ClubCacheHolder.INSTANCE.get().getClubs();
        if (cachedClubs != null) {
            showClubs(cachedClubs);
        } else {
            loadClubs();
        }
    }

    /**
     * Turns on stable ids before the adapter is attached, because RecyclerView rejects that change
     * once observers are registered.
     */
    private final class AdapterInitializer extends Lambda implements Function0 {
        AdapterInitializer() {
            super(0);
        }

        @Override
        public final ClubListAdapter invoke() {
            ClubListAdapter clubListAdapter = new ClubListAdapter(ClubListActivity.this, new ClubClickHandler());
            clubListAdapter.setHasStableIds(true);
            return clubListAdapter;
        }
    }

    /**
     * The adapter calls it with a boxed position and the tapped club.
     */
    private final class ClubClickHandler extends Lambda implements Function2 {
        ClubClickHandler() {
            super(2);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            onClubClick(((Number) o).intValue(), (ClubSummary) o1);
            return Unit.INSTANCE;
        }

        public final void onClubClick(int position, ClubSummary club) {
            Intrinsics.checkNotNullParameter(club, "club");
            ClubListActivity.this.openClubDetail(position, club);
        }
    }

    private final class LoadClubsSuccess extends Lambda implements Function1 {
        LoadClubsSuccess() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onLoaded((List) o);
            return Unit.INSTANCE;
        }

        /**
         * sortedWith builds a new list. For example, ids 3, 10, 7 become 10, 7, 3, and that same
         * order is both cached and shown.
         */
        public final void onLoaded(List list) {
            Intrinsics.checkNotNullParameter(list, "list");
            List sortedList = CollectionsKt.sortedWith(list, new ClubIdDescendingComparator());
            ClubCacheHolder.INSTANCE.get().setClubs(sortedList);
            ClubListActivity.this.showClubs(sortedList);
        }
    }

    private final class LoadClubsError extends Lambda implements Function1 {
        LoadClubsError() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onFailed((Throwable) o);
            return Unit.INSTANCE;
        }

        /**
         * The grid keeps whatever it showed before the failed fetch.
         */
        public final void onFailed(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            ClubListActivity.this.showErrorAlert(ExtensionsKt.getLocalizedMessage2(e),
                    ClubListActivity.this.getString(R.string.get_clubs_fail), null);
        }
    }

    // Newest clubs (highest id) first
    private static final class ClubIdDescendingComparator implements Comparator {
        @Override
        public final int compare(Object o, Object o1) {
            return ComparisonsKt.compareValues(((ClubSummary) o1).getId(), ((ClubSummary) o).getId());
        }
    }

    /**
     * start launches from a fragment and adds an intent flag before starting the activity.
     */
    public static final class Launcher {
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        private Launcher() {
        }

        public final void start(final Fragment fragment) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intent intent = new Intent(fragment.getContext(), ClubListActivity.class);
            intent.addFlags(67108864);
            fragment.startActivity(intent);
        }
    }
}
