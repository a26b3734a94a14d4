package com.ixdatix.HNScommunicator.sudiary.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.ixdatix.HNScommunicator.sudiary.bean.Commissioner;
import com.ixdatix.HNScommunicator.sudiary.bean.Faculty;
import com.ixdatix.HNScommunicator.sudiary.bean.Finance;
import com.ixdatix.HNScommunicator.sudiary.bean.Ministers;
import com.ixdatix.HNScommunicator.sudiary.bean.PostInfoBean;
import com.ixdatix.HNScommunicator.sudiary.bean.Provice;
import com.ixdatix.HNScommunicator.sudiary.bean.Syndicate;
import com.ixdatix.HNScommunicator.sudiary.bean.Universities;
import com.ixdatix.HNScommunicator.sudiary.bean.Vice;

import java.util.ArrayList;
import java.util.List;

/**
 * One helper covers several tables. Each table has its own add, delete and get method. Every
 * method calls getWritableDatabase() and closes the handle before it returns, so no handle is kept
 * between calls. SQLiteOpenHelper opens the database again on the next call.
 */
public class DBConnector extends SQLiteOpenHelper {

//POST DB
    public List<PostInfoBean> getAllPostData() {

        // Returns every PostInfoMaster row as a bean. There is no ORDER BY, so the order is
        // whatever SQLite yields. An empty table gives an empty list, never null.
        List<PostInfoBean> dataList = new ArrayList<PostInfoBean>();

        try {
            // GET Wriable Databse
            SQLiteDatabase database = this.getWritableDatabase();
            // Cursor
            Cursor cursor = database.rawQuery("SELECT  * FROM PostInfoMaster", null);
            // Logs the row count at error level on every call.
            Log.e("Cursor", ""+cursor.getCount());
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    // The loop runs only after moveToFirst() succeeds, so an empty cursor produces
                    // no beans. Each pass builds one bean from the current row.
                    do {
                        PostInfoBean data = new PostInfoBean();
                        // getColumnIndex returns -1 when the name is not a column of the table,
                        // and getString(-1) then throws. The inner catch ends the loop, and the
                        // rows read so far are returned. Every name here must match the table's
                        // schema exactly.
                        data.setpost_id(cursor.getString(cursor.getColumnIndex("POST_ID")));
                        data.setpost_name(cursor.getString(cursor.getColumnIndex("POST_NAME")));
                        data.setpost_date(cursor.getString(cursor.getColumnIndex("POST_DATE")));
                        data.setpost_description(cursor.getString(cursor.getColumnIndex("POST_DESCRIPTION")));
                        data.setpost_type(cursor.getString(cursor.getColumnIndex("POST_TYPE")));
                        data.setpost_image(cursor.getString(cursor.getColumnIndex("POST_IMAGE")));
                        // ADDING TO LIST
                        dataList.add(data);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Close cursor and database
                cursor.close();
                // This runs after the cursor is closed. Both are released whether reading finished
                // or a column lookup threw.
                database.close();
            }
        } catch (Exception e) {
            // Reached when opening the database or running the query fails. The list is still
            // empty at that point.
            Log.e("Error", e.getMessage().toLowerCase());
        }
        return dataList;
    }
//PROVICE
    public void addAllProViceData(List<Provice> data) {
        // GET Wriable Databse
        SQLiteDatabase database = this.getWritableDatabase();
        // Inserts one ProviceInfoMaster row per list item, in list order. An empty list inserts
        // nothing and only closes the database. A null list throws inside the try and is only
        // logged.
        ContentValues values;
        try {
            // If insertOrThrow rejects a row, for example on a table constraint, the loop stops
            // there. Rows already inserted stay in the table, later items are not written, and the
            // close() below is not reached. No transaction wraps the loop, so each insert stands
            // on its own.
            for (int i = 0; i < data.size(); i++) {
                Provice mData = data.get(i);
                values = new ContentValues();
                // Getter names spell "pro_vise" while the columns spell "PROVICE". The match
                // between them is made only by the keys written here.
                values.put("PROVICE_ID", mData.getPro_vise_id());
                values.put("PROVICE_NAME", mData.getPro_vise_name());
                values.put("PROVICE_DURATION", mData.getPro_vise_duration());
                values.put("PROVICE_IMAGE", mData.getPro_vise_image());

                // inserting Row
                database.insertOrThrow("ProviceInfoMaster", null, values);
            }
            // Close Database
            database.close();
        } catch (Exception e) {
            // Insert failures end here and are not passed to the caller, so the caller cannot tell
            // how many rows were written.
            Log.e("Problem", e + " ");
        }
    }
    /**
     * Removes every row of ProviceInfoMaster but keeps the table. Unlike the add and get methods,
     * nothing here catches errors, so they reach the caller.
     */
    public void deleteProVicedata() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from ProviceInfoMaster");
        db.close();
    }
    /**
     * Same pattern as getAllPostData: one Provice per row, with the duration and image read as
     * strings. An empty table gives an empty list.
     */
    public List<Provice> getAllProViceData() {

        List<Provice> dataList = new ArrayList<Provice>();

        try {
            // GET Wriable Databse
            SQLiteDatabase database = this.getWritableDatabase();
            // Cursor
            Cursor cursor = database.rawQuery("SELECT  * FROM ProviceInfoMaster", null);
            Log.e("Cursor", ""+cursor.getCount());
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        Provice data = new Provice();
                        // These column names must match the keys used in addAllProViceData, or the
                        // lookup throws as described in getAllPostData.
                        data.setPro_vise_id(cursor.getString(cursor.getColumnIndex("PROVICE_ID")));
                        data.setPro_vise_name(cursor.getString(cursor.getColumnIndex("PROVICE_NAME")));
                        data.setPro_vise_duration(cursor.getString(cursor.getColumnIndex("PROVICE_DURATION")));
                        data.setPro_vise_image(cursor.getString(cursor.getColumnIndex("PROVICE_IMAGE")));
                        // ADDING TO LIST
                        dataList.add(data);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Close cursor and database
                cursor.close();
                database.close();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage().toLowerCase());
        }
        return dataList;
    }
