/*
 * Keeps three SQLite tables in one database file. today_table holds one row per entry logged for
 * the current day (day, time text and a DAILY amount). final_table holds one summary row per
 * finished day (day, month, year, total, target and percentage). custom_table holds free-text
 * values. Every method opens the writable database through SQLiteOpenHelper, and query methods
 * hand back raw cursors for the caller to read and close. clearTodayTable empties only
 * today_table, so the month queries over final_table still see earlier days.
 */
package com.smart.coder.waterdrinkremainder.Adopters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Calendar;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "student.db";

    //for today table
    public static final String TABLE_NAME = "today_table";
    public static final String COL_1 = "ID";
    public static final String COL_2 = "DAY";
    public static final String COL_3 = "TIME";
    public static final String COL_4 = "DAILY";

    //final table of percentage
    public static final String TABLE_FINAL = "final_table";
    public static final String COL_01 = "ID";
    public static final String COL_02 = "FINALDAY";
    public static final String COL_03 = "FINALMONTH";
    public static final String COL_04 = "FINALYEAR";
    public static final String COL_05 = "TOTALDAILY";
    public static final String COL_06 = "TARGET" ;
    public static final String COL_07 = "PERCENTAGE";

    //custom table

    public static final String CUSTOM_TABLE = "custom_table";
    public static final String COL_001 = "ID";
    public static final String COL_002 = "VALUE";


    public DatabaseHelper(Context context) {
        // The version is 1; raising it makes onUpgrade drop all three tables and create them again
        // empty, which loses every stored row.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column names are spelled out here but inserts and queries use the COL_ constants, so
        // both must keep the same spelling.
        db.execSQL("create table " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, DAY INTEGER,TIME TEXT, DAILY INTEGER )");
        db.execSQL("create table " + TABLE_FINAL +" (ID INTEGER PRIMARY KEY AUTOINCREMENT, FINALDAY INTEGER,FINALMONTH INTEGER, FINALYEAR INTEGER, TOTALDAILY INTEGER, TARGET INTEGER, PERCENTAGE DOUBLE )");
        db.execSQL("create table " + CUSTOM_TABLE +" (ID INTEGER PRIMARY KEY AUTOINCREMENT, VALUE TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FINAL);
        db.execSQL("DROP TABLE IF EXISTS " + CUSTOM_TABLE);
        onCreate(db);
    }

    public boolean insertDataOfCustom(String custom){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_002, custom);
        long result = db.insert(CUSTOM_TABLE,null,contentValues);
        // SQLiteDatabase.insert returns the new row ID, or -1 on error, so only -1 means failure.
        if (result == -1)
            return false;
        else
            return true;
    }
    public boolean insertData(int day, String time, int daily) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2, day);
        contentValues.put(COL_3, time);
        contentValues.put(COL_4, daily);
        // The ID column is left out, so AUTOINCREMENT assigns a higher ID to each new row.
        long result = db.insert(TABLE_NAME, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    public Cursor getAllData() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from " + TABLE_NAME, null);
    }

    public Cursor getTotall(){
        SQLiteDatabase db = this.getWritableDatabase();
        // SUM over an empty table still returns one row, holding NULL rather than a number.
        return db.rawQuery("select SUM(DAILY) from " + TABLE_NAME, null);
    }

    public Cursor getListData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Because IDs autoincrement, descending ID puts the newest entries first; the cursor's
        // column indexes are 0 for ID, 1 for TIME and 2 for DAILY.
        return db.rawQuery("select ID,TIME,DAILY from " + TABLE_NAME + " ORDER BY ID DESC", null);
    }

    public Cursor getListDataTotal(){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select SUM(DAILY) from " + TABLE_NAME, null);
    }

    public Cursor getFinal(){
        SQLiteDatabase db = this.getWritableDatabase();
        // The current month, as Home stores it from Calendar.MONTH.
        String month = String.valueOf(Calendar.getInstance().get(Calendar.MONTH));
        // Calendar.MONTH is zero-based, so in March this matches FINALMONTH=2, and it matches that
        // month in every stored year.
        return db.rawQuery("select FINALDAY,PERCENTAGE from " + TABLE_FINAL + " WHERE FINALMONTH=?", new String[]{month});
    }

    public void clearTodayTable(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes all rows but keeps the table; with AUTOINCREMENT, IDs keep rising after the
        // clear instead of starting again at 1.
        db.execSQL("delete from " + TABLE_NAME );
    }

    /**
     * Stores the percentage as given, with no computation here; the month should use the same
     * zero-based numbering that getFinal filters on.
     */
    public boolean insertFinalData(int day, int month, int year, int total, int target, double percentage) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_02,day);
        contentValues.put(COL_03, month);
        contentValues.put(COL_04, year);
        contentValues.put(COL_05, total);
        contentValues.put(COL_06,target);
        contentValues.put(COL_07, percentage);
        long result = db.insert(TABLE_FINAL, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;

    }
    public Cursor getPercentage(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns every stored day's percentage across all months and years, in storage order.
        return db.rawQuery("select PERCENTAGE from " +TABLE_FINAL, null);
    }

    public Cursor getJustPercentage(String m) {
        // Integer.parseInt throws NumberFormatException if m is not a whole number. The quoted
        // value in the SQL still matches, because the INTEGER affinity of FINALMONTH turns '5'
        // into 5.
        int m1 = Integer.parseInt(m);
        Log.d("sss", "getJustPercentage: " +m1);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select FINALDAY,PERCENTAGE from " +TABLE_FINAL+" WHERE FINALMONTH='"+m1+"'", null);
       if (res == null){
           Log.d("kkk", "getPercentage: in null");
       }
        return res;
    }

    public Cursor getMonthPercentageSum(int m) {
        SQLiteDatabase db = this.getWritableDatabase();
        // A single row with the sum of that month's daily percentages, for example 80.0 + 50.5 =
        // 130.5, or NULL when the month has no rows.
        return db.rawQuery("select SUM(PERCENTAGE) from " + TABLE_FINAL + " WHERE FINALMONTH='" + m + "'", null);
    }

    public Cursor getJustValue() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the VALUE text of every custom_table row, oldest first by storage order.
        return db.rawQuery("select VALUE from " + CUSTOM_TABLE , null);
    }

    public Integer deleteData(String id){
        SQLiteDatabase db = this.getWritableDatabase();
        Log.d("aaa", "deleteData: "+id);
        // Returns the number of rows removed, which is 0 when no row has that ID.
        return db.delete(TABLE_NAME,"ID = ?", new String[]{id});
    }

    public boolean updateData(String id, String time,String daily){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // The ID is written back with the same value it is matched on, so the row keeps its key;
        // numeric daily text is stored as an integer because of the column's affinity.
        cv.put(COL_1, id);
        cv.put(COL_3, time);
        cv.put(COL_4,daily);
        db.update(TABLE_NAME, cv, "ID = ?", new String[]{id});
        return true;
    }
}
