package com.zennolix.doy.common

/**
 * Account states; SUSPENDED is the temporary lock.
 */
enum class UserStatus2 {
    CREATED,                    // 가입-이메일 인증 전
    EMAILVERIFIED,              // 이메일 인증 완료
    SUSPENDED                   // Temporary account locking try count exceeds.
}
