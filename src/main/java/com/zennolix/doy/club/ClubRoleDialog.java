/*
 * Shows a name-entry dialog from NameDialog.nameDialog and, on confirm, asks BookRepository to add
 * the entered nickname to the club with the member role. Companion.show puts the club id in the
 * fragment's arguments. Success shows a toast naming the member; failure shows an error alert on
 * the hosting BaseActivity.
 */
package com.zennolix.doy.club;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zennolix.doy.R;
import com.zennolix.doy.clubs.NameDialog;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.model.ClubRole;
import com.zennolix.doy.repository.BookRepository;
import com.zennolix.doy.utils.ExtensionsKt;

import kotlin.Unit;

/**
 * The master adds a member to the club by the nickname of the user's account; the user joins with
 * the member role. Add stays off while the nickname is blank.
 */
public final class ClubRoleDialog extends DialogFragment {
    private static final String ARG_CLUB_ID = "ClubId";

    /**
     * Static holder in the shape of a Kotlin companion, so callers write
     * ClubRoleDialog.companion.show.
     */
    public static final Companion companion = new Companion();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read from the arguments rather than a field, so a dialog the system recreates still has
        // it; requireArguments throws when no arguments were set.
        long clubId = requireArguments().getLong(ARG_CLUB_ID);
        return NameDialog.nameDialog(requireContext(), R.string.add_club_member, R.string.member_nickname_to_add, R.string.add, name -> {
            add(clubId, name);
            return Unit.INSTANCE;
        });
    }

    private void add(long clubId, String nickname) {
        // The host must be a BaseActivity, because the error path calls its showErrorAlert; any
        // other host fails this cast.
        BaseActivity activity = (BaseActivity) requireActivity();
        BookRepository.Companion.addMember(activity, clubId, nickname, ClubRole.MEMBER, true,
                () -> {
                    Toast.makeText(activity, activity.getString(R.string.club_member_added, nickname), Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                },
                e -> {
                    activity.showErrorAlert(ExtensionsKt.getLocalizedMessage2(e), activity.getString(R.string.add_club_member_failed), null);
                    return Unit.INSTANCE;
                });
    }

    public static final class Companion {
        private Companion() {
        }

        public void show(FragmentManager fragmentManager, long clubId) {
            ClubRoleDialog dialog = new ClubRoleDialog();
            Bundle args = new Bundle();
            args.putLong(ARG_CLUB_ID, clubId);
            dialog.setArguments(args);
            dialog.show(fragmentManager, "ClubRoleDialog");
        }
    }
}
