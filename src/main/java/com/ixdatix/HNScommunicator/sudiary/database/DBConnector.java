/*
 * Stores lists of bean records in a local SQLite database named Saurashtra: each list goes to its
 * own table through an add method, is read back into the same bean type by a get method, and is
 * cleared by a delete method, either for the whole table or for the rows under one parent key. To
 * refresh a list, call the delete method and then the add method, because the list add methods
 * only append and no constraint stops duplicate rows. Other helpers run SQL built from caller
 * text: PGetValue, GetValue, getValue, InsertUpdatePartyQuery, UpdateQuery and deleteQuery. The
 * profiledetail and ReportData tables hold image bytes. CreateEffective copies a table and adds a
 * TableUniqueNo column, which deleteSpecificRow then targets, and SubCategory and Gallery rows are
 * inserted or updated by their own ids. Methods that return a Cursor leave it open, so the caller
 * must close it.
 */
package com.ixdatix.HNScommunicator.sudiary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixdatix.HNScommunicator.sudiary.bean.Affiliated;
import com.ixdatix.HNScommunicator.sudiary.bean.AffiliatedDetail;
import com.ixdatix.HNScommunicator.sudiary.bean.City;
import com.ixdatix.HNScommunicator.sudiary.bean.Commissioner;
import com.ixdatix.HNScommunicator.sudiary.bean.Departments;
import com.ixdatix.HNScommunicator.sudiary.bean.DepartmentsDetail;
import com.ixdatix.HNScommunicator.sudiary.bean.Faculty;
import com.ixdatix.HNScommunicator.sudiary.bean.Finance;
import com.ixdatix.HNScommunicator.sudiary.bean.Government;
import com.ixdatix.HNScommunicator.sudiary.bean.GovernmentDetail;
import com.ixdatix.HNScommunicator.sudiary.bean.Ministers;
import com.ixdatix.HNScommunicator.sudiary.bean.Notices;
import com.ixdatix.HNScommunicator.sudiary.bean.PG;
import com.ixdatix.HNScommunicator.sudiary.bean.PGDetail;
import com.ixdatix.HNScommunicator.sudiary.bean.PostInfoBean;
import com.ixdatix.HNScommunicator.sudiary.bean.PressMedia;
import com.ixdatix.HNScommunicator.sudiary.bean.Provice;
import com.ixdatix.HNScommunicator.sudiary.bean.Section;
import com.ixdatix.HNScommunicator.sudiary.bean.SectionDetail;
import com.ixdatix.HNScommunicator.sudiary.bean.SelfFinance;
import com.ixdatix.HNScommunicator.sudiary.bean.SelfFinanceDetail;
import com.ixdatix.HNScommunicator.sudiary.bean.Senate;
import com.ixdatix.HNScommunicator.sudiary.bean.Syndicate;
import com.ixdatix.HNScommunicator.sudiary.bean.TV;
import com.ixdatix.HNScommunicator.sudiary.bean.Universities;
import com.ixdatix.HNScommunicator.sudiary.bean.UniversitiesDetail;
import com.ixdatix.HNScommunicator.sudiary.bean.UriBean;
import com.ixdatix.HNScommunicator.sudiary.bean.Vice;
import com.ixdatix.HNScommunicator.sudiary.bean.collegebean;
import com.ixdatix.HNScommunicator.sudiary.bean.coursebean;
import com.ixdatix.HNScommunicator.sudiary.bean.departmentbean;
import com.ixdatix.HNScommunicator.sudiary.bean.photoBean;
import com.ixdatix.HNScommunicator.sudiary.bean.syllabusbean;
import com.ixdatix.HNScommunicator.sudiary.bean.universitymapbean;
import com.ixdatix.HNScommunicator.sudiary.bean.vcmessagebean;

import java.util.ArrayList;
import java.util.List;

/**
 * This class holds the database name and version, plus the table and column name strings shared by
 * code that reads and writes this database. The create statements at the end must spell the same
 * names.
 *
 * Each method here opens the database with getWritableDatabase and usually closes it before
 * returning. The add methods insert one row per list element, the delete methods remove a whole
 * table or the rows for one key, and the get methods read rows back into beans.
 *
 * One helper covers several tables. Each table has its own add, delete and get method. Every
 * method calls getWritableDatabase() and closes the handle before it returns, so no handle is kept
 * between calls. SQLiteOpenHelper opens the database again on the next call.
 *
 * Each method fetches the database from this helper itself and closes it before returning on its
 * normal path, so no call depends on a connection another call left open.
 *
 * Each public method opens the database itself and closes it before returning on the normal path,
 * so callers never hold a connection. Master tables keep an ID and NAME per row. Each detail table
 * ties its rows to a master entry through a parent-id column: GOVERMENTP_ID, AFFILATEDP_ID,
 * SELFFINANCEP_ID or PGP_ID.
 */
public class DBConnector extends SQLiteOpenHelper {


    /**
     * The constructor passes the literals "Saurashtra" and 1 to the superclass, not these two
     * fields. Editing the fields alone renames nothing and does not trigger onUpgrade, because
     * SQLiteOpenHelper compares the literal in the constructor with the version stored in the
     * file.
     */
    private static final String DATABASE_NAME = "Saurashtra";
    private static final int DATABASE_VERSION = 1;

    /**
     * Column names for the SubCategory table. The Category create statement is built from these
     * fields each time a DBConnector is constructed, and getSubCategory and addSubCategory use the
     * same fields in their SQL, so all three stay in step. Because the fields are non-final
     * statics, reassigning one changes the SQL of instances created afterwards.
     */
    public static String C_C_ID = "_ID";
    public static String C_C_CategoryId = "CategoryId";
    public static String C_C_SubCatId = "SubCatId";
    public static String C_C_SubCatName = "SubCatName";
    public static String C_C_ImagePath = "ImagePath";
    public static String C_C_BackImagePath = "BackImagePath";

    /**
     * Column names for the Gallery table, used the same way by the Gallery create statement,
     * getGallery and addGallery. The name _ID repeats the SubCategory key name, which is allowed
     * because each table has its own column names.
     */
    public static String C_G_ID = "_ID";
    public static String C_G_LanguageId = "LanguageId";
    public static String C_G_GalleryId = "GalleryId";
    public static String C_G_SubCatId = "SubCatId";
    public static String C_G_ImagePath = "ImagePath";


    public static String C_L_LanguageId = "LanguageId";
    public static String C_L_Language = "Language";

   /**
    * Name of the BLOB column of profiledetail. getUserImage and insert1Image write the literal
    * "profile_pic" themselves instead of reading this field, so renaming it here would not reach
    * them.
    */
   public static final String PFOFILE_PIC = "profile_pic";
    /**
     * BLOB column of ReportData that holds report image bytes. insertReportImage and
     * UpdateReportImage write it and getReportImage reads it, and all three spell the literal
     * instead of using this field.
     */
    public static final String REPORT_PIC = "Report_pic";


    /**
     * Table names. Each value must match the name in its CREATE statement below. The per-table
     * methods use string literals, not these constants, so a rename has to be made in the
     * literals, in the CREATE and DROP statements, and here.
     */
    public static final String TBL_UNIVERSITYINFO = "UniversityInfoMaster";
    public static final String TBL_CITYINFO = "CityInfoMaster";
    public static final String TBL_PGINFO = "PGInfoMaster";
    public static final String TBL_GOVERMENTINFO = "GovernmentInfoMaster";
    public static final String TBL_AFFILATEDINFO = "AffiliatedInfoMaster";
    public static final String TBL_SELFFINANCEINFO = "SelfFinanceInfoMaster";
    public static final String TBL_COLLEGEINFO = "CollegeInfoMaster";
    public static final String TBL_COLLEGEBASICINFO = "CollegeBasicInfoMaster";
    public static final String TBL_VCNEWSINFO = "VCNewsInfoMaster";
    public static final String TBL_VCBASICINFO = "VCBasicInfoMaster";

    public static final String TBL_SYLLABUSINFO = "SyllabusInfoMaster";
    public static final String TBL_FACULTYINFO = "FacultyInfoMaster";
    public static final String TBL_DEPTINFO = "DeptInfoMaster";
    public static final String TBL_COURSEINFO = "CourseInfoMaster";
    public static final String TBL_PROFILE = "profiledetail";
    public static final String TBL_REPORT = "ReportData";
    public static final String TBL_DEPTDETAILINFO = "DeptDetailInfoMaster";
    public static final String TBL_PGDETAILINFO = "PGDetailInfoMaster";
    public static final String TBL_GOVERMENTDETAILINFO = "GovernmentDetailInfoMaster";
    public static final String TBL_AFFILATEDDETAILINFO = "AffiliatedDetailInfoMaster";
    public static final String TBL_SELFFINANCEDETAILINFO = "SelfFinanceDetailInfoMaster";

    public static final String TBL_PRESSMEDIAINFO = "PressmediaInfoMaster";
    public static final String TBL_TVINFO = "TVInfoMaster";
    public static final String TBL_UNIMAPINFO = "UniMapInfoMaster";
    public static final String TBL_URIINFO = "URIInfoMaster";

    public static final String TBL_NOTICEINFO = "NoticeInfoMaster";
    public static final String TBL_EVENTINFO = "EventInfoMaster";
    public static final String TBL_DEPARTMENTINFO = "DepartmentInfoMaster";
    public static final String TBL_MEMSENATEINFO="MEMSENATEInfoMaster";

    public static final String TBL_SYNDICATEINFO="SyndicateInfoMaster";
    public static final String TBL_FINANCEINFO="FinanceInfoMaster";
    public static final String TBL_COMMISSIONERINFO="CommissionerInfoMaster";
    public static final String TBL_MINISTERINFO="MinisterInfoMaster";

    public static final String TBL_POSTINFO = "PostInfoMaster";
    public static final String TBL_PROVICEINFO = "ProviceInfoMaster";
    public static final String TBL_UNIVERSITYDETAILINFO = "UniversityDetailInfoMaster";
    public static final String TBL_SECTIONDETAILINFO = "SectionDetailInfoMaster";

    public static final String TBL_SECTIONINFO = "SectionInfoMaster";

    public static final String TBL_VICEINFO = "ViceInfoMaster";
    public static final String TBL_PLANPRESENTATION = "PlanPresentationMaster";

    /**
     * Name of the table that createffectivecursor creates. CreateEffective can drop and rebuild a
     * table of any given name, and createTableEffectiveTable runs this table's create statement
     * again.
     */
    public static final String TBL_EFFECTIVE = "effective";


    public static final String UNIVERSITY_ID = "UNIVERSITY_ID";
    public static final String UNI_ID = "UNI_ID";
    public static final String DpID = "DpID";
    /**
     * Columns of the effective table. The Java name Rtnfromlic maps to the column ReturnFromLIC.
     * In the create statement every column is NUMERIC except rpttitle, which is TEXT, so
     * repo_title and rpttitle are two separate columns of different types.
     */
    public static final String YEAR = "year";
    public static final String Intrate = "intrate";
    public static final String Opinvst = "opinvst";
    public static final String Annuprem = "annuprem";
    public static final String Rtnfromlic = "ReturnFromLIC";
    public static final String Cumutot = "cumutot";
    public static final String Clbal = "clbal";
    public static final String Rpttitle = "rpttitle";
    public static final String Repo_title = "repo_title";
    public static final String AnnuInt = "AnnuInt";


    /**
     * Grouping column of NoticeInfoMaster. addAllNoticeData writes the same value to every row of
     * one call, and deleteNoticedata and getAllNoticeData filter on it.
     */
    public static final String TITLE_ID = "TITLE_ID";
    /**
     * Primary key of profiledetail. insert1Image and getUserImage match their value argument
     * against it with id=?.
     */
    public static final String PROFILE_ID = "id";

    /**
     * DEP_ID is the parent key stored on CourseInfoMaster rows, while DEPT_ID is the item id held
     * in DeptInfoMaster. They belong to different tables and cannot be swapped for each other.
     */
    public static final String DEP_ID  = "DEP_ID";
    public static final String DEPT_ID =  "DEPT_ID";
    public static final String COURSE_ID = "COURSE_ID";
    public static final String PG_ID = "PG_ID";
    public static final String GOVERMENT_ID ="GOVERMENT_ID";
    public static final String SELFFINANCE_ID = "SELFFINANCE_ID";
    public static final String ICOLLEGE_ID = "ICOLLEGE_ID";
    public static final String COR_ID = "COR_ID";
    public static final String AFFILATED_ID = "AFFILATED_ID";
    public static final String FACULTY_ID = "FACULTY_ID";
    public static final String PRESSMEDIA_ID = "PRESSMEDIA_ID";
    public static final String TV_ID = "TV_ID";
    public static final String UNIMAP_ID = "UNIMAP_ID";
    public static final String URI_ID = "URI_ID";
    /**
     * Parent key written on every CollegeInfoMaster row. It receives the msg argument of
     * addAllCollegeData and is matched by deleteCollegedata, getAllCollegeData and
     * getAllStrCollegeData.
     */
    public static final String ICITY_IDP = "ICITY_IDP";
    public static final String PGP_ID = "PGP_ID";
    public static final String TV_MOBILE = "TV_MOBILE";

    public static final String SYLLABUS_ID = "SYLLABUS_ID";
    public static final String PMID = "PMID";
    /**
     * The Java name TID holds the column name TMID, the primary key of TVInfoMaster. Inside
     * addAllNoticeData, a parameter also named TID hides this field.
     */
    public static final String TID = "TMID";
    public static final String UNID = "UNID";
    public static final String FIID = "FIID";
    public static final String COMMISSIONER_ID = "COMMISSIONER_ID";
    public static final String MINISTER_ID = "MINISTER_ID";

    public static final String SYLLABUS_NAME = "SYLLABUS_NAME";
    public static final String SYLLABUS_FILE = "SYLLABUS_FILE";

