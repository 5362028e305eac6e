/*
 * Summary fields of an order for list views; Lombok generates the accessors. Order extends this
 * class and sets the protected fields directly.
 */
package com.zennolix.ops;

import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.Data;

import java.io.Serializable;

@Data
public class OrderListItem implements Serializable {
  private static final long serialVersionUID = 1L;
  
  protected Long id;
  protected OrderStatus orderStatus;
  protected DeliveryMethod deliveryMethod;
  protected DeliveryCompany deliveryCompany;
  protected String trackingNumber;
  protected String trackingUrl;
  protected String createDate; // created date
  protected int quantity;
  protected float paidAmount;
  protected PayMethod payMethod;
  protected String recipientSummary;
  
  @JsonIgnore
  public boolean isWaitDeposit() {
    // orderStatus must be set first, because equals is called on it.
    return orderStatus.equals(OrderStatus.WAITDEPOSIT);
  }
}
