/*
 * Lifecycle states of an order, each mapped to a key through TypeUtils.
 */
package com.zennolix.ops;

import com.zennolix.TypeUtils;

import java.util.EnumSet;

public enum OrderStatus {
  CREATED, 
  READYTOPAY,
  WAITDEPOSIT,
  PAID, 
  REVIEW, 
  MAKING, 
  SHIPPED, 
  DELIVERED, 
  RETURN,
  COMPLETED, 
  CANCELLED;
  
  public String key() {
    return TypeUtils.get(this);
  }
  
  // contains all on going status
  public boolean isOpen() {
    // A new set is built on every call. CREATED, READYTOPAY, RETURN, COMPLETED and CANCELLED are
    // not open.
    return EnumSet.of(
        OrderStatus.WAITDEPOSIT,
        OrderStatus.PAID,
        OrderStatus.REVIEW,
        OrderStatus.MAKING,
        OrderStatus.SHIPPED,
        OrderStatus.DELIVERED
    ).contains(this);
  }
  
  public boolean isCompleted() {
    return this.equals(COMPLETED);
  }
}
