/*
 * Sign-in provider kinds, which SNSProfile2 parcels by constant name.
 */
package com.zennolix.doy.model2

enum class SNSType2 {
  GOOGLE,
  FACEBOOK,
  EMAILLINK,
  FIREBASE,
  APPLE
}
