/*
 * A Glide transformation that turns a bitmap into a circle cut from its centered square.
 */
package app.update;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleCropTransformation extends BitmapTransformation {

    public CircleCropTransformation(Context context) {
        super(context);
    }

    /**
     * The output side is the shorter source side, whatever outWidth and outHeight are. A 300x200
     * bitmap gives size 200 with x = 50 and y = 0, keeping the middle 200 columns. A null bitmap
     * passes through as null.
     */
    @Override public Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        if (bitmap == null) {
            return null;
        }

        int sizeX = bitmap.getWidth();
        int sizeY = bitmap.getHeight();
        int size = Math.min(sizeX, sizeY);

        int x = (sizeX - size) / 2;
        int y = (sizeY - size) / 2;

        Bitmap squared = Bitmap.createBitmap(bitmap, x, y, size, size);

        // A pooled bitmap of the right size is reused when one is available; otherwise a new one
        // is created.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Drawing a circle with the clamped shader paints the square's pixels only inside radius
        // size / 2, and anti-aliasing smooths the edge.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    /**
     * Glide uses this id in cache keys, so all instances count as the same transformation.
     */
    @Override public String getId() {
        return CircleCropTransformation.class.getName();
    }
}