    public static final String SYNDICATE_ID = "SYNDICATE_ID";
    public static final String SYNDICATE_NAME = "SYNDICATE_NAME";
    public static final String SYNDICATE_IMAGE = "SYNDICATE_IMAGE";

    public static final String SYNDICATE_MOBILE = "SYNDICATE_MOBILE";
    public static final String SYNDICATE_EMAIL = "SYNDICATE_EMAIL";
    public static final String SYNDICATE_ADDRESS = "SYNDICATE_ADDRESS";

    public static final String FINANCE_ID = "FINANCE_ID";
    public static final String FINANCE_NAME = "FINANCE_NAME";
    public static final String FINANCE_IMAGE = "FINANCE_IMAGE";

    public static final String FINANCE_MOBILE = "FINANCE_MOBILE";
    public static final String FINANCE_EMAIL = "FINANCE_EMAIL";
    public static final String FINANCE_ADDRESS = "FINANCE_ADDRESS";

    public static final String COMMISSIONER_NAME = "COMMISSIONER_NAME";
    public static final String COMMISSIONER_IMAGE = "COMMISSIONER_IMAGE";
    public static final String COMMISSIONER_MOBILE = "COMMISSIONER_MOBILE";

    public static final String COMMISSIONER_EMAIL = "COMMISSIONER_EMAIL";
    public static final String COMMISSIONER_ADDRESS = "COMMISSIONER_ADDRESS";

    public static final String MINISTER_NAME = "MINISTER_NAME";
    public static final String MINISTER_IMAGE= "MINISTER_IMAGE";
    public static final String MINISTER_MOBILE = "MINISTER_MOBILE";

    public static final String MINISTER_EMAIL = "MINISTER_EMAIL";
    public static final String MINISTER_ADDRESS = "MINISTER_ADDRESS";

    public static final String PRESSMEDIA_NAME = "PRESSMEDIA_NAME";
    public static final String PRESSMEDIA_MOBILE = "PRESSMEDIA_MOBILE";
    public static final String PRESSMEDIA_FAX = "PRESSMEDIA_FAX";
    public static final String PRESSMEDIA_ADDRESS = "PRESSMEDIA_ADDRESS";

    public static final String TV_NAME = "TV_NAME";
    public static final String TV_PERSONNAME = "TV_PERSONNAME";
    public static final String TV_FAX = "TV_FAX";
    public static final String TV_ADDRESS = "TV_ADDRESS";

    public static final String UNIMAP_NAME = "UNIMAP_NAME";
    public static final String UNIMAP_LAT = "UNIMAP_LAT";
    public static final String UNIMAP_LONG = "UNIMAP_LONG";

    public static final String URI_NAME = "URI_NAME";
    public static final String URI_IMAGE = "URI_IMAGE";

    public static final String DEPARTMENT_ID = "DEPARTMENT_ID";
    public static final String DEPARTMENT_NAME = "DEPARTMENT_NAME";
    /**
     * Primary key column of CourseInfoMaster. In getAllSyllabusData a String parameter named CID
     * hides this constant, so the value bound there is the caller's course id and not the text
     * "CID".
     */
    public static final String CID  = "CID";

    public static final String EVENT_ID  = "EVENT_ID";

    public static final String EVENT_NAME = "EVENT_NAME";
    public static final String EVENT_DESCRIPTION = "EVENT_DESCRIPTION";
    public static final String EVENT_DATE = "EVENT_DATE";
    public static final String EVENT_IMAGE = "EVENT_IMAGE";
    public static final String EVENT_DEPARTMENT = "EVENT_DEPARTMENT";

    public static final String NOTICE_ID  = "NOTICE_ID";

    public static final String VC_NAME  = "VC_NAME";
    public static final String VC_PROFILEIMG  = "VC_PROFILEIMG";
    public static final String VC_COVERIMG  = "VC_COVERIMG";
    public static final String VC_CONTACT  = "VC_CONTACT";
    public static final String VC_EMAIL  = "VC_EMAIL";
    public static final String VC_ADDRESS  = "VC_ADDRESS";

    public static final String MEMSENATE_ID  = "MEMSENATE_ID";
    public static final String MEMSENATE_NAME = "MEMSENATE_NAME";
    public static final String MEMSENATE_POST = "MEMSENATE_POST";
    public static final String MEMSENATE_IMAGE = "MEMSENATE_IMAGE";
    public static final String MEMSENATE_MOBILE = "MEMSENATE_MOBILE";

    public static final String MEMSENATE_ADDRESS = "MEMSENATE_ADDRESS";

    public static final String GOVERMENT_NAME = "GOVERMENT_NAME";
    public static final String SELFFINANCE_NAME = "SELFFINANCE_NAME";
    public static final String COLLEGE_NAME = "COLLEGE_NAME";
    public static final String COLLEGE_COVERIMG = "COLLEGE_COVERIMG";
    public static final String COLLEGE_PROFILEIMG = "COLLEGE_PROFILEIMG";
    public static final String COLLEGE_CONTACT = "COLLEGE_CONTACT";

    public static final String COLLEGE_EMAIL = "COLLEGE_EMAIL";
    public static final String COLLEGE_ADDRESS = "COLLEGE_ADDRESS";

    public static final String COLLEGE_ABOUT = "COLLEGE_ABOUT";
    public static final String FACULTY_NAME = "FACULTY_NAME";
    public static final String COURSE_NAME = "COURSE_NAME";
    public static final String DEPT_NAME = "DEPT_NAME";
    public static final String PG_NAME = "PG_NAME";
    public static final String AFFILATED_NAME = "AFFILATED_NAME";
    public static final String ICOLLEGE_NAME = "ICOLLEGE_NAME";
    public static final String UNIVERSITY_NAME = "UNIVERSITY_NAME";
    public static final String CITY_NAME = "CITY_NAME";
    public static final String CITY_ID = "CITY_ID";


    public static final String UNIVERSITYDETAIL_ID  = "UNIVERSITYDETAIL_ID";
    public static final String UNIVERSITYDETAIL_NAME  = "UNIVERSITYDETAIL_NAME";
    public static final String UNIVERSITYDETAIL_MOBILE  = "UNIVERSITYDETAIL_MOBILE";
    public static final String UNIVERSITYDETAIL_EMAIL  = "UNIVERSITYDETAIL_EMAIL";
    public static final String UNIVERSITYDETAIL_ADDRESS  = "UNIVERSITYDETAIL_ADDRESS";
    public static final String UNIVERSITYDETAIL_IMAGE  = "UNIVERSITYDETAIL_IMAGE";

    public static final String PROVICE_DURATION  = "PROVICE_DURATION";
    public static final String VICE_DURATION  = "VICE_DURATION";
    public static final String PROVICE_ID  = "PROVICE_ID";
    public static final String PROVICE_NAME  = "PROVICE_NAME";
    public static final String PROVICE_IMAGE  = "PROVICE_IMAGE";
    public static final String VICE_ID  = "VICE_ID";
    public static final String VICE_NAME  = "VICE_NAME";
    public static final String VICE_IMAGE  = "VICE_IMAGE";

    public static final String SECTION_ID  = "SECTION_ID";
    public static final String SECTION_NAME  = "SECTION_NAME";

    public static final String SECTIONDETAIL_ID  = "SECTIONDETAIL_ID";
    public static final String SECTIONDETAIL_NAME  = "SECTIONDETAIL_NAME";
    public static final String SECTIONDETAIL_MOBILE  = "SECTIONDETAIL_MOBILE";
    public static final String SECTIONDETAIL_EXENO  = "SECTIONDETAIL_EXENO";
    public static final String SECTIONDETAIL_CELLNO  = "SECTIONDETAIL_CELLNO";

    public static final String DEPTDETAIL_ID  = "DEPTDETAIL_ID";
    public static final String DEPTDETAIL_NAME  = "DEPTDETAIL_NAME";
    public static final String DEPTDETAIL_DESI  = "DEPTDETAIL_DESI";
    public static final String DEPTDETAIL_IMAGE  = "DEPTDETAIL_IMAGE";
    public static final String DEPTDETAIL_EMAIL  = "DEPTDETAIL_EMAIL";
    public static final String DEPTDETAIL_TECNAME  = "DEPTDETAIL_TECNAME";
    public static final String DEPTDETAIL_MOBILE  = "DEPTDETAIL_MOBILE";

    public static final String PGDETAIL_ID  = "PGDETAIL_ID";
    public static final String PGDETAIL_NAME  = "PGDETAIL_NAME";
    public static final String PGDETAIL_PRINCIPAL  = "PGDETAIL_PRINCIPAL";
    public static final String PGDETAIL_PHONE  = "PGDETAIL_PHONE";
    public static final String PGDETAIL_EMAIL  = "PGDETAIL_EMAIL";
    public static final String PGDETAIL_MOBILE  = "PGDETAIL_MOBILE";
    public static final String PGDETAIL_ADDRESS  = "PGDETAIL_ADDRESS";
    public static final String PGDETAIL_CITY  = "PGDETAIL_CITY";

    public static final String GOVERMENTDETAIL_ID  = "GOVERMENTDETAIL_ID";
    public static final String GOVERMENTDETAIL_NAME  = "GOVERMENTDETAIL_NAME";
    public static final String GOVERMENTDETAIL_PRINCIPAL  = "GOVERMENTDETAIL_PRINCIPAL";
    public static final String GOVERMENTDETAIL_PHONE  = "GOVERMENTDETAIL_PHONE";
    public static final String GOVERMENTDETAIL_EMAIL  = "GOVERMENTDETAIL_EMAIL";
    public static final String GOVERMENTDETAIL_MOBILE  = "GOVERMENTDETAIL_MOBILE";
    public static final String GOVERMENTDETAIL_ADDRESS  = "GOVERMENTDETAIL_ADDRESS";
    public static final String GOVERMENTDETAIL_CITY  = "GOVERMENTDETAIL_CITY";

    public static final String AFFILATEDDETAIL_ID  = "AFFILATEDDETAIL_ID";
    public static final String AFFILATEDDETAIL_NAME  = "AFFILATEDDETAIL_NAME";
    public static final String AFFILATEDDETAIL_PRINCIPAL  = "AFFILATEDDETAIL_PRINCIPAL";
    public static final String AFFILATEDDETAIL_PHONE  = "AFFILATEDDETAIL_PHONE";
    public static final String AFFILATEDDETAIL_EMAIL  = "AFFILATEDDETAIL_EMAIL";
    public static final String AFFILATEDDETAIL_MOBILE  = "AFFILATEDDETAIL_MOBILE";
    public static final String AFFILATEDDETAIL_ADDRESS  = "AFFILATEDDETAIL_ADDRESS";
    public static final String AFFILATEDDETAIL_CITY  = "AFFILATEDDETAIL_CITY";

    public static final String SELFFINANCEDETAIL_ID  = "SELFFINANCEDETAIL_ID";
    public static final String SELFFINANCEDETAIL_NAME  = "SELFFINANCEDETAIL_NAME";
    public static final String SELFFINANCEDETAIL_PRINCIPAL  = "SELFFINANCEDETAIL_PRINCIPAL";
    public static final String SELFFINANCEDETAIL_PHONE  = "SELFFINANCEDETAIL_PHONE";
    public static final String SELFFINANCEDETAIL_EMAIL  = "SELFFINANCEDETAIL_EMAIL";
    public static final String SELFFINANCEDETAIL_MOBILE  = "SELFFINANCEDETAIL_MOBILE";
    public static final String SELFFINANCEDETAIL_ADDRESS  = "SELFFINANCEDETAIL_ADDRESS";
    public static final String SELFFINANCEDETAIL_CITY  = "SELFFINANCEDETAIL_CITY";

    public static final String REPORT_PLNO = "Report_plno";
    public static final String REPORT_ID = "Report_id";
    public static final String NOTICE_NAME = "NOTICE_NAME";
    public static final String NOTICE_DESCRIPTION = "NOTICE_DESCRIPTION";
    public static final String NOTICE_DATE = "NOTICE_DATE";
    public static final String NOTICE_IMAGE = "NOTICE_IMAGE";
    public static final String NOTICE_DEPARTMENT = "NOTICE_DEPARTMENT";

    /**
     * Primary key column of URIInfoMaster. SQLite fills it through AUTOINCREMENT, and the URI
     * methods never write or read it.
     */
    public static final String ID = "ID";
    public static final String POST_ID  = "POST_ID";
    public static final String POST_NAME  = "POST_NAME";
    public static final String POST_TYPE = "POST_TYPE";
    public static final String POST_DESCRIPTION = "POST_DESCRIPTION";
    public static final String POST_IMAGE = "POST_IMAGE";
    public static final String POST_DATE = "POST_DATE";
    /**
     * Primary key column of PGInfoMaster. It is separate from PG_ID, which carries the item id
     * supplied in the PG beans.
     */
    public static final String PAID = "PAID";

    public static final String VCNEW_ID = "VCNEW_ID";
    public static final String VCNEW_NAME = "VCNEW_NAME";
    public static final String VCNEW_DESCRIPTION = "VCNEW_DESCRIPTION";
    public static final String VCNEW_IMAGE = "VCNEW_IMAGE";
    public static final String VCNEW_DATE = "VCNEW_DATE";



    public static final String AFFDID = "AFFDID";
    public static final String CLGID = "CLGID";
    public static final String DEPDID = "DEPDID";
    public static final String GOVDID = "GOVDID";
    public static final String PGDID = "PGDID";
    public static final String SEID = "SEID";
    public static final String SECDID = "SECDID";

    /**
     * Primary key column of DepartmentInfoMaster. The course methods take a parameter also named
     * DID that hides this field, so values.put("DEP_ID", DID) stores the caller's id, for example
     * "12", and not the text "DID".
     */
    public static final String DID  = "DID";
    public static final String NID  = "NID";
    public static final String CMID  = "CMID";

