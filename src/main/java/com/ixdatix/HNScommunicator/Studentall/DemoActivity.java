/*
 * Composes or edits a student wall post and sends it over SOAP. When adding, at most one
 * attachment is kept: it comes from a system picker, or from a microphone recording that is read
 * into memory once it stops. The file's type letter, name and base64 content are held in three
 * fields that pick, attach and the remove button keep in step, and send reads them. When editing,
 * the post's existing files are shown as rows, each of which can be deleted on the server on its
 * own, while send only updates the text. Once a send or a file deletion succeeds, the student wall
 * is flagged to reload.
 */
package com.ixdatix.HNScommunicator.Studentall;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.DisplaySDPAdapterFav;
import com.ixdatix.preference.LoginPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Writes a student wall post (extra action "add"; actionnext: none for text, gallery, video,
 * document, audio for a picked file, audio1 for a live recording) sent with insert_post, or edits
 * one's own post (action "edit": post_id, post_desc, list of its files): update_post, and
 * delete_post_file for each file removed. Afterwards the wall reloads through REFRESH_STUDENT.
 */
public class DemoActivity extends AppCompatActivity {

    /**
     * Distinct request codes let onActivityResult and onRequestPermissionsResult tell their own
     * callbacks apart.
     */
    private static final int PICK_FILE = 21;
    private static final int RECORD_PERMISSION = 22;

