/*
 * Builds the chosen activity under Robolectric with native graphics and renders its decor view
 * into a bitmap. While rendering, it echoes every text that a view paints by hand. It then prints
 * the text of each visible TextView and writes the bitmap as a PNG.
 */
package com.lanrator.moharram;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the host does: the activity named by -Dactivity (default: the manifest's
 * launcher). Prints the texts on its screen and saves the screen as target/NAME.png.
 * Run: mvn -q test -Dtest=Start [-Dactivity=AboutApp]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String a = System.getProperty("activity", "");
        // An empty property falls back to the launcher intent; any other value is resolved as a
        // class name inside the app's package.
        Intent I = a.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lanrator.moharram")
                : new Intent().setClassName("com.lanrator.moharram", "com.lanrator.moharram." + a);
        // The class comes from the intent's component, so both branches start the activity the
        // same way.
        Class<? extends Activity> cls = Class.forName(I.getComponent().getClassName()).asSubclass(Activity.class);
        View v = Robolectric.buildActivity(cls, I).setup().get().getWindow().getDecorView();
        // setup has already laid out the decor view, so its size is known here.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // Text that a view paints itself is printed as it is drawn; a TextView's when it is found.
        v.draw(new Canvas(b) {
            @Override
            public void drawText(String t, float x, float y, Paint p) {
                System.out.println(t);
                // Passing the call on keeps the text in the saved image.
                super.drawText(t, x, y, p);
            }
        });
        // Only TextViews that are shown are printed, in hierarchy order.
        Print(v);
        String f = "target/" + cls.getSimpleName() + ".png";
        try (FileOutputStream o = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screen saved: " + f);
    }

    private static void Print(View v) {
        if (v instanceof TextView && v.isShown()) System.out.println(((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) Print(((ViewGroup) v).getChildAt(i));
    }
}
