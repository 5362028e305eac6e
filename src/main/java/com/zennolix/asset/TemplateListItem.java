/*
 * Serializable template list entry holding only an id and a preview URL, built empty or from both
 * values.
 */
package com.zennolix.asset;

import java.io.Serial;
import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TemplateListItem implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String previewUrl;

}
