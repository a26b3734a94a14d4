// Stand-in for the app's backend: the SOAP methods about YourTube, StudyTube, favourite videos and
// live channels (the real server can't be had here).
package com.ixdatix.backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Videos: tables "video_category" (cat_id, cat_name), "video" (video_id, cat_id, title, desc, url,
 * create_by, create_date, modify_by), "favourite_video" (fav_id, user_id, video_id),
 * "study_subject" (sub_id, sub_name, streem_id, sem), "study_video" (video_id, sub_id, streem_id,
 * sem, college_id, title, desc, url) and "favourite_study_video" (fav_id, user_id, video_id). Lists are newest first; last_id "0" asks for the first
 * page, any other last_id (the smallest id the app shows) for the page of older rows. An empty
 * later page answers Success "0" (the app's "No more data"); other lists answer "1", even empty.
 */
final class VideoService {

    /** Rows per page of display_video_for_android / display_video_for_admin (the app pages from 10 rows). */
    private static final int VIDEO_PAGE = 10;
    /** Rows per page of display_study_video_for_android (StudyTubeFragmentNew pages from 15 rows). */
    private static final int STUDY_PAGE = 15;

    private VideoService() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        String service = BackendServer.SERVICE;

        backend.soap(service, "display_video_category", params ->
                BackendServer.answer("1", store.all("video_category")));

        // display_video_for_android(last_id, cat_id, user_id): one page of a category ("0": all),
        // each row with its cat_name and the user's fav mark.
        backend.soap(service, "display_video_for_android", params -> {
            List<JsonObject> rows = page(videosOf(store, params.get("cat_id")), params.get("last_id"), VIDEO_PAGE);
            for (JsonObject row : rows) {
                markFavourite(store, "favourite_video", row, params.get("user_id"));
            }
            return pageAnswer(rows, params.get("last_id"));
        });

        // display_video_for_admin(last_id, cat_id, user_id = emp_id): the same pages for the
        // admin list, without the fav mark.
        backend.soap(service, "display_video_for_admin", params -> {
            List<JsonObject> rows = page(videosOf(store, params.get("cat_id")), params.get("last_id"), VIDEO_PAGE);
            return pageAnswer(rows, params.get("last_id"));
        });

        // insert_video(cat_id, title, desc, url, create_by): stores the video; answers the stored row.
        backend.soap(service, "insert_video", params -> {
            if (store.where("video_category", "cat_id", params.get("cat_id")).isEmpty()
                    || isEmpty(params.get("title")) || isEmpty(params.get("url"))) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            JsonObject row = videoFields(params);
            row.addProperty("create_by", value(params, "create_by"));
            row.addProperty("create_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            return BackendServer.answer("1", Collections.singletonList(store.insert("video", "video_id", row)));
        });

        // update_video(cat_id, video_id, title, desc, url, modify_by): changes the video; answers the changed row.
        backend.soap(service, "update_video", params -> {
            if (store.where("video_category", "cat_id", params.get("cat_id")).isEmpty()
                    || isEmpty(params.get("title")) || isEmpty(params.get("url"))) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            JsonObject changes = videoFields(params);
            changes.addProperty("modify_by", value(params, "modify_by"));
            if (store.update("video", "video_id", params.get("video_id"), changes) == 0) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            return BackendServer.answer("1", store.where("video", "video_id", params.get("video_id")));
        });

        // delete_video(video_id): removes the video and the favourites that name it.
        backend.soap(service, "delete_video", params -> {
            if (store.delete("video", "video_id", params.get("video_id")) == 0) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            store.delete("favourite_video", "video_id", params.get("video_id"));
            return BackendServer.answer("1", Collections.emptyList());
        });

        backend.soap(service, "insert_favourite_video", params ->
                toggleFavourite(store, "video", "favourite_video", params));

        // display_favourite_video(user_id): the user's favourite videos, latest favourite first.
        backend.soap(service, "display_favourite_video", params -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject favourite : favouritesOf(store, "favourite_video", params.get("user_id"))) {
                for (JsonObject video : store.where("video", "video_id", favourite.get("video_id").getAsString())) {
                    video.addProperty("cat_name", catName(store, video));
                    video.addProperty("fav", "1");
                    rows.add(video);
                }
            }
            return BackendServer.answer("1", rows);
        });

        // display_streem_and_sem_wise_subject(streem_id, sem): the subjects of that stream and semester.
        backend.soap(service, "display_streem_and_sem_wise_subject", params -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject subject : store.where("study_subject", "streem_id", params.get("streem_id"))) {
                if (value(params, "sem").equals(text(subject, "sem"))) {
                    rows.add(subject);
                }
            }
            return BackendServer.answer("1", rows);
        });

        // display_study_video_for_android(streem_id, college_id, sem, last_id, sub_id, user_id):
        // one page of the study videos of that stream, semester and college, of one subject
        // ("0": all), each with its sub_name and the user's fav mark.
        backend.soap(service, "display_study_video_for_android", params -> {
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject video : store.where("study_video", "streem_id", params.get("streem_id"))) {
                if (value(params, "sem").equals(text(video, "sem"))
                        && value(params, "college_id").equals(text(video, "college_id"))
                        && ("0".equals(params.get("sub_id")) || value(params, "sub_id").equals(text(video, "sub_id")))) {
                    videos.add(video);
                }
            }
            List<JsonObject> rows = page(videos, params.get("last_id"), STUDY_PAGE);
            for (JsonObject row : rows) {
                row.addProperty("sub_name", subName(store, row));
                markFavourite(store, "favourite_study_video", row, params.get("user_id"));
            }
            return pageAnswer(rows, params.get("last_id"));
        });

        backend.soap(service, "insert_favourite_study_video", params ->
                toggleFavourite(store, "study_video", "favourite_study_video", params));

        // dislpay_favourite_study_video(user_id): the user's favourite study videos, latest favourite first.
        backend.soap(service, "dislpay_favourite_study_video", params -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject favourite : favouritesOf(store, "favourite_study_video", params.get("user_id"))) {
                for (JsonObject video : store.where("study_video", "video_id", favourite.get("video_id").getAsString())) {
                    video.addProperty("sub_name", subName(store, video));
                    video.addProperty("fav", "1");
                    rows.add(video);
                }
            }
            return BackendServer.answer("1", rows);
        });
    }

    /** The videos of a category ("0" or none: all), each with its cat_name. */
    private static List<JsonObject> videosOf(Store store, String catId) {
        List<JsonObject> videos = catId == null || "0".equals(catId)
                ? store.all("video") : store.where("video", "cat_id", catId);
        for (JsonObject video : videos) {
            video.addProperty("cat_name", catName(store, video));
        }
        return videos;
    }

    /**
     * Newest first, the rows after the cursor: last_id "0" (or none) starts at the newest, any
     * other id keeps the rows with a smaller video_id; at most {@code size} rows.
     */
    private static List<JsonObject> page(List<JsonObject> rows, String lastId, int size) {
        long cursor = Long.MAX_VALUE;
        if (lastId != null && !"0".equals(lastId)) {
            try {
                cursor = Long.parseLong(lastId.trim());
            } catch (NumberFormatException e) {
                return new ArrayList<>();
            }
        }
        List<JsonObject> older = new ArrayList<>();
        for (JsonObject row : rows) {
            if (id(row) < cursor) {
                older.add(row);
            }
        }
        older.sort(Comparator.comparingLong(VideoService::id).reversed());
        return new ArrayList<>(older.subList(0, Math.min(size, older.size())));
    }

    /** Success "0" for an empty later page (no more rows), "1" otherwise. */
    private static String pageAnswer(List<JsonObject> rows, String lastId) {
        boolean laterPage = lastId != null && !"0".equals(lastId);
        return BackendServer.answer(rows.isEmpty() && laterPage ? "0" : "1", rows);
    }

    /**
     * insert_favourite_video / insert_favourite_study_video (user_id, video_id): adds the video to
     * the user's favourites, or takes it out when it is there; answers [{video_id, fav}] with fav
     * the new state ("1" or "0"), or Success "0" for an unknown video or user.
     */
    private static String toggleFavourite(Store store, String videoTable, String favouriteTable, Map<String, String> params) {
        String userId = params.get("user_id");
        String videoId = params.get("video_id");
        if (store.where(videoTable, "video_id", videoId).isEmpty() || store.where("user", "user_id", userId).isEmpty()) {
            return BackendServer.answer("0", Collections.emptyList());
        }
        boolean had = false;
        for (JsonObject favourite : favouritesOf(store, favouriteTable, userId)) {
            if (videoId.equals(text(favourite, "video_id"))) {
                store.delete(favouriteTable, "fav_id", text(favourite, "fav_id"));
                had = true;
            }
        }
        if (!had) {
            JsonObject favourite = new JsonObject();
            favourite.addProperty("user_id", userId);
            favourite.addProperty("video_id", videoId);
            store.insert(favouriteTable, "fav_id", favourite);
        }
        JsonObject state = new JsonObject();
        state.addProperty("video_id", videoId);
        state.addProperty("fav", had ? "0" : "1");
        return BackendServer.answer("1", Collections.singletonList(state));
    }

    /** The user's favourite rows, latest first. */
    private static List<JsonObject> favouritesOf(Store store, String favouriteTable, String userId) {
        List<JsonObject> favourites = store.where(favouriteTable, "user_id", userId);
        Collections.reverse(favourites);
        return favourites;
    }

    /** Adds "fav": "1" when the user has the row's video among favourites, else "0". */
    private static void markFavourite(Store store, String favouriteTable, JsonObject row, String userId) {
        String fav = "0";
        for (JsonObject favourite : store.where(favouriteTable, "user_id", userId)) {
            if (text(row, "video_id").equals(text(favourite, "video_id"))) {
                fav = "1";
            }
        }
        row.addProperty("fav", fav);
    }

    /** The title, desc, url and cat_id the app sends for a video. */
    private static JsonObject videoFields(Map<String, String> params) {
        JsonObject row = new JsonObject();
        row.addProperty("cat_id", value(params, "cat_id"));
        row.addProperty("title", value(params, "title"));
        row.addProperty("desc", value(params, "desc"));
        row.addProperty("url", value(params, "url"));
        return row;
    }

    private static String catName(Store store, JsonObject video) {
        List<JsonObject> categories = store.where("video_category", "cat_id", text(video, "cat_id"));
        return categories.isEmpty() ? "" : text(categories.get(0), "cat_name");
    }

    private static String subName(Store store, JsonObject video) {
        List<JsonObject> subjects = store.where("study_subject", "sub_id", text(video, "sub_id"));
        return subjects.isEmpty() ? "" : text(subjects.get(0), "sub_name");
    }

    private static long id(JsonObject row) {
        try {
            return Long.parseLong(text(row, "video_id"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    private static String value(Map<String, String> params, String key) {
        return params.get(key) != null ? params.get(key) : "";
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