    public static final String MID  = "MID";
    public static final String UMID  = "UMID";
    public static final String CTID  = "CTID";
    /**
     * PID and P_ID both hold "PID". PostInfoMaster and PlanPresentationMaster both use that name
     * for their key column.
     */
    public static final String PID  = "PID";
    public static final String P_ID  = "PID";
    public static final String AFFID  = "AFFID";
    public static final String UDID  = "UDID";
    public static final String SID  = "SID";
    public static final String SELFID = "SELFID";
    public static final String SELFIDDID = "SELFIDDID";
    public static final String SRNO = "SRNO";
    /**
     * Key column name used by both ProviceInfoMaster and ViceInfoMaster. Column names are scoped
     * to each table, so the two tables share no values through it.
     */
    public static final String PVID  = "PVID";
    public static final String CGID  = "CGID";
    public static final String VID  = "VID";
    public static final String FID  = "FID";
    public static final String SYID  = "SYID";
    /**
     * Parent key on DeptDetailInfoMaster rows, written from the Departments_ID argument of
     * addAllDeptDeatilData.
     */
    public static final String DEPTM_ID  = "DEPTM_ID";
    public static final String GOVID  = "GOVID";
    public static final String SECID  = "SECID";
    /**
     * SELFFINANCEP_ID is the parent key of SelfFinanceDetailInfoMaster, and SECTIONP_ID on the
     * next line is the parent key of SectionDetailInfoMaster.
     */
    public static final String SELFFINANCEP_ID  = "SELFFINANCEP_ID";
    public static final String SECTIONP_ID  = "SECTIONP_ID";
    public static final String VNID  = "VNID";
    public static final String VCID  = "VCID";
    public static final String PRESSMEDIA = "PRESSMEDIA";

    public static final String EID  = "EID";
    /**
     * Parent keys of AffiliatedDetailInfoMaster and GovernmentDetailInfoMaster. Each detail add
     * method writes its id argument into one of them on every row it inserts.
     */
    public static final String AFFILATEDP_ID  = "AFFILATEDP_ID";
    public static final String GOVERMENTP_ID  = "GOVERMENTP_ID";

    /**
     * onCreate runs a literal identical to this string, not the field, so changing the string here
     * alone does not change the created table.
     */
    public static final String createProfileMaster = "create table profiledetail (id INTEGER PRIMARY KEY AUTOINCREMENT,profile_pic BLOB);";
    /**
     * As with createProfileMaster, onCreate runs its own copy of this statement. Report_plno is
     * plain TEXT without UNIQUE, so several rows can share one plate number.
     */
    public static final String createReportMaster = "create table ReportData (Report_id INTEGER PRIMARY KEY AUTOINCREMENT,  Report_plno TEXT,Report_pic BLOB);";
    /**
     * Every list table has this shape: an AUTOINCREMENT integer key that callers never see, plus
     * TEXT columns for the ids and fields taken from beans. The TEXT id columns have no UNIQUE
     * constraint, so adding the same list twice stores every entry twice.
     */
    String createUriInfoMaster = "CREATE TABLE URIInfoMaster ( ID INTEGER PRIMARY KEY AUTOINCREMENT,URI_ID TEXT, URI_NAME TEXT, URI_IMAGE TEXT);";
    /**
     * TITLE_ID groups rows by the key passed to addAllNoticeData, so several notice lists can live
     * side by side in this one table.
     */
    String createNoticeInfoMaster = "CREATE TABLE NoticeInfoMaster ( NID INTEGER PRIMARY KEY AUTOINCREMENT,TITLE_ID TEXT, NOTICE_ID TEXT, NOTICE_NAME TEXT, NOTICE_DESCRIPTION TEXT, NOTICE_DATE TEXT, NOTICE_IMAGE TEXT,NOTICE_DEPARTMENT TEXT);";
    String createEVENTInfoMaster = "CREATE TABLE EventInfoMaster ( EID INTEGER PRIMARY KEY AUTOINCREMENT,EVENT_ID TEXT, EVENT_NAME TEXT, EVENT_DESCRIPTION TEXT, EVENT_DATE TEXT, EVENT_IMAGE TEXT,EVENT_DEPARTMENT TEXT);";
    String createDepartmentInfoMaster = "CREATE TABLE DepartmentInfoMaster ( DID INTEGER PRIMARY KEY AUTOINCREMENT,DEPARTMENT_ID TEXT, DEPARTMENT_NAME TEXT);";

    /**
     * DEP_ID holds the department key passed to addAllCourseData, so the courses of all
     * departments share this table.
     */
    String createCourseInfoMaster = "CREATE TABLE CourseInfoMaster ( CID INTEGER PRIMARY KEY AUTOINCREMENT,DEP_ID TEXT, COURSE_ID TEXT, COURSE_NAME TEXT);";
    /**
     * COR_ID holds the course key passed to addAllSyllabusData, so the syllabus rows of all
     * courses share this table.
     */
    String createSyllabusInfoMaster = "CREATE TABLE SyllabusInfoMaster ( SID INTEGER PRIMARY KEY AUTOINCREMENT,COR_ID TEXT, SYLLABUS_ID TEXT, SYLLABUS_NAME TEXT, SYLLABUS_FILE TEXT);";
    /**
     * Gets one row per addVCBasicInfo call. No method in this class reads it by name, so its
     * columns can be read through a generic helper such as PGetValue or GetValue.
     */
    String createVCBasicInfoMaster = "CREATE TABLE VCBasicInfoMaster ( VCID INTEGER PRIMARY KEY AUTOINCREMENT,VC_NAME TEXT, VC_EMAIL TEXT, VC_CONTACT TEXT, VC_ADDRESS TEXT, VC_COVERIMG TEXT, VC_PROFILEIMG TEXT);";
    String createVCNewInfoMaster = "CREATE TABLE VCNewsInfoMaster ( VNID INTEGER PRIMARY KEY AUTOINCREMENT,VCNEW_ID TEXT, VCNEW_NAME TEXT, VCNEW_DESCRIPTION TEXT, VCNEW_DATE TEXT, VCNEW_IMAGE TEXT);";
    /**
     * Same pattern as VCBasicInfoMaster plus an extra COLLEGE_ABOUT column. addCollegeBasicInfo
     * writes it.
     */
    String CollegeBasicInfoMaster = "CREATE TABLE CollegeBasicInfoMaster ( CLGID INTEGER PRIMARY KEY AUTOINCREMENT,COLLEGE_NAME TEXT, COLLEGE_ABOUT TEXT, COLLEGE_EMAIL TEXT, COLLEGE_CONTACT TEXT, COLLEGE_ADDRESS TEXT, COLLEGE_COVERIMG TEXT, COLLEGE_PROFILEIMG TEXT);";
    String PostInfoMaster = "CREATE TABLE PostInfoMaster ( PID INTEGER PRIMARY KEY AUTOINCREMENT,POST_ID TEXT, POST_NAME TEXT, POST_DATE TEXT, POST_DESCRIPTION TEXT, POST_TYPE TEXT, POST_IMAGE TEXT);";
    String ProViceInfoMaster = "CREATE TABLE ProviceInfoMaster ( PVID INTEGER PRIMARY KEY AUTOINCREMENT,PROVICE_ID TEXT, PROVICE_NAME TEXT, PROVICE_DURATION TEXT, PROVICE_IMAGE TEXT);";
    /**
     * Declares PVID as its key, the same column name ProviceInfoMaster uses. Apart from that name
     * the two tables are unrelated.
     */
    String ViceInfoMaster = "CREATE TABLE ViceInfoMaster ( PVID INTEGER PRIMARY KEY AUTOINCREMENT,VICE_ID TEXT, VICE_NAME TEXT, VICE_DURATION TEXT, VICE_IMAGE TEXT);";
    String syndicateInfoMaster = "CREATE TABLE SyndicateInfoMaster ( SYID INTEGER PRIMARY KEY AUTOINCREMENT,SYNDICATE_ID TEXT, SYNDICATE_NAME TEXT, SYNDICATE_MOBILE TEXT, SYNDICATE_EMAIL TEXT, SYNDICATE_ADDRESS TEXT, SYNDICATE_IMAGE TEXT);";
    String FacultyInfoMaster = "CREATE TABLE FacultyInfoMaster ( FID INTEGER PRIMARY KEY AUTOINCREMENT,FACULTY_ID TEXT, FACULTY_NAME TEXT);";
    String FinanceInfoMaster = "CREATE TABLE FinanceInfoMaster ( FIID INTEGER PRIMARY KEY AUTOINCREMENT,FINANCE_ID TEXT, FINANCE_NAME TEXT, FINANCE_MOBILE TEXT, FINANCE_EMAIL TEXT, FINANCE_ADDRESS TEXT, FINANCE_IMAGE TEXT);";
    String MinisterInfoMaster = "CREATE TABLE MinisterInfoMaster ( MID INTEGER PRIMARY KEY AUTOINCREMENT,MINISTER_ID TEXT, MINISTER_NAME TEXT, MINISTER_MOBILE TEXT, MINISTER_EMAIL TEXT, MINISTER_ADDRESS TEXT, MINISTER_IMAGE TEXT);";
    String CommissionerInfoMaster = "CREATE TABLE CommissionerInfoMaster ( CMID INTEGER PRIMARY KEY AUTOINCREMENT,COMMISSIONER_ID TEXT, COMMISSIONER_NAME TEXT, COMMISSIONER_MOBILE TEXT, COMMISSIONER_EMAIL TEXT, COMMISSIONER_ADDRESS TEXT, COMMISSIONER_IMAGE TEXT);";

    /**
     * The key column is named CMID here, as in CommissionerInfoMaster. The name belongs to each
     * table separately, so the two do not collide.
     */
    String UniversityInfoMaster = "CREATE TABLE UniversityInfoMaster ( CMID INTEGER PRIMARY KEY AUTOINCREMENT,UNIVERSITY_ID TEXT, UNIVERSITY_NAME TEXT);";
    /**
     * Detail rows point at their parent through UNI_ID, which holds the university id the caller
     * passes to addAllUniversityDeatilData.
     */
    String createUniversityDetailnfoMaster = "CREATE TABLE UniversityDetailInfoMaster ( UDID INTEGER PRIMARY KEY AUTOINCREMENT,UNI_ID TEXT, UNIVERSITYDETAIL_ID TEXT, UNIVERSITYDETAIL_NAME TEXT, UNIVERSITYDETAIL_MOBILE TEXT, UNIVERSITYDETAIL_EMAIL TEXT, UNIVERSITYDETAIL_ADDRESS TEXT,UNIVERSITYDETAIL_IMAGE TEXT);";
    /**
     * Senate member rows have no parent key, so the whole table is replaced as one list by
     * deleteMemSenatdata followed by addAllMemSenatData.
     */
    String createMemSenatinfoMaster = "CREATE TABLE MEMSENATEInfoMaster ( SEID INTEGER PRIMARY KEY AUTOINCREMENT,MEMSENATE_ID TEXT, MEMSENATE_NAME TEXT, MEMSENATE_MOBILE TEXT, MEMSENATE_POST TEXT, MEMSENATE_ADDRESS TEXT,MEMSENATE_IMAGE TEXT);";

