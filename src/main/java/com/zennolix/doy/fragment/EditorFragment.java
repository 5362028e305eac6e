package com.zennolix.doy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennolix.doy.R;
import com.zennolix.doy.utils.DoyUtils;
import com.github.florent37.viewanimator.ViewAnimator;

/**
 * Fragment for the editor screen whose action bar fades in when it resumes and fades out when it
 * pauses.
 */
public class EditorFragment extends BaseFragment {
    private static final String TAG = DoyUtils.makeTag(EditorFragment.class);

    private static EditorFragment mInstance = null;

    /**
     * Lazily creates one shared fragment; every caller gets the same object until the process
     * ends.
     */
    public static EditorFragment getInstance() {
        synchronized (EditorFragment.class) {
            synchronized (EditorFragment.class) {
                if (mInstance == null) {
                    mInstance = new EditorFragment();
                }
            }
            return mInstance;
        }
    }

    private LinearLayout mLayoutActionBar;

    public EditorFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_editor, container, false);

        buildComponent(view);

        return view;
    }

    private void buildComponent(View view) {
        mLayoutActionBar = view.findViewById(R.id.layoutActionBar);
        // Starts hidden so the fade-in in onResume can reveal it from zero alpha.
        mLayoutActionBar.setVisibility(View.GONE);

        LinearLayout layoutBack = view.findViewById(R.id.layoutBack);
        layoutBack.setOnClickListener((v) -> {
            // Assumes the fragment is attached; getActivity() returns null after detach and this
            // would throw.
            EditorFragment.this.getActivity().onBackPressed();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the background replays the fade-in.
        animateActionbarshow();
    }

    @Override
    public void onPause() {
        super.onPause();

        animateActionbarHide();
    }

    private void animateActionbarshow() {
        // Visibility is switched on only when the animation begins, so the bar never shows at full
        // alpha before fading.
        ViewAnimator.animate(mLayoutActionBar).duration(1000).alpha(0, 1).onStart(() -> {
            mLayoutActionBar.setVisibility(View.VISIBLE);
        }).start();
    }

    private void animateActionbarHide() {
        // Visibility goes to GONE only after the fade ends, so the bar stays laid out while it
        // fades.
        ViewAnimator.animate(mLayoutActionBar).duration(600).alpha(1, 0).onStop(() -> {
            mLayoutActionBar.setVisibility(View.GONE);
        }).start();
    }
}
