/*
 * Holds the state of a book being made, chiefly its cover, and turns that cover into a laid-out
 * form on request. Setters and getters for title, subtitle, author, colours, fonts and gravity all
 * read or write the BookCover2 held in cover, whose defaults come from init. getCover fills any
 * missing subtitle or image, places the image by cover type, swaps font file names for PostScript
 * names, fixes font sizes and places the title by its vertical gravity. It changes the stored
 * cover in place before returning it. A shared instance comes from getInstance, though the
 * constructor is public as well.
 */
package com.zennolix.doy.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;

import com.zennolix.doy.model2.BookCover2;
import com.zennolix.doy.model2.CoverType2;
import com.zennolix.doy.model2.PostContent2;
import com.zennolix.doy.model2.PostImage2;
import com.zennolix.doy.utils.FontHelper;
import com.support.nam.StringUtils;

import java.util.ArrayList;

public class MakeBookInfo {
    private ArrayList<MakeBookPage> makeBookPageList;

    /**
     * Kept apart from cover; this class only stores and returns it.
     */
    private Bitmap coverBitmap;
    private String productType;
    private BookCover2 cover;
    /**
     * titleHeight plus subTitleHeight sets the height of the title box in getCover.
     */
    private int productPages;
    private int subTitleHeight;
    private int titleHeight;

    //singleton
    private static MakeBookInfo mInstance = null;

    /**
     * Builds the shared instance lazily on the first call; the class lock stops two threads from
     * each building one.
     */
    public static MakeBookInfo getInstance() {
        synchronized (MakeBookInfo.class) {
            synchronized (MakeBookInfo.class) {
                if (mInstance == null) {
                    mInstance = new MakeBookInfo();
                }
            }
            return mInstance;
        }
    }

    public MakeBookInfo() {
        init();
    }

    /**
     * Creates the cover only when it is missing, but always replaces its title, subtitle and image
     * with fresh defaults. Any text or font set earlier is dropped; the background becomes white
     * and the type TITLEIMAGE.
     */
    public void init() {
        if(cover==null){
            cover = new BookCover2();
        }

        PostContent2 title = new PostContent2();
        title.setColor(Color.BLACK);
        title.setFontName("NanumMyeongjo.ttf");
        title.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        cover.setTitle(title);

        PostContent2 subTitle = new PostContent2();
        subTitle.setColor(Color.BLACK);
        subTitle.setFontName("NanumBarunGothic.ttf");
        subTitle.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        cover.setSubTitle(subTitle);

        PostImage2 coverImage = new PostImage2();
        cover.setImage(coverImage);

        cover.setBgColor(Color.WHITE);
        cover.setCoverType(CoverType2.TITLEIMAGE);
    }

