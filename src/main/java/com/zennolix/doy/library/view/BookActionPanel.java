/*
 * Shows the action buttons for a book and forwards their clicks to a listener. Which buttons
 * appear depends on both the current member and the book detail. setMe and setBookDetail each
 * rerun the same visibility logic, so they can be called in either order and the panel is
 * consistent once both are set. Each click handler reads the listener at click time, so it can be
 * set or replaced after construction, and clicks do nothing while it is null.
 */
package com.zennolix.doy.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.BookActionBinding;

import entity.BookDetail;
import entity.BookMember;

import enums.AccountIdRef;
import enums.BookStatus;
import enums.RoleType;

import listener.BookActionListener;

public final class BookActionPanel extends ConstraintLayout {

    private final BookActionBinding binding;

    private BookActionListener listener;

    private BookMember me;

    private BookDetail bookDetail;

    public BookActionPanel(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BookActionPanel(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        binding = BookActionBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.btnEdit.setOnClickListener(view -> {
            if (listener != null) {
                listener.onEditClick();
            }
        });

        binding.btnComplete.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCompleteClick();
            }
        });

        binding.btnOrder.setOnClickListener(view -> {
            if (listener != null) {
                listener.onOrderClick();
            }
        });

        binding.btnDeliveryTracking.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDeliveryTrackingClick();
            }
        });

        binding.btnCancelOrder.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancelOrderClick();
            }
        });

        binding.btnWrite.setOnClickListener(view -> {
            if (listener != null) {
                listener.onWriteClick();
            }
        });
    }

    public final BookActionListener getListener() {
        return listener;
    }

    public final void setListener(BookActionListener value) {
        listener = value;
    }

    public final BookMember getMe() {
        return me;
    }

    // Shows only the actions allowed for the member's role and the book's state.
    public final void setMe(BookMember value) {
        me = value;
        // Every button is hidden first with GONE, so each rule below only has to reveal buttons,
        // and returning early leaves the rest hidden.
        binding.btnEdit.setVisibility(View.GONE);
        binding.btnComplete.setVisibility(View.GONE);
        binding.btnOrder.setVisibility(View.GONE);
        binding.btnDeliveryTracking.setVisibility(View.GONE);
        binding.btnCancelOrder.setVisibility(View.GONE);
        binding.btnWrite.setVisibility(View.GONE);

        BookMember m = me;
        // With no member, no book detail or no role, every button stays hidden.
        if (m == null) return;
        BookDetail d = bookDetail;
        if (d == null) return;

        boolean isBookWorking = d.isWorking();

        RoleType roleType = m.getRoleType();
        if (roleType == null) return;

        switch (roleType) {
            // AUTHOR gets write and EDITOR gets edit and write, both only while the book is
            // working; otherwise nothing shows for them.
            case AUTHOR:
                binding.btnWrite.setVisibility(
                    isBookWorking ? View.VISIBLE : View.GONE);
                break;
            case EDITOR:
                binding.btnEdit.setVisibility(
                    isBookWorking ? View.VISIBLE : View.GONE);

                binding.btnWrite.setVisibility(
                    isBookWorking ? View.VISIBLE : View.GONE);
                break;
            case OWNER:
                // An owner of a working book sees edit, complete and write; other owner buttons
                // depend on order and book status.
                if (isBookWorking) {
                    binding.btnEdit.setVisibility(View.VISIBLE);
                    binding.btnComplete.setVisibility(View.VISIBLE);
                    binding.btnWrite.setVisibility(View.VISIBLE);
                    return;
                }
                if (d.isInOrder()) {
                    // A book in an order shows tracking once shipped or delivered, otherwise
                    // cancel while awaiting deposit or when paid with a cancellable pay method;
                    // e.g. PAID with a non-cancellable method shows no button.
                    if (d.isOrderStatus(AccountIdRef.SHIPPED) || d.isOrderStatus(AccountIdRef.DELIVERED)) {
                        binding.btnDeliveryTracking.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (d.isOrderStatus(AccountIdRef.WAITDEPOSIT) || (d.isOrderStatus(AccountIdRef.PAID) && d.isCancellablePayMethod())) {
                        binding.btnCancelOrder.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                // Outside an order, ordering is offered only when writing is completed or the book
                // is made.
                if (d.getStatus() == BookStatus.WRITECOMPLETED || d.getStatus() == BookStatus.MADE) {
                    binding.btnOrder.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            default:
                break;
        }
    }

    public final BookDetail getBookDetail() {
        return bookDetail;
    }

    public final void setBookDetail(BookDetail value) {
        bookDetail = value;
        // Reruns the visibility rules with the stored member, so a new detail updates the buttons.
        setMe(me);
    }
}
