/*
 * An EditText drawn as mLength rings spread evenly across its width, with a dot filling one ring
 * for each character typed; the text itself is never painted. Input is limited to a numeric
 * password keypad, and a LengthFilter caps it at mLength so the dots never outnumber the rings.
 */
package custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.milarix.lib.R;

/** PIN entry: one ring a digit, filled with a dot for each digit typed; the digits never show. */
public class RoundInputView extends EditText {

    /**
     * Must be above zero, since onDraw divides the width by it.
     */
    private final int mLength;
    private final float mDotRadius;
    private final Paint mBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDot = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputRoundView);
        mLength = a.getInt(R.styleable.PasswordInputRoundView_passwordLengthforPIRV, 6);
        // Defaults to 6 dp; onDraw caps it at the ring radius so the dot stays inside its ring.
        mDotRadius = a.getDimension(R.styleable.PasswordInputRoundView_passwordRadiusforPIRV, 6 * dp);
        mBorder.setStrokeWidth(a.getDimension(R.styleable.PasswordInputRoundView_borderWidthforPIRV, dp));
        mBorder.setColor(a.getColor(R.styleable.PasswordInputRoundView_borderColorforPIRV, 0xFFCCCCCC));
        mDot.setColor(a.getColor(R.styleable.PasswordInputRoundView_passwordColorforPIRV, 0xFF333333));
        a.recycle();
        mBorder.setStyle(Paint.Style.STROKE);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
    }

    /** Empties the input, so every ring shows empty again. */
    public void clearPwdCircle() {
        // Clearing the text redraws the view, so no ring is filled.
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / mLength;
        float cy = getHeight() / 2f;
        // Half the smaller of cell width and view height, less the stroke and a 2 px margin; a
        // width of 600 with 6 cells and a height of 80 gives 40 - 1 - 2 = 37 with a 1 px stroke.
        float ring = Math.min(cell, getHeight()) / 2 - mBorder.getStrokeWidth() - 2;
        // Only the count of characters is used, which is why the digits never appear.
        int typed = length();
        for (int i = 0; i < mLength; i++) {
            float cx = cell * i + cell / 2;
            canvas.drawCircle(cx, cy, ring, mBorder);
            if (i < typed) canvas.drawCircle(cx, cy, Math.min(mDotRadius, ring), mDot);
        }
    }
}
