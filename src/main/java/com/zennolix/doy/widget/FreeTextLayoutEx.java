/*
 * Hosts movable, resizable text boxes on a canvas of mMaxWidth by mMaxHeight pixels and turns them
 * into PostContent2 records. Each text item is a frame child whose first child is a background bar
 * and whose second child is the text box holding a scale button and an NTextView. The box sits
 * mMaxWidth pixels into its frame, so frame X plus mMaxWidth is the box's left edge. Touching a
 * box selects it (mCurrentTextBoxView), dragging moves its frame within the warning-guide padding
 * with optional snapping, and dragging its scale button resizes frame, bar and box together. Edits
 * clear mIsPristine, and export walks the frames in child order.
 */
package com.zennolix.doy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zennolix.doy.Config;
import com.zennolix.doy.R;
import com.zennolix.doy.activity.EditorWriteActivity;
import com.zennolix.doy.common.Common;
import com.zennolix.doy.model.FontManager;
import com.zennolix.doy.model2.BGStyle2;
import com.zennolix.doy.model2.PostContent2;
import com.zennolix.doy.utils.DoyUtils;
import com.zennolix.doy.utils.FontHelper;
import com.zennolix.doy.utils.TextHelper;
import com.support.nam.Nlog;
import com.support.nam.ScreenUtils;
import com.support.nam.StringUtils;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FreeTextLayoutEx extends RelativeLayout
{
    private static final String TAG = DoyUtils.makeTag(FreeTextLayoutEx.class);

    /**
     * Kept from the constructor; used to build child views, read string and color resources and
     * start the editor activity.
     */
    private Context mContext;

    /**
     * Canvas bounds in pixels, set by setMaxLayoutSize; they must be set before boxes are added,
     * since frame widths, positions and all drag and scale clamps derive from them.
     */
    private int mMaxWidth;
    private int mMaxHeight;

    private float mHalfWidth;
    /**
     * Gap between the background bar and the text box on each side, 2% of mMaxWidth; frames are
     * taller than their box by twice this.
     */
    private float mBoxMargin;

    /**
     * Optional helper views: the grid gives snap lines, the guide view shows snap indicators and
     * the warning view gives the padding that bounds moves and resizes.
     */
    private GridLineView mLayoutGridLineView;
    private GuideLineView mLayoutGuideLineView;
    private WarningGuideViewEx mLayoutWarningGuideView;

    /**
     * Maps each scale button to the text box it was added to; showScaleBtn and mScaleTouchListener
     * look up a button's box here.
     */
    private Map<NButton, Object> mChildMap;

    private Config.OnSelectedText mSelectedTextListener;

    public FreeTextLayoutEx(Context context)
    {
        super(context);

        mContext = context;

        init();
    }

    public FreeTextLayoutEx(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);

        mContext = context;

        init();
    }

    public FreeTextLayoutEx(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);

        mContext = context;

        init();
    }

    /**
     * Installs the background touch handler that drops the selection when the user presses
     * anywhere outside the selected box.
     */
    private void init()
    {
        mChildMap = new HashMap();

        // Compares raw screen coordinates with the box's global visible rect, so a press anywhere
        // outside the selected box clears the selection.
        setOnTouchListener((view, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN)
            {
                if(mCurrentTextBoxView != null)
                {
                    Rect layoutRect = new Rect();
                    mCurrentTextBoxView.getGlobalVisibleRect(layoutRect);
                    if(!layoutRect.contains((int)event.getRawX(), (int) event.getRawY()))
                    {
                        clearTextRegion();
                    }
                }
            }
            else if(event.getAction() == MotionEvent.ACTION_UP)
            {
                view.performClick();
            }
            // Returning false leaves the event unconsumed, so this handler only watches touches
            // and does not claim the gesture.
            return false;
        });
    }

    public void setTextSelectedListener(Config.OnSelectedText listener)
    {
        mSelectedTextListener = listener;
    }

    /**
     * Example: maxWidth 1080 gives mBoxMargin 21.6, so each box has a 21.6 px bar margin on both
     * sides.
     */
    public void setMaxLayoutSize(int maxWidth, int maxHeight)
    {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mHalfWidth = mMaxWidth * 0.5f;
        mBoxMargin = mMaxWidth * 0.02f;
    }

    public void setGridLineView(GridLineView gridLineView)
    {
        mLayoutGridLineView = gridLineView;
    }

    public void setGuideLineView(GuideLineView guideLineView)
    {
        mLayoutGuideLineView = guideLineView;
    }

    public void setWarningGuideView(WarningGuideViewEx warningGuideView)
    {
        mLayoutWarningGuideView = warningGuideView;
    }

    /**
     * The selected text box, or null when nothing is selected; most getters and setters below act
     * only on this box.
     */
    private ViewGroup mCurrentTextBoxView;

    public View getCurrentTextBoxView()
    {
        return mCurrentTextBoxView;
    }

    /**
     * Replaces the selected box's text; the box is resized to fit only when it still held
     * placeholder or empty text, so later edits keep the user's chosen width.
     */
    public void setCurrentText(String text)
    {
        NTextView currentTextView = getCurrentTextView();
        if(currentTextView == null)
        {
            return;
        }
        String defaultText = currentTextView.getText().toString();
        // A box counts as user-written once its text is neither empty nor the placeholder string
        // that addLayoutTextView puts in new boxes.
        boolean isUserWritten = !TextUtils.isEmpty(defaultText) && !defaultText.equals(mContext.getString(R.string.editor_add_text_double_click));
        currentTextView.setText(TextHelper.replaceToNoBreakSpace(text));

        if(!isUserWritten)
        {
            View textView = getCurrentTextBoxView();
            if(textView != null)
            {
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                int changedWidth = currentTextView.getLineTextMaxWidth();
                if(changedWidth != 0)
                {
                    int guidePadding = mLayoutWarningGuideView.getGuideSidePadding();
                    // Width is the widest line plus 40, capped at the canvas width minus both
                    // guide paddings. Example with mMaxWidth 1080 and padding 40: a 300 px line
                    // gives 340, a 1100 px line gives 1000.
                    int safetyWidth = changedWidth > (mMaxWidth - guidePadding*2) ? mMaxWidth - guidePadding*2 : changedWidth + 40;

                    // The bar (child 0 of the frame) and the frame itself are widened to match,
                    // keeping the layout from addLayoutFrame: bar equals box plus two margins,
                    // frame equals box plus two canvas widths.
                    ViewGroup layoutFrame = (ViewGroup) textView.getParent();
                    ViewGroup barView = null;
                    if (layoutFrame != null)
                    {
                        barView = (ViewGroup) layoutFrame.getChildAt(0);
                    }

                    if (barView != null)
                    {
                        ViewGroup.LayoutParams barParams = barView.getLayoutParams();
                        barParams.width = Math.round(safetyWidth + mBoxMargin * 2);
                        barView.setLayoutParams(barParams);
                    }
                    if (layoutFrame != null)
                    {
                        ViewGroup.LayoutParams frameParams = layoutFrame.getLayoutParams();
                        frameParams.width = mMaxWidth * 2 + safetyWidth;
                        layoutFrame.setLayoutParams(frameParams);
                    }

                    layoutParams.width = safetyWidth;
                    textView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Returns the first NTextView child of the group, or null if there is none; in a text box the
     * scale button comes first, so the scan skips it.
     */
    public NTextView getTextView(ViewGroup group)
    {
        int childCount = group.getChildCount();
        if(childCount == 0)
        {
            return null;
        }

        for(int i = 0; i < childCount; i++)
        {
            View child = group.getChildAt(i);
            if(child instanceof NTextView)
            {
                return (NTextView) child;
            }
        }
        return null;
    }

    public NTextView getCurrentTextView()
    {
        if(mCurrentTextBoxView == null)
        {
            return null;
        }
        return getTextView(mCurrentTextBoxView);
    }

    /**
     * When true, dragging also snaps to visible grid lines and to the canvas center.
     */
    private boolean mIsMagnetic;

    public void setMagnetic(boolean isMagnetic)
    {
        mIsMagnetic = isMagnetic;
    }

    /**
     * While locked, moving is ignored and scale buttons stay hidden; unlocking shows nothing at
     * once, and a button shows again on the next selection through showScaleBtn.
     */
    private boolean mIsLock;
    public void setTextLock(boolean isLock)
    {
        mIsLock = isLock;
        if(isLock)
        {
            hideAllScaleBtn();
        }
    }

    /**
     * Unselects every box: strips the selection background and padding from each frame's
     * RelativeLayout child, hides all scale buttons and reports onSelected(false).
     */
    public void clearTextRegion()
    {
        if(getChildCount() > 0)
        {
            for (int i = 0; i < getChildCount(); i++)
            {
                // Every child of this layout is treated as a frame ViewGroup; the bar is a
                // LinearLayout, so only the text box matches the RelativeLayout check.
                ViewGroup region = (ViewGroup) getChildAt(i);
                int childCount = region.getChildCount();
                for(int j = 0; j < childCount; j++)
                {
                    View childLayout = region.getChildAt(j);
                    if (childLayout instanceof RelativeLayout)
                    {
                        childLayout.setBackgroundResource(0);
                        childLayout.setPadding(0, 0, 0, 0);
                    }
                }
            }
        }
        mCurrentTextBoxView = null;

        hideAllScaleBtn();

        if(mSelectedTextListener != null)
        {
            mSelectedTextListener.onSelected(false);
        }
    }

    /**
     * Removes the selected box's frame and its contents from this layout and marks the layout as
     * edited; nothing happens when no box is selected.
     */
    public void deleteCurrentTextView()
    {
        if(mCurrentTextBoxView == null)
        {
            return;
        }

        mCurrentTextBoxView.removeAllViews();

        ViewGroup frame = (ViewGroup)mCurrentTextBoxView.getParent();
        if(frame != null)
        {
            frame.removeAllViews();
            removeView(frame);
        }

        mIsPristine = false;
    }

    @Override
    public void removeAllViews()
    {
        super.removeAllViews();
    }

    /**
     * Creates the box's scale button, registering it in mChildMap so later touches can find the
     * box; it starts hidden when text is locked.
     */
    private NButton addScaleBtn(RelativeLayout view)
    {
        NButton button = new NButton(mContext);
        button.setBackgroundResource(R.drawable.btn_image_zoom);
        button.setOnTouchListener(mScaleTouchListener);
        view.addView(button);
        mChildMap.put(button, (Object)view);

        if(mIsLock)
        {
            button.setVisibility(View.GONE);
        }
        return button;
    }

    /**
     * Hides every registered scale button, whichever box it belongs to.
     */
    private void hideAllScaleBtn()
    {
        if(mChildMap.size() > 0)
        {
            Set<NButton> keySet = mChildMap.keySet();
            for(NButton button : keySet)
            {
                button.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows only the selected box's button and hides the rest; nothing changes while locked or
     * with no selection.
     */
    private void showScaleBtn()
    {
        if(mCurrentTextBoxView == null)
        {
            return;
        }

        if(mIsLock)
        {
            return;
        }

        if(mChildMap.size() > 0)
        {
            Set<NButton> keySet = mChildMap.keySet();
            for(NButton key : keySet)
            {
                Object o = mChildMap.get(key);
                if(mCurrentTextBoxView == o)
                {
                    key.setVisibility(View.VISIBLE);
                }
                else
                {
                    key.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Places a 24 dp square button so its bottom-right corner lands on (posX, posY) inside the
     * box. Example at 3x density: size 72 px, so posX 540 gives leftMargin 468.
     */
    private void setPosScaleBtn(View scaleBtn, int posX, int posY)
    {
        int size = ScreenUtils.convertDpToPx(mContext, 24.0f);
        RelativeLayout.LayoutParams btnLayout = new RelativeLayout.LayoutParams(size, size);
        btnLayout.leftMargin = posX - size;
        btnLayout.topMargin = posY - size;
        scaleBtn.setLayoutParams(btnLayout);
    }

    /**
     * Returns the first NButton child of the box, or null if it has none.
     */
    private NButton findScaleBtn(ViewGroup layout)
    {
        if(layout.getChildCount() <= 0)
        {
            return null;
        }

        for(int i = 0; i < layout.getChildCount(); i++)
        {
            View child = layout.getChildAt(i);
            if(child instanceof NButton)
            {
                return (NButton)child;
            }
        }
        return null;
    }

    /**
     * Rebuilds a saved text item at the given position, size and rotation. Because addTextBox
     * makes each new box current, the last box added ends up selected.
     */
    public void addTemplateTextView(String text, int color, int posX, int posY, int width, int height, int rotation, float fontSize, String fontName, int gravity)
    {
        ViewGroup layoutFrame = addLayoutFrame(posX, posY, width, height);
        ViewGroup textBoxView = addTextBox(width, height);
        textBoxView.addView(addLayoutTextView(text, color, fontSize, fontName, gravity));
        layoutFrame.addView(textBoxView);
        layoutFrame.setRotation(rotation);
        addView(layoutFrame);
    }

    /**
     * Adds a new box with empty text, so it shows the placeholder string.
     */
    public void addTextView(float fontSize)
    {
        Nlog.d(TAG, "font size : " + fontSize);

        addTextView(false, "", fontSize);
    }

    /**
     * New boxes use a fixed 540 by 160 size at (200, 200), black text and top-start gravity.
     */
    public void addTextView(boolean notrotate, String text, float fontSize)
    {
        // reset before textbox rotate, size
        clearTextRegion();
        // add layout frame
        int posX = 200;
        int posY = 200;
        int width = 540;
        int height = 160;
        ViewGroup layoutFrame = addLayoutFrame(posX, posY, width, height);
        // add text box
        ViewGroup textBoxView = addTextBox(width, height);
        // add text view
        int color = Color.parseColor("#000000");
        textBoxView.addView(addLayoutTextView(text, color, fontSize, null, Gravity.TOP | Gravity.START));

        // add all
        layoutFrame.addView(textBoxView);
        addView(layoutFrame);

        mIsPristine = false;
    }

    /**
     * Builds the frame that holds a box: it is two canvas widths wider than the box, with negative
     * start and end margins of mMaxWidth, so rotating the frame turns the box about the box's own
     * center.
     */
    private ViewGroup addLayoutFrame(int posX, int posY, int width, int height)
    {
        RelativeLayout layoutFrame = new RelativeLayout(mContext);
        layoutFrame.setClickable(false);

        // Example with mMaxWidth 1080, width 540 and height 160: the frame is 2700 wide and
        // round(160 + 43.2) = 203 tall.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mMaxWidth * 2 + width, Math.round(height + mBoxMargin * 2));
        layoutParams.setMarginStart(-mMaxWidth);
        layoutParams.setMarginEnd(-mMaxWidth);
        layoutFrame.setLayoutParams(layoutParams);
        layoutFrame.setX(posX);
        layoutFrame.setY(posY - mBoxMargin);

        // The bar is the FIT background: box width plus a margin on each side (583 px in the
        // example), starting one margin left of where the box begins.
        LinearLayout bgColorLayout = new LinearLayout(mContext);
        bgColorLayout.setLayoutParams(new LinearLayout.LayoutParams(Math.round(width + mBoxMargin * 2), ViewGroup.LayoutParams.MATCH_PARENT));
        bgColorLayout.setX(mMaxWidth - mBoxMargin);
        bgColorLayout.setY(0);

        layoutFrame.addView(bgColorLayout);

        return layoutFrame;
    }

    /**
     * Creates the text box, places it mMaxWidth into the frame and one margin down, attaches its
     * scale button and move handler, and makes it the selected box.
     */
    private ViewGroup addTextBox(int width, int height)
    {
        RelativeLayout textBox = new RelativeLayout(mContext);
        textBox.setBackgroundResource(R.drawable.bg_text);
        textBox.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        textBox.setX(mMaxWidth);
        textBox.setY(mBoxMargin);

        addScaleBtn(textBox);

        // The scale button is moved to the box's bottom-right corner whenever the box's size changes,
        // so it follows size changes made elsewhere.
        textBox.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            NButton btn = findScaleBtn(textBox);
            // Only on a new size: its new layout params ask for another layout, which calls this again.
            if (btn == null || (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop))
            {
                return;
            }
            setPosScaleBtn(btn, right - left, bottom - top);
        });

        textBox.setOnTouchListener(mMoveListener);
        // Selection is set here before the frame is added, so the new box is current at once and
        // onSelected(true) fires.
        mCurrentTextBoxView = textBox;

        if(mSelectedTextListener != null)
        {
            mSelectedTextListener.onSelected(true);
        }

        return textBox;
    }

    /**
     * Builds the NTextView that fills the box; the placeholder text is shown unless non-empty text
     * is given.
     */
    private NTextView addLayoutTextView(String text, int color, float fontSize, String fontName, int gravity)
    {
        String fontFullPath = FontManager.getInstance().makeFontFullPath(fontName);
        NTextView textView = new NTextView(mContext, fontName, fontFullPath);
        textView.setText(mContext.getString(R.string.editor_add_text_double_click));
        textView.setTextColor(color);
        textView.setGravity(gravity);
        // 0x2000 in the gravity flags justified text
        if(Common.GRAVITY_JUSTIFY == (gravity & Common.GRAVITY_JUSTIFY))
        {
            textView.setJustify(true, true);
        }
        else
        {
            textView.setJustify(false);
        }
        textView.setTextFontSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        textView.setLineSpacing(0, FontHelper.fixLineHeightMultipleByFileName(fontName, 1.6f));
        // The tag records the background style, NONE at first; export and the color setters read
        // and update it.
        textView.setTag(BGStyle2.NONE);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        if(!TextUtils.isEmpty(text))
        {
            textView.setText(TextHelper.replaceToNoBreakSpace(text));
        }

        return textView;
    }

    /**
     * Collects one PostContent2 per frame whose text is real, meaning not empty and not the
     * placeholder, in child order.
     */
    public List<PostContent2> export()
    {
        List<PostContent2> postContentList = new ArrayList<>();

        // Counts only the items that are exported, so indexes run 0, 1, 2 with no gaps even when
        // placeholder boxes are skipped.
        int posIdx = 0;
        for(int i = 0; i < getChildCount(); i++)
        {
            ViewGroup frame = (ViewGroup) getChildAt(i);
            if(frame == null)
            {
                continue;
            }

            // Child 0 is the background bar and child 1 is the text box, as built by
            // addLayoutFrame and addTextBox.
            ViewGroup bar = (ViewGroup) frame.getChildAt(0);
            ViewGroup textBox = (ViewGroup) frame.getChildAt(1);
            if((bar != null) && (textBox != null) && (textBox instanceof RelativeLayout))
            {
                NTextView textView = getTextView(textBox);
                String text = textView.getText().toString();
                if(!StringUtils.isNullOrEmpty(text) && !text.equals(mContext.getString(R.string.editor_add_text_double_click)))
                {
                    String resultText = TextHelper.replaceToNormalSpace(textView.getText().toString());
                    int resultColor = textView.getCurrentTextColor();
                    // For justified text, the low three bits, which hold LEFT, RIGHT or
                    // CENTER_HORIZONTAL, are cleared and GRAVITY_JUSTIFY is set in their place.
                    int resultGravity = (textView.isJustify())?(textView.getGravity() & ~7) | Common.GRAVITY_JUSTIFY : textView.getGravity();
                    String resultFont = textView.getCurrentfontName();
                    String postScriptName = FontManager.getInstance().findPostscriptName(resultFont);
                    if(StringUtils.isNullOrEmpty(postScriptName))
                    {
                        postScriptName = "NanumMyeongjo";
                    }
                    float resultFontsize = textView.getTextFontSize();
                    // Frame X plus mMaxWidth is the box's left edge in this layout, and frame Y
                    // plus mBoxMargin is its top edge; these reverse the offsets set in
                    // addLayoutFrame.
                    int resultPosX = (int) (frame.getX() + mMaxWidth);
                    int resultPosY = (int) (frame.getY() + mBoxMargin);
                    int clientWidth = textBox.getWidth();
                    int clientHeight = textBox.getHeight();
                    // The style comes from the text view's tag, which the background-color setters
                    // switch between NONE, FIT and FULLWIDTH.
                    BGStyle2 bgStyle = BGStyle2.valueOf(((BGStyle2)textView.getTag()).toString());
                    if (bgStyle == null)
                    {
                        bgStyle =  BGStyle2.NONE;
                    }
                    // White is the default; a FIT style reads the bar's solid color, a FULLWIDTH
                    // style reads the frame's, and other styles keep white.
                    int bgColor = Color.WHITE;
                    if (bgStyle == BGStyle2.FIT)
                    {
                        if (bar.getBackground() instanceof ColorDrawable)
                        {
                            bgColor = ((ColorDrawable) bar.getBackground()).getColor();
                        }
                    }
                    else
                    {
                        if (bgStyle == BGStyle2.FULLWIDTH)
                        {
                            if (frame.getBackground() instanceof ColorDrawable)
                            {
                                bgColor = ((ColorDrawable) frame.getBackground()).getColor();

                            }
                        }
                    }
                    // Rotation is stored on the frame, so it is read from there and truncated to
                    // whole degrees.
                    int rotateDegree = (int)frame.getRotation();
                    List<String> resultLineTextList = textView.getLines();

                    PostContent2 content = new PostContent2(resultText, posIdx, resultColor, resultGravity, postScriptName, resultFontsize, resultPosX, resultPosY, clientWidth, clientHeight, bgColor, bgStyle, rotateDegree, resultLineTextList);

                    Nlog.d(TAG, content.toString());
                    postContentList.add(content);

                    posIdx++;
                }
            }
        }
        return postContentList;
    }

    /**
     * Builds the same kind of records as export through setters, without an index or line list;
     * the background color stays unset unless the matching view has a solid color.
     */
    @Deprecated
    public List<PostContent2> getTextInfoList()
    {
        List<PostContent2> textInfoList = new ArrayList<>();
        for(int i = 0; i < getChildCount(); i++)
        {
            ViewGroup frame = (ViewGroup) getChildAt(i);
            if(frame == null)
            {
                continue;
            }

            ViewGroup bar = (ViewGroup) frame.getChildAt(0);
            ViewGroup textBox = (ViewGroup) frame.getChildAt(1);
            if((bar != null) && (textBox != null) && (textBox instanceof RelativeLayout))
            {
                NTextView textView = getTextView(textBox);
                String text = textView.getText().toString();
                if(TextUtils.isEmpty(text) || text.equals(mContext.getString(R.string.editor_add_text_double_click)))
                {
                    continue;
                }

                PostContent2 info = new PostContent2();

                info.setText(TextHelper.replaceToNormalSpace(textView.getText().toString()));
                info.setColor(textView.getCurrentTextColor());
                if(textView.isJustify())
                {
                    int gravity = textView.getGravity();
                    info.setGravity((gravity & ~7) | Common.GRAVITY_JUSTIFY);
                }
                else
                {
                    info.setGravity(textView.getGravity());
                }
                String defFontName = textView.getCurrentfontName();
                String postScriptName = FontManager.getInstance().findPostscriptName(defFontName);
                if(!StringUtils.isNullOrEmpty(postScriptName))
                {
                    info.setFontName(postScriptName);
                }
                else
                {
                    info.setFontName("NanumMyeongjo");
                }
                info.setFontSize(textView.getTextFontSize());
                info.setPosX((int) (frame.getX() + mMaxWidth));
                info.setPosY((int) (frame.getY() + mBoxMargin));
                info.setWidth(textBox.getWidth());
                info.setHeight(textBox.getHeight());

                BGStyle2 bgStyle = (BGStyle2)textView.getTag();
                if (bgStyle != null)
                {
                    info.setBgStyle(bgStyle);
                    int color;
                    if (BGStyle2.FIT == bgStyle)
                    {
                        if (bar.getBackground() instanceof ColorDrawable)
                        {
                            color = ((ColorDrawable) bar.getBackground()).getColor();
                            info.setBgColor(color);
                        }
                    }
                    else
                    {
                        if (BGStyle2.FULLWIDTH == bgStyle)
                        {
                            if (frame.getBackground() instanceof ColorDrawable)
                            {
                                color = ((ColorDrawable) frame.getBackground()).getColor();
                                info.setBgColor(color);
                            }
                        }
                    }
                }
                else
                {
                    info.setBgStyle(BGStyle2.NONE);
                }

                info.setRotate((int)frame.getRotation());

                Nlog.d(TAG, info.toString());

                textInfoList.add(info);
            }
        }
        return textInfoList;
    }

    /**
     * Returns 0 when nothing is selected.
     */
    public float getCurrentTextFontSize()
    {
        NTextView textView = getCurrentTextView();
        if(textView == null)
        {
            return 0;
        }
        return textView.getTextFontSize();
    }

    public void setCurrentTextFontSize(float size)
    {
        NTextView textView = getCurrentTextView();
        if(textView == null)
        {
            return;
        }
        textView.setTextFontSize(TypedValue.COMPLEX_UNIT_PX, size);
        mIsPristine = false;
    }

    /**
     * Returns false when the selected frame has a non-transparent solid background (a full-width
     * color), and true otherwise, including when nothing is selected.
     */
    public boolean isCurrentTextRotate()
    {
        if(mCurrentTextBoxView == null)
        {
            return false;
        }
        ViewGroup frame = (ViewGroup)mCurrentTextBoxView.getParent();
        if(frame == null)
        {
            return false;
        }

        // Both the platform transparent value and the app's transparent color resource count as no
        // background.
        Drawable drawable = frame.getBackground();
        if(drawable != null && drawable instanceof ColorDrawable)
        {
            int color = ((ColorDrawable) drawable).getColor();
            if(color != Color.TRANSPARENT && color != ContextCompat.getColor(mContext, R.color.transparent))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the selected frame's rotation in whole degrees, or 0 with no selection.
     */
    public int getCurrentTextRotate()
    {
        if(mCurrentTextBoxView == null)
        {
            return 0;
        }
        ViewGroup frame = (ViewGroup)mCurrentTextBoxView.getParent();
        if(frame == null)
        {
            return 0;
        }
        return (int)frame.getRotation();
    }

    /**
     * Rotation is set on the frame, which turns the bar and box together.
     */
    public void setCurrentTextRotate(int degree)
    {
        if(mCurrentTextBoxView == null)
        {
            return;
        }
        ViewGroup frame = (ViewGroup)mCurrentTextBoxView.getParent();
        if(frame == null)
        {
            return;
        }

        frame.setRotation(degree);
        mIsPristine = false;
    }

    /**
     * Switches the selected text's font and resets line spacing for it; an empty font path leaves
     * the text unchanged and the pristine flag untouched.
     */
    public void setCurrentTextFont(String fontName)
    {
        if(mCurrentTextBoxView == null)
        {
            return;
        }
        NTextView textView = getCurrentTextView();
        if(textView == null)
        {
            return;
        }

        Nlog.d(TAG, "change fontname : " + fontName);

        String fullPath = FontManager.getInstance().makeFontFullPath(fontName);
        if(StringUtils.isNullOrEmpty(fullPath))
        {
            return;
        }

        textView.changeCustomFont(fontName, fullPath);
        textView.setLineSpacing(0, FontHelper.fixLineHeightMultipleByFileName(fontName, 1.6f));

        mIsPristine = false;
    }

    /**
     * Adds GRAVITY_JUSTIFY to the view's gravity when justified, leaving the horizontal bits as
     * they are, and returns 0 with no selection.
     */
    public int getCurrentTextGravity()
    {
        NTextView textView = getCurrentTextView();
        if(textView == null)
        {
            return 0;
        }
        if(textView.isJustify())
        {
            return textView.getGravity() | Common.GRAVITY_JUSTIFY;
        }
        return textView.getGravity();
    }

    /**
     * Applies the gravity as given and turns justification on exactly when the GRAVITY_JUSTIFY
     * bits are present.
     */
    public void setCurrentTextGravity(int gravity)
    {
        NTextView textView = getCurrentTextView();
        if(textView == null)
        {
            return;
        }


        textView.setGravity(gravity);
        if(Common.GRAVITY_JUSTIFY == (gravity & Common.GRAVITY_JUSTIFY))
        {
            textView.setJustify(true);
        }
        else
        {
            textView.setJustify(false);
        }

        mIsPristine = false;
    }

    public int getCurrentTextFontColor()
    {
        NTextView textView = getCurrentTextView();
        if(textView == null)
        {
            return 0;
        }
        return textView.getCurrentTextColor();
    }

    public String getCurrentTextFontName()
    {
        NTextView textView = getCurrentTextView();
        if(textView == null)
        {
            return null;
        }

        return textView.getCurrentfontName();
    }

    /**
     * Returns 0 with no selection.
     */
    public void setCurrentTextFontColor(int color)
    {
        NTextView textView = getCurrentTextView();
        if(textView == null)
        {
            return;
        }

        // A color of 0 leaves the text color unchanged, but the layout is still marked as edited.
        if(color != 0)
        {
            textView.setTextColor(color);
        }

        mIsPristine = false;
    }

    /**
     * Sets a FIT background: the frame is made transparent and the bar gets the color, so this and
     * setCurrentTextBoxColor replace each other.
     */
    public void setCurrentTextBgColor(int color)
    {
        NTextView textView = getCurrentTextView();
        if(textView == null)
        {
            return;
        }

        if(mCurrentTextBoxView == null)
        {
            return;
        }
        ViewGroup frame = (ViewGroup)mCurrentTextBoxView.getParent();
        if(frame == null)
        {
            return;
        }

        frame.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        ViewGroup bar = (ViewGroup)frame.getChildAt(0);
        if(bar != null)
        {
            bar.setBackgroundColor(color);
        }
        // Color 0 marks the style NONE, any other value FIT, which selects where export reads the
        // color from.
        if(color == 0)
        {
            textView.setTag(BGStyle2.NONE);
        }
        else
        {
            textView.setTag(BGStyle2.FIT);
        }

        mIsPristine = false;
    }

    /**
     * Sets a FULLWIDTH background on the frame and clears the bar; the frame is first set back to
     * 0 degrees.
     */
    public void setCurrentTextBoxColor(int color)
    {
        NTextView textView = getCurrentTextView();
        if(textView == null)
        {
            return;
        }

        if(mCurrentTextBoxView == null)
        {
            return;
        }
        ViewGroup frame = (ViewGroup)mCurrentTextBoxView.getParent();
        if(frame == null)
        {
            return;
        }

        // Resetting rotation first pairs with isCurrentTextRotate, which reports false once the
        // frame has a solid color.
        setCurrentTextRotate(0);

        ViewGroup bar = (ViewGroup)frame.getChildAt(0);
        if(bar != null)
        {
            bar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        }
        frame.setBackgroundColor(color);

        if(color == 0)
        {
            textView.setTag(BGStyle2.NONE);
        }
        else
        {
            textView.setTag(BGStyle2.FULLWIDTH);
        }

        mIsPristine = false;
    }

    /**
     * Opens the text editor screen with the selected box's current text, using
     * Config.REQUEST_EDITOR_WRITE as the request code.
     */
    private void goEditMode()
    {
        NTextView textView = getCurrentTextView();
        if(textView == null)
        {
            return;
        }

        EditorWriteActivity.startActivityForResult(mContext, textView.getText().toString(), Config.REQUEST_EDITOR_WRITE);
    }

    /**
     * Offsets from the finger's raw position to the box's left and top edges, captured on
     * ACTION_DOWN so the box does not jump under the finger.
     */
    private float oldXvalue;
    private float oldYvalue;
    /**
     * Time of the last press that selected a box, 0 when none counts; a second press within 300 ms
     * on the same box opens the editor.
     */
    private long mClickDown = 0;


    /**
     * True until an edit happens; resetToPristine sets it back, so isPristine reports whether
     * anything changed since then.
     */
    private boolean mIsPristine = true;

    /**
     * Consumes every event on a text box so the box also receives the MOVE and UP events that
     * follow.
     */
    private OnTouchListener mMoveListener = new OnTouchListener()
    {
        @Override
        public boolean onTouch(View view, MotionEvent event)
        {
            actionEventMove(view, event);
            return true;
        }
    };

    /**
     * Handles press and drag on a text box: a press selects it or, as a quick second press, opens
     * the editor, and a drag moves its frame through clamping and snapping.
     */
    private void actionEventMove(View view, MotionEvent event)
    {
        float rawX = event.getRawX();
        float rawY = event.getRawY();

        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // double click
            ViewGroup textBox = (ViewGroup)view.getParent();
            // view is the text box and its parent is the frame, so frame X plus mMaxWidth is the
            // box's left edge; adding this offset to later raw X values yields the new left edge.
            oldXvalue = textBox.getX() + mMaxWidth - event.getRawX();
            oldYvalue = textBox.getY() - event.getRawY() + mBoxMargin;

            mLastMotionX = event.getX();
            mLastMotionY = event.getY();

            // A double press needs a prior press within 300 ms on the box that is already
            // selected; the first press only selects.
            if(mClickDown != 0 && mClickDown + 300 > System.currentTimeMillis() && view == mCurrentTextBoxView)
            {
                goEditMode();
            }
            else
            {
                // Clearing first strips every selection background and button, then the touched
                // box gets them back, so only one box looks selected.
                clearTextRegion();

                mCurrentTextBoxView = (ViewGroup)view;
                showScaleBtn();
                mCurrentTextBoxView.setBackgroundResource(R.drawable.bg_text);

                mClickDown = System.currentTimeMillis();

                if(mSelectedTextListener != null)
                {
                    mSelectedTextListener.onSelected(true);
                }
            }

        }
        else if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(mIsLock)
            {
                return;
            }

            float mCurrentMotionX = event.getX();
            float mCurrentMotionY = event.getY();

            int deltaX = Math.abs((int) (mLastMotionX - mCurrentMotionX));
            int deltaY = Math.abs((int) (mLastMotionY - mCurrentMotionY));

            // Moving 20 px or more on either axis from the press point resets mClickDown, so the
            // next press does not count as a double press.
            if (deltaX < mTouchSlopX && deltaY < mTouchSlopY){

            }
            else
            {
                mClickDown = 0;
            }

            // rawX and rawY now hold the box's intended left and top edges in this layout.
            rawX += oldXvalue;
            rawY += oldYvalue;

            // check min pos
            rawX = getMinLeftPos(rawX);
            rawX = getMaxRightPos(rawX);
            // Clamps run first, then grid and center snapping, then snapping to other boxes; later
            // steps win and may move a little past the clamp.
            if(mIsMagnetic)
            {
                rawX = centerVerticalPosX(getNearGridLineX(rawX));
            }
            rawX = getNearOtherTextPosX(rawX);

            rawY = getMinTopPos(rawY);
            rawY = getMaxBottomPos(rawY);
            if(mIsMagnetic)
            {
                rawY = centerHorizontalPosY(getNearGridLineY(rawY));
            }
            rawY = getNearOtherTextPosY(rawY);

            ViewGroup frame = (ViewGroup)view.getParent();
            // Subtracting the box's offsets inside the frame turns the box edge back into a frame
            // position.
            frame.setX(rawX - mMaxWidth);
            frame.setY(rawY - mBoxMargin);

            mIsPristine = false;

        }
    }

    private float mLastMotionX = 0;
    private float mLastMotionY = 0;
    /**
     * Movement threshold in pixels that ends a possible double press.
     */
    private int mTouchSlopX = 20;
    private int mTouchSlopY = 20;

    /**
     * Finds the box from mChildMap and hands its frame to actionEventScale; a box with no parent
     * is ignored.
     */
    private OnTouchListener mScaleTouchListener = new OnTouchListener()
    {
        @Override
        public boolean onTouch(View view, MotionEvent event)
        {
            View layout = (View) ((View) mChildMap.get(view)).getParent();
            if (layout == null)
            {
                return true;
            }

            actionEventScale(view, layout, event);

            return true;
        }
    };

    /**
     * Press point in the scale button's own coordinates.
     */
    private Point startPoint = new Point();

    /**
     * Resizes the frame, bar and box together from the drag of a scale button.
     */
    private void actionEventScale(View scaleButton, View view, MotionEvent event)
    {
        RelativeLayout.LayoutParams layoutParams = null;

        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                startPoint.set((int) event.getX(), (int) event.getY());
            break;
            case MotionEvent.ACTION_MOVE:
                ViewGroup layout = (ViewGroup) view;
                ViewGroup barView = (ViewGroup) layout.getChildAt(0);
                ViewGroup.LayoutParams barLayoutParams = barView.getLayoutParams();
                ViewGroup contentView = (ViewGroup) layout.getChildAt(1);
                ViewGroup.LayoutParams contentLayoutParams = contentView.getLayoutParams();
                layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

                float posX = event.getX();
                float posY = event.getY();

                // Because the button is moved to the new corner on each step, the drift from the
                // press point in its own coordinates is added each MOVE, so the size follows the
                // finger.
                int movedX = (int) (posX - startPoint.x);
                int movedY = (int) (posY - startPoint.y);

                int changedWidth = contentLayoutParams.width + movedX;
                int changedHeight = layoutParams.height + movedY;

                // Width is kept even: 541 becomes 542.
                if(changedWidth % 2 != 0)
                {
                    changedWidth += 1;
                }

                // Max limits are applied before min limits, so the minimum wins when the two
                // conflict.
                changedWidth = getMaxScaleWidth(changedWidth);
                changedWidth = getMinScaleWidth(changedWidth);
                changedHeight = getMaxScaleHeight(changedHeight);
                changedHeight = getMinScaleHeight(changedHeight);

                // Keeps the frame two canvas widths wider than the box, as in addLayoutFrame;
                // frame height includes the top and bottom margins.
                layoutParams.width = mMaxWidth * 2 + changedWidth;
                layoutParams.height = changedHeight;
                view.setLayoutParams(layoutParams);

                if (barView != null)
                {
                    barLayoutParams.width = Math.round(changedWidth + mBoxMargin * 2);
                    barView.setLayoutParams(barLayoutParams);
                }

                contentLayoutParams.width = changedWidth;
                // The box is one margin shorter than the frame at top and bottom. Example: frame
                // 203 with margin 21.6 gives round(159.8) = 160.
                contentLayoutParams.height = Math.round(changedHeight - mBoxMargin * 2);
                contentView.setLayoutParams(contentLayoutParams);

                setPosScaleBtn(scaleButton, changedWidth, contentLayoutParams.height);

                mIsPristine = false;
            break;
            default:
            break;
        }
    }

    /**
     * Snaps to the first visible grid line closer than 8 px; with no grid, a hidden grid or no
     * lines, the position is returned unchanged.
     */
    private float getNearGridLineX(float posX)
    {
        if(mLayoutGridLineView == null)
        {
            return posX;
        }

        if(mLayoutGridLineView.getVisibility() != View.VISIBLE)
        {
            return posX;
        }

        List<Float> linePosXList = mLayoutGridLineView.getGridLinePosXList();
        if(linePosXList == null || linePosXList.size() <= 0)
        {
            return posX;
        }

        for(float linePos : linePosXList)
        {
            if(linePos - 8.0f < posX && posX < linePos + 8.0f)
            {
                posX = linePos;
                break;
            }
        }
        return posX;
    }

    private float getNearGridLineY(float posY)
    {
        if(mLayoutGridLineView == null)
        {
            return posY;
        }

        if(mLayoutGridLineView.getVisibility() != View.VISIBLE)
        {
            return posY;
        }

        List<Float> linePosYList = mLayoutGridLineView.getGridLinePosYList();
        if(linePosYList == null || linePosYList.size() <= 0)
        {
            return posY;
        }

        for(float linePos : linePosYList)
        {
            if(linePos - 8.0f < posY && posY < linePos + 8.0f)
            {
                posY = linePos;
                break;
            }
        }

        return posY;
    }

    /**
     * Snaps the left edge to another box's left edge when closer than 8 px and shows a vertical
     * guide there; the first match in child order wins.
     */
    private float getNearOtherTextPosX(float posX)
    {
        if(getChildCount() > 0)
        {
            for (int i = 0; i < getChildCount(); i++)
            {
                ViewGroup region = (ViewGroup) getChildAt(i);

                View childLayout = region.getChildAt(1);
                if(childLayout != null && childLayout instanceof  RelativeLayout)
                {
                    // The dragged box is skipped so it does not snap to itself.
                    if(childLayout != mCurrentTextBoxView)
                    {
                        float resultX = region.getX() + mMaxWidth;
                        if(resultX - 8.0f < posX && posX < resultX + 8.0f)
                        {
                            posX = resultX;
                            if(mLayoutGuideLineView != null)
                            {
                                mLayoutGuideLineView.showVerticalLine(posX);
                            }
                            break;
                        }
                    }
                }
            }
        }
        return posX;
    }

    /**
     * Snaps the top edge to another box's top (frame Y plus margin) when closer than 8 px and
     * shows a horizontal guide; this assumes a box is selected.
     */
    private float getNearOtherTextPosY(float posY)
    {
        if(getChildCount() > 0)
        {
            for (int i = 0; i < getChildCount(); i++)
            {
                ViewGroup region = (ViewGroup) getChildAt(i);
                ViewGroup currentParent = (ViewGroup) mCurrentTextBoxView.getParent();
                if(region != null && region != currentParent)
                {
                    float resultY = region.getY() + mBoxMargin;
                    if(resultY - 8.0f < posY && posY < resultY + 8.0f)
                    {
                        posY = resultY;

                        if(mLayoutGuideLineView != null)
                        {
                            mLayoutGuideLineView.showHorizontalLine(posY);
                        }

                        break;
                    }
                }
            }
        }
        return posY;
    }

    /**
     * Centers the box horizontally when its center is within 8 px of the layout's center. Example:
     * width 1080 (center 540), box width 400 and posX 335 give center 535, so posX becomes 340.
     */
    private float centerVerticalPosX(float posX)
    {
        if(mCurrentTextBoxView == null)
        {
            return posX;
        }

        float currentCenterX = mCurrentTextBoxView.getWidth() / 2 + posX;
        float layoutCenterX = getWidth() / 2;

        if(currentCenterX - 8.0f < layoutCenterX && layoutCenterX < currentCenterX + 8.0f)
        {
            if(mLayoutGuideLineView != null)
            {
                mLayoutGuideLineView.showCenterVerticalLine();
            }

            posX -= currentCenterX - layoutCenterX;
        }

        return posX;
    }

    /**
     * Same as centerVerticalPosX for the vertical center, using heights.
     */
    private float centerHorizontalPosY(float posY)
    {
        if(mCurrentTextBoxView == null)
        {
            return posY;
        }

        float currentCenterY = mCurrentTextBoxView.getHeight() / 2 + posY;
        float layoutCenterY = getHeight() / 2;

        if(currentCenterY - 8.0f < layoutCenterY && layoutCenterY < currentCenterY + 8.0f)
        {
            if(mLayoutGuideLineView != null)
            {
                mLayoutGuideLineView.showCenterHorizontalLine();
            }

            posY -= currentCenterY - layoutCenterY;
        }

        return posY;
    }

    /**
     * Keeps the left edge at or right of the side guide padding.
     */
    private float getMinLeftPos(float posX)
    {
        if(mLayoutWarningGuideView == null)
        {
            return posX;
        }

        float guidePadding = mLayoutWarningGuideView.getGuideSidePadding();
        if (posX < guidePadding)
        {
                posX = guidePadding;
        }

        return posX;
    }

    /**
     * Keeps the right edge inside mMaxWidth minus the padding. Example: 1080, padding 40 and box
     * width 400 cap posX at 640.
     */
    private float getMaxRightPos(float posX)
    {
        if(mLayoutWarningGuideView == null)
        {
            return posX;
        }

        int guidePadding = mLayoutWarningGuideView.getGuideSidePadding();
        if((posX + (getCurrentTextBoxView().getWidth())) > (mMaxWidth - guidePadding))
        {
            posX = mMaxWidth - guidePadding - getCurrentTextBoxView().getWidth();
        }

        return posX;
    }

    /**
     * Keeps the top edge at or below the top guide padding.
     */
    private float getMinTopPos(float posY)
    {
        if(mLayoutWarningGuideView == null)
        {
            return posY;
        }

        float guidePadding = mLayoutWarningGuideView.getGuideTopPadding();
        if (posY < guidePadding)
        {
            posY = guidePadding;
        }

        return posY;
    }

    /**
     * Keeps the bottom edge inside mMaxHeight minus the bottom padding, measured with the box's
     * current height.
     */
    private float getMaxBottomPos(float posY)
    {
        if(mLayoutWarningGuideView == null)
        {
            return posY;
        }

        int guidePadding = mLayoutWarningGuideView.getGuideBottomPadding();
        if((posY + (getCurrentTextBoxView().getHeight())) > (mMaxHeight - guidePadding))
        {
            posY = mMaxHeight - guidePadding - getCurrentTextBoxView().getHeight();
        }

        return posY;
    }

    /**
     * Caps the width so the box's right edge stays at mMaxWidth minus the side padding; requires
     * the warning guide view to be set.
     */
    private int getMaxScaleWidth(int curWidth)
    {
        if(mCurrentTextBoxView == null)
        {
            return curWidth;
        }

        int guidePadding = mLayoutWarningGuideView.getGuideSidePadding();
        ViewGroup frame = (ViewGroup) mCurrentTextBoxView.getParent();
        if(frame != null)
        {
            // frame X plus mMaxWidth is the box's left edge, so the cap -padding - frameX equals
            // the limit minus that edge. Example: frame X -780, padding 40 gives 740.
            if(frame.getX() + mMaxWidth + curWidth > mMaxWidth - guidePadding)
            {
                curWidth = (int) (-guidePadding - frame.getX());
            }
        }

        return curWidth;
    }

    /**
     * The smallest width is a tenth of the canvas width, rounded: 1080 gives 108.
     */
    private int getMinScaleWidth(int curWidth)
    {
        int minWidth = Math.round(mMaxWidth / 10.0f);
        if(curWidth < minWidth)
        {
            return minWidth;
        }
        return curWidth;
    }

    /**
     * Caps the frame height so the box's bottom edge (frame Y plus height minus margin) stays
     * within mMaxHeight minus the bottom padding.
     */
    private int getMaxScaleHeight(int curHeight)
    {
        if(mCurrentTextBoxView == null)
        {
            return curHeight;
        }

        int guidePadding = mLayoutWarningGuideView.getGuideBottomPadding();
        ViewGroup frame = (ViewGroup) mCurrentTextBoxView.getParent();
        if(frame != null)
        {
            if(frame.getY() + curHeight - mBoxMargin > mMaxHeight - guidePadding)
            {
                curHeight = (int) (mMaxHeight - guidePadding - frame.getY() + mBoxMargin);
            }
        }

        return curHeight;
    }

    /**
     * The smallest frame height is mMaxHeight/14 minus one margin. Example: 1400 and 21.6 give
     * round(78.4) = 78.
     */
    private int getMinScaleHeight(int curHeight)
    {
        int minHeight = Math.round(mMaxHeight / 14.0f - mBoxMargin);
        if(curHeight < minHeight)
        {
            return minHeight;
        }
        return curHeight;
    }

    public void resetToPristine()
    {
        mIsPristine = true;
    }

    public boolean isPristine()
    {
        return mIsPristine;
    }

    /**
     * Returns a short preview of the first real text whose content is taller than its view, or an
     * empty string when no box overflows.
     */
    public String checkTextOverflow()
    {
        for(int i = 0; i < getChildCount(); i++)
        {
            ViewGroup frame = (ViewGroup) getChildAt(i);
            if(frame == null)
            {
                continue;
            }
            ViewGroup contentContainer = (ViewGroup) frame.getChildAt(1);
            NTextView textView = getTextView(contentContainer);
            if(textView == null)
            {
                continue;
            }
            String text = textView.getText().toString();
            if(StringUtils.isNullOrEmpty(text) || text.equals(mContext.getString(R.string.editor_add_text_double_click)))
            {
                continue;
            }

            // Measuring with the current width as an upper bound and unlimited height gives the
            // height the text needs, which is compared with the height it has.
            textView.measure(MeasureSpec.makeMeasureSpec(textView.getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(textView.getHeight(), MeasureSpec.UNSPECIFIED));
            int measuredHeight = textView.getMeasuredHeight();
            if(textView.getHeight() < measuredHeight)
            {
                // Texts longer than 12 characters are cut: "Hello wonderful world" becomes "Hello
                // wonder...".
                if(text.length() > 12)
                {
                    text = text.substring(0, 12) + "...";
                }
                Nlog.d(TAG, "Text is overflowed. text=" + text);
                return text;
            }
        }
        return "";
    }
}
