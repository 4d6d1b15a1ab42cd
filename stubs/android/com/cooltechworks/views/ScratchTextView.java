// Stand-in for the cooltechworks ScratchView text view (JitPack only, not served here), with the members the game
// calls: a TextView covered by a grey layer that the finger scratches off; past half the area it counts as revealed.
package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ScratchTextView extends TextView {
    /** Language code set by the game before the cards are made. */
    public static String fontStyle;

    private static final int GRID = 16;
    private static final float REVEAL_PERCENT = 0.5f;
    private final boolean[] scratched = new boolean[GRID * GRID];
    private final Paint coverPaint = new Paint();
    private int scratchedCount;
    private boolean revealed;
    private RevealListener revealListener;

    public interface RevealListener {
        void onRevealed(ScratchTextView tv);

        void onProgress(ScratchTextView tv, float percent);
    }

    public ScratchTextView(Context context) {
        super(context);
        init();
    }

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScratchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        coverPaint.setColor(Color.rgb(192, 192, 192));
    }

    public void setRevealListener(RevealListener listener) {
        revealListener = listener;
    }

    /** True once the card is revealed, by scratching or by reveal(). */
    public boolean isScratched() {
        return revealed;
    }

    /** Removes the whole cover. The listener is not called: it is told only of a reveal by scratching. */
    public void reveal() {
        revealed = true;
        invalidate();
    }

    /** Puts the whole cover back. */
    public void reset() {
        java.util.Arrays.fill(scratched, false);
        scratchedCount = 0;
        revealed = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed || getWidth() == 0 || getHeight() == 0) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int before = scratchedCount;
            for (int i = 0; i < event.getHistorySize(); i++) scratchAt(event.getHistoricalX(i), event.getHistoricalY(i));
            scratchAt(event.getX(), event.getY());
            if (scratchedCount != before) {
                invalidate();
                float percent = scratchedCount / (float) scratched.length;
                if (revealListener != null) revealListener.onProgress(this, percent);
                if (percent >= REVEAL_PERCENT) {
                    revealed = true;
                    if (revealListener != null) revealListener.onRevealed(this);
                }
            }
        }
        return true;
    }

    /** Scratches the grid cell under the finger and its neighbours. */
    private void scratchAt(float x, float y) {
        int col = (int) (x * GRID / getWidth());
        int row = (int) (y * GRID / getHeight());
        for (int r = row - 1; r <= row + 1; r++) {
            for (int c = col - 1; c <= col + 1; c++) {
                if (r >= 0 && r < GRID && c >= 0 && c < GRID && !scratched[r * GRID + c]) {
                    scratched[r * GRID + c] = true;
                    scratchedCount++;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (revealed) return;
        float cellW = getWidth() / (float) GRID;
        float cellH = getHeight() / (float) GRID;
        for (int r = 0; r < GRID; r++) {
            for (int c = 0; c < GRID; c++) {
                if (!scratched[r * GRID + c]) canvas.drawRect(c * cellW, r * cellH, (c + 1) * cellW, (r + 1) * cellH, coverPaint);
            }
        }
    }
}
