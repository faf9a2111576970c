/*
 * Blurs a bitmap by shrinking it, blurring the small copy with the RenderScript blur intrinsic or,
 * when that throws RSRuntimeException, with a software stack blur, then scaling the result back to
 * the source size. stackBlur drives the whole path and calls blurWithRenderScript, which writes
 * its result into the bitmap it is given. The instance keeps a weak context reference and a
 * density-based default radius; once the context is collected the RenderScript path returns null,
 * and stackBlur then returns null as well.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class BitmapBlurer {

    /**
     * Weak so a blurer does not keep its context alive; blurWithRenderScript reads it afresh on
     * each call.
     */
    public final WeakReference<Context> contextRef;

    public final int radius;


    public BitmapBlurer(Context context) {
        NullChecks.checkParameter(context, "context");
        this.contextRef = new WeakReference<>(context);
        // The default radius grows with the device's stable density: 480 gives 480 / 160 * 10 =
        // 30, capped to 25, while 320 gives 20.
        this.radius = Math.min(25, MathUtils.roundToInt((float) DisplayMetrics.DENSITY_DEVICE_STABLE / (float) 160 * 10));
    }

    // Bits 2 and 4 of defaultsMask select the default radius and scale.
    public static Bitmap stackBlur(BitmapBlurer blurer, Bitmap source, int radius, int scale, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            radius = blurer.radius;
        }

        if ((defaultsMask & 4) != 0) {
            scale = 1;
        }

        Objects.requireNonNull(blurer);
        NullChecks.checkParameter(source, "source");
        int inWidth = source.getWidth();
        int inHeight = source.getHeight();
        // Integer division: a 1080 x 1920 source at scale 4 becomes 270 x 480; a side shorter than
        // scale gives 0, and the method returns null.
        int width = inWidth / scale;
        int height = inHeight / scale;
        if (width != 0 && height != 0) {
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            NullChecks.checkExpression(output, "Bitmap.createBitmap(widt\u2026 Bitmap.Config.ARGB_8888)");
            Canvas canvas = new Canvas(output);
            // Scaling the canvas by 1/scale lets the full-size source, drawn at the origin,
            // exactly fill the smaller output bitmap.
            float invScale = (float) 1 / (float) scale;
            canvas.scale(invScale, invScale);
            Paint paint = new Paint();
            paint.setFlags(3);
            paint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP));
            canvas.drawBitmap(source, 0.0F, 0.0F, paint);

            Bitmap blurred;
            try {
                // The RenderScript path writes the blur back into output and returns it, or
                // returns null when the context is gone.
                blurred = blurer.blurWithRenderScript(output, radius);
            } catch (RSRuntimeException e) {
                // Software stack blur when RenderScript is not available.
                if (radius < 1) {
                    blurred = null;
                } else {
                    int w = output.getWidth();
                    int h = output.getHeight();
                    int wm = w - 1;
                    int hm = h - 1;
                    int wh = w * h;
                    // divsum is the window width, so radius 2 covers 5 pixels.
                    int divsum = radius + radius + 1;
                    int[] pix = new int[wh];
                    output.getPixels(pix, 0, w, 0, 0, w, h);
                    int[] r = new int[wh];
                    int[] g = new int[wh];
                    int[] b = new int[wh];
                    int[] vmin = new int[Math.max(w, h)];
                    // dv turns a weighted sum into an average. The weights run 1, 2, ...,
                    // radius+1, ..., 2, 1 and add up to (radius+1)^2; for radius 2 that is
                    // 1+2+3+2+1 = 9, so dv[i] = i / 9, and the table's 256 * 9 entries cover the
                    // largest possible sum, 255 * 9.
                    int dv_len = (divsum + 1 >> 1);
                    dv_len *= dv_len;
                    int[] dv = new int[dv_len * 256];

                    for (int i = 0; i < dv.length; ++i) {
                        dv[i] = i / dv_len;
                    }

                    // Circular buffer of the divsum channel triples now inside the window;
                    // stackpointer marks its centre.
                    int[][] stack = new int[divsum][];

                    for (int i = 0; i < divsum; ++i) {
                        stack[i] = new int[3];
                    }

                    int r1 = radius + 1;
                    int x = 0;
                    int yw = 0;

                    // Horizontal pass: each row is blurred into the separate r, g and b arrays,
                    // indexed by x, which walks through all w*h pixels in row order.
                    for (int x1 = 0; x1 < h; ++x1) {
                        int rsum = 0;
                        int gsum = 0;
                        int bsum = 0;
                        int routsum = 0;
                        int goutsum = 0;
                        int boutsum = 0;
                        int rinsum = 0;
                        int ginsum = 0;
                        int binsum = 0;

                        // Primes the window for the row's first pixel; positions before the row's
                        // start clamp to its first pixel and positions past its end clamp to its
                        // last, so edges repeat instead of fading.
                        for (int y2 = -radius; y2 <= radius; ++y2) {
                            int pixel = pix[x + Math.min(wm, Math.max(y2, 0))];
                            int[] rbs = stack[y2 + radius];
                            rbs[0] = (pixel & 16711680) >> 16;
                            rbs[1] = (pixel & '\uff00') >> 8;
                            rbs[2] = pixel & 255;
                            int i1 = r1 - Math.abs(y2);
                            rsum += rbs[0] * i1;
                            gsum += rbs[1] * i1;
                            bsum += rbs[2] * i1;
                            // Pixels right of the centre go into the incoming sums, the centre and
                            // left ones into the outgoing sums; the running weighted total changes
                            // by these sums at each step.
                            if (y2 > 0) {
                                rinsum += rbs[0];
                                ginsum += rbs[1];
                                binsum += rbs[2];
                            } else {
                                routsum += rbs[0];
                                goutsum += rbs[1];
                                boutsum += rbs[2];
                            }
                        }

                        int stackpointer = radius;

                        for (int y3 = 0; y3 < w; ++y3) {
                            // Each step emits the average, then slides the window one pixel: the
                            // total drops by the outgoing sum, the oldest entry leaves the
                            // outgoing sum and is overwritten by the next pixel on the right, and
                            // the new centre entry moves from the incoming sum to the outgoing
                            // sum.
                            r[x] = dv[rsum];
                            g[x] = dv[gsum];
                            b[x] = dv[bsum];
                            rsum -= routsum;
                            gsum -= goutsum;
                            bsum -= boutsum;
                            int[] p1 = stack[(stackpointer - radius + divsum) % divsum];
                            routsum -= p1[0];
                            goutsum -= p1[1];
                            boutsum -= p1[2];
                            // vmin caches the clamped right-edge column for each x, filled during
                            // the first row only because it is the same for every row.
                            if (x1 == 0) {
                                vmin[y3] = Math.min(y3 + radius + 1, wm);
                            }

                            int p = pix[yw + vmin[y3]];
                            p1[0] = (p & 16711680) >> 16;
                            p1[1] = (p & '\uff00') >> 8;
                            p1[2] = p & 255;
                            rinsum += p1[0];
                            ginsum += p1[1];
                            binsum += p1[2];
                            rsum += rinsum;
                            gsum += ginsum;
                            bsum += binsum;
                            ++stackpointer;
                            stackpointer %= divsum;
                            p1 = stack[stackpointer % divsum];
                            routsum += p1[0];
                            goutsum += p1[1];
                            boutsum += p1[2];
                            rinsum -= p1[0];
                            ginsum -= p1[1];
                            binsum -= p1[2];
                            ++x;
                        }

                        yw += w;
                    }

                    // Vertical pass: the same sliding window runs down each column, reading the
                    // horizontal results and writing the final colours back into pix.
                    for (int y3 = 0; y3 < w; ++y3) {
                        int rsum = 0;
                        int gsum = 0;
                        int bsum = 0;
                        int routsum = 0;
                        int goutsum = 0;
                        int boutsum = 0;
                        int rinsum = 0;
                        int ginsum = 0;
                        int binsum = 0;
                        // yi starts radius rows above the column's top, and Math.max clamps those
                        // rows to row 0.
                        int yi = -radius * w;

                        for (int x1 = -radius; x1 <= radius; ++x1) {
                            int index = Math.max(0, yi) + y3;
                            int[] rbs = stack[x1 + radius];
                            rbs[0] = r[index];
                            rbs[1] = g[index];
                            rbs[2] = b[index];
                            int p = r1 - Math.abs(x1);
                            rsum += r[index] * p;
                            gsum += g[index] * p;
                            bsum += b[index] * p;
                            if (x1 > 0) {
                                rinsum += rbs[0];
                                ginsum += rbs[1];
                                binsum += rbs[2];
                            } else {
                                routsum += rbs[0];
                                goutsum += rbs[1];
                                boutsum += rbs[2];
                            }

                            if (x1 < hm) {
                                yi += w;
                            }
                        }

                        int stackpointer = radius;
                        int yp = y3;

                        for (int x1 = 0; x1 < h; ++x1) {
                            // Only the three channel fields are replaced; the mask keeps the rest
                            // of the original pixel value.
                            pix[yp] = pix[yp] & -16777216 | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                            rsum -= routsum;
                            gsum -= goutsum;
                            bsum -= boutsum;
                            int[] rbs = stack[(stackpointer - radius + divsum) % divsum];
                            routsum -= rbs[0];
                            goutsum -= rbs[1];
                            boutsum -= rbs[2];
                            if (y3 == 0) {
                                // vmin is reused here: it now holds the offset of the row radius+1
                                // below, clamped to the last row, filled while the first column is
                                // processed.
                                vmin[x1] = Math.min(x1 + r1, hm) * w;
                            }

                            int p = y3 + vmin[x1];
                            rbs[0] = r[p];
                            rbs[1] = g[p];
                            rbs[2] = b[p];
                            rinsum += rbs[0];
                            ginsum += rbs[1];
                            binsum += rbs[2];
                            rsum += rinsum;
                            gsum += ginsum;
                            bsum += binsum;
                            stackpointer = (stackpointer + 1) % divsum;
                            rbs = stack[stackpointer];
                            routsum += rbs[0];
                            goutsum += rbs[1];
                            boutsum += rbs[2];
                            rinsum -= rbs[0];
                            ginsum -= rbs[1];
                            binsum -= rbs[2];
                            yp += w;
                        }
                    }

                    // The software result goes into the small output bitmap, the same place the
                    // RenderScript path leaves its result.
                    output.setPixels(pix, 0, w, 0, 0, w, h);
                    blurred = output;
                }
            }

            if (blurred != null) {
                // At scale 1 the small bitmap is already full size and is returned as it is;
                // otherwise it is scaled back up with filtering and the small copy is recycled, so
                // the caller gets a newly made bitmap either way, never the source.
                if (scale == 1) {
                    return blurred;
                } else {
                    Bitmap scaled = Bitmap.createScaledBitmap(blurred, inWidth, inHeight, true);
                    blurred.recycle();
                    return scaled;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Blurs bitmap in place: the intrinsic reads an allocation built from it and writes a second
     * allocation of the same type, which is copied back, so the returned bitmap is the argument
     * itself.
     */
    public final Bitmap blurWithRenderScript(Bitmap bitmap, int radius) throws RSRuntimeException {
        Context context = this.contextRef.get();
        if (context != null) {
            NullChecks.checkExpression(context, "contextRef.get() ?: return null");
            Allocation input = null;
            Allocation output = null;
            ScriptIntrinsicBlur script = null;
            RenderScript rs = null;

            Bitmap result;
            try {
                // RenderScript failures escape as RSRuntimeException, which stackBlur catches to
                // switch to the software blur.
                rs = RenderScript.create(context);
                NullChecks.checkExpression(rs, "rs");
                rs.setMessageHandler(new RenderScript.RSMessageHandler());
                input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
                NullChecks.checkExpression(input, "input");
                output = Allocation.createTyped(rs, input.getType());
                script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                script.setInput(input);
                // The radius is passed as a float; the constructor's cap of 25 keeps the default
                // within the range the intrinsic accepts.
                script.setRadius((float) radius);
                script.forEach(output);
                output.copyTo(bitmap);
                result = bitmap;
            } finally {
                // The finally block destroys whatever was created, even when a step throws, so the
                // RenderScript resources are released on both paths.
                if (rs != null) {
                    rs.destroy();
                }

                if (input != null) {
                    input.destroy();
                }

                if (output != null) {
                    output.destroy();
                }

                if (script != null) {
                    script.destroy();
                }

            }

            return result;
        } else {
            // A collected context yields null, which stackBlur passes on as its own result.
            return null;
        }
    }
}
