/*
 * Lombok data holder pairing a book id with its sale terms.
 */
package com.zennolix.ops;

import lombok.Data;

@Data
public class SaleInfo {

    private Long id;
    private Long bookId;
    private SaleType saleType;
    private int price;
    private int discount;
    private boolean onSale;
}
