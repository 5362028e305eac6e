/*
 * Three states that a Profile's status field can hold.
 */
package com.zennolix.user;

public enum UserStatus {
  CREATED,
  EMAILVERIFIED,
  SUSPENDED,
}
