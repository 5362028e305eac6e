/*
 * Serializable product record whose accessors, equals, hashCode and toString are generated by
 * Lombok @Data from the fields below.
 */
package com.zennolix.ops;

import java.io.Serializable;

import lombok.Data;

@Data
public class Product implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;
    private String name;
    private String code;
    private int price;
    private int page;
    private boolean color;
    private BookBindingType bookBindingType;
    private String description;
    private String onImageUrl;
    private String offImageUrl;
}
