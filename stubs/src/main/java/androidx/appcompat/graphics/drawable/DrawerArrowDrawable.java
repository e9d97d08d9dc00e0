// Stands in for the app-compat drawer-arrow drawable: three bars, with the drawer
// position (0 closed, 1 open) it is set to.
package androidx.appcompat.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    private float progress;
    private final Paint paint = new Paint();

    public DrawerArrowDrawable() {
        paint.setColor(Color.GRAY);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws the same three bars whatever the progress, unlike the library, whose bars turn
        // into an arrow as progress nears 1.
        Rect r = getBounds();
        float bar = r.height() / 5f;
        for (int i = 0; i < 3; i++) {
            canvas.drawRect(r.left, r.top + 2 * i * bar, r.right, r.top + (2 * i + 1) * bar, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return 48;
    }

    @Override
    public int getIntrinsicHeight() {
        return 40;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
