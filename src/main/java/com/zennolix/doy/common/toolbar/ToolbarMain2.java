package com.zennolix.doy.common.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zennolix.doy.databinding.ToolbarMain2Binding;

/**
 * Toolbar of the main tabs: a title and a help button, which is hidden until a tab shows it.
 * Callers set the title and the help button's visibility on the child views; a help tap goes to
 * the listener and does nothing while it is null.
 */
public class ToolbarMain2 extends FrameLayout {

    /**
     * This is read at each tap, so it may be set after the view is inflated.
     */
    private ToolbarMain2Listener listener;

    public ToolbarMain2(Context context) {
        this(context, null);
    }

    public ToolbarMain2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarMain2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The binding is attached to this layout but not kept, so the title and help button are
        // reached by their ids.
        ToolbarMain2Binding binding = ToolbarMain2Binding.inflate(LayoutInflater.from(context), this, true);

        binding.btnHelp.setOnClickListener(v -> {
            if (listener != null) listener.onHelp();
        });
    }

    public ToolbarMain2Listener getListener() {
        return listener;
    }

    public void setListener(ToolbarMain2Listener listener) {
        this.listener = listener;
    }
}
