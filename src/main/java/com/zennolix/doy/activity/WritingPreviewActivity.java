/*
 * Shows the writing preview layout; buildComponent adds no behavior, so the screen is the static
 * layout alone.
 */
package com.zennolix.doy.activity;

import android.os.Bundle;

import com.zennolix.doy.R;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.utils.DoyUtils;

public class WritingPreviewActivity extends BaseActivity {
    private static final String TAG = DoyUtils.makeTag(WritingPreviewActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_writing_preview);

        buildComponent();
    }

    private void buildComponent() {

    }
}
