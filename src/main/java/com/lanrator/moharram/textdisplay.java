/*
 * An Activity takes a book id and a page from its Intent, both defaulting to 1, and shows that
 * page in a backpage subclass. Show fetches the title, the chapter lines, the section lines and
 * the page text from DataManager and writes them into the views. The title itself is painted in
 * the header during onDraw. Turn moves the shared Page field within the book's page range and then
 * calls Show again.
 */
package com.lanrator.moharram;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The reader: the page "Page" with its book title in the header, its chapter and section titles
 * and its text, and buttons that turn to the next and the previous page.
 */
public class textdisplay extends Activity {

    int bookid, Page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookid = getIntent().getIntExtra("bookid", 1);
        Page = getIntent().getIntExtra("Page", 1);
        setContentView(new Pagedisp(this));
    }

    class Pagedisp extends backpage {

        Paint Titp;
        String Title;
        TextView Chap, Sec, Txt;

        private Pagedisp(Context c) {
            super(c);
            Titp = new Paint();
            Titp.setTypeface(CustomResourceManager.GetFont(c));
            Titp.setColor(0xFFFFFC00);
            Titp.setTextAlign(Paint.Align.CENTER);
            // The title text is 65% of the header's height.
            GPainterManager.FitTextH(HeaderH * 0.65f, Titp);
            Titp.setAntiAlias(true);

            LinearLayout l = new LinearLayout(c);
            l.setOrientation(LinearLayout.VERTICAL);
            l.setPadding(8, 8, 8, 8);
            Chap = new TextView(c);
            Sec = new TextView(c);
            Txt = new TextView(c);
            Txt.setTypeface(CustomResourceManager.GetFont(c));
            Txt.setTextSize(18);
            ScrollView s = new ScrollView(c);
            s.addView(Txt);
            LinearLayout b = new LinearLayout(c);
            Button Prev = new Button(c), Next = new Button(c);
            Prev.setText(R.string.prevpage);
            Next.setText(R.string.nextpage);
            Prev.setOnClickListener(v -> Turn(-1));
            Next.setOnClickListener(v -> Turn(1));
            b.addView(Next);
            b.addView(Prev);
            l.addView(Chap);
            l.addView(Sec);
            // Width -1 is MATCH_PARENT; a zero height with weight 1 lets the scrolling text take
            // all the height that the titles and buttons leave.
            l.addView(s, new LinearLayout.LayoutParams(-1, 0, 1));
            l.addView(b);
            SetPage(l);
            Show();
        }

        private void Turn(int d) {
            DataManager dm = DataManager.GetData(getContext());
            // Example: start page 1 and 6 pages give last = 6, so Next on page 6 stays on 6 and
            // Prev on page 1 stays on 1.
            int first = dm.GetStartPage(bookid), last = first + dm.GetPageCount(bookid) - 1;
            Page = Math.max(first, Math.min(last, Page + d));
            Show();
        }

        private void Show() {
            DataManager dm = DataManager.GetData(getContext());
            // Title must be set before invalidate, because onDraw reads it.
            Title = dm.GEtBookTitle(bookid, Page);
            Chap.setText(Lines(dm.PagePreChapter(Page, bookid)));
            Sec.setText(Lines(dm.PagePreSections(Page, bookid)));
            Txt.setText(Lines(dm.GEtBookPage(bookid, Page)));
            // The title is not a child view, so only a redraw updates it.
            invalidate();
        }

        // The first column of every row, a line each.
        private String Lines(Cursor cr) {
            StringBuilder s = new StringBuilder();
            while (cr.moveToNext()) s.append(s.length() > 0 ? "\n" : "").append(cr.getString(0));
            cr.close();
            return s.toString();
        }

        @Override
        protected void onDraw(Canvas c) {
            super.onDraw(c);
            // Centre alignment makes x the middle of the text, and the y from Cen centres it
            // vertically in the header.
            c.drawText(Title, getWidth() / 2, CustomResourceManager.Cen(Titp, HeaderH), Titp);
        }
    }
}
