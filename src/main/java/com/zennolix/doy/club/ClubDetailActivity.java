/*
 * Shows one club's details for the "ClubId" long extra and lets the club's master open settings or
 * delete the club. onCreate inflates the binding, reads the id, wires listeners and then attaches
 * the view model. The view model's club LiveData is the one value the screen renders from:
 * LoadSuccess writes into it and the observer redraws through bindClub on every change. A fetch
 * runs only while that LiveData is still empty. Results from the members screen (7102) and the
 * settings screen (7103) mark the shared club cache dirty and then either reload the club or
 * finish with RESULT_OK.
 */
package com.zennolix.doy.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackMore;

import com.zennolix.doy.clubs.ClubDetailViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.zennolix.doy.common.AnimatedBaseActivity;
import com.zennolix.doy.model.ClubInfo;
import com.zennolix.doy.model.ClubMaster;
import com.zennolix.doy.model.ClubStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zennolix.doy.databinding.ActivityClubDetailBinding;

import com.zennolix.doy.repository.BookRepository;

import com.zennolix.doy.common.menu.BottomPopupMenu2;

import com.zennolix.doy.common.toolbar.ToolbarBackMoreListener;

import kotlin.text.StringsKt;

import kotlin.Unit;

import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.utils.ExtensionsKt;

import com.zennolix.doy.cache.ClubCacheHolder;

public final class ClubDetailActivity extends AnimatedBaseActivity {
    /**
     * Static entry point that other screens use to build the intent carrying the club id.
     */
    public static final Launcher launcher = new Launcher(null);

    private ActivityClubDetailBinding binding;
    /**
     * Read from the launching intent; a missing extra leaves 0, and loadClub then does nothing.
     */
    private long clubId;
    /**
     * Assigned in observeViewModel; the callback classes below read it, so none of them may run
     * before onCreate reaches that step.
     */
    private ClubDetailViewModel viewModel;

    public ClubDetailActivity() {
        super();
    }

