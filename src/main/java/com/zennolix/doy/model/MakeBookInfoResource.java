/*
 * Keeps an ordered list of integer resource ids: setResId replaces it with a single id, addRes
 * appends one, and getResId reads by index.
 */
package com.zennolix.doy.model;

import java.util.ArrayList;

public class MakeBookInfoResource {
    private ArrayList<Integer> resIdList = new ArrayList<>();

    public int getResId(int position) {
        return resIdList.get(position);
    }

    public int size() {
        return resIdList.size();
    }

    public void setResId(int rid) {
        resIdList.clear();
        addRes(rid);
    }

    public void addRes(int rid) {
        resIdList.add(rid);
    }

}
