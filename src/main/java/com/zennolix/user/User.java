/*
 * Serializable Lombok bean combining a Profile with coupon and order totals and two SNSProfile
 * slots, one named firebase.
 */
package com.zennolix.user;

import java.io.Serializable;

import lombok.Data;

@Data
public class User implements Serializable {
  private static final long serialVersionUID = 1L;

  private int totalCoupon;
  private int totalOrder;
  private Profile profile;
  private SNSProfile firebase;
  private SNSProfile snsProfile;
}