    String DeptInfoMaster = "CREATE TABLE DeptInfoMaster ( DpID INTEGER PRIMARY KEY AUTOINCREMENT,DEPT_ID TEXT, DEPT_NAME TEXT);";
    /**
     * Detail rows for one department, tied to it by DEPTM_ID. As addAllDeptDeatilData maps them,
     * DEPTDETAIL_NAME holds the course name and DEPTDETAIL_TECNAME holds the teacher name.
     */
    String DeptDetailnfoMaster = "CREATE TABLE DeptDetailInfoMaster ( DEPDID INTEGER PRIMARY KEY AUTOINCREMENT,DEPTM_ID TEXT, DEPTDETAIL_ID TEXT, DEPTDETAIL_NAME TEXT, DEPTDETAIL_TECNAME TEXT, DEPTDETAIL_DESI TEXT, DEPTDETAIL_MOBILE TEXT, DEPTDETAIL_EMAIL TEXT, DEPTDETAIL_IMAGE TEXT);";
    String SectionInfoMaster = "CREATE TABLE SectionInfoMaster ( SECID INTEGER PRIMARY KEY AUTOINCREMENT,SECTION_ID TEXT, SECTION_NAME TEXT);";
    /**
     * Section member rows, tied to a section through SECTIONP_ID. EXENO holds the extension number
     * and CELLNO the cell number.
     */
    String SectionDetailnfoMaster = "CREATE TABLE SectionDetailInfoMaster ( SECDID INTEGER PRIMARY KEY AUTOINCREMENT,SECTIONP_ID TEXT, SECTIONDETAIL_ID TEXT, SECTIONDETAIL_NAME TEXT, SECTIONDETAIL_EXENO TEXT, SECTIONDETAIL_CELLNO TEXT, SECTIONDETAIL_MOBILE TEXT);";
    String GovernmentInfoMaster = "CREATE TABLE GovernmentInfoMaster ( GOVID INTEGER PRIMARY KEY AUTOINCREMENT,GOVERMENT_ID TEXT, GOVERMENT_NAME TEXT);";
    /**
     * The government, affiliated, self-finance and PG detail tables share one layout: a parent-key
     * column, then id, name, principal, address, city, mobile, phone and email, all TEXT.
     */
    String GovernmentDetailnfoMaster = "CREATE TABLE GovernmentDetailInfoMaster ( GOVDID INTEGER PRIMARY KEY AUTOINCREMENT,GOVERMENTP_ID TEXT, GOVERMENTDETAIL_ID TEXT, GOVERMENTDETAIL_NAME TEXT, GOVERMENTDETAIL_PRINCIPAL TEXT, GOVERMENTDETAIL_ADDRESS TEXT, GOVERMENTDETAIL_CITY TEXT, GOVERMENTDETAIL_MOBILE TEXT, GOVERMENTDETAIL_PHONE TEXT, GOVERMENTDETAIL_EMAIL TEXT);";
    String AffiliatedInfoMaster = "CREATE TABLE AffiliatedInfoMaster ( AFFID INTEGER PRIMARY KEY AUTOINCREMENT,AFFILATED_ID TEXT, AFFILATED_NAME TEXT);";
    String AffiliatedDetailnfoMaster = "CREATE TABLE AffiliatedDetailInfoMaster ( AFFDID INTEGER PRIMARY KEY AUTOINCREMENT,AFFILATEDP_ID TEXT, AFFILATEDDETAIL_ID TEXT, AFFILATEDDETAIL_NAME TEXT, AFFILATEDDETAIL_PRINCIPAL TEXT, AFFILATEDDETAIL_ADDRESS TEXT, AFFILATEDDETAIL_CITY TEXT, AFFILATEDDETAIL_MOBILE TEXT, AFFILATEDDETAIL_PHONE TEXT, AFFILATEDDETAIL_EMAIL TEXT);";
    String SelfFinanceInfoMaster = "CREATE TABLE SelfFinanceInfoMaster ( SELFID INTEGER PRIMARY KEY AUTOINCREMENT,SELFFINANCE_ID TEXT, SELFFINANCE_NAME TEXT);";
    String SelfFinanceDetailInfoMaster = "CREATE TABLE SelfFinanceDetailInfoMaster ( SELFIDDID INTEGER PRIMARY KEY AUTOINCREMENT,SELFFINANCEP_ID TEXT, SELFFINANCEDETAIL_ID TEXT, SELFFINANCEDETAIL_NAME TEXT, SELFFINANCEDETAIL_PRINCIPAL TEXT, SELFFINANCEDETAIL_ADDRESS TEXT, SELFFINANCEDETAIL_CITY TEXT, SELFFINANCEDETAIL_MOBILE TEXT, SELFFINANCEDETAIL_PHONE TEXT, SELFFINANCEDETAIL_EMAIL TEXT);";
    /**
     * The key column is named PAID, and PG_ID holds the bean's own id.
     */
    String PGInfoMaster = "CREATE TABLE PGInfoMaster ( PAID INTEGER PRIMARY KEY AUTOINCREMENT,PG_ID TEXT, PG_NAME TEXT);";
    String PGDetailInfoMaster = "CREATE TABLE PGDetailInfoMaster ( PGDID INTEGER PRIMARY KEY AUTOINCREMENT,PGP_ID TEXT, PGDETAIL_ID TEXT, PGDETAIL_NAME TEXT, PGDETAIL_PRINCIPAL TEXT, PGDETAIL_ADDRESS TEXT, PGDETAIL_CITY TEXT, PGDETAIL_MOBILE TEXT, PGDETAIL_PHONE TEXT, PGDETAIL_EMAIL TEXT);";
    /**
     * Has both a PRESSMEDIA column, filled from getPress_media, and a separate PRESSMEDIA_NAME
     * column. They are two distinct fields.
     */
    String PressMediaInfoMaster = "CREATE TABLE PressmediaInfoMaster ( PMID INTEGER PRIMARY KEY AUTOINCREMENT,PRESSMEDIA_ID TEXT, PRESSMEDIA TEXT, PRESSMEDIA_NAME TEXT, PRESSMEDIA_ADDRESS TEXT, PRESSMEDIA_MOBILE TEXT, PRESSMEDIA_FAX TEXT);";
    /**
     * Key column TMID, which the Java constant TID names.
     */
    String TVInfoMaster = "CREATE TABLE TVInfoMaster ( TMID INTEGER PRIMARY KEY AUTOINCREMENT,TV_ID TEXT, TV_NAME TEXT, TV_PERSONNAME TEXT, TV_ADDRESS TEXT, TV_MOBILE TEXT, TV_FAX TEXT);";
    String CityInfoMaster = "CREATE TABLE CityInfoMaster ( CTID INTEGER PRIMARY KEY AUTOINCREMENT,CITY_ID TEXT, CITY_NAME TEXT);";
    /**
     * Each college row carries its city key in ICITY_IDP, written from the msg argument of
     * addAllCollegeData.
     */
    String CollegeInfoMaster = "CREATE TABLE CollegeInfoMaster ( CGID INTEGER PRIMARY KEY AUTOINCREMENT,ICITY_IDP TEXT, ICOLLEGE_ID TEXT, ICOLLEGE_NAME TEXT);";
    /**
     * Latitude and longitude are stored as TEXT, so getAllUniMapData returns them as strings and
     * the caller does any numeric parsing.
     */
    String createUniMapInfoMaster = "CREATE TABLE UniMapInfoMaster ( UMID INTEGER PRIMARY KEY AUTOINCREMENT,UNIMAP_ID TEXT, UNIMAP_NAME TEXT, UNIMAP_LAT TEXT, UNIMAP_LONG TEXT);";
    /**
     * One TEXT column besides the key. No method in this class reads or writes it by name, so
     * within this class it can be reached only through the generic query helpers.
     */
    String createPlanPresentMaster = "CREATE TABLE PlanPresentationMaster ( PID INTEGER PRIMARY KEY AUTOINCREMENT,SRNO TEXT);";
    /**
     * Declares no primary key, so rows are identified only by SQLite's implicit ROWID, which
     * CreateEffective copies out as TableUniqueNo. Unlike the Category and Gallery statements it
     * has no IF NOT EXISTS, so running it again while the table exists raises an error.
     */
    String createffectivecursor = "CREATE TABLE effective ( year NUMERIC,annuprem NUMERIC, opinvst NUMERIC, "
            + "ReturnFromLIC NUMERIC,AnnuInt NUMERIC,cumutot NUMERIC,clbal NUMERIC,intrate NUMERIC,repo_title NUMERIC,rpttitle TEXT);";

    //Category Table
    String T_SubCategory = "SubCategory";

    //Gallery Table
    String T_Gallery = "Gallery";

    /**
     * Uses CREATE TABLE IF NOT EXISTS, so it can run against a database that already has the table
     * without error. SubCatId has no UNIQUE constraint; addSubCategory keeps it unique by looking
     * the id up before it inserts.
     */
    String Category = "CREATE TABLE IF NOT EXISTS " + T_SubCategory + "( " + C_C_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + C_C_SubCatId + " VARCHAR(100),"
            + C_C_SubCatName + " VARCHAR(300)," + C_C_BackImagePath + " VARCHAR(300),"
            + C_C_ImagePath + " VARCHAR(300)," + C_C_CategoryId + " VARCHAR(100))";