    /**
     * Renders a club, or blanks the fields when clubInfo is null, because the observer passes on
     * whatever value was set. The More button is shown only when the account id is above 0 and
     * equals the master's user id. For example, account 42 with master 42 shows it, while account
     * 0 hides it for every club.
     */
    private final void bindClub(final ClubInfo clubInfo) {
        long currentUserId = AccountManager.getAccountId(this);
        boolean loaded = false;
        ClubMaster owner;
        boolean isCurrentUserMaster = currentUserId > 0 && clubInfo != null && (owner = clubInfo.getMaster()) != null && owner.getUserId() == currentUserId;

        ActivityClubDetailBinding binding = this.binding;
        ActivityClubDetailBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        AppCompatImageView avatarView = binding.ivClubAvatar;
        Intrinsics.checkNotNullExpressionValue(avatarView, "binding.ivClubAvatar");
        ExtensionsKt.avatar(avatarView, this, clubInfo != null ? clubInfo.getAvatarUrl() : null);

        // A null notice becomes empty and is then trimmed, so a notice of only whitespace hides
        // the notice layout instead of showing an empty box.
        String inform = clubInfo == null ? null : clubInfo.getInform();
        CharSequence informText = inform;
        if (informText == null) {
            informText = "";
        }
        String str = StringsKt.trim(informText).toString();
        if (!StringsKt.isBlank(str)) {
            ActivityClubDetailBinding binding1 = this.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding1 = null;
            }
            binding1.layoutInform.setVisibility(View.VISIBLE);
            ActivityClubDetailBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding3 = null;
            }
            binding3.tvInform.setText(str);
        } else {
            ActivityClubDetailBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding4 = null;
            }
            binding4.layoutInform.setVisibility(View.GONE);
        }
        ActivityClubDetailBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        binding5.tvClubName.setText(clubInfo != null ? clubInfo.getName() : null);
        ActivityClubDetailBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        binding6.tvIntro.setText(clubInfo != null ? clubInfo.getIntroText() : null);
        ActivityClubDetailBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding7 = null;
        }
        ClubMaster clubMaster = clubInfo != null ? clubInfo.getMaster() : null;
        binding7.tvMaster.setText(clubMaster != null ? clubMaster.getNickname() : null);
        ActivityClubDetailBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding8 = null;
        }
        ClubStatus clubStatus = clubInfo != null ? clubInfo.getClubStatus() : null;
        // The status label is resolved against this activity, so it follows the app's resources
        // rather than a raw value.
        binding8.tvStatus.setText(clubStatus == null ? null : clubStatus.getDisplayName(this));
        ActivityClubDetailBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding9 = null;
        }
        binding9.tvCreateDate.setText(clubInfo != null ? clubInfo.getCreateDate() : null);
        ActivityClubDetailBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding10 = null;
        }
        // Offers the settings and delete menu only to the master; setupListeners has already
        // hidden the button before the first bind.
        binding10.toolbar.setShowMore(isCurrentUserMaster);
        ActivityClubDetailBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding11 = null;
        }
        // Both rows stay disabled until a club has loaded, so their list screens cannot open
        // without a known club.
        binding11.layoutBooks.setEnabled(clubInfo != null);
        ActivityClubDetailBinding binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding2 = binding12;
        }
        if (clubInfo != null) {
            loaded = true;
        }
        binding2.layoutMembers.setEnabled(loaded);
    }

    /**
     * A missing extra yields 0, which loadClub treats as no club.
     */
    private final void readClubId() {
        this.clubId = getIntent().getLongExtra("ClubId", 0L);
    }

    /**
     * Ids below 1 are skipped, so nothing is fetched and the screen stays blank. A fetched club
     * goes through LoadSuccess into the LiveData rather than straight to the views, and the
     * observer then draws it; failures go to LoadError.
     */
    private final void loadClub() {
        if (this.clubId < 1) {
            return;
        }
        BookRepository.Companion.getClubInfo(this, this.clubId, true, new LoadSuccess(), new LoadError());
    }

    /**
     * On success, DeleteSuccess flags the cache and leaves with RESULT_OK; on failure, DeleteError
     * shows an alert and the screen stays open.
     */
    private final void deleteClub(long clubId) {
        BookRepository.Companion.deleteClub(this, clubId, true, new DeleteSuccess(), new DeleteError());
    }

    /**
     * A new menu is built on each More tap: Settings first with the boolean false, then Delete
     * club with true.
     */
    private final void showMenu() {
        BottomPopupMenu2 actionMenu = new BottomPopupMenu2(this, getString(R.string.menu_description_select));
        String string = getString(R.string.common_settings);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_settings)");
        actionMenu.addMenu(string, false, new OpenSettings());
        String string2 = getString(R.string.delete_club);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.delete_club)");
        actionMenu.addMenu(string2, true, new ConfirmDelete());
        actionMenu.show();
    }

    /**
     * Gets the activity-scoped view model, which outlives activity recreation. The fetch starts
     * only while the LiveData holds no value, so a recreated screen reuses the club it already
     * has. The observer is registered afterwards, and LiveData hands its current value to it once
     * it is active, so a retained club is rebound without a new fetch.
     */
    private final void observeViewModel() {
        ClubDetailViewModel model = new ViewModelProvider(this).get(ClubDetailViewModel.class);
        this.viewModel = model;
        ClubDetailViewModel model2 = null;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }
        if (model.getClubLiveData().getValue() == null) {
            loadClub();
        }
        ClubDetailViewModel model3 = this.viewModel;
        if (model3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            model2 = model3;
        }
        model2.getClubLiveData().observe(this, new androidx.lifecycle.Observer() { public final void onChanged(Object p0) { ClubDetailActivity.onClubChanged(ClubDetailActivity.this, (ClubInfo) p0); } });
    }

    /**
     * Observer target; it forwards every value, null included, to bindClub.
     */
    private static final void onClubChanged(ClubDetailActivity activity, ClubInfo clubInfo) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.bindClub(clubInfo);
    }

    /**
     * Runs before observeViewModel, so the More button starts hidden and bindClub turns it on only
     * for the master.
     */
    private final void setupListeners() {
        ActivityClubDetailBinding binding1 = this.binding;
        ActivityClubDetailBinding binding2 = null;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1 = null;
        }
        ToolbarBackMore toolbar = binding1.toolbar;
        toolbar.setListener(new ToolbarBackMoreListener() {
            @Override
            public void onMore() {
                ClubDetailActivity.this.showMenu();
            }

            @Override
            public void onBack() {
                ClubDetailActivity.this.onBackPressed();
            }
        });
        toolbar.setShowLine(false);
        toolbar.setShowMore(false);

        ActivityClubDetailBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        // Request code 7101 is not matched in onActivityResult, so coming back from the books list
        // does not reload.
        binding3.layoutBooks.setOnClickListener(view ->
                ClubBookListActivity.Companion.launch(this, this.clubId, 7101));

        ActivityClubDetailBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        // Request code 7102: onActivityResult closes this screen when the members screen reports a
        // quit or a handed-over mastership.
        binding4.layoutMembers.setOnClickListener(view ->
                ClubMemberListActivity.companion.show(this, this.clubId, 7102));

        ActivityClubDetailBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding2 = binding5;
        }
        // The spinner is cleared at once, not when the fetch finishes; the reload goes through
        // loadClub, so an id below 1 refreshes nothing.
        binding2.swipeRefresh.setOnRefreshListener(() -> {
            loadClub();
            binding.swipeRefresh.setRefreshing(false);
        });
    }

    /**
     * Members screen (7102) with RESULT_OK and either flag set: marks the cache dirty, returns
     * RESULT_OK and finishes. Members screen with RESULT_OK and no flag reloads the club. Settings
     * (7103) with RESULT_OK marks the cache dirty and then reloads. Every other case returns
     * without action, including cancelled results and code 7101.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7102) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // When data is null, both flags count as false.
            boolean quitFromClub = data != null && data.getBooleanExtra("param_quit_from_club", false);
            boolean delegatedMaster = data != null && data.getBooleanExtra("param_delegate_master", false);

            if (quitFromClub || delegatedMaster) {
                ClubCacheHolder.INSTANCE.get().setDirty(true);
                setResult(Activity.RESULT_OK);
                finish();
                return;
            }
        } else if (requestCode != 7103 || resultCode != Activity.RESULT_OK) {
            return;
        } else {
            // The flag is set before the reload falls through to loadClub below.
            ClubCacheHolder.INSTANCE.get().setDirty(true);
        }
        loadClub();
    }

    /**
     * Order matters: the binding must exist before setupListeners and bindClub use it, and clubId
     * must be read before observeViewModel can call loadClub.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityClubDetailBinding inflate = ActivityClubDetailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        readClubId();
        setupListeners();
        observeViewModel();
    }

    /**
     * Stores the fetched club in the LiveData instead of the views, so the observer renders it and
     * the value stays with the view model across recreation.
     */
    private final class LoadSuccess extends Lambda implements Function1 {
        LoadSuccess() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onLoaded((ClubInfo) o);
            return Unit.INSTANCE;
        }

        public final void onLoaded(ClubInfo clubInfo) {
            ClubDetailViewModel model = ClubDetailActivity.this.viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model = null;
            }
            model.getClubLiveData().setValue(clubInfo);
        }
    }

    /**
     * Shows an alert with the exception's localized message and a fixed title; the LiveData keeps
     * its previous club.
     */
    private final class LoadError extends Lambda implements Function1 {
        LoadError() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onFailed((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void onFailed(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            ClubDetailActivity.this.showErrorAlert(ExtensionsKt.getLocalizedMessage2(e),
                    ClubDetailActivity.this.getString(R.string.get_club_info_fail), null);
        }
    }

    /**
     * Flags the shared club cache dirty and sets RESULT_OK before going back, so a caller that
     * used startForResult receives the OK code.
     */
    private final class DeleteSuccess extends Lambda implements Function0 {
        DeleteSuccess() {
            super(0);
        }

        @Override
        public Object invoke() {
            onDeleted();
            return Unit.INSTANCE;
        }

        public final void onDeleted() {
            ClubCacheHolder.INSTANCE.get().setDirty(true);
            ClubDetailActivity.this.setResult(Activity.RESULT_OK);
            ClubDetailActivity.this.onBackPressed();
        }
    }

    /**
     * Alert only; the club stays loaded and the screen stays open.
     */
    private final class DeleteError extends Lambda implements Function1 {
        DeleteError() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onFailed((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void onFailed(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            ClubDetailActivity.this.showErrorAlert(ExtensionsKt.getLocalizedMessage2(e),
                    ClubDetailActivity.this.getString(R.string.delete_club_failed), null);
        }
    }

    /**
     * Opens settings with request code 7103, whose OK result marks the cache dirty and reloads
     * this club.
     */
    private final class OpenSettings extends Lambda implements Function0 {
        OpenSettings() {
            super(0);
        }

        @Override
        public Object invoke() {
            onSelected();
            return Unit.INSTANCE;
        }

        public final void onSelected() {
            ClubSettingActivity.launcher.start(ClubDetailActivity.this, ClubDetailActivity.this.clubId, 7103);
        }
    }

    /**
     * Returns quietly if no club has loaded yet. Otherwise it shows a confirmation naming the
     * club, and only the confirm action starts the delete.
     */
    private final class ConfirmDelete extends Lambda implements Function0 {
        ConfirmDelete() {
            super(0);
        }

        @Override
        public Object invoke() {
            onSelected();
            return Unit.INSTANCE;
        }

        public final void onSelected() {
            ClubDetailViewModel model = ClubDetailActivity.this.viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model = null;
            }
            ClubInfo club = model.getClubLiveData().getValue();
            if (club == null) {
                return;
            }
            ClubDetailActivity activity = ClubDetailActivity.this;
            String string = activity.getString(R.string.confirm_delete_club, club.getName());
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.confirm_delete_club, club.name)");
            String string2 = activity.getString(R.string.delete_club);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.delete_club)");
            activity.showAlert(string, string2, activity.getString(R.string.common_btn_delete), true,
                    new DeleteConfirmed(club), null);
        }
    }

    /**
     * Holds the club captured when the dialog was built, so the id deleted is that one even if the
     * LiveData changes in the meantime.
     */
    private final class DeleteConfirmed extends Lambda implements Function0 {
        private final ClubInfo club;

        DeleteConfirmed(ClubInfo club) {
            super(0);
            this.club = club;
        }

        @Override
        public Object invoke() {
            onConfirmed();
            return Unit.INSTANCE;
        }

        public final void onConfirmed() {
            ClubDetailActivity.this.deleteClub(club.getId());
        }
    }

    /**
     * start launches from a fragment and expects no reply; startForResult lets an activity receive
     * the RESULT_OK this screen sets after a delete or a members-screen exit.
     */
    public static final class Launcher {
        /**
         * The marker argument is ignored; this constructor only forwards to the private one.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        private Launcher() {
        }

        public final void start(final Fragment fragment, final long clubId) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intent intent = new Intent(fragment.getContext(), ClubDetailActivity.class);
            intent.putExtra("ClubId", clubId);
            fragment.startActivity(intent);
        }

        public final void startForResult(final Activity activity, final long clubId, final int requestCode) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent(activity, ClubDetailActivity.class);
            intent.putExtra("ClubId", clubId);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
