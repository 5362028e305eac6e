/*
 * Serializable pair of a Long id and a name, with Lombok-generated accessors and equality.
 */
package com.zennolix.asset;

import java.io.Serial;
import java.io.Serializable;

import lombok.Data;

@Data
public class Field implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;

}
