package com.zennolix.doy.common

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.zennolix.doy.R
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.NPreference
import com.zennolix.doy.widget.MsgBuilder
import com.google.firebase.messaging.FirebaseMessaging
import com.support.nam.Builder
import com.support.nam.Nlog
import com.support.nam.networkstatus.NetworkStateUtil
import com.support.nam.widget.NLoadingDialog

/**
 * Base for app screens: tracks foreground state, owns one loading dialog, and offers alert helpers
 * that use mContext.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Set in onCreate, so reading it before super.onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
        protected set

    /**
     * Lazy, so the dialog is built on first use after onCreate has set mContext; an
     * OutOfMemoryError leaves it null and every later show or dismiss silently does nothing.
     */
    private val mLoadingDlg: NLoadingDialog? by lazy {
        try {
            NLoadingDialog(mContext).apply { setCanceledOnTouchOutside(false) }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace(); null
        }
    }

    /**
     * True only between onResume and onPause.
     */
    var isRunning: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
    }

    override fun onResume() {
        super.onResume()
        isRunning = true
    }

    override fun onPause() {
        super.onPause()
        isRunning = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a showing dialog from outliving its window when the activity is
        // destroyed.
        if (mLoadingDlg?.isShowing == true) {
            mLoadingDlg?.dismiss()
        }
    }

    fun showLoadingDlg() {
        Nlog.d(TAG, "showLoadingDlg()")
        // Showing or dismissing while the activity is finishing is skipped, since its window may
        // already be going away.
        if (!isFinishing) {
            mLoadingDlg?.show()
        }
    }

    fun hideLoadingDlg() {
        Nlog.d(TAG, "hideLoadingDlg()")
        if (!isFinishing) {
            mLoadingDlg?.dismiss()
        }
    }

    /**
     * 컨펌 팝업
     * - **[Deprecated]** BaseActivity에서 제공하는 **showAlert**, **showErrorAlert**, **showConfirm** 함수를 사용
     * @param msg 내용
     * @param okListener 확인 버튼 리스너
     * @param cancelListener 취소 버튼 리스너
     */
    @Deprecated("BaseActivity에서 제공하는 showAlert, showErrorAlert, showConfirm 함수를 사용")
    fun showPopup(msg: String, okListener: DialogInterface.OnClickListener, cancelListener: DialogInterface.OnClickListener?) {
        showPopup(null, msg, null, okListener, null, cancelListener)
    }

    /**
     * 컨펌 팝업
     * - **[Deprecated]** BaseActivity에서 제공하는 **showAlert**, **showErrorAlert**, **showConfirm** 함수를 사용
     * @param title 제목
     * @param msg 내용
     * @param okListener 확인 버튼 리스너
     * @param cancelListener 취소 버튼 리스너
     */
    @Deprecated("BaseActivity에서 제공하는 showAlert, showErrorAlert, showConfirm 함수를 사용")
    fun showPopup(title: String, msg: String, okListener: DialogInterface.OnClickListener, cancelListener: DialogInterface.OnClickListener?) {
        showPopup(title, msg, null, okListener, null, cancelListener)
    }

    /**
     * 컨펌 팝업
     * - **[Deprecated]** BaseActivity에서 제공하는 **showAlert**, **showErrorAlert**, **showConfirm** 함수를 사용
     * @param title 제목
     * @param msg 내용
     * @param okBtn 확인 버튼 문구
     * @param okListener 확인 버튼 리스너
     * @param cancelBtn 취소 버튼 문구
     * @param cancelListener 취소 버튼 리스너
     */
    @Deprecated("BaseActivity에서 제공하는 showAlert, showErrorAlert, showConfirm 함수를 사용")
    fun showPopup(title: String?, msg: String, okBtn: String?, okListener: DialogInterface.OnClickListener, cancelBtn: String?, cancelListener: DialogInterface.OnClickListener?) {
        // Does nothing once finish has been called.
        if (isFinishing) return
        MsgBuilder(mContext).setTitle(title).setMsg(msg).setDlgPositiveButton(okBtn, okListener).setDlgNegativeButton(cancelBtn, cancelListener).show()
    }

    /**
     * Only on mobile data: asks once (unless the user ticked the checkbox to stop) and stores the
     * answer in UseMobileData; otherwise replays the stored answer, or approves at once off mobile
     * data.
     */
    fun showNotiDataWarning(okListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?) {

        val connectivityStatus = NetworkStateUtil.getConnectivityStatus(mContext)
        if (NetworkStateUtil._networkType.TYPE_MOBILE.value == connectivityStatus) {

            val warning = NPreference.isBoolean(mContext, NPreference.SettingsInfo.NotiDataWarning)
            if (warning) {

                val builder = com.support.nam.Builder(mContext)
                builder.setTitle(getString(R.string.common_warning))
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setMessage(getString(R.string.warning_data))
                    .setShowCheckBox(getString(R.string.warning_data_checkbok), com.support.nam.Builder.OnCheckBoxListener { isChecked ->
                        NPreference.setBoolean(mContext, NPreference.SettingsInfo.NotiDataWarning, !isChecked)
                    })
                    .setDlgPositiveButton(getString(R.string.common_btn_yes)) { di, i ->
                        NPreference.setBoolean(mContext, NPreference.SettingsInfo.UseMobileData, true)
                        okListener?.onClick(di, i)
                    }
                    .setDlgNegativeButton(getString(R.string.common_btn_no)) { di, id ->
                        NPreference.setBoolean(mContext, NPreference.SettingsInfo.UseMobileData, false)
                        cancelListener?.onClick(di, id)
                    }
                    .show()

            } else {
                if (NPreference.isBoolean(mContext, NPreference.SettingsInfo.UseMobileData)) {
                    // okListener and cancelListener are nullable but dereferenced with !! here, so
                    // callers must pass them on these paths.
                    okListener!!.onClick(null, 0)
                } else {
                    cancelListener!!.onClick(null, 0)
                }
            }
        } else {
            // Any connection that is not mobile, including none, is treated as approved.
            okListener!!.onClick(null, 0)
        }
    }

    /**
     * 컨펌 팝업
     * @param msg 내용
     * @param title 제목
     * @param okTitle 확인 버튼 문구 ... 취소 버튼 문구는 항상 Cancel
     * @param isDanger 경고성 메시지 여부
     * @param onOk 확인 버튼 리스너
     * @param onCancel 취소 버튼 리스너
     */
    fun showAlert(msg: String, title: String, okTitle: String?, isDanger: Boolean, onOk: () -> Unit, onCancel: (() -> Unit)?) {
        showAlert(msg, title, okTitle, null, isDanger, onOk, onCancel)
    }

    /**
     * 컨펌 팝업
     * @param msg 내용
     * @param title 제목
     * @param okTitle 확인 버튼 문구
     * @param cancelTitle 취소 버튼 문구
     * @param isDanger 경고성 메시지 여부
     * @param onOk 확인 버튼 리스너
     * @param onCancel 취소 버튼 리스너
     */
    fun showAlert(msg: String, title: String, okTitle: String?, cancelTitle: String?, isDanger: Boolean, onOk: () -> Unit, onCancel: (() -> Unit)?) {
        // isDanger only switches the dialog style; both variants show a negative button even when
        // onCancel is null.
        AlertDialog.Builder(this, if (isDanger) R.style.DangerAlertDialog else R.style.NormalAlertDialog).setMessage(msg).setTitle(title)
            .setPositiveButton(okTitle ?: getString(android.R.string.ok)) { dialog, _ -> onOk() }.apply {
                setNegativeButton(cancelTitle ?: getString(android.R.string.cancel)) { dialog, _ -> onCancel?.invoke() }
            }.create().show()
    }

    /**
     * 단순 에러 표시 (정해진 확인 버튼만 노출 - 취소버튼 비노출)
     * @param msg 에러 메시지
     * @param title 제목
     * @param onClose 클로즈 콜백
     */
    fun showErrorAlert(msg: String?, title: String?, onClose: (() -> Unit)?) {
        // Not cancelable, so onClose runs only from the OK button; a null msg or title falls back
        // to a default.
        AlertDialog.Builder(this).setMessage(msg ?: "Unknown error").setTitle(title ?: getString(R.string.error_occur)).setCancelable(false)
            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ -> onClose?.invoke() }.create()
            .show()
    }

    /**
     * 단순 에러 표시 (정해진 확인 버튼만 노출 - 취소버튼 비노출) + 제목은 기본값으로만 표시
     * @param msg 에러 메시지
     * @param onClose 클로즈 콜백
     */
    fun showErrorAlert(msg: String?, onClose: (() -> Unit)?) {
        showErrorAlert(msg ?: "Unknown error", null, onClose)
    }

    /**
     * 간단한 Rollback 팝업
     */
    fun showConfirm(msg: String, title: String, okTitle: String?, onOk: () -> Unit) {
        AlertDialog.Builder(this, R.style.NormalAlertDialog).setMessage(msg).setTitle(title)
            .setPositiveButton(okTitle ?: getString(android.R.string.ok)) { dialog, _ -> onOk() }.create()
            .show()
    }

    /**
     * Skipped when no account is signed in (id below 1); a failed or blank token is logged and not
     * sent.
     */
    fun updateDeviceRegistrationToken() {
        val accountId = AccountManager.getAccountId(this)
        if (accountId < 1) {
            return
        }
        val firebaseMessaging = FirebaseMessaging.getInstance()
        firebaseMessaging.token.addOnCompleteListener{ task ->
            if (!task.isSuccessful) {
                Log.d(TAG,"토큰 정보 취득 실패: " + task.exception)
                return@addOnCompleteListener
            }
            val token = task.result ?: ""
            if (token.isNotBlank()) {
                Log.d(TAG,"디바이스 등록 토큰 취득")
                ApiHelper.updateDeviceToken(this, accountId, token,{
                    Log.d(TAG,"디바이스 등록 토큰 업데이트 성공")
                }, {
                    Log.d(TAG,"디바이스 등록 토큰 업데이트 실패 error: " + it.localizedMessage)
                })
            }
        }
    }

    companion object {
        private val TAG = DoyUtils.makeTag(BaseActivity::class.java)
        /**
         * Shared, static list; actFinish finishes every entry and then empties it.
         */
        var mActList = ArrayList<Activity>()
        // activity 전체 종료
        fun actFinish() {
            if (mActList.size > 0) {
                for (activity in mActList) {
                    activity.finish()
                }
            }
            mActList.clear()
        }
    }
}
