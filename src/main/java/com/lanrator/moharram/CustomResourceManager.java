/*
 * Converts design units to pixels from the current screen size, loads the asset font once and
 * keeps it in a static field, and loads asset images stretched to the full screen. Every sizing
 * call reads the display metrics afresh, so its results follow rotation.
 */
package com.lanrator.moharram;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Screen sizes, design-unit scaling, and the app's assets (its font and fitted images).
 */
public class CustomResourceManager {

    // Lengths are given in design units, DesignW of them across the screen's shorter side.
    private static final double DesignW = 720.0;

    private static Typeface Font = null;

    public static void initialize(Context c) {
        Font = Typeface.createFromAsset(c.getAssets(), "Font.ttf");
    }

    // The current size: read each time, so a rotation is seen.
    public static int Getw(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    public static int Geth(Context c) {
        return c.getResources().getDisplayMetrics().heightPixels;
    }

    public static int GetFiti(Context c, double d) {
        // Example: d = 100 on a 1080×1920 screen gives 100 × 1080 / 720 = 150 pixels, and the cast
        // truncates any fraction.
        return (int) (d * Math.min(Getw(c), Geth(c)) / DesignW);
    }

    public static Bitmap GetFitImage(Context c, String name) {
        try (InputStream in = c.getAssets().open(name)) {
            // Width and height are both forced to the screen's, so the image's own aspect ratio is
            // not kept.
            return Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), Getw(c), Geth(c), true);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static Typeface GetFont(Context c) {
        if (Font == null) initialize(c);
        return Font;
    }

    // The baseline that puts the paint's text in the middle of a strip h high.
    public static float Cen(Paint p, int h) {
        // ascent is negative, so with h = 150, ascent −80 and descent 20 the baseline is 75 + 30 =
        // 105, and the text runs from 25 to 125.
        return h / 2f - (p.ascent() + p.descent()) / 2f;
    }
}
