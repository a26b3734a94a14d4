/*
 * Holds app-wide constants and shared static state: service endpoint addresses, broadcast action
 * names, operation-name strings, and fields such as overlayTitle, isLast and overlayList that any
 * class can read and overwrite. It also offers three helpers. One creates a media or diary
 * directory on external storage, falling back to internal storage. One broadcasts a loader
 * open/close flag, and one extracts a video id from a YouTube URL. Every member is static, so a
 * value set by one screen is seen by every other.
 */
package com.ixdatix.action;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.ixdatix.HNScommunicator.mydiary.bean.CallBean;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Webservice {

	/**
	 * These addresses and NAMESPACE are public and non-final, so any code can repoint them at
	 * runtime.
	 */
	public static String URL = "http://portal.example/webservice.asmx";
	public static String STUDENTURL = "http://portal.example/webservice_studnet_wall.asmx";

	public static String college_name = "Example College ";
	/**
	 * Action strings for broadcasts. A receiver must register for exactly the same string that
	 * updateLoader is given, including the doubled dot in REFRESH_STUDENT.
	 */
	public static final String REFRESH_SELECT = "com.ixdatix.HNScommunicator.REFRESH_SELECT";
	public static final String REFRESH_SELECT1 = "com.ixdatix.HNScommunicator.REFRESH_SELECT1";
	public static final String REFRESH_STUDENT = "com.ixdatix.HNScommunicator..REFRESH_STUDENT";
	public static String Token = "sdp";
	public static String NAMESPACE = "http://tempuri.org/";
	/**
	 * overlayList starts as null until some caller assigns it, so readers must check it first.
	 */
	public static String overlayTitle = "";
	public static boolean isLast = false;
	public static ArrayList<CallBean> overlayList;

	/**
	 * Maps a short code to a path under HNScommunicator/. The codes i, d and c go to Media/Images,
	 * Media/Documents and Media/Contacts, and both v and a go to Media/Audio. The code r goes to
	 * Reports, and dp, dx and db go to Diary/pdf, Diary/xls and Diary/Database. Any other code
	 * leaves just the root folder. folderType must be non-null, because equals is called on it.
	 */
	public static File createFolders(Context context, String folderType) {
		String path = "HNScommunicator/";
		if (folderType.equals("i")) {
			path = path + "Media/" + "Images";
		} else if (folderType.equals("d")) {
			path = path + "Media/" + "Documents";
		} else if (folderType.equals("c")) {
			path = path + "Media/" + "Contacts";
		} else if (folderType.equals("v")) {
			path = path + "Media/" + "Audio";
		} else if (folderType.equals("a")) {
			path = path + "Media/" + "Audio";
		} else if (folderType.equals("r")) {
			path = path + "Reports";
		} else if (folderType.equals("dp")) {
			path = path + "Diary/pdf";
		} else if (folderType.equals("dx")) {
			path = path + "Diary/xls";
		} else if (folderType.equals("db")) {
			path = path + "Diary/Database";
		}
		Boolean isExist = false;
		// Only the MEDIA_MOUNTED state counts as usable external storage. Read-only or removed
		// states fall back to the internal files directory.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			isExist = true;
		}
		File file = null;
		if (isExist) {
			// The leading slash is needed because this branch joins paths by plain concatenation,
			// so dp becomes the external directory plus /HNScommunicator/Diary/pdf. The internal
			// branch uses the File(parent, child) constructor instead.
			path = "/" + path;
			String externalStoragePath = Environment
					.getExternalStorageDirectory().toString();
			file = new File(externalStoragePath + path);
			if (!file.exists()) {
				// mkdirs also creates missing parents. Its result is not checked, so the same File
				// is returned whether or not the directories now exist.
				file.mkdirs();
			}
		} else {
			file = new File(context.getFilesDir(), path);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		return file;
	}

	public static final String package_name = "com.ixdatix.HNScommunicator";
	public static int open_dialog;

	/*
	 * user module
	 */
	public static String login = "login";
	public static String forgotPassword = "forgot_password";
	public static String studentInsertPost = "insert_post";
	/**
	 * studentDeletePostFile and deletePostFile1 hold the same value.
	 */
	public static String studentDeletePostFile = "delete_post_file";
	public static String studentDeletePost = "delete_post";
	public static String deletePostFile1 = "delete_post_file";
	public static String studentDisplayPost = "display_post";
	public static String studentFavoritePost = "favorite_post";
	public static String studentDisplayFavoritePost = "display_favorite_post";
	public static String studentSelectPost = "select_post";
	public static String studentDisplayLike = "display_like";
	public static String studentUpdatePost = "update_post";
	public static String studentUpdateComment = "update_comment";
	public static String studentDeleteComment = "delete_comment";
	public static String studentTimeLine = "student_timeline";
	public static String studentInsertLike = "student_like_unlike_student_post";
	public static String studentInsertComment = "insert_comment";
	public static String studentDisplayComment = "display_comment";
	public static String display_profile = "display_user_profile";
	public static String update_profile = "update_user";
	public static String userRegistration = "user_registration";
	public static String displayPostForAdmin = "display_post_for_admin";
	public static String DISPLAY_SDP = "display_post_for_android";
	public static String sel_app_version = "sel_app_version";
	public static String deletePostComment = "delete_post_comment";
	public static String insertPostComment = "insert_post_comment";
	public static String updatePostComment = "update_post_comment";
	public static String dislpayPostComment = "dislpay_post_comment_for_user";
	public static String changePassword = "change_password";
	public static String insertPostLike = "insert_post_like";
	public static String dislpayPostLike = "dislpay_post_like";
	public static String displayTrusteeFeedback = "display_trustee_feedback";
	public static String insertTrusteeFeedback = "insert_trustee_feedback";
	public static String updateTrusteeFeedback = "update_trustee_feedback";
	public static String deleteTrusteeFeedback = "delete_trustee_feedback";
	public static String insertFeedback = "insert_feedback";
	public static String hideShowTrusteeFeedback = "hide_show_trustee_feedback";
	public static String displayTrusteeFeedbackByUser = "display_trustee_feedback_by_user";
	public static String displayUserWiseFeedback = "display_user_wise_feedback";
	public static String updateFeedback = "update_feedback";
	public static String deleteFeedback = "delete_feedback";
	public static String displayCollege = "display_college";
	public static String updateUserProfilePic = "update_user_profile_pic";
	public static String displayIntUser = "display_event_intrested_user";
	public static String dislpayFavouritePost = "dislpay_favourite_post";
	public static String insertFavouritePost = "insert_favourite_post";
	public static String eventIntrested = "event_intrested";
	public static String displayNotification = "display_notification";
	public static String globalSearch = "global_search";
	public static int global_search;
	/**
	 * Unlike the operation names around it, status is final and cannot be reassigned.
	 */
	public static final String status = "0";

	/*
	 * study videos
	 */

	public static String displayVideoCategory = "display_video_category";
	public static String displayVideoForAndroid = "display_video_for_android";
	public static String displayVideoForAdmin = "display_video_for_admin";
	public static String displayStudyVideoForAndroid = "display_study_video_for_android";
	public static String displayStudyVideoForAdmin = "display_study_video_for_admin";
	public static String insertFavouriteVideo = "insert_favourite_video";
	public static String dislpayFavouriteVideo = "display_favourite_video";
	public static String insertStudyVideo = "insert_study_video";
	public static String insertVideo = "insert_video";
	public static String updateVideo = "update_video";
	public static String deleteVideo = "delete_video";
	public static String updateStudyVideo = "update_study_video";
	public static String deleteStudyVideo = "delete_study_video";
	public static String insertFavouriteStudyVideo = "insert_favourite_study_video";
	public static String dislpayFavouriteStudyVideo = "dislpay_favourite_study_video";

	/*
	 * event calender
	 */
	public static String disUserWiseEvent = "dis_user_wise_event";
	public static String selectEventDetail = "select_event_detail";
	/*
	 * Live channel
	 */
	public static String displayLiveChannel = "display_live_channel";

	/*
	 * Student Portal
	 */
	public static String display_streem = "display_streem";
	public static String displayStreemAndSemWiseSubject = "display_streem_and_sem_wise_subject";
	public static String display_result_types = "display_result_title_by_streem";
	public static String display_result = "display_student_wise_result";
	public static String displayEmployeeByStreem = "display_employee";
	
	
	 
	/**
	 * Sends a broadcast whose action is the given string and whose boolean extra "flag" carries
	 * isOpen. Only receivers registered for that action see it.
	 */
	public static void updateLoader(Context context, String to, boolean isOpen) {
		Intent intent = new Intent(to);
		intent.putExtra("flag", isOpen);
		context.sendBroadcast(intent);
	}
	/**
	 * Returns the video id, or null when the URL has neither a short-link host nor any of the
	 * three recognised path markers.
	 */
	public static String getYoutubeVideoIdFromUrl(String inUrl) {
		// The host check lower-cases the URL, so any letter case matches. Everything after the
		// last slash is returned, so a trailing query such as ?t=5 stays attached to the id.
		if (inUrl.toLowerCase().contains("youtu.be")) {
			return inUrl.substring(inUrl.lastIndexOf("/") + 1);
		}
		// The lookbehind requires "watch?v=", "/videos/" or "embed/" right before the match, and
		// the id runs up to the first #, & or ?. For example, "watch?v=XYZ&t=10" yields "XYZ". The
		// pattern is case-sensitive.
		String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
		Pattern compiledPattern = Pattern.compile(pattern);
		Matcher matcher = compiledPattern.matcher(inUrl);
		if (matcher.find()) {
			return matcher.group();
		}
		return null; // this is just the url without video id.
	}
}