//VICE
    public void addAllViceData(List<Vice> data) {
        // GET Wriable Databse
        SQLiteDatabase database = this.getWritableDatabase();
        // Same insert rules as addAllProViceData. The first failing row stops the loop, and rows
        // written before it remain.
        ContentValues values;
        try {
            for (int i = 0; i < data.size(); i++) {
                Vice mData = data.get(i);
                values = new ContentValues();
                values.put("VICE_ID", mData.getVise_id());
                values.put("VICE_NAME", mData.getVise_name());
                values.put("VICE_DURATION", mData.getVise_duration());
                values.put("VICE_IMAGE", mData.getVise_image());

                // inserting Row
                database.insertOrThrow("ViceInfoMaster", null, values);
            }
            // Close Database
            database.close();
        } catch (Exception e) {
            Log.e("blem", e + " ");
        }
    }
    /**
     * Removes every ViceInfoMaster row. Errors are not caught here.
     */
    public void deleteVicedata() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from ViceInfoMaster");
        db.close();
    }
    /**
     * Reads every ViceInfoMaster row into a Vice. The list holds the rows read before any failure.
     */
    public List<Vice> getAllViceData() {

        List<Vice> dataList = new ArrayList<Vice>();

        try {
            // GET Wriable Databse
            SQLiteDatabase database = this.getWritableDatabase();
            // Cursor
            Cursor cursor = database.rawQuery("SELECT  * FROM ViceInfoMaster", null);
            Log.e("Cursor", ""+cursor.getCount());
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        Vice data = new Vice();
                        data.setVise_id(cursor.getString(cursor.getColumnIndex("VICE_ID")));
                        data.setVise_name(cursor.getString(cursor.getColumnIndex("VICE_NAME")));
                        data.setVise_duration(cursor.getString(cursor.getColumnIndex("VICE_DURATION")));
                        data.setVise_image(cursor.getString(cursor.getColumnIndex("VICE_IMAGE")));
                        // ADDING TO LIST
                        dataList.add(data);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Close cursor and database
                cursor.close();
                database.close();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage().toLowerCase());
        }
        return dataList;
    }
