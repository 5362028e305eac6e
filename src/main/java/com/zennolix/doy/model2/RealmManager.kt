/*
 * Wraps one Realm instance to store, query, mark read and delete push messages, selected by
 * messageId or accountId. create must run before instance is read. If opening the default Realm
 * fails, the manager holds null and every method returns false, null or 0, or does nothing. Writes
 * run inside executeTransaction on that same Realm.
 */
package com.zennolix.doy.model2

import android.content.Context
import android.util.Log
import com.zennolix.doy.utils.DoyUtils
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

class RealmManager private constructor(val realm: Realm?) {

    fun addPushMessage(messageId: String, type: DoyPushMessageType, title: String, body: String, dataId: String,
                       accountId: Long, sendDate: Long) : Boolean {

        // Drop a leading "[...]" prefix from the title, if present
        val pattern = "^\\[(.+?)\\](.+)\$".toRegex()
        // Group 2 is everything after the first closing bracket, so "[Notice] Hi" becomes " Hi"
        // with its leading space. A title with no bracket prefix, or with nothing after it, is
        // kept unchanged.
        val matchResult = pattern.find(title)
        val messageTitle = matchResult?.let {
            it.groupValues.getOrNull(2)
        } ?: title

        return if (realm != null) {
            realm.executeTransaction {
                // messageId is passed as the primary key value of the new object.
                val pushMessage = realm.createObject(DoyPushMessage::class.java, messageId)
                pushMessage.type = type.name
                pushMessage.title = messageTitle
                pushMessage.body = body
                pushMessage.dataId = dataId
                pushMessage.accountId = accountId
                pushMessage.sendDate = sendDate
                pushMessage.isRead = false
            }
            // True only reports that a Realm was available; a failure inside the transaction is
            // not caught here.
            true
        } else {
            false
        }
    }


    fun getPushMessage(messageId: String) : DoyPushMessage? {
        return if (realm != null) {
            return realm
                .where(DoyPushMessage::class.java)
                .equalTo("messageId", messageId)
                .findFirst()
        } else {
            null
        }
    }

    /**
     * Newest first by sendDate; the returned RealmResults is live and tied to this Realm.
     */
    fun getAllPushMessages(accountId: Long) : RealmResults<DoyPushMessage>? {
        return if (realm != null) {
            return realm
                .where(DoyPushMessage::class.java)
                .equalTo("accountId", accountId)
                .sort("sendDate", Sort.DESCENDING)
                .findAll()
        } else {
            null
        }
    }

    fun deleteAllPushMessages(accountId: Long) {
        realm?.let {realm ->
            val results = realm
                .where(DoyPushMessage::class.java)
                .equalTo("accountId", accountId)
                .findAll()
            realm.executeTransaction {
                results.deleteAllFromRealm()
            }
        }
    }


    fun deletePushMessage(message: DoyPushMessage) : Boolean {
        return realm?.let { realm ->
            var isSuccess = false
            realm.executeTransaction {
                try {
                    message.deleteFromRealm()
                    isSuccess = true

                } catch (e: Error) {
                    Log.d(TAG, "Push message deletion failed for message id = ${message.messageId}")
                }

            }
            isSuccess
        } ?: false
    }


    fun getUnreadPushMessageCount(accountId: Long) : Long {
        return realm?.run {
            // Counts matching rows without loading the objects; gives 0 when no Realm is open.
            val unreadPushMessages = realm.where(DoyPushMessage::class.java)
                    .equalTo("accountId", accountId)
                    .equalTo("isRead", false).count()
            unreadPushMessages
        } ?: 0
    }

    fun setAllPushMessagesToRead(accountId: Long): Boolean {
        return if (realm != null) {
            val results = realm
                    .where(DoyPushMessage::class.java)
                    .equalTo("accountId", accountId)
                    .equalTo("isRead", false)
                    .findAll()
            // The size is taken before the transaction because these live results match only
            // unread messages; the return tells whether anything was changed.
            val unreadCount = results.size
            realm.executeTransaction {
                results.forEach { pushMessage ->
                    pushMessage.isRead = true
                }
            }
            unreadCount > 0
        } else {
            false
        }
    }


    fun setPushMessageToRead(pushMessage: DoyPushMessage): Boolean {
        return realm?.run {
            realm.executeTransaction {
                pushMessage.isRead = true
            }
            true
        } ?: false
    }

    companion object {
        val TAG = DoyUtils.makeTag(RealmManager::class.java)

        /**
         * Assigned only by create; reading it earlier throws.
         */
        lateinit var instance: RealmManager

        fun create(context: Context) {
            // Realm.init has to come before getDefaultInstance. A failure there is logged and
            // leaves realm null instead of throwing.
            Realm.init(context)

            var realm: Realm? = null
            try {
                realm = Realm.getDefaultInstance()
            }catch (e: Exception) {
                Log.d(TAG, "Get Realm instance failed.\nerror= ${e.localizedMessage}")

            }
            instance = RealmManager(realm)
        }
    }
}
