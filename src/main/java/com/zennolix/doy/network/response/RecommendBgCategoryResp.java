package com.zennolix.doy.network.response;

/**
 * One category of recommended background images.
 */
public class RecommendBgCategoryResp {
    /**
     * Public fields, filled directly by the shared object mapper.
     */
    public int id;
    public String name;
}