//SYNDICATE
    public void addAllSyndicateData(List<Syndicate> data) {
        // GET Wriable Databse
        SQLiteDatabase database = this.getWritableDatabase();
        // Inserts one SyndicateInfoMaster row per item, with six columns each. The first insert
        // failure stops the loop, and earlier rows stay.
        ContentValues values;
        try {
            for (int i = 0; i < data.size(); i++) {
                Syndicate mData = data.get(i);
                values = new ContentValues();
                values.put("SYNDICATE_ID", mData.getSyndicate_id());
                values.put("SYNDICATE_NAME", mData.getSyndicate_name());
                values.put("SYNDICATE_MOBILE", mData.getSyndicate_mobile());
                values.put("SYNDICATE_EMAIL", mData.getSyndicate_email());
                values.put("SYNDICATE_ADDRESS", mData.getSyndicate_address());
                values.put("SYNDICATE_IMAGE", mData.getSyndicate_image());

                // inserting Row
                database.insertOrThrow("SyndicateInfoMaster", null, values);
            }
            // Close Database
            database.close();
        } catch (Exception e) {
            Log.e("blem", e + " ");
        }
    }
    /**
     * Removes every SyndicateInfoMaster row. Errors reach the caller.
     */
    public void deleteSyndicatedata() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from SyndicateInfoMaster");
        db.close();
    }
    /**
     * Reads all six Syndicate columns back as strings. An empty table gives an empty list.
     */
    public List<Syndicate> getAllSyndicateData() {

        List<Syndicate> dataList = new ArrayList<Syndicate>();

        try {
            // GET Wriable Databse
            SQLiteDatabase database = this.getWritableDatabase();
            // Cursor
            Cursor cursor = database.rawQuery("SELECT  * FROM SyndicateInfoMaster", null);
            Log.e("Cursor", ""+cursor.getCount());
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        Syndicate data = new Syndicate();
                        data.setSyndicate_id(cursor.getString(cursor.getColumnIndex("SYNDICATE_ID")));
                        data.setSyndicate_name(cursor.getString(cursor.getColumnIndex("SYNDICATE_NAME")));
                        data.setSyndicate_mobile(cursor.getString(cursor.getColumnIndex("SYNDICATE_MOBILE")));
                        data.setSyndicate_email(cursor.getString(cursor.getColumnIndex("SYNDICATE_EMAIL")));
                        data.setSyndicate_address(cursor.getString(cursor.getColumnIndex("SYNDICATE_ADDRESS")));
                        data.setSyndicate_image(cursor.getString(cursor.getColumnIndex("SYNDICATE_IMAGE")));
                        // ADDING TO LIST
                        dataList.add(data);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Close cursor and database
                cursor.close();
                database.close();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage().toLowerCase());
        }
        return dataList;
    }
//FACULTY
    public void addAllFacultyData(List<Faculty> data) {
        // GET Wriable Databse
        SQLiteDatabase database = this.getWritableDatabase();
        // Inserts only an id and a name per faculty. The first failure stops the loop, and earlier
        // rows stay.
        ContentValues values;
        try {
            for (int i = 0; i < data.size(); i++) {
                Faculty mData = data.get(i);
                values = new ContentValues();
                // Faculty rows are stored from the bean's academic department fields.
                // getAllFacultyData reads them back into the same fields, so both methods must
                // change together.
                values.put("FACULTY_ID", mData.getAcademic_department_id());
                values.put("FACULTY_NAME", mData.getAcademic_department_name());

                // inserting Row
                database.insertOrThrow("FacultyInfoMaster", null, values);
            }
            // Close Database
            database.close();
        } catch (Exception e) {
            Log.e("blem", e + " ");
        }
    }
    /**
     * Removes every FacultyInfoMaster row. Errors reach the caller.
     */
    public void deleteFacultydata() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from FacultyInfoMaster");
        db.close();
    }
    /**
     * Reads every FacultyInfoMaster row. An empty table gives an empty list.
     */
    public List<Faculty> getAllFacultyData() {

        List<Faculty> dataList = new ArrayList<Faculty>();

        try {
            // GET Wriable Databse
            SQLiteDatabase database = this.getWritableDatabase();
            // Cursor
            Cursor cursor = database.rawQuery("SELECT  * FROM FacultyInfoMaster", null);
            Log.e("Cursor", ""+cursor.getCount());
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        Faculty data = new Faculty();
                        // Reverse of the mapping in addAllFacultyData: FACULTY_ID and FACULTY_NAME
                        // go back into the academic department fields.
                        data.setAcademic_department_id(cursor.getString(cursor.getColumnIndex("FACULTY_ID")));
                        data.setAcademic_department_name(cursor.getString(cursor.getColumnIndex("FACULTY_NAME")));
                        // ADDING TO LIST
                        dataList.add(data);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Close cursor and database
                cursor.close();
                database.close();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage().toLowerCase());
        }
        return dataList;
    }
