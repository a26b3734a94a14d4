package com.ixdatix.HNScommunicator.mydiary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixdatix.HNScommunicator.mydiary.bean.BaseCategoryBean;
import com.ixdatix.HNScommunicator.mydiary.bean.CategoryBean;
import com.ixdatix.HNScommunicator.mydiary.bean.ContactBean;
import com.ixdatix.HNScommunicator.mydiary.bean.PhoneTaskBean;
import com.ixdatix.HNScommunicator.mydiary.bean.TaskBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * SQLite helper for the diary file "MyDiary.db": diary tasks, phonebook tasks (tied to a stored
 * contact), categories and the stored contacts. Each task keeps its date twice: "MM-dd-yyyy" for
 * day lookups and display, and "yyyy-MM-dd" for ordering and date ranges.
 */
public class DataHelperDiary extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "MyDiary.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_TASK = "task_diary";
    private static final String TABLE_PHONE = "task_phonebook";
    private static final String TABLE_CATEGORY = "category";
    private static final String TABLE_CONTACTS = "tbl_my_contacts";

    /**
     * Diary tasks joined with their category.
     */
    private static final String SELECT_TASK = "SELECT t.*, c.cat_name, c.cat_color1, c.cat_color2, c.cat_color3"
            + " FROM " + TABLE_TASK + " t JOIN " + TABLE_CATEGORY + " c ON c.cat_id = t.task_cat_id";

    /**
     * Phonebook tasks joined with their category and their stored contact.
     */
    private static final String SELECT_PHONE = "SELECT p.*, c.cat_name, c.cat_color1, c.cat_color2, c.cat_color3,"
            + " k.f_name AS contactName, k.mobile_no AS contactNumber"
            + " FROM " + TABLE_PHONE + " p JOIN " + TABLE_CATEGORY + " c ON c.cat_id = p.phone_cat_id"
            + " JOIN " + TABLE_CONTACTS + " k ON k.k_id = p.phone_k_id";

    private static final String ORDER_TASK = " ORDER BY t.task_date2 ASC, " + timeOrder("t.task_from") + ", t.task_id ASC";
    private static final String ORDER_PHONE = " ORDER BY p.phone_date2 ASC, " + timeOrder("p.phone_from") + ", p.phone_id ASC";

    public DataHelperDiary(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CATEGORY + " (" +
                "cat_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cat_name TEXT," +
                "cat_color1 TEXT," +
                "cat_color2 TEXT," +
                "cat_color3 TEXT," +
                "cat_status INTEGER DEFAULT 0)");

        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CONTACTS + " (" +
                "k_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "f_name TEXT," +
                "mobile_no TEXT," +
                "contact_id TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_TASK + " (" +
                "task_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "task_cat_id INTEGER," +
                "task_title TEXT," +
                "task_from TEXT," +
                "task_to TEXT," +
                "task_repeat TEXT," +
                "task_alarm TEXT," +
                "task_notes TEXT," +
                "task_date TEXT," +
                "task_date2 TEXT," +
                "task_duration TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PHONE + " (" +
                "phone_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "phone_cat_id INTEGER," +
                "phone_k_id INTEGER," +
                "phone_title TEXT," +
                "phone_from TEXT," +
                "phone_to TEXT," +
                "phone_repeat TEXT," +
                "phone_alarm TEXT," +
                "phone_notes TEXT," +
                "phone_date TEXT," +
                "phone_date2 TEXT," +
                "phone_duration TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // --------------------------------------------- Diary tasks ---------------------------------------------

    /**
     * Stores a diary task. date is "MM-dd-yyyy", date2 the same day as "yyyy-MM-dd".
     */
    public boolean insertTaskDiary(int cat_id, String title, String from, String to, String repeat, String alarm,
                                   String notes, String date, String date2, String duration) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = taskValues(cat_id, title, from, to, repeat, alarm, notes, date, date2, duration);
        long rows = db.insert(TABLE_TASK, null, values);
        return rows != -1;
    }

    /**
     * Rewrites every column of one diary task. Returns true when the row exists.
     */
    public boolean updateTaskDiary(String task_id, int cat_id, String title, String from, String to, String repeat,
                                   String alarm, String notes, String date, String date2, String duration) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = taskValues(cat_id, title, from, to, repeat, alarm, notes, date, date2, duration);
        int rows = db.update(TABLE_TASK, values, "task_id=?", new String[]{task_id});
        return rows > 0;
    }

    /**
     * Returns the number of rows removed (1 when the task existed).
     */
    public int deleteTaskDiary(String task_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_TASK, "task_id=?", new String[]{task_id});
    }

    /**
     * Diary tasks of one day, date as "MM-dd-yyyy".
     */
    public List<TaskBean> selectTaskDiary(String date) {
        return readTasks(SELECT_TASK + " WHERE t.task_date=?" + ORDER_TASK, new String[]{date});
    }

    /**
     * Every diary task.
     */
    public List<TaskBean> selectTask() {
        return readTasks(SELECT_TASK + ORDER_TASK, null);
    }

    /**
     * Diary tasks from start to end inclusive, both "MM-dd-yyyy".
     */
    public List<TaskBean> selectTaskDiaryDate(String start, String end) {
        return readTasks(SELECT_TASK + " WHERE t.task_date2 BETWEEN ? AND ?" + ORDER_TASK,
                new String[]{toSortDate(start), toSortDate(end)});
    }

    // --------------------------------------------- Phonebook tasks ---------------------------------------------

    /**
     * Stores a phonebook task for the stored contact k_id. date is "MM-dd-yyyy", date2 the same
     * day as "yyyy-MM-dd".
     */
    public boolean insertTaskPhonebook(int cat_id, int k_id, String title, String from, String to, String repeat,
                                       String alarm, String notes, String date, String date2, String duration) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = phoneValues(cat_id, k_id, title, from, to, repeat, alarm, notes, date, date2, duration);
        long rows = db.insert(TABLE_PHONE, null, values);
        return rows != -1;
    }

    /**
     * Rewrites every column of one phonebook task. Returns true when the row exists.
     */
    public boolean updateTaskPhonebook(String phone_id, int cat_id, int k_id, String title, String from, String to,
                                       String repeat, String alarm, String notes, String date, String date2,
                                       String duration) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = phoneValues(cat_id, k_id, title, from, to, repeat, alarm, notes, date, date2, duration);
        int rows = db.update(TABLE_PHONE, values, "phone_id=?", new String[]{phone_id});
        return rows > 0;
    }

    /**
     * Returns the number of rows removed (1 when the task existed).
     */
    public int deleteTaskPhonebook(String phone_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_PHONE, "phone_id=?", new String[]{phone_id});
    }

    /**
     * Phonebook tasks of one day, date as "MM-dd-yyyy".
     */
    public List<PhoneTaskBean> selectTaskPhonebook(String date) {
        return readPhoneTasks(SELECT_PHONE + " WHERE p.phone_date=?" + ORDER_PHONE, new String[]{date});
    }

    /**
     * Every phonebook task.
     */
    public List<PhoneTaskBean> selectTaskPhone() {
        return readPhoneTasks(SELECT_PHONE + ORDER_PHONE, null);
    }

    /**
     * Phonebook tasks from start to end inclusive, both "MM-dd-yyyy".
     */
    public List<PhoneTaskBean> selectTaskPhonebookDate(String start, String end) {
        return readPhoneTasks(SELECT_PHONE + " WHERE p.phone_date2 BETWEEN ? AND ?" + ORDER_PHONE,
                new String[]{toSortDate(start), toSortDate(end)});
    }

    /**
     * Phonebook tasks of one day ("MM-dd-yyyy") for the stored contact(s) with this device
     * contact id. A null id (caller not in the device contacts) matches nothing.
     */
    public List<PhoneTaskBean> selectTaskPhoneNotiCall(String contactId, String date) {
        if (contactId == null) {
            return new ArrayList<PhoneTaskBean>();
        }
        return readPhoneTasks(SELECT_PHONE + " WHERE k.contact_id=? AND p.phone_date=?" + ORDER_PHONE,
                new String[]{contactId, date});
    }

    // --------------------------------------------- Categories ---------------------------------------------

    /**
     * Stores a category with the given status (0 = active).
     */
    public boolean insertCategory(String name, String color1, String color2, String color3, int status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cat_name", name);
        values.put("cat_color1", color1);
        values.put("cat_color2", color2);
        values.put("cat_color3", color3);
        values.put("cat_status", status);
        long rows = db.insert(TABLE_CATEGORY, null, values);
        return rows != -1;
    }

    public boolean updateCategory(String cat_id, String name, String color1, String color2, String color3) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cat_name", name);
        values.put("cat_color1", color1);
        values.put("cat_color2", color2);
        values.put("cat_color3", color3);
        int rows = db.update(TABLE_CATEGORY, values, "cat_id=?", new String[]{cat_id});
        return rows > 0;
    }

    /**
     * Soft delete: sets the category's status (CategoryMasterActivity passes "1"). The row stays,
     * so tasks filed under it keep their category name and colours.
     */
    public boolean deleteCategory(String cat_id, String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cat_status", status);
        int rows = db.update(TABLE_CATEGORY, values, "cat_id=?", new String[]{cat_id});
        return rows > 0;
    }

    /**
     * Categories with the given status ("0" = active), oldest first.
     */
    public List<CategoryBean> selectCategory(String status) {
        String sql = "SELECT * FROM " + TABLE_CATEGORY + " WHERE cat_status=? ORDER BY cat_id ASC";
        return readRows(sql, new String[]{status}, new RowReader<CategoryBean>() {
            @Override
            public CategoryBean read(Cursor c) {
                CategoryBean bean = new CategoryBean();
                bean.setCat_id(c.getString(c.getColumnIndex("cat_id")));
                readCategory(c, bean);
                return bean;
            }
        });
    }

    // --------------------------------------------- Contacts ---------------------------------------------

    /**
     * Stores a contact picked for a phonebook task; contactId is the device contact id
     * (ContactsContract _ID) that PhoneStateReceiver looks callers up by. Returns the new k_id, or
     * -1 when the insert fails.
     */
    public int insertContact(String contactName, String contactNumber, String contactId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("f_name", contactName);
        values.put("mobile_no", contactNumber);
        values.put("contact_id", contactId);
        return (int) db.insert(TABLE_CONTACTS, null, values);
    }

    /**
     * Stored contacts with this device contact id. A null id matches nothing.
     */
    public List<ContactBean> getMyContactsId(String contactId) {
        if (contactId == null) {
            return new ArrayList<ContactBean>();
        }
        String sql = "SELECT * FROM " + TABLE_CONTACTS + " WHERE contact_id=? ORDER BY k_id ASC";
        return readRows(sql, new String[]{contactId}, new RowReader<ContactBean>() {
            @Override
            public ContactBean read(Cursor c) {
                ContactBean bean = new ContactBean();
                bean.setK_id(c.getInt(c.getColumnIndex("k_id")));
                bean.setContactName(c.getString(c.getColumnIndex("f_name")));
                bean.setContactNumber(c.getString(c.getColumnIndex("mobile_no")));
                return bean;
            }
        });
    }

    // --------------------------------------------- Helpers ---------------------------------------------

    private ContentValues taskValues(int cat_id, String title, String from, String to, String repeat, String alarm,
                                     String notes, String date, String date2, String duration) {
        ContentValues values = new ContentValues();
        values.put("task_cat_id", cat_id);
        values.put("task_title", title);
        values.put("task_from", from);
        values.put("task_to", to);
        values.put("task_repeat", repeat);
        values.put("task_alarm", alarm);
        values.put("task_notes", notes);
        values.put("task_date", date);
        values.put("task_date2", date2);
        values.put("task_duration", duration);
        return values;
    }

    private ContentValues phoneValues(int cat_id, int k_id, String title, String from, String to, String repeat,
                                      String alarm, String notes, String date, String date2, String duration) {
        ContentValues values = new ContentValues();
        values.put("phone_cat_id", cat_id);
        values.put("phone_k_id", k_id);
        values.put("phone_title", title);
        values.put("phone_from", from);
        values.put("phone_to", to);
        values.put("phone_repeat", repeat);
        values.put("phone_alarm", alarm);
        values.put("phone_notes", notes);
        values.put("phone_date", date);
        values.put("phone_date2", date2);
        values.put("phone_duration", duration);
        return values;
    }

    private List<TaskBean> readTasks(String sql, String[] args) {
        return readRows(sql, args, new RowReader<TaskBean>() {
            @Override
            public TaskBean read(Cursor c) {
                TaskBean bean = new TaskBean();
                bean.setTask_id(c.getInt(c.getColumnIndex("task_id")));
                bean.setTask_cat_id(c.getString(c.getColumnIndex("task_cat_id")));
                bean.setTask_title(c.getString(c.getColumnIndex("task_title")));
                bean.setTask_from(c.getString(c.getColumnIndex("task_from")));
                bean.setTask_to(c.getString(c.getColumnIndex("task_to")));
                bean.setTask_repeat(c.getString(c.getColumnIndex("task_repeat")));
                bean.setTask_alarm(c.getString(c.getColumnIndex("task_alarm")));
                bean.setTask_notes(c.getString(c.getColumnIndex("task_notes")));
                bean.setTask_date(c.getString(c.getColumnIndex("task_date")));
                bean.setTask_duration(c.getString(c.getColumnIndex("task_duration")));
                readCategory(c, bean);
                return bean;
            }
        });
    }

    private List<PhoneTaskBean> readPhoneTasks(String sql, String[] args) {
        return readRows(sql, args, new RowReader<PhoneTaskBean>() {
            @Override
            public PhoneTaskBean read(Cursor c) {
                PhoneTaskBean bean = new PhoneTaskBean();
                bean.setPhone_id(c.getInt(c.getColumnIndex("phone_id")));
                bean.setPhone_cat_id(c.getInt(c.getColumnIndex("phone_cat_id")));
                bean.setPhone_k_id(c.getInt(c.getColumnIndex("phone_k_id")));
                bean.setPhone_title(c.getString(c.getColumnIndex("phone_title")));
                bean.setPhone_from(c.getString(c.getColumnIndex("phone_from")));
                bean.setPhone_to(c.getString(c.getColumnIndex("phone_to")));
                bean.setPhone_repeat(c.getString(c.getColumnIndex("phone_repeat")));
                bean.setPhone_alarm(c.getString(c.getColumnIndex("phone_alarm")));
                bean.setPhone_notes(c.getString(c.getColumnIndex("phone_notes")));
                bean.setPhone_date(c.getString(c.getColumnIndex("phone_date")));
                bean.setPhone_duration(c.getString(c.getColumnIndex("phone_duration")));
                readCategory(c, bean);
                bean.setContactName(c.getString(c.getColumnIndex("contactName")));
                bean.setContactNumber(c.getString(c.getColumnIndex("contactNumber")));
                return bean;
            }
        });
    }

    /**
     * Turns the cursor's current row into one bean.
     */
    private interface RowReader<T> {
        T read(Cursor c);
    }

    /**
     * Runs the query and reads every row with reader, closing the cursor.
     */
    private <T> List<T> readRows(String sql, String[] args, RowReader<T> reader) {
        List<T> list = new ArrayList<T>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                list.add(reader.read(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Reads the row's category name and three colours (cat_name, cat_color1..3) into bean.
     */
    private static void readCategory(Cursor c, BaseCategoryBean bean) {
        bean.setCat_name(c.getString(c.getColumnIndex("cat_name")));
        bean.setCat_color1(c.getString(c.getColumnIndex("cat_color1")));
        bean.setCat_color2(c.getString(c.getColumnIndex("cat_color2")));
        bean.setCat_color3(c.getString(c.getColumnIndex("cat_color3")));
    }

    /**
     * Turns "MM-dd-yyyy" into "yyyy-MM-dd", the stored form that sorts and compares as text.
     * Text that does not parse is returned unchanged.
     */
    private static String toSortDate(String date) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
            in.setLenient(false);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(in.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * ORDER BY terms that sort a time column as hour, then minute of the day. Times are
     * "hh:mm AM"/"hh:mm PM" (12 AM = midnight, 12 PM = noon); a time without AM/PM is read as
     * 24-hour "HH:mm". Plain SQL functions only (no INSTR, which API 16's SQLite lacks).
     */
    private static String timeOrder(String column) {
        String hour = "(CAST(" + column + " AS INTEGER) % 12)";
        return "(CASE WHEN " + column + " LIKE '%PM' THEN " + hour + " + 12"
                + " WHEN " + column + " LIKE '%AM' THEN " + hour
                + " ELSE CAST(" + column + " AS INTEGER) END) ASC, "
                + "CAST(CASE WHEN SUBSTR(" + column + ", 2, 1) = ':' THEN SUBSTR(" + column + ", 3, 2)"
                + " ELSE SUBSTR(" + column + ", 4, 2) END AS INTEGER) ASC";
    }
}
