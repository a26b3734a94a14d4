package com.ixdatix.HNScommunicator.sudiary.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.ixdatix.HNScommunicator.sudiary.bean.Notices;
import com.ixdatix.HNScommunicator.sudiary.bean.PostInfoBean;
import com.ixdatix.HNScommunicator.sudiary.bean.UriBean;
import com.ixdatix.HNScommunicator.sudiary.bean.coursebean;
import com.ixdatix.HNScommunicator.sudiary.bean.departmentbean;
import com.ixdatix.HNScommunicator.sudiary.bean.photoBean;
import com.ixdatix.HNScommunicator.sudiary.bean.syllabusbean;
import com.ixdatix.HNScommunicator.sudiary.bean.vcmessagebean;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method here opens the database with getWritableDatabase and usually closes it before
 * returning. The add methods insert one row per list element, the delete methods remove a whole
 * table or the rows for one key, and the get methods read rows back into beans.
 */
public class DBConnector extends SQLiteOpenHelper {

	// Get All URI Data
	public List<UriBean> getAllUriData() {
		List<UriBean> imageList = new ArrayList<UriBean>();
		UriBean image = null;
		
		String sql = "SELECT  * FROM URIInfoMaster";
		try {
			SQLiteDatabase db = getWritableDatabase();

			Cursor cursor = db.rawQuery(sql, null);

			Log.e("Cursor", cursor.getCount() + "");
			try {
				// moveToFirst returns false when the result is empty. The loop then never runs and
				// the method returns an empty list, not null.
				if (cursor.moveToFirst()) {
					do {
						image = new UriBean();
						// getColumnIndex returns -1 for a column the result does not contain, and
						// getString(-1) throws. The catch below then ends the loop, and the rows
						// mapped before that point are still returned.
						image.setTitle_id(cursor.getString(cursor
								.getColumnIndex("URI_ID")));
						image.setTitle_name(cursor.getString(cursor
								.getColumnIndex("URI_NAME")));
						image.setTitle_image(cursor.getString(cursor
								.getColumnIndex("URI_IMAGE")));

						imageList.add(image);

					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The cursor is closed in finally so it is released even when mapping a row
				// throws.
				cursor.close();
			}

			db.close();
		} catch (Exception er) {
			Log.e("Error", er.getMessage().toLowerCase());
		}

		return imageList;
	}

	//Insert Notice data in NoticeInfoMaster Table
	public void addAllNoticeData(List<Notices> allnoticedata, String TID) {
		// A single connection serves the whole list and there is no transaction. insertOrThrow
		// throws on the first row that fails, which stops the loop, and the rows inserted before
		// it stay in the table.
		SQLiteDatabase db = getWritableDatabase();
		try {
			for (int i = 0; i < allnoticedata.size(); i++) {
				Notices noticedata = allnoticedata.get(i);
				ContentValues values = new ContentValues();
				// Every row in this batch is stamped with the same TID. That is the key
				// deleteNoticedata and getAllNoticeData select on, so notices stored under one TID
				// are read back and removed only with that same value.
				values.put("TITLE_ID", TID);
				values.put("NOTICE_ID", noticedata.getData_id());
				values.put("NOTICE_NAME", noticedata.getData_name());
				values.put("NOTICE_DATE", noticedata.getData_date());
				values.put("NOTICE_DESCRIPTION",noticedata.getData_description());
				values.put("NOTICE_DEPARTMENT",noticedata.getData_department());
				values.put("NOTICE_IMAGE",noticedata.getData_image());
				db.insertOrThrow("NoticeInfoMaster", null, values);

			}
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Problem", e + " ");
		}

	}

	// Delete Notice data From NoticeInfoMaster Table
	public void deleteNoticedata(String TITLE_ID) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Only the rows stored under this TITLE_ID are removed. Notices stored under other ids
			// are kept.
			db.execSQL("DELETE FROM NoticeInfoMaster WHERE TITLE_ID = ?",
					new Object[] { TITLE_ID });
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();

	}

	// Get All Notice Data
	public List<Notices> getAllNoticeData(String TITLE_ID) {
		List<Notices> dataList = new ArrayList<Notices>();
		Notices data = null;
		// Select All Query
		String sql = "SELECT  * FROM NoticeInfoMaster WHERE TITLE_ID = ?";
		try {
			SQLiteDatabase db = getWritableDatabase();

			// The id is passed as a bound argument rather than joined into the SQL, so quotes in
			// it cannot change the statement.
			Cursor cursor = db.rawQuery(sql, new String[] { TITLE_ID });

			Log.e("Cursor", cursor.getCount() + "");
			try {
				if (cursor.moveToFirst()) {
					do {
						data = new Notices();
						data.setData_id(cursor.getString(cursor
								.getColumnIndex("NOTICE_ID")));
						data.setData_name(cursor.getString(cursor
								.getColumnIndex("NOTICE_NAME")));
						data.setData_date(cursor.getString(cursor
								.getColumnIndex("NOTICE_DATE")));
						data.setData_description(cursor.getString(cursor
								.getColumnIndex("NOTICE_DESCRIPTION")));
						data.setData_department(cursor.getString(cursor
								.getColumnIndex("NOTICE_DEPARTMENT")));
						data.setData_image(cursor.getString(cursor
								.getColumnIndex("NOTICE_IMAGE")));

						dataList.add(data);
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}

			db.close();
		} catch (Exception er) {
			Log.e("Error", er.getMessage().toLowerCase());
		}

		return dataList;
	}

	//Insert Event data in EventInfoMaster Table
	public void addAllEventData(List<photoBean> allphotodata) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			for (int i = 0; i < allphotodata.size(); i++) {
				photoBean photodata = allphotodata.get(i);
				ContentValues values = new ContentValues();
				values.put("EVENT_ID", photodata.getEvent_id());
				values.put("EVENT_NAME", photodata.getEvent_Name());
				values.put("EVENT_DATE", photodata.getEvent_Date());
				values.put("EVENT_DEPARTMENT",photodata.getdepartment());
				values.put("EVENT_DESCRIPTION",photodata.getEvent_Description());
				values.put("EVENT_IMAGE",photodata.getEventImg());
				db.insertOrThrow("EventInfoMaster", null, values);

			}
			db.close();
		} catch (Exception e) {
			Log.e("Problem", e + " ");
		}

	}

	// Delete Event data From EventInfoMaster Table
	public void deleteEventdata() {
		SQLiteDatabase db = this.getWritableDatabase();
		// This deletes every row with no condition. The table is empty until addAllEventData runs
		// again.
		db.execSQL("delete from EventInfoMaster");
		db.close();

	}

	// Get All Event Data
	public List<photoBean> getAllEventData() {
		List<photoBean> dataList = new ArrayList<photoBean>();
		photoBean data = null;
		// Select All Query
		String sql = "SELECT  * FROM EventInfoMaster";
		try {
			SQLiteDatabase db = getWritableDatabase();

			Cursor cursor = db.rawQuery(sql, null);

			Log.e("Cursor", cursor.getCount() + "");
			try {
				if (cursor.moveToFirst()) {
					do {
						data = new photoBean();
						data.setEvent_id(cursor.getString(cursor
								.getColumnIndex("EVENT_ID")));
						data.setEvent_Name(cursor.getString(cursor
								.getColumnIndex("EVENT_NAME")));
						data.setEvent_Date(cursor.getString(cursor
								.getColumnIndex("EVENT_DATE")));
						data.setdepartment(cursor.getString(cursor
								.getColumnIndex("EVENT_DEPARTMENT")));
						data.setEvent_Description(cursor.getString(cursor
								.getColumnIndex("EVENT_DESCRIPTION")));
						data.setEventImg(cursor.getString(cursor
								.getColumnIndex("EVENT_IMAGE")));

						dataList.add(data);
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}

			db.close();
		} catch (Exception er) {
			Log.e("Error", er.getMessage().toLowerCase());
		}

		return dataList;
	}

	//Insert Department data in DepartmentInfoMaster Table
	public void addAllDepartmentData(List<departmentbean> alldepartmentdata) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			for (int i = 0; i < alldepartmentdata.size(); i++) {
				departmentbean departmentdata = alldepartmentdata.get(i);
				ContentValues values = new ContentValues();
				values.put("DEPARTMENT_ID", departmentdata.getTitle_id());
				values.put("DEPARTMENT_NAME", departmentdata.getTitle_name());
				db.insertOrThrow("DepartmentInfoMaster", null, values);

			}
			db.close();
		} catch (Exception e) {
			Log.e("Problem", e + " ");
		}

	}

	// Delete Department data From DepartmentInfoMaster Table
	public void deleteDepartmentdata() {
		SQLiteDatabase db = this.getWritableDatabase();
		// This clears the whole department table. Course rows stored under a DEP_ID are not
		// touched by it.
		db.execSQL("delete from DepartmentInfoMaster");
		db.close();

	}

	// Get All Department Data
	public List<departmentbean> getAllDepartmrntData() {
		List<departmentbean> dataList = new ArrayList<departmentbean>();
		departmentbean data = null;
		// Select All Query
		String sql = "SELECT  * FROM DepartmentInfoMaster";
		try {
			SQLiteDatabase db = getWritableDatabase();

			Cursor cursor = db.rawQuery(sql, null);

			Log.e("Cursor", cursor.getCount() + "");
			try {
				if (cursor.moveToFirst()) {
					do {
						data = new departmentbean();
						data.setTitle_id(cursor.getString(cursor
								.getColumnIndex("DEPARTMENT_ID")));
						data.setTitle_name(cursor.getString(cursor
								.getColumnIndex("DEPARTMENT_NAME")));

						dataList.add(data);
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}

			db.close();
		} catch (Exception er) {
			Log.e("Error", er.getMessage().toLowerCase());
		}

		return dataList;
	}

	//Insert course data in CourseInfoMaster Table
	public void addAllCourseData(List<coursebean> allcoursedata, String DID) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			for (int i = 0; i < allcoursedata.size(); i++) {
				coursebean coursedata = allcoursedata.get(i);
				ContentValues values = new ContentValues();
				// Every course in this batch is stamped with DID. That is the key deleteCoursedata
				// and getAllCourseData filter on.
				values.put("DEP_ID", DID);
				values.put("COURSE_ID", coursedata.getTitle_id());
				values.put("COURSE_NAME", coursedata.getTitle_name());
				db.insertOrThrow("CourseInfoMaster", null, values);

			}
			db.close();
		} catch (Exception e) {
			Log.e("Problem", e + " ");
		}

	}

	// Delete course data From CourseInfoMaster Table
	public void deleteCoursedata(String DID) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// This removes only the courses stored under this department id.
			db.execSQL("DELETE FROM CourseInfoMaster WHERE DEP_ID = ?",
					new Object[] { DID });
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();

	}

