package com.zennolix.doy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zennolix.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start of the program under Robolectric (README, "Start"): starts the backend stand-in, launches the
 * launcher that the manifest names, with MainApplication, follows it to the screen it opens (sign-in when no one
 * is signed in), prints the texts on the screen and of a dialog open over it, and saves a picture of both as
 * target/start.png.
 * Left out of the test run; run it with -Dtest=Start.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        Activity screen = AppStartTest.launch();
        // The launcher hands on to another screen (sign-in, when no one is signed in): show that one.
        Intent next;
        // The launcher finishes and starts the next screen, so each screen started by a finishing
        // one is built in turn. The loop stops at the first screen that stays open, or at one that
        // finishes without starting another.
        while (screen.isFinishing() && (next = shadowOf(screen).getNextStartedActivity()) != null) {
            screen = Robolectric.buildActivity(AppStartTest.activityClass(next.getComponent().getClassName()), next).setup().get();
        }
        View root = screen.getWindow().getDecorView();
        // The screen is laid out at exactly the picture's size, so what is drawn below fills the
        // 1080x1920 bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("=== " + screen.getClass().getName() + " ===");
        printTexts(root);

        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        root.draw(canvas);
        // A dialog open over the screen (the data-use warning on mobile data, say) is drawn over it, centred.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Shown dialogs include ones since dismissed; only those still showing are drawn and
            // printed.
            if (dialog.isShowing()) {
                drawOver(canvas, dialog.getWindow());
            }
        }
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getAbsolutePath());
    }

    /**
     * A dialog's window is measured against the 1080x1920 screen: exactly when it asks for
     * MATCH_PARENT, else at most that size. It is then centred, so a 900x600 dialog lands at (90,
     * 660).
     */
    private static void drawOver(Canvas canvas, Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        View decor = window.getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, attributes.width == WindowManager.LayoutParams.MATCH_PARENT
                        ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, attributes.height == WindowManager.LayoutParams.MATCH_PARENT
                        ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        System.out.println("=== dialog ===");
        printTexts(decor);
        if ((attributes.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
            // dimAmount (0 to 1) becomes the alpha of a black wash over the screen, e.g. 0.6 gives
            // 153, drawn before the dialog.
            canvas.drawColor(Color.argb((int) (attributes.dimAmount * 255), 0, 0, 0));
        }
        canvas.save();
        canvas.translate((1080 - decor.getMeasuredWidth()) / 2f, (1920 - decor.getMeasuredHeight()) / 2f);
        decor.draw(canvas);
        canvas.restore();
    }

    /**
     * A view that is not VISIBLE is skipped with all its children, and empty text views print
     * nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
