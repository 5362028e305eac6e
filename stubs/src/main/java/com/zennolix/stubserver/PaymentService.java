/*
 * Plain stand-in for the payment (billing) service the app pays through, which can't be reached here:
 * every payment answers unpaid. Only a test's own call, approveNextPayment(), lets the next payment go
 * through; it is then recorded as a paid order with the backend stand-in, as the real service would.
 */
package com.zennolix.stubserver;

import android.os.Handler;
import android.os.Looper;

public final class PaymentService {
    /** The answer to a payment: the order id, or 0 when nothing was paid. */
    public interface Callback {
        void onResult(long orderId);
    }

    private static boolean approveNext;

    private PaymentService() {
    }

    /** A test's call: the next payment goes through. */
    public static synchronized void approveNextPayment() {
        approveNext = true;
    }

    /** Asks to pay the amount for one copy of the book; answers on the main thread. */
    public static void pay(long accountId, long bookId, long amount, Callback callback) {
        long orderId = 0;
        synchronized (PaymentService.class) {
            if (approveNext) {
                approveNext = false;
                orderId = BackendServer.addOrder(accountId, bookId, 1, amount);
            }
        }
        long answer = orderId;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(answer));
    }
}
