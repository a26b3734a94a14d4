/*
 * Stores nearby places in a local SQLite table, task_place, and reads them back as PlacesBean
 * objects ordered by distance. insertTaskPlace adds one row per place, selectTaskPlace returns
 * every row nearest first, and deletePostAll empties the table. All place values are kept as text,
 * and SQLite assigns place_id itself.
 */
package com.ixdatix.HNScommunicator.nearme.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixdatix.HNScommunicator.nearme.App.PlacesBean;

import java.util.ArrayList;
import java.util.List;

public class DataHelperMap extends SQLiteOpenHelper {

    private static final String TBL_NEWS = "tbl_news";

    private static final String TBL_MY_CONTACTS = "tbl_my_contacts";

    private static final String TBL_MAGAZINE = "tbl_magazine";

    private static final String TABLE_category = "category";

    private static final String KEY_ID = "id";

    private static final String KEY_CAT = "cat";

    private static final String KEY_ID1 = "k_id";
    private static final String KEY_FNAME = "f_name";
    private static final String KEY_PH_NO = "mobile_no";
    private Context context;
    private String TAG="Sqlite";

    public DataHelperMap(Context context) {
        // Opens the database file MyPlace.db at schema version 1. SQLiteOpenHelper runs onCreate
        // only when the file does not exist yet, so a later schema change needs a higher version
        // number handled in onUpgrade.
        super(context, "MyPlace.db", null, 1);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        /*CREATE TABLE TASK*/
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "task_place" + " (" +
                "place_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "place_lat TEXT," +
                "place_lng TEXT," +
                "place_name TEXT," +
                "vicinity TEXT," +
                "place_km TEXT," +
                "opening_hours TEXT," +
                "rating TEXT)");


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns true when SQLite reports a new row id. It returns false when insert gives -1, which
     * SQLiteDatabase.insert uses to report failure instead of throwing.
     */
    public boolean insertTaskPlace(String place_lat,String place_lng,String place_name,String vicinity,String place_km,String opening_hours,String rating){
        //Make a link for writing authority to DB
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("place_lat",place_lat);
        values.put("place_lng",place_lng);
        values.put("place_name",place_name);
        values.put("vicinity",vicinity);
        values.put("place_km",place_km);
        values.put("opening_hours",opening_hours);
        values.put("rating",rating);
        long rows = db.insert("task_place",
                null, values);

        if (rows != -1)
            return true;
        return false;
    }

    public int deletePostAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row, and the return value is the number of rows
        // deleted. AUTOINCREMENT keeps counting up from the last place_id rather than restarting
        // at 1.
        int i=db.delete("task_place", null, null);
        return i;

    }

    public List<PlacesBean> selectTaskPlace() {
        List<PlacesBean> locationList = new ArrayList<PlacesBean>();
        SQLiteDatabase db = this.getWritableDatabase();
        // place_km is a TEXT column, so it is cast to REAL to order the places by numeric distance.
        String selectQuery = "SELECT * FROM "+"task_place"+" order by CAST(place_km AS REAL) ASC";
        Cursor c = db.rawQuery(selectQuery, null);
        // On an empty table moveToFirst returns false, so the loop is skipped and an empty list is
        // returned.
        if (c.moveToFirst()) {
            do {
                PlacesBean mo = new PlacesBean();
                // Columns are found by name, so the SELECT * column order does not matter.
                // place_id is not copied into the bean.
                mo.setPlace_name(c.getString(c
                        .getColumnIndex("place_name")));
                mo.setP_lat(c.getString(c
                        .getColumnIndex("place_lat")));
                mo.setP_lng(c.getString(c
                        .getColumnIndex("place_lng")));
                mo.setVicinity(c.getString(c
                        .getColumnIndex("vicinity")));
                mo.setPlace_km(c.getString(c
                        .getColumnIndex("place_km")));
                mo.setOpening_hours(c.getString(c
                        .getColumnIndex("opening_hours")));
                mo.setRating(c.getString(c
                        .getColumnIndex("rating")));
                locationList.add(mo);
            }while (c.moveToNext());
        }
        c.close();

        Log.e(TAG, "---" + locationList.size());

        return locationList;
    }

    public int deleteTaskPhonebook(String phone_id) {
        //Make a link for writing authority to DB
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes rows whose phone_id equals the argument, passed as a bound parameter rather than
        // pasted into the SQL. Returns 0 when no row matches.
        int i = db.delete("task_phonebook",
                "phone_id=?", new String[]{phone_id});
        return i;
    }

}
