/*
 * Serializable font description with display and PostScript names, file name, and URLs for the
 * font and its preview, built empty or from all five values.
 */
package com.zennolix.asset;

import java.io.Serial;
import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Font implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private String name;

    private String postScriptName;

    private String fileName;

    private String url;

    private String previewUrl;
}
