/*
 * Spell-check request body holding a query and a suggestion limit that the constructor always sets
 * to three.
 */
package com.zennolix.doy.network.request;

public class CheckSpellingRequest {
    private String query;
    private int maxSuggestion;

    public CheckSpellingRequest(String query) {
        this.query = query;
        this.maxSuggestion = 3;
    }
}
