/*
 * Shows the fonts available for download in a vertical list and saves a tapped font to a local
 * path. The list comes from the font list cached in FontManager. If that list is empty, FontHelper
 * fetches font info and the list is read again from FontManager when the fetch succeeds. A tap
 * passes the item's file name and URL to downloadFont, which shows a loading dialog until a
 * success or failure callback fires or the call throws. On success the whole list is rebound.
 * Closing the screen always reports RESULT_OK to a caller that started it for a result.
 */
package com.zennolix.doy.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zennolix.doy.R;
import com.zennolix.doy.adapter.FontDownloadAdapter;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.download.FileDownloadManager;
import com.zennolix.doy.model.FontManager;
import com.zennolix.doy.model2.FontInfo2;
import com.zennolix.doy.utils.DoyUtils;
import com.zennolix.doy.utils.FontHelper;
import com.support.nam.Nlog;
import com.support.nam.recyclerview.DividerLineDecoration;
import com.support.nam.widget.NTextView;

import java.util.List;

public class FontDownloadActivity extends BaseActivity {
    private static final String TAG = DoyUtils.makeTag(FontDownloadActivity.class);

    private RecyclerView mRvFontDownload;
    private FontDownloadAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.bottom_menu_in, R.anim.fade_out);
        setContentView(R.layout.activity_fontdownload);

        // buildComponent must run first because updateUI writes into mAdapter, which buildRecycler
        // creates; reversing the order would hit a null adapter.
        buildComponent();
        updateUI();
    }

    @Override
    public void finish() {
        // The result is set before super.finish() so it is delivered, and every close path (back,
        // tvClose) reports RESULT_OK with no data.
        setResult(Activity.RESULT_OK);
        super.finish();
        // Called after super.finish() so the exit animation mirrors the bottom slide-in set in
        // onCreate.
        overridePendingTransition(R.anim.fade_in, R.anim.bottom_menu_out);
    }

    private void buildComponent() {
        NTextView tvClose = findViewById(R.id.tvClose);
        tvClose.setOnClickListener(view -> {
            // The close label goes through back handling, which ends in the overridden finish()
            // and its result code.
            onBackPressed();
        });

        buildRecycler();
    }

    private void buildRecycler() {
        mRvFontDownload = findViewById(R.id.rvFontDownload);
        mRvFontDownload.setHasFixedSize(true);
        RecyclerView.ItemAnimator animator = mRvFontDownload.getItemAnimator();
        // Change animations are turned off so the full rebind after a download redraws rows
        // without the default change fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        mAdapter = new FontDownloadAdapter(fontInfo -> {
            // Null items are ignored, so a tap on a row without data starts no download.
            if (fontInfo == null) {
                return;
            }
            downloadFont(fontInfo.getFileName(), fontInfo.getUrl());
        });
        mRvFontDownload.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext(), RecyclerView.VERTICAL, false);
        mRvFontDownload.setLayoutManager(layoutManager);

        Drawable divider = ContextCompat.getDrawable(getMContext(), R.drawable.divider_fontdownload);
        DividerLineDecoration dividerItemDecoration = new DividerLineDecoration(divider);
        mRvFontDownload.addItemDecoration(dividerItemDecoration);
    }

    private void updateUI() {
        List<FontInfo2> fontInfoList = FontManager.getInstance().getFontInfos();
        // A null or empty cached list falls through to a network fetch rather than showing an
        // empty screen.
        if (fontInfoList != null && fontInfoList.size() > 0) {
            mAdapter.addAll(fontInfoList);
        } else {
            // The callback only reports success, so the list is re-read from FontManager; a
            // successful fetch that still yields an empty list leaves the screen blank with no
            // message.
            FontHelper.getFontsInfo(getMContext(), callback -> {
                if (callback) {
                    List<FontInfo2> newList = FontManager.getInstance().getFontInfos();
                    if (newList != null && newList.size() > 0) {
                        mAdapter.addAll(newList);
                    }
                } else {
                    Nlog.show(getMContext(), getMContext().getString(R.string.error_get_fontinfo));
                }
            });
        }
    }

    private void downloadFont(final String fileName, final String url) {
        // The dialog is shown before the try, so each exit hides it: the success callback, the
        // failure callback and the catch block.
        showLoadingDlg();
        try {
            String fullPath = FontManager.getInstance().makeFontFullPath(fileName);
            FileDownloadManager.getInstance().downloadFile(FontDownloadActivity.this, url, fullPath,
                    callback -> {
                        hideLoadingDlg();
                        Nlog.show(getMContext(), getString(R.string.font_download_success));
                        if (mAdapter != null) {
                            // The clicked row's position isn't tracked here, so the whole adapter
                            // is rebound after a download.
                            mAdapter.notifyDataSetChanged();
                        }
                        return null;
                    },
                    callback -> {
                        hideLoadingDlg();
                        Nlog.show(getMContext(), getString(R.string.font_download_fail));
                        return null;
                    });
        } catch (Exception ex) {
            // Only exceptions thrown while building the path or starting the download land here;
            // failures reported later go through the failure callback instead.
            hideLoadingDlg();
            if (ContextCompat.checkSelfPermission(getMContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) getMContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions((Activity) getMContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
                } else {
                    ActivityCompat.requestPermissions((Activity) getMContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
                }
            } else {
                // The permission is already granted, so the failure is reported in a popup whose
                // button does nothing beyond closing it.
                showPopup(getString(R.string.font_download_access_fail), (dialog, which) -> {
                }, null);
            }
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FontDownloadActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only this launcher gets the RESULT_OK set in finish(); the Context launcher starts the
     * screen without expecting a result.
     */
    public static void startActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FontDownloadActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