	// Get All Course Data
	public List<coursebean> getAllCourseData(String DID) {
		List<coursebean> dataList = new ArrayList<coursebean>();
		coursebean data = null;
		// Select All Query
		String sql = "SELECT  * FROM CourseInfoMaster WHERE DEP_ID = ?";
		try {
			SQLiteDatabase db = getWritableDatabase();

			Cursor cursor = db.rawQuery(sql, new String[] { DID });

			Log.e("Cursor", cursor.getCount() + "");
			try {
				if (cursor.moveToFirst()) {
					do {
						data = new coursebean();
						data.setTitle_id(cursor.getString(cursor
								.getColumnIndex("COURSE_ID")));
						data.setTitle_name(cursor.getString(cursor
								.getColumnIndex("COURSE_NAME")));
						
						dataList.add(data);
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}

			db.close();
		} catch (Exception er) {
			Log.e("Error", er.getMessage().toLowerCase());
		}

		return dataList;
	}

	//Insert syllabus data in SyllabusInfoMaster Table
	public void addAllSyllabusData(List<syllabusbean> allsyllabusdata, String COR_ID) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			for (int i = 0; i < allsyllabusdata.size(); i++) {
				syllabusbean syllabusdata = allsyllabusdata.get(i);
				ContentValues values = new ContentValues();
				// Every syllabus row in this batch is stamped with COR_ID. That is the column
				// getAllSyllabusData filters on.
				values.put("COR_ID", COR_ID);
				values.put("SYLLABUS_ID", syllabusdata.getTitle_id());
				values.put("SYLLABUS_NAME", syllabusdata.getsyllabus_name());
				values.put("SYLLABUS_FILE",syllabusdata.getsyllabus_file());
				db.insertOrThrow("SyllabusInfoMaster", null, values);

			}
			db.close();
		} catch (Exception e) {
			Log.e("Problem", e + " ");
		}

	}

