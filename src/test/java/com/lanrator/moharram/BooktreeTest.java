/*
 * Launches the contents screen through the manifest's launcher intent and drives its tree by
 * tapping rows found by their text. The helpers search the view hierarchy depth first, and Opens
 * reads the Intent that a leaf tap starts to get the reader page. The tests check lazy expanding
 * and collapsing in portrait and the SideTree in landscape. They also check that rotating swaps
 * the tree type without recreating the activity.
 */
package com.lanrator.moharram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BooktreeTest {

    @Before
    public void setUp() throws Exception {
        // Drops the DataManager instance so each test starts from a fresh copy of the database.
        DataManagerTest.Restart();
    }

    // The TextView that shows t, or null.
    static TextView Find(View v, String t) {
        // Searches depth first, in child order, matching the whole text exactly; the first hit
        // wins.
        if (v instanceof TextView && t.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = Find(((ViewGroup) v).getChildAt(i), t);
                if (f != null) return f;
            }
        return null;
    }

    static <T extends View> T First(View v, Class<T> k) {
        if (k.isInstance(v)) return k.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = First(((ViewGroup) v).getChildAt(i), k);
                if (f != null) return f;
            }
        return null;
    }

    static void Tap(Activity a, String t) {
        // If no row has that text, Find returns null and this call throws, which fails the test.
        Find(a.getWindow().getDecorView(), t).performClick();
    }

    static boolean Shown(Activity a, String t) {
        TextView v = Find(a.getWindow().getDecorView(), t);
        // isShown is false when the row or any ancestor is hidden, as in a collapsed child layout.
        return v != null && v.isShown();
    }

    // The page that the tap on t opens in the reader.
    static int Opens(Activity a, String t) {
        Tap(a, t);
        // The shadow returns the intent the tap started and removes it from its queue, so each
        // call sees only its own tap.
        Intent I = shadowOf(a).getNextStartedActivity();
        assertEquals(textdisplay.class.getName(), I.getComponent().getClassName());
        assertEquals(1, I.getIntExtra("bookid", 0));
        // Gives 0 if the intent has no page extra.
        return I.getIntExtra("Page", 0);
    }

    Activity Launch() {
        Intent I = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lanrator.moharram");
        assertEquals(Booktree.class.getName(), I.getComponent().getClassName());
        return Robolectric.buildActivity(Booktree.class, I).setup().get();
    }

    @Test
    public void portraitTreeOpensBooksAndChaptersAndLeavesOpenTheReader() {
        Activity a = Launch();
        View d = a.getWindow().getDecorView();
        assertFalse(First(d, Tree.class) instanceof SideTree);
        assertTrue(Shown(a, a.getString(R.string.booklist)));
        // Chapters are not loaded until their book is tapped.
        assertFalse(Shown(a, "فصل یکم: آغاز"));
        Tap(a, "آداب سوگواری");
        assertTrue(Shown(a, "فصل دوم: راه"));
        Tap(a, "فصل یکم: آغاز");
        assertTrue(Shown(a, "بخش نخست"));
        assertEquals(3, Opens(a, "بخش دوم"));
        // A second tap hides the chapter's loaded sections again.
        Tap(a, "فصل یکم: آغاز");
        assertFalse(Shown(a, "بخش نخست"));
        // A chapter and a book with one section are leaves themselves.
        assertEquals(4, Opens(a, "فصل دوم: راه"));
        // The sections of that leaf chapter are never loaded, so no such row exists.
        assertNull(Find(d, "بخش سوم"));
        assertEquals(5, Opens(a, "یاد کربلا"));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeTreeExpandsEveryBookAndChapter() {
        Activity a = Launch();
        assertTrue(First(a.getWindow().getDecorView(), Tree.class) instanceof SideTree);
        Tap(a, "یاد کربلا");
        Tap(a, "فصل یکم: یاد");
        assertEquals(5, Opens(a, "بخش یاد"));
        Tap(a, "آداب سوگواری");
        Tap(a, "فصل دوم: راه");
        assertEquals(4, Opens(a, "بخش سوم"));
    }

    @Test
    public void rotationSwapsTheTree() {
        ActivityController<Booktree> c = Robolectric.buildActivity(Booktree.class).setup();
        Activity a = c.get();
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        // The same instance shows that the activity handled the change itself instead of being
        // recreated.
        assertSame(a, c.get());
        assertTrue(First(c.get().getWindow().getDecorView(), Tree.class) instanceof SideTree);
        RuntimeEnvironment.setQualifiers("+port");
        c.configurationChange();
        assertFalse(First(c.get().getWindow().getDecorView(), Tree.class) instanceof SideTree);
    }
}
