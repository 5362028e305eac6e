/*
 * The screen shares the club form layout and setupClubForm with ClubSettingActivity. Its create
 * button sends the trimmed name and introduction to BookRepository.createClub. Success sets
 * RESULT_OK and closes; failure shows an error alert and leaves the form open.
 */
package com.zennolix.doy.club

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.zennolix.doy.R
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.repository.BookRepository
import com.zennolix.doy.utils.getLocalizedMessage2

/**
 * Makes a club from its name and introduction, run by the user. Closes with RESULT_OK once the club
 * is made.
 */
class NewClubActivity : AnimatedBaseActivity() {
    companion object {
        @JvmField
        val launcher = Launcher()
    }

    class Launcher {
        fun start(activity: Activity, requestCode: Int) {
            // No extras are passed; the form starts empty.
            activity.startActivityForResult(Intent(activity, NewClubActivity::class.java), requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_form)
        // This block runs from the toolbar's next button, which the name watcher enables only for
        // a non-blank name.
        setupClubForm(R.string.new_club, R.string.create_club) {
            val name = findViewById<EditText>(R.id.et_club_name).text.toString().trim()
            val intro = findViewById<EditText>(R.id.et_club_intro).text.toString().trim()
            BookRepository.createClub(this, name, intro, true, {
                // RESULT_OK is set only in the success callback, so a failed create leaves the
                // caller's result unset.
                setResult(RESULT_OK)
                finish()
            }, { showErrorAlert(it.getLocalizedMessage2(), getString(R.string.create_club_failed), null) })
        }
    }
}
