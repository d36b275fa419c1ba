/*
 * Wraps another drawable and erases the area inside a path from it. draw renders the content into
 * an offscreen layer, paints the path with the CLEAR mode to punch it out, then restores the
 * layer. With a null or empty path, the content is drawn unchanged. Alpha, colour filter and
 * opacity are forwarded to the wrapped drawable.
 */
package com.calnelia.dcw.view.main.video.edit.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class PathMaskDrawable extends Drawable {
    private Path clipPath;
    private Drawable content;

    private Paint paint;

    public PathMaskDrawable(Drawable content) {
        this.clipPath = new Path();
        this.content = content;
        // The default hole is a 100×100 pixel square, used until setClipPath replaces it.
        this.clipPath.addRect(100, 100, 200, 200, Path.Direction.CW);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.WHITE);
    }

    public void setClipPath(Path clipPath) {
        // Only stores the path; the change appears on the next draw.
        this.clipPath = clipPath;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        content.setBounds(getBounds());
        if (clipPath != null && !clipPath.isEmpty()) {
            // CLEAR has to act on an offscreen layer; drawn straight to the canvas, it would erase
            // pixels already drawn beneath this view.
            int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
            content.draw(canvas);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(clipPath, paint);
            // Removes the clear mode from the paint, because draw reuses this same paint for
            // saveLayer on every call.
            paint.setXfermode(null);
            canvas.restoreToCount(count);
        } else {
            content.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        content.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        content.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return content.getOpacity();
    }

}