//FINANCE
    public void addAllFinanceData(List<Finance> data) {
        // GET Wriable Databse
        SQLiteDatabase database = this.getWritableDatabase();
        // Inserts one FinanceInfoMaster row per item, with six columns each. The first failure
        // stops the loop, and earlier rows stay.
        ContentValues values;
        try {
            for (int i = 0; i < data.size(); i++) {
                Finance mData = data.get(i);
                values = new ContentValues();
                values.put("FINANCE_ID", mData.getfinance_id());
                values.put("FINANCE_NAME", mData.getfinance_name());
                values.put("FINANCE_MOBILE", mData.getfinance_mobile());
                values.put("FINANCE_EMAIL", mData.getfinance_email());
                values.put("FINANCE_ADDRESS", mData.getfinance_address());
                values.put("FINANCE_IMAGE", mData.getfinance_image());

                // inserting Row
                database.insertOrThrow("FinanceInfoMaster", null, values);
            }
            // Close Database
            database.close();
        } catch (Exception e) {
            Log.e("blem", e + " ");
        }
    }
    /**
     * Removes every FinanceInfoMaster row. Errors reach the caller.
     */
    public void deleteFinancedata() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from FinanceInfoMaster");
        db.close();
    }
    /**
     * Reads all six Finance columns back as strings. An empty table gives an empty list.
     */
    public List<Finance> getAllFinanceData() {

        List<Finance> dataList = new ArrayList<Finance>();

        try {
            // GET Wriable Databse
            SQLiteDatabase database = this.getWritableDatabase();
            // Cursor
            Cursor cursor = database.rawQuery("SELECT  * FROM FinanceInfoMaster", null);
            Log.e("Cursor", ""+cursor.getCount());
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        Finance data = new Finance();
                        data.setfinance_id(cursor.getString(cursor.getColumnIndex("FINANCE_ID")));
                        data.setfinance_name(cursor.getString(cursor.getColumnIndex("FINANCE_NAME")));
                        data.setfinance_mobile(cursor.getString(cursor.getColumnIndex("FINANCE_MOBILE")));
                        data.setfinance_email(cursor.getString(cursor.getColumnIndex("FINANCE_EMAIL")));
                        data.setfinance_address(cursor.getString(cursor.getColumnIndex("FINANCE_ADDRESS")));
                        data.setfinance_image(cursor.getString(cursor.getColumnIndex("FINANCE_IMAGE")));
                        // ADDING TO LIST
                        dataList.add(data);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Close cursor and database
                cursor.close();
                database.close();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage().toLowerCase());
        }
        return dataList;
    }
//MINISTER
    public void addAllMinisterData(List<Ministers> data) {
        // GET Wriable Databse
        SQLiteDatabase database = this.getWritableDatabase();
        // Inserts one MinisterInfoMaster row per item. The first failure stops the loop, and
        // earlier rows stay.
        ContentValues values;
        try {
            for (int i = 0; i < data.size(); i++) {
                Ministers mData = data.get(i);
                values = new ContentValues();
                values.put("MINISTER_ID", mData.getminister_id());
                values.put("MINISTER_NAME", mData.getminister_name());
                values.put("MINISTER_MOBILE", mData.getminister_mobile());
                values.put("MINISTER_EMAIL", mData.getminister_email());
                values.put("MINISTER_ADDRESS", mData.getminister_address());
                values.put("MINISTER_IMAGE", mData.getminister_image());

                // inserting Row
                database.insertOrThrow("MinisterInfoMaster", null, values);
            }
            // Close Database
            database.close();
        } catch (Exception e) {
            Log.e("blem", e + " ");
        }
    }
    /**
     * Removes every MinisterInfoMaster row. Errors reach the caller.
     */
    public void deleteMinisterdata() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from MinisterInfoMaster");
        db.close();
    }
    /**
     * Reads every MinisterInfoMaster row into a Ministers bean. An empty table gives an empty
     * list.
     */
    public List<Ministers> getAllMinisterData() {

        List<Ministers> dataList = new ArrayList<Ministers>();

        try {
            // GET Wriable Databse
            SQLiteDatabase database = this.getWritableDatabase();
            // Cursor
            Cursor cursor = database.rawQuery("SELECT  * FROM MinisterInfoMaster", null);
            Log.e("Cursor", ""+cursor.getCount());
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        Ministers data = new Ministers();
                        data.setminister_id(cursor.getString(cursor.getColumnIndex("MINISTER_ID")));
                        data.setminister_name(cursor.getString(cursor.getColumnIndex("MINISTER_NAME")));
                        data.setminister_mobile(cursor.getString(cursor.getColumnIndex("MINISTER_MOBILE")));
                        data.setminister_email(cursor.getString(cursor.getColumnIndex("MINISTER_EMAIL")));
                        data.setminister_address(cursor.getString(cursor.getColumnIndex("MINISTER_ADDRESS")));
                        data.setminister_image(cursor.getString(cursor.getColumnIndex("MINISTER_IMAGE")));
                        // ADDING TO LIST
                        dataList.add(data);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Close cursor and database
                cursor.close();
                database.close();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage().toLowerCase());
        }
        return dataList;
    }
