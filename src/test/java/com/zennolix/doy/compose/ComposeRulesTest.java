/*
 * Checks the compose editor's rules on a paper laid out at 500 x 701 px. Positions and sizes are
 * held in virtual units of ten-thousandths of the paper's width, and a text and an image survive
 * an export to Post2 and a render back into a second paper. A dragged item snaps to half grid
 * cells with the magnet and to another item's edge without it, and a locked manager does not move
 * it. A picture is reported as low resolution below 80% of the 300 dpi pixel size its frame needs.
 */
package com.zennolix.doy.compose;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Size;
import android.util.SizeF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennolix.doy.common.Common;
import com.zennolix.doy.common.GridMode;
import com.zennolix.doy.compose.gesture.ItemGestureHandler;
import com.zennolix.doy.compose.items.CompImageItem;
import com.zennolix.doy.compose.items.CompTextItem;
import com.zennolix.doy.compose.loadsave.PostExporter;
import com.zennolix.doy.compose.manager.CompMetrics;
import com.zennolix.doy.compose.manager.ComposeManager;
import com.zennolix.doy.compose.model.LowResolutionImage;
import com.zennolix.doy.compose.overlay.CompOverlay;
import com.zennolix.doy.compose.paper.CompPaper;
import com.zennolix.doy.compose.render.Renderer;
import com.zennolix.doy.model2.Post2;
import com.zennolix.doy.model2.PostContent2;
import com.zennolix.doy.model2.PostImage2;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zennolix.doy.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * The compose editor's measures, its export and render, the snapping of a dragged item and the low-resolution check
 * of pictures.
 */
@RunWith(AppTestRunner.class)
public class ComposeRulesTest {
    /**
     * The Robolectric application context, shared by every view these tests build.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A manager set up with a 500 x 701.5 px paper, laid out. */
    private ComposeManager manager(CompPaper paper) {
        ComposeManager manager = new ComposeManager(context);
        // The paper is handed to the manager first; layout() then gives it its real size.
        manager.setup(paper, new CompOverlay(context), new Size(500, 701));
        layout(paper);
        return manager;
    }

