package com.ixdatix.HNScommunicator.sudiary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.ixdatix.HNScommunicator.sudiary.bean.UriBean;
import java.util.List;

public class DBConnector extends SQLiteOpenHelper {
    /**
     * AUTOINCREMENT keeps the local ID separate from URI_ID and never reuses a value after rows
     * are deleted.
     */
    String createUriInfoMaster = "CREATE TABLE URIInfoMaster ( ID INTEGER PRIMARY KEY AUTOINCREMENT,URI_ID TEXT, URI_NAME TEXT, URI_IMAGE TEXT);";
    String createDepartmentInfoMaster = "CREATE TABLE DepartmentInfoMaster ( DID INTEGER PRIMARY KEY AUTOINCREMENT,DEPARTMENT_ID TEXT, DEPARTMENT_NAME TEXT);";
    String createCourseInfoMaster = "CREATE TABLE CourseInfoMaster ( CID INTEGER PRIMARY KEY AUTOINCREMENT,DEP_ID TEXT, COURSE_ID TEXT, COURSE_NAME TEXT);";
    String createSyllabusInfoMaster = "CREATE TABLE SyllabusInfoMaster ( SID INTEGER PRIMARY KEY AUTOINCREMENT,COR_ID TEXT, SYLLABUS_ID TEXT, SYLLABUS_NAME TEXT, SYLLABUS_FILE TEXT);";
    String createVCBasicInfoMaster = "CREATE TABLE VCBasicInfoMaster ( VCID INTEGER PRIMARY KEY AUTOINCREMENT,VC_NAME TEXT, VC_EMAIL TEXT, VC_CONTACT TEXT, VC_ADDRESS TEXT, VC_COVERIMG TEXT, VC_PROFILEIMG TEXT);";
    String createVCNewInfoMaster = "CREATE TABLE VCNewsInfoMaster ( VNID INTEGER PRIMARY KEY AUTOINCREMENT,VCNEW_ID TEXT, VCNEW_NAME TEXT, VCNEW_DESCRIPTION TEXT, VCNEW_DATE TEXT, VCNEW_IMAGE TEXT);";
    String CollegeBasicInfoMaster = "CREATE TABLE CollegeBasicInfoMaster ( CLGID INTEGER PRIMARY KEY AUTOINCREMENT,COLLEGE_NAME TEXT, COLLEGE_ABOUT TEXT, COLLEGE_EMAIL TEXT, COLLEGE_CONTACT TEXT, COLLEGE_ADDRESS TEXT, COLLEGE_COVERIMG TEXT, COLLEGE_PROFILEIMG TEXT);";
    String PostInfoMaster = "CREATE TABLE PostInfoMaster ( PID INTEGER PRIMARY KEY AUTOINCREMENT,POST_ID TEXT, POST_NAME TEXT, POST_DATE TEXT, POST_DESCRIPTION TEXT, POST_TYPE TEXT, POST_IMAGE TEXT);";
    String ProViceInfoMaster = "CREATE TABLE ProviceInfoMaster ( PVID INTEGER PRIMARY KEY AUTOINCREMENT,PROVICE_ID TEXT, PROVICE_NAME TEXT, PROVICE_DURATION TEXT, PROVICE_IMAGE TEXT);";
    String ViceInfoMaster = "CREATE TABLE ViceInfoMaster ( PVID INTEGER PRIMARY KEY AUTOINCREMENT,VICE_ID TEXT, VICE_NAME TEXT, VICE_DURATION TEXT, PROVICE_IMAGE TEXT);";
    String syndicateInfoMaster = "CREATE TABLE SyndicateInfoMaster ( SYID INTEGER PRIMARY KEY AUTOINCREMENT,SYNDICATE_ID TEXT, SYNDICATE_NAME TEXT, SYNDICATE_MOBILE TEXT, SYNDICATE_EMAIL TEXT, SYNDICATE_ADDRESS TEXT, SYNDICATE_IMAGE TEXT);";
    String FacultyInfoMaster = "CREATE TABLE FacultyInfoMaster ( FID INTEGER PRIMARY KEY AUTOINCREMENT,FACULTY_ID TEXT, FACULTY_NAME TEXT);";
    String FinanceInfoMaster = "CREATE TABLE FinanceInfoMaster ( FIID INTEGER PRIMARY KEY AUTOINCREMENT,FINANCE_ID TEXT, FINANCE_NAME TEXT, FINANCE_MOBILE TEXT, FINANCE_EMAIL TEXT, FINANCE_ADDRESS TEXT, FINANCE_IMAGE TEXT);";
    String MinisterInfoMaster = "CREATE TABLE MinisterInfoMaster ( MID INTEGER PRIMARY KEY AUTOINCREMENT,MINISTER_ID TEXT, MINISTER_NAME TEXT, MINISTER_MOBILE TEXT, MINISTER_EMAIL TEXT, MINISTER_ADDRESS TEXT, MINISTER_IMAGE TEXT);";
    String CommissionerInfoMaster = "CREATE TABLE CommissionerInfoMaster ( CMID INTEGER PRIMARY KEY AUTOINCREMENT,COMMISSIONER_ID TEXT, COMMISSIONER_NAME TEXT, COMMISSIONER_MOBILE TEXT, COMMISSIONER_EMAIL TEXT, COMMISSIONER_ADDRESS TEXT, COMMISSIONER_IMAGE TEXT);";

