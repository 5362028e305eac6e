/*
 * Shows the members of one club, whose id comes in on the launching Intent, and lets the current
 * user rename themself or quit, while a master can also remove members, hand over the master role
 * and open the role dialog. Each action is a BookRepository call that takes two inner Lambda
 * classes as callbacks, one for success and one for failure. Removal and renaming reload the list
 * on success; quitting and delegation finish the screen with a flagged result. A loaded list is
 * split into the current user's entry and everyone else, and the two parts are pushed into
 * ClubMemberViewModel LiveData whose observers refresh the header view, the add button and the
 * adapter. The view model's loaded flag decides whether backing out reports RESULT_OK.
 */
package com.zennolix.doy.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;

import com.zennolix.doy.cache.ClubCacheHolder;
import com.zennolix.doy.common.AnimatedBaseActivity;
import com.zennolix.doy.common.dialog.InputNicknameDialog;
import com.zennolix.doy.databinding.ActivityClubMemberListBinding;
import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.model.ClubMember;
import com.zennolix.doy.model.ClubRole;
import com.zennolix.doy.repository.BookRepository;
import com.zennolix.doy.utils.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClubMemberListActivity extends AnimatedBaseActivity {
    /**
     * Intent extra key written by Companion.show and read by readClubId; both sides must use this
     * same string.
     */
    private static final String PARAM_CLUB_ID = "ClubId";

    public static final Companion companion = new Companion();
    /**
     * Built on first getValue through MemberAdapterFactory, which setupViews triggers when it
     * attaches the adapter to the RecyclerView.
     */
    private final Lazy adapter = LazyKt.lazy(new MemberAdapterFactory());
    private ActivityClubMemberListBinding binding;

    /**
     * Stays 0 when the extra is absent, and every repository call below returns early for ids
     * below 1.
     */
    private long clubId;
    private ClubMemberViewModel viewModel;

    /**
     * Reports RESULT_OK only after a remove or nickname update has succeeded (markLoaded sets the
     * flag), so the caller can tell whether the member list changed.
     */
    @Override
    public void onBackPressed() {
        if (viewModel.isLoaded()) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Order matters: the binding must exist before setupViews touches its views, and readClubId
     * must run before setupViewModel, whose first load checks clubId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityClubMemberListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readClubId();
        setupViews();
        setupViewModel();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts the screen for a result. The caller can get RESULT_OK with a
         * "param_quit_from_club" or "param_delegate_master" extra, or a plain RESULT_OK from the
         * back path.
         */
        public final void show(Activity activity, long clubId, int requestCode) {
            Intent intent = new Intent(activity, ClubMemberListActivity.class);
            intent.putExtra(PARAM_CLUB_ID, clubId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private void readClubId() {
        clubId = getIntent().getLongExtra(PARAM_CLUB_ID, 0);
    }

    private void setupViews() {
        ToolbarBackDone toolbar = binding.toolbar;
        toolbar.setListener(new ToolbarBackDoneListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            // Falls back to the listener's default behaviour.
            @Override
            public void onDone() {
                ToolbarBackDoneListener.super.onDone();
            }

            @Override
            public void onHelp() {
                ToolbarBackDoneListener.super.onHelp();
            }
        });
        // This screen uses only the back button of the toolbar.
        toolbar.setShowDone(false);
        toolbar.setShowHelp(false);
        toolbar.setShowLine(false);

        ClubInfoListener listener = new ClubInfoListener() {
            @Override
            public void onQuitClick() {
                // QuitClubAction is the action handed to the confirmation; it calls quitClub,
                // which still refuses for a master.
                showAlert(
                        getString(R.string.confirm_quit_from_club),
                        getString(R.string.quit_from_club),
                        getString(R.string.quit),
                        true,
                        new QuitClubAction(ClubMemberListActivity.this),
                        null
                );
            }

            @Override
            public void onNicknameClick() {
                // Editing needs both the current member and its role, because updateMember sends
                // the role back unchanged together with the new nickname. If either is missing,
                // the click does nothing.
                ClubMember member = viewModel.getMember().getValue();
                if (member == null) {
                    return;
                }

                ClubRole maybeRole = member.getRoleType();
                if (maybeRole == null) {
                    return;
                }

                final ClubRole roleType = maybeRole;

                String nickname = member.getNickname();
                String title = getString(R.string.enter_nickname_in_club);
                String hint = getString(R.string.my_nickname);
                final ClubMemberListActivity activity = ClubMemberListActivity.this;
                NicknameCallback callback = new NicknameCallback(activity, member, roleType);
                InputNicknameDialog dialog = new InputNicknameDialog(nickname, title, hint, callback);
                dialog.show(ClubMemberListActivity.this);
            }
        };
        binding.myInfoView.setListener(listener);

        // Whether or not the button is shown, showClubRoleDialog checks master status again before
        // it opens anything.
        binding.addButton.setOnClickListener(v -> showClubRoleDialog());

        RecyclerView recycler = binding.recyclerView;
        ExtensionsKt.stopChangeAnimation(recycler);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), RecyclerView.VERTICAL, false));
        recycler.setAdapter(getAdapter());

        // The spinner is cleared straight after loadMembers returns, not from the load callbacks.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            loadMembers();
            binding.swipeRefresh.setRefreshing(false);
        });
    }

    private void setupViewModel() {
        // ViewModelProvider returns the same view model after the activity is recreated. The
        // members value is null only before the first successful load, so that is the only case
        // that triggers a load here.
        viewModel = new ViewModelProvider(this).get(ClubMemberViewModel.class);
        if (viewModel.getMembers().getValue() == null) {
            loadMembers();
        }
        // LoadSuccess sets member before members, so the members observer always reads an
        // up-to-date member when it computes the master flag.
        viewModel.getMember().observe(this, this::bindMember);
        viewModel.getMembers().observe(this, this::showMembers);
    }

    private void bindMember(ClubMember member) {
        binding.myInfoView.setMe(member);
        // A null member (current user missing from the list) counts as not master. INVISIBLE hides
        // the button but keeps its layout space.
        boolean canAdd = member != null && member.isMaster();
        binding.addButton.setVisibility(canAdd ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The adapter is told whether the current user is master; with no current member the flag
     * stays false.
     */
    private void showMembers(List<ClubMember> members) {
        boolean isMaster = false;
        ClubMember me = viewModel.getMember().getValue();
        if (me != null) {
            isMaster = me.isMaster();
        }
        getAdapter().setMembers(isMaster, members);
    }

    private MemberListAdapter getAdapter() {
        return (MemberListAdapter) adapter.getValue();
    }

    /**
     * Leaves through the remove-member endpoint, using the current user's own id. It returns
     * silently when there is no current member or when that member is master.
     */
    private void quitClub() {
        ClubMember master = viewModel.getMember().getValue();
        if (master == null) return;
        if (master.isMaster()) return;
        BookRepository.Companion.removeMember(
                this,
                clubId,
                master.getUserId(),
                true,
                new QuitSuccess(),
                new QuitFailure()
        );
    }

    /**
     * The club id guard comes first; the member argument is used without a null check.
     */
    private void removeMember(ClubMember member) {
        if (clubId < 1) return;
        BookRepository.Companion.removeMember(
                this,
                clubId,
                member.getUserId(),
                true,
                new RemoveSuccess(),
                new RemoveFailure()
        );
    }

    /**
     * The id of the chosen member is sent as the new master; success finishes this screen through
     * DelegateSuccess.
     */
    private void delegateMaster(ClubMember member) {
        if (clubId < 1) return;
        BookRepository.Companion.delegateMaster(
                this,
                clubId,
                member.getUserId(),
                true,
                new DelegateSuccess(),
                new DelegateFailure()
        );
    }

    /**
     * Needs a signed-in account id of 1 or more and a club id of 1 or more. For example, clubId 0
     * from a missing extra means no request, no error and an empty list. The account id is
     * captured now in LoadSuccess, so the split uses the user who was signed in when the request
     * started.
     */
    private void loadMembers() {
        long currentUserId = AccountManager.getAccountId(this);
        if (!(currentUserId >= 1)) return;
        if (clubId < 1) return;
        BookRepository.Companion.getMembers(
                this,
                clubId,
                true,
                new LoadSuccess(currentUserId),
                new LoadFailure()
        );
    }

    /**
     * The clubId parameter shadows the field; NicknameCallback passes the field, so both hold the
     * same value.
     */
    private void updateMember(long clubId, long userId, String nickname, ClubRole roleType) {
        if (clubId < 1) return;
        BookRepository.Companion.updateMember(
                this,
                clubId,
                userId,
                nickname,
                roleType,
                true,
                new UpdateSuccess(),
                new UpdateFailure()
        );
    }

    /**
     * The same master check as bindMember, repeated because the button's visibility alone does not
     * block a click.
     */
    private void showClubRoleDialog() {
        ClubMember me = viewModel.getMember().getValue();
        if (me == null) return;
        if (!me.isMaster()) return;

        ClubRoleDialog.Companion dialog = ClubRoleDialog.companion;
        FragmentManager manager = getSupportFragmentManager();
        dialog.show(manager, clubId);
    }

    /**
     * Once set, the flag is never cleared here, so one successful change is enough for the back
     * press to report RESULT_OK.
     */
    private void markLoaded() {
        if (!viewModel.isLoaded()) {
            viewModel.setLoaded(true);
        }
    }

    /**
     * Kotlin function types used as repository callbacks. Each invoke returns Unit.INSTANCE
     * because the Kotlin side expects a Unit-returning function, and the real work is in the named
     * method.
     */
    private class QuitSuccess extends Lambda implements Function0 {
        QuitSuccess() {
            super(0);
        }

        @Override
        public Object invoke() {
            onSuccess();
            return Unit.INSTANCE;
        }

        public final void onSuccess() {
            Toast.makeText(
                    ClubMemberListActivity.this,
                    getString(R.string.quit_success),
                    Toast.LENGTH_SHORT
            ).show();
            // Marks the shared club cache dirty before finishing, since the user's membership has
            // changed.
            ClubCacheHolder.INSTANCE.get().setDirty(true);
            // The extra lets the caller tell a quit apart from a plain RESULT_OK.
            setResult(Activity.RESULT_OK, new Intent().putExtra("param_quit_from_club", true));
            finish();
        }
    }

    private class QuitFailure extends Lambda implements Function1 {
        QuitFailure() {
            super(1);
        }

        /**
         * The argument is cast to Throwable; anything else passed here would throw
         * ClassCastException.
         */
        @Override
        public Object invoke(Object error) {
            onError((Throwable) error);
            return Unit.INSTANCE;
        }

        public final void onError(Throwable error) {
            showErrorAlert(
                    ExtensionsKt.getLocalizedMessage2(error),
                    getString(R.string.quit_fail),
                    null
            );
        }
    }

    private class RemoveSuccess extends Lambda implements Function0 {
        RemoveSuccess() {
            super(0);
        }

        @Override
        public Object invoke() {
            onSuccess();
            return Unit.INSTANCE;
        }

        /**
         * markLoaded runs right after the reload request is issued, not after it completes, so
         * back reports RESULT_OK even if the reload later fails.
         */
        public final void onSuccess() {
            loadMembers();
            markLoaded();
        }
    }

    private class RemoveFailure extends Lambda implements Function1 {
        RemoveFailure() {
            super(1);
        }

        @Override
        public Object invoke(Object error) {
            onError((Throwable) error);
            return Unit.INSTANCE;
        }

        public final void onError(Throwable error) {
            showErrorAlert(
                    ExtensionsKt.getLocalizedMessage2(error),
                    getString(R.string.remove_club_member_failed),
                    null
            );
        }
    }

    private class DelegateSuccess extends Lambda implements Function0 {
        DelegateSuccess() {
            super(0);
        }

        @Override
        public Object invoke() {
            onSuccess();
            return Unit.INSTANCE;
        }

        public final void onSuccess() {
            // Delegation changes who is master, so the cache is flagged and the screen closes
            // rather than reloading.
            ClubCacheHolder.INSTANCE.get().setDirty(true);
            setResult(Activity.RESULT_OK, new Intent().putExtra("param_delegate_master", true));
            finish();
        }
    }

    private class DelegateFailure extends Lambda implements Function1 {
        DelegateFailure() {
            super(1);
        }

        @Override
        public Object invoke(Object error) {
            onError((Throwable) error);
            return Unit.INSTANCE;
        }

        public final void onError(Throwable error) {
            // The alert title reuses the string that titles the delegation confirmation.
            showErrorAlert(
                    ExtensionsKt.getLocalizedMessage2(error),
                    getString(R.string.delegate_club_master),
                    null
            );
        }
    }

    // Splits the loaded list into the current user's entry and everyone else.
    private class LoadSuccess extends Lambda implements Function1 {
        /**
         * Snapshot of the account id taken when loadMembers ran.
         */
        private final long currentUserId;

        private LoadSuccess(long currentUserId) {
            super(1);
            this.currentUserId = currentUserId;
        }

        @Override
        public Object invoke(Object clubMembers) {
            // Unchecked cast; the repository is expected to pass a list of ClubMember.
            onSuccess((List<? extends ClubMember>) clubMembers);
            return Unit.INSTANCE;
        }

        public final void onSuccess(List<? extends ClubMember> members) {
            // member must be set before members; see setupViewModel.
            viewModel.getMember().setValue(findOwner(members));
            viewModel.getMembers().setValue(findOthers(members));
        }

        /**
         * Returns the first entry whose id matches, or null when the current user is not in the
         * list.
         */
        private ClubMember findOwner(List<? extends ClubMember> members) {
            ClubMember owner = null;
            for (ClubMember each : members) {
                if (each.getUserId() == currentUserId) {
                    owner = each;
                    break;
                }
            }
            return owner;
        }

        /**
         * Leaves out every entry matching the current user. For example, with ids [5, 7, 5, 9] and
         * current user 5, findOwner returns the first 5 and this returns [7, 9].
         */
        private List<ClubMember> findOthers(List<? extends ClubMember> members) {
            List<ClubMember> others = new ArrayList<>();
            for (ClubMember each : members) {
                if (each.getUserId() != currentUserId) {
                    others.add(each);
                }
            }
            return others;
        }
    }

    private class LoadFailure extends Lambda implements Function1 {
        LoadFailure() {
            super(1);
        }

        @Override
        public Object invoke(Object error) {
            onError((Throwable) error);
            return Unit.INSTANCE;
        }

        public final void onError(Throwable error) {
            showErrorAlert(
                    ExtensionsKt.getLocalizedMessage2(error),
                    getString(R.string.get_book_members_fail),
                    null
            );
        }
    }

    private class UpdateSuccess extends Lambda implements Function0 {
        UpdateSuccess() {
            super(0);
        }

        @Override
        public Object invoke() {
            onSuccess();
            return Unit.INSTANCE;
        }

        /**
         * Same flow as RemoveSuccess: reload the list, then flag the change for the back press.
         */
        public final void onSuccess() {
            loadMembers();
            markLoaded();
        }
    }

    private class UpdateFailure extends Lambda implements Function1 {
        UpdateFailure() {
            super(1);
        }

        @Override
        public Object invoke(Object error) {
            onError((Throwable) error);
            return Unit.INSTANCE;
        }

        public final void onError(Throwable error) {
            showErrorAlert(
                    ExtensionsKt.getLocalizedMessage2(error),
                    getString(R.string.update_club_member_failed),
                    null
            );
        }
    }

    /**
     * Handed to the adapter so row actions reach the activity. Each handler only asks for
     * confirmation, and the chosen action object runs the repository call.
     */
    private class MemberActionListener implements MemberActionHandler {
        @Override
        public void onRemove(ClubMember member) {
            // The member's nickname is formatted into the confirmation text.
            showAlert(
                    getString(R.string.confirm_remove_club_member, member.getNickname()),
                    getString(R.string.remove_club_member),
                    getString(R.string.common_remove),
                    true,
                    new RemoveMemberAction(ClubMemberListActivity.this, member),
                    null
            );
        }

        @Override
        public void onDelegate(ClubMember member) {
            showAlert(
                    getString(R.string.confirm_delegate_club_master, member.getNickname()),
                    getString(R.string.delegate_club_master),
                    getString(R.string.delegate),
                    true,
                    new DelegateMemberAction(ClubMemberListActivity.this, member),
                    null
            );
        }
    }

    /**
     * Holds the member captured when the row action fired, so the request targets that member even
     * if the list reloads while the confirmation is open.
     */
    private class RemoveMemberAction extends Lambda implements Function0 {
        private final ClubMember member;

        private RemoveMemberAction(ClubMemberListActivity activity, ClubMember member) {
            super(0);
            this.member = member;
        }

        @Override
        public Object invoke() {
            onSelect();
            return Unit.INSTANCE;
        }

        public final void onSelect() {
            removeMember(member);
        }
    }

    private class DelegateMemberAction extends Lambda implements Function0 {
        private final ClubMember member;

        private DelegateMemberAction(ClubMemberListActivity activity, ClubMember member) {
            super(0);
            this.member = member;
        }

        @Override
        public Object invoke() {
            onSelect();
            return Unit.INSTANCE;
        }

        public final void onSelect() {
            delegateMaster(member);
        }
    }

    /**
     * Wraps quitClub so it can be passed to showAlert as a Kotlin function.
     */
    private class QuitClubAction extends Lambda implements Function0 {
        private QuitClubAction(ClubMemberListActivity activity) {
            super(0);
        }

        @Override
        public Object invoke() {
            onSelect();
            return Unit.INSTANCE;
        }

        public final void onSelect() {
            quitClub();
        }
    }

    /**
     * Receives the text entered in the nickname dialog. The role is the one read when the dialog
     * opened, and it is sent back as is.
     */
    private class NicknameCallback extends Lambda implements Function1 {
        private final ClubMember member;
        private final ClubRole roleType;

        private NicknameCallback(ClubMemberListActivity activity, final ClubMember member, final ClubRole roleType) {
            super(1);
            this.member = member;
            this.roleType = roleType;
        }

        @Override
        public Object invoke(Object inputNickname) {
            onNickname((String) inputNickname);
            return Unit.INSTANCE;
        }

        public final void onNickname(String inputNickname) {
            // The user id comes from the member captured when the dialog opened, not from the
            // current view model value.
            long userId = member.getUserId();
            updateMember(
                    clubId,
                    userId,
                    inputNickname,
                    roleType
            );
        }
    }

    /**
     * Creates the adapter the first time the Lazy field is read. MemberActionListener is an inner
     * class, so it is created on this activity instance.
     */
    private class MemberAdapterFactory extends Lambda implements Function0 {
        MemberAdapterFactory() {
            super(0);
        }

        @Override
        public MemberListAdapter invoke() {
            return new MemberListAdapter(
                    ClubMemberListActivity.this,
                    ClubMemberListActivity.this.new MemberActionListener()
            );
        }
    }
}
