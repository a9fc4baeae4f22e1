-- The prebuilt database that DataManager copies from the asset finaldb22: every table and column
-- that its queries read, the settings and user data rows, and a small sample of two books.
-- The build makes the asset from this file with sqlite3.
CREATE TABLE books (bookid INTEGER PRIMARY KEY, booktitle TEXT);
CREATE TABLE chaps (cid INTEGER PRIMARY KEY, bookid INTEGER, title TEXT);
CREATE TABLE sections (secid INTEGER PRIMARY KEY, chapid INTEGER, bookid INTEGER, title TEXT, txt TEXT, paganum INTEGER);
CREATE TABLE Parags (id INTEGER PRIMARY KEY, secid INTEGER, paganum INTEGER, txt TEXT);
CREATE TABLE settings (setting INTEGER PRIMARY KEY, val TEXT);
CREATE TABLE udata (key INTEGER PRIMARY KEY, val TEXT);
CREATE TABLE titles (langid INTEGER, ord INTEGER, txt TEXT);
CREATE TABLE sub (subid INTEGER PRIMARY KEY, txt TEXT);
CREATE TABLE bookText (bookid INTEGER, booktxt TEXT);
CREATE TABLE booklist (bookid INTEGER PRIMARY KEY, title TEXT);
CREATE TABLE fehrest (row INTEGER PRIMARY KEY, code TEXT, parent TEXT, title TEXT);
CREATE TABLE mafatih (fehrest_row INTEGER, linenum INTEGER, txt TEXT);
CREATE TABLE Fehrest_RuzMah (key INTEGER, weekdays INTEGER, month INTEGER, day INTEGER);
CREATE TABLE Days (type TEXT, tatil INTEGER, title TEXT, month INTEGER, day INTEGER);
CREATE TABLE fmn (key INTEGER PRIMARY KEY, parent INTEGER, title TEXT);

-- Setting_LastAccessPage .. Setting_MovementMethod
INSERT INTO settings VALUES (1, '1'), (2, '0'), (3, '18'), (4, ''), (5, ''), (6, '0');
INSERT INTO udata VALUES (1, ''), (2, ''), (3, '');

INSERT INTO books VALUES (1, 'آداب سوگواری'), (2, 'یاد کربلا');
INSERT INTO chaps VALUES (1, 1, 'فصل یکم: آغاز'), (2, 1, 'فصل دوم: راه'), (3, 2, 'فصل یکم: یاد');
INSERT INTO sections VALUES
    (1, 1, 1, 'بخش نخست', NULL, 1),
    (2, 1, 1, 'بخش دوم', NULL, 3),
    (3, 2, 1, 'بخش سوم', NULL, 4),
    (4, 3, 2, 'بخش یاد', NULL, 5);
INSERT INTO Parags (secid, paganum, txt) VALUES
    (1, 1, 'این کتاب از آداب سوگواری می‌گوید.'),
    (1, 2, 'کاروان در راه کوفه بود.'),
    (2, 3, 'ماه محرم آمد و کاروان ایستاد.'),
    (3, 4, 'روز دهم "عاشورا" است.'),
    (4, 5, 'یاد کربلا در دل ما است.'),
    (4, 6, 'پایان کتاب دوم.');
