/*
 * Five external account sources that an SNSProfile's snsType can name.
 */
package com.zennolix.user;

public enum SNSType {
  GOOGLE,
  FACEBOOK,
  EMAILLINK,
  FIREBASE,
  SLACK,
}
