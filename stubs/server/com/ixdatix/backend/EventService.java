// Stand-in for the app's backend: the SOAP methods about college events, feedback to staff,
// management talk and results (the real server can't be had here).
package com.ixdatix.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Events ("event", "event_interest"), staff ("employee"), feedback a user sends to a professor
 * ("feedback"), management talk posted by staff ("trustee_feedback") and results
 * ("result_title", "student_result"). Row keys are the JSON keys of EventBean, EventUser,
 * EmployeeBean, FeedbackBean, TFeedBean, ResultBean and UserBean (name, enr_no, streem).
 */
final class EventService {

    /** Where an uploaded management-talk image is served from (its base64 kept with the talk). */
    static final String IMAGE_PATH = "/images/trustee/";
    private static final String IMAGE_URL = "http://portal.example" + IMAGE_PATH;

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a", Locale.ENGLISH);

    private EventService() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        String service = BackendServer.SERVICE;

        // dis_user_wise_event(user_id, college_id): the college's events, newest first, with the
        // interested count and the user's own interest; without college_id (EventActivity) the
        // user's college is used.
        backend.soap(service, "dis_user_wise_event", params -> {
            String collegeId = params.get("college_id");
            if (collegeId == null) {
                List<JsonObject> users = store.where("user", "user_id", params.get("user_id"));
                collegeId = users.isEmpty() ? null : text(users.get(0), "college_id");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject event : store.where("event", "college_id", collegeId)) {
                rows.add(eventRow(store, event, params.get("user_id")));
            }
            Collections.reverse(rows);
            return BackendServer.answer("1", rows);
        });

