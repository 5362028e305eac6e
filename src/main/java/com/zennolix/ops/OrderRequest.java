/*
 * Serializable holder that carries only an order status.
 */
package com.zennolix.ops;

import lombok.Data;

import java.io.Serializable;

@Data
public class OrderRequest implements Serializable {
  private static final long serialVersionUID = 1L;
  
  private OrderStatus orderStatus;
}