    public void setProductType(String priductType) {
        this.productType = priductType;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductPages(int pages) {
        this.productPages = pages;
    }

    public int getProductPages() {
        return productPages;
    }


    /**
     * Trims surrounding whitespace; a null title is stored as null, unlike setAuthor.
     */
    public void setTitle(String title) {
        if (title != null) {
            title = title.trim();
        }
        cover.getTitle().setText(title);
    }

    public String getTitle() {
        return cover.getTitle().getText();
    }

    public void setSubTitle(String subTitle) {
        if (subTitle != null) {
            subTitle = subTitle.trim();
        }
        // A cover made without a subtitle has none until one is set here.
        if (cover.getSubTitle() == null) cover.setSubTitle(new PostContent2());
        cover.getSubTitle().setText(subTitle);
    }

    public String getSubTitle() {
        return cover.getSubTitle().getText();
    }

    /**
     * A null author is stored as an empty string, so this setter never writes null into the cover.
     */
    public void setAuthor(String auther) {
        if (auther != null) {
            cover.setAuthor(auther.trim());
        } else {
            cover.setAuthor("");
        }
    }

    /**
     * Also covers a cover supplied through setCover whose author is null.
     */
    public String getAuthor() {
        String author = cover.getAuthor();
        return author == null ? "" : author;
    }

    public void setCoverType(CoverType2 type) {
        cover.setCoverType(type);
    }

    public CoverType2 getCoverType() {
        return cover.getCoverType();
    }

    public void setCoverBitmap(Bitmap bitmap) {
        this.coverBitmap = bitmap;
    }

    public Bitmap getCoverBitmap() {
        return this.coverBitmap;
    }

    public void setTitleFontColor(int color) {
        cover.getTitle().setColor(color);
    }

    /**
     * Unlike setSubTitle, this setter and the other subtitle setters expect the cover to already
     * have a subtitle, as init provides.
     */
    public void setSubTitleFontColor(int color) {
        cover.getSubTitle().setColor(color);
    }

    public void setTitleFotName(String name){
        cover.getTitle().setFontName(name);
    }

    public void setSubTitleFontName(String name){
        cover.getSubTitle().setFontName(name);
    }

    public void setTitleGravity(int gravity) {
        cover.getTitle().setGravity(gravity);
    }

    public void setSubTitleGravity(int gravity) {
        cover.getSubTitle().setGravity(gravity);
    }

    public void setBgColor(int color) {
        cover.setBgColor(color);
    }

    public int getBgColor() {
        return cover.getBgColor();
    }

    public int getTitleFontColor() {
        return cover.getTitle().getColor();
    }

    public int getSubTitleFontColor() {
        return cover.getSubTitle().getColor();
    }

    public int getTitleGravity() {
        return cover.getTitle().getGravity();
    }

    public int getSubTitleGravity() {
        return cover.getSubTitle().getGravity();
    }

    public String getTitleFont() {
        return cover.getTitle().getFontName();
    }

    public String getSubTitleFont() {
        return cover.getSubTitle().getFontName();
    }

    public void setCoverUrl(String url) {
        cover.getImage().setUrl(url);
    }

    /**
     * Replaces the whole cover, including the defaults from init; later getters and getCover work
     * on this object.
     */
    public void setCover(BookCover2 cover) {
        this.cover = cover;
    }

    public BookCover2 getCover() {
        // A cover made without a subtitle or an image has none; the designer works on empty ones.
        if (cover.getSubTitle() == null) cover.setSubTitle(new PostContent2());
        if (cover.getImage() == null) cover.setImage(new PostImage2());
        // Image boxes by cover type: TITLEIMAGE puts the image in an 8608 by 6590 box at (696,
        // 6714), and both background types fill 10000 by 14030 from the origin. TITLEONLY
        // collapses the box to zero, and any other type leaves the image position as it was.
        if (CoverType2.TITLEIMAGE == cover.getCoverType()) {
            setImagePos(696, 6714, 8608, 6590);
        } else if (CoverType2.TITLEBGIMAGE == cover.getCoverType()) {
            setImagePos(0, 0, 10000, 14030);
        } else if (CoverType2.TITLEONLY == cover.getCoverType()) {
            setImagePos(0, 0, 0, 0);
        } else if (CoverType2.BGIMAGEONLY == cover.getCoverType()) {
            setImagePos(0, 0, 10000, 14030);
        }

        // Only a name that FontHelper treats as a font file name is converted. It becomes the
        // PostScript name FontManager finds, or NanumBarunGothic when none is found, and is
        // written back so the cover carries the converted name.
        String titleFontName = cover.getTitle().getFontName();
        if (!StringUtils.isNullOrEmpty(titleFontName) && FontHelper.isFontFileName(titleFontName)) {
            titleFontName = FontManager.getInstance().findPostscriptName(titleFontName);
            if (titleFontName == null) {
                titleFontName = "NanumBarunGothic";
            }
            cover.getTitle().setFontName(titleFontName);
        }

        String subTitleFontName = cover.getSubTitle().getFontName();
        if (!StringUtils.isNullOrEmpty(subTitleFontName) && FontHelper.isFontFileName(subTitleFontName)) {
            subTitleFontName = FontManager.getInstance().findPostscriptName(subTitleFontName);
            if (subTitleFontName == null) {
                subTitleFontName = "NanumBarunGothic";
            }
            cover.getSubTitle().setFontName(subTitleFontName);
        }

        // Sizes are fixed here and overwrite any size set earlier, on every call.
        float fontTitleSize = 540;
        float fontSubSize = 200;
        cover.getTitle().setFontSize(fontTitleSize);
        cover.getSubTitle().setFontSize(fontSubSize);


        int gravity = cover.getTitle().getGravity();
        // Only the vertical bits of the title gravity choose the placement; horizontal bits such
        // as CENTER_HORIZONTAL are masked off.
        int gravityVal = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int height = titleHeight + subTitleHeight;
        // Scales the combined height by 14030 over 1280 in integer math and adds 100. A combined
        // height of 128 gives 128 * 14030 / 1280 = 1403, plus 100 = 1503.
        height = (int)((height * 14030 / 1280)) + 100;
        // With height 1503, TOP puts the box at y 2056. CENTER_VERTICAL puts it at 7015 - 1503 =
        // 5512, or 5312 for TITLEBGIMAGE, which lifts it another 200, and BOTTOM at 11974 - 1503 =
        // 10471. Each case uses x 1708 and width 6584; a gravity with no vertical bits leaves the
        // title position unchanged.
        if (Gravity.TOP == gravityVal) {
            setTitlePos(1708, 2056,6584,  height);
        } else if (Gravity.CENTER_VERTICAL == gravityVal) {
            int y = 7015 - (height + (CoverType2.TITLEBGIMAGE == cover.getCoverType() ? 200 : 0));
            setTitlePos(1708, y , 6584,  height);
        } else if (Gravity.BOTTOM == gravityVal) {
            setTitlePos(1708, 11974 - height,6584,  height);
        }

        return cover;
    }

    /**
     * Writes a box into the title and does nothing when the cover or its title is null;
     * setImagePos does the same for the image.
     */
    private void setTitlePos(int x, int y, int w, int h) {
        if (cover != null && cover.getTitle() != null) {
            cover.getTitle().setPosX(x);
            cover.getTitle().setPosY(y);
            cover.getTitle().setWidth(w);
            cover.getTitle().setHeight(h);
        }
    }

    private void setSubTitlePos(int x, int y, int w, int h) {
        if (cover != null && cover.getSubTitle() != null) {
            cover.getSubTitle().setPosX(x);
            cover.getSubTitle().setPosY(y);
            cover.getSubTitle().setWidth(w);
            cover.getSubTitle().setHeight(h);
        }
    }

    private void setImagePos(int x, int y, int w, int h) {
        if (cover != null && cover.getImage() != null) {
            cover.getImage().setPosX(x);
            cover.getImage().setPosY(y);
            cover.getImage().setWidth(w);
            cover.getImage().setHeight(h);
        }
    }

}
