/*
 * Serializable image entry with an order number, a file name, and full and thumbnail URLs.
 */
package com.zennolix.asset;

import java.io.Serial;
import java.io.Serializable;

import lombok.Data;

@Data
public class Image implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private int orderNo;

    private String fileName;

    private String url;

    private String thumbnailUrl;
}
