/*
 * Keeps the signed-in account's record in a private SharedPreferences file and ties it to the
 * current Firebase user. signIn writes the profile fields only when the profile's uid matches
 * Firebase's current user. checkSignIn and isSignIn compare the stored uid with the Firebase uid
 * to decide the sign-in state. The getters return stored values only while a Firebase user exists.
 * signOut clears the file, the Firebase session and the cached profile, and a few per-app settings
 * are passed through to NPreference.
 */
package com.zennolix.doy.model

import android.content.Context
import android.util.Log
import com.zennolix.doy.my.MyFragment2
import com.zennolix.doy.network.response.ProfileResp
import com.zennolix.doy.utils.NPreference
import com.google.firebase.auth.FirebaseAuth
import com.support.nam.StringUtils

object AccountManager {
    private const val PREFS_NAME_DOY_USER = "DoyUser"
    private const val TAG = "AccountManager"

    /**
     * Cached profile, reset to null by both signIn and signOut so it does not outlive an account
     * change.
     */
    var profileSimple : MyFragment2.UserProfileSimple? = null

    @JvmStatic
    val uid : String
        get() = FirebaseAuth.getInstance().currentUser?.uid ?: ""

    @JvmStatic
    fun checkSignIn(context: Context) :Boolean {
        var needSignIn = true

        val firebaseAuth = FirebaseAuth.getInstance()
        val user = firebaseAuth.currentUser
        if(user != null) {
            val uid = user.uid
            val sharedPreferences = context.getSharedPreferences(PREFS_NAME_DOY_USER, Context.MODE_PRIVATE)
            val uid2 = sharedPreferences.getString("uid", "")
            // An empty Firebase uid never counts as a match, even if the stored uid is also empty.
            if(uid.isNotEmpty() && uid == uid2) {
                val accountId = sharedPreferences.getLong("accountId", 0L)
                val email = sharedPreferences.getString("email", "")
                val name = sharedPreferences.getString("name", "")
                val snsType = sharedPreferences.getString("snsType", "")
                val snsId = sharedPreferences.getString("snsId", "")
                val version = sharedPreferences.getString("version", "V1")

                Log.d(TAG,
                    "SIGNED-IN USER INFORMATION\n"
                    + "UID:" + uid + "\n"
                    + "ACCOUNTID:" + accountId + "\n"
                    + "EMAIL:" + email + "\n"
                    + "NAME:" + name + "\n"
                    + "SNSTYPE:" + snsType + "\n"
                    + "SNSID:" + snsId + "\n"
                    + "VERSION:" + version + "\n")

                // Any missing field forces sign-in. The version is compared as a plain string, so
                // "V1" sorts before "V2.2" and needs sign-in, while "V2.3" passes.
                needSignIn = accountId <= 0L
                        || name!!.isEmpty()
                        || email!!.isEmpty() || name.isEmpty()
                        || snsType!!.isEmpty()
                        || snsId!!.isEmpty()
                        || version!!.compareTo("V2.2") < 0

            }
        }

        Log.d(TAG, "DOES USER NEED SIGN-IN?:" + needSignIn)

        return needSignIn
    }

