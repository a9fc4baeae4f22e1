/*
 * Opens the reader on a page of book 1 and checks what it shows. It then taps the buttons to turn
 * pages and checks that turning stops at the book's first and last page.
 */
package com.lanrator.moharram;

import static com.lanrator.moharram.BooktreeTest.Shown;
import static com.lanrator.moharram.BooktreeTest.Tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class textdisplayTest {

    @Before
    public void setUp() throws Exception {
        DataManagerTest.Restart();
    }

    // The reader as a leaf of the contents starts it.
    Activity Open(int page) {
        Intent I = new Intent(RuntimeEnvironment.getApplication(), textdisplay.class);
        I.putExtra("bookid", 1);
        I.putExtra("Page", page);
        return Robolectric.buildActivity(textdisplay.class, I).setup().get();
    }

    void AssertPage(Activity a, String book, String chap, String sec, String txt) {
        // Only the book title is painted by hand, so the recording canvas sees exactly that one
        // text; Shown finds the rest as TextViews.
        assertEquals(List.of(book), new AboutAppTest.Rec(a.findViewById(android.R.id.content)).T);
        assertTrue(Shown(a, chap));
        assertTrue(Shown(a, sec));
        assertTrue(Shown(a, txt));
    }

    @Test
    public void showsThePageAndTurnsToTheNextAndBack() {
        // Goes from page 3 to 4 with Next, then back to 3 with Prev.
        Activity a = Open(3);
        AssertPage(a, "آداب سوگواری", "فصل یکم: آغاز", "بخش دوم", "ماه محرم آمد و کاروان ایستاد.");
        Tap(a, a.getString(R.string.nextpage));
        AssertPage(a, "آداب سوگواری", "فصل دوم: راه", "بخش سوم", "روز دهم \"عاشورا\" است.");
        Tap(a, a.getString(R.string.prevpage));
        AssertPage(a, "آداب سوگواری", "فصل یکم: آغاز", "بخش دوم", "ماه محرم آمد و کاروان ایستاد.");
    }

    @Test
    public void turningStopsAtTheFirstAndTheLastPage() {
        Activity a = Open(1);
        // Prev on the first page stays on page 1.
        Tap(a, a.getString(R.string.prevpage));
        assertTrue(Shown(a, "این کتاب از آداب سوگواری می‌گوید."));
        a = Open(6);
        // Page 6 is the last, so Next leaves the reader on it.
        Tap(a, a.getString(R.string.nextpage));
        AssertPage(a, "یاد کربلا", "فصل یکم: یاد", "بخش یاد", "پایان کتاب دوم.");
    }
}
