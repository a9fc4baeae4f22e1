/*
 * Sizes a Paint's text so that its full height matches a pixel value.
 */
package com.lanrator.moharram;

import android.graphics.Paint;

public class GPainterManager {

    // Sets p's text size so that its text, ascent to descent, is h high.
    public static void FitTextH(float h, Paint p) {
        p.setTextSize(100f);
        // Text height grows in proportion to size, so one measurement at size 100 gives the scale.
        p.setTextSize(100f * h / (p.descent() - p.ascent()));
    }
}
