package com.zennolix.doy.network.response;

/**
 * Common base of the recommended-image responses; nothing reads its contents.
 */
public class RecommendResp {
}
