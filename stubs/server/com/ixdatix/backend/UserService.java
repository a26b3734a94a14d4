// Stand-in for the app's backend: the SOAP methods about user accounts, notifications, global search
// and the app version (the real server can't be had here).
package com.ixdatix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * User accounts: table "user" (the keys UserBean and LoginPreference read; the password and the
 * photo's file name "image_name" are kept too, a birth date as MM-dd-yyyy, the form the app sends);
 * streams "streem"; uploaded photos "upload" (image_name, base64); notifications "notification";
 * live channels "live_channel"; the current version "app_version". What the server would e-mail
 * goes to table "mail" (to, subject, body), where tests can read it.
 */
final class UserService {

    /** Where a user's photo is served from: the answers' "image" is this plus the photo's file name. */
    static final String UPLOAD_PATH = "/upload/user/";
    static final String IMAGE_URL = "http://portal.example" + UPLOAD_PATH;

    /** The rights a newly registered student gets: may view videos and management talk, nothing else. */
    private static final String STUDENT_RIGHTS = "false~false~false~true";

    /** What a search type ("p", "v", "e", "c") looks in, and the action its hits carry. */
    private static final Map<String, String[]> SEARCH = new LinkedHashMap<>();

    static {
        SEARCH.put("p", new String[]{"post", "post"});
        SEARCH.put("v", new String[]{"video", "video"});
        SEARCH.put("e", new String[]{"event", "event"});
        SEARCH.put("c", new String[]{"live_channel", "channel"});
    }

    private UserService() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store();
        // forgot_password(email): mails the account's password; the diary sends its own
        // password too, which is then the one mailed.
        backend.soap(BackendServer.SERVICE, "forgot_password", params -> {
            List<JsonObject> users = store.where("user", "email", params.get("email"));
            if (users.isEmpty()) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            String password = params.containsKey("password") ? params.get("password")
                    : users.get(0).get("password").getAsString();
            JsonObject mail = new JsonObject();
            mail.addProperty("to", params.get("email"));
            mail.addProperty("subject", params.containsKey("password") ? "Your diary password" : "Your password");
            mail.addProperty("body", password);
            store.insert("mail", "mail_id", mail);
            return BackendServer.answer("1", Collections.emptyList());
        });

        // login(email, password): "1" with the user's row when both match, else "0" with a message.
        backend.soap(BackendServer.SERVICE, "login", params -> {
            JsonObject user = byEmail(store, params.get("email"));
            if (user == null || !text(user, "password").equals(params.get("password"))) {
                return message("0", "Invalid email or password");
            }
            return BackendServer.answer("1", Collections.singletonList(userRow(user)));
        });

        // user_registration(gender, name, mobile_no, city, email, password, dob, collage_name,
        // education, enr_no, streem_id, sem, image_name, base64): stores a new student; "0" with a
        // message when the e-mail is taken.
        backend.soap(BackendServer.SERVICE, "user_registration", params -> {
            if (byEmail(store, params.get("email")) != null) {
                return message("0", "Email already registered");
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"name", "email", "password", "mobile_no", "gender", "city",
                    "education", "streem_id", "sem", "enr_no", "collage_name"}) {
                row.addProperty(key, value(params, key));
            }
            row.addProperty("dob", normalDate(value(params, "dob")));
            row.addProperty("streem", streemName(store, value(params, "streem_id")));
            row.addProperty("roll_no", "");
            row.addProperty("_class", "");
            row.addProperty("emp_id", "0");
            row.addProperty("college_id", collegeId(store, value(params, "collage_name")));
            row.addProperty("type", "s");
            row.addProperty("video_master", STUDENT_RIGHTS);
            row.addProperty("talk", STUDENT_RIGHTS);
            row.addProperty("image_name", upload(store, value(params, "image_name"), value(params, "base64")));
            JsonObject stored = store.insert("user", "user_id", row);
            return BackendServer.answer("1", Collections.singletonList(userRow(stored)));
        });

        // display_streem(): every stream (streem_id, name).
        backend.soap(BackendServer.SERVICE, "display_streem", params -> {
            List<JsonObject> streems = store.all("streem");
            return BackendServer.answer(streems.isEmpty() ? "0" : "1", streems);
        });

        // change_password(email, old_password, new_password): "1" when the old one matched.
        backend.soap(BackendServer.SERVICE, "change_password", params -> {
            JsonObject user = byEmail(store, params.get("email"));
            if (user == null || !text(user, "password").equals(params.get("old_password"))
                    || value(params, "new_password").isEmpty()) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("password", params.get("new_password"));
            store.update("user", "user_id", text(user, "user_id"), changes);
            return BackendServer.answer("1", Collections.emptyList());
        });

        // display_user_profile(user_id): the user's row.
        backend.soap(BackendServer.SERVICE, "display_user_profile", params -> userAnswer(store, params.get("user_id")));

        // update_user(user_id, name, streem_id, sem, enr_no, gender, education, city, collage_name,
        // email, mobile_no, dob, _class, rolle_no): stores the form and answers the new row.
        backend.soap(BackendServer.SERVICE, "update_user", params -> {
            JsonObject changes = new JsonObject();
            for (String key : new String[]{"name", "streem_id", "sem", "enr_no", "gender", "education", "city",
                    "collage_name", "email", "mobile_no", "_class"}) {
                changes.addProperty(key, value(params, key));
            }
            changes.addProperty("roll_no", value(params, "rolle_no"));
            changes.addProperty("dob", normalDate(value(params, "dob")));
            changes.addProperty("streem", streemName(store, value(params, "streem_id")));
            if (store.update("user", "user_id", params.get("user_id"), changes) == 0) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            return userAnswer(store, params.get("user_id"));
        });

        // update_user_profile_pic(user_id, image_name, base64): a new photo, or none for an empty
        // image_name.
        backend.soap(BackendServer.SERVICE, "update_user_profile_pic", params -> {
            JsonObject changes = new JsonObject();
            changes.addProperty("image_name", upload(store, value(params, "image_name"), value(params, "base64")));
            if (store.update("user", "user_id", params.get("user_id"), changes) == 0) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            return userAnswer(store, params.get("user_id"));
        });

        // display_notification(): every notification, newest first; "0" when there are none.
        backend.soap(BackendServer.SERVICE, "display_notification", params -> {
            List<JsonObject> notifications = store.all("notification");
            Collections.reverse(notifications);
            return BackendServer.answer(notifications.isEmpty() ? "0" : "1", notifications);
        });

        // global_search(search, type): the posts ("p"), videos ("v"), events ("e") or live channels
        // ("c"; any other type: all four) with a text value holding the search words, ignoring case.
        backend.soap(BackendServer.SERVICE, "global_search", params -> {
            String words = value(params, "search").trim().toLowerCase();
            List<JsonObject> hits = new ArrayList<>();
            for (Map.Entry<String, String[]> kind : SEARCH.entrySet()) {
                if (words.isEmpty() || (SEARCH.containsKey(value(params, "type")) && !kind.getKey().equals(params.get("type")))) {
                    continue;
                }
                String table = kind.getValue()[0];
                for (JsonObject row : store.all(table)) {
                    String matched = matchedText(row, words);
                    if (matched != null) {
                        JsonObject hit = new JsonObject();
                        hit.addProperty("id", table.equals("live_channel") ? text(row, "link") : itemId(row, table));
                        hit.addProperty("action", kind.getValue()[1]);
                        hit.addProperty("title", title(row, matched));
                        hit.addProperty("desc", description(row, matched));
                        hits.add(hit);
                    }
                }
            }
            return BackendServer.answer("1", hits);
        });

        // sel_app_version(): the version of the app the store offers (ver).
        backend.soap(BackendServer.SERVICE, "sel_app_version", params -> {
            List<JsonObject> versions = store.all("app_version");
            return BackendServer.answer(versions.isEmpty() ? "0" : "1", versions);
        });
    }

    /** {"Success":success,"result":[{"message":text}]}, the shape a refusal is read in. */
    private static String message(String success, String text) {
        JsonObject row = new JsonObject();
        row.addProperty("message", text);
        return BackendServer.answer(success, Collections.singletonList(row));
    }

    /** "1" with the user's row, "0" when there is no such user. */
    private static String userAnswer(Store store, String userId) {
        List<JsonObject> users = store.where("user", "user_id", userId);
        if (users.isEmpty()) {
            return BackendServer.answer("0", Collections.emptyList());
        }
        return BackendServer.answer("1", Collections.singletonList(userRow(users.get(0))));
    }

    /**
     * A user row as the app reads it: without the password, the birth date as dd-MM-yyyy (the app
     * swaps the first two parts back for display), and the photo as its URL.
     */
    private static JsonObject userRow(JsonObject user) {
        JsonObject row = user.deepCopy();
        row.remove("password");
        row.remove("image_name");
        String[] dob = text(user, "dob").split("-");
        row.addProperty("dob", dob.length == 3 ? dob[1] + "-" + dob[0] + "-" + dob[2] : text(user, "dob"));
        row.addProperty("image", imageUrl(user));
        return row;
    }

    /** The URL of a user's photo (a missing photo's URL answers 404, so the app shows its placeholder). */
    static String imageUrl(JsonObject user) {
        return IMAGE_URL + text(user, "image_name");
    }

    /** The user with this e-mail (ignoring case and surrounding blanks), or null. */
    private static JsonObject byEmail(Store store, String email) {
        if (email == null) {
            return null;
        }
        for (JsonObject user : store.all("user")) {
            if (text(user, "email").equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    /** "MM/dd/yyyy" or "M-d-yyyy" as "MM-dd-yyyy"; anything else unchanged. */
    private static String normalDate(String date) {
        String[] parts = date.trim().split("[-/]");
        if (parts.length != 3 || !parts[2].matches("\\d{4}") || !parts[0].matches("\\d{1,2}") || !parts[1].matches("\\d{1,2}")) {
            return date;
        }
        return String.format("%02d-%02d-%s", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), parts[2]);
    }

    /** The name of the stream with this id, "" when unknown. */
    private static String streemName(Store store, String streemId) {
        List<JsonObject> streems = store.where("streem", "streem_id", streemId);
        return streems.isEmpty() ? "" : text(streems.get(0), "name");
    }

    /** The college_id of users of the college with this name, "0" when none is known. */
    private static String collegeId(Store store, String collageName) {
        List<JsonObject> users = store.where("user", "collage_name", collageName);
        return users.isEmpty() ? "0" : text(users.get(0), "college_id");
    }

    /** The bytes of the photo uploaded under this name, or null when none is stored. */
    static byte[] uploadedPhoto(Store store, String name) {
        List<JsonObject> photos = store.where("upload", "image_name", name);
        return photos.isEmpty() ? null : Base64.getMimeDecoder().decode(photos.get(photos.size() - 1).get("base64").getAsString());
    }

    /** Keeps a sent photo in "upload" and gives its file name; "" (no photo) for an empty name. */
    private static String upload(Store store, String imageName, String base64) {
        if (imageName.isEmpty()) {
            return "";
        }
        JsonObject photo = new JsonObject();
        photo.addProperty("image_name", imageName);
        photo.addProperty("base64", base64);
        store.insert("upload", "upload_id", photo);
        return imageName;
    }

    /**
     * The first text value of the row holding the words, ignoring ids, kinds, dates, files and
     * links; null when none does.
     */
    private static String matchedText(JsonObject row, String words) {
        for (Map.Entry<String, JsonElement> entry : row.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (key.equals("id") || key.equals("type") || key.endsWith("_id") || key.matches(".*(date|image|file|url|link).*")
                    || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
                continue;
            }
            String text = value.getAsString();
            if (!text.startsWith("http") && text.toLowerCase().contains(words)) {
                return text;
            }
        }
        return null;
    }

    /** The row's id: its "{table}_id" value, else its "id". */
    private static String itemId(JsonObject row, String table) {
        return row.has(table + "_id") ? text(row, table + "_id") : text(row, "id");
    }

    /** The row's title (a video's or channel's title, an event's name, a post's author), else the matched text. */
    private static String title(JsonObject row, String matched) {
        return first(row, matched, "title", "event_name", "user_name");
    }

    /** The row's description (desc, a post's post_desc), else the matched text. */
    private static String description(JsonObject row, String matched) {
        return first(row, matched, "desc", "post_desc");
    }

    /** The first non-empty value of the keys, else {@code otherwise}. */
    private static String first(JsonObject row, String otherwise, String... keys) {
        for (String key : keys) {
            if (!text(row, key).isEmpty()) {
                return text(row, key);
            }
        }
        return otherwise;
    }

    /** A parameter's value, "" when it was not sent. */
    private static String value(Map<String, String> params, String key) {
        String value = params.get(key);
        return value != null ? value : "";
    }

    /** A row's value as text, "" when absent or null. */
    private static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value != null && !value.isJsonNull() ? value.getAsString() : "";
    }
}
