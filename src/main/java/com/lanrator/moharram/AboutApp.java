/*
 * Shows an about screen as one custom view that draws a packaged image below the header band, lets
 * the base page draw, and then writes the localized title centered in the header.
 */
package com.lanrator.moharram;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;

public class AboutApp extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(new Aboutpage(this));
    }



    class Aboutpage extends backpage{

        private Aboutpage(Context c) {
            super(c);
            Bg  = CustomResourceManager.GetFitImage(c,"About.jpg");

            Titp = new Paint();
            Titp.setTypeface(CustomResourceManager.GetFont(c));
            Titp.setColor(0xFFFFFC00);
            Titp.setTextAlign(Paint.Align.CENTER);
            // Passes 65% of the inherited header height (for example, 65 for a header of 100) as
            // the target height to FitTextH.
            GPainterManager.FitTextH(HeaderH*0.65f, Titp);
            Titp.setAntiAlias(true);
            

        }

        Bitmap Bg;
        Paint Titp;

        @Override
        protected void onDraw(Canvas c) {
            // The whole image is stretched from the header's bottom edge to the view's bottom.
            // Drawing it before super.onDraw puts the base page's drawing on top, and the title
            // comes last so nothing covers it.
            c.drawBitmap(Bg, new Rect(0,0,Bg.getWidth(),Bg.getHeight()), new Rect(0,HeaderH,getWidth(),getHeight()),null);

            super.onDraw(c);
            c.drawText(getResources().getString(R.string.abouttitle), getWidth()/2, CustomResourceManager.Cen(Titp,HeaderH) ,Titp);
        }
    }



}
