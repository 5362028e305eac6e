/*
 * Main-screen data: a view type, an image URL and a list of title and cover URL entries.
 */
package com.zennolix.doy.network.response;

import java.util.ArrayList;

public class MainResp {
    public int viewType;
    public String imgUrl;
    public ArrayList<IntroduceData> introduceDataList;

    public static class IntroduceData {
        public String title;
        public String coverUrl;
    }
}