    String UniversityInfoMaster = "CREATE TABLE UniversityInfoMaster ( CMID INTEGER PRIMARY KEY AUTOINCREMENT,UNIVERSITY_ID TEXT, UNIVERSITY_NAME TEXT);";
    String createUniversityDetailnfoMaster = "CREATE TABLE UniversityDetailInfoMaster ( UDID INTEGER PRIMARY KEY AUTOINCREMENT,UNI_ID TEXT, UNIVERSITYDETAIL_ID TEXT, UNIVERSITYDETAIL_NAME TEXT, UNIVERSITYDETAIL_MOBILE TEXT, UNIVERSITYDETAIL_EMAIL TEXT, UNIVERSITYDETAIL_ADDRESS TEXT,UNIVERSITYDETAIL_IMAGE TEXT);";
    String createMemSenatinfoMaster = "CREATE TABLE MEMSENATEInfoMaster ( SEID INTEGER PRIMARY KEY AUTOINCREMENT,MEMSENATE_ID TEXT, MEMSENATE_NAME TEXT, MEMSENATE_MOBILE TEXT, MEMSENATE_POST TEXT, MEMSENATE_ADDRESS TEXT,MEMSENATE_IMAGE TEXT);";

    String DeptInfoMaster = "CREATE TABLE DeptInfoMaster ( DpID INTEGER PRIMARY KEY AUTOINCREMENT,DEPT_ID TEXT, DEPT_NAME TEXT);";
    String DeptDetailnfoMaster = "CREATE TABLE DeptDetailInfoMaster ( DEPDID INTEGER PRIMARY KEY AUTOINCREMENT,DEPTM_ID TEXT, DEPTDETAIL_ID TEXT, DEPTDETAIL_NAME TEXT, DEPTDETAIL_TECNAME TEXT, DEPTDETAIL_DESI TEXT, DEPTDETAIL_MOBILE TEXT, DEPTDETAIL_EMAIL TEXT, DEPTDETAIL_IMAGE TEXT);";
    String SectionInfoMaster = "CREATE TABLE SectionInfoMaster ( SECID INTEGER PRIMARY KEY AUTOINCREMENT,SECTION_ID TEXT, SECTION_NAME TEXT);";
    String SectionDetailnfoMaster = "CREATE TABLE SectionDetailInfoMaster ( SECDID INTEGER PRIMARY KEY AUTOINCREMENT,SECTIONP_ID TEXT, SECTIONDETAIL_ID TEXT, SECTIONDETAIL_NAME TEXT, SECTIONDETAIL_EXENO TEXT, SECTIONDETAIL_CELLNO TEXT, SECTIONDETAIL_MOBILE TEXT);";
    String GovernmentInfoMaster = "CREATE TABLE GovernmentInfoMaster ( GOVID INTEGER PRIMARY KEY AUTOINCREMENT,GOVERMENT_ID TEXT, GOVERMENT_NAME TEXT);";
    String GovernmentDetailnfoMaster = "CREATE TABLE GovernmentDetailInfoMaster ( GOVDID INTEGER PRIMARY KEY AUTOINCREMENT,GOVERMENTP_ID TEXT, GOVERMENTDETAIL_ID TEXT, GOVERMENTDETAIL_NAME TEXT, GOVERMENTDETAIL_PRINCIPAL TEXT, GOVERMENTDETAIL_ADDRESS TEXT, GOVERMENTDETAIL_CITY TEXT, GOVERMENTDETAIL_MOBILE TEXT, GOVERMENTDETAIL_PHONE TEXT, GOVERMENTDETAIL_EMAIL TEXT);";
    String AffiliatedInfoMaster = "CREATE TABLE AffiliatedInfoMaster ( AFFID INTEGER PRIMARY KEY AUTOINCREMENT,AFFILATED_ID TEXT, AFFILATED_NAME TEXT);";
    String AffiliatedDetailnfoMaster = "CREATE TABLE AffiliatedDetailInfoMaster ( AFFDID INTEGER PRIMARY KEY AUTOINCREMENT,AFFILATEDP_ID TEXT, AFFILATEDDETAIL_ID TEXT, AFFILATEDDETAIL_NAME TEXT, AFFILATEDDETAIL_PRINCIPAL TEXT, AFFILATEDDETAIL_ADDRESS TEXT, AFFILATEDDETAIL_CITY TEXT, AFFILATEDDETAIL_MOBILE TEXT, AFFILATEDDETAIL_PHONE TEXT, AFFILATEDDETAIL_EMAIL TEXT);";
    String SelfFinanceInfoMaster = "CREATE TABLE SelfFinanceInfoMaster ( SELFID INTEGER PRIMARY KEY AUTOINCREMENT,SELFFINANCE_ID TEXT, SELFFINANCE_NAME TEXT);";
    String SelfFinanceDetailInfoMaster = "CREATE TABLE SelfFinanceDetailInfoMaster ( SELFIDDID INTEGER PRIMARY KEY AUTOINCREMENT,SELFFINANCEP_ID TEXT, SELFFINANCEDETAIL_ID TEXT, SELFFINANCEDETAIL_NAME TEXT, SELFFINANCEDETAIL_PRINCIPAL TEXT, SELFFINANCEDETAIL_ADDRESS TEXT, SELFFINANCEDETAIL_CITY TEXT, SELFFINANCEDETAIL_MOBILE TEXT, SELFFINANCEDETAIL_PHONE TEXT, SELFFINANCEDETAIL_EMAIL TEXT);";
    String PGInfoMaster = "CREATE TABLE PGInfoMaster ( PAID INTEGER PRIMARY KEY AUTOINCREMENT,PG_ID TEXT, PG_NAME TEXT);";
    String PGDetailInfoMaster = "CREATE TABLE PGDetailInfoMaster ( PGDID INTEGER PRIMARY KEY AUTOINCREMENT,PGP_ID TEXT, PGDETAIL_ID TEXT, PGDETAIL_NAME TEXT, PGDETAIL_PRINCIPAL TEXT, PGDETAIL_ADDRESS TEXT, PGDETAIL_CITY TEXT, PGDETAIL_MOBILE TEXT, PGDETAIL_PHONE TEXT, PGDETAIL_EMAIL TEXT);";
    String PressMediaInfoMaster = "CREATE TABLE PressmediaInfoMaster ( PMID INTEGER PRIMARY KEY AUTOINCREMENT,PRESSMEDIA_ID TEXT, PRESSMEDIA TEXT, PRESSMEDIA_NAME TEXT, PRESSMEDIA_ADDRESS TEXT, PRESSMEDIA_MOBILE TEXT, PRESSMEDIA_FAX TEXT);";
    String TVInfoMaster = "CREATE TABLE TVInfoMaster ( TMID INTEGER PRIMARY KEY AUTOINCREMENT,TV_ID TEXT, TV_NAME TEXT, TV_PERSONNAME TEXT, TV_ADDRESS TEXT, TV_MOBILE TEXT, TV_FAX TEXT);";
    String CityInfoMaster = "CREATE TABLE CityInfoMaster ( CTID INTEGER PRIMARY KEY AUTOINCREMENT,CITY_ID TEXT, CITY_NAME TEXT);";
    String CollegeInfoMaster = "CREATE TABLE CollegeInfoMaster ( CGID INTEGER PRIMARY KEY AUTOINCREMENT,ICITY_IDP TEXT, ICOLLEGE_ID TEXT, ICOLLEGE_NAME TEXT);";
    String createUniMapInfoMaster = "CREATE TABLE UniMapInfoMaster ( UMID INTEGER PRIMARY KEY AUTOINCREMENT,UNIMAP_ID TEXT, UNIMAP_NAME TEXT, UNIMAP_LAT TEXT, UNIMAP_LONG TEXT);";
    /**
     * Holds only a generated ID and a serial-number string.
     */
    String createPlanPresentMaster = "CREATE TABLE PlanPresentationMaster ( PID INTEGER PRIMARY KEY AUTOINCREMENT,SRNO TEXT);";
    /**
     * This table has no primary key, so identical rows can coexist. NUMERIC columns may store
     * integer or real values depending on what is inserted.
     */
    String createffectivecursor = "CREATE TABLE effective ( year NUMERIC,annuprem NUMERIC, opinvst NUMERIC, "
            + "ReturnFromLIC NUMERIC,AnnuInt NUMERIC,cumutot NUMERIC,clbal NUMERIC,intrate NUMERIC,repo_title NUMERIC,rpttitle TEXT);";

