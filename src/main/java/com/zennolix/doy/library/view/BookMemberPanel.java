/*
 * Shows one book member's avatar, name and role, with a member-setting button and a leave button
 * whose clicks go to a listener read at click time. setMe fills the fields and shows both buttons
 * only when a member is present. setCanGetOut and setMe both set the leave button's visibility, so
 * whichever runs last decides it.
 */
package com.zennolix.doy.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.BookMemberBinding;

import entity.BookMember;

import enums.RoleType;

import listener.BookMemberListener;

import util.ImageLoader;

public final class BookMemberPanel extends ConstraintLayout {

    private final BookMemberBinding binding;

    private boolean canGetOut;

    private BookMemberListener listener;

    private BookMember me;

    public BookMemberPanel(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BookMemberPanel(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        binding = BookMemberBinding.inflate(LayoutInflater.from(getContext()), this, true);
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.btnMemberSetting.setOnClickListener(view -> {
            if (listener != null) {
                listener.onMemberSettingClick();
            }
        });

        binding.btnGetOut.setOnClickListener(view -> {
            if (listener != null) {
                listener.onGetOutClick();
            }
        });
    }

    public final boolean getCanGetOut() {
        return canGetOut;
    }

    public final void setCanGetOut(boolean value) {
        canGetOut = value;
        // INVISIBLE keeps the button's space, so the layout does not shift when it toggles.
        binding.btnGetOut.setVisibility(
            canGetOut ? View.VISIBLE : View.INVISIBLE);
    }

    public final BookMemberListener getListener() {
        return listener;
    }

    public final void setListener(BookMemberListener value) {
        listener = value;
    }

    public final BookMember getMe() {
        return me;
    }

    public final void setMe(BookMember value) {
        me = value;
        // With no member, the avatar is loaded with null and the name text is set to null, which a
        // TextView shows as empty.
        ImageLoader.loadImage(binding.ivAvatar, getContext(), me != null ? me.getAvatar() : null);
        binding.tvName.setText(me != null ? me.getName() : null);
        RoleType roleType = me != null ? me.getRoleType() : null;
        // A missing member or role, or a null display name, leaves the role text empty rather than
        // null.
        String roleName = roleType != null ? roleType.displayName(getContext()) : null;
        binding.tvRole.setText(roleName != null ? roleName : "");
        binding.btnMemberSetting.setVisibility(
            me != null ? View.VISIBLE : View.INVISIBLE);
        // This overrides any earlier setCanGetOut value; setCanGetOut must run after setMe to hide
        // the button for a present member.
        binding.btnGetOut.setVisibility(
            me != null ? View.VISIBLE : View.INVISIBLE);
    }
}
