package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A card covered by the scratch drawable. Dragging a finger erases the cover along its path, and
 * the listener hears the fraction of the cover erased so far (0..1), measured on the cover bitmap.
 */
public class ScratchCard extends View {

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float percent);
    }

    /** Samples per side of the grid on which the erased fraction is measured. */
    private static final int SAMPLES = 50;

    private final Paint mErasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mScratchDrawable;
    private Bitmap mCover;
    private Canvas mCoverCanvas;
    private OnScratchListener mListener;
    private float mLastX, mLastY;

    public ScratchCard(Context context) {
        this(context, null);
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mErasePaint.setStyle(Paint.Style.STROKE);
        mErasePaint.setStrokeCap(Paint.Cap.ROUND);
        mErasePaint.setStrokeJoin(Paint.Join.ROUND);
        mErasePaint.setStrokeWidth(30 * getResources().getDisplayMetrics().density);
    }

    public void setScratchDrawable(Drawable drawable) {
        mScratchDrawable = drawable;
        clearCanvas();
    }

    public void setOnScratchListener(OnScratchListener listener) {
        mListener = listener;
    }

    /** Restores the whole cover. */
    public void clearCanvas() {
        if (mCover != null) {
            // An opaque base, so every cover pixel starts unerased whatever the drawable's alpha.
            mCover.eraseColor(Color.GRAY);
            if (mScratchDrawable != null) {
                mScratchDrawable.setBounds(0, 0, mCover.getWidth(), mCover.getHeight());
                mScratchDrawable.draw(mCoverCanvas);
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            mCover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCoverCanvas = new Canvas(mCover);
            clearCanvas();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCover != null) {
            canvas.drawBitmap(mCover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A hidden card (the reward already given) takes no more strokes of the same gesture.
        if (mCover == null || getVisibility() != VISIBLE) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCoverCanvas.drawPoint(x, y, mErasePaint);
                break;
            case MotionEvent.ACTION_MOVE:
                mCoverCanvas.drawLine(mLastX, mLastY, x, y, mErasePaint);
                break;
            default:
                return true;
        }
        mLastX = x;
        mLastY = y;
        invalidate();
        if (mListener != null) {
            mListener.onScratch(this, erasedFraction());
        }
        return true;
    }

    /** Fraction of a SAMPLES x SAMPLES grid of cover pixels that are fully transparent. */
    private float erasedFraction() {
        int w = mCover.getWidth(), h = mCover.getHeight(), erased = 0;
        for (int i = 0; i < SAMPLES; i++) {
            for (int j = 0; j < SAMPLES; j++) {
                int px = (2 * i + 1) * w / (2 * SAMPLES), py = (2 * j + 1) * h / (2 * SAMPLES);
                if (Color.alpha(mCover.getPixel(px, py)) == 0) {
                    erased++;
                }
            }
        }
        return erased / (float) (SAMPLES * SAMPLES);
    }
}
