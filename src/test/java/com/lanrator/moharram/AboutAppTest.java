/*
 * Renders the AboutApp screen into a recording canvas. It checks that the picture fills the space
 * under the header. It also checks that the single title is painted in the header with the header
 * font and colour, sized and centred as FitTextH and Cen make it.
 */
package com.lanrator.moharram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutAppTest {

    // A canvas that keeps the texts and the bitmap that a page draws itself.
    static class Rec extends Canvas {
        List<String> T = new ArrayList<>();
        float Y;
        Paint P;
        Rect Dst;

        Rec(View v) {
            // The view must already be laid out, because its width and height size the bitmap.
            super(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
            v.draw(this);
        }

        @Override
        public void drawText(String t, float x, float y, Paint p) {
            T.add(t);
            // Y and P keep only the last call, which is enough for a screen that draws one text.
            Y = y;
            P = p;
        }

        @Override
        public void drawBitmap(Bitmap b, Rect s, Rect d, Paint p) {
            Dst = d;
        }
    }

    @Test
    public void aboutDrawsItsPictureBelowTheHeaderAndItsTitleInIt() {
        Activity a = Robolectric.buildActivity(AboutApp.class).setup().get();
        View v = a.findViewById(android.R.id.content);
        Rec r = new Rec(v);
        // The same 100 design units that backpage uses for its header.
        int h = CustomResourceManager.GetFiti(a, 100.0);
        assertTrue(h > 0);
        assertEquals(new Rect(0, h, v.getWidth(), v.getHeight()), r.Dst);
        assertEquals(List.of(a.getString(R.string.abouttitle)), r.T);
        assertEquals(0xFFFFFC00, r.P.getColor());
        assertEquals(CustomResourceManager.GetFont(a), r.P.getTypeface());
        // The text, 65% of the header high, is centred in it.
        float top = r.Y + r.P.ascent(), bottom = r.Y + r.P.descent();
        // One pixel of tolerance absorbs the rounding of the fitted text size.
        assertEquals(h * 0.65f, bottom - top, 1f);
        assertEquals(h / 2f, (top + bottom) / 2, 1f);
    }
}