    private Activity activity = this;
    private LoginPreference loginPreference;
    private EditText etPost;
    private LinearLayout lnrFile, lnrOldFiles, lnrRecord, lnrAttach;
    private ImageView ivFile, ivloader;
    private TextView tvFileName, tvRecord, tvPost;
    /**
     * action decides add or edit mode for the whole screen; postId is set only in edit mode.
     */
    private String action, postId;
    /**
     * The attached file: its post type (i, v, d, a; "t" when none), name and content as base64.
     */
    private String fileType = "t", fileName = "", fileData = "";
    /**
     * Set when a picker opens and read when it returns, because the result intent does not say
     * which kind was asked for.
     */
    private String pickType;
    /**
     * Non-null exactly while a recording runs; the record button starts or stops recording
     * according to this.
     */
    private MediaRecorder recorder;
    private File recordFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        loginPreference = new LoginPreference(activity);
        action = getIntent().getStringExtra("action");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.tvToolbarTitle)).setText("edit".equals(action) ? "Edit Post" : "New Post");
        toolbar.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tvName)).setText(loginPreference.getFull_name());
        String image = loginPreference.getImage();
        // An empty image path is passed as null, so Picasso shows the default avatar instead of
        // loading.
        Picasso.with(activity).load(TextUtils.isEmpty(image) ? null : image).fade(100)
                .placeholder(R.drawable.default_user).error(R.drawable.default_user)
                .into((CircleImageView) findViewById(R.id.ivUser));
        etPost = (EditText) findViewById(R.id.etPost);
        lnrFile = (LinearLayout) findViewById(R.id.lnrFile);
        lnrOldFiles = (LinearLayout) findViewById(R.id.lnrOldFiles);
        lnrRecord = (LinearLayout) findViewById(R.id.lnrRecord);
        lnrAttach = (LinearLayout) findViewById(R.id.lnrAttach);
        ivFile = (ImageView) findViewById(R.id.ivFile);
        ivloader = (ImageView) findViewById(R.id.ivloader);
        tvFileName = (TextView) findViewById(R.id.tvFileName);
        tvRecord = (TextView) findViewById(R.id.tvRecord);
        tvPost = (TextView) findViewById(R.id.tvPost);
        // The listeners are wired before either mode runs, because pick and the record panel rely
        // on the views found above.
        setListeners();

        if ("edit".equals(action)) {
            postId = getIntent().getStringExtra("post_id");
            etPost.setText(getIntent().getStringExtra("post_desc"));
            // In edit mode no new file can be attached; files can only be removed.
            lnrAttach.setVisibility(View.GONE);
            tvPost.setText("Save");
            ArrayList<String> files = getIntent().getStringArrayListExtra("list");
            // A post with no files may come without the list.
            if (files != null) {
                for (String url : files) {
                    addOldFile(url);
                }
            }
        } else {
            String next = getIntent().getStringExtra("actionnext");
            // "audio1" only opens the record panel; any other value opens that picker at once, and
            // no value leaves a plain text post.
            if ("audio1".equals(next)) {
                lnrRecord.setVisibility(View.VISIBLE);
            } else if (next != null) {
                pick(next);
            }
        }
    }

    private void setListeners() {
        findViewById(R.id.lnrGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick("gallery");
            }
        });
        findViewById(R.id.lnrVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick("video");
            }
        });
        findViewById(R.id.lnrDocument).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick("document");
            }
        });
        findViewById(R.id.lnrAudio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick("audio");
            }
        });
        findViewById(R.id.lnrRecordStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only shows the panel; recording starts when tvRecord is tapped.
                lnrRecord.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.ivRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to "t" with an empty name and content makes send post text only.
                fileType = "t";
                fileName = "";
                fileData = "";
                lnrFile.setVisibility(View.GONE);
            }
        });
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button starts and stops recording, according to whether a recorder is
                // running.
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
        tvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    /**
     * Opens the picker of a file kind: gallery, video, document or audio.
     */
    private void pick(String kind) {
        Intent intent;
        // Images come from the media store; other kinds come from GET_CONTENT limited to openable
        // items, so their content can be opened as a stream.
        if ("gallery".equals(kind)) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickType = "i";
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("video".equals(kind) ? "video/*" : "audio".equals(kind) ? "audio/*" : "*/*");
            pickType = "video".equals(kind) ? "v" : "audio".equals(kind) ? "a" : "d";
        }
        try {
            startActivityForResult(intent, PICK_FILE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app to pick the file", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a foreign request code, or a result with no URI leaves the current
        // attachment as it was.
        if (requestCode != PICK_FILE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            // A missing file or a null stream surfaces as IOException and only shows a toast,
            // keeping any earlier attachment.
            attach(pickType, displayName(uri), getContentResolver().openInputStream(uri));
            if ("i".equals(fileType)) {
                // Runs after attach, so an image's own preview replaces the generic icon attach
                // set.
                ivFile.setImageURI(uri);
            }
        } catch (IOException e) {
            Toast.makeText(activity, "The file could not be read", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The name a content URI shows, or its last path segment.
     */
    private String displayName(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                // A row whose name is null falls through to the URI's last segment.
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return uri.getLastPathSegment();
    }

    /**
     * Reads the file into fileData (base64) and shows it under the text.
     */
    private void attach(String type, String name, InputStream in) throws IOException {
        // openInputStream can return null; this turns that into the same error path as a read
        // failure.
        if (in == null) {
            throw new IOException("no content");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole file is copied into memory in 8 KB chunks before it is encoded.
        byte[] buffer = new byte[8192];
        int count;
        try {
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        fileType = type;
        fileName = name;
        // NO_WRAP keeps the base64 on one line, with no line breaks inside the SOAP value.
        fileData = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        tvFileName.setText(name);
        ivFile.setImageResource("i".equals(type) ? R.drawable.ic_post_image : DisplaySDPAdapterFav.fileIcon(type));
        lnrFile.setVisibility(View.VISIBLE);
    }

    /**
     * Records from the microphone; where that is not possible the audio file picker opens instead.
     */
    private void startRecording() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Recording resumes from onRequestPermissionsResult once the user has answered.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_PERMISSION);
            return;
        }
        // The time in the name keeps each recording's file separate in the app's cache.
        recordFile = new File(getCacheDir(), "Recording_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            tvRecord.setText("Stop recording");
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            Toast.makeText(activity, "Recording is not possible here: pick an audio file", Toast.LENGTH_SHORT).show();
            pick("audio");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RECORD_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecording();
            } else {
                // A refused or dismissed permission request falls back to picking an existing
                // audio file.
                pick("audio");
            }
        }
    }

    private void stopRecording() {
        try {
            // MediaRecorder.stop throws when nothing was recorded; that case is caught and only
            // shows a toast.
            recorder.stop();
            attach("a", recordFile.getName(), new FileInputStream(recordFile));
        } catch (Exception e) {
            Toast.makeText(activity, "The recording could not be saved", Toast.LENGTH_SHORT).show();
        }
        // Release and reset happen on both paths, so the button and panel always return to their
        // idle state.
        recorder.release();
        recorder = null;
        tvRecord.setText("Start recording");
        lnrRecord.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // A recording still running when the screen goes away is released here.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }

    /**
     * Shows one file of the edited post with a button that deletes it (delete_post_file).
     */
    private void addOldFile(final String url) {
        // Each existing file gets its own row; a tap asks for confirmation before deleting it.
        final TextView tvOld = new TextView(activity);
        tvOld.setText(DisplaySDPAdapterFav.fileName(url));
        tvOld.setPadding(8, 16, 8, 16);
        tvOld.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close, 0);
        tvOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(activity)
                        .setMessage("Delete this file from the post?")
                        .setNegativeButton("Cancel", null)
                        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!DisplaySDPAdapterFav.online(activity)) {
                                    return;
                                }
                                // The arguments to execute follow the same order as the property
                                // names given here.
                                new PostSoapTask(Webservice.STUDENTURL, Webservice.studentDeletePostFile, "post_id", "user_id", "file_name") {
                                    @Override
                                    protected void onAnswer(JSONObject answer) {
                                        if (ok(answer)) {
                                            // The row is removed only after the server confirms,
                                            // so the rows left match the post's remaining files.
                                            lnrOldFiles.removeView(tvOld);
                                            Webservice.updateLoader(activity, Webservice.REFRESH_STUDENT, true);
                                        } else {
                                            Toast.makeText(activity, "File not deleted", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }.execute(postId, loginPreference.getId(), DisplaySDPAdapterFav.fileName(url));
                            }
                        })
                        .show();
            }
        });
        lnrOldFiles.addView(tvOld);
    }

    private void send() {
        final String text = etPost.getText().toString().trim();
        boolean edit = "edit".equals(action);
        // An edit needs text or at least one remaining old file, and a new post needs text or an
        // attachment. For example, an edit with empty text and two file rows is sent.
        if (text.isEmpty() && (edit ? lnrOldFiles.getChildCount() == 0 : fileData.isEmpty())) {
            etPost.setError("Write something or add a file");
            return;
        }
        if (!DisplaySDPAdapterFav.online(activity)) {
            return;
        }
        // The button stays disabled until sent runs, which prevents a second send while one is
        // pending.
        tvPost.setEnabled(false);
        ivloader.setVisibility(View.VISIBLE);
        Glide.with(activity).load(R.raw.splash_loader).into(ivloader);
        PostSoapTask task;
        if (edit) {
            task = new PostSoapTask(Webservice.STUDENTURL, Webservice.studentUpdatePost, "post_id", "user_id", "post_desc") {
                @Override
                protected void onAnswer(JSONObject answer) {
                    sent(ok(answer), "Post updated", "Post not updated");
                }
            };
            task.execute(postId, loginPreference.getId(), text);
        } else {
            task = new PostSoapTask(Webservice.STUDENTURL, Webservice.studentInsertPost, "user_id", "college_id", "streem_id",
                    "sem", "user_type", "post_desc", "type", "file_name", "file_data") {
                @Override
                protected void onAnswer(JSONObject answer) {
                    sent(ok(answer), "Post added", "Post not added");
                }
            };
            // The user type is "s"; with nothing attached, the type is "t" and the name and
            // content are empty.
            task.execute(loginPreference.getId(), loginPreference.getCollege_id(), loginPreference.getStream_id(),
                    loginPreference.getSem(), "s", text, fileType, fileName, fileData);
        }
    }

    /**
     * After the post was sent: on success the wall reloads and this screen closes.
     */
    private void sent(boolean success, String done, String failed) {
        // The loader and the button are restored on failure too, so the user can try again.
        ivloader.setVisibility(View.GONE);
        tvPost.setEnabled(true);
        if (!success) {
            Toast.makeText(activity, failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, done, Toast.LENGTH_SHORT).show();
        Webservice.updateLoader(activity, Webservice.REFRESH_STUDENT, true);
        // RESULT_OK tells the calling screen that a post was saved.
        setResult(RESULT_OK);
        finish();
    }
}
