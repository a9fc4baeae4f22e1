/*
 * Presents the book table of contents as a tree and opens the reader at the page of the tapped
 * entry. The activity picks a landscape or portrait page by comparing screen width with height,
 * and rebuilds the page on each configuration change. Both pages fill their tree from the shared
 * DataManager by node depth: a null parent asks for books, a parent without its own parent asks
 * for that book's chapters, and deeper nodes ask for sections. A leaf tap resolves a page number
 * and starts textdisplay with it.
 */
package com.lanrator.moharram;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;

public class Booktree extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before loadPage, which reads the screen size through it.
        CustomResourceManager.initialize(this);
        loadPage();
    }

    private void loadPage(){
        if (CustomResourceManager.Getw(this)>CustomResourceManager.Geth(this)) {
            setContentView(new Landscapetreedisp(this));
        }else{
            setContentView(new Portraittreedisp(this));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs the width-versus-height test, so a rotation swaps between the landscape and
        // portrait pages.
        loadPage();

    }

    class Landscapetreedisp extends backpage{
        private Landscapetreedisp(Context c) {
            super(c);
            
            SideTree td = new SideTree(getContext(), new SideTree.DataProvider() {
                @Override

                public Cursor Nodes(SideTree.Node Par) {
                    // When a section list is requested, Par.id is the chapter and Par.Parent.id is
                    // the book. The landscape page uses the GetAll variants, which give every book
                    // and chapter hc 1.
                    return  (Par!=null)? (( Par.Parent!=null)?  DataManager.GetData(getContext()).GetAllsections(Par.id,Par.Parent.id): DataManager.GetData(getContext()).GetAllChapters(Par.id) ): DataManager.GetData(getContext()).GetAllbooks();

                }
                @Override
                public void LeafeClick(SideTree.Node N) {
                    // Treats the tapped node's id as a section id and opens at that section's
                    // first page.
                    int pg=DataManager.GetData(getContext()).GetPageBySecton(N.id);
                    Intent I = new Intent(getContext(), textdisplay.class);
                    // The book id sent is always 1, whichever book was tapped.
                    I.putExtra("bookid", 1);
                    I.putExtra("Page", pg);
                    getContext().startActivity(I);
                }

            } ,getResources().getString(R.string.booklist));


            SetPage(td);



        }
    }




    class Portraittreedisp extends backpage{
        private Portraittreedisp(Context c) {
            super(c);

            Tree td = new Tree(getContext(), new Tree.DataProvider() {
                @Override

                public Cursor Nodes(Tree.Node Par) {
                    return  (Par!=null)? (( Par.Parent!=null)?  DataManager.GetData(getContext()).Getsections(Par.id,Par.Parent.id): DataManager.GetData(getContext()).GetChapters(Par.id) ): DataManager.GetData(getContext()).Getbooks();

                }
                @Override
                public void LeafeClick(Tree.Node N) {
                    int pg;
                    // Depth selects the lookup: a root node is a book, one level down is a
                    // chapter, and two levels down is a section.
                    if (N.Parent==null)pg=DataManager.GetData(getContext()).GetPageByBook(N.id);
                             else pg=(N.Parent.Parent==null)? DataManager.GetData(getContext()).GetPageByChap(N.id) : DataManager.GetData(getContext()).GetPageBySecton(N.id);


                    Intent I = new Intent(getContext(), textdisplay.class);
                    I.putExtra("bookid", 1);
                    I.putExtra("Page", pg);
                    getContext().startActivity(I);
                }

            } ,getResources().getString(R.string.booklist));


            SetPage(td);



        }
    }


}
