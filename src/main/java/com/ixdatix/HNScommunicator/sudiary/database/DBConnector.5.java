package com.ixdatix.HNScommunicator.sudiary.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.ixdatix.HNScommunicator.sudiary.bean.Departments;
import com.ixdatix.HNScommunicator.sudiary.bean.DepartmentsDetail;
import com.ixdatix.HNScommunicator.sudiary.bean.Government;
import com.ixdatix.HNScommunicator.sudiary.bean.GovernmentDetail;
import com.ixdatix.HNScommunicator.sudiary.bean.Section;
import com.ixdatix.HNScommunicator.sudiary.bean.SectionDetail;
import com.ixdatix.HNScommunicator.sudiary.bean.Senate;
import com.ixdatix.HNScommunicator.sudiary.bean.Universities;
import com.ixdatix.HNScommunicator.sudiary.bean.UniversitiesDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method fetches the database from this helper itself and closes it before returning on its
 * normal path, so no call depends on a connection another call left open.
 */
public class DBConnector extends SQLiteOpenHelper {

    //University
    public List<Universities> getAllUniversityData() {
        List<Universities> universityDataList = new ArrayList<Universities>();
        try {
            // A writable handle is used even for reads. This is the same handle the write methods
            // open and close.
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT  * FROM UniversityInfoMaster", null);
            // getCount makes the cursor count every matching row before the loop. The value is
            // only logged.
            Log.e("Cursor", "" + cursor.getCount());
            try {

                // moveToFirst is false for an empty result, which skips the do-while. Without this
                // check the body would read a row that does not exist. An empty table therefore
                // gives an empty list, never null.
                if (cursor.moveToFirst()) {
                    do {
                        Universities universityData = new Universities();
                        // getColumnIndex returns -1 when the column is absent. Reading index -1
                        // throws, and the inner catch then ends the loop with only the rows read
                        // so far.
                        universityData.setUniversity_id(cursor.getString(cursor.getColumnIndex("UNIVERSITY_ID")));
                        universityData.setUniversity_name(cursor.getString(cursor.getColumnIndex("UNIVERSITY_NAME")));
                        universityDataList.add(universityData);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed before the database it reads from. This runs whether the
                // loop finished or threw.
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
            // Reached when opening or querying fails before the inner try. The empty list built
            // above is then returned.
            Log.e("Error", e.getMessage().toLowerCase());
        }
        // The beans were filled from the cursor before it closed, so the list stays usable after
        // this returns.
        return universityDataList;
    }

    /**
     * Appends one row per list item and never removes old rows, so refreshing a university's
     * members means calling deleteUniversityDeatildata first. There is no transaction: if the
     * third of five inserts throws, rows one and two stay stored, three to five are skipped, and
     * the caller is not told.
     */
    public void addAllUniversityDeatilData(List<UniversitiesDetail> universityDetailDataList, String University_ID) {
        // Opening the database sits outside the try, so a failure to open reaches the caller,
        // while insert failures are only logged.
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            // A null list makes size() throw inside the try, so nothing is inserted and the
            // exception is only logged.
            for (int i = 0; i < universityDetailDataList.size(); i++) {
                UniversitiesDetail value = universityDetailDataList.get(i);
                ContentValues values = new ContentValues();

                // Every row in the batch gets the same parent id. Only rows stored under this
                // exact UNI_ID value are later found or deleted by the matching get and delete
                // methods.
                values.put("UNI_ID", University_ID);
                values.put("UNIVERSITYDETAIL_ID", value.getMember_id());
                values.put("UNIVERSITYDETAIL_NAME", value.getMember_name());
                values.put("UNIVERSITYDETAIL_MOBILE", value.getMember_mobile());
                values.put("UNIVERSITYDETAIL_EMAIL", value.getMember_email());
                values.put("UNIVERSITYDETAIL_ADDRESS", value.getMember_address());
                values.put("UNIVERSITYDETAIL_IMAGE", value.getMember_image());

                // Adds to the database
                db.insertOrThrow("UniversityDetailInfoMaster", null, values);
            }
            db.close();
        } catch (Exception e) {
            Log.e("Problem", e + " ");
        }
    }

    /**
     * Deletes only rows whose UNI_ID equals the given id. A null id binds SQL NULL, and "UNI_ID =
     * NULL" matches no row, so nothing is removed. There is no try here, so SQL errors reach the
     * caller.
     */
    public void deleteUniversityDeatildata(String University_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is passed as a bind argument below and never joined into the SQL text.
        String deleteQuery = "delete from UniversityDetailInfoMaster where UNI_ID" + "=?";

        db.execSQL(deleteQuery, new Object[]{University_ID});
        db.close();
    }

    /**
     * Returns only members stored under this id, in whatever order SQLite yields them. It returns
     * an empty list when none match.
     */
    public List<UniversitiesDetail> getAllUniversityDeatilData(String University_ID) {
        List<UniversitiesDetail> universityDetailDataList = new ArrayList<UniversitiesDetail>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // The id is bound through selectionArgs rather than concatenated into the query.
            Cursor cursor = db.rawQuery("SELECT  * FROM UniversityDetailInfoMaster WHERE UNI_ID" + "=?", new String[]{University_ID});
            Log.e("Cursor", "" + cursor.getCount());
            try {

                if (cursor.moveToFirst()) {
                    do {
                        UniversitiesDetail universityDetailData = new UniversitiesDetail();
                        universityDetailData.setMember_id(cursor.getString(cursor.getColumnIndex("UNIVERSITYDETAIL_ID")));
                        universityDetailData.setMember_name(cursor.getString(cursor.getColumnIndex("UNIVERSITYDETAIL_NAME")));
                        universityDetailData.setMember_mobile(cursor.getString(cursor.getColumnIndex("UNIVERSITYDETAIL_MOBILE")));
                        universityDetailData.setMember_email(cursor.getString(cursor.getColumnIndex("UNIVERSITYDETAIL_EMAIL")));
                        universityDetailData.setMember_address(cursor.getString(cursor.getColumnIndex("UNIVERSITYDETAIL_ADDRESS")));
                        universityDetailData.setMember_image(cursor.getString(cursor.getColumnIndex("UNIVERSITYDETAIL_IMAGE")));
                        universityDetailDataList.add(universityDetailData);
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
        return universityDetailDataList;
    }

    /**
     * Appends department rows without clearing the table first. Calling it twice with the same
     * list stores every row twice unless the table rejects them. In that case the first rejected
     * insert stops the batch.
     */
    public void addAllDeptData(List<Departments> departmentsDeatilDataList) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            for (int i = 0; i < departmentsDeatilDataList.size(); i++) {
                Departments value = departmentsDeatilDataList.get(i);
                ContentValues values = new ContentValues();
                values.put("DEPT_ID", value.getdepartment_id());
                values.put("DEPT_NAME", value.getdepartment_name());
                db.insertOrThrow("DeptInfoMaster", null, values);
            }
            db.close();
        } catch (Exception e) {
            Log.e("Problem", e + " ");
        }
    }

    /**
     * Empties the whole department table unconditionally. Detail rows in DeptDetailInfoMaster are
     * not touched by this statement.
     */
    public void deleteDeptdata() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from DeptInfoMaster";

        db.execSQL(deleteQuery);
        db.close();
    }

    public List<Departments> getAllDeptData() {
        List<Departments> departmentsDeatilDataList = new ArrayList<Departments>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT  * FROM DeptInfoMaster", null);
            Log.e("Cursor", "" + cursor.getCount());
            try {

                if (cursor.moveToFirst()) {
                    do {
                        Departments departmentsDeatilData = new Departments();
                        departmentsDeatilData.setdepartment_id(cursor.getString(cursor.getColumnIndex("DEPT_ID")));
                        departmentsDeatilData.setdepartment_name(cursor.getString(cursor.getColumnIndex("DEPT_NAME")));
                        departmentsDeatilDataList.add(departmentsDeatilData);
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
        return departmentsDeatilDataList;
    }


    /**
     * Stores every teacher row under DEPTM_ID = Departments_ID. The get and delete methods for
     * department details filter on that same column, so all three must be given the same id.
     */
    public void addAllDeptDeatilData(List<DepartmentsDetail> departmentsDetailDataList, String Departments_ID) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            for (int i = 0; i < departmentsDetailDataList.size(); i++) {
                DepartmentsDetail value = departmentsDetailDataList.get(i);
                ContentValues values = new ContentValues();

                values.put("DEPTM_ID", Departments_ID);
                values.put("DEPTDETAIL_ID", value.getDepartment_member_id());
                values.put("DEPTDETAIL_NAME", value.getDepartment_member_course_name());
                values.put("DEPTDETAIL_TECNAME", value.getDepartment_member_teacher_name());
                values.put("DEPTDETAIL_DESI", value.getDepartment_member_designation());
                values.put("DEPTDETAIL_MOBILE", value.getDepartment_member_mobile());
                values.put("DEPTDETAIL_EMAIL", value.getDepartment_member_email());
                values.put("DEPTDETAIL_IMAGE", value.getDepartment_member_image());

                // Adds to the database
                db.insertOrThrow("DeptDetailInfoMaster", null, values);
            }
            db.close();
        } catch (Exception e) {
            Log.e("Problem", e + " ");
        }
    }

    /**
     * Removes only the detail rows of one department. Other departments' rows stay.
     */
    public void deleteDeptDeatildata(String Departments_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from DeptDetailInfoMaster where DEPTM_ID" + "=?";

        db.execSQL(deleteQuery, new Object[]{Departments_ID});
        db.close();
    }

    /**
     * Reads the detail rows saved by addAllDeptDeatilData for this id. An unknown id gives an
     * empty list.
     */
    public List<DepartmentsDetail> getAllDeptDeatilData(String Departments_ID) {
        List<DepartmentsDetail> departmentsDetailDataList = new ArrayList<DepartmentsDetail>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT  * FROM DeptDetailInfoMaster WHERE DEPTM_ID" + "=?", new String[]{Departments_ID});
            Log.e("Cursor", "" + cursor.getCount());
            try {

                if (cursor.moveToFirst()) {
                    do {
                        DepartmentsDetail departmentsDetailData = new DepartmentsDetail();
                        departmentsDetailData.setDepartment_member_id(cursor.getString(cursor.getColumnIndex("DEPTDETAIL_ID")));
                        departmentsDetailData.setDepartment_member_course_name(cursor.getString(cursor.getColumnIndex("DEPTDETAIL_NAME")));
                        departmentsDetailData.setDepartment_member_teacher_name(cursor.getString(cursor.getColumnIndex("DEPTDETAIL_TECNAME")));
                        departmentsDetailData.setDepartment_member_designation(cursor.getString(cursor.getColumnIndex("DEPTDETAIL_DESI")));
                        departmentsDetailData.setDepartment_member_mobile(cursor.getString(cursor.getColumnIndex("DEPTDETAIL_MOBILE")));
                        departmentsDetailData.setDepartment_member_email(cursor.getString(cursor.getColumnIndex("DEPTDETAIL_EMAIL")));
                        departmentsDetailData.setDepartment_member_image(cursor.getString(cursor.getColumnIndex("DEPTDETAIL_IMAGE")));
                        departmentsDetailDataList.add(departmentsDetailData);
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
        return departmentsDetailDataList;
    }

    /**
     * Appends senate member rows with the same no-transaction behaviour as the other add methods.
     * Rows inserted before a failure remain.
     */
    public void addAllMemSenatData(List<Senate> senateDeatilDataList) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            for (int i = 0; i < senateDeatilDataList.size(); i++) {
                Senate value = senateDeatilDataList.get(i);
                ContentValues values = new ContentValues();
                values.put("MEMSENATE_ID", value.getsenate_member_id());
                values.put("MEMSENATE_NAME", value.getsenate_member_name());
                values.put("MEMSENATE_MOBILE", value.getsenate_member_mobile());
                values.put("MEMSENATE_POST", value.getsenate_member_post());
                values.put("MEMSENATE_ADDRESS", value.getsenate_member_address());
                values.put("MEMSENATE_IMAGE", value.getsenate_member_image());
                db.insertOrThrow("MEMSENATEInfoMaster", null, values);
            }
            db.close();
        } catch (Exception e) {
            Log.e("Problem", e + " ");
        }
    }

    /**
     * Clears every senate member row. There is no filter.
     */
    public void deleteMemSenatdata() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from MEMSENATEInfoMaster";

        db.execSQL(deleteQuery);
        db.close();
    }

    /**
     * Returns every senate member row, or an empty list if the table is empty or cannot be read.
     */
    public List<Senate> getAllMemSenatData() {
        List<Senate> senateDeatilDataList = new ArrayList<Senate>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT  * FROM MEMSENATEInfoMaster", null);
            Log.e("Cursor", "" + cursor.getCount());
            try {

                if (cursor.moveToFirst()) {
                    do {
                        Senate senateData = new Senate();
                        senateData.setsenate_member_id(cursor.getString(cursor.getColumnIndex("MEMSENATE_ID")));
                        senateData.setsenate_member_name(cursor.getString(cursor.getColumnIndex("MEMSENATE_NAME")));
                        senateData.setsenate_member_mobile(cursor.getString(cursor.getColumnIndex("MEMSENATE_MOBILE")));
                        senateData.setsenate_member_post(cursor.getString(cursor.getColumnIndex("MEMSENATE_POST")));
                        senateData.setsenate_member_address(cursor.getString(cursor.getColumnIndex("MEMSENATE_ADDRESS")));
                        senateData.setsenate_member_image(cursor.getString(cursor.getColumnIndex("MEMSENATE_IMAGE")));
                        senateDeatilDataList.add(senateData);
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
        return senateDeatilDataList;
    }


    /**
     * Appends section rows. Clearing old ones is left to deleteSectiondata.
     */
    public void addAllSectionData(List<Section> sectionDeatilDataList) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            for (int i = 0; i < sectionDeatilDataList.size(); i++) {
                Section value = sectionDeatilDataList.get(i);
                ContentValues values = new ContentValues();
                values.put("SECTION_ID", value.getSection_head_id());
                values.put("SECTION_NAME", value.getSection_head_name());
                db.insertOrThrow("SectionInfoMaster", null, values);
            }
            db.close();
        } catch (Exception e) {
            Log.e("Problem", e + " ");
        }
    }

    /**
     * Clears the whole section table. SectionDetailInfoMaster keeps its rows.
     */
    public void deleteSectiondata() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from SectionInfoMaster";

        db.execSQL(deleteQuery);
        db.close();
    }

    /**
     * Returns all sections, or an empty list on an empty table or a read failure.
     */
    public List<Section> getAllSectionData() {
        List<Section> sectionDeatilDataList = new ArrayList<Section>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT  * FROM SectionInfoMaster", null);
            Log.e("Cursor", "" + cursor.getCount());
            try {

                if (cursor.moveToFirst()) {
                    do {
                        Section sectionData = new Section();
                        sectionData.setSection_head_id(cursor.getString(cursor.getColumnIndex("SECTION_ID")));
                        sectionData.setSection_head_name(cursor.getString(cursor.getColumnIndex("SECTION_NAME")));
                        sectionDeatilDataList.add(sectionData);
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
        return sectionDeatilDataList;
    }


    /**
     * Tags every member row with SECTIONP_ID = SectionDetail_ID. That parent id is what
     * getAllSectionDeatilData and deleteSectionDeatildata match on.
     */
    public void addAllSectionDeatilData(List<SectionDetail> sectionDetailDataList, String SectionDetail_ID) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            for (int i = 0; i < sectionDetailDataList.size(); i++) {
                SectionDetail value = sectionDetailDataList.get(i);
                ContentValues values = new ContentValues();

                values.put("SECTIONP_ID", SectionDetail_ID);
                values.put("SECTIONDETAIL_ID", value.getSection_head_member_id());
                values.put("SECTIONDETAIL_NAME", value.getSection_head_member_name());
                values.put("SECTIONDETAIL_EXENO", value.getSection_head_member_ext_no());
                values.put("SECTIONDETAIL_CELLNO", value.getSection_head_member_cell_no());
                values.put("SECTIONDETAIL_MOBILE", value.getSection_head_member_mobile());

                // Adds to the database
                db.insertOrThrow("SectionDetailInfoMaster", null, values);
            }
            db.close();
        } catch (Exception e) {
            Log.e("Problem", e + " ");
        }
    }

    /**
     * Deletes only rows whose SECTIONP_ID equals the id. A null id removes nothing.
     */
    public void deleteSectionDeatildata(String SectionDetail_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from SectionDetailInfoMaster where SECTIONP_ID" + "=?";

        db.execSQL(deleteQuery, new Object[]{SectionDetail_ID});
        db.close();
    }

    /**
     * Returns rows for one section id. The id is bound, not concatenated.
     */
    public List<SectionDetail> getAllSectionDeatilData(String SectionDetail_ID) {
        List<SectionDetail> sectionDetailDataList = new ArrayList<SectionDetail>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT  * FROM SectionDetailInfoMaster WHERE SECTIONP_ID" + "=?", new String[]{SectionDetail_ID});
            Log.e("Cursor", "" + cursor.getCount());
            try {

                if (cursor.moveToFirst()) {
                    do {
                        SectionDetail sectionDetailData = new SectionDetail();
                        sectionDetailData.setSection_head_member_id(cursor.getString(cursor.getColumnIndex("SECTIONDETAIL_ID")));
                        sectionDetailData.setSection_head_member_name(cursor.getString(cursor.getColumnIndex("SECTIONDETAIL_NAME")));
                        sectionDetailData.setSection_head_member_ext_no(cursor.getString(cursor.getColumnIndex("SECTIONDETAIL_EXENO")));
                        sectionDetailData.setSection_head_member_cell_no(cursor.getString(cursor.getColumnIndex("SECTIONDETAIL_CELLNO")));
                        sectionDetailData.setSection_head_member_mobile(cursor.getString(cursor.getColumnIndex("SECTIONDETAIL_MOBILE")));
                        sectionDetailDataList.add(sectionDetailData);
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
        return sectionDetailDataList;
    }

    /**
     * The Government bean's city id and name are stored in the GOVERMENT_ID and GOVERMENT_NAME
     * columns. getAllGovermentData maps them back the same way.
     */
    public void addAllGovermentData(List<Government> governmentDeatilDataList) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            for (int i = 0; i < governmentDeatilDataList.size(); i++) {
                Government value = governmentDeatilDataList.get(i);
                ContentValues values = new ContentValues();
                values.put("GOVERMENT_ID", value.getCity_id());
                values.put("GOVERMENT_NAME", value.getCity_name());
                db.insertOrThrow("GovernmentInfoMaster", null, values);
            }
            db.close();
        } catch (Exception e) {
            Log.e("Problem", e + " ");
        }
    }

    /**
     * Clears the entire GovernmentInfoMaster table. Detail rows are kept.
     */
    public void deleteGovermentdata() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from GovernmentInfoMaster";

        db.execSQL(deleteQuery);
        db.close();
    }

    /**
     * Fills each Government through setCity_id and setCity_name from the GOVERMENT_* columns,
     * mirroring addAllGovermentData.
     */
    public List<Government> getAllGovermentData() {
        List<Government> governmentDeatilDataList = new ArrayList<Government>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT  * FROM GovernmentInfoMaster", null);
            Log.e("Cursor", "" + cursor.getCount());
            try {

                if (cursor.moveToFirst()) {
                    do {
                        Government governmentData = new Government();
                        governmentData.setCity_id(cursor.getString(cursor.getColumnIndex("GOVERMENT_ID")));
                        governmentData.setCity_name(cursor.getString(cursor.getColumnIndex("GOVERMENT_NAME")));
                        governmentDeatilDataList.add(governmentData);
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
        return governmentDeatilDataList;
    }

    /**
     * Appends college rows, each tagged with GovernmentDetail_ID in GOVERMENTP_ID. A failed insert
     * stops the batch and leaves the earlier rows stored.
     */
    public void addAllGovermentDeatilData(List<GovernmentDetail> governmentDetailDataList, String GovernmentDetail_ID) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            for (int i = 0; i < governmentDetailDataList.size(); i++) {
                GovernmentDetail value = governmentDetailDataList.get(i);
                ContentValues values = new ContentValues();

                // The same parent id goes on every row of this batch. Rows are grouped by it, not
                // by the college's own id.
                values.put("GOVERMENTP_ID", GovernmentDetail_ID);
                values.put("GOVERMENTDETAIL_ID", value.getGovernment_college_id());
                values.put("GOVERMENTDETAIL_NAME", value.getGovernment_college_name());
                values.put("GOVERMENTDETAIL_PRINCIPAL", value.getGovernment_college_principal());
                values.put("GOVERMENTDETAIL_CITY", value.getGovernment_college_city());
                values.put("GOVERMENTDETAIL_ADDRESS", value.getGovernment_college_address());
                values.put("GOVERMENTDETAIL_MOBILE", value.getGovernment_college_mobile_no());
                values.put("GOVERMENTDETAIL_PHONE", value.getGovernment_college_phone_no());
                values.put("GOVERMENTDETAIL_EMAIL", value.getGovernment_college_email());

                // Adds to the database
                db.insertOrThrow("GovernmentDetailInfoMaster", null, values);
            }
            db.close();
        } catch (Exception e) {
            Log.e("Problem", e + " ");
        }
    }

}
