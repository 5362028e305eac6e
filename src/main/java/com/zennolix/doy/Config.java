/*
 * Holds app-wide constants and callback types shared across screens. These include layout figures
 * for book pages and covers, folder paths under external storage, request codes for activity
 * results, Intent extra keys, and listener interfaces through which views and dialogs report
 * choices back to their hosts. Nothing here keeps mutable state, because every field is static
 * final.
 */
package com.zennolix.doy;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;

import com.zennolix.doy.model2.FontInfo2;

public class Config {
    public static final String ADMIN_EMAIL = "admin@bookapp.example";

    public static final float PDF_WIDTH = 362.835f;
    /**
     * Fractional padding factors: PADDING_RATE is 0.1, and PADDING_TOP and PADDING_BOTTOM are both
     * 5/70, about 0.0714. The f suffix keeps the division in float, since 5/70 in int arithmetic
     * would be 0.
     */
    public static final float PADDING_RATE = 0.1f;
    public static final float PADDING_TOP = 5f/70;
    public static final float PADDING_BOTTOM = 5f/70;
    public static final float LINE_SPACING = 1.6f;
    public static final float DEFAULT_FONT_SIZE = 9.6f;
    public static final int DUMMY_TEXT_PADDING = 40;
    public static final String DEFAULT_WRITE_FONT = "nanum_myeongjo";
    public static final int DEFAULT_PAGE = 40;
    public static final int DEFAULT_TEXT_PADDING =60;
    public static final int DEFAULT_TEXT_PADDING_GRID =68;

    /**
     * WH_BACKCOVER has the same value as DEFAULT_FONT_SIZE (9.6), but it is a separate constant,
     * so changing one does not change the other.
     */
    public static final float WH_BACKCOVER = 9.6f;
    public static final float WH_RATE = 1.403f;
    public static final float WH_SELECT_BOOK_RATE = 1.5f;
    public static final float WH_LIBRARY_RATE = 1.9f;
    public static final float WH_PREVIEW_BOOK_RATE = 1.6f;
    public static final float WH_BACKBONE = 18.2f;
    public static final float WH_COVER_RATE = 1.5f;

    /**
     * Evaluated once, when Config is first loaded, so the path reflects the external storage root
     * at that moment. The trailing slash lets the folder constants below append a name directly,
     * e.g. DEFAULT_DIR + "Books/".
     */
    public static final String DEFAULT_DIR = Environment.getExternalStorageDirectory().toString() + "/DaysOfYears/";
    public static final String DEPRECATED_FONTS_DIR = DEFAULT_DIR + "Fonts/";
    public static final String BOOK_DIR = DEFAULT_DIR + "Books/";
    public static final String TEMP_DIR = DEFAULT_DIR + "Temp/";
    public static final String GALLERY_DIR = DEFAULT_DIR + "Gallery/";
    /**
     * Builds the same DaysOfYears folder as DEFAULT_DIR, but from getAbsolutePath instead of
     * toString.
     */
    public static final String CropFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DaysOfYears/";

    /**
     * Request codes for activity results. Each must stay distinct so that a result handler
     * matching on the code can tell which request returned. Most run in order from 10001 to 10024,
     * with 9991 here and 8000 and 8001 at the end.
     */
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 9991;
    public static final int REQUEST_CODE_EDITOR = 10001;
    public static final int REQUEST_PICK_IMAGE = 10002;
    public static final int REQUEST_TAKE_PHOTO = 10003;
    public static final int REQUEST_TAKE_PHOTO_CROP_PROFILE = 10004;
    public static final int REQUEST_EDIT_PROFILE = 10005;
    public static final int REQUEST_TAKE_PHOTO_CROP_BACKGROUND = 10006;
    public static final int REQUEST_TAKE_PHOTO_CROP_IMAGE = 10007;
    public static final int REQUEST_TAKE_PHOTO_CROP_CHANGE = 10008;
    public static final int REQUEST_EDITOR_WRITE = 10009;
    public static final int REQUEST_ADD_COUPON = 10010;
    public static final int REQUEST_COPY_PASTE = 10011;
    public static final int REQUEST_FB_SHARE = 10012;
    public static final int REQUEST_EDIT_PAGENUM = 10013;
    public static final int REQUEST_DETAIL_BOOKINFO = 10014;
    public static final int REQUEST_ORDER = 10015;
    public static final int REQUEST_BOOK_SHARE = 10016;
    public static final int REQUEST_EDIT_POST = 10017;
    public static final int REQUEST_SHARE_POSTS = 10018;
    public static final int REQUEST_BOOK_LIST = 10019;
    public static final int REQUEST_PUSH_MESSAGES = 10020;
    public static final int REQUEST_EDIT_BOOK = 10021;
    public static final int REQUEST_READ_BOOK = 10022;
    public static final int REQUEST_BOOK_PAGE_LIST = 10023;
    public static final int REQUEST_BOOK_COMMENTS = 10024;
    /**
     * These two sit outside the 10001 to 10024 run, so a new code must avoid every existing value,
     * not just take the next number in sequence.
     */
    public static final int REQUEST_MYPOST_DETAIL = 8001;
    public static final int REQUEST_TODAY_DETAIL = 8000;

