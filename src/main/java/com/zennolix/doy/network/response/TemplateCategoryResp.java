package com.zennolix.doy.network.response;

/**
 * One category of page templates.
 */
public class TemplateCategoryResp {
    /**
     * Public fields, filled directly by the shared object mapper.
     */
    public int id;
    public String name;
}
