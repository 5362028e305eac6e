/*
 * The settings screen loads the club named by the intent's id, fills the shared club form with it
 * and saves the edited form back through BookRepository. setupClubForm wires the toolbar, and its
 * next button runs save. The field club is set only by the load callback, so save does nothing
 * until a load has returned a club. The status spinner's positions match ClubStatus ordinals,
 * which lets the load select an entry by ordinal and the save turn the selected position back into
 * a status.
 */
package com.zennolix.doy.club

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.core.widget.doAfterTextChanged
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.toolbar.ToolbarPrevNext
import com.zennolix.doy.common.toolbar.ToolbarPrevNextListener
import com.zennolix.doy.model.ClubInfo
import com.zennolix.doy.model.ClubStatus
import com.zennolix.doy.repository.BookRepository
import com.zennolix.doy.utils.getLocalizedMessage2

/**
 * The master changes the club's name, introduction, notice and status. Closes with RESULT_OK once
 * the change is saved.
 */
class ClubSettingActivity : AnimatedBaseActivity() {
    companion object {
        private const val EXTRA_CLUB_ID = "ClubId"

        @JvmField
        val launcher = Launcher()
    }

    class Launcher {
        fun start(activity: Activity, clubId: Long, requestCode: Int) {
            // The id travels as the "ClubId" extra; onCreate reads it back with 0L as the default.
            activity.startActivityForResult(Intent(activity, ClubSettingActivity::class.java).putExtra(EXTRA_CLUB_ID, clubId), requestCode)
        }
    }

    private var club: ClubInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_form)
        // Shows the settings group of the shared activity_club_form layout; NewClubActivity never
        // changes this group.
        findViewById<View>(R.id.layout_setting).visibility = View.VISIBLE
        val status = findViewById<Spinner>(R.id.spinner_status)
        // Entries follow ClubStatus.values() order, so position equals ordinal: a status with
        // ordinal 2 sits at position 2, and save maps position 2 back to values()[2].
        status.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, ClubStatus.values().map { it.getDisplayName(this) })
        // The name listener is added here, before the load fills the fields. setText on the name
        // then fires it, enabling Save when the loaded name isn't blank.
        setupClubForm(R.string.club_settings, R.string.common_btn_save) { save() }
        BookRepository.getClubInfo(this, intent.getLongExtra(EXTRA_CLUB_ID, 0L), true, {
            club = it
            findViewById<EditText>(R.id.et_club_name).setText(it?.name)
            findViewById<EditText>(R.id.et_club_intro).setText(it?.introText)
            findViewById<EditText>(R.id.et_club_inform).setText(it?.inform)
            // A null club or null status selects the first entry.
            status.setSelection(it?.clubStatus?.ordinal ?: 0)
        }, { showErrorAlert(it.getLocalizedMessage2(), getString(R.string.get_club_info_fail), null) })
    }

    private fun save() {
        // Returns without saving until the load has succeeded.
        val club = club ?: return
        // Keeps the loaded id and avatarUrl; the three texts are trimmed before sending.
        val changed = ClubInfo(club.id, findViewById<EditText>(R.id.et_club_name).text.toString().trim(),
            findViewById<EditText>(R.id.et_club_intro).text.toString().trim(),
            findViewById<EditText>(R.id.et_club_inform).text.toString().trim(), club.avatarUrl,
            ClubStatus.values()[findViewById<Spinner>(R.id.spinner_status).selectedItemPosition])
        BookRepository.updateClub(this, changed, true, {
            // The caller sees RESULT_OK in onActivityResult for its requestCode only after the
            // update succeeds.
            setResult(RESULT_OK)
            finish()
        }, { showErrorAlert(it.getLocalizedMessage2(), getString(R.string.update_club_failed), null) })
    }
}

/**
 * The club form's toolbar: its title, Cancel closing the screen, and the next button (nextTitle)
 * running onDone, off while the club name is blank.
 */
internal fun BaseActivity.setupClubForm(title: Int, nextTitle: Int, onDone: () -> Unit) {
    val toolbar = findViewById<ToolbarPrevNext>(R.id.toolbar)
    toolbar.setTitle(getString(title))
    toolbar.setPrevTitle(getString(R.string.common_btn_cancel))
    toolbar.setNextTitle(getString(nextTitle))
    toolbar.setShowHelp(false)
    // Next starts disabled, and only the name watcher below turns it on.
    toolbar.setNextEnabled(false)
    toolbar.listener = object : ToolbarPrevNextListener {
        override fun onPrev() = finish()

        override fun onNext() = onDone()
    }
    // isNullOrBlank keeps next off for a name of spaces only, so onDone always gets a name that is
    // non-empty after trim.
    findViewById<EditText>(R.id.et_club_name).doAfterTextChanged { toolbar.setNextEnabled(!it.isNullOrBlank()) }
}