    @JvmStatic
    fun signIn(context: Context, userProfile: ProfileResp) :Boolean {

        profileSimple = null

        val uid = userProfile.uid
        val accountId = userProfile.accountId

        val email = userProfile.email
        val name = userProfile.nickname
        val snsType = userProfile.snsType
        // A placeholder keeps snsId non-empty, so checkSignIn does not reject accounts that have
        // no SNS id.
        val snsId = userProfile.snsId ?: "(no sns id)"
        val version = userProfile.version

        val firebaseAuth = FirebaseAuth.getInstance()
        val user = firebaseAuth.currentUser
        if(user != null && user.uid == uid) {

            if(accountId <= 0L || StringUtils.isNullOrEmpty(email) || StringUtils.isNullOrEmpty(name)) {
                return false
            }

            val sharedPreferences = context.getSharedPreferences(PREFS_NAME_DOY_USER, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("uid", uid)
            editor.putLong("accountId", accountId)
            editor.putString("email", email)
            editor.putString("name", name)
            editor.putString("snsType", snsType.name)
            editor.putString("snsId", snsId)
            editor.putString("version", version)
            // commit writes synchronously, so a checkSignIn right after this call reads the new
            // values.
            editor.commit()

            return true
        }
        else {
            return false
        }
    }

    @JvmStatic
    fun updateName(context: Context, name:String) {
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME_DOY_USER, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("name", name)
        editor.commit()
    }

    @JvmStatic
    fun signOut(context: Context) {
        profileSimple = null

        val sharedPreferences = context.getSharedPreferences(PREFS_NAME_DOY_USER, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Removes every key in the file, including uid, so isSignIn and checkSignIn return the
        // signed-out result even before the Firebase sign-out.
        editor.clear()
        editor.commit()
        FirebaseAuth.getInstance().signOut()
        UserInfo.getInstance().init()
    }

    @JvmStatic
    fun isSignIn(context: Context?) :Boolean{

        val firebaseAuth = FirebaseAuth.getInstance()
        val user = firebaseAuth.currentUser

        if(context == null || user == null) {
            return false
        }

        val uid = user.uid
        val sharedPreferences = context.getSharedPreferences(PREFS_NAME_DOY_USER, Context.MODE_PRIVATE)
        val uid2 = sharedPreferences.getString("uid", "")
        if(uid.isEmpty() || uid != uid2) {
            return false
        }

        return true
    }

    @JvmStatic
    fun getAccountId(context: Context?) :Long{

        if(context == null) {
            return 0L
        }

        val firebaseAuth = FirebaseAuth.getInstance()
        val user = firebaseAuth.currentUser

        if(user == null) {
            return 0L
        }

        val sharedPreferences = context.getSharedPreferences(PREFS_NAME_DOY_USER, Context.MODE_PRIVATE)
        return sharedPreferences.getLong("accountId", 0L)
    }

    @JvmStatic
    fun getEmail(context: Context?) :String{

        if(context == null) {
            return ""
        }

        val firebaseAuth = FirebaseAuth.getInstance()
        val user = firebaseAuth.currentUser

        if(user == null) {
            return ""
        }

        val sharedPreferences = context.getSharedPreferences(PREFS_NAME_DOY_USER, Context.MODE_PRIVATE)
        return sharedPreferences.getString("email", "")?:""
    }

    @JvmStatic
    fun getName(context: Context?) :String{

        if(context == null) {
            return ""
        }

        val firebaseAuth = FirebaseAuth.getInstance()
        val user = firebaseAuth.currentUser

        if(user == null) {
            return ""
        }

        val sharedPreferences = context.getSharedPreferences(PREFS_NAME_DOY_USER, Context.MODE_PRIVATE)
        return sharedPreferences.getString("name", "")?:""
    }

    @JvmStatic
    fun getMyPostColumnNumber(context: Context?) :Int {
        if(context != null) {
            return NPreference.getInt(context, NPreference.SettingsInfo.MyListGridCount)
        }

        return 3
    }

    @JvmStatic
    fun setMyPostColumnNumber(context: Context?, columnNumber: Int) {
        if(context != null) {
            NPreference.setInt(context, NPreference.SettingsInfo.MyListGridCount, columnNumber)
        }
    }

    @JvmStatic
    fun setReadPageIdx(context: Context?, bookId: Long, pageIdx: Int) {
        if (context != null) {
            NPreference.setReadPageIdx(
                context,
                NPreference.SettingsInfo.ReadPageIdx,
                bookId,
                pageIdx
            )
        }
    }

    @JvmStatic
    fun getReadPageIdx(context: Context?, bookId: Long) :Int {
        val accountId = getAccountId(context)
        if (accountId > 0L) {
            return NPreference.getReadPageIdx(
                context,
                NPreference.SettingsInfo.ReadPageIdx,
                bookId
            )
        } else {
            return 0
        }
    }

    /**
     * Records whether the font folder migration has run; getFontMigrated reports false without a
     * context.
     */
    fun setFontMigrated(context: Context?, isMigrated: Boolean) {
        if (context != null) {
            NPreference.setBoolean(context, NPreference.SettingsInfo.FontFolderMigrated, isMigrated)
        }
    }

    fun getFontMigrated(context: Context?): Boolean {
        return if (context != null) {
            NPreference.isBoolean(context, NPreference.SettingsInfo.FontFolderMigrated)
        } else {
            false
        }
    }
}
