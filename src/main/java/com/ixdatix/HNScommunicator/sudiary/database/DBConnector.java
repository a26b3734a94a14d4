package com.ixdatix.HNScommunicator.sudiary.database;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * This class holds the database name and version, plus the table and column name strings shared by
 * code that reads and writes this database. The create statements at the end must spell the same
 * names.
 */
public class DBConnector extends SQLiteOpenHelper {


    private static final String DATABASE_NAME = "Saurashtra";
    /**
     * SQLiteOpenHelper runs onUpgrade only when the version it is given is higher than the one
     * stored in the database file. An edit to the create statements below reaches databases that
     * already exist only if this number goes up, e.g. from 1 to 2.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * "_ID", "SubCatId" and "ImagePath" here have the same values as the matching C_G_ fields.
     * These fields are not final, so an assignment anywhere changes the name that every later
     * query reads from them.
     */
    public static String C_C_ID = "_ID";
    public static String C_C_CategoryId = "CategoryId";
    public static String C_C_SubCatId = "SubCatId";
    public static String C_C_SubCatName = "SubCatName";
    public static String C_C_ImagePath = "ImagePath";
    public static String C_C_BackImagePath = "BackImagePath";

    public static String C_G_ID = "_ID";
    public static String C_G_LanguageId = "LanguageId";
    public static String C_G_GalleryId = "GalleryId";
    public static String C_G_SubCatId = "SubCatId";
    public static String C_G_ImagePath = "ImagePath";


    public static String C_L_LanguageId = "LanguageId";
    public static String C_L_Language = "Language";

   /**
    * This must equal the profile_pic column in createProfileMaster.
    */
   public static final String PFOFILE_PIC = "profile_pic";
    /**
     * This must equal the Report_pic column in createReportMaster.
     */
    public static final String REPORT_PIC = "Report_pic";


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

    public static final String TBL_EFFECTIVE = "effective";


    /**
     * UNIVERSITY_ID and UNI_ID are distinct column strings.
     */
    public static final String UNIVERSITY_ID = "UNIVERSITY_ID";
    public static final String UNI_ID = "UNI_ID";
    public static final String DpID = "DpID";
    public static final String YEAR = "year";
    public static final String Intrate = "intrate";
    public static final String Opinvst = "opinvst";
    public static final String Annuprem = "annuprem";
    /**
     * The column string is "ReturnFromLIC", unlike the short lower-case names around it. SQL
     * written by hand must use this spelling.
     */
    public static final String Rtnfromlic = "ReturnFromLIC";
    public static final String Cumutot = "cumutot";
    public static final String Clbal = "clbal";
    public static final String Rpttitle = "rpttitle";
    public static final String Repo_title = "repo_title";
    public static final String AnnuInt = "AnnuInt";


    public static final String TITLE_ID = "TITLE_ID";
    /**
     * This matches the lower-case "id" key in createProfileMaster. SQLite treats column names
     * without regard to case, so "ID" in a query on profiledetail reaches the same column.
     */
    public static final String PROFILE_ID = "id";

    /**
     * DEP_ID, DEPT_ID and DEPTM_ID are three different column strings. They cannot be swapped for
     * one another.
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
    public static final String ICITY_IDP = "ICITY_IDP";
    public static final String PGP_ID = "PGP_ID";
    public static final String TV_MOBILE = "TV_MOBILE";

    public static final String SYLLABUS_ID = "SYLLABUS_ID";
    public static final String PMID = "PMID";
    /**
     * The column string is "TMID", not "TID". SQL written by hand must use "TMID", because the
     * field name does not match its value.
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
     * "ID" is the key column of URIInfoMaster in createUriInfoMaster.
     */
    public static final String ID = "ID";
    public static final String POST_ID  = "POST_ID";
    public static final String POST_NAME  = "POST_NAME";
    public static final String POST_TYPE = "POST_TYPE";
    public static final String POST_DESCRIPTION = "POST_DESCRIPTION";
    public static final String POST_IMAGE = "POST_IMAGE";
    public static final String POST_DATE = "POST_DATE";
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

    public static final String DID  = "DID";
    public static final String NID  = "NID";
    public static final String CMID  = "CMID";

