/*
 * An EditText that draws itself: a rounded border, mLength cells split by lines, each typed
 * character centred in its cell, and a bar in the next empty cell. The length attribute sets both
 * the number of cells and, through a LengthFilter, the most characters that can be typed, so every
 * character gets its own cell. The platform cursor is hidden and replaced by mBlink, which toggles
 * mCursorOn every 500 ms while focused; focus changes, stopCursorBlink and detaching cancel it.
 */
package custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.milarix.lib.R;

/**
 * Plate entry: a rounded box split into one cell a character, each typed character drawn in its cell
 * and a blinking bar in the next empty cell while focused.
 */
public class RectInputView extends EditText {

    /**
     * Must be above zero, since onDraw divides the width by it.
     */
    private final int mLength;
    private final float mRadius;
    private final Paint mBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mCursorOn;

    /**
     * Reposts itself, so it runs until removed with removeCallbacks.
     */
    private final Runnable mBlink = new Runnable() {
        @Override
        public void run() {
            mCursorOn = !mCursorOn;
            invalidate();
            postDelayed(this, 500);
        }
    };

    public RectInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputNumView);
        // Unset attributes fall back to 7 cells, a 4 dp radius and 1 dp strokes, scaled by the
        // screen density.
        mLength = a.getInt(R.styleable.PasswordInputNumView_passwordLengthforPINV, 7);
        mRadius = a.getDimension(R.styleable.PasswordInputNumView_borderRadiusforPINV, 4 * dp);
        mBorder.setStrokeWidth(a.getDimension(R.styleable.PasswordInputNumView_borderWidthforPINV, dp));
        mBorder.setColor(a.getColor(R.styleable.PasswordInputNumView_borderColorforPINV, 0xFFCCCCCC));
        mLine.setStrokeWidth(a.getDimension(R.styleable.PasswordInputNumView_lineCenterWidthforPINV, dp));
        mLine.setColor(a.getColor(R.styleable.PasswordInputNumView_lineCenterColorforPINV, 0xFFCCCCCC));
        mText.setColor(a.getColor(R.styleable.PasswordInputNumView_passwordColorforPINV, 0xFF333333));
        a.recycle();
        mBorder.setStyle(Paint.Style.STROKE);
        mText.setTextAlign(Paint.Align.CENTER);
        // This width only matters for the cursor bar, which is drawn with the text paint.
        mText.setStrokeWidth(2 * dp);
        setCursorVisible(false);
        // setFilters replaces any filters set earlier, including a maxLength from the layout.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
    }

    /** Stops the blinking bar. */
    public void stopCursorBlink() {
        removeCallbacks(mBlink);
        mCursorOn = false;
        invalidate();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Removing first keeps repeated focus events from starting two chains that would blink
        // twice as fast.
        removeCallbacks(mBlink);
        mCursorOn = focused;
        if (focused) postDelayed(mBlink, 500);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mBlink);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the border line from being clipped at the view's
        // edges.
        float inset = mBorder.getStrokeWidth() / 2;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mBorder);
        // For a width of 700 and 7 cells each cell is 100 px, with dividers at 100, 200, up to
        // 600.
        float cell = (float) getWidth() / mLength;
        for (int i = 1; i < mLength; i++) canvas.drawLine(cell * i, 0, cell * i, getHeight(), mLine);
        String text = getText().toString();
        mText.setTextSize(getTextSize());
        // Centres the glyphs vertically; ascent is negative, so for a height of 100, ascent -30
        // and descent 8 the baseline is 50 + 11 = 61.
        float baseline = getHeight() / 2f - (mText.descent() + mText.ascent()) / 2;
        for (int i = 0; i < text.length() && i < mLength; i++) {
            canvas.drawText(text, i, i + 1, cell * i + cell / 2, baseline, mText);
        }
        // No bar once every cell is filled.
        if (mCursorOn && text.length() < mLength) {
            float x = cell * text.length() + cell / 2;
            canvas.drawLine(x, getHeight() / 4f, x, getHeight() * 3 / 4f, mText);
        }
    }
}