//COMMISSIONER
    public void addAllCommissionerData(List<Commissioner> data) {
        // GET Wriable Databse
        SQLiteDatabase database = this.getWritableDatabase();
        // Inserts one CommissionerInfoMaster row per item. The first failure stops the loop, and
        // earlier rows stay.
        ContentValues values;
        try {
            for (int i = 0; i < data.size(); i++) {
                Commissioner mData = data.get(i);
                values = new ContentValues();
                values.put("COMMISSIONER_ID", mData.getcommissioner_id());
                values.put("COMMISSIONER_NAME", mData.getcommissioner_name());
                values.put("COMMISSIONER_MOBILE", mData.getcommissioner_mobile());
                values.put("COMMISSIONER_EMAIL", mData.getcommissioner_email());
                values.put("COMMISSIONER_ADDRESS", mData.getcommissioner_address());
                values.put("COMMISSIONER_IMAGE", mData.getcommissioner_image());

                // inserting Row
                database.insertOrThrow("CommissionerInfoMaster", null, values);
            }
            // Close Database
            database.close();
        } catch (Exception e) {
            Log.e("blem", e + " ");
        }
    }
    /**
     * Removes every CommissionerInfoMaster row. Errors reach the caller.
     */
    public void deleteCommissionerdata() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from CommissionerInfoMaster");
        db.close();
    }
    /**
     * Reads all six Commissioner columns back as strings. An empty table gives an empty list.
     */
    public List<Commissioner> getAllCommissionerData() {

        List<Commissioner> dataList = new ArrayList<Commissioner>();

        try {
            // GET Wriable Databse
            SQLiteDatabase database = this.getWritableDatabase();
            // Cursor
            Cursor cursor = database.rawQuery("SELECT  * FROM CommissionerInfoMaster", null);
            Log.e("Cursor", ""+cursor.getCount());
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        Commissioner data = new Commissioner();
                        data.setcommissioner_id(cursor.getString(cursor.getColumnIndex("COMMISSIONER_ID")));
                        data.setcommissioner_name(cursor.getString(cursor.getColumnIndex("COMMISSIONER_NAME")));
                        data.setcommissioner_mobile(cursor.getString(cursor.getColumnIndex("COMMISSIONER_MOBILE")));
                        data.setcommissioner_email(cursor.getString(cursor.getColumnIndex("COMMISSIONER_EMAIL")));
                        data.setcommissioner_address(cursor.getString(cursor.getColumnIndex("COMMISSIONER_ADDRESS")));
                        data.setcommissioner_image(cursor.getString(cursor.getColumnIndex("COMMISSIONER_IMAGE")));
                        // ADDING TO LIST
                        dataList.add(data);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Close cursor and database
                cursor.close();
                database.close();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage().toLowerCase());
        }
        return dataList;
    }
//UNIVERSITY
    public void addAllUniversityData(List<Universities> data) {
        // GET Wriable Databse
        SQLiteDatabase database = this.getWritableDatabase();
        // Inserts an id and a name per university. The first failure stops the loop, and earlier
        // rows stay.
        ContentValues values;
        try {
            for (int i = 0; i < data.size(); i++) {
                Universities mData = data.get(i);
                values = new ContentValues();
                values.put("UNIVERSITY_ID", mData.getUniversity_id());
                values.put("UNIVERSITY_NAME", mData.getUniversity_name());

                // inserting Row
                database.insertOrThrow("UniversityInfoMaster", null, values);
            }
            // Close Database
            database.close();
        } catch (Exception e) {
            Log.e("Problem", e + " ");
        }
    }
    /**
     * Removes every UniversityInfoMaster row but keeps the table. Errors reach the caller.
     */
    public void deleteUniversitydata() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from UniversityInfoMaster");
        db.close();
    }

}
