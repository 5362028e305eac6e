package com.zennolix.doy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The image URL rules, on download URLs in Firebase Storage's shape. */
public class ImageHelperTest {
    private static final String BASE = "http://127.0.0.1:8080/v0/b/doy-local.appspot.com/o/";
    /**
     * V1 paths name the owner by email (@ encoded as %40). V2 paths name the owner by uid under
     * doy_posts.
     */
    private static final String V1 = BASE + "images%2Fme%40mail.com%2F1600-a.jpg?alt=media&token=t";
    private static final String V2 = BASE + "doy_posts%2Fuid1%2Fimages%2F1600-b.png?alt=media&token=t";
    private static final String TEMPLATE = BASE + "templates%2Fday1.png?alt=media&token=t";

    @Test
    public void userImagesAreTheirOwnersAndPostImagesCarryTheCreateDate() {
        assertTrue(ImageHelper.isUserImageV1(V1, "me@mail.com"));
        assertFalse(ImageHelper.isUserImageV1(V1, "other@mail.com"));
        assertTrue(ImageHelper.isUserImageV2(V2, "uid1"));
        // A V1 URL never passes the V2 owner check.
        assertFalse(ImageHelper.isUserImageV2(V1, "uid1"));

        // The create date is the file name's prefix: "1600-a.jpg" for 1600.
        assertTrue(ImageHelper.isPostImageV1(V1, "me@mail.com", 1600L));
        assertTrue(ImageHelper.isPostImageV2(V2, "uid1", 1600L));
        assertFalse(ImageHelper.isPostImageV2(V2, "uid1", 1700L));
        assertEquals("1600-b.png", ImageHelper.extracePostImageName(V2, 1600L));
        // A date that does not match gives an empty string, not null.
        assertEquals("", ImageHelper.extracePostImageName(V2, 1700L));
    }

    @Test
    public void serviceImagesAreSystemImages() {
        // Files under templates belong to the service, not to a user.
        assertTrue(ImageHelper.isSystemImage(TEMPLATE));
        assertFalse(ImageHelper.isSystemImage(V1));
        assertFalse(ImageHelper.isSystemImage(V2));
    }
}
