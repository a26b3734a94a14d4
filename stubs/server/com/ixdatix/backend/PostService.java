// Stand-in for the app's backend: the SOAP methods about posts, likes, comments and favourites on both
// services (college posts on webservice.asmx, the student wall on webservice_studnet_wall.asmx); the real
// server can't be had here.
package com.ixdatix.backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Posts and what hangs on them. College posts: tables post (post_id, college_id, streem_id, sem
 * ("0" = everyone), user_name, user_image, post_desc, type, file_list, create_date), post_like,
 * favourite_post, post_comment. Student wall: student_post (post_id, user_id, college_id, streem_id,
 * sem, user_type, post_desc, type, files, create_date), student_post_file (the uploaded content),
 * student_like, student_favourite, student_comment. A post row as answered adds the asking user's
 * like/fav flags ("1"/"0"), total_like, total_comment and its latest comment (last_comment_id,
 * last_comment, last_cooment_user, image); comment rows carry user_name as "name (stream)" and image.
 */
final class PostService {

    /** Posts in one page of a list. */
    private static final int PAGE = 10;

    /** The path under which uploaded student files are served (the file name is appended). */
    static final String UPLOAD_PATH = "/upload/student_post/";

    /** Where uploaded student files are said to live (the file name is appended). */
    private static final String UPLOAD_URL = "http://portal.example" + UPLOAD_PATH;

    private PostService() {
    }

