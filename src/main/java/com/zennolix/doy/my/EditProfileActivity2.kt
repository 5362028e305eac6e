/*
 * Lets the signed-in user edit their nickname, bio and avatar, then save them to the server.
 * onCreate wires the views and then loadProfile fetches the stored profile and fills the fields.
 * Text watchers and the crop result write into inputNickname, inputBio and newProfileBitmap, and
 * each setter re-evaluates the toolbar Done button against the loaded profile. Pressing Done runs
 * a chain: updateProfileStep1 validates and optionally checks the nickname, updateProfileStep2
 * uploads a new avatar if one was picked, and updateProfileStep3 saves everything and finishes
 * with RESULT_OK.
 */
package com.zennolix.doy.my

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.bumptech.glide.Glide
import com.zennolix.doy.Config
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.image.CropImageActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.CropOption
import com.zennolix.doy.network.response.ProfileResp
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.InputHelper
import com.zennolix.doy.utils.StorageHelper
import com.support.nam.StringUtils
import kotlinx.android.synthetic.main.activity_edit_profile2.*
import java.io.IOException

class EditProfileActivity2 : BaseActivity() {

    /**
     * Server copy set by loadProfile; it is the baseline for change detection and the source of
     * the existing photo URL. It stays null until loading succeeds, and step 1 refuses to save
     * while it is null.
     */
    private var profile: ProfileResp? = null
    /**
     * Set only from a successful crop result; non-null means step 2 must upload a new avatar
     * before the profile update. Property initializers skip these setters, so updateDoneButton
     * never touches the toolbar before the layout exists.
     */
    private var newProfileBitmap: Bitmap? = null
        set(value) {
            field = value
            updateDoneButton()
        }

    /**
     * Mirrors et_nickname through its watcher; every write refreshes the Done button.
     */
    private var inputNickname: String = ""
        set(value) {
            field = value
            updateDoneButton()
        }

    private var inputBio: String = ""
        set(value) {
            field = value
            updateDoneButton()
        }

    /**
     * Compares the untrimmed input with the server nickname, while step 1 sends the trimmed value.
     * For example, server "neo" and typed "neo " counts as changed, so a nickname check runs for
     * "neo". While profile is null, any input counts as changed.
     */
    private fun isNicknameChanged(): Boolean {
        return profile?.nickname != inputNickname
    }

