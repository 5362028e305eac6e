/*
 * Lets the user lay out and style a book cover: a front face with title, subtitle and an optional
 * photo, plus a spine and a back strip that share the background color. The screen opens in MAKE
 * or EDIT mode from its intent extras. EDIT fills the views from the cover stored in the
 * MakeBookInfo singleton, and MAKE seeds them from that singleton's title and subtitle. Each menu,
 * crop and font change updates the views and writes the same value back to MakeBookInfo, so that
 * singleton is the shared state. In EDIT mode, saving uploads any new cropped photo to Firebase
 * Storage first, then sends the cover to the server and returns RESULT_OK when the server answers
 * 200.
 */
package com.zennolix.doy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.common.menu.BottomPopupMenu2;
import com.zennolix.doy.image.CropImageActivity;
import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.model.FontManager;
import com.zennolix.doy.model.MakeBookInfo;
import com.zennolix.doy.model2.BookCover2;
import com.zennolix.doy.model2.CoverType2;
import com.zennolix.doy.model2.CropOption;
import com.zennolix.doy.network.EspressoApi;
import com.zennolix.doy.utils.DoyUtils;
import com.zennolix.doy.utils.FontHelper;
import com.zennolix.doy.utils.StorageHelper;
import com.zennolix.doy.widget.CoverEditMenu;
import com.zennolix.doy.widget.ToolbarSub;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.support.nam.Nlog;
import com.support.nam.ResolutionUtils;
import com.support.nam.SingleClickListener;
import com.support.nam.StringUtils;
import com.support.nam.image.ImageUtils;
import com.support.nam.widget.NTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import retrofit2.Response;

@Deprecated
public class CoverActivity extends BaseActivity {

    private static final String TAG = DoyUtils.makeTag(CoverActivity.class);

    /**
     * Its title, back button, tutorial and text button are set in buildComponent. Its on-screen
     * bounds also mark an area that dispatchTouchEvent leaves to normal handling.
     */
    private ToolbarSub mToolbarSub;

    /**
     * Area holding the title and photo overlays. Its width matches the front cover and its height
     * is that width times Config.WH_RATE, both set once the layout is measured.
     */
    private RelativeLayout mLayoutCoverEdit;

    private ImageView mImgCover;
    private NTextView mTvFront;
    private LinearLayout mLayoutCover;
    /**
     * Editing menu whose callbacks, wired in setEventListener, drive most changes to the views and
     * to MakeBookInfo.
     */
    private CoverEditMenu mCoverEditMenu;

    private ImageView mImgBackBone;
    private NTextView mTvBackBone;
    private LinearLayout mLayoutBackBone;

    private ImageView mImgBackCover;
    private NTextView mTvBack;
    private LinearLayout mLayoutBackCover;

    private LinearLayout mLayoutTitleSubTitle;
    private LinearLayout mLayoutSubTitle;
    private NTextView mTvCoverTitle;
    private NTextView mTvCoverSubTitle;

    private LinearLayout mLayoutCoverTitleSubTitle;
    private LinearLayout mLayoutCoverTitleImage;
    private FrameLayout mLayoutCoverFullImage;

    private ImageView mImgBottomCover;
    private ImageView mImgFullCover;

    /**
     * Decides the toolbar button label, what the button does and whether onCreate loads saved
     * data. handleIntent never leaves it null.
     */
    private Config.CoverMode mCoverMode;
    /**
     * Book the cover belongs to, from the "book_id" extra. A value of 0 means it is missing, and
     * uploadCoverImage then refuses to upload.
     */
    private long mSelectedBookId;

    private int mCoverColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the enter animation for this screen. finish plays the matching exit pair.
        overridePendingTransition(R.anim.activity_start_enter, R.anim.activity_start_exit);
        setContentView(R.layout.activity_cover);

        mCoverColor = ContextCompat.getColor(getMContext(), R.color.white);

        // Must run before buildComponent, because the toolbar button label there is chosen from
        // mCoverMode.
        handleIntent(getIntent());
        buildComponent();

