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

import e2.ClubMemberViewModel;
import e2.ClubRoleDialog;
import e2.MemberActionHandler;
import e2.MemberListAdapter;

import f2.ClubInfoListener;

import f9.a_2;
import f9.l_2;

import g2.BaseActivity;

import g4.ClubMember;
import g4.ClubRole;

import g9.j_2;

import h3.AccountIdRef;

import i4.BookRepository;

import j2.NicknameDialog;

import java.util.ArrayList;
import java.util.List;

import m2.ToolbarListener;

import u8.h_2;
import u8.i_2;
import u8.t_2;

import w4.AvatarLoader;
import w4.UserSession;

import x3.ClubChangeNotifier;

public final class ClubMemberListActivity extends BaseActivity {
    private static final String PARAM_CLUB_ID = "ClubId";

    public static final Companion companion = new Companion();
    private final h_2 adapter = i_2.a(new MemberAdapterFactory());
    private AccountIdRef binding;

    private long clubId;
    private ClubMemberViewModel viewModel;

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK only after a removal or a nickname update has succeeded (see
        // markLoaded), so the caller can tell that member data changed. Otherwise the default
        // result is left in place.
        if (viewModel.isLoaded()) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AccountIdRef.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readClubId();
        setupViews();
        setupViewModel();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The screen is started for a result so the caller receives RESULT_OK and the quit or
         * delegate flags on return.
         */
        public final void show(Activity activity, long clubId, int requestCode) {
            Intent intent = new Intent(activity, ClubMemberListActivity.class);
            intent.putExtra(PARAM_CLUB_ID, clubId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private void readClubId() {
        // A missing extra yields 0. Every request below treats a club id under 1 as invalid and
        // silently does nothing.
        clubId = getIntent().getLongExtra(PARAM_CLUB_ID, 0);
    }

    private void setupViews() {
        ToolbarBackDone toolbar = binding.toolbar;
        toolbar.setListener(new ToolbarListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            // Falls back to the listener's default behaviour.
            @Override
            public void onDone() {
                ToolbarListener.DefaultImpls.onDone(this);
            }

            @Override
            public void onMore() {
                ToolbarListener.DefaultImpls.onMore(this);
            }
        });
        toolbar.setShowDone(false);
        toolbar.setShowLine(false);

        ClubInfoListener listener = new ClubInfoListener() {
            @Override
            public void onQuitClick() {
                showConfirm(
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
                ClubMember member = viewModel.getMember().f();
                // Nothing happens until the user's own entry has loaded and carries a role.
                if (member == null) {
                    return;
                }

                ClubRole maybeRole = member.getRoleType();
                if (maybeRole == null) {
                    return;
                }

                // The current role is sent unchanged with the new nickname, so editing a nickname
                // does not alter the member's role.
                final ClubRole roleType = maybeRole;

                String nickname = member.getNickname();
                String title = getString(R.string.enter_nickname_in_club);
                String hint = getString(R.string.my_nickname);
                final ClubMemberListActivity activity = ClubMemberListActivity.this;
                NicknameCallback callback = new NicknameCallback(activity, member, roleType);
                NicknameDialog dialog = new NicknameDialog(nickname, title, hint, callback);
                dialog.show(ClubMemberListActivity.this);
            }
        };
        binding.myInfoView.setListener(listener);

        binding.addButton.setOnClickListener(v -> showClubRoleDialog());

        RecyclerView recycler = binding.recyclerView;
        AvatarLoader.setupRecycler(recycler);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), RecyclerView.VERTICAL, false));
        recycler.setAdapter(getAdapter());

        binding.swipeRefresh.setOnRefreshListener(() -> {
            loadMembers();
            // The spinner is cleared as soon as the request is issued, not when the response
            // arrives.
            binding.swipeRefresh.setRefreshing(false);
        });
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this).get(ClubMemberViewModel.class);
        // A list already held by the view model, for example one kept across a configuration
        // change, is reused instead of fetched again. Only an empty view model triggers the first
        // load.
        if (viewModel.getMembers().f() == null) {
            loadMembers();
        }
        // Both observers read the same view model. bindMember controls the add button and
        // showMembers reuses the current member's master flag when filling the adapter.
        viewModel.getMember().h(this, this::bindMember);
        viewModel.getMembers().h(this, this::showMembers);
    }

    private void bindMember(ClubMember member) {
        binding.myInfoView.setMe(member);
        boolean canAdd = member != null && member.isMaster();
        // INVISIBLE rather than GONE keeps the button's layout space, so the layout does not shift
        // when the role changes.
        binding.addButton.setVisibility(canAdd ? View.VISIBLE : View.INVISIBLE);
    }

    private void showMembers(List<ClubMember> members) {
        boolean isMaster = false;
        ClubMember me = viewModel.getMember().f();
        if (me != null) {
            isMaster = me.isMaster();
        }
        getAdapter().setMembers(isMaster, members);
    }

    private MemberListAdapter getAdapter() {
        return (MemberListAdapter) adapter.getValue();
    }

    private void quitClub() {
        ClubMember master = viewModel.getMember().f();
        if (master == null) return;
        // A master never quits through this path; the confirmed action ends here with no message.
        // Only non-master members reach the removal request.
        if (master.isMaster()) return;
        BookRepository.INSTANCE.removeMember(
                this,
                clubId,
                master.getUserId(),
                true,
                new QuitSuccess(),
                new QuitFailure()
        );
    }

    private void removeMember(ClubMember member) {
        if (clubId < 1) return;
        BookRepository.INSTANCE.removeMember(
                this,
                clubId,
                member.getUserId(),
                true,
                new RemoveSuccess(),
                new RemoveFailure()
        );
    }

    private void delegateMaster(ClubMember member) {
        if (clubId < 1) return;
        BookRepository.INSTANCE.delegateMaster(
                this,
                clubId,
                member.getUserId(),
                true,
                new DelegateSuccess(),
                new DelegateFailure()
        );
    }

    private void loadMembers() {
        long currentUserId = UserSession.getCurrentUserId(this);
        // Without a positive current user id, nothing is loaded. The list and the user's own entry
        // then stay as they were.
        if (!(currentUserId >= 1)) return;
        if (clubId < 1) return;
        BookRepository.INSTANCE.getMembers(
                this,
                clubId,
                true,
                new LoadSuccess(currentUserId),
                new LoadFailure()
        );
    }

    private void updateMember(long clubId, long userId, String nickname, ClubRole roleType) {
        if (clubId < 1) return;
        BookRepository.INSTANCE.updateMember(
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

    private void showClubRoleDialog() {
        ClubMember me = viewModel.getMember().f();
        if (me == null) return;
        // Adding members is offered only to the master. The same check hides the button in
        // bindMember, and this repeats it at click time.
        if (!me.isMaster()) return;

        ClubRoleDialog.Companion dialog = ClubRoleDialog.companion;
        FragmentManager manager = getSupportFragmentManager();
        dialog.show(manager, clubId);
    }

    /**
     * Set once and never cleared while the view model lives, so any single successful change is
     * enough to report RESULT_OK.
     */
    private void markLoaded() {
        if (!viewModel.isLoaded()) {
            viewModel.setLoaded(true);
        }
    }

    private class QuitSuccess extends j_2 implements a_2 {
        QuitSuccess() {
            super(0);
        }

        @Override
        public Object a() {
            onSuccess();
            return t_2.a;
        }

        public final void onSuccess() {
            Toast.makeText(
                    ClubMemberListActivity.this,
                    getString(R.string.quit_success),
                    Toast.LENGTH_SHORT
            ).show();
            ClubChangeNotifier.companion.getInstance().setChanged(true);
            // The extra lets the caller tell a quit apart from a delegation. Both finish with
            // RESULT_OK and set the shared change flag.
            setResult(Activity.RESULT_OK, new Intent().putExtra("param_quit_from_club", true));
            finish();
        }
    }

    private class QuitFailure extends j_2 implements l_2 {
        QuitFailure() {
            super(1);
        }

        @Override
        public Object c(Object error) {
            onError((Throwable) error);
            return t_2.a;
        }

        public final void onError(Throwable error) {
            showAlert(
                    AvatarLoader.errorMessage(error),
                    getString(R.string.quit_fail),
                    null
            );
        }
    }

    private class RemoveSuccess extends j_2 implements a_2 {
        RemoveSuccess() {
            super(0);
        }

        @Override
        public Object a() {
            onSuccess();
            return t_2.a;
        }

        public final void onSuccess() {
            // Reloads the list so the removed member disappears. markLoaded then makes a later
            // back press report RESULT_OK.
            loadMembers();
            markLoaded();
        }
    }

    private class RemoveFailure extends j_2 implements l_2 {
        RemoveFailure() {
            super(1);
        }

        @Override
        public Object c(Object error) {
            onError((Throwable) error);
            return t_2.a;
        }

        public final void onError(Throwable error) {
            showAlert(
                    AvatarLoader.errorMessage(error),
                    getString(R.string.remove_club_member_failed),
                    null
            );
        }
    }

    private class DelegateSuccess extends j_2 implements a_2 {
        DelegateSuccess() {
            super(0);
        }

        @Override
        public Object a() {
            onSuccess();
            return t_2.a;
        }

        public final void onSuccess() {
            ClubChangeNotifier.companion.getInstance().setChanged(true);
            // After delegating, the user is no longer master here, so the screen closes instead of
            // reloading.
            setResult(Activity.RESULT_OK, new Intent().putExtra("param_delegate_master", true));
            finish();
        }
    }

    private class DelegateFailure extends j_2 implements l_2 {
        DelegateFailure() {
            super(1);
        }

        @Override
        public Object c(Object error) {
            onError((Throwable) error);
            return t_2.a;
        }

        public final void onError(Throwable error) {
            showAlert(
                    AvatarLoader.errorMessage(error),
                    getString(R.string.delegate_club_master),
                    null
            );
        }
    }

    // Splits the loaded list into the current user's entry and everyone else.
    private class LoadSuccess extends j_2 implements l_2 {
        private final long currentUserId;

        private LoadSuccess(long currentUserId) {
            super(1);
            this.currentUserId = currentUserId;
        }

        @Override
        public Object c(Object clubMembers) {
            onSuccess((List<? extends ClubMember>) clubMembers);
            return t_2.a;
        }

        public final void onSuccess(List<? extends ClubMember> members) {
            // The current user's entry must be published before the list. showMembers reads it to
            // decide whether the list is shown in master mode, so the reverse order would apply
            // the previous role.
            viewModel.getMember().n(findOwner(members));
            viewModel.getMembers().n(findOthers(members));
        }

        /**
         * Returns null when the current user is absent from the list. bindMember then hides the
         * add button and the list is shown in non-master mode.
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
         * Every entry with the current user's id is excluded, even if that id appears more than
         * once. findOwner keeps only the first such entry.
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

    private class LoadFailure extends j_2 implements l_2 {
        LoadFailure() {
            super(1);
        }

        @Override
        public Object c(Object error) {
            onError((Throwable) error);
            return t_2.a;
        }

        public final void onError(Throwable error) {
            showAlert(
                    AvatarLoader.errorMessage(error),
                    getString(R.string.get_book_members_fail),
                    null
            );
        }
    }

    private class UpdateSuccess extends j_2 implements a_2 {
        UpdateSuccess() {
            super(0);
        }

        @Override
        public Object a() {
            onSuccess();
            return t_2.a;
        }

        public final void onSuccess() {
            // Reloads the list to show the new nickname and flags the change for the back-press
            // result.
            loadMembers();
            markLoaded();
        }
    }

    private class UpdateFailure extends j_2 implements l_2 {
        UpdateFailure() {
            super(1);
        }

        @Override
        public Object c(Object error) {
            onError((Throwable) error);
            return t_2.a;
        }

        public final void onError(Throwable error) {
            showAlert(
                    AvatarLoader.errorMessage(error),
                    getString(R.string.update_club_member_failed),
                    null
            );
        }
    }

    private class MemberActionListener implements MemberActionHandler {
        @Override
        public void onRemove(ClubMember member) {
            // Removal runs only after the user confirms. RemoveMemberAction carries the member
            // chosen at click time.
            showConfirm(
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
            // Delegation also requires confirmation. On success the activity finishes instead of
            // refreshing.
            showConfirm(
                    getString(R.string.confirm_delegate_club_master, member.getNickname()),
                    getString(R.string.delegate_club_master),
                    getString(R.string.delegate),
                    true,
                    new DelegateMemberAction(ClubMemberListActivity.this, member),
                    null
            );
        }
    }

    private class RemoveMemberAction extends j_2 implements a_2 {
        private final ClubMember member;

        private RemoveMemberAction(ClubMemberListActivity activity, ClubMember member) {
            super(0);
            this.member = member;
        }

        @Override
        public Object a() {
            onSelect();
            return t_2.a;
        }

        public final void onSelect() {
            removeMember(member);
        }
    }

    private class DelegateMemberAction extends j_2 implements a_2 {
        private final ClubMember member;

        private DelegateMemberAction(ClubMemberListActivity activity, ClubMember member) {
            super(0);
            this.member = member;
        }

        @Override
        public Object a() {
            onSelect();
            return t_2.a;
        }

        public final void onSelect() {
            delegateMaster(member);
        }
    }

    private class QuitClubAction extends j_2 implements a_2 {
        private QuitClubAction(ClubMemberListActivity activity) {
            super(0);
        }

        @Override
        public Object a() {
            onSelect();
            return t_2.a;
        }

        public final void onSelect() {
            quitClub();
        }
    }

    private class NicknameCallback extends j_2 implements l_2 {
        private final ClubMember member;
        private final ClubRole roleType;

        private NicknameCallback(ClubMemberListActivity activity, final ClubMember member, final ClubRole roleType) {
            super(1);
            this.member = member;
            this.roleType = roleType;
        }

        @Override
        public Object c(Object inputNickname) {
            onNickname((String) inputNickname);
            return t_2.a;
        }

        public final void onNickname(String inputNickname) {
            long userId = member.getUserId();
            updateMember(
                    clubId,
                    userId,
                    inputNickname,
                    roleType
            );
        }
    }

    private class MemberAdapterFactory extends j_2 implements a_2 {
        MemberAdapterFactory() {
            super(0);
        }

        @Override
        public MemberListAdapter a() {
            return new MemberListAdapter(
                    ClubMemberListActivity.this,
                    ClubMemberListActivity.this.new MemberActionListener()
            );
        }
    }
}