    //Category Table
    String T_SubCategory = "SubCategory";
    /**
     * Both the SubCategory and Gallery tables use this primary-key name. These public column names
     * let other classes build queries that match the CREATE strings below.
     */
    public static String C_C_ID = "_ID";
    public static String C_C_SubCatId = "SubCatId";
    public static String C_C_SubCatName = "SubCatName";
    public static String C_C_BackImagePath = "BackImagePath";
    public static String C_C_ImagePath = "ImagePath";
    public static String C_C_CategoryId = "CategoryId";

    //Gallery Table
    String T_Gallery = "Gallery";
    public static String C_G_ID = "_ID";
    public static String C_G_GalleryId = "GalleryId";
    public static String C_G_ImagePath = "ImagePath";
    public static String C_G_SubCatId = "SubCatId";
    public static String C_G_LanguageId = "LanguageId";

    /**
     * IF NOT EXISTS lets this statement run against a database that already has the table. SQLite
     * does not enforce VARCHAR lengths, so a value longer than 300 characters is still stored.
     */
    String Category = "CREATE TABLE IF NOT EXISTS " + T_SubCategory + "( " + C_C_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + C_C_SubCatId + " VARCHAR(100),"
            + C_C_SubCatName + " VARCHAR(300)," + C_C_BackImagePath + " VARCHAR(300),"
            + C_C_ImagePath + " VARCHAR(300)," + C_C_CategoryId + " VARCHAR(100))";

