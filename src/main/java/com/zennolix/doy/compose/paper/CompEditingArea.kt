/*
 * Hosts the editing surface. Once the gray container has been laid out, it sizes a paper to a
 * fixed height/width ratio. It then stacks a backing view, the paper and an overlay, centered in
 * the container, and reports them through the listener. Touches are converted to unscaled paper
 * coordinates and routed by selection: a down event picks or keeps the selected item and sets the
 * manager's mode to move or resize. Item gestures get every event while an item is selected, and
 * paper gestures get them only while none is. Touches do nothing until manager is assigned,
 * because that is when both gesture handlers are created.
 */
package com.zennolix.doy.compose.paper

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.children
import com.zennolix.doy.R
import com.zennolix.doy.common.Common
import com.zennolix.doy.compose.gesture.ItemGestureHandler
import com.zennolix.doy.compose.gesture.PaperGestureHandler
import com.zennolix.doy.compose.items.CompItem
import com.zennolix.doy.compose.manager.ComposeManager
import com.zennolix.doy.compose.overlay.CompOverlay
import kotlin.math.roundToInt

class CompEditingArea(context: Context, attrs: AttributeSet): RelativeLayout(context, attrs) {

    /**
     * Classifies a down event against the selection: NONE means no item was hit, and SINGLETAP
     * means an item is selected. DOUBLETAP and CORNERTAP apply only when the item that was already
     * selected is hit again.
     */
    private enum class ItemTapMode {
        NONE, SINGLETAP, DOUBLETAP, CORNERTAP
    }

    companion object {
        const val TAG = "CompEditingArea"
    }

    private lateinit var paper: CompPaper

    private var paperGesture: PaperGestureHandler? = null
    private var itemGesture: ItemGestureHandler? = null

    /**
     * Assigning a manager builds fresh gesture handlers bound to it; assigning null leaves the old
     * handlers, but onTouchEvent then skips all handling.
     */
    var manager: ComposeManager? = null
        set(value) {
            field = value
            if (value != null) {
                val grayView = findViewById<RelativeLayout>(R.id.layout_gray)
                paperGesture = PaperGestureHandler(context, value, grayView)
                itemGesture = ItemGestureHandler(value)
            }
        }
    var listener: CompEditingAreaListener? = null

