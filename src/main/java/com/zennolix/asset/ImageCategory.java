/*
 * Serializable category with an int order, a name and a label, with Lombok-generated accessors.
 */
package com.zennolix.asset;

import java.io.Serial;
import java.io.Serializable;

import lombok.Data;

@Data
public class ImageCategory implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private int order;

    private String name;

    private String label;

}
