/*
 * Exercises DataManager against the database it copies from its asset on first use. Restart clears
 * the private static instance by reflection, so a test sees a fresh start. Add writes extra rows
 * into the copied file through a second connection, and Col reads one column of a query into a
 * list. The tests cover the copy, the search modes, settings, the index and prayer tables, the
 * calendar, the book tables and the device digest.
 */
package com.lanrator.moharram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    Context c;

    // A new start of the app: DataManager's single instance is dropped, as when the process ends.
    static void Restart() throws Exception {
        // Reaches the private static field that holds the single instance.
        Field f = DataManager.class.getDeclaredField("Dbm");
        f.setAccessible(true);
        // Closed first so that the next GetData opens a new connection.
        if (f.get(null) != null) ((DataManager) f.get(null)).close();
        f.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        Restart();
        c = RuntimeEnvironment.getApplication();
    }

    DataManager dm() {
        return DataManager.GetData(c);
    }

    // Column i of every row, in order.
    static List<String> Col(Cursor cr, int i) {
        List<String> l = new ArrayList<>();
        while (cr.moveToNext()) l.add(cr.getString(i));
        cr.close();
        return l;
    }

    // Rows that a test adds to the database that the app copied, beside its own connection.
    void Add(String... sql) {
        // Calling dm() first makes sure the copy exists before the file is opened.
        dm();
        // Flag 0 is SQLiteDatabase.OPEN_READWRITE.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(c.getDatabasePath("finaldb22").getPath(), null, 0);
        for (String q : sql) db.execSQL(q);
        db.close();
    }

    @Test
    public void firstStartCopiesTheAssetAndALaterStartKeepsTheCopy() throws Exception {
        assertEquals("1", dm().getVal(DataManager.Setting_LastAccessPage));
        assertTrue(c.getDatabasePath("finaldb22").exists());
        dm().setVal(DataManager.Setting_LastAccessPage, "5");
        // The value written before the restart survives, so a later start does not copy the asset
        // over it.
        Restart();
        assertEquals("5", dm().getVal(DataManager.Setting_LastAccessPage));
    }

    @Test
    public void searchReadsArabicLettersAsPersianInEachMode() {
        // Phrase: bounded by spaces, so the page that starts with the word is not found.
        assertEquals(List.of("3"), Col(dm().Search("\u0643اروان", 0), 1));
        // All words, then any word, ordered by page.
        assertEquals(List.of("3"), Col(dm().Search("\u0643اروان ا\u064aستاد", 1), 1));
        assertEquals(List.of("2", "4"), Col(dm().Search("عاشورا \u0643وفه", 2), 1));
        // Leading and doubled spaces add no match-all piece.
        assertEquals(List.of("2", "4"), Col(dm().Search(" عاشورا  \u0643وفه", 2), 1));
    }

    @Test
    public void settingsAndUserDataReadBackAfterAnUpdate() {
        int[] s = {DataManager.Setting_LastAccessPage, DataManager.Setting_FontType, DataManager.Setting_FontSize,
                DataManager.Setting_Notes, DataManager.Setting_PurchaseCode, DataManager.Setting_MovementMethod};
        for (int k : s) dm().setVal(k, "v" + k);
        for (int k : s) assertEquals("v" + k, dm().getVal(k));
        dm().UpdateUData(2, "x");
        // Only row 2 of the three was updated; the others read back empty.
        assertEquals(List.of("", "x", ""), Col(dm().getUserData(), 0));
    }

    @Test
    public void indexAndPrayers() {
        Add("insert into fehrest values (1,'a','0','دعای کمیل'),(2,'b','a','بند یکم'),(3,'c','a','بند دوم'),(4,'d','b','زیر بند')",
                "insert into mafatih values (1,2,'دوم'),(1,1,'یکم'),(2,1,'دیگر')",
                "insert into fmn values (1,5,'ب'),(2,5,'الف'),(3,6,'پ')");
        Cursor cr = dm().GetTreeChilds("a");
        assertTrue(cr.moveToNext());
        assertEquals("b", cr.getString(0));
        // Column 2 is 1 for b, which is d's parent code, and null for c, which has no child rows.
        assertEquals(1, cr.getInt(2));
        assertTrue(cr.moveToNext());
        assertTrue(cr.isNull(2));
        assertEquals(List.of("بند یکم"), Col(dm().FindTreeNode(2), 3));
        // Row 2 also has the word in its title, but it is not returned when 3 is passed.
        assertEquals(List.of("3", "4"), Col(dm().FindTreeNode("بند", 3), 0));
        assertEquals(List.of("a"), Col(dm().FindTreeParentCode(2), 0));
        assertEquals(List.of("3"), Col(dm().FindTreeuidbyCode("c"), 0));
        assertEquals("دعای کمیل", dm().GetTitle(1));
        assertEquals(List.of("یکم", "دوم"), Col(dm().GetDoa(1), 2));
        // The result is not in ascending id order: id 2 comes before id 1.
        assertEquals(List.of("الف", "ب"), Col(dm().GetFehrest("5"), 0));
    }

    @Test
    public void calendar() {
        Add("insert into fehrest values (1,'a','0','هفته'),(2,'b','0','ماه'),(3,'c','0','روز'),(4,'d','0','دیگر')",
                "insert into Fehrest_RuzMah values (1,6,0,0),(2,0,1,0),(3,0,1,10),(4,0,1,11),(4,0,2,0)",
                "insert into Days values ('1',1,'عاشورا',1,10),('1',0,'تاسوعا',1,9),('1',0,'آغاز',2,1),('2',0,'دیگر',1,1)");
        // Fehrest rows 1 to 3 match through their Fehrest_RuzMah entries; row 4's entries (0,1,11)
        // and (0,2,0) do not.
        List<String> a = Col(dm().GetAmal(6, 1, 10), 0);
        // Sorted here because the query's own order is not asserted.
        a.sort(null);
        assertEquals(List.of("روز", "ماه", "هفته"), a);
        // Only the rows keyed '1' come back, ordered by their last two columns: (1,9), (1,10),
        // (2,1).
        assertEquals(List.of("تاسوعا", "عاشورا", "آغاز"), Col(dm().GetMonasebat("1"), 1));
    }

    @Test
    public void bookListsAndTexts() {
        Add("insert into booklist values (1,'نخست')", "insert into bookText values (2,'متن')",
                "insert into sub values (7,'زیرنویس')", "insert into titles values (1,2,'عنوان')");
        assertEquals(List.of("نخست"), Col(dm().GetBooklist(), 1));
        assertEquals(List.of("متن"), Col(dm().getBookData(2), 0));
        // These rows come from the shipped asset, not from Add.
        assertEquals(List.of("1", "2", "3"), Col(dm().GEtBookRecords(1), 2));
        assertEquals("یاد کربلا", dm().GEtBookName(2));
        assertEquals(List.of("زیرنویس"), Col(dm().GEtSubtitle(7), 0));
        assertEquals(List.of("2", "1", "1"), Col(dm().GetList(0, 0), 1));
        assertEquals(List.of("بخش نخست", "بخش دوم"), Col(dm().GetList(0, 1), 0));
        assertEquals("عنوان", dm().getText(1, 2));
    }

    @Test
    public void deviceIdIsTheMd5OfTheDeviceIds() {
        TelephonyManager t = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(t).setDeviceId("358240051111110");
        String a = dm().GetUI(c);
        // Thirty-two upper-case hex digits, the length of an MD5 digest.
        assertTrue(a, a.matches("[0-9A-F]{32}"));
        assertNotEquals("9DDDF85AFF0A87974CE4541BD94D5F55", a);
        shadowOf(t).setDeviceId("358240051111111");
        // A different device id must give a different result.
        assertNotEquals(a, dm().GetUI(c));
    }
}
