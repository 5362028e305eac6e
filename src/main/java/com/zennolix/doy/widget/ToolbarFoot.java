package com.zennolix.doy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zennolix.doy.databinding.WidgetToolbarFootBinding;
import com.zennolix.doy.utils.ExtensionsKt;

/**
 * Footer of the detail screens, whose views come from R.layout.widget_toolbar_foot: the writer's
 * profile (picture and name), the sympathy count and the write date. The type picks the section
 * that shows; all start hidden.
 */
public class ToolbarFoot extends LinearLayout {

    /**
     * This is the only type, so a null type hides the profile as well.
     */
    public enum FootToolbarType {
        SHAREPAGE,
    }

    private WidgetToolbarFootBinding mBinding;

    public ToolbarFoot(Context context) {
        super(context);
        // Every constructor inflates, so mBinding exists before any setter is called.
        initLayout();
    }

    public ToolbarFoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ToolbarFoot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        // With attachToParent true, the layout's views go inside this LinearLayout.
        mBinding = WidgetToolbarFootBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * A shared page shows only its writer's profile.
     */
    public void setFootToolbarType(FootToolbarType type) {
        // The sympathy and write-date sections stay hidden for every type.
        mBinding.layoutProfile.setVisibility(FootToolbarType.SHAREPAGE == type ? View.VISIBLE : View.GONE);
        mBinding.layoutSympathy.setVisibility(View.GONE);
        mBinding.layoutWriteDate.setVisibility(View.GONE);
    }

    /**
     * An empty url shows the default profile picture.
     */
    public void setUserImage(String url) {
        ExtensionsKt.avatar(mBinding.imgProfile, getContext(), url);
    }

    public void setUserName(String name) {
        mBinding.tvName.setText(name);
    }
}
