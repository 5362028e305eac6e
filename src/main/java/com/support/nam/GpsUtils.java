/*
 * Wraps the platform Geocoder in both directions. Reverse geocoding turns coordinates into a JSON
 * address string built from a PhotoAddrInfo, and forward geocoding turns a place name into a
 * Location. Lookup failures are logged or printed, and the result falls back to a default message
 * or to a Location left at its initial coordinates.
 */
package com.support.nam;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.support.nam.model.PhotoAddrInfo;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GpsUtils {
    private static final String TAG = Nlog.makeTag(GpsUtils.class);

    public static String getAddress(Context ctx, double lat, double lng) {
        // Returned unchanged when ctx is null, the geocoder finds nothing, or the lookup throws
        // IOException. Callers must therefore accept either this plain message or a JSON string.
        String fullAddress = "현재 위치를 확인 할 수 없습니다.";
        if (ctx == null) {
            return fullAddress;
        }
        Geocoder geocoder = new Geocoder(ctx, Locale.getDefault());
        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(lat, lng, 1);
            if(addresses!=null && addresses.size() > 0) {
                Address address = addresses.get(0);
                if(address != null) {
                    String country = address.getCountryName();
                    String city = address.getLocality();
                    String chooroughfare = address.getSubLocality();
                    String chooroughfareNo = address.getThoroughfare();
    
                    // Country, locality, sub-locality and thoroughfare from the first result are
                    // passed in that order. Any of them may be null when the geocoder has no value
                    // for it.
                    PhotoAddrInfo addrInfo = new PhotoAddrInfo(country, city, chooroughfare, chooroughfareNo);
                    Nlog.d(TAG, addrInfo.toString());
                    fullAddress = addrInfo.toJson();
                }
            }
        } catch (IOException e) {
            Nlog.e(TAG, "주소를 가져올 수 없습니다");
            e.printStackTrace();
        }
        return fullAddress;
    }

	public static Location findGeoPoint(Context mcontext, String location) {

		Location loc = new Location("");
		Geocoder coder = new Geocoder(mcontext);
		List<Address> address;
		try {
			address = coder.getFromLocationName(location, 5);
		} catch (IOException e) {
			e.printStackTrace();
			address = null;
		}
		// Up to five matches are requested, but each pass overwrites loc, so the last match wins.
		// With no match or an IOException, loc keeps its initial coordinates.
		if (address != null) {
			for (int i = 0; i < address.size(); i++) {
				Address location1 = address.get(i);
				double lat = location1.getLatitude();
				double lng = location1.getLongitude();

				loc.setLatitude(lat);
				loc.setLongitude(lng);
			}

		}
		return loc;

	}


}
