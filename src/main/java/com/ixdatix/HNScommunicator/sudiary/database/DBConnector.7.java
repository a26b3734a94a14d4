package com.ixdatix.HNScommunicator.sudiary.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.ixdatix.HNScommunicator.sudiary.bean.City;
import com.ixdatix.HNScommunicator.sudiary.bean.PressMedia;
import com.ixdatix.HNScommunicator.sudiary.bean.TV;
import com.ixdatix.HNScommunicator.sudiary.bean.collegebean;
import com.ixdatix.HNScommunicator.sudiary.bean.universitymapbean;

import java.util.ArrayList;
import java.util.List;

public class DBConnector extends SQLiteOpenHelper {

    public List<PressMedia> getAllPressMediaData() {
        List<PressMedia> Pressmediadatalist = new ArrayList<PressMedia>();
        try {
            String selectQuery = "SELECT  * FROM PressmediaInfoMaster";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            Log.e("Cursor", "" + cursor.getCount());
            try {
                if (cursor.moveToFirst()) {
                    do {
                        PressMedia pm = new PressMedia();
                        pm.setpress_media_id(cursor.getString(cursor.getColumnIndex("PRESSMEDIA_ID")));
                        pm.setPress_media(cursor.getString(cursor.getColumnIndex("PRESSMEDIA")));
                        pm.setpress_media_name(cursor.getString(cursor.getColumnIndex("PRESSMEDIA_NAME")));
                        pm.setpress_media_address(cursor.getString(cursor.getColumnIndex("PRESSMEDIA_ADDRESS")));
                        pm.setpress_media_fax(cursor.getString(cursor.getColumnIndex("PRESSMEDIA_FAX")));
                        pm.setpress_media_mobile(cursor.getString(cursor.getColumnIndex("PRESSMEDIA_MOBILE")));

                        Pressmediadatalist.add(pm);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage().toLowerCase());
        }
        return Pressmediadatalist;
    }

    public void addAllTVData(List<TV> tvdatalist) {
        SQLiteDatabase database = this.getWritableDatabase();

        try {
            for (int i = 0; i < tvdatalist.size(); i++) {
                TV tv = tvdatalist.get(i);

                ContentValues values = new ContentValues();

                values.put("TV_ID", tv.getTv_channel_id());
                values.put("TV_NAME", tv.getTv_channel_name());
                values.put("TV_PERSONNAME", tv.getTv_channel_person_name());
                values.put("TV_ADDRESS", tv.getTv_channel_address());
                values.put("TV_FAX", tv.getTv_channel_fax());
                values.put("TV_MOBILE", tv.getTv_channel_mobile());

                // Inserting Row
                // 2nd argument is String containing nullColumnHack
                database.insertOrThrow("TVInfoMaster", null, values);
            }

            // Closing database connection
            database.close();
        } catch (Exception e) {
            Log.e("Problem", e + " ");
        }
    }

    //Delete Table Data
    public void deleteTVdata() {
        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("delete from TVInfoMaster");

        // Closing database connection
        database.close();
    }

    public List<TV> getAllTVData() {
        List<TV> tvdatalist = new ArrayList<TV>();
        try {
            String selectQuery = "SELECT  * FROM TVInfoMaster";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            Log.e("Cursor", "" + cursor.getCount());
            try {
                if (cursor.moveToFirst()) {
                    do {
                        TV tv = new TV();
                        tv.setTv_channel_id(cursor.getString(cursor.getColumnIndex("TV_ID")));
                        tv.setTv_channel_name(cursor.getString(cursor.getColumnIndex("TV_NAME")));
                        tv.setTv_channel_person_name(cursor.getString(cursor.getColumnIndex("TV_PERSONNAME")));
                        tv.setTv_channel_address(cursor.getString(cursor.getColumnIndex("TV_ADDRESS")));
                        tv.setTv_channel_fax(cursor.getString(cursor.getColumnIndex("TV_FAX")));
                        tv.setTv_channel_mobile(cursor.getString(cursor.getColumnIndex("TV_MOBILE")));

                        tvdatalist.add(tv);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage().toLowerCase());
        }
        return tvdatalist;
    }

    public void addAllCityData(List<City> citydatalist) {
        SQLiteDatabase database = this.getWritableDatabase();

        try {
            for (int i = 0; i < citydatalist.size(); i++) {
                City city = citydatalist.get(i);

                ContentValues values = new ContentValues();

                values.put("CITY_ID", city.getCity_id());
                values.put("CITY_NAME", city.getCity_name());

                // Inserting Row
                // 2nd argument is String containing nullColumnHack
                database.insertOrThrow("CityInfoMaster", null, values);
            }

            // Closing database connection
            database.close();
        } catch (Exception e) {
            Log.e("Problem", e + " ");
        }
    }

    //Delete Table Data
    public void deleteCitydata() {
        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("delete from CityInfoMaster");

        // Closing database connection
        database.close();
    }

    public List<City> getAllCityData() {
        List<City> citydatalist = new ArrayList<City>();
        try {
            String selectQuery = "SELECT  * FROM CityInfoMaster";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            Log.e("Cursor", "" + cursor.getCount());
            try {
                if (cursor.moveToFirst()) {
                    do {
                        City city = new City();
                        city.setCity_id(cursor.getString(cursor.getColumnIndex("CITY_ID")));
                        city.setCity_name(cursor.getString(cursor.getColumnIndex("CITY_NAME")));

                        citydatalist.add(city);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage().toLowerCase());
        }
        return citydatalist;
    }

    public void addAllCollegeData(List<collegebean> Collegedatalist, String msg) {
        SQLiteDatabase database = this.getWritableDatabase();

        try {
            for (int i = 0; i < Collegedatalist.size(); i++) {
                collegebean college = Collegedatalist.get(i);

                ContentValues values = new ContentValues();

                values.put("ICITY_IDP", msg);
                values.put("ICOLLEGE_ID", college.getcollege_id());
                values.put("ICOLLEGE_NAME", college.getcollege_name());

                // Inserting Row
                // 2nd argument is String containing nullColumnHack
                database.insertOrThrow("CollegeInfoMaster", null, values);
            }

            // Closing database connection
            database.close();
        } catch (Exception e) {
            Log.e("Problem", e + " ");
        }
    }

    //Delete Table Data
    public void deleteCollegedata(String msg) {
        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("delete from CollegeInfoMaster where ICITY_IDP=?", new Object[]{msg});

        // Closing database connection
        database.close();
    }

    public List<collegebean> getAllCollegeData(String msg) {
        List<collegebean> collegedatalist = new ArrayList<collegebean>();
        try {
            String selectQuery = "SELECT  * FROM CollegeInfoMaster WHERE ICITY_IDP = ?";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{msg});

            Log.e("Cursor", "" + cursor.getCount());
            try {
                if (cursor.moveToFirst()) {
                    do {
                        collegebean college = new collegebean();
                        college.setcollege_id(cursor.getString(cursor.getColumnIndex("ICOLLEGE_ID")));
                        college.setcollege_name(cursor.getString(cursor.getColumnIndex("ICOLLEGE_NAME")));

                        collegedatalist.add(college);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage().toLowerCase());
        }
        return collegedatalist;
    }

    public List<String> getAllStrCityData() {
        List<String> citydatalist = new ArrayList<String>();
        try {
            String selectQuery = "SELECT  * FROM CityInfoMaster";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            try {
                if (cursor.moveToFirst()) {
                    do {

                        citydatalist.add(cursor.getString(cursor.getColumnIndex("CITY_NAME")));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage().toLowerCase());
        }
        return citydatalist;
    }

    public List<String> getAllStrCollegeData(String msg) {
        List<String> collegedatalist = new ArrayList<String>();
        try {
            String selectQuery = "SELECT  * FROM CollegeInfoMaster WHERE ICITY_IDP=?";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{msg});

            cursor.getCount();
            try {
                if (cursor.moveToFirst()) {
                    do {

                        collegedatalist.add(cursor.getString(cursor.getColumnIndex("ICOLLEGE_NAME")));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage().toLowerCase());
        }
        return collegedatalist;
    }

    public void addAllUniMapData(List<universitymapbean> UniMapdatalist) {
        SQLiteDatabase database = this.getWritableDatabase();

        try {
            for (int i = 0; i < UniMapdatalist.size(); i++) {
                universitymapbean unimap = UniMapdatalist.get(i);

                ContentValues values = new ContentValues();

                values.put("UNIMAP_ID", unimap.getmap_id());
                values.put("UNIMAP_NAME", unimap.getmap_name());
                values.put("UNIMAP_LAT", unimap.getmap_latitude());
                values.put("UNIMAP_LONG", unimap.getmap_longitude());

                // Inserting Row
                // 2nd argument is String containing nullColumnHack
                database.insertOrThrow("UniMapInfoMaster", null, values);
            }

            // Closing database connection
            database.close();
        } catch (Exception e) {
            Log.e("Problem", e + " ");
        }
    }

    //Delete Table Data
    public void deleteUniMapdata() {
        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("delete from UniMapInfoMaster");

        // Closing database connection
        database.close();
    }

    public List<universitymapbean> getAllUniMapData() {
        List<universitymapbean> UniMapdatalist = new ArrayList<universitymapbean>();
        try {
            String selectQuery = "SELECT  * FROM UniMapInfoMaster";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            Log.e("Cursor", "" + cursor.getCount());
            try {
                if (cursor.moveToFirst()) {
                    do {
                        universitymapbean unimap = new universitymapbean();
                        unimap.setmap_id(cursor.getString(cursor.getColumnIndex("UNIMAP_ID")));
                        unimap.setmap_name(cursor.getString(cursor.getColumnIndex("UNIMAP_NAME")));
                        unimap.setmap_latitude(cursor.getString(cursor.getColumnIndex("UNIMAP_LAT")));
                        unimap.setmap_longitude(cursor.getString(cursor.getColumnIndex("UNIMAP_LONG")));

                        UniMapdatalist.add(unimap);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage().toLowerCase());
        }
        return UniMapdatalist;
    }

    public byte[] getUserImage(String profiledetail, String value) {
        byte[] byteData = null;
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c1;
        if (value.equalsIgnoreCase(""))
            c1 = db.rawQuery("select profile_pic from " + profiledetail, null);
        else
            c1 = db.rawQuery("select profile_pic from " + profiledetail + " where id =?", new String[]{value});

        if (c1.getCount() >= 1) {
            c1.moveToFirst();
            byteData = c1.getBlob(c1.getColumnIndex("profile_pic"));
        }
        return byteData;
    }

    public void insert1Image(byte[] ImageByteArray, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("profile_pic", ImageByteArray);

        try {
            if (value.equalsIgnoreCase(""))
                db.insert("profiledetail", null, values);
            else
                db.update("profiledetail", values, "id=?", new String[]{value});
        } catch (Exception e) {
            Log.d("Errror", e.getMessage().toString());
        }
    }

    public void insertReportImage(byte[] ReportImageByteArray, String plateNo) {
        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("Report_plno", plateNo);
        values.put("Report_pic", ReportImageByteArray);
        // Inserting Row
        // 2nd argument is String containing nullColumnHack
        database.insertOrThrow("ReportData", null, values);
    }

    public void UpdateReportImage(byte[] ReportImageByteArray, String plateNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Report_pic", ReportImageByteArray);
        try {
            db.update("ReportData", values, "Report_plno=?", new String[]{plateNo});
        } catch (Exception e) {
            Log.d("Errror", e.getMessage().toString());
        }
    }

    public byte[] getReportImage(String ReportTable, String value) {
        byte[] byteData = null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c1;
        if (value.equalsIgnoreCase(""))
            c1 = db.rawQuery("select Report_pic from " + ReportTable, null);
        else
            c1 = db.rawQuery("select Report_pic from " + ReportTable + " where Report_plno =?", new String[]{value});

        if (c1.getCount() >= 1) {//Data Exits
            c1.moveToFirst();
            byteData = c1.getBlob(c1.getColumnIndex("Report_pic"));
        }
        return byteData;
    }

    public void InsertUpdatePartyQuery(String TableName, String Fields, String values) {
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            database.execSQL("insert into " + TableName + " (" + Fields + ") values (" + values + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close();

    }

    public void deleteQuery(String TableName, String Condition) {
        SQLiteDatabase database = this.getWritableDatabase();
        String q;
        if (Condition.equalsIgnoreCase("")) {
            Condition = "1=1";
        }
        q = "delete from " + TableName + " WHERE " + Condition;
        database.execSQL(q);
        database.close();
    }

    public void UpdateQuery(String TableName, String Fields, String Condition) {
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            String q = "update " + TableName + " set " + Fields + " where " + Condition + " ";
            Log.d("updatequery", q);
            database.execSQL(q);
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close();
    }

    public String GetValue(String TableName, String Fields, String
            Condition, String Group, String Order, String ColumnName) {
        String values = "";
        Cursor c = null;
        try {

            this.getWritableDatabase();
            String q = "";
            if (Fields == "*") {
                q = "select * from " + TableName;
            } else {
                q = "select " + Fields + " from " + TableName;
            }
            if (Condition != "") {
                q += " where " + Condition;
            }

            if (Group != "") {
                q += " order by " + Group;

            }
            if (Order != "") {
                q += " order by " + Order;

            }

            c = getValue(q);
            if (c.getCount() != 0) {
                c.moveToFirst();
                String ColName[] = new String[c.getColumnCount()];
                for (int i = 0; i < ColName.length; i++) {
                    if (c.getColumnName(i).equalsIgnoreCase(ColumnName)) {
                        values = c.getString(c.getColumnIndex(ColumnName));
                        if (values == null) {
                            values = "0";
                        }
                    }
                }
            } else {
                values = "0";
            }


        } catch (Exception e) {
            values = "";
        }

        return values;
    }

    public Cursor getValue(String query) {
        Cursor cursor = null;
        SQLiteDatabase database = this.getWritableDatabase();
        cursor = database.rawQuery(query, null);
        return cursor;
    }

    public Cursor CreateEffective(String destTableNm, String Table) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("DROP TABLE  IF EXISTS " + destTableNm);
        database.execSQL("CREATE TABLE  " + destTableNm + " AS SELECT ROWID AS TableUniqueNo,* FROM " + Table);
        Cursor c = database.rawQuery("select * from " + destTableNm, null);
        return c;
    }

    String createffectivecursor = "CREATE TABLE effective ( year NUMERIC,annuprem NUMERIC, opinvst NUMERIC, ReturnFromLIC NUMERIC," +
            "AnnuInt NUMERIC," +
            "cumutot NUMERIC," +
            "clbal NUMERIC," +
            "intrate NUMERIC," +
            "repo_title NUMERIC," +
            "rpttitle TEXT);";

    public void createTableEffectiveTable() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL(createffectivecursor);
    }

    public void deleteSpecificRow(String TableName, int Uniqueid) {
        SQLiteDatabase database = this.getWritableDatabase();
        String countQuery = "Select * from " + TableName + " ";
        Cursor cursor = database.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        if (cnt > 0) {

            try {
                database.execSQL("DELETE FROM " + TableName + " WHERE TableUniqueNo=" + Uniqueid);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        database.close();
    }

    //-----------Classes Tables
    String T_SubCategory = "SubCategory";
    String T_Gallery = "Gallery";
    public static String C_C_ID = "_ID";
    public static String C_C_CategoryId = "CategoryId";
    public static String C_C_SubCatId = "SubCatId";
    public static String C_C_SubCatName = "SubCatName";
    public static String C_C_ImagePath = "ImagePath";
    public static String C_C_BackImagePath = "BackImagePath";
    public static String C_G_ID = "_ID";
    public static String C_G_GalleryId = "GalleryId";
    public static String C_G_ImagePath = "ImagePath";
    public static String C_G_SubCatId = "SubCatId";
    public static String C_G_LanguageId = "LanguageId";

    public Cursor getSubCategory(String categoryId) {
        return this.getReadableDatabase().rawQuery("SELECT * FROM " + this.T_SubCategory + " "
                + "WHERE " + C_C_CategoryId + " = ? "
                + "ORDER BY " + C_C_ID + " ASC", new String[]{categoryId});
    }

    public void addSubCategory(String categoryId, String subCatId, String subCatName, String imagePath, String backImagePath) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + this.T_SubCategory + " "
                + "WHERE " + C_C_SubCatId + " = ?", new String[]{subCatId});
        ContentValues values = new ContentValues();
        values.put(C_C_CategoryId, categoryId);
        values.put(C_C_SubCatId, subCatId);
        values.put(C_C_SubCatName, subCatName);
        values.put(C_C_ImagePath, imagePath);
        values.put(C_C_BackImagePath, backImagePath);
        if (cursor.getCount() == 0) {
            db.insert(this.T_SubCategory, null, values);
        } else {
            db.update(this.T_SubCategory, values, C_C_SubCatId + "=?", new String[]{subCatId});
        }
    }

    public Cursor getGallery(String subCatId, String languageId) {
        return this.getReadableDatabase().rawQuery("SELECT * FROM " + this.T_Gallery + " "
                + "WHERE " + C_G_SubCatId + " = ? AND " + C_G_LanguageId + " = ? "
                + "ORDER BY " + C_G_ID + " ASC", new String[]{subCatId, languageId});
    }

    public void addGallery(String galleryId, String imagePath, String subCatId, String languageId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + this.T_Gallery + " "
                + "WHERE " + C_G_GalleryId + " = ?", new String[]{galleryId});
        ContentValues values = new ContentValues();
        values.put(C_G_GalleryId, galleryId);
        values.put(C_G_ImagePath, imagePath);
        values.put(C_G_SubCatId, subCatId);
        values.put(C_G_LanguageId, languageId);
        if (cursor.getCount() == 0) {
            db.insert(this.T_Gallery, null, values);
        } else {
            db.update(this.T_Gallery, values, C_G_GalleryId + "=?", new String[]{galleryId});
        }
    }

    public void closeDB() {
        SQLiteDatabase database = null;
        try {
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
