/*
 * A DialogFragment builds its dialog with nameDialog and creates a club from the entered name
 * through BookRepository, with an empty introduction. The host activity must be both a
 * BaseActivity and a ClubsChangeListener: it receives the success notice and shows any error
 * alert.
 */
package com.zennolix.doy.clubs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zennolix.doy.R;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.repository.BookRepository;
import com.zennolix.doy.utils.ExtensionsKt;

import kotlin.Unit;

/**
 * Makes a club from its name alone. Create stays off while the name is blank; once the club is made
 * the host activity, a ClubsChangeListener, is told.
 */
public final class CreateClubDialog extends DialogFragment {
    public static final Companion companion = new Companion();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // nameDialog is the top-level Kotlin function in the NameDialog file class. The Java
        // lambda returns Unit.INSTANCE to satisfy its (String) -> Unit type.
        return NameDialog.nameDialog(requireContext(), R.string.new_club, R.string.club_name, R.string.create_club, name -> {
            create(name);
            return Unit.INSTANCE;
        });
    }

    private void create(String name) {
        // The cast throws ClassCastException if the host is not a BaseActivity.
        BaseActivity activity = (BaseActivity) requireActivity();
        // An empty string is sent as the introduction.
        BookRepository.Companion.createClub(activity, name, "", true,
                () -> {
                    ((ClubsChangeListener) activity).onClubsChanged();
                    return Unit.INSTANCE;
                },
                e -> {
                    activity.showErrorAlert(ExtensionsKt.getLocalizedMessage2(e), activity.getString(R.string.create_club_failed), null);
                    return Unit.INSTANCE;
                });
    }

    public static final class Companion {
        private Companion() {
        }

        public void show(FragmentManager fragmentManager) {
            // Each call shows a new instance under the tag "CreateClubDialog".
            new CreateClubDialog().show(fragmentManager, "CreateClubDialog");
        }
    }
}
