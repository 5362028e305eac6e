/*
 * Holds one image's placement in a post (URL, ordering position, x/y offset, size, rotation and a
 * background flag) and turns it into a string-keyed map or a printed line. Lombok @Data supplies
 * accessors, equals, hashCode and toString, and PostListItemComparator sorts images by position.
 */
package com.zennolix.page;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class PostImage implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Orders by subtracting positions, so an image at position 1 sorts before one at position 4 (1
     * - 4 = -3).
     */
    public static Comparator<PostImage> PostListItemComparator = (o1, o2) -> o1.position - o2.position;

    private String url;
    private int position;
    private int posX;
    private int posY;
    private int width;
    private int height;
    private int rotate;
    private boolean background;

    /**
     * Being transient, Java serialization skips it, so it is null after deserialization; toMap
     * leaves it out as well.
     */
    private transient String backupUrl;

    public PostImage() {
        this.url = "";
        this.position = 0;

        this.posX = 0;
        this.posY = 0;
        this.width = 0;
        this.height = 0;
        this.rotate = 0;
        this.background = false;
    }

    public PostImage(String url, int position, int posX, int posY, int width, int height, int rotate, boolean background) {
        this.url = url;
        this.position = position;

        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.rotate = rotate;
        this.background = background;
    }

    public boolean isOwn(String uid) {
        // True only when uid occurs at index 1 or later in url; a match at the very start gives
        // index 0 and returns false.
        return url.indexOf(uid) > 0;
    }

    // file name between the last encoded '/' ("%2F") and the "?alt" query
    public String imageName() {
        // For "a%2Fb%2Fpic.png?alt=x" this yields "pic.png"; if "?alt" is missing, indexOf returns
        // -1 and substring throws.
        return url.substring(url.lastIndexOf("%2F") + 3, url.indexOf("?alt"));
    }

    public Map<String, Object> toMap() {

        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("position", position);

        map.put("posX", posX);
        map.put("posY", posY);
        map.put("width", width);
        map.put("height", height);
        map.put("rotate", rotate);
        map.put("background", background);

        return map;

    }

    public void dump() {

        System.out.println("url:" + url +" position:" + position
                + " posX:" + posX +" posY:" + posY +" width:" + width +" height:" + height +" rotate:" + rotate
        +" background:" + background);
    }

}