    /**
     * getGallery finds Gallery rows by SubCatId and LanguageId together. GalleryId is kept unique
     * by the lookup in addGallery, not by a constraint.
     */
    String Gallery = "CREATE TABLE IF NOT EXISTS " + T_Gallery + "( " + C_G_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + C_G_GalleryId + " VARCHAR(100),"
            + C_G_ImagePath + " VARCHAR(300)," + C_G_SubCatId + " VARCHAR(100)," + C_G_LanguageId + " VARCHAR(100))";
    /**
     * Passing null as the cursor factory gives the default cursors. The database file is not
     * opened here: the first getWritableDatabase or getReadableDatabase call opens it and runs
     * onCreate if the file is new.
     */
    public DBConnector(Context context) {
        super(context, "Saurashtra", null, 1);
    }
  /**
   * Runs once, when the helper creates the file, inside a transaction that SQLiteOpenHelper opens.
   * If any statement fails, the whole creation is rolled back and the exception reaches the caller
   * that opened the database. No table refers to another, so the statements can run in any order.
   */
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
        // The SubCategory and Gallery tables come from the strings assembled from the C_C_ and
        // C_G_ fields when this instance was built.
        db.execSQL(Category);
        db.execSQL(Gallery);
        // Literal copies of createProfileMaster and createReportMaster. Edit the copies and the
        // fields together so they stay identical.
        db.execSQL("create table profiledetail (id INTEGER PRIMARY KEY AUTOINCREMENT,profile_pic BLOB);");
        db.execSQL("create table ReportData (Report_id INTEGER PRIMARY KEY AUTOINCREMENT,  Report_plno TEXT,Report_pic BLOB);");
    }
    /**
     * Drops every table that onCreate makes and rebuilds the schema, so all stored rows are lost
     * on a version change. The constructor fixes the version at 1, so this runs only after that
     * literal is raised. Tables made by CreateEffective under other names are not in this list and
     * survive.
     */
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
        db.execSQL("DROP TABLE IF EXISTS UniversityDetailInfoMaster");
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
        db.execSQL("DROP TABLE IF EXISTS PressmediaInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS CityInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS CollegeInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS UniMapInfoMaster");
        db.execSQL("DROP TABLE IF EXISTS PlanPresentationMaster");
        db.execSQL("DROP TABLE IF EXISTS effective");
        // Uses the same instance fields as the Category and Gallery statements, so the dropped
        // names always match the created ones.
        db.execSQL("DROP TABLE IF EXISTS " + T_SubCategory);
        db.execSQL("DROP TABLE IF EXISTS " + T_Gallery);
        db.execSQL("DROP TABLE IF EXISTS profiledetail");
        db.execSQL("DROP TABLE IF EXISTS ReportData");
        // Recreating right after the drops leaves an empty database with the current schema, all
        // within the upgrade transaction.
        onCreate(db);

    }
    //URITABLE
    public void addAllUriData(List<UriBean> list){
        // Fetched before the try so the loop can use it. The close at the end of the try runs only
        // when every row has gone in.
        SQLiteDatabase db = getWritableDatabase();
        try{
            // Inserts one URIInfoMaster row per list element, in list order. Existing rows are
            // kept, so a caller replacing the list runs deleteUridata first. An empty list inserts
            // nothing, and a null list throws at size() and lands in the catch.
            for(int i=0;i<list.size();i++){
                UriBean uriBean = list.get(i);
                ContentValues values = new ContentValues();
                values.put("URI_ID",uriBean.getTitle_id());
                values.put("URI_NAME",uriBean.getTitle_name());
                values.put("URI_IMAGE",uriBean.getTitle_image());
                // insertOrThrow raises an exception on failure instead of returning -1, which
                // jumps to the catch. Rows stored before the failing one remain, because no
                // transaction wraps the loop.
                db.insertOrThrow("URIInfoMaster",null,values);}
            db.close();
        }catch (Exception ex){
            // The caller gets no signal of the failure; this log line under tag Problem is the
            // only record of it.
            Log.e("Problem",ex+" ");}

    }
    /**
     * Removes every row without a WHERE clause. AUTOINCREMENT keys are not reused, so rows added
     * afterwards continue numbering from the previous highest ID.
     */
    public void deleteUridata(){
        SQLiteDatabase db = this.getWritableDatabase();
        // No try surrounds this statement, so an SQL error propagates to the caller and the close
        // below does not run.
        db.execSQL("delete from URIInfoMaster");
        db.close();
    }


	// Get All URI Data
	public List<UriBean> getAllUriData() {
		// Starts empty and is returned even when the query fails, so callers always get a list and
		// never null.
		List<UriBean> imageList = new ArrayList<UriBean>();
		// A new bean is assigned to this variable for every row inside the loop, so each list
		// element is a distinct object.
		UriBean image = null;
		
		String sql = "SELECT  * FROM URIInfoMaster";
		try {
			SQLiteDatabase db = getWritableDatabase();

			// SELECT * also returns ID. Each field is read by column name, so the column order of
			// the table does not matter.
			Cursor cursor = db.rawQuery(sql, null);

			// Logs the row count at error level under tag Cursor before mapping starts.
			Log.e("Cursor", cursor.getCount() + "");
			try {
				// moveToFirst returns false for zero rows, which skips the do-while and leaves the
				// list empty.
				if (cursor.moveToFirst()) {
					do {
						image = new UriBean();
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
				// A failure while mapping a row stops the loop, and the rows already added are
				// still returned.
				e.printStackTrace();
			} finally {
				// Runs whether or not mapping threw, so the cursor is released before the database
				// is closed below.
				cursor.close();
			}

			db.close();
		} catch (Exception er) {
			// Catches failures of getWritableDatabase or rawQuery. The message is lowercased for
			// the log and the empty list is returned.
			Log.e("Error", er.getMessage().toLowerCase());
		}

		return imageList;
	}

	//Insert Notice data in NoticeInfoMaster Table
	public void addAllNoticeData(List<Notices> allnoticedata, String TID) {
		// Writes every element under the same TITLE_ID, taken from the TID argument, which hides
		// the class constant TID. For example, two notices added with TID "5" become two rows with
		// TITLE_ID "5"; getAllNoticeData("5") returns both and deleteNoticedata("5") removes both,
		// leaving other titles alone.
		SQLiteDatabase db = getWritableDatabase();
		try {
			for (int i = 0; i < allnoticedata.size(); i++) {
				Notices noticedata = allnoticedata.get(i);
				ContentValues values = new ContentValues();
				// TITLE_ID comes from the argument, not from the bean, so the caller decides which
				// group a list belongs to.
				values.put("TITLE_ID", TID);
				values.put("NOTICE_ID", noticedata.getData_id());
				values.put("NOTICE_NAME", noticedata.getData_name());
				values.put("NOTICE_DATE", noticedata.getData_date());
				values.put("NOTICE_DESCRIPTION",noticedata.getData_description());
				values.put("NOTICE_DEPARTMENT",noticedata.getData_department());
				values.put("NOTICE_IMAGE",noticedata.getData_image());
				// A failure here leaves earlier rows of the list in place and skips the close
				// below.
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
			// The value is bound, not pasted into the SQL text, so any characters in it are
			// matched literally. A null TITLE_ID binds SQL NULL, and = NULL is never true, so
			// nothing is deleted.
			db.execSQL("DELETE FROM NoticeInfoMaster WHERE TITLE_ID = ?",
					new Object[] { TITLE_ID });
		} catch (Exception e) {
			// The error is printed, and the handle is still closed on the next line.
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

			// Returns only rows whose TITLE_ID equals the argument; an id that was never added
			// yields an empty list.
			Cursor cursor = db.rawQuery(sql, new String[] { TITLE_ID });

			Log.e("Cursor", cursor.getCount() + "");
			try {
				if (cursor.moveToFirst()) {
					do {
						// A new bean is made for each row. TITLE_ID itself is not copied into the
						// bean, since the caller already knows it.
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
		// Events have no grouping key, unlike notices: the whole EventInfoMaster table is one
		// list, replaced by deleteEventdata followed by this method.
		SQLiteDatabase db = getWritableDatabase();
		try {
			for (int i = 0; i < allphotodata.size(); i++) {
				photoBean photodata = allphotodata.get(i);
				ContentValues values = new ContentValues();
				values.put("EVENT_ID", photodata.getEvent_id());
				values.put("EVENT_NAME", photodata.getEvent_Name());
				values.put("EVENT_DATE", photodata.getEvent_Date());
				// The bean's department goes into EVENT_DEPARTMENT, and getAllEventData puts it
				// back with setdepartment.
				values.put("EVENT_DEPARTMENT",photodata.getdepartment());
				values.put("EVENT_DESCRIPTION",photodata.getEvent_Description());
				values.put("EVENT_IMAGE",photodata.getEventImg());
				db.insertOrThrow("EventInfoMaster", null, values);

			}
			db.close();
		} catch (Exception e) {
			// The failure is only logged; rows inserted earlier in the list stay stored.
			Log.e("Problem", e + " ");
		}

	}

	// Delete Event data From EventInfoMaster Table
	public void deleteEventdata() {
		// Deletes every event unconditionally. No try surrounds it, so an SQL error reaches the
		// caller.
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from EventInfoMaster");
		db.close();

	}

	// Get All Event Data
	public List<photoBean> getAllEventData() {
		// Returns every stored event, or an empty list when the table is empty or the read fails.
		List<photoBean> dataList = new ArrayList<photoBean>();
		photoBean data = null;
		// Select All Query
		String sql = "SELECT  * FROM EventInfoMaster";
		try {
			SQLiteDatabase db = getWritableDatabase();

			Cursor cursor = db.rawQuery(sql, null);

			Log.e("Cursor", cursor.getCount() + "");
			try {
				// Copies six columns into each bean; the EID key is not copied.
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
		// Stores the title id and name of each departmentbean as DEPARTMENT_ID and
		// DEPARTMENT_NAME. This list is separate from DeptInfoMaster, which addAllDeptData fills
		// from Departments beans.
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
		// Clears DepartmentInfoMaster only. DeptInfoMaster and its detail rows are not touched.
		db.execSQL("delete from DepartmentInfoMaster");
		db.close();

	}

	// Get All Department Data
	public List<departmentbean> getAllDepartmrntData() {
		// Reads both columns back into departmentbean objects, the reverse of
		// addAllDepartmentData.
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
		// Stores every course in the list with DEP_ID set to the DID argument. The parameter hides
		// the class constant DID, so a call with "12" gives each row DEP_ID "12".
		// getAllCourseData("12") then returns these rows plus any added earlier under "12".
		SQLiteDatabase db = getWritableDatabase();
		try {
			for (int i = 0; i < allcoursedata.size(); i++) {
				coursebean coursedata = allcoursedata.get(i);
				ContentValues values = new ContentValues();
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
			// Deletes only the courses of that department. Syllabus rows keyed by those courses'
			// ids stay in SyllabusInfoMaster until deleteSyllabusdata removes them.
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

			// The bound argument limits the result to one department; courses of other departments
			// are not returned.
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
		// The COR_ID parameter hides the constant of the same name, so each row gets the caller's
		// course id. For example, addAllSyllabusData(list, "40") followed by
		// getAllSyllabusData("40") reads the same list back.
		SQLiteDatabase db = getWritableDatabase();
		try {
			for (int i = 0; i < allsyllabusdata.size(); i++) {
				syllabusbean syllabusdata = allsyllabusdata.get(i);
				ContentValues values = new ContentValues();
				values.put("COR_ID", COR_ID);
				values.put("SYLLABUS_ID", syllabusdata.getTitle_id());
				values.put("SYLLABUS_NAME", syllabusdata.getsyllabus_name());
				// The syllabus file reference is stored as text exactly as the bean gives it;
				// nothing is downloaded or checked here.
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
		// The parameter is named DID but is compared with COR_ID, so the caller passes a course
		// id, the same value given to addAllSyllabusData.
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.execSQL("DELETE FROM SyllabusInfoMaster WHERE COR_ID = ?",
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

			// The CID parameter hides the CID constant, and its value is bound against COR_ID.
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
		// Inserts one row with no try and no close, so the handle cached by the helper stays open
		// after the call. Each call adds another row; a caller that keeps a single record runs
		// deleteVCBasicdata first.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("VC_NAME", name);
		values.put("VC_EMAIL", email);
		values.put("VC_ADDRESS", address);
		values.put("VC_CONTACT", contact);
		values.put("VC_COVERIMG", coverimg);
		values.put("VC_PROFILEIMG", profileimg);
		// insert returns -1 on failure instead of throwing. The result is ignored, so a failed
		// insert goes unnoticed.
		db.insert("VCBasicInfoMaster", null, values);
	}

	public void deleteVCBasicdata() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Empties the table unconditionally, with no WHERE clause.
		db.execSQL("DELETE FROM VCBasicInfoMaster");
		db.close();

	}

	// Builds a query from the given clauses and returns the value of column params
	// in its first row, or "" when there is no row or the query fails.
	public String PGetValue(String tblName, String selectClause,
							String whereClause, String orderBy, String params) {
		// Declared outside the try. The query itself runs through getValue, which asks this helper
		// for the database again and receives the same open instance.
		SQLiteDatabase db=null;
		String sql = "";
		try {

			String value = "";
			db = this.getWritableDatabase();

			if (selectClause == "*") {
				sql = "select * from " + tblName;

			} else {
				// Lowercases the text built so far, that is the select list and the table name.
				// SQLite matches identifiers without regard to case, and the where and order
				// clauses are appended afterwards, so quoted values in them keep their case.
				sql = "select " + selectClause + " from " + tblName;
				sql = sql.toLowerCase();
			}

			// An empty whereClause or orderBy leaves that part out. For example, tblName
			// "VCBasicInfoMaster", selectClause "VC_NAME", params "VC_NAME" and empty clauses run
			// "select vc_name from vcbasicinfomaster" and return the first row's name.
			if (whereClause != "") {
				sql = sql + " where " + whereClause;
			}
			if (orderBy != "") {

				sql = sql + " order by " + orderBy;
			}

			// The cursor is closed in the finally below. The database stays open, because getValue
			// never closes it.
			Cursor c = getValue(sql);
			try {
			// No row gives "", and the finally still closes the cursor.
			if (c.getCount() == 0) {
				return "";
			}

			// Only the first row is read; when several rows match, orderBy decides which one is
			// returned.
			c.moveToFirst();

			String[] columnsNames=new String[c.getColumnCount()];

			// Compares each result column name with params, ignoring case. If none matches, value
			// keeps its initial "", so a select list that omits params also yields "".
			for (int i=0; i<columnsNames.length; i++){
				if (c.getColumnName(i).equalsIgnoreCase(params)){
					value = c.getString(c.getColumnIndex(params));
					if (value.equals(null)) {
						value = "";
					}
				}
			}

			return value;
			} finally {
				c.close();
			}
		} catch (Exception er) {
			// Any failure, including bad SQL built from the clauses, also yields "", so the caller
			// cannot tell a failure from a missing row.
			return "";
		}
	}

	//VC News messages

	//Insert VCNews data in VCNewsInfoMaster Table
	public void addAllVCNewsData(List<vcmessagebean> allnewsdata) {
		// Appends one VCNewsInfoMaster row per vcmessagebean. To replace the list, call
		// deleteVCNewsdata first.
		SQLiteDatabase db = getWritableDatabase();
		try {
			for (int i = 0; i < allnewsdata.size(); i++) {
				vcmessagebean newsdata = allnewsdata.get(i);
				ContentValues values = new ContentValues();
				values.put("VCNEW_ID", newsdata.getnews_id());
				values.put("VCNEW_NAME", newsdata.getnews_name());
				// The date is stored as text exactly as given; nothing here parses it or sorts by
				// it.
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
		// Deletes every row unconditionally. No try surrounds it, so an SQL error reaches the
		// caller.
		db.execSQL("delete from VCNewsInfoMaster");
		db.close();

	}

	// Get All VC News Data
	public List<vcmessagebean> getAllVCNewsData() {
		// Returns every stored news item, or an empty list when there are none or the read fails.
		List<vcmessagebean> dataList = new ArrayList<vcmessagebean>();
		vcmessagebean data = null;
		// Select All Query
		String sql = "SELECT  * FROM VCNewsInfoMaster";
		try {
			SQLiteDatabase db = getWritableDatabase();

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
		// Same shape as addVCBasicInfo: one insert per call, with no try and no close. The about
		// argument goes into COLLEGE_ABOUT, a column the VC record does not have.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("COLLEGE_NAME", name);
		values.put("COLLEGE_EMAIL", email);
		values.put("COLLEGE_ABOUT", about);
		values.put("COLLEGE_ADDRESS", address);
		values.put("COLLEGE_CONTACT", contact);
		values.put("COLLEGE_COVERIMG", coverimg);
		values.put("COLLEGE_PROFILEIMG", profileimg);
		// A failed insert returns -1, which is ignored.
		db.insert("CollegeBasicInfoMaster", null, values);
	}

	public void deleteCollegeBasicdata() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Clears the whole table, so the next addCollegeBasicInfo call leaves exactly one row.
		db.execSQL("DELETE FROM CollegeBasicInfoMaster");
		db.close();

	}

	// COLLEGE POST Information

	//Insert Post data in PostInfoMaster Table
	public void addAllPostData(List<PostInfoBean> allpostdata) {
		// Adds one PostInfoMaster row per bean. POST_TYPE is stored exactly as given, and nothing
		// in this class filters by it.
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
				db.insertOrThrow("PostInfoMaster", null, values);

			}
			db.close();
		} catch (Exception e) {
			Log.e("Problem", e + " ");
		}

	}

	// Delete Post data From PostInfoMaster Table
	public void deletePostdata() {
		// Deletes every post unconditionally.
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from PostInfoMaster");
		db.close();

	}


//POST DB
    public List<PostInfoBean> getAllPostData() {

        // Returns an empty list when there are no rows or the read fails.
        List<PostInfoBean> dataList = new ArrayList<PostInfoBean>();

        try {
            // GET Wriable Databse
            SQLiteDatabase database = this.getWritableDatabase();
            // Cursor
            Cursor cursor = database.rawQuery("SELECT  * FROM PostInfoMaster", null);
            // Logs the row count before mapping starts.
            Log.e("Cursor", ""+cursor.getCount());
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        PostInfoBean data = new PostInfoBean();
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
                // Because the database is closed in the same finally as the cursor, it is closed
                // even when a row fails to map. The URI, notice and event readers instead close it
                // after their finally.
                database.close();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage().toLowerCase());
        }
        return dataList;
    }
//PROVICE
    public void addAllProViceData(List<Provice> data) {
        // GET Wriable Databse
        SQLiteDatabase database = this.getWritableDatabase();
        // Declared once, but a new ContentValues is created for each element, so no field of one
        // row carries over into the next.
        ContentValues values;
        try {
            for (int i = 0; i < data.size(); i++) {
                Provice mData = data.get(i);
                values = new ContentValues();
                // The bean fields spelled pro_vise map one to one onto the PROVICE_ columns, and
                // getAllProViceData reverses the mapping.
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
            // The failure is only logged; rows inserted before it remain.
            Log.e("Problem", e + " ");
        }
    }
    public void deleteProVicedata() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row unconditionally.
        db.execSQL("delete from ProviceInfoMaster");
        db.close();
    }
    public List<Provice> getAllProViceData() {

        // Reads the four PROVICE_ columns of each row back into Provice beans.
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
        // Same flow as addAllProViceData, but writes to ViceInfoMaster using the VICE_ columns.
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
            // Logged under tag "blem", not "Problem" as in most add methods, so a log filter on
            // Problem misses these failures.
            Log.e("blem", e + " ");
        }
    }
    public void deleteVicedata() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row unconditionally.
        db.execSQL("delete from ViceInfoMaster");
        db.close();
    }
    public List<Vice> getAllViceData() {

        // Returns an empty list when there are no rows or the read fails.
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
        // Adds one row per syndicate member, with id, name, mobile, email, address and image.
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
            // Also logged under tag "blem".
            Log.e("blem", e + " ");
        }
    }
    public void deleteSyndicatedata() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row unconditionally.
        db.execSQL("delete from SyndicateInfoMaster");
        db.close();
    }
    public List<Syndicate> getAllSyndicateData() {

        // Reads the six SYNDICATE_ columns back into Syndicate beans.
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
        ContentValues values;
        try {
            for (int i = 0; i < data.size(); i++) {
                Faculty mData = data.get(i);
                values = new ContentValues();
                // The bean's academic department id and name are stored as FACULTY_ID and
                // FACULTY_NAME, and getAllFacultyData reverses this mapping.
                values.put("FACULTY_ID", mData.getAcademic_department_id());
                values.put("FACULTY_NAME", mData.getAcademic_department_name());

                // inserting Row
                database.insertOrThrow("FacultyInfoMaster", null, values);
            }
            // Close Database
            database.close();
        } catch (Exception e) {
            // Also logged under tag "blem".
            Log.e("blem", e + " ");
        }
    }
    public void deleteFacultydata() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row unconditionally.
        db.execSQL("delete from FacultyInfoMaster");
        db.close();
    }
    public List<Faculty> getAllFacultyData() {

        // Returns an empty list when there are no rows or the read fails.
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
        // Adds one FinanceInfoMaster row per bean, with the same six kinds of field as the
        // syndicate table.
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
            // Also logged under tag "blem".
            Log.e("blem", e + " ");
        }
    }
    public void deleteFinancedata() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row unconditionally.
        db.execSQL("delete from FinanceInfoMaster");
        db.close();
    }
    public List<Finance> getAllFinanceData() {

        // Reads the six FINANCE_ columns back into Finance beans.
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
        // Adds one MinisterInfoMaster row per Ministers bean.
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
            // Also logged under tag "blem".
            Log.e("blem", e + " ");
        }
    }
    public void deleteMinisterdata() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row unconditionally.
        db.execSQL("delete from MinisterInfoMaster");
        db.close();
    }
    public List<Ministers> getAllMinisterData() {

        // Returns an empty list when there are no rows or the read fails.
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
        // Adds one CommissionerInfoMaster row per bean.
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
            // Also logged under tag "blem".
            Log.e("blem", e + " ");
        }
    }
    public void deleteCommissionerdata() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row unconditionally.
        db.execSQL("delete from CommissionerInfoMaster");
        db.close();
    }
    public List<Commissioner> getAllCommissionerData() {

        // Reads the six COMMISSIONER_ columns back into Commissioner beans.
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
        // UNIVERSITY_ID holds the bean's id. The detail table refers to a university only through
        // whatever id the caller passes as University_ID.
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
    public void deleteUniversitydata() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears the university list only; member rows in UniversityDetailInfoMaster stay until
        // deleteUniversityDeatildata is called for each id.
        db.execSQL("delete from UniversityInfoMaster");
        db.close();
    }


    //University
    public List<Universities> getAllUniversityData() {
        // Returns every stored university, or an empty list.
        List<Universities> universityDataList = new ArrayList<Universities>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT  * FROM UniversityInfoMaster", null);
            Log.e("Cursor", "" + cursor.getCount());
            try {

                if (cursor.moveToFirst()) {
                    do {
                        Universities universityData = new Universities();
                        universityData.setUniversity_id(cursor.getString(cursor.getColumnIndex("UNIVERSITY_ID")));
                        universityData.setUniversity_name(cursor.getString(cursor.getColumnIndex("UNIVERSITY_NAME")));
                        universityDataList.add(universityData);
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
        return universityDataList;
    }

    /**
     * Gives every member row UNI_ID equal to the University_ID argument. For example, three
     * members added with "2" become three rows under UNI_ID "2"; getAllUniversityDeatilData("2")
     * reads them back and deleteUniversityDeatildata("2") removes them.
     */
    public void addAllUniversityDeatilData(List<UniversitiesDetail> universityDetailDataList, String University_ID) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            for (int i = 0; i < universityDetailDataList.size(); i++) {
                UniversitiesDetail value = universityDetailDataList.get(i);
                ContentValues values = new ContentValues();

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
            // Reached only when every row has been inserted.
            db.close();
        } catch (Exception e) {
            Log.e("Problem", e + " ");
        }
    }

    /**
     * Deletes only the members under that university id. No try surrounds it, so an SQL error
     * reaches the caller and the close is skipped.
     */
    public void deleteUniversityDeatildata(String University_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from UniversityDetailInfoMaster where UNI_ID" + "=?";

        db.execSQL(deleteQuery, new Object[]{University_ID});
        db.close();
    }

    /**
     * Filters on UNI_ID, so an unknown id yields an empty list.
     */
    public List<UniversitiesDetail> getAllUniversityDeatilData(String University_ID) {
        List<UniversitiesDetail> universityDetailDataList = new ArrayList<UniversitiesDetail>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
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
     * DEPT_ID and DEPT_NAME come from the department_id and department_name of each Departments
     * bean.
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
     * Clears the master list only; rows in DeptDetailInfoMaster stay until deleteDeptDeatildata is
     * called for each department.
     */
    public void deleteDeptdata() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from DeptInfoMaster";

        db.execSQL(deleteQuery);
        db.close();
    }

    /**
     * Returns every stored department, or an empty list.
     */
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
     * Stamps each detail row with DEPTM_ID equal to Departments_ID. The course name goes to
     * DEPTDETAIL_NAME, the teacher name to DEPTDETAIL_TECNAME and the designation to
     * DEPTDETAIL_DESI.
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
     * Deletes only the detail rows of that department.
     */
    public void deleteDeptDeatildata(String Departments_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from DeptDetailInfoMaster where DEPTM_ID" + "=?";

        db.execSQL(deleteQuery, new Object[]{Departments_ID});
        db.close();
    }

    /**
     * Filters on DEPTM_ID and reads the seven detail columns back in the same pairing used by
     * addAllDeptDeatilData.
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
     * Senate members are one flat list with no parent key; post and address are stored as plain
     * text.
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
     * Deletes every senate row unconditionally.
     */
    public void deleteMemSenatdata() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from MEMSENATEInfoMaster";

        db.execSQL(deleteQuery);
        db.close();
    }

    /**
     * Returns every senate member, or an empty list.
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
     * Stores the section head id and name as SECTION_ID and SECTION_NAME.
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
     * Clears the section list only; SectionDetailInfoMaster keeps its rows.
     */
    public void deleteSectiondata() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from SectionInfoMaster";

        db.execSQL(deleteQuery);
        db.close();
    }

    /**
     * Returns every stored section, or an empty list.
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
     * Gives every member row SECTIONP_ID equal to the SectionDetail_ID argument, which is the
     * parent section's key despite the parameter's name.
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
     * Deletes only the member rows of that section.
     */
    public void deleteSectionDeatildata(String SectionDetail_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from SectionDetailInfoMaster where SECTIONP_ID" + "=?";

        db.execSQL(deleteQuery, new Object[]{SectionDetail_ID});
        db.close();
    }

    /**
     * Filters on SECTIONP_ID; an unknown key yields an empty list.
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
     * Government beans expose city_id and city_name getters, and their values are stored as
     * GOVERMENT_ID and GOVERMENT_NAME.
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
     * Clears the master list only; detail rows keyed by GOVERMENTP_ID remain.
     */
    public void deleteGovermentdata() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "delete from GovernmentInfoMaster";

        db.execSQL(deleteQuery);
        db.close();
    }

    /**
     * Reads the rows back through the same city_ setters.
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
     * Stamps every college row with GOVERMENTP_ID equal to GovernmentDetail_ID. For example, two
     * colleges added under "9" are read back by getAllGovermentDeatilData("9").
     */
    public void addAllGovermentDeatilData(List<GovernmentDetail> governmentDetailDataList, String GovernmentDetail_ID) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            for (int i = 0; i < governmentDetailDataList.size(); i++) {
                GovernmentDetail value = governmentDetailDataList.get(i);
                ContentValues values = new ContentValues();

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

    /**
     * Deletes only the colleges under MasterId.
     */
    public void deleteGovermentDeatildata(String MasterId)
	{
		SQLiteDatabase db=this.getWritableDatabase();
			
		db.execSQL("delete from GovernmentDetailInfoMaster where GOVERMENTP_ID=?", new Object[]{MasterId});
		db.close();
	}
    public List<GovernmentDetail> getAllGovermentDeatilData(String MasterID) {
		// Returned even when the query fails, so callers get an empty list and never null.
		List<GovernmentDetail> GovermentData = new ArrayList<GovernmentDetail>();
		try
		{
		// Select All Query
		String selectQuery = "SELECT  * FROM GovernmentDetailInfoMaster WHERE GOVERMENTP_ID=?";
	 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{MasterID});
	    Log.e("Cursor",cursor.getCount()+"");
	        
		// looping through all rows and adding to list
		try {
			if (cursor.moveToFirst()) {
				do {
					GovernmentDetail city_list = new GovernmentDetail();
					city_list.setGovernment_college_id(cursor.getString(cursor.getColumnIndex("GOVERMENTDETAIL_ID")));
					city_list.setGovernment_college_name(cursor.getString(cursor.getColumnIndex("GOVERMENTDETAIL_NAME")));
					city_list.setGovernment_college_principal(cursor.getString(cursor.getColumnIndex("GOVERMENTDETAIL_PRINCIPAL")));
					city_list.setGovernment_college_city(cursor.getString(cursor.getColumnIndex("GOVERMENTDETAIL_CITY")));
					city_list.setGovernment_college_address(cursor.getString(cursor.getColumnIndex("GOVERMENTDETAIL_ADDRESS")));
					city_list.setGovernment_college_mobile_no(cursor.getString(cursor.getColumnIndex("GOVERMENTDETAIL_MOBILE")));
					city_list.setGovernment_college_phone_no(cursor.getString(cursor.getColumnIndex("GOVERMENTDETAIL_PHONE")));
					city_list.setGovernment_college_email(cursor.getString(cursor.getColumnIndex("GOVERMENTDETAIL_EMAIL")));
					GovermentData.add(city_list);
				} while (cursor.moveToNext());
		  }
		} catch (Exception e) {
			// A mapping failure is printed and the rows read so far are kept; execution then
			// continues to the closes after the try.
			e.printStackTrace();
		} catch (Throwable t) {
			// release cursor and database before passing a fatal error on
			cursor.close();
			db.close();
			throw t;
		}
		// On the normal and Exception paths the cursor is closed here, before the database.
		cursor.close();
	    
		db.close();
		} catch (Exception ex) {
			// Catches failures of getWritableDatabase or rawQuery and returns whatever the list
			// holds.
			Log.e("Error", ex.getMessage().toLowerCase());
		}
		return GovermentData;
	}
    
    /**
     * Affiliated beans also use city_id and city_name getters, stored as AFFILATED_ID and
     * AFFILATED_NAME.
     */
    public void addAllAffiliatedData(List<Affiliated> Affiliated) 
    {
			SQLiteDatabase db=this.getWritableDatabase();
			try
		    {
		    for (int i = 0; i < Affiliated.size(); i++) 
		    {
		    	ContentValues values = new ContentValues();
		    	
		    	Affiliated cityVo   = Affiliated.get(i);
		    	values.put("AFFILATED_ID", cityVo.getCity_id());
		    	values.put("AFFILATED_NAME", cityVo.getCity_name());
		    	
				db.insertOrThrow("AffiliatedInfoMaster", null, values);        
		    }
		    db.close();
		  }
		catch(Exception e)
		{
			Log.e("Problem", e +" ");
		}
	}
    /**
     * Clears the master list only; rows under AFFILATEDP_ID in the detail table remain.
     */
    public void deleteAffiliateddata()
	{
		SQLiteDatabase db=this.getWritableDatabase();
			
		db.execSQL("delete from AffiliatedInfoMaster");
		db.close();
	}
    public List<Affiliated> getAllAffiliateData() {
		// Returns every stored entry, or an empty list when the read fails.
		List<Affiliated> AffiliatedData = new ArrayList<Affiliated>();
		try
		{
		// Select All Query
		String selectQuery = "SELECT  * FROM AffiliatedInfoMaster";
	 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
	    Log.e("Cursor",cursor.getCount()+"");
	        
		// looping through all rows and adding to list
		try {
			if (cursor.moveToFirst()) {
				do {
					Affiliated city_list = new Affiliated();
					city_list.setCity_id(cursor.getString(cursor.getColumnIndex("AFFILATED_ID")));
					city_list.setCity_name(cursor.getString(cursor.getColumnIndex("AFFILATED_NAME")));
					AffiliatedData.add(city_list);
				} while (cursor.moveToNext());
		  }
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// release cursor and database before passing a fatal error on
			cursor.close();
			db.close();
			throw t;
		}
		cursor.close();
	    
		db.close();
		} catch (Exception ex) {
			Log.e("Error", ex.getMessage().toLowerCase());
		}
		return AffiliatedData;
	}
    
    /**
     * Gives every row AFFILATEDP_ID equal to mainID, then copies the eight college fields from the
     * bean.
     */
    public void addAllAffiliatedDeatilData(List<AffiliatedDetail> AffiliatedDetail, String mainID) 
    {
			SQLiteDatabase db=this.getWritableDatabase();
			try
		    {
		    for (int i = 0; i < AffiliatedDetail.size(); i++) 
		    {
		    	ContentValues values = new ContentValues();
		    	
		    	AffiliatedDetail cityVo   = AffiliatedDetail.get(i);
		    	
		    	values.put("AFFILATEDP_ID", mainID);
		    	values.put("AFFILATEDDETAIL_ID", cityVo.getaffiliated_college_id());
		    	values.put("AFFILATEDDETAIL_NAME", cityVo.getaffiliated_college_name());
		    	values.put("AFFILATEDDETAIL_PRINCIPAL", cityVo.getaffiliated_college_principal());
		    	values.put("AFFILATEDDETAIL_CITY", cityVo.getaffiliated_college_city());
		    	values.put("AFFILATEDDETAIL_ADDRESS", cityVo.getaffiliated_college_address());
		    	values.put("AFFILATEDDETAIL_MOBILE", cityVo.getaffiliated_college_mobile_no());
		    	values.put("AFFILATEDDETAIL_PHONE", cityVo.getaffiliated_college_phone_no());
		    	values.put("AFFILATEDDETAIL_EMAIL", cityVo.getaffiliated_college_email());
		    	
				db.insertOrThrow("AffiliatedDetailInfoMaster", null, values);        
		    }
		    db.close();
		  }
		catch(Exception e)
		{
			Log.e("Problem", e +" ");
		}
	}
    /**
     * Deletes only the colleges under MasterId.
     */
    public void deleteAffiliatedDeatildata(String MasterId)
	{
		SQLiteDatabase db=this.getWritableDatabase();
			
		db.execSQL("delete from AffiliatedDetailInfoMaster where AFFILATEDP_ID=?", new Object[]{MasterId});
		db.close();
	}
    /**
     * Filters on AFFILATEDP_ID and maps the eight detail columns back.
     */
    public List<AffiliatedDetail> getAllAffiliatedDeatilData(String MasterID) {
		List<AffiliatedDetail> AffiliatedDetailData = new ArrayList<AffiliatedDetail>();
		try
		{
		// Select All Query
		String selectQuery = "SELECT  * FROM AffiliatedDetailInfoMaster WHERE AFFILATEDP_ID=?";
	 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{MasterID});
	    Log.e("Cursor",cursor.getCount()+"");
	        
		// looping through all rows and adding to list
		try {
			if (cursor.moveToFirst()) {
				do {
					AffiliatedDetail city_list = new AffiliatedDetail();
					city_list.setaffiliated_college_id(cursor.getString(cursor.getColumnIndex("AFFILATEDDETAIL_ID")));
					city_list.setaffiliated_college_name(cursor.getString(cursor.getColumnIndex("AFFILATEDDETAIL_NAME")));
					city_list.setaffiliated_college_principal(cursor.getString(cursor.getColumnIndex("AFFILATEDDETAIL_PRINCIPAL")));
					city_list.setaffiliated_college_city(cursor.getString(cursor.getColumnIndex("AFFILATEDDETAIL_CITY")));
					city_list.setaffiliated_college_address(cursor.getString(cursor.getColumnIndex("AFFILATEDDETAIL_ADDRESS")));
					city_list.setaffiliated_college_mobile_no(cursor.getString(cursor.getColumnIndex("AFFILATEDDETAIL_MOBILE")));
					city_list.setaffiliated_college_phone_no(cursor.getString(cursor.getColumnIndex("AFFILATEDDETAIL_PHONE")));
					city_list.setaffiliated_college_email(cursor.getString(cursor.getColumnIndex("AFFILATEDDETAIL_EMAIL")));
					AffiliatedDetailData.add(city_list);
				} while (cursor.moveToNext());
				}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// release cursor and database before passing a fatal error on
			cursor.close();
			db.close();
			throw t;
		}
		cursor.close();
	    
		db.close();
		} catch (Exception ex) {
			Log.e("Error", ex.getMessage().toLowerCase());
		}
		return AffiliatedDetailData;
	}
    /**
     * SelfFinance beans use city_id and city_name getters, stored as SELFFINANCE_ID and
     * SELFFINANCE_NAME.
     */
    public void addAllSelfFinanceData(List<SelfFinance> SelfFinance) 
    {
			SQLiteDatabase db=this.getWritableDatabase();
			try
		    {
		    for (int i = 0; i < SelfFinance.size(); i++) 
		    {
		    	ContentValues values = new ContentValues();
		    	
		    	SelfFinance cityVo   = SelfFinance.get(i);
		    	values.put("SELFFINANCE_ID", cityVo.getCity_id());
		    	values.put("SELFFINANCE_NAME", cityVo.getCity_name());
		    	
				db.insertOrThrow("SelfFinanceInfoMaster", null, values);        
		    }
		    db.close();
		  }
		catch(Exception e)
		{
			Log.e("Problem", e +" ");
		}
	}
    /**
     * Clears the master list only; rows under SELFFINANCEP_ID remain.
     */
    public void deleteSelfFinancedata()
	{
		SQLiteDatabase db=this.getWritableDatabase();
			
		db.execSQL("delete from SelfFinanceInfoMaster");
		db.close();
	}
    public List<SelfFinance> getAllSelfFinanceData() {
		// Returns every stored entry, or an empty list when the read fails.
		List<SelfFinance> SelfFinanceData = new ArrayList<SelfFinance>();
		try
		{
		// Select All Query
		String selectQuery = "SELECT  * FROM SelfFinanceInfoMaster";
	 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
	    Log.e("Cursor",cursor.getCount()+"");
	        
		// looping through all rows and adding to list
		try {
			if (cursor.moveToFirst()) {
				do {
					SelfFinance city_list = new SelfFinance();
					city_list.setCity_id(cursor.getString(cursor.getColumnIndex("SELFFINANCE_ID")));
					city_list.setCity_name(cursor.getString(cursor.getColumnIndex("SELFFINANCE_NAME")));
					SelfFinanceData.add(city_list);
				} while (cursor.moveToNext());
		  }
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// release cursor and database before passing a fatal error on
			cursor.close();
			db.close();
			throw t;
		}
		cursor.close();
	    
		db.close();
		} catch (Exception ex) {
			Log.e("Error", ex.getMessage().toLowerCase());
		}
		return SelfFinanceData;
	}
    /**
     * Gives every row SELFFINANCEP_ID equal to mainID, then copies the eight college fields.
     */
    public void addAllSelfFinanceDeatilData(List<SelfFinanceDetail> SelfFinanceDetail, String mainID) 
    {
			SQLiteDatabase db=this.getWritableDatabase();
			try
		    {
		    for (int i = 0; i < SelfFinanceDetail.size(); i++) 
		    {
		    	ContentValues values = new ContentValues();
		    	
		    	SelfFinanceDetail cityVo   = SelfFinanceDetail.get(i);
		    	
		    	values.put("SELFFINANCEP_ID", mainID);
		    	values.put("SELFFINANCEDETAIL_ID", cityVo.getself_finance_college_id());
		    	values.put("SELFFINANCEDETAIL_NAME", cityVo.getself_finance_college_name());
		    	values.put("SELFFINANCEDETAIL_PRINCIPAL", cityVo.getself_finance_college_principal());
		    	values.put("SELFFINANCEDETAIL_CITY", cityVo.getself_finance_college_city());
		    	values.put("SELFFINANCEDETAIL_ADDRESS", cityVo.getself_finance_college_address());
		    	values.put("SELFFINANCEDETAIL_MOBILE", cityVo.getself_finance_college_mobile_no());
		    	values.put("SELFFINANCEDETAIL_PHONE", cityVo.getself_finance_college_phone_no());
		    	values.put("SELFFINANCEDETAIL_EMAIL", cityVo.getself_finance_college_email());
		    	
				db.insertOrThrow("SelfFinanceDetailInfoMaster", null, values);        
		    }
		    db.close();
		  }
		catch(Exception e)
		{
			Log.e("Problem", e +" ");
		}
	}
    /**
     * Deletes only the colleges under MasterId.
     */
    public void deleteSelfFinanceDeatildata(String MasterId)
	{
		SQLiteDatabase db=this.getWritableDatabase();
			
		db.execSQL("delete from SelfFinanceDetailInfoMaster where SELFFINANCEP_ID=?", new Object[]{MasterId});
		db.close();
	}
    /**
     * Filters on SELFFINANCEP_ID and maps the eight detail columns back.
     */
    public List<SelfFinanceDetail> getAllSelfFinanceDeatilData(String MasterID) {
		List<SelfFinanceDetail> SelfFinanceDetailData = new ArrayList<SelfFinanceDetail>();
		try
		{
		// Select All Query
		String selectQuery = "SELECT  * FROM SelfFinanceDetailInfoMaster WHERE SELFFINANCEP_ID=?";
	 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{MasterID});
	    Log.e("Cursor",cursor.getCount()+"");
	        
		// looping through all rows and adding to list
		try {
			if (cursor.moveToFirst()) {
				do {
					SelfFinanceDetail city_list = new SelfFinanceDetail();
					city_list.setself_finance_college_id(cursor.getString(cursor.getColumnIndex("SELFFINANCEDETAIL_ID")));
					city_list.setself_finance_college_name(cursor.getString(cursor.getColumnIndex("SELFFINANCEDETAIL_NAME")));
					city_list.setself_finance_college_principal(cursor.getString(cursor.getColumnIndex("SELFFINANCEDETAIL_PRINCIPAL")));
					city_list.setself_finance_college_city(cursor.getString(cursor.getColumnIndex("SELFFINANCEDETAIL_CITY")));
					city_list.setself_finance_college_address(cursor.getString(cursor.getColumnIndex("SELFFINANCEDETAIL_ADDRESS")));
					city_list.setself_finance_college_mobile_no(cursor.getString(cursor.getColumnIndex("SELFFINANCEDETAIL_MOBILE")));
					city_list.setself_finance_college_phone_no(cursor.getString(cursor.getColumnIndex("SELFFINANCEDETAIL_PHONE")));
					city_list.setself_finance_college_email(cursor.getString(cursor.getColumnIndex("SELFFINANCEDETAIL_EMAIL")));
					SelfFinanceDetailData.add(city_list);
				} while (cursor.moveToNext());
				}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// release cursor and database before passing a fatal error on
			cursor.close();
			db.close();
			throw t;
		}
		cursor.close();
	    
		db.close();
		} catch (Exception ex) {
			Log.e("Error", ex.getMessage().toLowerCase());
		}
		return SelfFinanceDetailData;
	}
    /**
     * PG beans use city_id and city_name getters, stored as PG_ID and PG_NAME.
     */
    public void addAllPGData(List<PG> PG) 
    {
			SQLiteDatabase db=this.getWritableDatabase();
			try
		    {
		    for (int i = 0; i < PG.size(); i++) 
		    {
		    	ContentValues values = new ContentValues();
		    	
		    	PG cityVo   = PG.get(i);
		    	values.put("PG_ID", cityVo.getCity_id());
		    	values.put("PG_NAME", cityVo.getCity_name());
		    	
				db.insertOrThrow("PGInfoMaster", null, values);        
		    }
		    db.close();
		  }
		catch(Exception e)
		{
			Log.e("Problem", e +" ");
		}
	}
    /**
     * Clears the master list only; rows under PGP_ID remain.
     */
    public void deletePGdata()
	{
		SQLiteDatabase db=this.getWritableDatabase();
			
		db.execSQL("delete from PGInfoMaster");
		db.close();
	}
    public List<PG> getAllPGData() {
		// Returns every stored entry, or an empty list when the read fails.
		List<PG> PGData = new ArrayList<PG>();
		try
		{
		// Select All Query
		String selectQuery = "SELECT  * FROM PGInfoMaster";
	 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
	    Log.e("Cursor",cursor.getCount()+"");
	        
		// looping through all rows and adding to list
		try {
			if (cursor.moveToFirst()) {
				do {
					PG city_list = new PG();
					city_list.setCity_id(cursor.getString(cursor.getColumnIndex("PG_ID")));
					city_list.setCity_name(cursor.getString(cursor.getColumnIndex("PG_NAME")));
					PGData.add(city_list);
				} while (cursor.moveToNext());
		  }
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// release cursor and database before passing a fatal error on
			cursor.close();
			db.close();
			throw t;
		}
		cursor.close();
	    
		db.close();
		} catch (Exception ex) {
			Log.e("Error", ex.getMessage().toLowerCase());
		}
		return PGData;
	}
    /**
     * Gives every row PGP_ID equal to mainID, then copies the eight college fields.
     */
    public void addAllPGDeatilData(List<PGDetail> PGDetail, String mainID) 
    {
			SQLiteDatabase db=this.getWritableDatabase();
			try
		    {
		    for (int i = 0; i < PGDetail.size(); i++) 
		    {
		    	ContentValues values = new ContentValues();
		    	
		    	PGDetail cityVo   = PGDetail.get(i);
		    	
		    	values.put("PGP_ID", mainID);
		    	values.put("PGDETAIL_ID", cityVo.getpg_college_id());
		    	values.put("PGDETAIL_NAME", cityVo.getpg_college_name());
		    	values.put("PGDETAIL_PRINCIPAL", cityVo.getpg_college_principal());
		    	values.put("PGDETAIL_CITY", cityVo.getpg_college_city());
		    	values.put("PGDETAIL_ADDRESS", cityVo.getpg_college_address());
		    	values.put("PGDETAIL_MOBILE", cityVo.getpg_college_mobile_no());
		    	values.put("PGDETAIL_PHONE", cityVo.getpg_college_phone_no());
		    	values.put("PGDETAIL_EMAIL", cityVo.getpg_college_email());
		    	
				db.insertOrThrow("PGDetailInfoMaster", null, values);        
		    }
		    db.close();
		  }
		catch(Exception e)
		{
			Log.e("Problem", e +" ");
		}
	}
    
    /**
     * Deletes only the colleges under MasterId.
     */
    public void deletePGDeatildata(String MasterId)
	{
		SQLiteDatabase db=this.getWritableDatabase();
			
		db.execSQL("delete from PGDetailInfoMaster where PGP_ID=?", new Object[]{MasterId});
		db.close();
	}
    /**
     * Filters on PGP_ID and maps the eight detail columns back.
     */
    public List<PGDetail> getAllPGDeatilData(String MasterID) {
		List<PGDetail> PGDetailData = new ArrayList<PGDetail>();
		try
		{
		// Select All Query
		String selectQuery = "SELECT  * FROM PGDetailInfoMaster WHERE PGP_ID=?";
	 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{MasterID});
	    Log.e("Cursor",cursor.getCount()+"");
	        
		// looping through all rows and adding to list
		try {
			if (cursor.moveToFirst()) {
				do {
					PGDetail city_list = new PGDetail();
					city_list.setpg_college_id(cursor.getString(cursor.getColumnIndex("PGDETAIL_ID")));
					city_list.setpg_college_name(cursor.getString(cursor.getColumnIndex("PGDETAIL_NAME")));
					city_list.setpg_college_principal(cursor.getString(cursor.getColumnIndex("PGDETAIL_PRINCIPAL")));
					city_list.setpg_college_city(cursor.getString(cursor.getColumnIndex("PGDETAIL_CITY")));
					city_list.setpg_college_address(cursor.getString(cursor.getColumnIndex("PGDETAIL_ADDRESS")));
					city_list.setpg_college_mobile_no(cursor.getString(cursor.getColumnIndex("PGDETAIL_MOBILE")));
					city_list.setpg_college_phone_no(cursor.getString(cursor.getColumnIndex("PGDETAIL_PHONE")));
					city_list.setpg_college_email(cursor.getString(cursor.getColumnIndex("PGDETAIL_EMAIL")));
					PGDetailData.add(city_list);
				} while (cursor.moveToNext());
				}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// release cursor and database before passing a fatal error on
			cursor.close();
			db.close();
			throw t;
		}
		cursor.close();
	    
		db.close();
		} catch (Exception ex) {
			Log.e("Error", ex.getMessage().toLowerCase());
		}
		return PGDetailData;
	}
    
   
    /**
     * Adds one PressmediaInfoMaster row per bean. getPress_media fills the PRESSMEDIA column,
     * separate from PRESSMEDIA_NAME.
     */
    public void addAllPressMediaData(List<PressMedia> PressMedia) 
    {
		SQLiteDatabase db=this.getWritableDatabase();
		try
	    {
	    for (int i = 0; i < PressMedia.size(); i++) 
	    {
	    	ContentValues values = new ContentValues();
	    	PressMedia cityVo   = PressMedia.get(i);
	    	
	    	values.put("PRESSMEDIA_ID", cityVo.getpress_media_id());
	    	values.put("PRESSMEDIA", cityVo.getPress_media());
	    	values.put("PRESSMEDIA_NAME", cityVo.getpress_media_name());
	    	values.put("PRESSMEDIA_ADDRESS", cityVo.getpress_media_address());
	    	values.put("PRESSMEDIA_FAX", cityVo.getpress_media_fax());
	    	values.put("PRESSMEDIA_MOBILE", cityVo.getpress_media_mobile());
	    	
			db.insertOrThrow("PressmediaInfoMaster", null, values);        
	    }
	    db.close();
	  }
	catch(Exception e)
	{
		Log.e("Problem", e +" ");
	}
}

    /**
     * Deletes every press-media row unconditionally.
     */
    public void deletePressMediadata()
   	{
   		SQLiteDatabase db=this.getWritableDatabase();
   			
   		db.execSQL("delete from PressmediaInfoMaster");
   		db.close();
   	}


    /**
     * Returns every stored entry, or an empty list.
     */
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
                        // Fills the bean from the PRESSMEDIA column, the counterpart of
                        // getPress_media in addAllPressMediaData.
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

    /**
     * Adds one TVInfoMaster row per channel, with id, name, contact person, address, fax and
     * mobile.
     */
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
        // Deletes every channel unconditionally; no try surrounds it.
        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("delete from TVInfoMaster");

        // Closing database connection
        database.close();
    }

    /**
     * Returns every stored channel, or an empty list.
     */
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

    /**
     * Adds one CityInfoMaster row per City bean.
     */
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
        // Clears cities only; CollegeInfoMaster rows keyed by city stay until deleteCollegedata
        // removes them.
        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("delete from CityInfoMaster");

        // Closing database connection
        database.close();
    }

    /**
     * Returns every city as a City bean, or an empty list.
     */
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

    /**
     * msg is the city key written into ICITY_IDP on every row. For example, colleges added with
     * "3" are read back by getAllCollegeData("3").
     */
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
        // Deletes only the colleges under that city key. No try surrounds it, so an SQL error
        // reaches the caller.
        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("delete from CollegeInfoMaster where ICITY_IDP=?", new Object[]{msg});

        // Closing database connection
        database.close();
    }

    /**
     * Filters on ICITY_IDP; an unknown key yields an empty list.
     */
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

    /**
     * Returns only the CITY_NAME values, in the order the unordered SELECT yields them, or an
     * empty list.
     */
    public List<String> getAllStrCityData() {
        List<String> citydatalist = new ArrayList<String>();
        try {
            String selectQuery = "SELECT  * FROM CityInfoMaster";

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            try {
                if (cursor.moveToFirst()) {
                    do {

                        // Only the name is taken; the city id is not kept, so a caller needing ids
                        // uses getAllCityData.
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

    /**
     * Same filter as getAllCollegeData, but returns only the college names as strings.
     */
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

    /**
     * Adds one UniMapInfoMaster row per map point; latitude and longitude go in as the text the
     * bean holds.
     */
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
        // Deletes every map row unconditionally.
        SQLiteDatabase database = this.getWritableDatabase();

        database.execSQL("delete from UniMapInfoMaster");

        // Closing database connection
        database.close();
    }

    /**
     * Returns every map point with its coordinates still as strings.
     */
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

    /**
     * The table name comes from the first argument and is pasted into the SQL. An empty value
     * reads the first row of the whole table; any other value reads the row whose id matches.
     * Returns null when no row matches. The database is left open.
     */
    public byte[] getUserImage(String profiledetail, String value) {
        byte[] byteData = null;
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c1;
        // value must not be null, because equalsIgnoreCase is called on it; pass "" to mean "any
        // row".
        if (value.equalsIgnoreCase(""))
            c1 = db.rawQuery("select profile_pic from " + profiledetail, null);
        else
            c1 = db.rawQuery("select profile_pic from " + profiledetail + " where id =?", new String[]{value});

        // When several rows qualify, only the first is read. For example, value "" on a table with
        // ids 1 and 2 returns the blob of whichever row SQLite yields first.
        if (c1.getCount() >= 1) {
            c1.moveToFirst();
            byteData = c1.getBlob(c1.getColumnIndex("profile_pic"));
        }
        c1.close();
        return byteData;
    }

    /**
     * An empty value inserts a new profiledetail row with an automatic id. Any other value updates
     * the row with that id; if no row has that id, the update changes nothing and no row is
     * created.
     */
    public void insert1Image(byte[] ImageByteArray, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("profile_pic", ImageByteArray);

        // insert returns -1 instead of throwing, so this catch only sees failures of update or of
        // the database itself.
        try {
            if (value.equalsIgnoreCase(""))
                db.insert("profiledetail", null, values);
            else
                db.update("profiledetail", values, "id=?", new String[]{value});
        } catch (Exception e) {
            Log.d("Errror", e.getMessage().toString());
        }
    }

    /**
     * Always inserts, so two calls with the same plate number create two rows. getReportImage then
     * returns the first of them, and UpdateReportImage changes both. No try surrounds the insert,
     * so errors reach the caller.
     */
    public void insertReportImage(byte[] ReportImageByteArray, String plateNo) {
        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("Report_plno", plateNo);
        values.put("Report_pic", ReportImageByteArray);
        // Inserting Row
        // 2nd argument is String containing nullColumnHack
        database.insertOrThrow("ReportData", null, values);
    }

    /**
     * Replaces the image of every ReportData row whose Report_plno equals plateNo. If none exists,
     * nothing is changed and nothing is inserted.
     */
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

    /**
     * Same lookup scheme as getUserImage, keyed by plate number: "" reads the first row of the
     * table. Returns null when no row matches, and the database is left open.
     */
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
        c1.close();
        return byteData;
    }

    /**
     * Builds "insert into T (F) values (V)" from the three strings without quoting. Fields and
     * values are comma-separated lists in the same order, and text values must carry their own
     * quotes. For example, "PlanPresentationMaster", "SRNO", "'3'" inserts one row with SRNO '3'.
     * It only ever issues an INSERT.
     */
    public void InsertUpdatePartyQuery(String TableName, String Fields, String values) {
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            database.execSQL("insert into " + TableName + " (" + Fields + ") values (" + values + ")");
        } catch (Exception e) {
            // The error is printed and the database is still closed below.
            e.printStackTrace();
        }
        database.close();

    }

    /**
     * Condition must not be null. An empty Condition becomes 1=1, which deletes every row of the
     * table. No try surrounds the delete, so SQL errors reach the caller.
     */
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

    /**
     * Fields is a SET list such as "SRNO='4'" and Condition a WHERE expression, both used as
     * written. An empty Condition leaves the statement ending in "where", which SQLite rejects;
     * the exception is printed and nothing changes.
     */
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

    /**
     * Assembles a query like PGetValue, with an optional group by, but never lowercases it. It
     * returns "0" when there is no row or the column is NULL, "" on any exception, and "" when
     * ColumnName is not among the result columns.
     */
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
            // An empty clause leaves that part out. For example, "effective", "clbal", "year=3",
            // "", "", "clbal" runs "select clbal from effective where year=3", returning "0" for
            // no row and "1500" for a row holding 1500.
            if (Condition != "") {
                q += " where " + Condition;
            }

            if (Group != "") {
                q += " group by " + Group;

            }
            if (Order != "") {
                q += " order by " + Order;

            }

            c = getValue(q);
            // Only the first row counts; Order decides which one when several match.
            if (c.getCount() != 0) {
                c.moveToFirst();
                String ColName[] = new String[c.getColumnCount()];
                for (int i = 0; i < ColName.length; i++) {
                    if (c.getColumnName(i).equalsIgnoreCase(ColumnName)) {
                        values = c.getString(c.getColumnIndex(ColumnName));
                        // A NULL column becomes "0", unlike PGetValue, so numeric callers can
                        // parse the result directly.
                        if (values == null) {
                            values = "0";
                        }
                    }
                }
            } else {
                values = "0";
            }


        } catch (Exception e) {
            // Bad SQL or a missing table ends up here and yields "".
            values = "";
        } finally {
            // c is still null when building the query or getValue threw, so the cursor is closed
            // only when one exists.
            if (c != null) {
                c.close();
            }
        }

        return values;
    }

    /**
     * Returns an open cursor over the raw query, and the caller must close it. The database is
     * left open because closing it would invalidate the cursor.
     */
    public Cursor getValue(String query) {
        Cursor cursor = null;
        SQLiteDatabase database = this.getWritableDatabase();
        cursor = database.rawQuery(query, null);
        return cursor;
    }

    /**
     * Drops destTableNm, then rebuilds it as a copy of Table with a leading TableUniqueNo column
     * holding each source ROWID. For example, three source rows with rowids 1, 2 and 3 become
     * copies numbered 1, 2 and 3. destTableNm must differ from Table, or the source is dropped
     * before it is read.
     */
    public Cursor CreateEffective(String destTableNm, String Table) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("DROP TABLE  IF EXISTS " + destTableNm);
        // CREATE TABLE AS copies the columns and data but no keys or constraints, so TableUniqueNo
        // is an ordinary column in the copy.
        database.execSQL("CREATE TABLE  " + destTableNm + " AS SELECT ROWID AS TableUniqueNo,* FROM " + Table);
        // The returned cursor stays open over the new table, and the caller must close it.
        Cursor c = database.rawQuery("select * from " + destTableNm, null);
        return c;
    }

    /**
     * Runs the plain CREATE TABLE for effective, so it succeeds only when that table does not
     * exist, for example after a drop.
     */
    public void createTableEffectiveTable() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL(createffectivecursor);
    }

    /**
     * Meant for tables built by CreateEffective, since only they have a TableUniqueNo column; on
     * other tables the delete fails and the error is printed. For example, Uniqueid 5 runs "DELETE
     * FROM T WHERE TableUniqueNo=5".
     */
    public void deleteSpecificRow(String TableName, int Uniqueid) {
        SQLiteDatabase database = this.getWritableDatabase();
        String countQuery = "Select * from " + TableName + " ";
        // This count query fails with an exception to the caller when the table does not exist.
        Cursor cursor = database.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        // An empty table skips the delete, so the statement runs only when there are rows to
        // match.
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

    public Cursor getSubCategory(String categoryId) {
        // The caller must close the returned cursor. Rows are ordered by _ID ascending, which for
        // AUTOINCREMENT keys is the order of first insertion.
        return this.getReadableDatabase().rawQuery("SELECT * FROM " + this.T_SubCategory + " "
                + "WHERE " + C_C_CategoryId + " = ? "
                + "ORDER BY " + C_C_ID + " ASC", new String[]{categoryId});
    }

    /**
     * Inserts or updates one sub-category keyed by subCatId. An update rewrites every column but
     * keeps the row's _ID, so the row keeps its position in the getSubCategory order.
     */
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
        // Zero matches means the sub-category is new and is inserted. Otherwise every row with
        // that SubCatId is updated, so an id cannot end up stored twice through this method.
        if (cursor.getCount() == 0) {
            db.insert(this.T_SubCategory, null, values);
        } else {
            db.update(this.T_SubCategory, values, C_C_SubCatId + "=?", new String[]{subCatId});
        }
        // The lookup cursor is closed here; the database handle is left open.
        cursor.close();
    }

    public Cursor getGallery(String subCatId, String languageId) {
        // Both subCatId and languageId must match. The caller must close the returned cursor,
        // which is ordered by _ID ascending.
        return this.getReadableDatabase().rawQuery("SELECT * FROM " + this.T_Gallery + " "
                + "WHERE " + C_G_SubCatId + " = ? AND " + C_G_LanguageId + " = ? "
                + "ORDER BY " + C_G_ID + " ASC", new String[]{subCatId, languageId});
    }

    /**
     * Inserts or updates one gallery image keyed by galleryId. An update can move an image to
     * another sub-category or language, because those columns are rewritten too.
     */
    public void addGallery(String galleryId, String imagePath, String subCatId, String languageId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + this.T_Gallery + " "
                + "WHERE " + C_G_GalleryId + " = ?", new String[]{galleryId});
        ContentValues values = new ContentValues();
        values.put(C_G_GalleryId, galleryId);
        values.put(C_G_ImagePath, imagePath);
        values.put(C_G_SubCatId, subCatId);
        values.put(C_G_LanguageId, languageId);
        // Zero matches inserts the image; otherwise the existing rows with that GalleryId are
        // updated in place.
        if (cursor.getCount() == 0) {
            db.insert(this.T_Gallery, null, values);
        } else {
            db.update(this.T_Gallery, values, C_G_GalleryId + "=?", new String[]{galleryId});
        }
        cursor.close();
    }

    public void closeDB() {
        // getWritableDatabase reopens the database if it is already closed, so this call opens it
        // and then closes it again.
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
