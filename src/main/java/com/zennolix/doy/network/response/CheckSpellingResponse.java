/*
 * Spell-check response whose toString reduces the parsed body to one string. It returns the first
 * suggestion found across the errata. If errata exist but none has a suggestion, it returns the
 * original query, and otherwise an empty string.
 */
package com.zennolix.doy.network.response;

import java.util.ArrayList;

public class CheckSpellingResponse {
    private Header header;
    private Body body;

    @Override
    public String toString() {
        // Errata are scanned in order, and the first suggestion of the first erratum that has any
        // is returned; e.g. errata [no suggestions, [a, b]] yield a.
        if (body != null && body.errata != null && body.errata.size() > 0) {
            for(Errata errata : body.errata) {
                if (errata.suggestions != null && errata.suggestions.size() > 0) {
                    return errata.suggestions.get(0).suggestion;
                }
            }
        }

        // Reached only when no erratum has suggestions; a null body or a null or empty errata list
        // yields "" rather than the query.
        if (body != null && body.errata != null && body.errata.size() > 0) {
            return body.query;
        }

        return "";
    }

    private class Header {
        public int resultCode;
        public String resultMessage;
        public boolean isSuccessful;
    }

    private class Body {
        public double elapsedTime;
        public String query;
        public int maxSuggestion;
        public ArrayList<Errata> errata;
    }

    private class Errata {
        public int position;
        public int length;
        public String erratum;
        public ArrayList<Suggestions> suggestions;
    }

    private class Suggestions {
        public String suggestion;
        public int type;

        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer();
            buffer.append("========== Suggestions ==========");buffer.append("\n");
            buffer.append("suggestion : ");buffer.append(suggestion);buffer.append("\n");
            buffer.append("type : ");buffer.append(type);buffer.append("\n");
            return buffer.toString();
        }
    }
}
