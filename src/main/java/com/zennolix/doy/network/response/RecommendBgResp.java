/*
 * Background recommendation response; it adds nothing to RecommendResp.
 */
package com.zennolix.doy.network.response;

public class RecommendBgResp extends RecommendResp {
}
