/*
 * A toolbar view that inflates its own layout and sends the taps of its three buttons to one
 * listener held in a single field. Its title, button texts, enabled flag and visibilities live
 * only in the inflated child views. Getters read those views back and setters write them, so there
 * is no copy to keep in step. The listener is read at each tap rather than at construction, so it
 * can be set, replaced or cleared at any time after the view exists.
 */
package com.zennolix.doy.common.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zennolix.doy.databinding.ToolbarPrevNextBinding;

/**
 * Toolbar of step screens: a text prev button, a centred title, a help button (hidden at first), a
 * text next button and a bottom line. Taps go to the listener and do nothing while it is null.
 * Each setter has a getter (and booleans an is-form too), so Kotlin callers may use either the
 * setter or the property.
 */
public class ToolbarPrevNext extends FrameLayout {

    /**
     * Inflated with attach set to true in the three-argument constructor, so the layout's views
     * become children of this FrameLayout; it is set once and never replaced.
     */
    private final ToolbarPrevNextBinding binding;
    private ToolbarPrevNextListener listener;

    /**
     * The one- and two-argument constructors pass null attributes and a zero style down the chain,
     * so inflation and click wiring happen only in the three-argument one.
     */
    public ToolbarPrevNext(Context context) {
        this(context, null);
    }

    public ToolbarPrevNext(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarPrevNext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ToolbarPrevNextBinding.inflate(LayoutInflater.from(context), this, true);

        // A tap before setListener, or after the listener is set to null, is ignored.
        binding.btnPrev.setOnClickListener(v -> {
            if (listener != null) listener.onPrev();
        });
        binding.btnNext.setOnClickListener(v -> {
            if (listener != null) listener.onNext();
        });
        binding.btnHelp.setOnClickListener(v -> {
            if (listener != null) listener.onHelp();
        });
    }

    public ToolbarPrevNextListener getListener() {
        return listener;
    }

    public void setListener(ToolbarPrevNextListener listener) {
        this.listener = listener;
    }

    public String getTitle() {
        return binding.tvTitle.getText().toString();
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public String getPrevTitle() {
        return binding.btnPrev.getText().toString();
    }

    public void setPrevTitle(String title) {
        binding.btnPrev.setText(title);
    }

    public String getNextTitle() {
        return binding.btnNext.getText().toString();
    }

    public void setNextTitle(String title) {
        binding.btnNext.setText(title);
    }

    public boolean getNextEnabled() {
        return binding.btnNext.isEnabled();
    }

    public boolean isNextEnabled() {
        return getNextEnabled();
    }

    public void setNextEnabled(boolean enabled) {
        binding.btnNext.setEnabled(enabled);
    }

    /**
     * Only VISIBLE counts as shown. The setter hides with GONE, not INVISIBLE, so a hidden button
     * also gives up its space in the layout.
     */
    public boolean getShowNext() {
        return binding.btnNext.getVisibility() == View.VISIBLE;
    }

    public boolean isShowNext() {
        return getShowNext();
    }

    public void setShowNext(boolean show) {
        binding.btnNext.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean getShowHelp() {
        return binding.btnHelp.getVisibility() == View.VISIBLE;
    }

    public boolean isShowHelp() {
        return getShowHelp();
    }

    public void setShowHelp(boolean show) {
        binding.btnHelp.setVisibility(show ? View.VISIBLE : View.GONE);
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
