package com.zennolix.doy.network.response;

@Deprecated
public class TemplateResp {
    public int id;//template id
    public String previewUrl;
}
