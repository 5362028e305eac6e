/*
 * A FrameLayout inflates the back-done toolbar layout into itself and forwards button taps to a
 * replaceable listener. Visibility setters use GONE, and the matching getters report true only for
 * VISIBLE. The text and enabled accessors read and write the child views directly, so the views
 * hold all state except the listener.
 */
package com.zennolix.doy.common.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zennolix.doy.databinding.ToolbarBackDoneBinding;

/**
 * Toolbar with a back button, a centred title, a help button, a done button and a bottom line.
 * Every button shows at first; taps go to the listener and do nothing while it is null.
 * Each setter has a getter (and booleans an is-form too), so Kotlin callers may use either the
 * setter or the property.
 */
public class ToolbarBackDone extends FrameLayout {

    private final ToolbarBackDoneBinding binding;
    private ToolbarBackDoneListener listener;

    public ToolbarBackDone(Context context) {
        this(context, null);
    }

    public ToolbarBackDone(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarBackDone(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this FrameLayout.
        binding = ToolbarBackDoneBinding.inflate(LayoutInflater.from(context), this, true);

        // The click handlers read the field at tap time, so a listener set or replaced later takes
        // effect without re-wiring.
        binding.btnBack.setOnClickListener(v -> {
            if (listener != null) listener.onBack();
        });
        binding.btnDone.setOnClickListener(v -> {
            if (listener != null) listener.onDone();
        });
        binding.btnHelp.setOnClickListener(v -> {
            if (listener != null) listener.onHelp();
        });
    }

    public ToolbarBackDoneListener getListener() {
        return listener;
    }

    /**
     * Null is accepted and turns every tap into a no-op.
     */
    public void setListener(ToolbarBackDoneListener listener) {
        this.listener = listener;
    }

    public String getTitle() {
        // Reads the current text back from the view.
        return binding.tvTitle.getText().toString();
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public boolean getShowHelp() {
        // True only for VISIBLE; an INVISIBLE button reads as false.
        return binding.btnHelp.getVisibility() == View.VISIBLE;
    }

    public boolean isShowHelp() {
        return getShowHelp();
    }

    public void setShowHelp(boolean show) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        binding.btnHelp.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean getShowDone() {
        return binding.btnDone.getVisibility() == View.VISIBLE;
    }

    public boolean isShowDone() {
        return getShowDone();
    }

    public void setShowDone(boolean show) {
        // Hiding done leaves its enabled state unchanged.
        binding.btnDone.setVisibility(show ? View.VISIBLE : View.GONE);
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

    public String getDoneTitle() {
        // Reads the button's own label, so a title set in the layout shows here too.
        return binding.btnDone.getText().toString();
    }

    public void setDoneTitle(String title) {
        binding.btnDone.setText(title);
    }

    public boolean getDoneEnabled() {
        return binding.btnDone.isEnabled();
    }

    public boolean isDoneEnabled() {
        return getDoneEnabled();
    }

    public void setDoneEnabled(boolean enabled) {
        // A disabled done button ignores taps, so onDone is not called.
        binding.btnDone.setEnabled(enabled);
    }
}
