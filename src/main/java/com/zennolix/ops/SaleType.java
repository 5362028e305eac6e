package com.zennolix.ops;

/**
 * Only one constant exists, so code switching on saleType sees PAPER for every set value.
 */
public enum SaleType {
    PAPER,      // 종이인쇄물 판매
}
