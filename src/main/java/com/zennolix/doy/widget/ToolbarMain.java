package com.zennolix.doy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zennolix.doy.databinding.WidgetToolbarMainBinding;

/**
 * Toolbar of a main tab: a title, a sub title and a question icon, whose views come from
 * R.layout.widget_toolbar_main. The sub title and the icon stay hidden until a caller shows them;
 * the icon shows with setTutorial and opens the tutorial of the toolbar's type.
 */
public class ToolbarMain extends LinearLayout {

    /**
     * WRITING is the only type, and setTutorial acts only for it.
     */
    public enum ToolbarType {
        WRITING,
    }

    private WidgetToolbarMainBinding mBinding;
    private ToolbarType mType;

    public ToolbarMain(Context context) {
        super(context);
        initLayout();
    }

    public ToolbarMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ToolbarMain(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        // attachToRoot is true, so the layout's views become children of this LinearLayout. Every
        // constructor runs this because each setter dereferences mBinding.
        mBinding = WidgetToolbarMainBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Picks the tab; the sub title and the question icon are hidden again until shown.
     */
    public void setMainToolbarType(ToolbarType type) {
        mType = type;
        // Hiding again and dropping the listener keeps an earlier type's tutorial from staying
        // tappable after the type changes.
        mBinding.tvSubTitle.setVisibility(View.GONE);
        mBinding.imgQuestion.setVisibility(View.GONE);
        mBinding.imgQuestion.setOnClickListener(null);
    }

    public void setTitle(String text) {
        mBinding.tvTitle.setText(text);
    }

    /**
     * 튜토리얼 버튼 추가: shows the question icon, which opens the tutorial of the type set by
     * setMainToolbarType on every tap.
     */
    public void setTutorial() {
        // mType is null until setMainToolbarType runs, so calling this first does nothing.
        if (ToolbarType.WRITING != mType) return;

        mBinding.imgQuestion.setVisibility(View.VISIBLE);
        // The popup mode is fixed to WRITING, the only type the check above lets through.
        mBinding.imgQuestion.setOnClickListener(v ->
                new TutorialSlidePopup(getContext(), TutorialSlidePopup.TutorialMode.WRITING, true).show());
    }
}