    private static void layout(CompPaper paper) {
        // EXACTLY specs fix the paper at 500 x 701 whatever its children need. The tests call this
        // again after adding items so those items get measured and placed too.
        paper.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(701, View.MeasureSpec.EXACTLY));
        paper.layout(0, 0, 500, 701);
    }

    private static void place(View item, float x, float y, int width, int height) {
        item.setX(x);
        item.setY(y);
        // The position goes in through setX and setY; the width and height take effect only at the
        // next layout pass.
        item.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    @Test
    public void pixelsOfThePaperAreTenThousandthsOfItsWidthOnBothAxes() {
        CompMetrics cm = new CompMetrics(new SizeF(500f, 701.5f));
        // With a width of 500 px, 250 px gives 250 / 500 * 10000 = 5000. The height uses the same
        // scale: 701.5 / 500 * 10000 = 14030.
        assertEquals(5000, cm.toVirtualPos(250f));
        assertEquals(14030, cm.toVirtualPos(701.5f));
        assertEquals(10000, cm.toVirtualPos(500));
        // The default font size also scales with the paper's width: 500 * 9.6 / 379.843 ≈ 12.64
        // px.
        assertEquals(500f * 9.6f / 379.843f, cm.getDefaultFontSize(), 0.001f);
    }

    @Test
    public void aTextAndAnImageExportedAndRenderedBackLandAtTheSamePlaceAndSize() {
        CompPaper paper = new CompPaper(context);
        ComposeManager manager = manager(paper);
        CompImageItem image = new CompImageItem(context, manager.getCm());
        place(image, 50, 300, 200, 150);
        image.setBitmap(Bitmap.createBitmap(20, 15, Bitmap.Config.ARGB_8888), null);
        CompTextItem text = new CompTextItem(context, manager.getCm());
        place(text, 100, 200, 300, 60);
        text.setText("A day");
        text.setFontSize(20f);
        paper.addView(image);
        paper.addView(text);
        // The items added above get their measured sizes only here, and the export reads them.
        layout(paper);

        Post2 post = new PostExporter().export("uid-1", paper, manager.getCm(), null, 0);
        PostImage2 exportedImage = post.getImages().get(0);
        // Image: x 50 / 500 * 10000 = 1000, y 300 becomes 6000, and width 200 becomes 4000.
        assertEquals(1000, exportedImage.getPosX());
        assertEquals(6000, exportedImage.getPosY());
        assertEquals(4000, exportedImage.getWidth());
        PostContent2 exportedText = post.getContents().get(0);
        // Text: x 100 becomes 2000, height 60 becomes 1200, and the 20 px font becomes 20 / 500 *
        // 10000 = 400.
        assertEquals(2000, exportedText.getPosX());
        assertEquals(1200, exportedText.getHeight());
        assertEquals(400f, exportedText.getFontSize(), 0f);

        CompPaper again = new CompPaper(context);
        ComposeManager rendering = manager(again);
        // Renders into a fresh paper of the same size, so converting the virtual units back must
        // give the original pixels.
        Renderer.Companion.renderToView(context, post, rendering, Collections.emptyList(), false);
        layout(again);
        // The rendered children keep the export's order, with the image at index 0 and the text at
        // index 1.
        View renderedImage = again.getChildAt(0);
        CompTextItem renderedText = (CompTextItem) again.getChildAt(1);
        // 1000 and 6000 units map back to 50 px and 300 px, and the image's height comes back as
        // 150 px.
        assertEquals(50f, renderedImage.getX(), 0.01f);
        assertEquals(300f, renderedImage.getY(), 0.01f);
        assertEquals(150, renderedImage.getHeight());
        assertEquals(100f, renderedText.getX(), 0.01f);
        assertEquals(200f, renderedText.getY(), 0.01f);
        assertEquals(300, renderedText.getWidth());
        assertEquals("A day", renderedText.getText());
        assertEquals(20f, renderedText.getFontSize(), 0f);
    }

    @Test
    public void aDraggedItemSnapsToHalfGridCellsWithTheMagnetAndToAnotherItemsEdgeWithout() {
        CompPaper paper = new CompPaper(context);
        ComposeManager manager = manager(paper);
        CompTextItem other = new CompTextItem(context, manager.getCm());
        place(other, 200, 400, 200, 60);
        CompTextItem dragged = new CompTextItem(context, manager.getCm());
        place(dragged, 100, 100, 150, 60);
        paper.addView(other);
        paper.addView(dragged);
        layout(paper);
        // The dragged item is made the selected one, as it would be before a move in the editor.
        manager.setSelectedItem(dragged);

        // magnet: the top left goes to the nearest point of half cells (12.5 x 12.52 px)
        manager.setGridMode(GridMode.MAGNET);
        // The finger moves by (23, 17), so the raw top left is (123, 117). Half cells are 12.5 px
        // wide and 701 / 28 / 2 ≈ 12.52 px high. 123 / 12.5 ≈ 9.84 rounds to 10, giving 125. 117 /
        // 12.52 ≈ 9.35 rounds to 9.
        drag(manager, dragged, new PointF(110, 110), new PointF(133, 127));
        assertEquals(125f, dragged.getX(), 0.01f);
        assertEquals(9 * (701f / 28 / 2), dragged.getY(), 0.01f);

        // no grid: a left edge 3 px from another item's left edge sticks to it; farther away it does not
        manager.setGridMode(GridMode.NONE);
        // From x 125 a move of 78 px gives 203, which is 3 px from the other item's left edge at
        // 200, so the item sticks to 200.
        drag(manager, dragged, new PointF(130, 120), new PointF(208, 120));
        assertEquals(200f, dragged.getX(), 0.01f);
        // A move of 10 px from 200 gives 210, which is too far from any edge to snap, so the item
        // stays at 210.
        drag(manager, dragged, new PointF(210, 120), new PointF(220, 120));
        assertEquals(210f, dragged.getX(), 0.01f);

        // locked: nothing moves
        manager.setLocked(true);
        // With the manager locked, the 80 px drag leaves x where the last drag put it.
        drag(manager, dragged, new PointF(220, 120), new PointF(300, 300));
        assertEquals(210f, dragged.getX(), 0.01f);
    }

    @Test
    public void aPictureUnderFourFifthsOfThePrintResolutionOfItsSizeIsReportedAsLowResolution() {
        CompPaper paper = new CompPaper(context);
        ComposeManager manager = manager(paper);
        SizeF paperSize = manager.getCm().getPaperSize();
        // The pixels a frame needs are the 300 dpi print size scaled by the frame's share of the
        // paper. Here that is 250 of the paper's width and 175 of its height.
        float needWidth = Common.Companion.getB6HasTrim300dpiPixelSize().getWidth() * 250 / paperSize.getWidth();
        float needHeight = Common.Companion.getB6HasTrim300dpiPixelSize().getHeight() * 175 / paperSize.getHeight();
        CompImageItem sharp = new CompImageItem(context, manager.getCm());
        place(sharp, 0, 0, 250, 175);
        // One pixel over 80% of the need on both axes, so this picture is not reported.
        sharp.setBitmap(Bitmap.createBitmap((int) (needWidth * 0.8f) + 1, (int) (needHeight * 0.8f) + 1, Bitmap.Config.ARGB_8888), null);
        paper.addView(sharp);
        layout(paper);
        assertEquals(0, manager.getLowResolutionImages().size());

        CompImageItem small = new CompImageItem(context, manager.getCm());
        place(small, 0, 300, 250, 175);
        // The width is one pixel under 80% while the height stays above it. A short width alone is
        // enough to report the picture.
        small.setBitmap(Bitmap.createBitmap((int) (needWidth * 0.8f) - 1, (int) (needHeight * 0.8f) + 1, Bitmap.Config.ARGB_8888), null);
        paper.addView(small);
        layout(paper);
        List<LowResolutionImage> low = manager.getLowResolutionImages();
        assertEquals(1, low.size());
        // The recommended resolution is the full 300 dpi need, not the 80% threshold.
        assertEquals(needWidth, low.get(0).getRecommendedResolution().getWidth(), 0.01f);
        assertEquals(needHeight, low.get(0).getRecommendedResolution().getHeight(), 0.01f);
    }

    private static void drag(ComposeManager manager, CompTextItem item, PointF from, PointF to) {
        // A fresh handler for each drag, so no state from one gesture is carried into the next.
        ItemGestureHandler gesture = new ItemGestureHandler(manager);
        manager.setMode(ComposeManager.Mode.ITEM_MOVE); // as the editing area sets it on a touch of the selected item
        // Down, move and up at the given paper points: the item is shifted by the distance between
        // the down and move points, and snapping is then applied.
        gesture.process(MotionEvent.ACTION_DOWN, from, item);
        gesture.process(MotionEvent.ACTION_MOVE, to, item);
        gesture.process(MotionEvent.ACTION_UP, to, item);
    }
}