    /**
     * Same rules as the SubCategory table: creation can safely be repeated, and the length limits
     * are not enforced.
     */
    String Gallery = "CREATE TABLE IF NOT EXISTS " + T_Gallery + "( " + C_G_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + C_G_GalleryId + " VARCHAR(100),"
            + C_G_ImagePath + " VARCHAR(300)," + C_G_SubCatId + " VARCHAR(100)," + C_G_LanguageId + " VARCHAR(100))";
    public DBConnector(Context context) {
        // Opens or creates the database file named "Saurashtra" at schema version 1. Raising this
        // number makes onUpgrade run on existing installs, and that deletes all stored data.
        super(context, "Saurashtra", null, 1);
    }
  @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createUriInfoMaster);
        db.execSQL(createNoticeInfoMaster);
        db.execSQL(createEVENTInfoMaster);
        db.execSQL(createDepartmentInfoMaster);
        db.execSQL(createCourseInfoMaster);
        db.execSQL(createSyllabusInfoMaster);
        db.execSQL(createVCBasicInfoMaster);
        db.execSQL(createVCNewInfoMaster);
        db.execSQL(CollegeBasicInfoMaster);
        db.execSQL(PostInfoMaster);
        db.execSQL(ProViceInfoMaster);
        db.execSQL(ViceInfoMaster);
        db.execSQL(syndicateInfoMaster);
        db.execSQL(FacultyInfoMaster);
        db.execSQL(FinanceInfoMaster);
        db.execSQL(MinisterInfoMaster);
        db.execSQL(CommissionerInfoMaster);
        db.execSQL(UniversityInfoMaster);
        db.execSQL(createUniversityDetailnfoMaster);
        db.execSQL(createMemSenatinfoMaster);
        db.execSQL(DeptInfoMaster);
        db.execSQL(DeptDetailnfoMaster);
        db.execSQL(SectionInfoMaster);
        db.execSQL(SectionDetailnfoMaster);
        db.execSQL(GovernmentInfoMaster);
        db.execSQL(GovernmentDetailnfoMaster);
        db.execSQL(AffiliatedInfoMaster);
        db.execSQL(AffiliatedDetailnfoMaster);
        db.execSQL(PGInfoMaster);
        db.execSQL(PGDetailInfoMaster);
        db.execSQL(SelfFinanceInfoMaster);
        db.execSQL(SelfFinanceDetailInfoMaster);
        db.execSQL(TVInfoMaster);
        db.execSQL(PressMediaInfoMaster);
        db.execSQL(CityInfoMaster);
        db.execSQL(CollegeInfoMaster);
        db.execSQL(createUniMapInfoMaster);
        db.execSQL(createPlanPresentMaster);
        db.execSQL(createffectivecursor);
        db.execSQL(Category);
        db.execSQL(Gallery);
        // The BLOB column holds raw image bytes in the row itself rather than a file path.
        db.execSQL("create table profiledetail (id INTEGER PRIMARY KEY AUTOINCREMENT,profile_pic BLOB);");
        db.execSQL("create table ReportData (Report_id INTEGER PRIMARY KEY AUTOINCREMENT,  Report_plno TEXT,Report_pic BLOB);");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS URIInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS NoticeInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS EventInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS DepartmentInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS CourseInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS SyllabusInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS VCBasicInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS VCNewsInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS CollegeBasicInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS PostInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS ProviceInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS ViceInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS SyndicateInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS FacultyInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS FinanceInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS MinisterInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS CommissionerInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS UniversityInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS MEMSENATEInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS DeptInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS DeptDetailInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS SectionInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS SectionDetailInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS SelfFinanceInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS SelfFinanceDetailInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS AffiliatedInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS AffiliatedDetailInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS GovernmentInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS GovernmentDetailInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS PGInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS PGDetailInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS TVInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS CityInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS CollegeInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS UniMapInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS PlanPresentationMaster");
        db.execSQL("DROP TABLE IF EXISTS effective");
        db.execSQL("DROP TABLE IF EXISTS " + T_SubCategory);
        db.execSQL("DROP TABLE IF EXISTS " + T_Gallery);
        db.execSQL("DROP TABLE IF EXISTS profiledetail");
        db.execSQL("DROP TABLE IF EXISTS ReportData");
        // Most CREATE statements in onCreate lack IF NOT EXISTS. Any such table that is still
        // present at this point makes onCreate throw, so each new table needs a matching DROP
        // above.
        onCreate(db);

    }
    //URITABLE
    public void addAllUriData(List<UriBean> list){
        SQLiteDatabase db = getWritableDatabase();
        // There is no explicit transaction, so each insert commits on its own. If row 3 of 5
        // fails, rows 1 and 2 stay, rows 3 to 5 are skipped, and the error is only logged. The
        // caller gets no signal of the failure.
        try{
            // An empty list inserts nothing and just closes the database. A null list throws
            // inside the try, so it is only logged.
            for(int i=0;i<list.size();i++){
                UriBean uriBean = list.get(i);
                ContentValues values = new ContentValues();
                values.put("URI_ID",uriBean.getTitle_id());
                values.put("URI_NAME",uriBean.getTitle_name());
                values.put("URI_IMAGE",uriBean.getTitle_image());
                // insertOrThrow raises SQLException on a failed insert instead of returning -1,
                // which sends control to the catch block.
                db.insertOrThrow("URIInfoMaster",null,values);}
            db.close();
        }catch (Exception ex){
            Log.e("Problem",ex+" ");}

    }
    /**
     * Removes all rows, but AUTOINCREMENT keeps its counter. After deleting IDs 1 to 10, the next
     * insert gets ID 11, not 1.
     */
    public void deleteUridata(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from URIInfoMaster");
        db.close();
    }

}
