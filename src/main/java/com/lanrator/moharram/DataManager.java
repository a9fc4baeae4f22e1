/*
 * Wraps a prepackaged SQLite database of books, chapters, sections, page paragraphs and settings
 * behind one shared helper instance. The first GetData call builds the instance. It copies the
 * database file from the app assets into the databases folder when the existing file cannot be
 * opened, then opens it read-write into myDataBase. Every query method runs raw SQL on that one
 * handle. Cursor methods leave the cursor open for the caller to close, while scalar methods close
 * their own cursor and return a fallback, such as an empty string or 1, when the query fails.
 * GetUI separately derives a hashed device identifier.
 */
package com.lanrator.moharram;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class DataManager extends SQLiteOpenHelper {

    public static int Setting_LastAccessPage = 1;
    public static int Setting_FontType = 2;
    public static int Setting_FontSize = 3;
    public static int Setting_Notes = 4;
    public static int Setting_PurchaseCode = 5;
    public static int Setting_MovementMethod = 6;




    public static String ActivationSKU = "movafaghiatDatrtablighbook1_activation";

    /**
     * Created on the first GetData call and null until then; later calls reuse it whatever context
     * they pass.
     */
    private static DataManager Dbm = null;


    /**
     * Starting value only: each constructor call replaces it with the parent folder of
     * getDatabasePath plus a trailing slash.
     */
    private static String DB_PATH = "/data/data/com.lanrator.moharram/databases/";

    /**
     * Serves as both the asset file name read in copyDataBase and the database file name under
     * DB_PATH.
     */
    private static String DB_NAME = "finaldb22";

    private SQLiteDatabase myDataBase;

    private final Context myContext;


    /**
     * An Error from createDataBase is not an Exception, so it escapes this catch. Dbm is already
     * assigned by then, so later calls return the instance without trying the copy again. Other
     * failures are swallowed here or inside openDataBase and can leave myDataBase null.
     */
    public static DataManager GetData(Context cont) {
        if (Dbm == null) {


            Dbm = new DataManager(cont);
            try {
                Dbm.createDataBase();
                Dbm.openDataBase();

            } catch (Exception errr) {
            }

        }

        return Dbm;
    }


    public DataManager(Context context) {

        super(context, DB_NAME, null, 1);
        this.myContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }


    /**
     * Copies the asset only when checkDataBase cannot open the file. An existing file that opens
     * is kept as it is.
     */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (!dbExist) {

            // Makes the helper create an empty database file, and with it the databases folder, so
            // the FileOutputStream in copyDataBase has a folder to write into. The copy then
            // overwrites that file.
            this.getReadableDatabase();

            try {

                copyDataBase();

            } catch (IOException e) {

                // Turns the checked IOException into an unchecked Error, which callers that catch
                // Exception do not intercept.
                throw new Error("Error copying database");

            }
        }

    }


    /**
     * Counts the file as present only if it opens read-write. A missing or unreadable file raises
     * SQLiteException, leaves checkDB null and yields false. The probe handle is closed at once so
     * it does not stay open beside myDataBase.
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);

        } catch (SQLiteException e) {
        }

        if (checkDB != null) {

            checkDB.close();

        }

        return checkDB != null;
    }

    /**
     * Streams the asset in 1024-byte chunks until read reports no more data; a 2500-byte asset is
     * written as 1024, 1024 and 452 bytes. FileOutputStream truncates any existing file first.
     */
    private void copyDataBase() throws IOException {

        InputStream myInput = myContext.getAssets().open(DB_NAME);

        String outFileName = DB_PATH + DB_NAME;

        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;


        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();

    }


    /**
     * If opening fails, the exception is swallowed and myDataBase stays null. Each query method
     * then hits a NullPointerException inside its own try, so cursor methods return null and
     * scalar methods return their fallback.
     */
    public void openDataBase() throws SQLiteException {

        String myPath = DB_PATH + DB_NAME;

        try {
            myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);

        } catch (Exception e) {
        }

    }

    /**
     * Closes the handle this class opened itself as well as any handle the base helper opened,
     * such as the one from getReadableDatabase.
     */
    @Override
    public synchronized void close() {

        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }


    /**
     * Empty because the tables arrive ready-made in the copied file rather than from a schema
     * created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }


    /**
     * Lists the children of code par with a child count per row. The left join gives chldcount
     * NULL, not 0, for a node with no children, so a node with three children reads 3 and a leaf
     * reads NULL. par is placed inside single quotes, so it is compared as text.
     */
    Cursor GetTreeChilds(String par) {

        Cursor cursor = null;

        String Que = "select fehrest.code,fehrest.title,f.chldcount,fehrest.row from fehrest left join\n" +
                "(select count(*) as chldcount,parent from fehrest group by parent) as f \n" +
                "on f.[parent]=fehrest.code where fehrest.parent='" + par + "'";

        try {

            cursor = myDataBase.rawQuery(Que, null);


        } catch (Exception e) {
        }

        return cursor;


    }

    /**
     * Returns every column of the fehrest row whose row value equals uid, or an empty cursor if
     * there is none.
     */
    Cursor FindTreeNode(int uid) {

        Cursor cursor = null;

        String Que = "select * from fehrest where row=" + uid;

        try {

            cursor = myDataBase.rawQuery(Que, null);


        } catch (Exception e) {
        }

        return cursor;


    }


    Cursor FindTreeParentCode(int sr) {

        Cursor cursor = null;

        String Que = "select Parent from fehrest where row=" + sr;

        try {

            cursor = myDataBase.rawQuery(Que, null);


        } catch (Exception e) {
        }

        return cursor;


    }


    /**
     * The code is placed in single quotes and matched as text.
     */
    Cursor FindTreeuidbyCode(String sr) {

        Cursor cursor = null;

        String Que = "select row from fehrest where code='" + sr + "'";

        try {

            cursor = myDataBase.rawQuery(Que, null);


        } catch (Exception e) {
        }

        return cursor;


    }


    /**
     * The word is bound with % on each side, so it matches anywhere in a title. Only rows numbered
     * sr or higher are returned, and no order is declared.
     */
    Cursor FindTreeNode(String word, int sr) {

        Cursor cursor = null;

        String Que = "select row from fehrest where title like (?) and row>=" + sr;

        try {

            cursor = myDataBase.rawQuery(Que, new String[]{"%" + word + "%"});


        } catch (Exception e) {
        }

        return cursor;


    }

    /**
     * Returns every mafatih line linked to fehrest row did, in linenum order.
     */
    Cursor GetDoa(int did) {


        Cursor cursor = null;

        String Q = "select * from mafatih where fehrest_row=" + did + " order by linenum";

        try {

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;

    }


    /**
     * Returns only val, sorted by key, so a caller tells entries apart by their position in the
     * cursor.
     */
    Cursor getUserData() {


        Cursor cursor = null;

        String Q = "select val from udata order by key";

        try {

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;

    }

    /**
     * Binds v to the first ? and k to the second. A key with no row updates nothing and raises no
     * error.
     */
    void UpdateUData(int k, String v) {


        String Q = "update udata set val=? where key=?";

        try {

            myDataBase.execSQL(Q, new Object[]{v, k});

        } catch (Exception e) {
        }

    }


    Cursor getBookData(int bid) {


        Cursor cursor = null;

        String Q = "select booktxt from bookText Where bookid=" + bid;

        try {

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;

    }

    Cursor GetBooklist() {

        Cursor cursor = null;

        String Q = "select * from booklist";

        try {

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;

    }

    /**
     * A row matches if its weekday equals Weekday, if it is tied to the whole month through day 0,
     * or if it is tied to the exact month and day. For Weekday 3, month 1, day 10, rows with
     * weekdays 3, rows for month 1 day 0 and rows for month 1 day 10 all match. distinct drops
     * duplicates, and the left join leaves title NULL where no fehrest row has that key.
     */
    public Cursor GetAmal(int Weekday, int month, int day) {

        Cursor cursor = null;

        String Q = "select distinct title,Row from [Fehrest_RuzMah] left join fehrest on\n" +
                "fehrest.[Row]=[Fehrest_RuzMah].key where (weekdays = " + Weekday + ") or ([month]=" + month + " and [day]=0) or ([month]=" + month + " and [day]=" + day + ")";

        try {

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;

    }

    /**
     * Returns entries of one type sorted by month, then by day; Typ is placed in single quotes.
     */
    public Cursor GetMonasebat(String Typ) {
        Cursor cursor = null;

        String Q = "select tatil,title,month,day from Days where type='" + Typ + "' order by month,day";

        try {

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;

    }

    /**
     * par goes in unquoted, so it is compared as whatever SQL value its text forms, such as the
     * number 12 for "12". The fourth column c is always an empty string.
     */
    Cursor GetFehrest(String par) {

        Cursor cursor = null;

        String Q = "select title,key,parent,'' as c from fmn where parent=" + par + " order by title";

        try {

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;

    }


    /**
     * The try-with-resources closes the cursor on every path. An empty string comes back when no
     * row matches or the query fails.
     */
    public String GetTitle(int t) {

        String Q = "select title from fehrest where row=" + t;
        try (Cursor c = myDataBase.rawQuery(Q, null)) {
            if (c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * With parid 0, lists chapters with a count of their sections. Because count(*) counts the
     * left join's NULL row, a chapter with no sections still shows 1. Otherwise, lists that
     * chapter's titled sections with a constant 1 in the second column.
     */
    Cursor GetList(int langid, int parid) {

        Cursor cursor = null;
        String Q;

        if (parid == 0) {
            Q = "select chaps.title,count(*),cid from chaps left join sections on sections.[Chapid]=chaps.[cid]\n" +
                    "group by cid \n" +
                    "order by cid";
        } else {
            Q = "select title,1,secid from sections where chapid=" + parid + " and not title is null order by secid";
        }

        try {

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;

    }


    /**
     * Returns the text for language l and order o, or an empty string.
     */
    String getText(int l, int o) {

        String Q = "select txt from titles where langid=" + l + " and ord=" + o;
        try (Cursor c = myDataBase.rawQuery(Q, null)) {
            if (c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (Exception e) {
        }
        return "";

    }

    /**
     * Reads one setting value, or an empty string if the row is absent or the read fails.
     */
    String getVal(int l) {

        String Q = "select val from settings where setting=" + l;
        try (Cursor c = myDataBase.rawQuery(Q, null)) {
            if (c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (Exception e) {
        }
        return "";

    }

    /**
     * Only the value is bound; the setting number is written into the statement. This only updates
     * and never inserts, so a setting with no row stays without one.
     */
    void setVal(int l, String v) {

        String Q = "update settings set val=? where setting=" + l;
        try {
            myDataBase.execSQL(Q, new Object[]{v});

        } catch (Exception e) {
        }

    }

    /**
     * Returns title, text, section id and page number for each section of book bookid, ordered by
     * secid.
     */
    Cursor GEtBookRecords(int bookid) {
        Cursor cursor = null;
        String Q = "select title,txt,secid,paganum from sections where bookid=" + bookid + " order by secid";

        try {
            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * Selects the paragraph texts of one page by page number alone.
     */
    Cursor GEtBookPage(int bookid, int pageid) {
        Cursor cursor = null;
        String Q = "select txt from Parags where paganum=" + pageid + " order by paganum";


        try {
            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * Walks from page to section to chapter to book through nested IN queries. Returns an empty
     * string when no book is found and null when the query throws.
     */
    String GEtBookTitle(int bookid, int pageid) {
        String s = null;
        try {

            String R = "select booktitle from books where bookid in (select bookid from chaps where cid in(select chapid from sections where secid in( select secid from parags where paganum=" + pageid + ")))";

            Cursor cr = myDataBase.rawQuery(R, null);

            s = (cr.moveToFirst()) ? cr.getString(0) : "";
            cr.close();
        } catch (Exception e) {
        }
        return s;
    }


    /**
     * Same results as GEtBookTitle, but looked up directly by book id.
     */
    String GEtBookName(int bookid) {
        String s = null;
        try {

            String R = "select booktitle from books where bookid=" + bookid;

            Cursor cr = myDataBase.rawQuery(R, null);

            s = (cr.moveToFirst()) ? cr.getString(0) : "";
            cr.close();
        } catch (Exception e) {
        }
        return s;
    }

    Cursor GEtSubtitle(int sid) {
        Cursor cursor = null;
        String Q = "select txt,subid from sub where subid=" + sid;


        try {

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;

    }

    /**
     * Builds one LIKE query per mode, with every search term bound as an argument. T 0 finds s as
     * a whole word: between spaces, before a period, or inside double quotes. T 1 needs every
     * space-separated word, and T 2 needs any of them. Other T values leave Q as only the ORDER BY
     * clause, which rawQuery rejects, so null is returned.
     */
    Cursor Search(String s, int T) {

        Cursor cursor = null;
        // Normalize Arabic yeh/kaf forms to their Persian equivalents
        s = s.replace("\u064a", "\u06cc").replace("\u0643", "\u06a9").replace("\u0649", "\u06cc");
        try {
            String Q = "";
            List<String> args = new ArrayList<String>();
            if (T == 0) {
                Q = "select txt,paganum from Parags where (txt like(?)) or (txt like(?)) or (txt like(?))";
                args.add("% " + s + " %");
                args.add("% " + s + ".%");
                args.add("%\"" + s + "\"%");
            } else if (T == 1) {

                // 1=1 lets each word append its own AND clause; for "a b" the query gets two AND
                // conditions bound to %a% and %b%.
                Q = "select txt,paganum from Parags where 1=1 ";
                String R[] = s.split(" ");

                for (String W : R) {
                    Q += " and (txt like(?) )";
                    args.add("%" + W + "%");
                }

            } else if (T == 2) {
                // 1=2 starts a false OR chain so each word adds one way to match. Empty tokens
                // from double spaces are skipped, and if every token is empty nothing matches.
                Q = "select txt,paganum from Parags where (1=2 ";
                String R[] = s.split(" ");

                for (String W : R) {
                    if (W.isEmpty()) continue;
                    Q += " OR (txt like(?) )";
                    args.add("%" + W + "%");
                }
                Q += ")";

            }
            Q += " order by paganum";

            cursor = myDataBase.rawQuery(Q, args.toArray(new String[0]));

        } catch (Exception e) {
        }
        return cursor;
    }




    /**
     * hc is pgcnt>1, where pgcnt sums a book's section counts over its chapters. Chapters with 2
     * and 1 sections give pgcnt 3 and hc 1, a book with one section gives 0, and a book with no
     * chapters or sections gives NULL.
     */
    Cursor Getbooks() {
        Cursor cursor = null;
        try {

            String Q = "select booktitle,books.bookid,pgcnt>1 as hc from books left join  \n" +
                    "(select bookid,sum(totp) as pgcnt from chaps left join(select count(*) as totp,chapid from sections group by chapid) as r on r.[chapid]=chaps.[cid] group by bookid) as t\n" +
                    "on t.[bookid]=books.bookid\n" +
                    "order by books.bookid";

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * Sets hc to 1 for every book instead of counting sections.
     */
    Cursor GetAllbooks() {
        Cursor cursor = null;
        try {

            String Q = "select booktitle,bookid,1 as hc from books order by bookid";

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * Section rows always carry hc 0, and untitled sections are left out.
     */
    Cursor Getsections(int chapter, int bookid) {
        Cursor cursor = null;
        try {

            String Q = "select title,secid,0 as hc from sections where chapid=" + chapter + " and not (title is null) order by secid";

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * The third column is 1 for a chapter with more than one section and 0 for exactly one. It is
     * NULL for a chapter with none, because the left join leaves totp NULL.
     */
    Cursor GetChapters(int bookid) {
        Cursor cursor = null;
        try {

            String Q = "select title,cid,totp>1 from chaps left join (select count(*) as totp,chapid from sections group by chapid)\n" +
                    "as r on r.[chapid]=chaps.[cid] where bookid=" + bookid + " order by cid";

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;
    }


    /**
     * Same query and columns as Getsections.
     */
    Cursor GetAllsections(int chapter, int bookid) {
        Cursor cursor = null;
        try {

            String Q = "select title,secid,0 as hc from sections where chapid=" + chapter + " and not (title is null) order by secid";

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * Sets the third column to 1 for every chapter.
     */
    Cursor GetAllChapters(int bookid) {
        Cursor cursor = null;
        try {

            String Q = "select title,cid,1 as hc from chaps where bookid=" + bookid + " order by cid";

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;
    }


    /**
     * Returns the title of each chapter that has a section on the given page; a page spanning two
     * chapters gives two rows.
     */
    Cursor PagePreChapter(int pagenum, int bookid) {
        Cursor cursor = null;
        try {

            String Q = "select title from chaps where cid in(select chapid from sections where secid in(select secid from parags where paganum=" + pagenum + "))";

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;
    }


    /**
     * Returns the titles of the sections whose paragraphs lie on the given page.
     */
    Cursor PagePreSections(int pagenum, int bookid) {
        Cursor cursor = null;
        try {

            String Q = "select title from sections where secid in(select secid from parags where paganum=" + pagenum + ")";

            cursor = myDataBase.rawQuery(Q, null);

        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * Counts every row in Parags, or returns 1 when the query fails.
     */
    int GetPageCount(int bookid) {
        try {
            String R = "select count(*) from Parags";
            try (Cursor cr = myDataBase.rawQuery(R, null)) {
                if (cr.moveToFirst()) {
                    return cr.getInt(0);
                }
            }
        } catch (Exception e) {
        }
        return 1;
    }

    /**
     * Returns the smallest page number in Parags, or 1 when the query fails.
     */
    int GetStartPage(int bookid) {
        try {
            String R = "select min(paganum) from Parags";
            try (Cursor cr = myDataBase.rawQuery(R, null)) {
                if (cr.moveToFirst()) {
                    return cr.getInt(0);
                }
            }
        } catch (Exception e) {
        }
        return 1;
    }


    /**
     * Joins these parts: the IMEI; a "35" prefix plus one digit per build field (its length mod
     * 10); the Android ID; and the WLAN and Bluetooth MAC addresses. A null part joins as the text
     * null. The result is hashed with MD5 and returned as 32 uppercase hex characters. Any
     * exception, such as a missing service or permission, returns the preset string s instead.
     */
    public String GetUI(Context c) {

        String s = "9DDDF85AFF0A87974CE4541BD94D5F55";
        try {
            final TelephonyManager TelephonyMgr = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);

            final String m_szImei = TelephonyMgr.getDeviceId();
            String m_szDevIDShort = "35" +
                    (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                    (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                    (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                    (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                    (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                    (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                    (Build.USER.length() % 10); //13 digits

            final String m_szAndroidID = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
            WifiManager wm = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
            final String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
            final String m_szBTMAC = BluetoothAdapter.getDefaultAdapter().getAddress();
            final String m_szLongID = m_szImei + m_szDevIDShort + m_szAndroidID + m_szWLANMAC + m_szBTMAC;
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(m_szLongID.getBytes(), 0, m_szLongID.length());

            final byte p_md5Data[] = m.digest();

            String m_szUniqueID = new String();
            // Each digest byte becomes two hex digits. Values up to 0xF get a leading 0, so byte
            // 10 gives "0a", which is later upper-cased to "0A".
            for (int i = 0; i < p_md5Data.length; i++) {
                int b = (0xFF & p_md5Data[i]);
                if (b <= 0xF)
                    m_szUniqueID += "0";
                m_szUniqueID += Integer.toHexString(b);
            }

            s = m_szUniqueID.toUpperCase();
        } catch (Exception cex) {

        }


        return s;
    }


    /**
     * Returns the first page of section id, as the smallest paganum among its paragraphs, or 1
     * when the query fails.
     */
    int GetPageBySecton(int id) {
        try {

            String R = "select min(paganum) from Parags where secid=" + id;

            try (Cursor cr = myDataBase.rawQuery(R, null)) {
                if (cr.moveToFirst()) return cr.getInt(0);
            }
        } catch (Exception e) {
        }
        return 1;
    }


    /**
     * Descends from book to chapters to sections to paragraphs and returns the smallest page
     * number, the book's first page.
     */
    int GetPageByBook(int id) {
        try {

            String R = "select min(paganum) from parags where secid in(select secid from sections where chapid in(select cid from chaps where bookid=" + id + "))";

            try (Cursor cr = myDataBase.rawQuery(R, null)) {
                if (cr.moveToFirst()) return cr.getInt(0);
            }
        } catch (Exception e) {
        }
        return 1;
    }


    /**
     * Finds the chapter's first page the same way, one level shallower.
     */
    int GetPageByChap(int id) {
        try {

            String R = "select min(paganum) from parags where secid in(select secid from sections where chapid =" + id + ")";

            try (Cursor cr = myDataBase.rawQuery(R, null)) {
                if (cr.moveToFirst()) return cr.getInt(0);
            }
        } catch (Exception e) {
        }
        return 1;
    }


}
