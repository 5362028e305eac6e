/*
 * Hosts a page editor where the user places text boxes and images over a page-shaped canvas with a
 * background color and an optional background image, then saves the result as a post. Launch
 * extras choose the start: a post id loads a stored post to edit or copy, and a template id
 * fetches a template. Both paths run through onLoadTemplate, an optional font download and
 * applyTemplate, which rescales stored coordinates to the on-screen page. Saving checks login and
 * text overflow, uploads local images one at a time, sends a Post2, then deletes storage images
 * the edit dropped.
 */
package com.zennolix.doy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennolix.doy.Config;
import com.zennolix.doy.DoyDatabaseManager;
import com.zennolix.doy.R;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.compose.ComposeManager1;
import com.zennolix.doy.download.FileDownloadManager;
import com.zennolix.doy.home.manager.HomeManager;
import com.zennolix.doy.image.CropImageActivity;
import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.model.FontManager;
import com.zennolix.doy.model.MyPostManager;
import com.zennolix.doy.model2.BGStyle2;
import com.zennolix.doy.model2.ClientType;
import com.zennolix.doy.model2.FontInfo2;
import com.zennolix.doy.model2.Post2;
import com.zennolix.doy.model2.PostContent2;
import com.zennolix.doy.model2.PostImage2;
import com.zennolix.doy.network.EspressoApi;
import com.zennolix.doy.utils.ApiHelper;
import com.zennolix.doy.utils.DoyUtils;
import com.zennolix.doy.utils.ImageHelper;
import com.zennolix.doy.utils.StorageHelper;
import com.zennolix.doy.widget.EditorMenu;
import com.zennolix.doy.widget.FreeImageLayoutEx;
import com.zennolix.doy.widget.FreeTextLayoutEx;
import com.zennolix.doy.widget.GridLineView;
import com.zennolix.doy.widget.GuideLineView;
import com.zennolix.doy.widget.PreviewBuilder;
import com.zennolix.doy.widget.TutorialSlidePopup;
import com.zennolix.doy.widget.WarningGuideViewEx;
import com.zennolix.page.PostListItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.support.nam.Nlog;
import com.support.nam.ScreenUtils;
import com.support.nam.SingleClickListener;
import com.support.nam.StringUtils;
import com.support.nam.widget.NImageView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Editor state lives in fields shared by click listeners, async callbacks and the save chain.
 * RxJava results are observed on the main thread, and Firebase task listeners added without an
 * executor run there too.
 */
@Deprecated
public class EditorActivity extends BaseActivity {
    private static final String TAG = DoyUtils.makeTag(EditorActivity.class);

    /**
     * True when the launch intent asked to edit an existing post. It picks the exit message,
     * decides whether the loaded post becomes mTargetPost, whether applied templates start locked,
     * and whether saving updates or creates.
     */
    private boolean mIsEdit;
    /**
     * Set after a fetched template is applied. In edit mode the first template switch warns that
     * the original post will be replaced; later switches warn only when something changed.
     */
    private boolean mIsTemplateApplied = false;
    /**
     * Creation time used both in uploaded image file names and as a new post's create and write
     * date. It is fixed when save is tapped, from the edited post or from the current clock.
     */
    private long mCreateDate2;

    private RelativeLayout mLayoutContents;
    private EditorMenu mEditorMenu;
    private LinearLayout mActionBar;
    private GridType mCurrentGridType;
    private NImageView mLayoutBgView;
    private View mLayoutBgViewColor;
    private FreeTextLayoutEx mFreeText;
    private GridLineView mLayoutGridLineView;

    private ImageView mImgBtnPreview, mImgBtnLock, mImgBtnGrid, mImgBtnHelp;

    private FreeImageLayoutEx mFreeImage;

    private int mDefaultPadding, mTopPadding, mBottomPadding;
    private float mDefaultFontSize;
    private GuideLineView mLayoutGuideLineView;
    private WarningGuideViewEx mLayoutWarningGuide;

    // 저장 관련 변수들
    private String mSelectedPostId;
    /**
     * Template id from the launch intent; 0, the getLongExtra default, means none was given.
     */
    private Long mSelectedTemplateId;
    /**
     * The post being edited, kept only when the loaded post's id matches the launch post id in
     * edit mode. savePost and removeUselessImages2 read its id, dates and images.
     */
    private Post2 mTargetPost;

