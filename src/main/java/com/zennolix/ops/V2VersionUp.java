/*
 * Serializable Lombok data holder for a database file URL and the noExistDbFile flag.
 */
package com.zennolix.ops;

import java.io.Serializable;

import lombok.Data;

@Data
public class V2VersionUp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String dbfileUrl;
    private boolean noExistDbFile;
}