    static void register(BackendServer backend) {
        final Store store = backend.store();
        final String college = BackendServer.SERVICE;
        final String wall = BackendServer.STUDENT_SERVICE;

        // display_post_for_android(last_id, user_id, streem_id, sem, post_id): the user's college's
        // posts for the stream and semester, newest first, a page after last_id ("0": the first);
        // a post_id other than "" and "0" asks for that one post.
        backend.soap(college, "display_post_for_android", p -> {
            JsonObject user = user(store, p.get("user_id"));
            if (user == null) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            List<JsonObject> posts = new ArrayList<>();
            String postId = p.get("post_id");
            for (JsonObject post : store.where("post", "college_id", text(user, "college_id"))) {
                if (postId != null && !postId.isEmpty() && !postId.equals("0")) {
                    if (postId.equals(text(post, "post_id"))) {
                        posts.add(post);
                    }
                } else if (forAll(post, "streem_id", p.get("streem_id")) && forAll(post, "sem", p.get("sem"))) {
                    posts.add(post);
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject post : page(posts, "post_id", p.get("last_id"))) {
                rows.add(postRow(store, post, p.get("user_id"), "post_like", "favourite_post", "post_comment"));
            }
            return BackendServer.answer(rows.isEmpty() ? "0" : "1", rows);
        });
        // dislpay_post_like(post_id): the users who like the post.
        backend.soap(college, "dislpay_post_like", p ->
                BackendServer.answer("1", likers(store, "post_like", p.get("post_id"))));
        // insert_post_like(post_id, user_id): likes or unlikes; answers like and total_like.
        backend.soap(college, "insert_post_like", p ->
                toggleLike(store, "post", "post_like", p.get("post_id"), p.get("user_id")));
        // insert_favourite_post(post_id, user_id): marks or unmarks as favourite; answers fav.
        backend.soap(college, "insert_favourite_post", p ->
                toggleFavourite(store, "post", "favourite_post", p.get("post_id"), p.get("user_id")));
        // dislpay_favourite_post(user_id): the user's favourite posts, latest marked first.
        backend.soap(college, "dislpay_favourite_post", p ->
                favourites(store, "post", "post_like", "favourite_post", "post_comment", p.get("user_id")));
        // dislpay_post_comment_for_user(post_id, user_id): the post's comments, oldest first.
        backend.soap(college, "dislpay_post_comment_for_user", p ->
                BackendServer.answer("1", comments(store, "post_comment", p.get("post_id"))));
        // insert_post_comment(post_id, user_id, comment, type): answers the new id as Column1.
        backend.soap(college, "insert_post_comment", p ->
                insertComment(store, "post", "post_comment", p.get("post_id"), p.get("user_id"), p.get("comment"), "type", p.get("type")));
        // update_post_comment(comment_id, comment, user_id, type): one's own comment only.
        backend.soap(college, "update_post_comment", p ->
                updateComment(store, "post_comment", p.get("comment_id"), p.get("user_id"), p.get("comment")));
        // delete_post_comment(comment_id, user_id, type): one's own comment only.
        backend.soap(college, "delete_post_comment", p ->
                deleteComment(store, "post_comment", p.get("comment_id"), p.get("user_id")));

        // display_post(last_post_id, user_id, college_id, streem_id, sem, user_type): the college's
        // wall, newest first, a page after last_post_id; "2" when the user has no college.
        backend.soap(wall, "display_post", p -> {
            String collegeId = p.get("college_id");
            if (collegeId == null || collegeId.isEmpty() || collegeId.equals("0")) {
                return BackendServer.answer("2", Collections.emptyList());
            }
            return studentPage(store, store.where("student_post", "college_id", collegeId), p.get("last_post_id"), p.get("user_id"));
        });
        // student_timeline(last_post_id, user_id, user_type): the user's own posts, newest first.
        backend.soap(wall, "student_timeline", p ->
                studentPage(store, store.where("student_post", "user_id", p.get("user_id")), p.get("last_post_id"), p.get("user_id")));
        // insert_post(user_id, college_id, streem_id, sem, user_type, post_desc, type, file_name,
        // file_data): a new wall post, with one file (base64) unless type is "t"; answers its id as Column1.
        backend.soap(wall, "insert_post", p -> {
            if (user(store, p.get("user_id")) == null) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            String type = p.getOrDefault("type", "t");
            boolean withFile = !type.equals("t") && !p.getOrDefault("file_data", "").isEmpty();
            JsonObject post = new JsonObject();
            for (String key : new String[]{"user_id", "college_id", "streem_id", "sem", "user_type", "post_desc"}) {
                post.addProperty(key, p.getOrDefault(key, ""));
            }
            post.addProperty("type", withFile ? type : "t");
            post.addProperty("files", "");
            post.addProperty("create_date", now());
            JsonObject stored = store.insert("student_post", "post_id", post);
            String postId = text(stored, "post_id");
            if (withFile) {
                String name = postId + "_" + p.getOrDefault("file_name", "file");
                JsonObject file = new JsonObject();
                file.addProperty("post_id", postId);
                file.addProperty("file_name", name);
                file.addProperty("data", p.get("file_data"));
                store.insert("student_post_file", "file_id", file);
                JsonObject changes = new JsonObject();
                changes.addProperty("files", UPLOAD_URL + name);
                store.update("student_post", "post_id", postId, changes);
            }
            return column1(postId);
        });
        // update_post(post_id, user_id, post_desc): one's own post's text.
        backend.soap(wall, "update_post", p -> {
            if (ownPost(store, p.get("post_id"), p.get("user_id")) == null) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("post_desc", p.getOrDefault("post_desc", ""));
            store.update("student_post", "post_id", p.get("post_id"), changes);
            return BackendServer.answer("1", Collections.emptyList());
        });
        // delete_post(post_id, user_id): one's own post with its files, likes, favourites and comments.
        backend.soap(wall, "delete_post", p -> {
            String postId = p.get("post_id");
            if (ownPost(store, postId, p.get("user_id")) == null) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            for (String table : new String[]{"student_post", "student_post_file", "student_like", "student_favourite", "student_comment"}) {
                store.delete(table, "post_id", postId);
            }
            return BackendServer.answer("1", Collections.emptyList());
        });
        // delete_post_file(post_id, user_id, file_name): removes one file of one's own post; a post
        // left without files becomes a text post.
        backend.soap(wall, "delete_post_file", p -> {
            JsonObject post = ownPost(store, p.get("post_id"), p.get("user_id"));
            String fileName = p.getOrDefault("file_name", "");
            if (post == null || fileName.isEmpty()) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            List<String> kept = new ArrayList<>();
            boolean found = false;
            for (String url : text(post, "files").split(",")) {
                String name = url.substring(url.lastIndexOf('/') + 1).replace("%20", " ");
                if (name.equals(fileName)) {
                    found = true;
                } else if (!url.isEmpty()) {
                    kept.add(url);
                }
            }
            if (!found) {
                return BackendServer.answer("0", Collections.emptyList());
            }
            for (JsonObject file : store.where("student_post_file", "post_id", p.get("post_id"))) {
                if (fileName.equals(text(file, "file_name"))) {
                    store.delete("student_post_file", "file_id", text(file, "file_id"));
                }
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("files", String.join(",", kept));
            if (kept.isEmpty()) {
                changes.addProperty("type", "t");
            }
            store.update("student_post", "post_id", p.get("post_id"), changes);
            return BackendServer.answer("1", Collections.emptyList());
        });
        // favorite_post(post_id, user_id): marks or unmarks as favourite; answers fav.
        backend.soap(wall, "favorite_post", p ->
                toggleFavourite(store, "student_post", "student_favourite", p.get("post_id"), p.get("user_id")));
        // display_favorite_post(user_id): the user's favourite wall posts, latest marked first.
        backend.soap(wall, "display_favorite_post", p ->
                favourites(store, "student_post", "student_like", "student_favourite", "student_comment", p.get("user_id")));
        // student_like_unlike_student_post(post_id, user_id): likes or unlikes; answers like and total_like.
        backend.soap(wall, "student_like_unlike_student_post", p ->
                toggleLike(store, "student_post", "student_like", p.get("post_id"), p.get("user_id")));
        // display_like(post_id, user_id): the users who like the post.
        backend.soap(wall, "display_like", p ->
                BackendServer.answer("1", likers(store, "student_like", p.get("post_id"))));
        // insert_comment(comment, post_id, user_id, user_type): answers the new id as Column1.
        backend.soap(wall, "insert_comment", p ->
                insertComment(store, "student_post", "student_comment", p.get("post_id"), p.get("user_id"), p.get("comment"), "user_type", p.get("user_type")));
        // update_comment(comment_id, comment, user_id, user_type): one's own comment only.
        backend.soap(wall, "update_comment", p ->
                updateComment(store, "student_comment", p.get("comment_id"), p.get("user_id"), p.get("comment")));
        // delete_comment(comment_id, user_id, user_type): one's own comment only.
        backend.soap(wall, "delete_comment", p ->
                deleteComment(store, "student_comment", p.get("comment_id"), p.get("user_id")));
        // display_comment(post_id, user_id): the post's comments, oldest first.
        backend.soap(wall, "display_comment", p ->
                BackendServer.answer("1", comments(store, "student_comment", p.get("post_id"))));
    }

    /**
     * The bytes of the wall post file uploaded under this name (student_post_file's base64 data),
     * or null when none is stored.
     */
    static byte[] uploadedFile(Store store, String name) {
        List<JsonObject> files = store.where("student_post_file", "file_name", name);
        return files.isEmpty() ? null : Base64.getMimeDecoder().decode(text(files.get(0), "data"));
    }

    /** A page of wall posts as rows for the asking user: "1" with rows, "0" when there are none. */
    private static String studentPage(Store store, List<JsonObject> posts, String lastId, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : page(posts, "post_id", lastId)) {
            JsonObject row = postRow(store, post, userId, "student_like", "student_favourite", "student_comment");
            JsonObject poster = user(store, text(post, "user_id"));
            row.addProperty("user_name", poster != null ? text(poster, "name") : "");
            row.addProperty("user_image", poster != null ? UserService.imageUrl(poster) : "");
            rows.add(row);
        }
        return BackendServer.answer(rows.isEmpty() ? "0" : "1", rows);
    }

    /** Newest first (by numeric id), only ids below lastId unless it is "0" or empty, at most a page. */
    private static List<JsonObject> page(List<JsonObject> rows, String idKey, String lastId) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingInt((JsonObject row) -> number(text(row, idKey))).reversed());
        int after = lastId == null || lastId.isEmpty() ? 0 : number(lastId);
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject row : sorted) {
            if (after > 0 && number(text(row, idKey)) >= after) {
                continue;
            }
            if (page.size() == PAGE) {
                break;
            }
            page.add(row);
        }
        return page;
    }

    /** The post with the user's flags, the counts and the latest comment. */
    private static JsonObject postRow(Store store, JsonObject post, String userId,
                                      String likeTable, String favouriteTable, String commentTable) {
        String postId = text(post, "post_id");
        JsonObject row = post.deepCopy();
        List<JsonObject> likes = store.where(likeTable, "post_id", postId);
        row.addProperty("like", byUser(likes, userId) != null ? "1" : "0");
        row.addProperty("fav", byUser(store.where(favouriteTable, "post_id", postId), userId) != null ? "1" : "0");
        row.addProperty("total_like", String.valueOf(likes.size()));
        List<JsonObject> comments = comments(store, commentTable, postId);
        row.addProperty("total_comment", String.valueOf(comments.size()));
        JsonObject last = comments.isEmpty() ? null : comments.get(comments.size() - 1);
        row.addProperty("last_comment_id", last != null ? text(last, "comment_id") : "");
        row.addProperty("last_comment", last != null ? text(last, "comment") : "");
        row.addProperty("last_cooment_user", last != null ? text(last, "user_name") : "");
        row.addProperty("image", last != null ? text(last, "image") : "");
        return row;
    }

    /** The comments of a post, oldest first, with the writer's "name (stream)" and image. */
    private static List<JsonObject> comments(Store store, String commentTable, String postId) {
        List<JsonObject> rows = store.where(commentTable, "post_id", postId);
        rows.sort(Comparator.comparingInt(row -> number(text(row, "comment_id"))));
        for (JsonObject row : rows) {
            JsonObject writer = user(store, text(row, "user_id"));
            row.addProperty("user_name", writer != null ? text(writer, "name") + " (" + text(writer, "streem") + ")" : "");
            row.addProperty("image", writer != null ? UserService.imageUrl(writer) : "");
        }
        return rows;
    }

    /** The users who like a post: user_id, user_name, image. */
    private static List<JsonObject> likers(Store store, String likeTable, String postId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject like : store.where(likeTable, "post_id", postId)) {
            JsonObject liker = user(store, text(like, "user_id"));
            if (liker == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", text(liker, "user_id"));
            row.addProperty("user_name", text(liker, "name"));
            row.addProperty("image", UserService.imageUrl(liker));
            rows.add(row);
        }
        return rows;
    }

    private static String toggleLike(Store store, String postTable, String likeTable, String postId, String userId) {
        if (store.where(postTable, "post_id", postId).isEmpty() || user(store, userId) == null) {
            return BackendServer.answer("0", Collections.emptyList());
        }
        boolean liked = toggle(store, likeTable, "like_id", postId, userId);
        JsonObject row = new JsonObject();
        row.addProperty("like", liked ? "1" : "0");
        row.addProperty("total_like", String.valueOf(store.where(likeTable, "post_id", postId).size()));
        return BackendServer.answer("1", Collections.singletonList(row));
    }

    private static String toggleFavourite(Store store, String postTable, String favouriteTable, String postId, String userId) {
        if (store.where(postTable, "post_id", postId).isEmpty() || user(store, userId) == null) {
            return BackendServer.answer("0", Collections.emptyList());
        }
        boolean fav = toggle(store, favouriteTable, "favourite_id", postId, userId);
        JsonObject row = new JsonObject();
        row.addProperty("fav", fav ? "1" : "0");
        return BackendServer.answer("1", Collections.singletonList(row));
    }

    /** Adds the (post, user) row when missing, removes it when there; true when it is there afterwards. */
    private static boolean toggle(Store store, String table, String idKey, String postId, String userId) {
        JsonObject existing = byUser(store.where(table, "post_id", postId), userId);
        if (existing != null) {
            store.delete(table, idKey, text(existing, idKey));
            return false;
        }
        JsonObject row = new JsonObject();
        row.addProperty("post_id", postId);
        row.addProperty("user_id", userId);
        store.insert(table, idKey, row);
        return true;
    }

    private static String favourites(Store store, String postTable, String likeTable, String favouriteTable,
                                     String commentTable, String userId) {
        List<JsonObject> marks = store.where(favouriteTable, "user_id", userId);
        marks.sort(Comparator.comparingInt((JsonObject row) -> number(text(row, "favourite_id"))).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject mark : marks) {
            for (JsonObject post : store.where(postTable, "post_id", text(mark, "post_id"))) {
                JsonObject row = postRow(store, post, userId, likeTable, favouriteTable, commentTable);
                if (postTable.equals("student_post")) {
                    JsonObject poster = user(store, text(post, "user_id"));
                    row.addProperty("user_name", poster != null ? text(poster, "name") : "");
                    row.addProperty("user_image", poster != null ? UserService.imageUrl(poster) : "");
                }
                rows.add(row);
            }
        }
        return BackendServer.answer(rows.isEmpty() ? "0" : "1", rows);
    }

    private static String insertComment(Store store, String postTable, String commentTable, String postId,
                                        String userId, String comment, String typeKey, String type) {
        if (store.where(postTable, "post_id", postId).isEmpty() || user(store, userId) == null
                || comment == null || comment.trim().isEmpty()) {
            return BackendServer.answer("0", Collections.emptyList());
        }
        JsonObject row = new JsonObject();
        row.addProperty("post_id", postId);
        row.addProperty("user_id", userId);
        row.addProperty("comment", comment);
        row.addProperty(typeKey, type != null ? type : "");
        row.addProperty("create_date", now());
        return column1(text(store.insert(commentTable, "comment_id", row), "comment_id"));
    }

    private static String updateComment(Store store, String commentTable, String commentId, String userId, String comment) {
        JsonObject own = ownComment(store, commentTable, commentId, userId);
        if (own == null || comment == null || comment.trim().isEmpty()) {
            return BackendServer.answer("0", Collections.emptyList());
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("comment", comment);
        store.update(commentTable, "comment_id", commentId, changes);
        return BackendServer.answer("1", Collections.emptyList());
    }

    private static String deleteComment(Store store, String commentTable, String commentId, String userId) {
        if (ownComment(store, commentTable, commentId, userId) == null) {
            return BackendServer.answer("0", Collections.emptyList());
        }
        store.delete(commentTable, "comment_id", commentId);
        return BackendServer.answer("1", Collections.emptyList());
    }

    private static JsonObject ownComment(Store store, String commentTable, String commentId, String userId) {
        return byUser(store.where(commentTable, "comment_id", commentId), userId);
    }

    private static JsonObject ownPost(Store store, String postId, String userId) {
        return byUser(store.where("student_post", "post_id", postId), userId);
    }

    /** {"Success":"1","result":[{"Column1":id}]}, the shape a .NET scalar insert answers. */
    private static String column1(String id) {
        JsonObject row = new JsonObject();
        row.addProperty("Column1", id);
        return BackendServer.answer("1", Collections.singletonList(row));
    }

    /** The first row whose user_id is userId, or null. */
    private static JsonObject byUser(List<JsonObject> rows, String userId) {
        for (JsonObject row : rows) {
            if (userId != null && userId.equals(text(row, "user_id"))) {
                return row;
            }
        }
        return null;
    }

    /** True when the post is for everyone on this key ("0", empty, missing) or for the given value. */
    private static boolean forAll(JsonObject post, String key, String value) {
        String target = text(post, key);
        return target.isEmpty() || target.equals("0") || target.equals(value);
    }

    private static JsonObject user(Store store, String userId) {
        List<JsonObject> users = store.where("user", "user_id", userId);
        return users.isEmpty() ? null : users.get(0);
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH).format(new Date());
    }
}
