/*
 * Realm-persisted push message record keyed by messageId, holding type, title, body, account id,
 * send time, read flag and a related data id.
 */
package com.zennolix.doy.model2

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DoyPushMessage(
    @PrimaryKey public var messageId: String = ""
    , public var type: String = ""
    , public var title: String = ""
    , public var body: String = ""
    , public var accountId: Long = 0
    , public var sendDate: Long = 0
    , public var isRead: Boolean = false

    //Doy 전용
    , public var dataId: String = ""
) : RealmObject()