        // EDIT takes everything from the saved BookCover2. Any other mode starts from defaults,
        // keeping only the title and subtitle already in MakeBookInfo.
        if (Config.CoverMode.EDIT == mCoverMode)
            loadCoverData();
        else
            initValue();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the closing transition uses the end animations, whether the
        // screen closes by back press or after a successful save.
        overridePendingTransition(R.anim.activity_end_enter, R.anim.activity_end_exit);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts only to the crop request and only when an Intent came back; otherwise nothing
        // here runs.
        if (Config.REQUEST_TAKE_PHOTO_CROP_IMAGE == requestCode && data != null) {
            // 크롭 완료인경우
            Uri imageUri = data.getData();
            if (imageUri != null) {
                try {
                    Bitmap bitmap = null;
                    // ImageDecoder exists from API 28 (P). Older devices fall back to the
                    // MediaStore bitmap loader.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), imageUri);
                        bitmap = ImageDecoder.decodeBitmap(source);
                    } else
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                                imageUri);

                    Log.d(TAG, "[Cropping result]" +
                            "\nwidth: " + bitmap.getWidth() +
                            "\nheight: " + bitmap.getHeight() +
                            " " +
                            "\nisPNG: " + bitmap.hasAlpha());


                    // The same bitmap feeds both previews, so switching photo layouts later still
                    // shows the chosen image.
                    mImgBottomCover.setImageBitmap(bitmap);
                    mImgFullCover.setImageBitmap(bitmap);

                    // Storing the bitmap here is what makes updateCover upload it. If no bitmap is
                    // stored, only the cover data is sent.
                    MakeBookInfo.getInstance().setCoverBitmap(bitmap);

                } catch (IOException e) {
                    showErrorAlert(e.getLocalizedMessage(), getString(R.string.load_error_photo), null);
                }
            }
            // Runs even when decoding failed, so crop temp files do not pile up.
            CropImageActivity.removeCropTempFiles(this);
        }

    }

    private void handleIntent(Intent intent) {
        // The keys "cover_mode" and "book_id" match those written by startActivityForResult at the
        // end of this class.
        mCoverMode = (Config.CoverMode) intent.getSerializableExtra("cover_mode");
        mSelectedBookId = intent.getLongExtra("book_id", 0L);
        // A missing or unreadable mode falls back to MAKE, which keeps later comparisons against
        // the enum well defined.
        if (mCoverMode == null)
            mCoverMode = Config.CoverMode.MAKE;
    }

    private void buildComponent() {
        mToolbarSub = findViewById(R.id.toolbarSub);
        mToolbarSub.setTitle(getString(R.string.sub_title_cover));
        mToolbarSub.setSubToolbarType(ToolbarSub.SubToolbarType.Cover);
        mToolbarSub.setBackBtn(v -> {
            onBackPressed();
        });

        mToolbarSub.setTutorial(ToolbarSub.SubToolbarType.Cover);

        // EDIT shows the save label. MAKE and the fallback show the next label.
        String text = getString(R.string.sub_toolbar_next);
        if (Config.CoverMode.MAKE == mCoverMode)
            text = getString(R.string.sub_toolbar_next);
        else if (Config.CoverMode.EDIT == mCoverMode)
            text = getString(R.string.sub_toolbar_save);

        mToolbarSub.setTextBtn(text, v -> {
            if (Config.CoverMode.MAKE == mCoverMode) {

            } else if (Config.CoverMode.EDIT == mCoverMode)
                updateCover();
        });

        mImgCover = findViewById(R.id.imgCover);
        // The drawable is set before any coverColorChange call, because that method tints whatever
        // drawable mImgCover holds.
        mImgCover.setImageResource(R.drawable.bg_cover);

        mTvFront = findViewById(R.id.tvFront);

        mLayoutCoverEdit = findViewById(R.id.layoutCoverEdit);

        mLayoutTitleSubTitle = findViewById(R.id.layoutTitleSubTitle);
        mLayoutSubTitle = findViewById(R.id.layoutSubTitle);
        mTvCoverTitle = findViewById(R.id.tvCoverTitle);
        mTvCoverSubTitle = findViewById(R.id.tvCoverSubTitle);

        mLayoutCover = findViewById(R.id.layoutCover);
        // Posted so the size math runs after the first layout pass, when getHeight is real. Run
        // inline it would read 0 and make every width 0.
        mLayoutCover.post(() -> {
            // The front cover is two thirds as wide as it is tall. For example, a height of 900 px
            // gives a width of 600 px.
            int w = (int) (mLayoutCover.getHeight() / 1.5f);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLayoutCover.getLayoutParams();
            params.width = w;
            mLayoutCover.setLayoutParams(params);

            ViewGroup.LayoutParams coverTextLayoutParams = mLayoutCoverEdit.getLayoutParams();
            coverTextLayoutParams.width = w;
            // The edit overlay keeps the same width and derives its height from Config.WH_RATE.
            // getImage crops with that same ratio for the non-title-image layouts.
            coverTextLayoutParams.height = (int) (w * Config.WH_RATE);
            mLayoutCoverEdit.setLayoutParams(coverTextLayoutParams);

            // Text sizes scale with the cover width: the title is 5.4% and the subtitle 2%. For w
            // = 600 px that gives 32.4 px and 12 px, so the text keeps its proportion on any
            // screen.
            mTvCoverTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, w * 540 / 10000f);
            mTvCoverTitle.setLineSpacing(0, 1.2f);
            mTvCoverSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, w * 200 / 10000f);
            mTvCoverSubTitle.setLineSpacing(0, 1.2f);

            // Called only after the cover width is set, because the spine and back sizes it posts
            // are derived from the cover height.
            coverLayoutChange(true);
        });


        mImgBackBone = findViewById(R.id.imgBackBone);
        mTvBackBone = findViewById(R.id.tvBackBone);
        mLayoutBackBone = findViewById(R.id.layoutBackBone);

        mImgBackCover = findViewById(R.id.imgBackCover);
        mTvBack = findViewById(R.id.tvBack);
        mLayoutBackCover = findViewById(R.id.layoutBackCover);

        mCoverEditMenu = findViewById(R.id.coverEditMenu);

        mLayoutCoverTitleSubTitle = findViewById(R.id.layoutCoverTitleSubTitle);
        mLayoutCoverTitleImage = findViewById(R.id.layoutCoverTitleImage);
        mLayoutCoverFullImage = findViewById(R.id.layoutCoverFullImage);

        mImgBottomCover = findViewById(R.id.imgBottomCover);
        mImgFullCover = findViewById(R.id.imgFullCover);

        ImageView imgTitleImageAttach = findViewById(R.id.imgTitleImageAttach);
        imgTitleImageAttach.setImageResource(R.drawable.img_attach);
        // Both attach icons share one click handler. The crop ratio it requests depends on the
        // current cover type, not on which icon was tapped.
        imgTitleImageAttach.setOnClickListener(mClickAddPhoto);

        ImageView imgTitleFullCoverAttach = findViewById(R.id.imgTitleFullCoverAttach);
        imgTitleFullCoverAttach.setImageResource(R.drawable.img_attach);
        imgTitleFullCoverAttach.setOnClickListener(mClickAddPhoto);

        setEventListener();
    }

    private void setEventListener() {

        mCoverEditMenu.setCoverEditMenuListener(new CoverEditMenu.onEditCoverMenuListener() {
            @Override
            public void onClickEditType(CoverEditMenu.EditMenu editType) {
                // Opening the text editor shows the title font name stored in MakeBookInfo, so the
                // menu matches the data, not the view.
                if (CoverEditMenu.EditMenu.BGCOLOR == editType) {

                } else if (CoverEditMenu.EditMenu.TEXT == editType) {
                    String currentFontFileName = MakeBookInfo.getInstance().getTitleFont();
                    mCoverEditMenu.showCurrentFontName(currentFontFileName);
                }
            }

            @Override
            public void onClickColor(String colorStr) {
                // Colors are applied only while the spine is visible, that is, after
                // coverLayoutChange(true) has shown the spine and back strips.
                if (mLayoutBackBone.getVisibility() == View.VISIBLE) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, so the menu must pass valid color strings.
                    int color = Color.parseColor(colorStr);
                    coverColorChange(color);
                    MakeBookInfo.getInstance().setBgColor(color);
                }
            }

            @Override
            public void onClickPhotoType(CoverEditMenu.EditPhoto editType) {
                // Every photo layout container is hidden first so that each branch below only has
                // to turn on its own pieces. Otherwise views left over from the previous choice
                // would stay on screen.
                mLayoutCoverTitleSubTitle.setVisibility(View.GONE);
                mLayoutCoverTitleImage.setVisibility(View.GONE);
                mLayoutCoverFullImage.setVisibility(View.GONE);
                // The full image is made INVISIBLE rather than GONE, so it keeps its place in the
                // FrameLayout while hidden.
                mImgFullCover.setVisibility(View.INVISIBLE);

                if (CoverEditMenu.EditPhoto.titleImage == editType) {
                    mLayoutCoverTitleSubTitle.setVisibility(View.VISIBLE);
                    mLayoutCoverTitleImage.setVisibility(View.VISIBLE);
                    MakeBookInfo.getInstance().setCoverType(CoverType2.TITLEIMAGE);
                } else if (CoverEditMenu.EditPhoto.titleFitImage == editType) {
                    mLayoutCoverTitleSubTitle.setVisibility(View.VISIBLE);
                    mLayoutCoverFullImage.setVisibility(View.VISIBLE);
                    mImgFullCover.setVisibility(View.VISIBLE);
                    MakeBookInfo.getInstance().setCoverType(CoverType2.TITLEBGIMAGE);
                } else if (CoverEditMenu.EditPhoto.fitImage == editType) {
                    mLayoutCoverFullImage.setVisibility(View.VISIBLE);
                    mImgFullCover.setVisibility(View.VISIBLE);
                    MakeBookInfo.getInstance().setCoverType(CoverType2.BGIMAGEONLY);
                } else if (CoverEditMenu.EditPhoto.title == editType) {
                    mLayoutCoverTitleSubTitle.setVisibility(View.VISIBLE);
                    MakeBookInfo.getInstance().setCoverType(CoverType2.TITLEONLY);
                }

                // Re-applied after the cover type changes because setTitleSubTitleGravity adds the
                // extra bottom margin only for TITLEIMAGE with centered text.
                setTitleSubTitleGravity(MakeBookInfo.getInstance().getTitleGravity());
            }
        });

        mCoverEditMenu.setOnChangeCoverText(new Config.OnChangeCoverText() {
            @Override
            public void onFont(boolean isTitle, String font) {
                String fontFullPath = FontManager.getInstance().makeFontFullPath(font);
                // If no path can be built for the font, neither the view nor MakeBookInfo changes,
                // so the two stay in step.
                if (StringUtils.isNullOrEmpty(fontFullPath)) return;
                // 뷰 폰트 바꾸기

                if (isTitle) {
                    MakeBookInfo.getInstance().setTitleFotName(font);
                    mTvCoverTitle.changeCustomFont(font, fontFullPath);
                } else {
                    MakeBookInfo.getInstance().setSubTitleFontName(font);
                    mTvCoverSubTitle.changeCustomFont(font, fontFullPath);
                }

                mCoverEditMenu.showCurrentFontName(font);
            }

            @Override
            public void onTextColor(boolean isTitle, String color) {
                int textColor = Color.parseColor(color);
                // 뷰 폰트 색상 바꾸기

                if (isTitle) {
                    mTvCoverTitle.setTextColor(textColor);
                    MakeBookInfo.getInstance().setTitleFontColor(textColor);
                } else {
                    mTvCoverSubTitle.setTextColor(Color.parseColor(color));
                    MakeBookInfo.getInstance().setSubTitleFontColor(textColor);
                }
            }

            @Override
            public void onTextGravity(boolean isTitle, int gravity) {
                // A gravity chosen for either text is applied to both title and subtitle and
                // stored for both, so they always share one alignment.
                setTitleSubTitleGravity(gravity);
                MakeBookInfo.getInstance().setTitleGravity(gravity);
                MakeBookInfo.getInstance().setSubTitleGravity(gravity);
            }
        });
    }


    /**
     * 커버 타이틀
     * 서브타이틀 그라비티 설정
     */
    private void setTitleSubTitleGravity(int gravity) {
        // Only the vertical bits pick the RelativeLayout rule. For example, TOP |
        // CENTER_HORIZONTAL masks to TOP and aligns the block to the parent top, while the full
        // value still goes to the TextViews below for horizontal alignment.
        int textGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayoutSubTitle.getLayoutParams();
        // The margin is reset on every call, so the extra space appears only while the current
        // type is TITLEIMAGE with centered text.
        layoutParams.bottomMargin = 0;

        RelativeLayout.LayoutParams textGravityLayoutParams = (RelativeLayout.LayoutParams) mLayoutTitleSubTitle.getLayoutParams();
        // RelativeLayout rules add up, so all three vertical rules are cleared before one is
        // added. If none of the three masks match, no rule is added and the block falls back to
        // its default position.
        textGravityLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        textGravityLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        textGravityLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (Gravity.CENTER_VERTICAL == textGravity) {
            textGravityLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            if (CoverType2.TITLEIMAGE == MakeBookInfo.getInstance().getCoverType()) {
                ResolutionUtils resolutionUtils = new ResolutionUtils(getMContext());
                // Lifts the centered text by 200 units scaled with ResolutionUtils, leaving room
                // for the title photo below it.
                layoutParams.bottomMargin = resolutionUtils.convertHeight(200);
            }
        } else if (Gravity.TOP == textGravity)
            textGravityLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        else if (Gravity.BOTTOM == textGravity)
            textGravityLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        mLayoutTitleSubTitle.setLayoutParams(textGravityLayoutParams);

        mTvCoverTitle.setGravity(gravity);
        mTvCoverSubTitle.setGravity(gravity);
    }

    private void initValue() {
        MakeBookInfo makeBookInfo = MakeBookInfo.getInstance();
        // Title and subtitle are read before makeBookInfo.init(), which runs further down and
        // whose result is then refilled with only these two values.
        final String title = makeBookInfo.getTitle();
        final String subTitle = makeBookInfo.getSubTitle();

        if (!TextUtils.isEmpty(title)) {
            mTvCoverTitle.setText(title);
            mTvCoverTitle.setTextColor(makeBookInfo.getTitleFontColor());
        }

        // New covers start top-aligned and horizontally centered, using the default title and
        // subtitle fonts set below.
        mTvCoverTitle.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        String fontTitle = "NanumMyeongjo";
        String fontTitlePath = FontManager.getInstance().makeFontFullPath("NanumMyeongjo.ttf");
        mTvCoverTitle.setCustomFont(fontTitle, fontTitlePath);

        if (!TextUtils.isEmpty(subTitle)) {
            mTvCoverSubTitle.setText(subTitle);
            mTvCoverSubTitle.setTextColor(makeBookInfo.getSubTitleFontColor());
        } else
            mTvCoverSubTitle.setVisibility(View.INVISIBLE);

        mTvCoverSubTitle.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        String fontSubTitle = "NanumBarunGothic";
        String fontSubTitlePath = FontManager.getInstance().makeFontFullPath("NanumBarunGothic.ttf");
        mTvCoverSubTitle.setCustomFont(fontSubTitle, fontSubTitlePath);

        makeBookInfo.init();
        makeBookInfo.setTitle(title);
        makeBookInfo.setSubTitle(subTitle);


        // Uses the background color as it stands after init(), so a new cover starts from that
        // reset value, not from any earlier edit.
        coverColorChange(makeBookInfo.getBgColor());


    }

    private void loadCoverData() {
        BookCover2 cover = MakeBookInfo.getInstance().getCover();
        // Without a saved cover, the views keep the defaults from the layout and buildComponent.
        if (cover == null)
            return;

        Nlog.d(TAG, "---------- load cover ----------");
        Nlog.d(TAG, cover.toString());

        // cover title & style
        String coverTitle = cover.getTitle().getText();
        // getTitle and getSubTitle are dereferenced directly, so a saved cover needs both text
        // objects even when their text is empty.
        String coverSubTitle = cover.getSubTitle().getText();

        if (!TextUtils.isEmpty(coverTitle)) {
            mTvCoverTitle.setText(coverTitle.trim());

            String fontFileName = "NanumMyeongjo.ttf";

            final String fontName = cover.getTitle().getFontName();
            // Font names that are not already file names are mapped to a local font file. If no
            // mapping exists, the default file set on the line above stays.
            if (!FontHelper.isFontFileName(fontName)) {
                // 서버에서 로컬 font 파일명으로 변환
                final String name = FontManager.getInstance().findFontFileName(fontName);
                if (name != null)
                    fontFileName = name;
            }

            String fontFullPath = FontManager.getInstance().makeFontFullPath(fontFileName);
            // The view gets the stored font name together with the resolved file path. The path
            // decides which typeface file is loaded.
            mTvCoverTitle.changeCustomFont(cover.getTitle().getFontName(), fontFullPath);

            int titleFontColor = cover.getTitle().getColor();
            mTvCoverTitle.setTextColor(titleFontColor);
        }

        if (!TextUtils.isEmpty(coverSubTitle)) {
            mTvCoverSubTitle.setText(coverSubTitle.trim());

            String fontFileName = "NanumBarunGothic.ttf";

            final String fontName = cover.getSubTitle().getFontName();
            if (!FontHelper.isFontFileName(fontName)) {
                // 서버에서 로컬 font 파일명으로 변환
                final String name = FontManager.getInstance().findFontFileName(fontName);
                if (name != null)
                    fontFileName = name;
            }

            String fontFullPath = FontManager.getInstance().makeFontFullPath(fontFileName);
            mTvCoverSubTitle.changeCustomFont(cover.getSubTitle().getFontName(), fontFullPath);

            int subTitleFontColor = cover.getSubTitle().getColor();
            mTvCoverSubTitle.setTextColor(subTitleFontColor);
        } else {
            // Hidden with INVISIBLE, as in initValue, so layout spacing matches between new and
            // edited covers.
            mTvCoverSubTitle.setVisibility(View.INVISIBLE);
        }

        // The title's gravity drives both texts, matching onTextGravity, which always stores one
        // value for both.
        setTitleSubTitleGravity(cover.getTitle().getGravity());


        // cover back color
        int bgColor = Color.WHITE;
        // 데이터가 존재
        if (cover.getBgColor() != 0)
            bgColor = cover.getBgColor();
        // A stored color of 0 means "not set" and is replaced by white. Fully transparent black,
        // which is also 0, therefore cannot be kept as a background.
        coverColorChange(bgColor);


        // A null cover type leaves the containers as the layout defined them. Otherwise the same
        // show and hide pattern as onClickPhotoType runs.
        CoverType2 coverType = cover.getCoverType();
        if (coverType != null) {
            mLayoutCoverTitleSubTitle.setVisibility(View.GONE);
            mLayoutCoverTitleImage.setVisibility(View.GONE);
            mLayoutCoverFullImage.setVisibility(View.GONE);
            mImgFullCover.setVisibility(View.INVISIBLE);

            // imageUrl stays null when the cover has no image object, and then no Glide load
            // starts in any branch.
            String imageUrl = null;
            if (cover.getImage() != null) {
                imageUrl = cover.getImage().getUrl();
            }
            if (CoverType2.TITLEIMAGE == coverType) {
                mLayoutCoverTitleSubTitle.setVisibility(View.VISIBLE);
                mLayoutCoverTitleImage.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(imageUrl)) {

                    // Both previews load the same URL, as after a crop, so switching layouts later
                    // still shows the photo. img_blank covers both the loading and the failed
                    // state.
                    Glide.with(getMContext())
                            .load(imageUrl)
                            .placeholder(R.drawable.img_blank)
                            .error(R.drawable.img_blank)
                            .into(mImgBottomCover);

                    Glide.with(getMContext())
                            .load(imageUrl)
                            .placeholder(R.drawable.img_blank)
                            .error(R.drawable.img_blank)
                            .into(mImgFullCover);
                }

            } else if (CoverType2.TITLEBGIMAGE == coverType) {
                mLayoutCoverTitleSubTitle.setVisibility(View.VISIBLE);
                mLayoutCoverFullImage.setVisibility(View.VISIBLE);
                mImgFullCover.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(getMContext())
                            .load(imageUrl)
                            .placeholder(R.drawable.img_blank)
                            .error(R.drawable.img_blank)
                            .into(mImgFullCover);

                    Glide.with(getMContext())
                            .load(imageUrl)
                            .placeholder(R.drawable.img_blank)
                            .error(R.drawable.img_blank)
                            .into(mImgBottomCover);


                }


            } else if (CoverType2.BGIMAGEONLY == coverType) {
                mLayoutCoverFullImage.setVisibility(View.VISIBLE);
                mImgFullCover.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(getMContext())
                            .load(imageUrl)
                            .placeholder(R.drawable.img_blank)
                            .error(R.drawable.img_blank)
                            .into(mImgFullCover);

                    Glide.with(getMContext())
                            .load(imageUrl)
                            .placeholder(R.drawable.img_blank)
                            .error(R.drawable.img_blank)
                            .into(mImgBottomCover);

                }

            } else if (CoverType2.TITLEONLY == coverType) {
                mLayoutCoverTitleSubTitle.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Sizes and shows the spine and back strips when the argument is true, and hides them with
     * their labels when it is false. The sizes come from the front cover height, so they need the
     * cover measured first.
     */
    private void coverLayoutChange(boolean bookCover) {

        if (bookCover) {
            mTvFront.setVisibility(View.VISIBLE);

            mTvBackBone.setVisibility(View.VISIBLE);
            mLayoutBackBone.setVisibility(View.VISIBLE);
            // Posted so the front cover height is read after layout. The spine is the cover height
            // divided by 18.2, so a 910 px tall cover gets a 50 px spine.
            mLayoutBackBone.post(() -> {
                int coverHeight = mLayoutCover.getHeight();
                int layoutWidth = (int) (coverHeight / 18.2f);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLayoutBackBone.getLayoutParams();
                params.width = layoutWidth;
                params.height = coverHeight;
                mLayoutBackBone.setLayoutParams(params);

                // back spine
                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) mImgBackBone.getLayoutParams();
                imageParams.width = layoutWidth;
                // The strip image takes the cover image's height rather than the container's, so
                // it lines up with the printed front face.
                imageParams.height = mImgCover.getHeight();
                mImgBackBone.setLayoutParams(imageParams);
            });

            mTvBack.setVisibility(View.VISIBLE);

            // back cover
            mLayoutBackCover.setVisibility(View.VISIBLE);
            mLayoutBackCover.post(() -> {
                int coverHeight = mLayoutCover.getHeight();
                // The back strip is the cover height divided by 9.6, so a 960 px tall cover gets a
                // 100 px strip.
                int layoutWidth = (int) (coverHeight / 9.6f);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLayoutBackCover.getLayoutParams();
                params.width = layoutWidth;
                params.height = coverHeight;
                mLayoutBackCover.setLayoutParams(params);

                // back cover image
                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) mImgBackCover.getLayoutParams();
                imageParams.width = layoutWidth;
                imageParams.height = mImgCover.getHeight();
                mImgBackCover.setLayoutParams(imageParams);
            });
        } else {

            mTvFront.setVisibility(View.GONE);

            mTvBackBone.setVisibility(View.GONE);
            mTvBack.setVisibility(View.GONE);

            mLayoutBackBone.setVisibility(View.GONE);
            mLayoutBackCover.setVisibility(View.GONE);
        }

    }

    /**
     * Applies one background color to all three cover parts. It needs mImgCover and mImgBackBone
     * to already hold drawables, because setTint is called on them directly.
     */
    private void coverColorChange(int color) {

        Drawable coverDrawable = mImgCover.getDrawable();
        DrawableCompat.setTint(coverDrawable, color);

        Drawable backBone = mImgBackBone.getDrawable();
        DrawableCompat.setTint(backBone, color);

        // 백커버
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        ContextCompat.getColor(getMContext(), R.color.white),
                        color,
                        color
                });
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(10f);
        mImgBackCover.setBackgroundDrawable(gradientDrawable);


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();

        // Only ACTION_DOWN is checked, so a gesture that starts inside the menu or toolbar is
        // never intercepted partway through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Rect effectMenuRect = new Rect();
            mCoverEditMenu.getGlobalVisibleRect(effectMenuRect);

            Rect toolbarRect = new Rect();
            mToolbarSub.getGlobalVisibleRect(toolbarRect);

            // edit menu 영역 클릭이 아닌경우
            if (!effectMenuRect.contains(x, y) && !toolbarRect.contains(x, y)) {
                Nlog.d(TAG, "outside touch");
                // When outSideTouch returns true the down event is consumed and reaches no view,
                // so the tap only dismisses the menu state. When it returns false the touch is
                // delivered normally.
                if (mCoverEditMenu.outSideTouch()) {

                } else {
                    return super.dispatchTouchEvent(ev);
                }

                return true;
            }
        }


        return super.dispatchTouchEvent(ev);
    }

    private SingleClickListener mClickAddPhoto = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Offers gallery and camera as sources. Both lead to getImage and then the crop flow
            // whose result arrives in onActivityResult.
            new BottomPopupMenu2(getMContext(), getMContext().getString(R.string.menu_editor_photo_description))
                    .addMenu(getMContext().getString(R.string.menu_editor_photo_gallery), false,
                            () -> {
                                getImage(true);
                                // The menu callback expects a return value. null is returned
                                // because the action itself is the only effect.
                                return null;
                            })
                    .addMenu(getMContext().getString(R.string.menu_editor_photo_camera), false,
                            () -> {
                                getImage(false);
                                return null;
                            })
                    .show();

        }
    };

    private void getImage(boolean gallery) {
        float ratioWidth;
        float ratioHeight;

        // The crop ratio follows the current cover type. TITLEIMAGE uses a 383:298 box for the
        // photo under the title, and other types use 1:WH_RATE, the proportion of the cover edit
        // area.
        if (CoverType2.TITLEIMAGE == MakeBookInfo.getInstance().getCoverType()) {
            ratioWidth = 383;
            ratioHeight = 298;
        } else {
            ratioWidth = 1;
            ratioHeight = Config.WH_RATE;
        }

        CropOption option = new CropOption(gallery ? CropOption.CropSource.GALLERY : CropOption.CropSource.CAMERA, ratioWidth, ratioHeight);
        // The context is cast to Activity because the crop screen reports back through
        // onActivityResult of this Activity.
        CropImageActivity.startActivityForResult((Activity) getMContext(), option, Config.REQUEST_TAKE_PHOTO_CROP_IMAGE);
    }


    private void updateCover() {
        Bitmap coverBitmap = MakeBookInfo.getInstance().getCoverBitmap();
        // A stored bitmap with a nonzero byte count sends the save through the image upload.
        // Otherwise only the cover data is sent, and a null URL leaves the existing image URL
        // unchanged.
        if (coverBitmap != null && coverBitmap.getByteCount() > 0)
            uploadCoverImage();
        else
            uploadCoverData(null);
    }

    /**
     * 커버 앞면 이미지를 Cloud Storage에 업로드한다.
     * 성공하면 다시 커버에 대한 업데이트를 수행한다. (이때 서버에는 이미지 URL을 전달)
     */
    private void uploadCoverImage() {
        Nlog.d(TAG, "upload cover image");

        // Each guard returns before the loading dialog appears, so a failed check shows nothing to
        // the user.
        if (mSelectedBookId == 0) {
            Nlog.d(TAG, "book id is zero. can not update book cover because book id is zero");
            return;
        }

        String email = AccountManager.getEmail(this);
        String uid = AccountManager.getUid();
        if (StringUtils.isNullOrEmpty(email) || StringUtils.isNullOrEmpty(uid)) {
            Nlog.d(TAG, "User is not logged in.");
            return;
        }

        // upload cover image
        Bitmap imageToUpload = MakeBookInfo.getInstance().getCoverBitmap();

        showLoadingDlg();

        // The storage path is built from the book id, which is why an id of 0 is rejected above.
        String imagePath = StorageHelper.makeFrontFaceImageRefV3(mSelectedBookId, false);
        Nlog.d(TAG, "book cover attached image upload path" + ":" + imagePath);

        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference storageRef = storage.getReference();
        final StorageReference riversRef = storageRef.child(imagePath);
        UploadTask uploadTask = riversRef.putBytes(ImageUtils.bitmapToByteArray(imageToUpload));
        // Chains the upload into a download URL request. Rethrowing the upload's exception makes
        // the chained task fail, so onComplete sees the failure instead of asking for a URL that
        // does not exist.
        uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
            @Override
            public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                if (!task.isSuccessful()) {
                    throw task.getException();
                }

                // Continue with the task to get the download URL
                return riversRef.getDownloadUrl();
            }
        }).addOnCompleteListener(new OnCompleteListener<Uri>() {
            @Override
            public void onComplete(@NonNull Task<Uri> task) {
                // The dialog is hidden before the next step because uploadCoverData shows its own
                // loading dialog for the server call.
                hideLoadingDlg();
                if (task.isSuccessful()) {
                    Uri downloadUri = task.getResult();
                    if (downloadUri != null) {
                        // The cover data is sent only after the image is stored, so the server
                        // receives a URL that already resolves.
                        uploadCoverData(downloadUri.toString());

                    } else {
                        showPopup(getString(R.string.error_upload_coverimage), (dialog, which) -> {
                        }, null);
                    }

                } else {
                    showPopup(getString(R.string.error_upload_coverimage), (dialog, which) -> {
                    }, null);
                }
            }
        }).addOnFailureListener(e -> hideLoadingDlg());
    }

    /**
     * 서버에 책 커버를 업데이트한다.
     * 업데이트 대상 정보는 MakeBookInfo 에 저장된 커버 정보다.
     *
     * @param imageUrl 커버에 인쇄한 앞면이미지의 클라우드 이미지 위치
     */
    private void uploadCoverData(String imageUrl) {
        long accountId = AccountManager.getAccountId(this);
        // Account ids below 1 mean no signed-in account, and the save stops with no feedback.
        if (accountId < 1)
            return;

        BookCover2 cover = MakeBookInfo.getInstance().getCover();
        if (cover == null)
            return;

        if (!StringUtils.isNullOrEmpty(imageUrl))
            cover.getImage().setUrl(imageUrl);

        Nlog.d(TAG, "---------- edit cover ----------");
        Nlog.d(TAG, cover.toString());

        EspressoApi espressoApi = new EspressoApi(getMContext());

        EspressoApi.EspressoService apiRecord = espressoApi.getApi(getMContext());
        if (apiRecord != null) {
            showLoadingDlg();
            // The request runs on a new background thread and its result is observed on the main
            // thread, so the callbacks below can safely change views.
            apiRecord.updateCover2(accountId, cover)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ResponseBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<ResponseBody> response) {
                            hideLoadingDlg();
                            // Only HTTP 200 counts as success: the caller gets RESULT_OK and the
                            // screen closes through onBackPressed. Any other code just hides the
                            // dialog and keeps the user here.
                            if (HttpURLConnection.HTTP_OK == response.code()) {
                                setResult(RESULT_OK);
                                onBackPressed();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoadingDlg();
                        }

                        @Override
                        public void onComplete() {
                            hideLoadingDlg();
                        }

                    });
        }
    }

    /**
     * Starts this screen for a result, passing the mode and book id under the keys that
     * handleIntent reads. The caller learns of a successful save through RESULT_OK with its
     * requestCode.
     */
    public static void startActivityForResult(Activity activity, Config.CoverMode coverMode, long bookId, int requestCode) {
        Intent intent = new Intent(activity, CoverActivity.class);
        intent.putExtra("cover_mode", coverMode);
        intent.putExtra("book_id", bookId);
        activity.startActivityForResult(intent, requestCode);
    }
}
