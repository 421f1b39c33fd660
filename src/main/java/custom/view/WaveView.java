/*
 * Animates two identical orange wave lines, 20 px apart around the vertical centre, that drift
 * left while they swell and flatten. A Handler message loop starts 100 ms after construction and
 * repeats every 50 ms. Each pass advances the horizontal shift and the amplitude, then requests a
 * redraw. onDraw rebuilds both paths from those two fields and the height saved in onMeasure, and
 * closeWaveView ends the loop.
 */
package custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.solririo.fourthvs.R;

public class WaveView extends View {

	private Paint mPaint;
	private Path mPath;
	private Paint mPaint1;
	private Path mPath1;
	private int shift = 0;
	private int amplitude = 0;

	private static final int NEED_INVALIDATE = 0X23;
	private boolean isAdd = true;
	private int mWidth;
	private int mHeight;
	/**
	 * Created with the no-argument constructor, so it binds to the Looper of the thread that
	 * builds the view, which must have one.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case NEED_INVALIDATE:
				shift += 5;
				// One wave period is two 80 px segments, 160 px in all, so jumping back to 0 after
				// passing 160 keeps the picture continuous.
				if (shift > 160) {
					shift = 0;
				}
				// amplitude swings between about -32 and 31.
				if (isAdd) {
					amplitude++;
					if (amplitude > 30) {
						isAdd = false;
					}
				} else {
					amplitude--;
					if (amplitude < -31) {
						isAdd = true;
					}
				}
				invalidate();
				handler.sendEmptyMessageDelayed(NEED_INVALIDATE, 50);
				break;
			default:
				break;
			}
		}
	};

	public WaveView(Context context) {
		super(context);
		init();
	}

	/**
	 * Both constructors call init, which starts the animation.
	 */
	public WaveView(Context context, AttributeSet attri) {
		super(context, attri);
		init();

	}

	private void init() {
		mPaint = new Paint();
		int paintcolor = getResources().getColor(R.color.orange);
		mPaint.setColor(paintcolor);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(5);
		mPaint.setTextSize(50);
		mPath = new Path();

		mPaint1 = new Paint();
		mPaint1.setColor(paintcolor);
		mPaint1.setStyle(Paint.Style.STROKE);
		mPaint1.setStrokeWidth(5);
		mPaint1.setTextSize(50);
		mPath1 = new Path();
		handler.sendEmptyMessageDelayed(NEED_INVALIDATE, 100);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		mHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),
				widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(),
				heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		mPath.reset();
		mPath.moveTo(-shift, mHeight / 2 + 10);
		mPath1.reset();
		mPath1.moveTo(-shift, mHeight / 2 - 10);
		// rQuadTo 的参数都是相对上一段终点的坐标
		for (int i = 0; i < 10; i++) {
			mPath.rQuadTo(10, amplitude, 80, 0);
			mPath.rQuadTo(10, -amplitude, 80, 0);
		}
		for (int i = 0; i < 10; i++) {
			mPath1.rQuadTo(10, amplitude, 80, 0);
			mPath1.rQuadTo(10, -amplitude, 80, 0);
		}

		canvas.drawPath(mPath1, mPaint1);
		canvas.drawPath(mPath, mPaint);
	}
	
	public void closeWaveView() {
		handler.removeCallbacksAndMessages(null);
		// After this the handler is null, so a second call throws NullPointerException.
		handler = null;
	}
}