    /**
     * Elvis binds tighter than ==, so the bio test is (introText ?: null) == inputBio. Same
     * nickname, same bio and no new bitmap gives false, which keeps Done disabled.
     */
    private fun isChanged(): Boolean {
        return !(profile?.nickname == inputNickname &&
                profile?.introText ?: null == inputBio &&
                newProfileBitmap == null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.overridePendingTransition(R.anim.activity_start_enter, R.anim.activity_start_exit)
        setContentView(R.layout.activity_edit_profile2)
        // Views and watchers must exist before loadProfile, because its callback writes into
        // et_nickname and et_bio.
        setupViews()

        loadProfile()
    }

    override fun finish() {
        // The exit animation also plays on the success path, which calls finish.
        super.finish()
        this.overridePendingTransition(R.anim.activity_end_enter, R.anim.activity_end_exit)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Assigning through the setters restores the text and refreshes Done; missing keys fall
        // back to "".
        inputNickname = savedInstanceState.getString("input_nickname") ?: ""
        inputBio = savedInstanceState.getString("input_bio") ?: ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the profile crop request with RESULT_OK and a URI is handled, so a cancelled crop
        // leaves the current avatar untouched.
        if (requestCode == Config.REQUEST_TAKE_PHOTO_CROP_PROFILE && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.let {
                getImageFromCropper(it)
            }
        }
    }

    private fun setupViews() {
        toolbar.setListener(object: ToolbarBackDoneListener {
            override fun onBack() {
                onBackPressed()
            }

            override fun onDone() {
                updateProfileStep1()
            }

            // Help is intentionally a no-op on this screen.
            override fun onHelp() {
            }
        })

        btn_change_profile_image.setOnClickListener {
            openTakeAndCropPhoto()
        }

        layout_root.setOnClickListener {
            hideKeyboard(it)
        }

        // The numbers are passed to InputHelper as the maximum lines and maximum length: one line
        // and 40 for the nickname, one line and 80 for the bio.
        et_nickname.addTextChangedListener(
            makeTextWatcher(et_nickname, 1, 40)
        )
        et_bio.addTextChangedListener(
            makeTextWatcher(et_bio, 1, 80)
        )
    }

    private fun loadProfile() {
        val accountId = AccountManager.getAccountId(this)
        // Without a stored account id (below 1), nothing is fetched and the fields stay empty.
        if (accountId < 1) {
            showErrorAlert(getString(R.string.error_no_login_info),
                getString(R.string.failed_get_user_profile),
                null
            )
            return
        }

        ApiHelper.getProfile(this@EditProfileActivity2,
            accountId,
            true,
            { resp ->
                profile = resp

                // Trimmed values are stored before setText, and setText then fires the watcher,
                // which writes the same text back.
                inputNickname = resp.nickname.trim()
                inputBio      = resp.introText?.trim() ?: ""

                et_nickname.setText(inputNickname)
                et_bio.setText(inputBio)

                // With no photo URL, iv_profile keeps whatever image the layout gives it.
                if (!StringUtils.isNullOrEmpty(resp.photoUrl)) {
                    Glide.with(this)
                        .load(resp.photoUrl)
                        .placeholder(R.drawable.img_default_profile)
                        .error(R.drawable.img_default_profile)
                        .into(iv_profile)
                }
            },
            { error ->
                showErrorAlert(error.localizedMessage,
                    getString(R.string.failed_get_user_profile),
                    null
                )
            })
    }

    private fun hideKeyboard(view: View) {
        // The safe cast means a missing input method service is silently skipped.
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun makeTextWatcher(editText: EditText, maxLines: Int, maxLength: Int): TextWatcher {

        return object : TextWatcher {

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                InputHelper.validateInputText(mContext, editText, charSequence.toString(), maxLines, maxLength)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The same factory serves both fields, so the target is picked by EditText
                // identity; any other view's edits are ignored.
                when(editText) {
                    et_nickname -> inputNickname = editable.toString()
                    et_bio      -> inputBio      = editable.toString()
                }
            }
        }
    }

    private fun updateProfileStep1() {
        val accountId = AccountManager.getAccountId(this)
        val email     = AccountManager.getEmail(this)
        val uid       = AccountManager.uid

        // Keeps the current photo URL so step 3 resends it when no new avatar was chosen.
        var imagePath = profile?.photoUrl

        // Checks run in order: login info, then a loaded profile, then a non-empty nickname, then
        // a minimum length of 3. For example, "  ab " trims to "ab" (length 2) and is rejected
        // before any network call.
        if (accountId < 1 || StringUtils.isNullOrEmpty(email) || StringUtils.isNullOrEmpty(uid)) {
            showErrorAlert(getString(R.string.error_no_login_info),
                getString(R.string.update_user_profile_failed),
                null
            )
            return
        }
        else if (profile == null) {
            showErrorAlert(getString(R.string.common_handle_error),
                getString(R.string.update_user_profile_failed),
                null
            )
            return
        }

        val nickName = inputNickname.trim()
        val introText = inputBio.trim()
        if (StringUtils.isNullOrEmpty(nickName)) {
            showErrorAlert(getString(R.string.edit_profile_empty_nickname), getString(R.string.update_user_profile_failed), null)
            return
        }
        else if (nickName.length < 3) {
            showErrorAlert(getString(R.string.edit_proflie_input_nickname_one_more),
                getString(R.string.update_user_profile_failed),
                null
            )
            return
        }

        // The server check runs only for a changed nickname. Each branch then goes to step 2 or
        // step 3 depending on whether a new bitmap is pending.
        if (isNicknameChanged()) {
            ApiHelper.checkNickname(
                this@EditProfileActivity2,
                accountId,
                nickName,
                true,
                { result ->
                    if (result) {
                        if (newProfileBitmap != null) {
                            updateProfileStep2(accountId, uid, email, nickName, introText, newProfileBitmap!!)
                        }
                        else {
                            updateProfileStep3(accountId, email, nickName, introText, imagePath)
                        }
                    }
                    else {
                        onUpdateProfileFailed(getString(R.string.edit_proflie_invalid_nick_name))
                    }
                },
                { error ->
                    onUpdateProfileFailed(error.localizedMessage)
                })
        }
        else if (newProfileBitmap != null) {
            updateProfileStep2(accountId, uid, email, nickName, introText, newProfileBitmap!!)
        }
        else {
            updateProfileStep3(accountId, email, nickName, introText, imagePath)
        }
    }

    /**
     * Uploads the bitmap under the account uid; the returned URL replaces the old photo URL in the
     * step 3 call.
     */
    private fun updateProfileStep2(accountId: Long, uid: String, email: String, nickName: String, bio: String, bitmap: Bitmap) {
        StorageHelper.uploadAvatar(this@EditProfileActivity2,
            uid,
            bitmap,
            true,
            { imageUrl ->
                updateProfileStep3(accountId, email, nickName, bio, imageUrl)
                Log.d(TAG, "Profile image uploaded. image path: $imageUrl")
            },
            { error ->
                onUpdateProfileFailed(error.localizedMessage)
            })
    }

    private fun updateProfileStep3(accountId: Long, email: String, nickName: String, bio: String, avatar: String?) {
        ApiHelper.updateProfile(
            this,
            accountId,
            email,
            nickName,
            bio,
            avatar,
            true,
            {
                // The locally stored name is updated only after the server accepts the change, and
                // then the screen closes with RESULT_OK.
                AccountManager.updateName(this, nickName)
                updateProfileSucceeded()
            },
            { error ->
                onUpdateProfileFailed(error.localizedMessage)
            })
    }

    private fun updateProfileSucceeded() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Every failure in the chain ends here with the same title and leaves the screen open, so Done
     * can be pressed again.
     */
    private fun onUpdateProfileFailed(message: String) {
        showErrorAlert(message, getString(R.string.update_user_profile_failed), null)
    }

    private fun openTakeAndCropPhoto() {
        val cropOption = CropOption(
            CropOption.CropSource.GALLERY,
            1f, 1f,
            300, 300)
        // The request code must match the one onActivityResult checks, or the cropped image is
        // never read.
        CropImageActivity.startActivityForResult(this, cropOption, Config.REQUEST_TAKE_PHOTO_CROP_PROFILE)
    }

    private fun getImageFromCropper(uri: Uri) {
        try {
            // before setting another bitmap, need to clear previous image
            Glide.with(this).clear(iv_profile)

            // Uses ImageDecoder on API 28 and above and the older MediaStore call below it;
            // assigning the result enables Done through the setter.
            newProfileBitmap = if (Build.VERSION.SDK_INT >= 28) {
                val source = ImageDecoder.createSource(contentResolver, uri)
                ImageDecoder.decodeBitmap(source)
            }
            else {
                MediaStore.Images.Media.getBitmap(contentResolver, uri)
            }
            iv_profile.setImageBitmap(newProfileBitmap)

            newProfileBitmap?.let {
                Log.d(TAG,
                    "[Cropping result]" +
                            "\nwidth: ${it.width}" +
                            "\nheight: ${it.height}" +
                            "\nisPNG: ${it.hasAlpha()}")
            }
        }
        catch (e: IOException) {
            // On a decode failure, newProfileBitmap keeps its previous value.
            showErrorAlert(e.localizedMessage,
                getString(R.string.load_error_photo),
                null)
        }

        // Runs after the try/catch, so the crop temp files are removed whether decoding succeeded
        // or failed.
        CropImageActivity.removeCropTempFiles(this@EditProfileActivity2)
    }

    private fun updateDoneButton() {
        // Done requires a non-blank nickname and some change. Clearing the nickname disables it
        // even if the bio or the avatar changed.
        toolbar.setDoneEnabled(
            !inputNickname.isNullOrBlank() &&
                    isChanged())
    }

    companion object {
        val TAG = DoyUtils.makeTag(EditProfileActivity2::class.java)

        /**
         * Starts the screen with no extras; the caller gets RESULT_OK only after a successful
         * save.
         */
        fun startActivityForResult(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, EditProfileActivity2::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
