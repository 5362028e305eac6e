/*
 * Payment methods whose names isAvailablePayType matches exactly.
 */
package com.zennolix.ops;

import com.zennolix.TypeUtils;

public enum PayMethod {
  CREDITCARD, TRANSFER, DEPOSIT, PHONE, COUPON, GROUP, NONE;
  
  public String key() {
    return TypeUtils.get(this);
  }
}
