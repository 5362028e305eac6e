package com.support.nam.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Address parts of a photo's location, as a Geocoder Address gives them.
 */
public class PhotoAddrInfo {
    private final String country;
    private final String locality;
    private final String subLocality;
    private final String thoroughfare;

    public PhotoAddrInfo(String country, String locality, String subLocality, String thoroughfare) {
        this.country = country;
        this.locality = locality;
        this.subLocality = subLocality;
        this.thoroughfare = thoroughfare;
    }

    /**
     * @return a JSON object with the keys country, locality, subLocality and thoroughfare; a null
     *         part is left out
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, which is why a null part is
            // absent.
            json.put("country", country);
            json.put("locality", locality);
            json.put("subLocality", subLocality);
            json.put("thoroughfare", thoroughfare);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return "PhotoAddrInfo{country=" + country + ", locality=" + locality + ", subLocality="
                + subLocality + ", thoroughfare=" + thoroughfare + "}";
    }
}