    public static final String MID  = "MID";
    public static final String UMID  = "UMID";
    public static final String CTID  = "CTID";
    public static final String PID  = "PID";
    /**
     * This has the same value as PID, so both fields name the one column "PID". Changing one
     * without the other splits them apart.
     */
    public static final String P_ID  = "PID";
    public static final String AFFID  = "AFFID";
    public static final String UDID  = "UDID";
    public static final String SID  = "SID";
    public static final String SELFID = "SELFID";
    public static final String SELFIDDID = "SELFIDDID";
    public static final String SRNO = "SRNO";
    public static final String PVID  = "PVID";
    public static final String CGID  = "CGID";
    public static final String VID  = "VID";
    public static final String FID  = "FID";
    public static final String SYID  = "SYID";
    public static final String DEPTM_ID  = "DEPTM_ID";
    public static final String GOVID  = "GOVID";
    public static final String SECID  = "SECID";
    public static final String SELFFINANCEP_ID  = "SELFFINANCEP_ID";
    public static final String SECTIONP_ID  = "SECTIONP_ID";
    public static final String VNID  = "VNID";
    public static final String VCID  = "VCID";
    public static final String PRESSMEDIA = "PRESSMEDIA";

    public static final String EID  = "EID";
    public static final String AFFILATEDP_ID  = "AFFILATEDP_ID";
    public static final String GOVERMENTP_ID  = "GOVERMENTP_ID";

    /**
     * The names in this statement must stay equal to TBL_PROFILE, PROFILE_ID and PFOFILE_PIC. Code
     * that builds queries from those fields fails with "no such table" or "no such column" if only
     * one side is renamed. The picture is stored as raw bytes inside the row, so every query that
     * selects profile_pic reads the whole image.
     */
    public static final String createProfileMaster = "create table profiledetail (id INTEGER PRIMARY KEY AUTOINCREMENT,profile_pic BLOB);";
    /**
     * The same coupling applies here. "ReportData", "Report_id", "Report_plno" and "Report_pic"
     * are the values of TBL_REPORT, REPORT_ID, REPORT_PLNO and REPORT_PIC. Report_plno is TEXT, so
     * its values compare and sort as strings.
     */
    public static final String createReportMaster = "create table ReportData (Report_id INTEGER PRIMARY KEY AUTOINCREMENT,  Report_plno TEXT,Report_pic BLOB);";
    /**
     * The fields ID, URI_ID, URI_NAME and URI_IMAGE hold these column names. The key ID is
     * generated by AUTOINCREMENT and is separate from URI_ID. SQLite never hands out an
     * AUTOINCREMENT key a second time, even after rows are deleted.
     */
    String createUriInfoMaster = "CREATE TABLE URIInfoMaster ( ID INTEGER PRIMARY KEY AUTOINCREMENT,URI_ID TEXT, URI_NAME TEXT, URI_IMAGE TEXT);";
    /**
     * NID is the local row key, and NOTICE_ID is a separate TEXT column. The ids and dates here
     * are TEXT, so ORDER BY on them sorts as strings: "10" comes before "9". Dates sort in time
     * order only if they are written fixed-width and year first.
     */
    String createNoticeInfoMaster = "CREATE TABLE NoticeInfoMaster ( NID INTEGER PRIMARY KEY AUTOINCREMENT,TITLE_ID TEXT, NOTICE_ID TEXT, NOTICE_NAME TEXT, NOTICE_DESCRIPTION TEXT, NOTICE_DATE TEXT, NOTICE_IMAGE TEXT,NOTICE_DEPARTMENT TEXT);";
    /**
     * This table has the same layout as NoticeInfoMaster, with EID as the local key and EVENT_ID
     * as TEXT. The same string ordering applies to EVENT_ID and EVENT_DATE. It has no TITLE_ID
     * column.
     */
    String createEVENTInfoMaster = "CREATE TABLE EventInfoMaster ( EID INTEGER PRIMARY KEY AUTOINCREMENT,EVENT_ID TEXT, EVENT_NAME TEXT, EVENT_DESCRIPTION TEXT, EVENT_DATE TEXT, EVENT_IMAGE TEXT,EVENT_DEPARTMENT TEXT);";
    /**
     * DID is the local key. DEPARTMENT_ID and DEPARTMENT_NAME hold these column names.
     * DEPARTMENT_ID is stored as TEXT.
     */
    String createDepartmentInfoMaster = "CREATE TABLE DepartmentInfoMaster ( DID INTEGER PRIMARY KEY AUTOINCREMENT,DEPARTMENT_ID TEXT, DEPARTMENT_NAME TEXT);";

}