    /**
     * True while a background image is shown. It counts as one image toward the limit of 6 and
     * makes checkImageUpload look at the background first.
     */
    private boolean mHasBackgroundImage;
    /**
     * Counts finished font downloads, successes and failures alike, so the template is applied
     * once every queued font has reported back.
     */
    private int mFontDownloadCount;
    private boolean mIsAttachImage;
    /**
     * Cleared when the user changes the background color or background image; isDocumentPristine
     * combines it with the two free layouts' own flags.
     */
    private boolean mIsPaperPristine = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.bottom_menu_in, 0);
        setContentView(R.layout.activity_editor);

        // ComposeManager1 is reset before anything loads, so a template id from an earlier session
        // is not saved with this post; copyPaste or getTemplate may set a new one.
        ComposeManager1.getInstance().init();
        mCurrentGridType = GridType.NONE;
        handleIntent(getIntent());
        buildComponent();
        setEventListener();

        // A non-empty post id wins over a template id. With neither, the editor starts blank.
        // copyPaste serves both editing and copying, and mIsEdit tells them apart.
        if (!StringUtils.isNullOrEmpty(mSelectedPostId)) {
            copyPaste();
        } else if (0 < mSelectedTemplateId) {
            getTemplate(mSelectedTemplateId);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving always asks for confirmation, with a separate message when editing. Confirming
        // returns RESULT_CANCELED; the negative button only closes the dialog.
        showPopup(mIsEdit ? getString(R.string.editor_edit_exit) : getString(R.string.editor_exit),
                (dialog, which) -> {
                    setResult(RESULT_CANCELED);
                    finish();
                },
                (dialog, which) -> {
                });
    }

    @Override
    public void finish() {
        // Every exit passes through here, so the slide-out animation and the ComposeManager1 reset
        // apply after saving, cancelling and error exits alike.
        super.finish();
        overridePendingTransition(0, R.anim.bottom_menu_out);
        ComposeManager1.getInstance().init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three crop request codes decode the same way: on Android P and later the result Uri
        // goes through ImageDecoder, and earlier versions use MediaStore.Images.Media.getBitmap.
        // Each branch removes the crop temp files whatever the result code, so cancelled crops are
        // cleaned up too.
        if (Config.REQUEST_TAKE_PHOTO_CROP_BACKGROUND == requestCode) {
            // 배경 이미지 자르기 결과
            if (Activity.RESULT_OK == resultCode) {
                if (null != data) {
                    Uri returnUri = data.getData();
                    if (null != returnUri) {
                        try {
                            Bitmap bitmap;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), returnUri);
                                bitmap = ImageDecoder.decodeBitmap(source);
                            } else {
                                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), returnUri);
                            }
                            Log.d(TAG, "[Cropping result]\n" +
                                    "width: " + bitmap.getWidth() + "\n" +
                                    "height: " + bitmap.getHeight() + " \n" +
                                    "isPNG: " + bitmap.hasAlpha());

                            // The cropped bitmap becomes the background drawable and its URL is
                            // cleared. An empty background URL is what checkImageUpload uploads
                            // before saving.
                            mLayoutBgView.setBackground(new BitmapDrawable(getResources(), bitmap));
                            mLayoutBgView.setOnlyImageUrl(null);
                            mHasBackgroundImage = true;

                            mEditorMenu.addBgImage(true);
                            // Only background changes mark the page itself as changed; attached
                            // images track their own changes inside FreeImageLayoutEx.
                            mIsPaperPristine = false;
                        } catch (IOException e) {
                            showErrorAlert(e.getLocalizedMessage(), getString(R.string.load_error_photo), null);
                        }
                    }
                }
            }
            CropImageActivity.removeCropTempFiles(this);
        } else if (Config.REQUEST_TAKE_PHOTO_CROP_IMAGE == requestCode) {
            // 첨부 이미지 자르기 결과
            if (Activity.RESULT_OK == resultCode) {
                if (null != data) {
                    Uri returnUri = data.getData();
                    if (null != returnUri) {
                        try {
                            Bitmap bitmap;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), returnUri);
                                bitmap = ImageDecoder.decodeBitmap(source);
                            } else {
                                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), returnUri);
                            }
                            Log.d(TAG, "[Cropping result]\n" +
                                    "width: " + bitmap.getWidth() + "\n" +
                                    "height: " + bitmap.getHeight() + " \n" +
                                    "isPNG: " + bitmap.hasAlpha());

                            // Adds the cropped bitmap as a new attached image view.
                            mFreeImage.addImageView(bitmap);
                            mIsAttachImage = true;
                        } catch (IOException e) {
                            showErrorAlert(e.getLocalizedMessage(), getString(R.string.load_error_photo), null);
                        }
                    }
                }
            }
            CropImageActivity.removeCropTempFiles(this);
        } else if (Config.REQUEST_TAKE_PHOTO_CROP_CHANGE == requestCode) {
            // 첨부 이미지 교체 결과
            if (Activity.RESULT_OK == resultCode) {
                if (null != data) {
                    Uri returnUri = data.getData();
                    if (null != returnUri) {
                        try {
                            Bitmap bitmap;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), returnUri);
                                bitmap = ImageDecoder.decodeBitmap(source);
                            } else {
                                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), returnUri);
                            }
                            Log.d(TAG, "[Cropping result]\n" +
                                    "width: " + bitmap.getWidth() + "\n" +
                                    "height: " + bitmap.getHeight() + " \n" +
                                    "isPNG: " + bitmap.hasAlpha());

                            // Replaces the image of the attached view that FreeImageLayoutEx
                            // treats as current, rather than adding one.
                            mFreeImage.changeImageView(bitmap);
                            mIsAttachImage = true;
                        } catch (IOException e) {
                            showErrorAlert(e.getLocalizedMessage(), getString(R.string.load_error_photo), null);
                        }
                    }
                }
            }
            CropImageActivity.removeCropTempFiles(this);
        } else if (Config.REQUEST_EDITOR_WRITE == requestCode) {
            // 텍스트 입력 결과
            if (Activity.RESULT_OK == resultCode) {
                // The text entry screen returns its text under write_msg, and that text replaces
                // the content of the selected text box.
                String writeMsg = data.getStringExtra("write_msg");
                mFreeText.setCurrentText(writeMsg);
            }
        }
    }

    /**
     * Missing extras fall back to false, null and 0, which onCreate treats as a blank new page.
     */
    private void handleIntent(Intent intent) {
        mIsEdit = intent.getBooleanExtra("post_edit", false);
        mSelectedPostId = intent.getStringExtra("post_id");
        mSelectedTemplateId = intent.getLongExtra("template_id", 0);
    }

    /**
     * Looks up views and wires the toolbar. The page size is computed in a posted runnable because
     * getWidth and getHeight are 0 until the first layout pass. Some lambdas here use fields
     * assigned further down, which works because they only run after onCreate returns.
     */
    private void buildComponent() {
        ((LinearLayout) findViewById(R.id.layoutBack)).setOnClickListener(v -> onBackPressed());
        ((LinearLayout) findViewById(R.id.layoutSave)).setOnClickListener(mClickSave);

        mActionBar = findViewById(R.id.layoutActionBar);
        mEditorMenu = findViewById(R.id.editorMenu);
        mImgBtnPreview = findViewById(R.id.imgPreview);
        mImgBtnPreview.setBackgroundResource(R.drawable.selector_btn_editor_preview);
        mImgBtnPreview.setOnClickListener(v -> {
            // Overlay visibilities are saved before hiding them, so the preview captures only page
            // content and the OK button can restore them.
            int guideVisibility = mLayoutWarningGuide.getVisibility();
            int gridVisibility = mLayoutGuideLineView.getVisibility();

            mLayoutWarningGuide.setVisibility(View.GONE);
            mLayoutGridLineView.setVisibility(View.GONE);
            mLayoutGuideLineView.setVisibility(View.GONE);

            PreviewBuilder preview = new PreviewBuilder(getMContext(), mLayoutContents);
            preview.setDlgPositiveButton(getString(R.string.common_btn_ok), (dialog, which) -> {
                mLayoutWarningGuide.setVisibility(guideVisibility);
                mLayoutGuideLineView.setVisibility(gridVisibility);

                // Closing the preview always resets the grid to NONE: grid hidden, text magnet
                // off, image magnet on. This is the same state the grid button's NONE step sets.
                mCurrentGridType = GridType.NONE;
                mImgBtnGrid.setBackgroundResource(R.drawable.btn_editor_grid_n);
                mLayoutGridLineView.setVisibility(View.GONE);
                mFreeText.setMagnetic(false);
                mFreeImage.setMagnetic(true);
            }).show();
        });

        mImgBtnLock = findViewById(R.id.imgLock);
        mImgBtnLock.setBackgroundResource(R.drawable.selector_btn_editor_lock);
        mImgBtnLock.setOnClickListener(v -> {
            // The action bar height is used as the toast's top offset, so the message appears just
            // below the bar.
            int guidePadding = mActionBar.getHeight();;

            // The lock state is held in the button's selected flag and is pushed to both free
            // layouts together.
            if (mImgBtnLock.isSelected()) {
                mImgBtnLock.setSelected(false);
                mFreeText.setTextLock(false);
                mFreeImage.setImageLock(false);
            } else {
                mImgBtnLock.setSelected(true);
                mFreeText.setTextLock(true);
                mFreeImage.setImageLock(true);

                Nlog.show(getMContext(), getString(R.string.editor_use_lock), Toast.LENGTH_SHORT, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, guidePadding);
            }
        });

        mImgBtnGrid = findViewById(R.id.imgGrid);
        mImgBtnGrid.setBackgroundResource(R.drawable.selector_btn_editor_grid);
        mImgBtnGrid.setOnClickListener(v -> {
            // Each tap steps NONE to SHOW to MAGNET and back to NONE. SHOW draws the grid with
            // magnet off on both layers, MAGNET draws it with magnet on for both, and NONE hides
            // it while leaving only the image layer magnetic.
            if (GridType.NONE == mCurrentGridType) {
                mCurrentGridType = GridType.SHOW;

                mImgBtnGrid.setBackgroundResource(R.drawable.btn_editor_grid_p);
                mLayoutGridLineView.setVisibility(View.VISIBLE);
                mFreeText.setMagnetic(false);
                mFreeImage.setMagnetic(false);
            } else if (GridType.SHOW == mCurrentGridType) {
                mCurrentGridType = GridType.MAGNET;

                mImgBtnGrid.setBackgroundResource(R.drawable.btn_editor_grid_magnet);
                mLayoutGridLineView.setVisibility(View.VISIBLE);
                mFreeText.setMagnetic(true);
                mFreeImage.setMagnetic(true);

                int guidePadding = mActionBar.getHeight();;
                Nlog.show(getMContext(), getString(R.string.editor_use_magnet), Toast.LENGTH_SHORT, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, guidePadding);
            } else if (GridType.MAGNET == mCurrentGridType) {
                mCurrentGridType = GridType.NONE;

                mImgBtnGrid.setBackgroundResource(R.drawable.btn_editor_grid_n);
                mLayoutGridLineView.setVisibility(View.GONE);
                mFreeText.setMagnetic(false);
                mFreeImage.setMagnetic(true);
            }
        });

        mImgBtnHelp = findViewById(R.id.imgQuestion);
        mImgBtnHelp.setOnClickListener(v -> new TutorialSlidePopup(getMContext(), TutorialSlidePopup.TutorialMode.EDITOR, true).show());

        mLayoutContents = findViewById(R.id.layoutContents);
        // Runs after layout, when the container has its measured size. The page is fitted inside
        // that space at the WH_RATE height-to-width ratio.
        mLayoutContents.post(() -> {
            // 용지 비율 1 : 1.403

            int width = mLayoutContents.getWidth();
            int height = mLayoutContents.getHeight();

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLayoutContents.getLayoutParams();
            // If width times WH_RATE is taller than the available height, height limits the page;
            // otherwise width does. If WH_RATE were 1.5 in a 1000x1200 area, 1500 > 1200, so width
            // becomes round(1200 / 1.5) = 800 and height 1200.
            if (((float) width * Config.WH_RATE) > height) {
                // 세로 기준으로 되야 함
                width = Math.round((float) height / Config.WH_RATE);
                params.width = width;
                params.height = (int) (width * Config.WH_RATE);
            } else {
                // 가로 기준으로 되야 함
                height = Math.round((float) width * Config.WH_RATE);
                // In this branch the local width stays as measured, while params.width is
                // recomputed from the rounded height and can differ from it by a pixel through
                // truncation.
                params.height = height;
                params.width = (int) (height / Config.WH_RATE);
            }

            mLayoutContents.setLayoutParams(params);

            // 텍스트 기본 크기 계산
            mDefaultFontSize = (float) width * 9.6f / 362.835f;
            // The default size grows linearly with page width: a 1000px page gives 1000 × 9.6 /
            // 362.835 ≈ 26.46. The same value drives the menu and every new text box.
            mEditorMenu.setDefaultFontSize(mDefaultFontSize);

            // 텍스트 가능 영역 설정
            mFreeText.setMaxLayoutSize(width, height);

            // planeView (이미지 넣기 내 view)
            mFreeImage.setMaxLayoutSize(width, height);
            // The image layer's end margin becomes minus one tenth of the page width, for example
            // -100px on a 1000px page, pushing its end edge past the container by that amount.
            RelativeLayout.LayoutParams imageParam = (RelativeLayout.LayoutParams) mFreeImage.getLayoutParams();
            imageParam.setMarginEnd((int) -((float) width / 10));
            mFreeImage.setLayoutParams(imageParam);

            // guide view padding
            if (0 != width) {
                // Warning padding is a fraction of the page: a 1000x1000 page gets 100px at the
                // sides and 71px at top and bottom. If the width is still 0, the fallback is 60dp
                // in pixels minus 40 on all four sides.
                mDefaultPadding = (int) ((float) width * 0.10f);
                mTopPadding = (int) ((float) height * 0.0714285714f);
                mBottomPadding = (int) ((float) height * 0.0714285714f);
            } else {
                int padding = ScreenUtils.convertDpToPx(getMContext(), 60) - 40;
                mDefaultPadding = padding;
                mTopPadding = padding;
                mBottomPadding = padding;
            }
            mLayoutWarningGuide.setWarningPadding(mDefaultPadding, mTopPadding, mDefaultPadding, mBottomPadding);

            // text warning 및 guide line 설정
            mFreeText.setWarningGuideView(mLayoutWarningGuide);
        });

        mLayoutBgView = findViewById(R.id.viewBackground);
        mLayoutBgViewColor = findViewById(R.id.viewBackgroundColor);

        mFreeText = findViewById(R.id.layoutFreeText);
        mLayoutWarningGuide = findViewById(R.id.layoutWarning);
        mLayoutWarningGuide.showGuideLine();
        mLayoutGuideLineView = findViewById(R.id.layoutGuideLine);
        // Both free layouts share one guide-line view and one warning view. Only the text layer
        // gets the grid view, and it receives the warning view later, after the padding is set.
        mFreeText.setGuideLineView(mLayoutGuideLineView);

        mLayoutGridLineView = findViewById(R.id.layoutGridLine);
        // The grid starts hidden, matching the NONE grid type set in onCreate.
        mLayoutGridLineView.setVisibility(View.GONE);
        mFreeText.setGridLineView(mLayoutGridLineView);

        mFreeImage = findViewById(R.id.layoutFreeImage);
        mFreeImage.setWarningGuideView(mLayoutWarningGuide);
        mFreeImage.setGuideLineView(mLayoutGuideLineView);
    }

    /**
     * Attached images plus one for a background image. For example, 5 attached and a background
     * give 6, which already blocks adding a photo.
     */
    private int getTotalImageCount() {
        return mFreeImage.getAttachImageCount() + (mHasBackgroundImage ? 1 : 0);
    }

    private void setEventListener() {
        // New text boxes use mDefaultFontSize, which stays 0 until the layout runnable has run.
        mEditorMenu.setOnAddTextListener(v -> mFreeText.addTextView(mDefaultFontSize));

        // Returning false cancels the add. At 6 or more images, background included, the user gets
        // the limit toast.
        mEditorMenu.setOnAddPhotoListener((v, menu) -> {
            if (getTotalImageCount() >= 6) {
                Nlog.show(getMContext(), getString(R.string.editor_attach_max));
                return false;
            }
            return true;
        });

        // Replacing an existing background never raises the total, so it is always allowed. A
        // first background is refused only when 6 attached images already exist; with 5 attached
        // it is allowed and the total becomes 6.
        mEditorMenu.setOnBackgroundPhotoListener((v, menu) -> {
            if (mHasBackgroundImage) return true;

            if (mFreeImage.getAttachImageCount() < 6) {
                return true;
            } else {
                Nlog.show(getMContext(), getString(R.string.editor_attach_max));
                return false;
            }
        });

        mEditorMenu.setOnBgColorListener(color -> {
            mLayoutBgViewColor.setBackgroundColor(color);

            // A color change marks the page as changed, so a later template pick asks before
            // clearing it.
            mIsPaperPristine = false;
        });

        // Picking a template clears the page, so it asks first. In edit mode before any template
        // was applied, it warns that the original will be replaced; otherwise it warns only if
        // isDocumentPristine reports changes. A pristine page loads the template at once.
        mEditorMenu.setOnClickTemplate(id -> {
            if (mIsEdit && !mIsTemplateApplied) {
                showPopup(getString(R.string.editor_template_delete_original),
                        (dialog, which) -> {
                            getTemplate(id);
                        }
                        , (dialog, which) -> {
                        });

            } else if (!isDocumentPristine()) {
                showPopup(getString(R.string.editor_template_delete_changed),
                        (dialog, which) -> {
                            getTemplate(id);
                        }
                        , (dialog, which) -> {
                        });
            } else {
                getTemplate(id);
            }
        });

        //TEXT
        mEditorMenu.setOnChangeTextInfo(new Config.OnChangeTextInfo() {
            @Override
            public void onFontSize(float size) {
                mFreeText.setCurrentTextFontSize(size);
            }

            @Override
            public void onTextGravity(int gravity) {
                mFreeText.setCurrentTextGravity(gravity);
            }

            @Override
            public void onTextColor(int type, int color) {
                // 0: 글자색, 1: 글자 배경색, 2: 텍스트 박스색
                if (0 == type) {
                    mFreeText.setCurrentTextFontColor(color);
                } else if (1 == type) {
                    mFreeText.setCurrentTextBgColor(color);
                } else if (2 == type) {
                    mFreeText.setCurrentTextBoxColor(color);
                }

                // Rotation availability is re-read from the text layer after every color change,
                // whichever type changed.
                mEditorMenu.setEnableTextRotate(mFreeText.isCurrentTextRotate());
            }

            @Override
            public void onTextRotate(int angle) {
                mFreeText.setCurrentTextRotate(angle);
            }

            @Override
            public void onFont(String fontName) {
                mFreeText.setCurrentTextFont(fontName);
            }

            @Override
            public void onDelete() {
                mFreeText.deleteCurrentTextView();
                // With the selected text box deleted, nothing is selected, so the menu returns to
                // its normal mode.
                mEditorMenu.changeMainMenu(EditorMenu.EditorMenuType.NORMAL);
            }
        });

        //IMAGE
        mEditorMenu.setOnChangeImageInfo(new Config.OnChangeImageInfo() {
            @Override
            public void onImageRotate(int angle) {
                mFreeImage.setCurrentImageRotate(angle);
            }

            @Override
            public void onDelete(boolean isBackground) {
                // Deleting the background clears its drawable, URL and flag together, so
                // checkImageUpload and savePost no longer see it. Attached images are untouched.
                if (isBackground) {
                    mHasBackgroundImage = false;
                    mLayoutBgView.setBackgroundResource(android.R.color.transparent);
                    mLayoutBgView.setOnlyImageUrl(null);
                    mEditorMenu.addBgImage(false);

                    mIsPaperPristine = false;
                } else {
                    mFreeImage.deleteCurrentImageView();
                    mEditorMenu.changeMainMenu(EditorMenu.EditorMenuType.NORMAL);
                }
            }

            @Override
            public void onClickRecommendBg(String url) {
                // The loading dialog is hidden in both Glide callbacks. A failed load leaves the
                // background as it was.
                showLoadingDlg();

                Glide.with(getMContext())
                        .asBitmap()
                        .load(url)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .placeholder(R.drawable.img_blank)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                hideLoadingDlg();
                                mLayoutBgView.setBackground(new BitmapDrawable(getResources(), resource));
                                // The recommended URL is kept on the background, so
                                // checkImageUpload does not upload it again.
                                mLayoutBgView.setOnlyImageUrl(url);
                                mHasBackgroundImage = true;

                                mEditorMenu.addBgImage(true);
                                mIsPaperPristine = false;
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                hideLoadingDlg();
                            }
                        });
            }

            @Override
            public void onClickRecommend(boolean changeImage, String filePathUrl) {
                // changeImage swaps the source of the selected image. Otherwise a new image is
                // added only while fewer than 6 attached images exist, a check that ignores the
                // background image.
                if (changeImage) {
                    mFreeImage.changeImageView(filePathUrl);
                    mIsAttachImage = true;

                } else {
                    if (mFreeImage.getAttachImageCount() < 6) {
                        mFreeImage.addImageView(filePathUrl);
                        mIsAttachImage = true;
                    } else {
                        Nlog.show(getMContext(), getString(R.string.editor_attach_max));
                    }
                }
            }
        });

        mFreeText.setTextSelectedListener(isSelected -> {
            if (isSelected) {
                // Selecting a text box deselects any image first, so only one item is active. The
                // box's font, size, alignment, rotation and color are then loaded into the text
                // menu.
                mFreeImage.deselectImage();

                float size = mFreeText.getCurrentTextFontSize();
                int gravity = mFreeText.getCurrentTextGravity();
                int rotate = mFreeText.getCurrentTextRotate();
                int txtColor = mFreeText.getCurrentTextFontColor();
                String fontFamily = mFreeText.getCurrentTextFontName();

                mEditorMenu.setTextInfo(fontFamily, size, gravity, rotate, 0, txtColor);
                mEditorMenu.setEnableTextRotate(mFreeText.isCurrentTextRotate());
                mEditorMenu.changeMainMenu(EditorMenu.EditorMenuType.TEXT);
            } else {
                mEditorMenu.outSideTouch();
                mEditorMenu.changeMainMenu(EditorMenu.EditorMenuType.NORMAL);
            }
        });

        mFreeImage.setImageSelectedListener(selected -> {
            if (selected) {
                // The photo menu gets the selected image view's current pixel width and height. If
                // no current view is found, the menu still switches to photo mode.
                NImageView imageView = mFreeImage.getCurrentImageView();
                if (null != imageView) {
                    mEditorMenu.setPhotoInfo(imageView.getWidth(), imageView.getHeight());
                }

                mEditorMenu.changeMainMenu(EditorMenu.EditorMenuType.PHOTO);

            }
            else {
                mEditorMenu.outSideTouch();
                mEditorMenu.changeMainMenu(EditorMenu.EditorMenuType.NORMAL);
            }
        });
        mFreeImage.setNothingSelectedListener(() -> mEditorMenu.outSideTouch());
    }

    /**
     * Saving starts only when a uid exists and no text box overflows. Overflowing text is shown in
     * a dialog, and nothing is saved.
     */
    private SingleClickListener mClickSave = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            String uid = AccountManager.getUid();

            if (StringUtils.isNullOrEmpty(uid)) {
                Nlog.show(getMContext(), getString(R.string.error_no_login_info));
                return;
            }

            String overflowdText = mFreeText.checkTextOverflow();
            if (!StringUtils.isNullOrEmpty(overflowdText)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getMContext());
                builder.setTitle(getString(R.string.editor_text_overflow));
                builder.setMessage(getString(R.string.editor_warn_text_overflowed, overflowdText));
                builder.setPositiveButton(R.string.common_btn_ok, null);
                builder.show();

                return;
            }

            // Editing keeps the original creation time, so new uploads are named from it. A new
            // post takes the current time, which savePost also uses as create and write date. Edit
            // mode without a loaded mTargetPost also takes the current time.
            if (mIsEdit && null != mTargetPost) {
                mCreateDate2 = mTargetPost.getCreateDate();
            } else {
                mCreateDate2 = System.currentTimeMillis();
            }
            // Images are uploaded before the post is built, so image entries can carry remote
            // URLs.
            checkImageUpload();
        }
    };

    ///////////////////////////////////////////////////////////////
    // 템플릿 관련
    ////////////////////////////////////////////////////////////////
    private void onLoadTemplate(Post2 post) {
        // The load can finish after the activity began closing; in that case nothing is touched.
        if (isFinishing()) {
            return;
        }

        if (null == post) {
            Nlog.show(getMContext(), getString(R.string.editor_error_load_temlpate));
            return;
        }

        // 편집시 기본 글 정보 저장
        if (mIsEdit && null != mSelectedPostId && mSelectedPostId.equals(post.getId())) {
            mTargetPost = post;
        }

        // The page is cleared before the post loads: all text and image views, the background
        // image and its flag, and the background color, which goes back to white. For a copy,
        // mTargetPost stays null, so savePost creates a new post and removeUselessImages2 deletes
        // nothing.
        mFreeImage.removeAllViews();
        mFreeText.removeAllViews();

        mLayoutBgView.setBackgroundResource(android.R.color.transparent);
        mHasBackgroundImage = false;
        mLayoutBgViewColor.setBackgroundColor(Color.WHITE);

        // 템플릿 글씨체 체크
        ArrayList<FontInfo2> fontList = new ArrayList<>();
        // Collects each font the post uses that is not on the device, once per font. Names with no
        // known file name, or already stored locally, are skipped.
        if (null != post.getContents() && 0 < post.getContents().size()) {
            for (PostContent2 content : post.getContents()) {
                String fontPsName = content.getFontName();
                if (StringUtils.isNullOrEmpty(fontPsName)) continue;

                String fontFileName = FontManager.getInstance().findFontFileName(fontPsName);
                if (StringUtils.isNullOrEmpty(fontFileName)) continue;
                if (FontManager.getInstance().isLocalFont(fontFileName, true)) continue;

                boolean isAdd = true;
                if (0 < fontList.size()) {
                    for (FontInfo2 info : fontList) {
                        String mfileName = info.getFileName();
                        if (TextUtils.isEmpty(mfileName)) continue;

                        // Queued entries are compared with their last extension removed, so a
                        // queued file A.ttf blocks a second entry for the font file name A.
                        mfileName =  mfileName.substring(0, mfileName.lastIndexOf("."));
                        if (mfileName.equals(fontFileName)) {
                            isAdd = false;
                            break;
                        }
                    }
                }

                if (isAdd) {
                    FontInfo2 fontInfo = FontManager.getInstance().findFontInfoByFileName(fontFileName, true);
                    if (null != fontInfo) {
                        fontList.add(fontInfo);
                    }
                }
            }
        }
        // templateFontDownload returns true when it showed the download popup, and that popup's
        // buttons apply the template later. Only when no fonts are missing is the template applied
        // here.
        if (!templateFontDownload(fontList, post)) {
            applyTemplate(post);
        }

        // The loading dialog is hidden right away, even while downloads started from the popup are
        // still running.
        hideLoadingDlg();
    }

    /**
     * Asks whether to download the missing fonts. Accepting starts one download per font and
     * applies the template when the last callback arrives. Declining applies it at once through a
     * main-thread post, without downloading anything.
     */
    public boolean templateFontDownload(ArrayList<FontInfo2> fontList, Post2 post) {
        if (0 < fontList.size()) {
            showPopup(getString(R.string.editor_empty_font),
                    (dialog, which) -> {
                        // The shared counter is reset on each acceptance. With 3 fonts, the third
                        // callback, success or failure, calls applyTemplate.
                        mFontDownloadCount = 0;
                        for (FontInfo2 info : fontList) {
                            Nlog.d(TAG, info.getUrl());
                            Nlog.d(TAG, info.getDisplayName());

                            String destPath = FontManager.getInstance().makeFontFullPath(info.getFileName());

                            FileDownloadManager.getInstance().downloadFile(this, info.getUrl(), destPath
                                    , result -> {
                                        mFontDownloadCount++;
                                        Nlog.show(getMContext(), getString(R.string.font_download_success));
                                        if (fontList.size() == mFontDownloadCount) {
                                            applyTemplate(post);
                                        }
                                        return null;
                                    }
                                    , result -> {
                                        // 다운로드 실패 된 것은 실패 메시지 보여주고 기본 글씨체로 변경되니까.
                                        // 그대로 적용해서 보여주면 됨
                                        mFontDownloadCount++;
                                        Nlog.show(getMContext(), getString(R.string.font_download_fail));
                                        if (fontList.size() == mFontDownloadCount) {
                                            applyTemplate(post);
                                        }

                                        return null;
                                    });
                        }
                    }
                    , (dialog, which) -> {
                        (new Handler(Looper.getMainLooper())).post(() -> applyTemplate(post));
                    });

            return true;
        } else {
            return false;
        }
    }

    /**
     * Rebuilds the page from a Post2 whose coordinates were stored at the post's own width and
     * height, scaling each value to the current page. A 1000px wide post on a 500px page gives
     * scaleX 0.5. It needs a uid and an email; without them nothing is added.
     */
    public void applyTemplate(Post2 post2) {
        Nlog.d(TAG, "---------- applay template ----------\n");
        Nlog.d(TAG, post2.toString());

        String uid = AccountManager.getUid();
        String email = AccountManager.getEmail(this);
        if (StringUtils.isNullOrEmpty(uid) || StringUtils.isNullOrEmpty(email)) {
            Nlog.show(getMContext(), getString(R.string.error_no_login_info));
            return;
        }

        int targetWidth = mLayoutContents.getWidth();
        int targetHeight = mLayoutContents.getHeight();
        int width = post2.getWidth();
        int height = post2.getHeight();

        float scaleX = (float) targetWidth / width;
        float scaleY = (float) targetHeight / height;

        // A stored color of 0 keeps the white set by onLoadTemplate.
        if (0 != post2.getBgColor()) {
            mLayoutBgViewColor.setBackgroundColor(post2.getBgColor());
        }

        //Image
        if (null != post2.getImages() && 0 < post2.getImages().size()) {
            for (PostImage2 info : post2.getImages()) {
                // Image positions and sizes are truncated. posX 333 at scale 0.5 gives 166, while
                // the text code below uses Math.round and would give 167.
                int posX = (int) ((float) info.getPosX() * scaleX);
                int posY = (int) ((float) info.getPosY() * scaleY);
                int w = (int) ((float) info.getWidth() * scaleX);
                int h = (int) ((float) info.getHeight() * scaleY);
                int rotate = info.getRotate();

                if (!TextUtils.isEmpty(info.getUrl())) {
                    final String url = info.getUrl();
                    // System images always keep their URL. User images keep it only in edit mode,
                    // when the URL belongs to this account by email or uid. In every other case a
                    // null retainUrl is stored, while the picture still loads from url.
                    final boolean isSystemImage = ImageHelper.isSystemImage(url);

                    boolean isRetain = false;
                    if (isSystemImage) {
                        isRetain = true;
                    } else if (mIsEdit) {
                        if (ImageHelper.isUserImageV1(url, email) || ImageHelper.isUserImageV2(url, uid)) {
                            isRetain = true;
                        }
                    }

                    Nlog.d(TAG, "이미지 유지 여부:" + isRetain + " url:" + url);

                    // retainUrl : null 이면 url을 날려버린다.
                    final String retainUrl = isRetain ? url : null;
                    // The background loads asynchronously through Glide and is set only when the
                    // bitmap arrives, so mHasBackgroundImage can still be false just after this
                    // method returns.
                    if (info.getBackground()) {

                        Glide.with(getMContext())
                                .asBitmap()
                                .load(url)
                                .format(DecodeFormat.PREFER_ARGB_8888)
                                .placeholder(R.drawable.img_blank)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        mLayoutBgView.setBackground(new BitmapDrawable(getResources(), resource));
                                        mLayoutBgView.setOnlyImageUrl(retainUrl);
                                        mHasBackgroundImage = true;

                                        mEditorMenu.addBgImage(true);

                                        Log.d("SKS", "로딩된 배경 이미지 URL:" + url);
                                        Log.d("SKS", "로딩된 배경 이미지에 URL을 세팅 retainUrl:" + retainUrl);
                                    }
                                });
                    } else {
                        // Attached images get the scaled box and the stored rotation. url is the
                        // source to display, and retainUrl is the value kept for saving.
                        mFreeImage.addTemplateImageView(url, retainUrl, posX, posY, w, h, rotate);

                        mIsAttachImage = true;

                        Log.d("SKS", "로딩된 전경 이미지에 URL:" + url);
                        Log.d("SKS", "로딩된 전경 이미지에 URL을 세팅 retainUrl:" + retainUrl);
                    }
                }
            }
        }

        //Text
        if (null != post2.getContents() && 0 < post2.getContents().size()) {
            for (PostContent2 info : post2.getContents()) {
                // Entries with empty text are skipped and not recreated.
                if (TextUtils.isEmpty(info.getText())) continue;

                String contentTxt = info.getText();
                int x = Math.round((float) info.getPosX() * scaleX);
                int y = Math.round((float) info.getPosY() * scaleY);
                int w = Math.round((float) info.getWidth() * scaleX);
                int h = Math.round((float) info.getHeight() * scaleY);
                int r = info.getRotate();
                // Font size scales with the vertical factor only, so size 20 at scaleY 0.5 becomes
                // 10.
                float tSize = (float) info.getFontSize() * scaleY;
                // A PostScript name with no known font falls back to NanumMyeongjo.ttf.
                FontInfo2 fontInfo = FontManager.getInstance().findFontInfoByPostscriptName(info.getFontName());

                String fileName = "NanumMyeongjo.ttf";
                if (null != fontInfo) {
                    fileName = fontInfo.getFileName();
                }

                int gravity = info.getGravity();
                int txtColor = info.getColor();
                mFreeText.addTemplateTextView(contentTxt, txtColor, x, y, w, h, r, tSize, fileName, gravity);

                // 텍스트 배경색, 텍스트 박스 세팅
                if (BGStyle2.FIT == info.getBgStyle()) {
                    mFreeText.setCurrentTextBgColor(info.getBgColor());
                } else if (BGStyle2.FULLWIDTH == info.getBgStyle()) {
                    mFreeText.setCurrentTextBoxColor(info.getBgColor());
                }

            }

            mFreeText.clearTextRegion();
        }

        // New posts built from a template or a copy start with text and images locked and the lock
        // button selected; edits leave the lock as it was.
        if (!mIsEdit) {
            mImgBtnLock.setSelected(true);
            mFreeText.setTextLock(true);
            mFreeImage.setImageLock(true);
        }

        // The freshly loaded page counts as pristine, so picking another template right away needs
        // no confirmation.
        resetToPristine();
    }

    /**
     * Fetches the template on a new thread and handles it on the main thread. The loading dialog
     * is hidden on error, on completion and inside onLoadTemplate; a null API only hides the
     * dialog.
     */
    private void getTemplate(long templateId) {
        showLoadingDlg();

        EspressoApi.EspressoService api = new EspressoApi(getMContext()).getApi(getMContext());
        if (null == api) {
            hideLoadingDlg();
            return;
        }

        api.getTemplateDetail(templateId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Post2>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Post2 post2) {
                        // The template id is stored in ComposeManager1 after loading, so savePost
                        // records which template the post came from.
                        onLoadTemplate(post2);
                        mIsTemplateApplied = true;
                        ComposeManager1.getInstance().setTemplateId(templateId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDlg();
                        Nlog.show(getMContext(), getString(R.string.error_get_template));
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDlg();
                    }
                });
    }

    ///////////////////////////////////////////////////////////////
    // 글 복사
    ////////////////////////////////////////////////////////////////
    private void copyPaste() {
        // Loads the post by mSelectedPostId for this uid. Editing and copying share this path and
        // differ only by mIsEdit; a copy shows a toast. On failure, the popup's button closes the
        // editor.
        String uid = AccountManager.getUid();
        if (StringUtils.isNullOrEmpty(uid)) {
            Nlog.show(getMContext(), getString(R.string.error_no_login_info));
            return;
        }

        showLoadingDlg();

        DoyDatabaseManager.getInstance().getPostData(uid, mSelectedPostId
                , (e, post2) -> {
                    if (e == null && null != post2) {

                        if (!mIsEdit) {
                            // 원래 글 복사가 아닌데 복사로 들어왔으니까.. 안내 String 제공
                            Toast.makeText(this, "글을 복사해서 새 글을 작성합니다.", Toast.LENGTH_SHORT).show();
                        }

                        // The source post's template id is carried over, so the saved post keeps
                        // it.
                        ComposeManager1.getInstance().setTemplateId(post2.getTemplateId());
                        onLoadTemplate(post2);

                    } else {
                        showPopup(getString(R.string.error_get_info),
                                (dialog, which) -> {
                                    finish();
                                }, null);
                    }
                });
    }

    ///////////////////////////////////////////////////////////////
    // 저장 관련
    ////////////////////////////////////////////////////////////////
    private void savePost() {
        // Builds the Post2 from the current page and passes it to writePage2. Editing reuses the
        // target post's id and both dates; a new post gets an empty id and mCreateDate2 as both
        // dates. It requires a uid and an account id of at least 1.
        String uid = AccountManager.getUid();
        long accountId = AccountManager.getAccountId(this);
        if (StringUtils.isNullOrEmpty(uid) || accountId < 1) {
            Nlog.show(getMContext(), getString(R.string.error_no_login_info));
            return;
        }

        String itemId;
        long createDate = 0;
        long writeDate = 0;
        if (mIsEdit) {
            itemId = mTargetPost.getId();
            createDate = mTargetPost.getCreateDate();
            writeDate = mTargetPost.getWriteDate();
        } else {
            itemId = "";
            createDate = mCreateDate2;
            writeDate = mCreateDate2;
        }

        // 페이지 배경 색상 얻기
        int bgColor = Color.WHITE;
        // Only a ColorDrawable yields a color; any other background drawable is saved as white.
        Drawable background = mLayoutBgViewColor.getBackground();
        if (background instanceof ColorDrawable) {
            bgColor = ((ColorDrawable) background).getColor();
        }

        List<PostContent2> contents = mFreeText.export();
        List<PostImage2> images = mFreeImage.export();

        // The background image is inserted at index 0 with the page's full width and height,
        // carrying whatever URL the upload or the template load left on the view.
        if (mHasBackgroundImage) {
            PostImage2 backInfo = new PostImage2(
                    mLayoutBgView.getImageUrl(),
                    -1, 0, 0,
                    mLayoutContents.getWidth(), mLayoutContents.getHeight(),
                    0, true, Float.valueOf(1.0f));
            Nlog.d(TAG, backInfo.toString());
            images.add(0, backInfo);
        }

        // Width and height are the page's current pixel size with unit PX. applyTemplate later
        // divides by them to rescale on another screen.
        Post2 saveData = new Post2(
                itemId,
                uid,
                "",
                "",
                mLayoutContents.getWidth(),
                mLayoutContents.getHeight(),
                "PX",
                bgColor,
                createDate,
                writeDate,
                ClientType.ANDROIDAPP,
                ComposeManager1.getInstance().getTemplateId(),
                contents,
                images);

        writePage2(accountId, saveData);
    }

    ///////////////////////////////////////////////////////////////
    // 이미지 업로드가 있다면 처리해야함.
    ////////////////////////////////////////////////////////////////
    private void checkImageUpload() {
        // Drives the upload chain. Each call uploads at most one image, and its success callback
        // calls this method again. When the background has a URL and no attached images are
        // pending, savePost runs. The background goes first; a failed upload ends the chain with a
        // popup, and nothing is saved.
        Nlog.d(TAG, "checkImageUpload");
        if (mHasBackgroundImage && StringUtils.isNullOrEmpty(mLayoutBgView.getImageUrl())) {
            uploadImageToFb(mLayoutBgView, true);

        } else if (0 < mFreeImage.getUploadImageCount()) {
            //업로드 되지 않은 첨부 이미지가 있다.
            NImageView imageView = mFreeImage.getUploadAttachImg();
            if (null != imageView) {
                uploadImageToFb(imageView, false);
            }
        } else {
            savePost();
        }
    }

    // 이미지 파일을 가져와서 이미지를 업로드 한다.
    private void uploadImageToFb(NImageView resource, boolean isBackground) {
        // Uploads one bitmap and stores its download URL on the view. The background view supplies
        // its background drawable and attached views their image drawable; only a BitmapDrawable
        // is uploaded.
        if (null == resource) {
            return;
        }

        showLoadingDlg();

        Drawable draw;
        if (isBackground) {
            draw = resource.getBackground();
        } else {
            draw = resource.getDrawable();
        }
        if (null != draw && draw instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) draw).getBitmap();
            if (null == bitmap) {
                return;
            }

            // Bitmaps with alpha are saved as PNG and others as JPEG at quality 100; the file
            // extension follows the same choice.
            boolean isPng = bitmap.hasAlpha();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress((isPng) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] data = stream.toByteArray();

            // 이미지 업로드 할 firebase 경로 생성하기
            String userId = AccountManager.getUid();
            if (StringUtils.isNullOrEmpty(userId)) {
                Nlog.d(TAG, "User uid is not set");
                return;
            }

            // File names combine mCreateDate2 with the current time, so images uploaded during one
            // save get different names under the user's path.
            long imgSeq = System.currentTimeMillis();
            String filePath = StorageHelper.makeImagePathV2(userId, StorageHelper.makeAttachImageFileName(mCreateDate2, imgSeq, (isPng) ? "png" : "jpg"));
            Nlog.d(TAG, "attached image upload path:" + filePath);

            StorageReference riversRef = FirebaseStorage.getInstance().getReference().child(filePath);
            UploadTask uploadTask = riversRef.putBytes(data);

            // The upload is chained to getDownloadUrl. A failed upload rethrows its exception, so
            // the chained task fails and the failure listener runs.
            uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }

                    // Continue with the task to get the download URL
                    return riversRef.getDownloadUrl();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // Handle unsuccessful uploads
                    hideLoadingDlg();

                    (new Handler(Looper.getMainLooper())).post(() -> {
                        showPopup(getString(R.string.fail_upload_image),
                                (dialog, which) -> {
                                }, null);
                    });
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(@NonNull Task<Uri> task) {
                    // On success the view gets its remote URL, and checkImageUpload runs again for
                    // whatever is still pending.
                    hideLoadingDlg();
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        if (null != downloadUri) {
                            Log.d("SKS", "이미지가 업로드되었습니다. downloadUri=" + downloadUri.toString());
                            resource.setOnlyImageUrl(downloadUri.toString());

                            // 남은 업로드 이미지 처리
                            checkImageUpload();
                        }
                    }
                }
            });
        }
    }


    ///////////////////////////////////////////////////////////////
    // 글 저장
    ////////////////////////////////////////////////////////////////
    private void writePage2(long accountId, final Post2 saveData) {
        // Edits go through updatePost and new posts through savePost, and both call postSaved on
        // success. On failure the error alert is given finish as its callback, so the editor
        // closes.
        if (mIsEdit) {
            Nlog.d(TAG, "----- update post -----");
            Nlog.d(TAG, saveData.toString());
            ApiHelper.Companion.updatePost(this, accountId, saveData, true, () -> {
                Nlog.d(TAG, "기존 글 저장 성공");
                postSaved(saveData);
                return Unit.INSTANCE;
            }, (e) -> {
                showErrorAlert(e.getLocalizedMessage(), getString(R.string.writing_save_fail), () -> {
                    finish();
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });

        } else {
            Nlog.d(TAG, "----- new post -----");
            Nlog.d(TAG, saveData.toString());
            ApiHelper.Companion.savePost(this, accountId, saveData, true, () -> {
                Nlog.d(TAG, "새글 쓰기 성공");
                postSaved(saveData);
                return Unit.INSTANCE;
            }, (e) -> {
                showErrorAlert(e.getLocalizedMessage(), getString(R.string.writing_save_fail), () -> {
                    finish();
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Storage cleanup starts and the home dirty flag is set before finishing; RESULT_OK tells the
     * caller a post was written. The deletes are not awaited.
     */
    private void postSaved(Post2 savedPost) {
        removeUselessImages2(savedPost);
        determineHomeContentsUpdate(savedPost);
        setResult(RESULT_OK);
        finish();
    }

    ///////////////////////////////////////////////////////////////
    // Home Activity로 전달되는 내용이 dirty 로 표시해야 되는지 판단하는 함수.
    //    - 새 글 일 경우는 무조건 dirty 표시
    //    - 글 편집일 경우는 가장 최신 글일 경우 dirty 표시
    ////////////////////////////////////////////////////////////////
    private void determineHomeContentsUpdate(final Post2 newItem) {
        // New posts arrive here with an empty id, because savePost uses an empty string for them.
        if (StringUtils.isNullOrEmpty(newItem.getId())) {
            // new
            HomeManager.getInstance().setDirty(true);

        } else {
            // An edit marks home dirty only when the edited post is the latest one known to
            // MyPostManager.
            PostListItem topItem = MyPostManager.getInstance().getLatest();
            if (null != topItem && newItem.getId().equals(topItem.getPostId())) {
                HomeManager.getInstance().setDirty(true);
            }
        }
    }

    /**
     * Saves by calling the API directly and treats only HTTP 200 as success. On success it cleans
     * up images with removeUselessImages and finishes with RESULT_OK; any other code or an error
     * shows a toast.
     */
    @Deprecated
    private void writePage(long accountId, final Post2 saveData) {
        showLoadingDlg();

        EspressoApi.EspressoService api = new EspressoApi(getMContext()).getApi(getMContext());
        if (null == api) {
            hideLoadingDlg();
            return;
        }

        Observable<Response<ResponseBody>> observe;
        if (mIsEdit) {
            observe = api.editPage(accountId, saveData);
            Nlog.d(TAG, "----- edit -----");
        } else {
            observe = api.writePage(accountId, saveData);
            Nlog.d(TAG, "----- save -----");
        }

        Nlog.d(TAG, saveData.toString());
        observe.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<retrofit2.Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(retrofit2.Response<ResponseBody> response) {
                        hideLoadingDlg();
                        if (200 == response.code()) {
                            Nlog.d(TAG, "글 쓰기 저장 성공");

                            removeUselessImages(saveData);
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            Nlog.show(getMContext(), getString(R.string.writing_save_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDlg();
                        Nlog.show(getMContext(), getString(R.string.writing_save_fail));
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDlg();
                    }
                });
    }

    ///////////////////////////////////////////////////////////////
    // 편집 후 더 이상 쓰이지 않는 이미지 삭제
    ////////////////////////////////////////////////////////////////
    private void removeUselessImages2(final Post2 newItem) {
        if (!mIsEdit) return; // 새 글 작성일 경우는 템플릿 이미지만 들어가 있으니까..처리할 필요가 없다.
        if (null == mTargetPost || StringUtils.isNullOrEmpty(mTargetPost.getId())) return;

        // Deletes storage files for user images the edit removed, computed as old user URLs minus
        // new user URLs. With old {a, b} and new {b, c}, only a is deleted; system images and
        // empty URLs are ignored on both sides.
        final Set<String> oldSet = new HashSet<>();
        for (PostImage2 info : mTargetPost.getImages()) {
            if (StringUtils.isNullOrEmpty(info.getUrl())) continue;

            // 이미지가 시스템 이미지가 아니면 추가한다. 유저 이미지만 삭제 목록에 표시
            if (!ImageHelper.isSystemImage(info.getUrl())) {
                oldSet.add(info.getUrl());
                Nlog.d(TAG, "old user images:" + info.getUrl());
            }
        }

        final Set<String> curSet = new HashSet<>();
        if (null != newItem.getImages()) {
            for (PostImage2 info : newItem.getImages()) {
                if (StringUtils.isNullOrEmpty(info.getUrl())) continue;

                if (!ImageHelper.isSystemImage(info.getUrl())) {
                    curSet.add(info.getUrl());
                    Nlog.d(TAG, "new user images:" + info.getUrl());
                }
            }
        }

        oldSet.removeAll(curSet);

        for (String url : oldSet) {
            Nlog.d(TAG, "removed user images:" + url);
            // Files are located using the original post's creation date, the same date
            // mCreateDate2 takes when editing.
            deleteAttachedImageFromFirebase(url, mTargetPost.getCreateDate());
        }
    }

    /**
     * Performs the same set difference and deletion as removeUselessImages2; writePage calls it.
     */
    @Deprecated
    private void removeUselessImages(final Post2 newItem) {
        if (!mIsEdit) return; // 새 글 작성일 경우는 템플릿 이미지만 들어가 있으니까..처리할 필요가 없다.
        if (null == mTargetPost || StringUtils.isNullOrEmpty(mTargetPost.getId())) return;


        String itemId = mTargetPost.getId();
        final Set<String> oldSet = new HashSet<>();
        for (PostImage2 info : mTargetPost.getImages()) {
            if (StringUtils.isNullOrEmpty(info.getUrl())) continue;

            // 이미지가 시스템 이미지가 아니면 추가한다. 유저 이미지만 삭제 목록에 표시
            if (!ImageHelper.isSystemImage(info.getUrl())) {
                oldSet.add(info.getUrl());
                Nlog.d(TAG, "old user images:" + info.getUrl());
            }
        }

        final Set<String> curSet = new HashSet<>();
        if (null != newItem.getImages()) {
            for (PostImage2 info : newItem.getImages()) {
                if (StringUtils.isNullOrEmpty(info.getUrl())) continue;

                if (!ImageHelper.isSystemImage(info.getUrl())) {
                    curSet.add(info.getUrl());
                    Nlog.d(TAG, "new user images:" + info.getUrl());
                }
            }
        }

        oldSet.removeAll(curSet);

        for (String url : oldSet) {
            Nlog.d(TAG, "removed user images:" + url);
            deleteAttachedImageFromFirebase(url, mTargetPost.getCreateDate());
        }
    }

    /**
     * Deletes one image from Firebase Storage given its URL, extracting the file name with the
     * post's creation date. URLs of the first style live under images/ plus the email, and the
     * second style under doy_posts/ plus the uid plus /images/. The two checks are independent,
     * and results are only logged. Without both an email and a uid, nothing is deleted.
     */
    private void deleteAttachedImageFromFirebase(String url, long createDate) {
        StorageReference storage = FirebaseStorage.getInstance().getReference();

        String email = AccountManager.getEmail(this);
        String uid = AccountManager.getUid();
        if (StringUtils.isNullOrEmpty(email) || StringUtils.isNullOrEmpty(uid)) {
            return;
        }

        String fileName = ImageHelper.extracePostImageName(url, createDate);
        if (StringUtils.isNullOrEmpty(fileName)) return;

        if (ImageHelper.isPostImageV1(url, email, createDate)) {
            storage.child("images/" + email + "/" + fileName).delete()
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            Nlog.d(TAG, "필요없는 이미지 삭제 성공 url:" + fileName);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Nlog.d(TAG, "필요없는 이미지 삭제 실패 url:" + fileName + " error:" + e.getMessage());
                        }
                    });

        }

        if (ImageHelper.isPostImageV2(url, uid, createDate)) {
            storage.child("doy_posts/" + uid + "/images/" + fileName).delete()
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            Nlog.d(TAG, "필요없는 이미지 삭제 성공 url:" + fileName);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Nlog.d(TAG, "필요없는 이미지 삭제 실패!!! url:" + fileName + " error:" + e.getMessage());
                        }
                    });
        }
    }

    ///////////////////////////////////////////////////////////////
    // 공통
    ////////////////////////////////////////////////////////////////
    private void releaseToolbarBtn() {
        mImgBtnPreview.setSelected(false);
        mImgBtnLock.setSelected(false);
        mImgBtnGrid.setSelected(false);
    }

    /**
     * Clears the change flags of the page and both layers together, so isDocumentPristine is true
     * until the next change.
     */
    private void resetToPristine() {
        mIsPaperPristine = true;

        mFreeText.resetToPristine();
        mFreeImage.resetToPristine();
    }

    private boolean isDocumentPristine() {
        return mIsPaperPristine && mFreeText.isPristine() && mFreeImage.isPristine();
    }

    /**
     * States of the grid button, stepped through in this order by each tap and wrapping back to
     * NONE.
     */
    private enum GridType {
        NONE,
        SHOW,
        MAGNET
    }

    ///////////////////////////////////////////////////////////////
    // static methods
    ////////////////////////////////////////////////////////////////
    public static void startActivityForResult(Context context, int requestCode) {
        // The context must be an Activity because it is cast to start the editor for a result.
        // This form opens a blank page.
        Intent intent = new Intent(context, EditorActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * isEdit true edits the post; false copies it into a new post.
     */
    public static void startActivityForResult(Context context, String postId, boolean isEdit, int requestCode) {
        Intent intent = new Intent(context, EditorActivity.class);
        intent.putExtra("post_id", postId);
        intent.putExtra("post_edit", isEdit);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the editor on the given template, which handleIntent reads back with getLongExtra.
     */
    public static void startActivityForResult(Context context, Long templateId, int requestCode) {
        Intent intent = new Intent(context, EditorActivity.class);
        intent.putExtra("template_id", templateId);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