	// Delete syllabus data From SyllabusInfoMaster Table
	public void deleteSyllabusdata(String DID) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.execSQL("DELETE FROM SyllabusInfoMaster WHERE DEP_ID = ?",
					new Object[] { DID });
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();

	}

	// Get All syllabus Data
	public List<syllabusbean> getAllSyllabusData(String CID) {
		List<syllabusbean> dataList = new ArrayList<syllabusbean>();
		syllabusbean data = null;
		// Select All Query
		String sql = "SELECT  * FROM SyllabusInfoMaster WHERE COR_ID = ?";
		try {
			SQLiteDatabase db = getWritableDatabase();

			// The course id is bound as a parameter and matched against COR_ID, the column
			// addAllSyllabusData fills.
			Cursor cursor = db.rawQuery(sql, new String[] { CID });

			Log.e("Cursor", cursor.getCount() + "");
			try {
				if (cursor.moveToFirst()) {
					do {
						data = new syllabusbean();
						data.setTitle_id(cursor.getString(cursor
								.getColumnIndex("SYLLABUS_ID")));
						data.setsyllabus_name(cursor.getString(cursor
								.getColumnIndex("SYLLABUS_NAME")));
						data.setsyllabus_file(cursor.getString(cursor
								.getColumnIndex("SYLLABUS_FILE")));
						
						dataList.add(data);
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}

			db.close();
		} catch (Exception er) {
			Log.e("Error", er.getMessage().toLowerCase());
		}

		return dataList;
	}

// VC BASIC INFO MASTER START

	public void addVCBasicInfo(String name, String email, String contact, String address, String coverimg, String profileimg) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("VC_NAME", name);
		values.put("VC_EMAIL", email);
		values.put("VC_ADDRESS", address);
		values.put("VC_CONTACT", contact);
		values.put("VC_COVERIMG", coverimg);
		values.put("VC_PROFILEIMG", profileimg);
		// insert, unlike insertOrThrow, returns -1 on failure instead of throwing, and that result
		// is not checked here. Each call adds one more row, and deleteVCBasicdata is what clears
		// them.
		db.insert("VCBasicInfoMaster", null, values);
	}

	public void deleteVCBasicdata() {
		SQLiteDatabase db = this.getWritableDatabase();
		// This removes every row added by addVCBasicInfo.
		db.execSQL("DELETE FROM VCBasicInfoMaster");
		db.close();

	}

	// Builds a query from the given clauses and returns the value of column params
	// in its first row, or "" when there is no row or the query fails.
	public String PGetValue(String tblName, String selectClause,
							String whereClause, String orderBy, String params) {
		SQLiteDatabase db=null;
		String sql = "";
		try {

			String value = "";
			db = this.getWritableDatabase();

			if (selectClause == "*") {
				sql = "select * from " + tblName;

			} else {
				sql = "select " + selectClause + " from " + tblName;
				// Only the select and from part is lower-cased. The where and order by parts are
				// added afterwards and keep their case, so string literals in them are compared
				// exactly as the caller wrote them.
				sql = sql.toLowerCase();
			}

			if (whereClause != "") {
				// The clause is joined in as raw SQL text with no parameter binding, so the caller
				// must quote and escape any literal values inside it.
				sql = sql + " where " + whereClause;
			}
			if (orderBy != "") {

				sql = sql + " order by " + orderBy;
			}

			Cursor c = getValue(sql);
			if (c.getCount() == 0) {
				return "";
			}

			// The count check above guarantees at least one row, so this always lands on the first
			// row. Any later rows are ignored.
			c.moveToFirst();

			String[] columnsNames=new String[c.getColumnCount()];

			for (int i=0; i<columnsNames.length; i++){
				// Column names are compared ignoring case, so params "college_name" matches a
				// column "COLLEGE_NAME". If no column matches, value stays "" and that is what the
				// method returns. If several columns match, the last one read wins.
				if (c.getColumnName(i).equalsIgnoreCase(params)){
					value = c.getString(c.getColumnIndex(params));
					if (value.equals(null)) {
						value = "";
					}
				}
			}

			return value;
		} catch (Exception er) {
			return "";
		}
	}

	//VC News messages

	//Insert VCNews data in VCNewsInfoMaster Table
	public void addAllVCNewsData(List<vcmessagebean> allnewsdata) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			for (int i = 0; i < allnewsdata.size(); i++) {
				vcmessagebean newsdata = allnewsdata.get(i);
				ContentValues values = new ContentValues();
				values.put("VCNEW_ID", newsdata.getnews_id());
				values.put("VCNEW_NAME", newsdata.getnews_name());
				values.put("VCNEW_DATE", newsdata.getnews_date());
				values.put("VCNEW_DESCRIPTION",newsdata.getnews_description());
				values.put("VCNEW_IMAGE",newsdata.getnews_image());
				db.insertOrThrow("VCNewsInfoMaster", null, values);

			}
			db.close();
		} catch (Exception e) {
			Log.e("Problem", e + " ");
		}

	}

	// Delete VCNewsInfoMaster data From VCNewsInfoMaster Table
	public void deleteVCNewsdata() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from VCNewsInfoMaster");
		db.close();

	}

	// Get All VC News Data
	public List<vcmessagebean> getAllVCNewsData() {
		List<vcmessagebean> dataList = new ArrayList<vcmessagebean>();
		vcmessagebean data = null;
		// Select All Query
		String sql = "SELECT  * FROM VCNewsInfoMaster";
		try {
			SQLiteDatabase db = getWritableDatabase();

			// With no selection, every stored news row is returned in whatever order SQLite
			// produces, because there is no order by.
			Cursor cursor = db.rawQuery(sql, null);

			Log.e("Cursor", cursor.getCount() + "");
			try {
				if (cursor.moveToFirst()) {
					do {
						data = new vcmessagebean();
						data.setnews_id(cursor.getString(cursor
								.getColumnIndex("VCNEW_ID")));
						data.setnews_name(cursor.getString(cursor
								.getColumnIndex("VCNEW_NAME")));
						data.setnews_date(cursor.getString(cursor
								.getColumnIndex("VCNEW_DATE")));
						data.setnews_description(cursor.getString(cursor
								.getColumnIndex("VCNEW_DESCRIPTION")));
						data.setnews_image(cursor.getString(cursor
								.getColumnIndex("VCNEW_IMAGE")));

						dataList.add(data);
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}

			db.close();
		} catch (Exception er) {
			Log.e("Error", er.getMessage().toLowerCase());
		}

		return dataList;
	}

//College basic details

	// COLLEGE BASIC INFO ADD
	public void addCollegeBasicInfo(String name, String email, String about, String contact, String address, String coverimg, String profileimg) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("COLLEGE_NAME", name);
		values.put("COLLEGE_EMAIL", email);
		values.put("COLLEGE_ABOUT", about);
		values.put("COLLEGE_ADDRESS", address);
		values.put("COLLEGE_CONTACT", contact);
		values.put("COLLEGE_COVERIMG", coverimg);
		values.put("COLLEGE_PROFILEIMG", profileimg);
		// This uses insert rather than insertOrThrow, so a failed insert returns -1 and raises no
		// exception. Each call adds a row, and the table is cleared only by
		// deleteCollegeBasicdata.
		db.insert("CollegeBasicInfoMaster", null, values);
	}

	public void deleteCollegeBasicdata() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM CollegeBasicInfoMaster");
		db.close();

	}

	// COLLEGE POST Information

	//Insert Post data in PostInfoMaster Table
	public void addAllPostData(List<PostInfoBean> allpostdata) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			for (int i = 0; i < allpostdata.size(); i++) {
				PostInfoBean postdata = allpostdata.get(i);
				ContentValues values = new ContentValues();
				values.put("POST_ID", postdata.getpost_id());
				values.put("POST_NAME", postdata.getpost_name());
				values.put("POST_DATE", postdata.getpost_date());
				values.put("POST_DESCRIPTION", postdata.getpost_description());
				values.put("POST_TYPE", postdata.getpost_type());
				values.put("POST_IMAGE",postdata.getpost_image());
				// insertOrThrow stops the batch at the first row that fails, and the posts
				// inserted before it remain.
				db.insertOrThrow("PostInfoMaster", null, values);

			}
			db.close();
		} catch (Exception e) {
			Log.e("Problem", e + " ");
		}

	}

	// Delete Post data From PostInfoMaster Table
	public void deletePostdata() {
		SQLiteDatabase db = this.getWritableDatabase();
		// This deletes every post row unconditionally.
		db.execSQL("delete from PostInfoMaster");
		db.close();

	}

}
