package com.zennolix.doy.common.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zennolix.doy.databinding.ToolbarBackMoreBinding;

/**
 * Toolbar with a back button, a more button and a bottom line, all shown at first. Taps go to the
 * listener and do nothing while it is null. Each setter has a getter (and an is-form), so Kotlin
 * callers may use either the setter or the property.
 */
public class ToolbarBackMore extends FrameLayout {

    private final ToolbarBackMoreBinding binding;
    private ToolbarBackMoreListener listener;

    public ToolbarBackMore(Context context) {
        this(context, null);
    }

    public ToolbarBackMore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarBackMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The binding is attached to this layout. The listener is read at each tap, so it may be
        // set after construction.
        binding = ToolbarBackMoreBinding.inflate(LayoutInflater.from(context), this, true);

        binding.btnBack.setOnClickListener(v -> {
            if (listener != null) listener.onBack();
        });
        binding.btnMore.setOnClickListener(v -> {
            if (listener != null) listener.onMore();
        });
    }

    public ToolbarBackMoreListener getListener() {
        return listener;
    }

    public void setListener(ToolbarBackMoreListener listener) {
        this.listener = listener;
    }

    /**
     * This is true only when VISIBLE. The setter hides with GONE, so the button gives up its
     * space.
     */
    public boolean getShowMore() {
        return binding.btnMore.getVisibility() == View.VISIBLE;
    }

    public boolean isShowMore() {
        return getShowMore();
    }

    public void setShowMore(boolean show) {
        binding.btnMore.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean getShowLine() {
        return binding.bottomLine.getVisibility() == View.VISIBLE;
    }

    public boolean isShowLine() {
        return getShowLine();
    }

    public void setShowLine(boolean show) {
        binding.bottomLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
