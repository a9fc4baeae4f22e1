/*
 * Builds a scrollable list of rows from DataProvider cursors, one level at a time. The first tap
 * on a row with children creates a nested layout just below it and fills it from the provider.
 * Later taps only toggle that layout's visibility. A tap on a leaf goes back to the provider.
 */
package com.lanrator.moharram;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A tree of nodes, a row of text each, under a title. A node whose hc is not 0 shows and hides
 * its children, which the DataProvider gives on the first tap; any other node is a leaf.
 */
public class Tree extends LinearLayout {

    public interface DataProvider {
        // The children of Par (the top level for null), as rows of title, id, hc.
        Cursor Nodes(Node Par);

        void LeafeClick(Node N);
    }

    public static class Node {
        public Node Parent;
        public int id;
        public String title;
        public int hc;
        /**
         * Null until the node is first expanded; once it is set, the provider is not asked again.
         */
        LinearLayout Childs;
    }

    private final DataProvider Dp;

    public Tree(Context c, DataProvider dp, String title) {
        super(c);
        Dp = dp;
        setOrientation(VERTICAL);
        TextView t = new TextView(c);
        t.setText(title);
        t.setTextSize(22);
        t.setTypeface(CustomResourceManager.GetFont(c));
        t.setPadding(8, 8, 8, 8);
        addView(t);
        ScrollView s = new ScrollView(c);
        LinearLayout l = new LinearLayout(c);
        l.setOrientation(VERTICAL);
        s.addView(l);
        addView(s);
        // A null parent asks the provider for the top level, at depth 0.
        AddNodes(null, l, 0);
    }

    private void AddNodes(Node Par, LinearLayout l, int depth) {
        Cursor cr = Dp.Nodes(Par);
        while (cr.moveToNext()) {
            final Node N = new Node();
            N.Parent = Par;
            N.title = cr.getString(0);
            N.id = cr.getInt(1);
            N.hc = cr.getInt(2);
            TextView t = new TextView(getContext());
            t.setText(N.title);
            t.setTextSize(18);
            t.setTypeface(CustomResourceManager.GetFont(getContext()));
            // The indent in design units is 20 at depth 0 and 60 at depth 1; on a 1080-pixel short
            // side these are 30 and 90 pixels.
            t.setPadding(CustomResourceManager.GetFiti(getContext(), 20 + 40.0 * depth), 8, 8, 8);
            t.setOnClickListener(v -> {
                if (N.hc == 0) {
                    Dp.LeafeClick(N);
                } else if (N.Childs == null) {
                    N.Childs = new LinearLayout(getContext());
                    N.Childs.setOrientation(VERTICAL);
                    // Inserted just after the tapped row, so the children appear beneath their
                    // parent and not at the end of the list.
                    l.addView(N.Childs, l.indexOfChild(v) + 1);
                    AddNodes(N, N.Childs, depth + 1);
                } else {
                    N.Childs.setVisibility(N.Childs.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            l.addView(t);
        }
        // The cursor is closed only after every row has been turned into a view.
        cr.close();
    }
}
