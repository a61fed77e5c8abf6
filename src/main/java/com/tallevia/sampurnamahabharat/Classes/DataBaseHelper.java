/*
 * Keeps one bookmark in a SQLite table: onCreate builds table_fav, insertbook seeds a row with
 * _fid 1, UpdateBookmark overwrites that row's list id, title and description, and getbookmarkdata
 * and isbook read it back. The update only targets rows whose _fid is 1, so it changes nothing
 * until insertbook has run. onUpgrade drops and recreates the table, so a version bump discards
 * the saved bookmark.
 */
package com.tallevia.sampurnamahabharat.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "Db_MahaBharat.db";
    public static final String TABLE_NAMEFAV = "table_fav";
    public static final String F_ID = "_fid";
    public static final String F_LID = "flid";
    public static final String F_TITLE = "fTITLE";
    public static final String F_DISCRIPTION = "fDISCRIPTION";
    Context context1;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        context1=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No key or unique constraint is declared, so several rows may share _fid 1.
        db.execSQL("create table " + TABLE_NAMEFAV + "(_fid INTEGER, flid INTEGER, fTITLE TEXT NOT NULL,fDISCRIPTION TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAMEFAV);
        onCreate(db);
    }

    /**
     * Each call adds another seed row with _fid 1 and flid 0.
     */
    public void insertbook() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(F_ID, 1);
        contentValues.put(F_LID, 0);
        contentValues.put(F_TITLE, "title");
        contentValues.put(F_DISCRIPTION, "discription");
        db.insert(TABLE_NAMEFAV, null, contentValues);
    }

    public void UpdateBookmark(String flid, String ftitle, String fdisc) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(F_LID, flid);
        contentValues.put(F_TITLE, ftitle);
        contentValues.put(F_DISCRIPTION, fdisc);
        // Every row with _fid 1 is rewritten, so if several seed rows exist they all take the same
        // values.
        db.update(TABLE_NAMEFAV, contentValues, F_ID + "=" + 1, null);
    }

    /**
     * Returns the flid of the first row the query yields, as a string, or "" when the table is
     * empty.
     */
    public String getbookmarkdata() {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT flid FROM " + TABLE_NAMEFAV;
        String flid = "";
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            flid = c.getString(0);
        }
        c.close();
        return flid;
    }

    public boolean isbook(String flid) {
        boolean isBookmarked;
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound as a query parameter, and any row whose flid equals it counts as
        // bookmarked.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_NAMEFAV + " where " + F_LID + "=?", new String[]{flid});
        if (cursor.getCount() > 0) {
            isBookmarked = true;
        } else {
            isBookmarked = false;
        }
        cursor.close();
        return isBookmarked;
    }
}