    /**
     * Together with tapTimestamp this decides double taps; both are reset on each down that leaves
     * an item selected.
     */
    private var isItemMoved = false
    private var tapTimestamp: Long = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.comp_editing_area, this, true)

        val graylayout = findViewById<RelativeLayout>(R.id.layout_gray)

        // Setup is posted so it runs after the gray layout is measured, since its width and height
        // are zero before that.
        graylayout.post {
            setupViews()
        }
    }

    private fun setupViews() {
        setupPaper()
    }

    private fun setupPaper() {
        val marginSize = context.resources.getDimensionPixelSize(R.dimen.editing_margin_size)
        val grayWidth = findViewById<RelativeLayout>(R.id.layout_gray).width
        val grayHeight = findViewById<RelativeLayout>(R.id.layout_gray).height
        val containerWidth = grayWidth - marginSize
        val containerHeight = grayHeight - marginSize
        var paperWidth = containerWidth
        var paperHeight = containerHeight

        // If the container is no larger than the margin, no paper is built and paperPrepared never
        // fires.
        if (paperWidth <= 0 || paperHeight <= 0) {
            return
        }

        // height / width ratio of the paper
        val f = Common.PAPER_RATIO
        // Picks the largest rectangle of ratio f that fits. With f 1.5 and a 1000x1200 container,
        // 1.2 < 1.5 gives width round(1200/1.5) = 800 and height 1200. A 1000x2000 container gives
        // height 1500.
        if (paperHeight / paperWidth.toFloat() < f) {
            paperWidth = (paperHeight / f).roundToInt()
        } else {
            paperHeight = (paperWidth * f).roundToInt()
        }

        val paperBackLayoutParams = LayoutParams(paperWidth, paperHeight)
        val paperBack = CompPaperBack(context)
        paperBack.layoutParams = paperBackLayoutParams
        // Centering uses the full gray size, so the margin ends up split evenly on both sides.
        val paperBackX = (grayWidth - paperWidth) / 2f
        paperBack.x = paperBackX
        val paperBackY = (grayHeight - paperHeight) / 2f
        paperBack.y = paperBackY

        findViewById<RelativeLayout>(R.id.layout_gray).addView(paperBack)

        val paperLayoutParams = LayoutParams(paperWidth, paperHeight)
        val paper = CompPaper(context)
        paper.layoutParams = paperLayoutParams
        paper.x = paperBackX
        paper.y = paperBackY
        paper.paperBack = paperBack

        this.paper = paper

        val compOverlayLayoutParams = LayoutParams(paperWidth, paperHeight)
        val overlay = CompOverlay(context)
        overlay.layoutParams = compOverlayLayoutParams
        overlay.x = paperBackX
        overlay.y = paperBackY

        // Adding after paperBack gives the draw order back, paper, overlay, all sharing one frame.
        findViewById<RelativeLayout>(R.id.layout_gray).addView(paper)
        findViewById<RelativeLayout>(R.id.layout_gray).addView(overlay)

        listener?.paperPrepared(paper, overlay, Size(paperWidth, paperHeight))
    }

    /**
     * Returning true keeps this view receiving the rest of each gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        manager?.let {

            val location = PointF(event.x, event.y)
            val pt = paperPoint(it, location, paper)
            // Masking drops the pointer-index bits, so multi-touch actions compare equal to the
            // plain action constants.
            val action = event.action and MotionEvent.ACTION_MASK

            // The mode is changed only when the down leaves an item selected; otherwise the
            // previous mode stays.
            if (action == MotionEvent.ACTION_DOWN) {
                val mode = solveSelection(pt)
                it.selectedItem?.let { item ->
                    it.mode = if (mode == ItemTapMode.CORNERTAP) {
                        ComposeManager.Mode.ITEM_RESIZE
                    } else {
                        ComposeManager.Mode.ITEM_MOVE
                    }
                    if (mode == ItemTapMode.DOUBLETAP) {
                        listener?.itemDoubleTapped(item)
                    }

                    // This stamp is compared with the next down; a second down on the same item
                    // within 400 ms counts as a double tap.
                    this.tapTimestamp = System.currentTimeMillis()
                    this.isItemMoved = false
                }
            }

            it.selectedItem?.let { item ->
                itemGesture?.process(action, pt, item)
            }

            if (!it.isSelected()) {
                paperGesture?.process(action, event)
            }
        }
        return true
    }

    /**
     * Maps a point through screen positions and divides by scale. With this view at (0,100), the
     * paper at (40,160), a touch at (140,260) and scale 2, the screen point is (140,360) and the
     * result is (50,100).
     */
    private fun paperPoint(manager: ComposeManager, point: PointF, toView: View): PointF {
        val thisPos = IntArray(2)
        val viewPos = IntArray(2)

        this.getLocationOnScreen(thisPos)
        toView.getLocationOnScreen(viewPos)

        val ptOnScreen = PointF((thisPos[0] + point.x), (thisPos[1] + point.y))

        return PointF((ptOnScreen.x - viewPos[0]) / manager.scale, (ptOnScreen.y - viewPos[1]) / manager.scale)
    }

    /**
     * The current selection is kept while the point lies inside it. Otherwise all paper children
     * are hit-tested and the result, possibly null, becomes the selection. A grip hit takes
     * precedence over a double tap.
     */
    private fun solveSelection(point: PointF): ItemTapMode {
        val tappedTime = System.currentTimeMillis()
        val oldSelectedItem = manager?.selectedItem
        if (!(manager?.selectedItem?.ptInRect(point) ?: false)) {
            manager?.let {
                var selected: CompItem? = null
                // Later children draw above earlier ones, so overwriting selected on each match
                // keeps the topmost item under the point.
                paper.children
                    .mapNotNull { it as? CompItem }
                    .forEach {
                        if (it.ptInRect(point)) {
                            selected = it
                        }
                    }
                it.selectedItem = selected
            }
        }

        val selectedItem = manager?.selectedItem
        selectedItem?.let {
            if (oldSelectedItem == it) {
                // 이미선택된 item을 다시 선택했을때 아래코드 실행
                Log.i(TAG, "point (${point.x - it.getPosX()}, ${point.y - it.getPosY()})")
                if (it.ptInGrip(point)) {
                    Log.i(
                        TAG,
                        "코너가 눌렸다!!! item w,h(${it.getItemWidth()}, ${it.getItemHeight()}) local point (${point.x - it.getPosX()}, ${point.y - it.getPosY()})"
                    )
                    return ItemTapMode.CORNERTAP
                } else if (!this.isItemMoved && tappedTime - this.tapTimestamp < 400) {
                    return ItemTapMode.DOUBLETAP
                }
            }
        }

        selectedItem?.let {
            // 아이템선택은 됐지만 더블탭이거나 코너탭이 아닐경우
            return ItemTapMode.SINGLETAP
        } ?: return ItemTapMode.NONE
    }
}