    public static final String CropOption = "crop_option";
    //================================================================================================================
    // passing value
    //================================================================================================================
    public static class PARAM {
        /**
         * Intent extra keys. Sender and receiver must use the same constant, since a typo in a raw
         * string would silently read back a missing extra.
         */
        public static final String PhotoAddress = "address";
        public static final String PhotoDate = "date";

        public static final String CoverMode = "cover_mode";

        public static final String OwnerUid = "owner_uid";
        public static final String CropImageUri = "crop_img_uri";

        public static final String WriteMsg = "write_msg";

        public static final String Edit = "post_edit";

        public static final String RunType = "run_type";
        public static final String LoadUrl = "load_url";

        public static final String PreviewUrl = "preview_url";
        public static final String BookTitle = "book_title";

        public static final String SelectedPos = "selected_pos";
        public static final String ProductPageCode = "product_code";
        public static final String ProductPageNum = "product_num";

        public static final String OpenFragment = "open_fragment";

        public static final String PostList = "post_list";
        public static final String SelectedBookId = "book_id";
        public static final String TemplateId = "template_id";

        public static final String SelectedPostId = "post_id";
        public static final String SelectedPageNumber = "page_num";

        public static final String PrivateBook = "private_book";
        public static final String SharedBook = "shared_book";
        public static final String QuitFromBook = "quit_from_book";

        public static final String DataHolderId = "data_id";

        public static final String UpdateBook = "update_book";
        public static final String TodayList = "today_list";


    }
    /**
     * Run-type values stored as plain strings. When read back from an Intent extra, they must be
     * compared with equals, not ==.
     */
    public static final String RUNTYPE_INIT = "runtype_init";
    public static final String RUNTYPE_EDIT = "runtype_edit";

    /**
     * Cover text changes carry an isBackCover flag, so one listener can serve both covers.
     */
    public interface OnChangeCoverText {
        void onFont(boolean isBackCover, String font_name);
        void onTextColor(boolean isBackCover, String text_color);
        void onTextGravity(boolean isBackCover, int gravity);
    }
    public interface OnBgColor {
        void onColor(int selectedColor);
    }
    /**
     * Text-box edit callbacks, with one method per property changed plus onDelete. An implementer
     * must supply all six.
     */
    public interface OnChangeTextInfo {
        void onFont(String font_name);
        void onTextColor(int selectedColor, int color_type);
        void onTextRotate(int rotation);
        void onTextGravity(int gravity);
        void onDelete();
        void onFontSize(float font_size);
    }
    public interface OnSelectedImage{
        void onSelected(boolean isSelected);
    }
    public interface OnSelectedText{
        void onSelected(boolean isSelected);
    }
    public interface OnSelectedNothing{
        void onSelectedNothing();
    }
    /**
     * Image edit callbacks. onClickRecommend and onClickRecommendBg pass a url string, and
     * onDelete carries a boolean rather than being a plain signal.
     */
    public interface OnChangeImageInfo {
        void onImageRotate(int input);
        void onClickRecommend(boolean isRecommend, String url);
        void onClickRecommendBg(String url);
        void onDelete(boolean isDelete);
    }
    /**
     * Reports a dialog button press together with the text entered, alongside the DialogInterface
     * and the which-button code.
     */
    public interface  OnInputEditOkListener {
        void onClick(DialogInterface dialog, int whichButton, String input);
    }
    public interface OnAttachImg{
        void onComplete();
    }

    public interface OnClickSympathy{
        void onSympathy();
    }

    /**
     * Page-list callbacks keyed by position. Insert, click and delete each receive the position of
     * the item acted on.
     */
    public interface OnClickMakeBookPage{
        void onInsert(int position);
        void onClick(int position);
        void onDelete(int position);
    }

    public interface OnClickMainItem{
        void onClickBookItem(long selectedBookId);
        void onClickAction(String action);
    }
    public interface OnClickFont{
        void onClickFont(FontInfo2 font);
    }

    public interface OnClickTemplate{
        void onClick(long templateId);
    }

    public interface OnClickNetworkListener {
        void onClick(boolean isSuccess);
    }

    public interface OnClickGalleryItem{
        void ClickItem(int position, String imagePath);
    }
    public interface OnLoadComplete{
        void onComplete(boolean isSuccess);
    }
    public interface OnClickAddItem{
        void clickItem(int groupPosition, int position);
    }
    /**
     * Takes no arguments, so the implementer alone decides what to fetch next.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    public interface OnClickBookMember{
        void onClickUserInvite(int position);
        void onClickUserOut(int position);
        void onClickUserQuit(int position);
    }
    public interface OnClickOrderHistory{
        void onTracking(int position);
        void onAddress(int position);
    }

    public interface OnCheckShareUser{
        void onAllCheck();
        void onCheck(String uid);
    }

    public interface OnCheckListener {
        void onCheck(int position, boolean isChecked);
    }
    public interface OnLoadBitmap {
        void onLoad(Bitmap bmp);
    }
    /**
     * OnClickItemListener and OnClickItem below have the same shape, an int position, but differ
     * in method name (ClickItem vs clickItem), so they are not interchangeable.
     */
    public interface OnClickItemListener {
        void ClickItem(int position);
    }
    public interface OnClickItem {
        void clickItem(int position);
    }
    public interface OnPopupClose{
        void onClose();
    }
    public interface OnCompleteListener {
        void onComplete();
    }

    /**
     * Adding a value here means every switch over CoverMode needs a new case.
     */
    public enum CoverMode{
        MAKE,
        EDIT
    }
}