        // select_event_detail(user_id, event_id): the one event a search result opens.
        backend.soap(service, "select_event_detail", params -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject event : store.where("event", "event_id", params.get("event_id"))) {
                rows.add(eventRow(store, event, params.get("user_id")));
            }
            return BackendServer.answer(rows.isEmpty() ? "0" : "1", rows);
        });

        // event_intrested(user_id, event_id): toggles the user's interest ("1"); "0" for an
        // unknown user or event, which makes the app reload the list.
        backend.soap(service, "event_intrested", params -> {
            String userId = params.get("user_id");
            String eventId = params.get("event_id");
            if (store.where("user", "user_id", userId).isEmpty() || store.where("event", "event_id", eventId).isEmpty()) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            JsonObject mine = interest(store, eventId, userId);
            if (mine != null) {
                store.delete("event_interest", "interest_id", text(mine, "interest_id"));
            } else {
                JsonObject row = new JsonObject();
                row.addProperty("event_id", eventId);
                row.addProperty("user_id", userId);
                store.insert("event_interest", "interest_id", row);
            }
            return BackendServer.answer("1", Collections.emptyList());
        });

        // display_event_intrested_user(event_id): the interested users as EventUser rows.
        backend.soap(service, "display_event_intrested_user", params -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject interest : store.where("event_interest", "event_id", params.get("event_id"))) {
                for (JsonObject user : store.where("user", "user_id", text(interest, "user_id"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("user_id", text(user, "user_id"));
                    row.addProperty("user_name", text(user, "name"));
                    row.addProperty("image", UserService.imageUrl(user));
                    rows.add(row);
                }
            }
            return BackendServer.answer(rows.isEmpty() ? "0" : "1", rows);
        });

        // display_employee in three forms: token only (every professor, for the spinner),
        // college_id with type "c" (the college's staff), or streem_id (the stream's staff).
        backend.soap(service, "display_employee", params -> {
            List<JsonObject> rows;
            if (params.containsKey("college_id")) {
                rows = "c".equals(params.get("type")) ? store.where("employee", "college_id", params.get("college_id"))
                        : new ArrayList<>();
            } else if (params.containsKey("streem_id")) {
                rows = store.where("employee", "streem_id", params.get("streem_id"));
            } else {
                rows = store.all("employee");
            }
            return BackendServer.answer(rows.isEmpty() ? "0" : "1", rows);
        });

        // display_user_wise_feedback(user_id): the feedback the user sent, newest first.
        backend.soap(service, "display_user_wise_feedback", params -> {
            List<JsonObject> rows = store.where("feedback", "user_id", params.get("user_id"));
            Collections.reverse(rows);
            return BackendServer.answer("1", rows);
        });

        // insert_feedback(user_id, feedback[, emp_id]): a new, not yet attempted feedback.
        backend.soap(service, "insert_feedback", params -> {
            if (store.where("user", "user_id", params.get("user_id")).isEmpty() || blank(params.get("feedback"))) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", params.get("user_id"));
            row.addProperty("emp_id", params.getOrDefault("emp_id", "0"));
            row.addProperty("feedback", params.get("feedback"));
            row.addProperty("create_date", now());
            row.addProperty("admin_status", "true");
            row.addProperty("up_status", "0");
            store.insert("feedback", "f_id", row);
            return BackendServer.answer("1", Collections.emptyList());
        });

        // update_feedback(f_id, feedback, up_status[, emp_id]): edits ("1") or sends again ("0",
        // which also renews the date) a feedback that is not attempted yet.
        backend.soap(service, "update_feedback", params -> {
            List<JsonObject> rows = store.where("feedback", "f_id", params.get("f_id"));
            if (rows.isEmpty() || !"true".equals(text(rows.get(0), "admin_status")) || blank(params.get("feedback"))) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("feedback", params.get("feedback"));
            changes.addProperty("up_status", params.get("up_status"));
            if (params.containsKey("emp_id")) {
                changes.addProperty("emp_id", params.get("emp_id"));
            }
            if ("0".equals(params.get("up_status"))) {
                changes.addProperty("create_date", now());
            }
            store.update("feedback", "f_id", params.get("f_id"), changes);
            return BackendServer.answer("1", Collections.emptyList());
        });

        // delete_feedback(f_id)
        backend.soap(service, "delete_feedback", params -> BackendServer.answer(
                store.delete("feedback", "f_id", params.get("f_id")) > 0 ? "1" : "0", Collections.emptyList()));

        // display_trustee_feedback(): every management talk, newest first.
        backend.soap(service, "display_trustee_feedback", params ->
                BackendServer.answer("1", talkRows(store.all("trustee_feedback"))));

        // display_trustee_feedback_by_user(user_id = the staff member's emp_id): their own talk.
        backend.soap(service, "display_trustee_feedback_by_user", params ->
                BackendServer.answer("1", talkRows(store.where("trustee_feedback", "create_by", params.get("user_id")))));

        // insert_trustee_feedback(title, desc, base64, image_name, create_by): staff only.
        backend.soap(service, "insert_trustee_feedback", params -> {
            if (store.where("employee", "emp_id", params.get("create_by")).isEmpty()
                    || blank(params.get("title")) || blank(params.get("desc"))) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            JsonObject row = new JsonObject();
            row.addProperty("title", params.get("title"));
            row.addProperty("desc", params.get("desc"));
            row.addProperty("create_by", params.get("create_by"));
            row.addProperty("create_date", now());
            if (!blank(params.get("base64")) && !blank(params.get("image_name"))) {
                row.addProperty("image_name", params.get("image_name"));
                row.addProperty("image", IMAGE_URL + params.get("image_name"));
                row.addProperty("base64", params.get("base64"));
            }
            store.insert("trustee_feedback", "f_id", row);
            return BackendServer.answer("1", Collections.emptyList());
        });

        // update_trustee_feedback(title, desc, base64, image_name, f_id, modify_by): a new base64
        // replaces the image, an empty image_name removes it, otherwise the image stays.
        backend.soap(service, "update_trustee_feedback", params -> {
            if (store.where("trustee_feedback", "f_id", params.get("f_id")).isEmpty()
                    || blank(params.get("title")) || blank(params.get("desc"))) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("title", params.get("title"));
            changes.addProperty("desc", params.get("desc"));
            changes.addProperty("modify_by", params.get("modify_by"));
            changes.addProperty("modify_date", now());
            if (!blank(params.get("base64")) && !blank(params.get("image_name"))) {
                changes.addProperty("image_name", params.get("image_name"));
                changes.addProperty("image", IMAGE_URL + params.get("image_name"));
                changes.addProperty("base64", params.get("base64"));
            } else if (blank(params.get("image_name"))) {
                changes.add("image_name", JsonNull.INSTANCE);
                changes.add("image", JsonNull.INSTANCE);
                changes.add("base64", JsonNull.INSTANCE);
            }
            store.update("trustee_feedback", "f_id", params.get("f_id"), changes);
            return BackendServer.answer("1", Collections.emptyList());
        });

        // display_result_title_by_streem(streem_id[, college_id]): college result titles in
        // "result" (of that college when college_id is sent), university ones in "result2".
        backend.soap(service, "display_result_title_by_streem", params -> {
            List<JsonObject> college = new ArrayList<>();
            List<JsonObject> university = new ArrayList<>();
            for (JsonObject title : store.where("result_title", "streem_id", params.get("streem_id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("result_id", text(title, "result_id"));
                row.addProperty("title", text(title, "title"));
                if ("u".equals(text(title, "type"))) {
                    university.add(row);
                } else if (!params.containsKey("college_id") || params.get("college_id").equals(text(title, "college_id"))) {
                    college.add(row);
                }
            }
            return twoLists(college.isEmpty() && university.isEmpty() ? "0" : "1", college, university);
        });

        // display_student_wise_result(result_id, enr_no): the marks rows (with the "Pass_Fail"
        // verdict row) in "result2", the student (name, enr_no, streem) in "result".
        backend.soap(service, "display_student_wise_result", params -> {
            String enrNo = params.get("enr_no");
            List<JsonObject> marks = new ArrayList<>();
            List<JsonObject> students = new ArrayList<>();
            if (!blank(enrNo)) {
                for (JsonObject mark : store.where("student_result", "result_id", params.get("result_id"))) {
                    if (enrNo.equals(text(mark, "enr_no"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("result_id", text(mark, "result_id"));
                        row.addProperty("subject", text(mark, "subject"));
                        row.addProperty("marks", text(mark, "marks"));
                        marks.add(row);
                    }
                }
                for (JsonObject user : store.where("user", "enr_no", enrNo)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("name", text(user, "name"));
                    row.addProperty("enr_no", text(user, "enr_no"));
                    row.addProperty("streem", text(user, "streem"));
                    students.add(row);
                }
            }
            return twoLists(marks.isEmpty() ? "0" : "1", students, marks);
        });
    }

    /**
     * An event as EventBean reads it: the stored row plus count (interested users), ins_status
     * ("1" when {@code userId} is one of them) and create_by (the uploading staff member's name).
     */
    private static JsonObject eventRow(Store store, JsonObject event, String userId) {
        String eventId = text(event, "event_id");
        JsonObject row = event.deepCopy();
        row.addProperty("count", String.valueOf(store.where("event_interest", "event_id", eventId).size()));
        row.addProperty("ins_status", interest(store, eventId, userId) != null ? "1" : "0");
        List<JsonObject> staff = store.where("employee", "emp_id", text(event, "emp_id"));
        row.addProperty("create_by", staff.isEmpty() ? "" : text(staff.get(0), "name"));
        return row;
    }

    /** The user's interest row for the event, or null. */
    private static JsonObject interest(Store store, String eventId, String userId) {
        for (JsonObject row : store.where("event_interest", "event_id", eventId)) {
            if (text(row, "user_id").equals(userId)) {
                return row;
            }
        }
        return null;
    }

    /** Management talk rows newest first, without the stored image data. */
    private static List<JsonObject> talkRows(List<JsonObject> rows) {
        for (JsonObject row : rows) {
            row.remove("base64");
        }
        Collections.reverse(rows);
        return rows;
    }

    /** {"Success":success,"result":[result],"result2":[result2]} */
    private static String twoLists(String success, List<JsonObject> result, List<JsonObject> result2) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", success);
        answer.add("result", Store.toArray(result));
        answer.add("result2", Store.toArray(result2));
        return new GsonBuilder().disableHtmlEscaping().create().toJson(answer);
    }

    /** A row's value as text; "" when absent or null. */
    private static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String now() {
        return LocalDateTime.now().format(DATE);
    }

    /** The bytes of the management-talk image stored under this name, or null when none is stored. */
    static byte[] talkImage(Store store, String name) {
        List<JsonObject> talks = store.where("trustee_feedback", "image_name", name);
        return talks.isEmpty() || blank(text(talks.get(0), "base64")) ? null
                : Base64.getMimeDecoder().decode(text(talks.get(0), "base64"));
    }
}
