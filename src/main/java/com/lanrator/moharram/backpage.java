/*
 * A ViewGroup that paints its header strip itself and lays out every child, full width, in the
 * space beneath it.
 */
package com.lanrator.moharram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * The base page of every screen: a header strip HeaderH high, and the page body below it.
 */
public class backpage extends ViewGroup {

    protected int HeaderH;
    private final Paint Hp = new Paint();

    public backpage(Context c) {
        super(c);
        // 100 design units, for example 150 pixels on a 1080-pixel short side.
        HeaderH = CustomResourceManager.GetFiti(c, 100.0);
        Hp.setColor(0xFF1E3A2A);
        // A ViewGroup skips onDraw by default; without this the header strip would not be painted.
        setWillNotDraw(false);
    }

    public void SetPage(View v) {
        addView(v);
    }

    @Override
    protected void onMeasure(int wm, int hm) {
        int w = MeasureSpec.getSize(wm), h = MeasureSpec.getSize(hm);
        // Children get exactly the height left under the header, never less than zero.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, h - HeaderH), MeasureSpec.EXACTLY));
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).layout(0, HeaderH, r - l, b - t);
    }

    @Override
    protected void onDraw(Canvas c) {
        c.drawRect(0, 0, getWidth(), HeaderH, Hp);
    }
}
