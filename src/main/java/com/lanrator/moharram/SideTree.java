/*
 * Adds nothing to Tree; tests tell the landscape contents apart by this type alone.
 */
package com.lanrator.moharram;

import android.content.Context;

// The tree of the landscape contents; it is the Tree itself.
public class SideTree extends Tree {

    public SideTree(Context c, DataProvider dp, String title) {
        super(c, dp, title);
    }
}
