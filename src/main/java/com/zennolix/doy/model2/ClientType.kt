package com.zennolix.doy.model2

//클라이언트 종류
enum class ClientType {
    /**
     * Identifies which client platform a record came from.
     */
    ANDROIDAPP,    //안드로이드 어플리케이션
    IOSAPP,
    WEB
}
