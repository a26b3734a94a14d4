/*
 * Drives the app's start, login, registration, password and profile screens under Robolectric
 * against a backend server that each test starts fresh, then checks what the screens show, what
 * the server's store holds and what the shared preferences keep. Each test follows the same path:
 * an intent is resolved to its activity class and built by open(), views are filled and clicked,
 * and next() waits on background work until the expected activity has been started. Results are
 * read from toasts, field errors and the latest dialog. The server and the application context are
 * set before each test and the server is stopped after it, while preference sessions written by
 * signIn() or by a real login carry across the screens within one test.
 */
package com.ixdatix.HNScommunicator;

import static com.ixdatix.HNScommunicator.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdatix.backend.BackendServer;
import com.ixdatix.preference.DesingPreference;
import com.ixdatix.preference.LoginPreference;
import com.ixdatix.preference.UserPreference;
import com.rarepebble.colorpicker.ColorPickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Start and account screens: the launcher's choice, login, registration, forgotten and changed
 * password, logout, and the profile (details, photo, theme colours).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAndAccountTest {

    /**
     * Backend for the current test; assertions read its store() to see what the screens sent.
     */
    private BackendServer server;
    private Context app;

    /**
     * Each test gets its own server, so records written by one test are not seen by the next.
     */
    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The session LoginSDPActivity stores for the seeded student Asha. */
    private void signIn() {
        // Writes the signed-in session directly, so tests can start at the main screen without
        // going through login; the password is kept only as its hash, and emp_id "0" matches what
        // a real login leaves behind.
        new LoginPreference(app).setSession("1", "asha@college.example", LoginPreference.hashPassword("asha123"),
                "Asha Patel", "9824000001",
                "http://portal.example/upload/user/", "1", "B.Sc", "ENR1001", "3", "0", "1", "HNS FB");
        // Two tilde-separated flag strings; a real login is expected to leave the same
        // video_master value.
        new UserPreference(app).setSession("false~false~false~true", "false~false~false~true");
    }

    /** Starts the manifest's launcher activity and returns what it opens. */
    private Intent launch() {
        // The manifest's launcher intent, so the test goes through whichever activity the app
        // declares as its entry point.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launcher, Activity.class);
        assertTrue(splash instanceof SplashActivity);
        // Pops the one intent the splash started; the splash must also be finishing, so going back
        // does not return to it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        return next;
    }

    /** Builds the activity the intent names, as the system would start it. */
    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        try {
            // Resolves the class the intent names, so the activity that is built is exactly the
            // one the app asked for; type.cast then fails the test if it is not of the expected
            // type.
            Class<? extends Activity> named = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs the create, start and resume steps so that views exist and listeners
            // are attached.
            Activity activity = Robolectric.buildActivity(named, intent).setup().get();
            // The condition is always true, so this call is made only for the idling it does, as
            // the tests also do after a date pick or a spinner change.
            TestSupport.idleUntil(() -> true);
            return type.cast(activity);
        } catch (ClassNotFoundException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The {@code type} activity that {@code from} starts (waiting for background work to start
     * it), opened. Other intents started meanwhile (pickers) are passed over.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // A one-element array, because the lambda can only capture an effectively final local and
        // must still hand the intent out.
        Intent[] found = new Intent[1];
        try {
            idleUntil(() -> {
                // Drains the queue of started intents until one names the wanted class; picker
                // intents and others without a matching component are consumed and dropped, so a
                // later call cannot see them.
                for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                    if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                        found[0] = i;
                        return true;
                    }
                }
                return false;
            });
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // found[0] stays null when no matching intent turned up, and the message names both
        // screens.
        assertNotNull(type.getSimpleName() + " not started from " + from.getClass().getSimpleName(), found[0]);
        return open(found[0], type);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Asserting performClick's result fails the test when no click listener is attached to the
     * view.
     */
    private static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    /**
     * Toasts that follow a server reply show up later, so this waits for the text; the assertion
     * then reports the actual latest toast if the wait ended without it.
     */
    private static void toast(String expected) throws InterruptedException {
        idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private LoginSDPActivity login() {
        return open(launch(), LoginSDPActivity.class);
    }

    /**
     * Exactly one record may match the email, so both a missing and a duplicated user fail here.
     */
    private JsonObject user(String email) {
        List<JsonObject> users = server.store().where("user", "email", email);
        assertEquals(1, users.size());
        return users.get(0);
    }

    @Test
    public void launchOpensLoginWhenSignedOutAndTheMainScreenWhenSignedIn() {
        // The same launcher opens the login screen without a session and the main screen once
        // signIn() has stored one.
        assertEquals(LoginSDPActivity.class.getName(), launch().getComponent().getClassName());
        signIn();
        assertEquals(AllMainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPasswordThenOpensTheMainScreen() throws Exception {
        LoginSDPActivity login = login();
        // Email is validated before password: an empty form only flags the email field.
        click(login, R.id.tvLogin);
        assertEquals("Enter email", ((EditText) login.findViewById(R.id.etEmail)).getError().toString());
        type(login, R.id.etEmail, "asha@college.example");
        click(login, R.id.tvLogin);
        assertEquals("Enter password", ((EditText) login.findViewById(R.id.etPassword)).getError().toString());

        type(login, R.id.etPassword, "wrong");
        click(login, R.id.tvLogin);
        // A wrong password gives a toast from the server's reply, starts no screen and stores no
        // session.
        toast("Invalid email or password");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new LoginPreference(app).isLogin());

        type(login, R.id.etPassword, "asha123");
        click(login, R.id.tvLogin);
        AllMainActivity main = next(login, AllMainActivity.class);
        assertEquals("Asha Patel", text(main, R.id.tvName));
        assertTrue(login.isFinishing());
        LoginPreference session = new LoginPreference(app);
        assertTrue(session.isLogin());
        assertEquals("1", session.getId());
        assertEquals("Asha Patel", session.getFull_name());
        // The raw password text must not appear in any value of the "myNewsLPreference" file.
        assertFalse(app.getSharedPreferences("myNewsLPreference", 0).getAll().toString().contains("asha123"));
        assertEquals("0", session.getEmp_id());
        assertEquals("false~false~false~true", new UserPreference(app).getVideo_master());
    }

    /** A small picture file, as the gallery would hand one over. */
    private File picture(String name) throws Exception {
        // A 64 by 48 solid red bitmap, written as a JPEG at quality 90 into the cache directory.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A gallery app's item whose query answers the picture's file path (DATA column). */
    private Uri galleryItem(String id, File file) {
        // The cursor is registered for this exact uri, so a query on any other gallery uri gets no
        // DATA path.
        Uri uri = Uri.parse("content://gallery.example/images/" + id);
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{file.getAbsolutePath()}});
        shadowOf(app.getContentResolver()).setCursor(uri, cursor);
        return uri;
    }

    @Test
    public void registrationStoresTheStudentWhoThenLogsIn() throws Exception {
        LoginSDPActivity login = login();
        click(login, R.id.tvRegister);
        NewUserActivity form = next(login, NewUserActivity.class);
        Spinner streams = (Spinner) form.findViewById(R.id.etStream);
        idleUntil(() -> streams.getAdapter() != null);
        // The stream spinner is filled only after the streams are loaded, hence the wait before
        // counting its five entries.
        assertEquals(5, streams.getAdapter().getCount());

        click(form, R.id.user_profileC);
        // The photo tap starts a picker for a result; the test answers it with the gallery item as
        // the chosen data.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(galleryItem("7", picture("me.jpg"))));

        click(form, R.id.tvFeMale);
        type(form, R.id.etNname, "Ravi Mehta");
        type(form, R.id.etNMobi, "98240000");
        type(form, R.id.etCity, "Anandnagar");
        type(form, R.id.etNEmail, "ravi@college.example");
        type(form, R.id.etNPass, "ravi789");
        type(form, R.id.etEdue, "B.Sc");
        type(form, R.id.etNo, "ENR2002");
        click(form, R.id.etDob);
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (2005, 2, 9) is 9 March 2005, shown as
        // "03/09/2005" and stored by the server as "03-09-2005".
        dob.updateDate(2005, 2, 9);
        dob.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        assertEquals("03/09/2005", text(form, R.id.etDob));

        click(form, R.id.tvSign);
        // "98240000" has eight digits and is refused; these checks run without waiting, so the
        // toast is already there when it is read.
        assertEquals("Invalid mobile no", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etNMobi, "9824000003");
        click(form, R.id.tvSign);
        assertEquals("Select stream", ShadowToast.getTextOfLatestToast());
        // Spinner positions map straight onto the stored values here: stream position 2 is saved
        // as streem_id "2", and semester position 4 as sem "4".
        streams.setSelection(2);
        ((Spinner) form.findViewById(R.id.spsem)).setSelection(4);
        idleUntil(() -> true);
        // A seeded email goes through the confirmation dialog and is refused by the server,
        // leaving the two seeded users unchanged.
        type(form, R.id.etNEmail, "asha@college.example");
        click(form, R.id.tvSign);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("Email already registered");
        assertEquals(2, server.store().all("user").size());
        type(form, R.id.etNEmail, "ravi@college.example");
        click(form, R.id.tvSign);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("Registration successfully done");

        JsonObject ravi = user("ravi@college.example");
        assertEquals("Ravi Mehta", ravi.get("name").getAsString());
        assertEquals("ravi789", ravi.get("password").getAsString());
        // The tvFeMale choice is sent as gender "Female".
        assertEquals("Female", ravi.get("gender").getAsString());
        assertEquals("03-09-2005", ravi.get("dob").getAsString());
        assertEquals("2", ravi.get("streem_id").getAsString());
        assertEquals("4", ravi.get("sem").getAsString());
        assertEquals("HNS FB", ravi.get("collage_name").getAsString());
        String photo = ravi.get("image_name").getAsString();
        assertTrue(photo, photo.endsWith(".jpg"));
        // The photo travels as its own upload record, keyed by the same image name, with non-empty
        // base64 content.
        assertFalse(server.store().where("upload", "image_name", photo).get(0).get("base64").getAsString().isEmpty());

        // After a successful registration the form starts the login screen, and the new account
        // can sign in at once.
        LoginSDPActivity again = next(form, LoginSDPActivity.class);
        type(again, R.id.etEmail, "ravi@college.example");
        type(again, R.id.etPassword, "ravi789");
        click(again, R.id.tvLogin);
        assertEquals("Ravi Mehta", text(next(again, AllMainActivity.class), R.id.tvName));
    }

    @Test
    public void registrationOffersARetryWhenTheStreamsCannotBeLoaded() throws Exception {
        // Arrays again let the handler count calls and let the test switch the outage off from
        // outside the lambda.
        boolean[] down = {true};
        int[] calls = {0};
        // Replaces the display_streem handler: it fails while down[0] is true and otherwise
        // answers with every stored stream.
        server.soap(BackendServer.SERVICE, "display_streem", params -> {
            calls[0]++;
            if (down[0]) {
                throw new IllegalStateException("stream service down");
            }
            return BackendServer.answer("1", server.store().all("streem"));
        });
        LoginSDPActivity login = login();
        click(login, R.id.tvRegister);
        NewUserActivity form = next(login, NewUserActivity.class);
        String retry = "Unable to load streams. Retry?";
        // The form reacts to the failed load with a retry dialog instead of an empty spinner,
        // after exactly one call.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && retry.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        assertEquals(1, calls[0]);
        down[0] = false;
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Spinner streams = (Spinner) form.findViewById(R.id.etStream);
        idleUntil(() -> streams.getAdapter() != null);
        assertEquals(5, streams.getAdapter().getCount());
        assertEquals(2, calls[0]);
    }

    /** The main screen of the signed-in student, as the launcher opens it. */
    private AllMainActivity main() {
        // Stores the session first, so the launcher skips login.
        signIn();
        return open(launch(), AllMainActivity.class);
    }

    @Test
    public void forgottenPasswordIsMailedOnlyToAKnownAddress() throws Exception {
        LoginSDPActivity login = login();
        click(login, R.id.tvForgot);
        ForgotStudentActivity forgot = next(login, ForgotStudentActivity.class);
        click(forgot, R.id.tvFForgot);
        assertEquals("Enter email", ((EditText) forgot.findViewById(R.id.etForget)).getError().toString());

        // An unknown address gets a toast and causes no mail at all.
        type(forgot, R.id.etForget, "nobody@college.example");
        click(forgot, R.id.tvFForgot);
        toast("Your email does not exist");
        assertTrue(server.store().all("mail").isEmpty());

        type(forgot, R.id.etForget, "asha@college.example");
        click(forgot, R.id.tvFForgot);
        toast("Please check your email");
        List<JsonObject> mails = server.store().all("mail");
        assertEquals(1, mails.size());
        assertEquals("asha@college.example", mails.get(0).get("to").getAsString());
        // The mail goes to the known address and carries the stored password as its body; the
        // screen then returns to login.
        assertEquals("asha123", mails.get(0).get("body").getAsString());
        next(forgot, LoginSDPActivity.class);
    }

    @Test
    public void passwordChangeChecksTheOldOneThenSignsOut() throws Exception {
        AllMainActivity main = main();
        click(main, R.id.lnrCpwd);
        ChangePasswordActivity change = next(main, ChangePasswordActivity.class);
        // The email field is filled in from the session.
        assertEquals("asha@college.example", text(change, R.id.etEmail));
        type(change, R.id.etOPassword, "asha999");
        type(change, R.id.etNPassword, "asha456");
        type(change, R.id.etCPassword, "asha456");
        click(change, R.id.btnReset);
        // The old password is checked before the new and confirm fields are compared, and the
        // stored password stays unchanged while either check fails.
        assertEquals("Old password not match", ShadowToast.getTextOfLatestToast());
        type(change, R.id.etOPassword, "asha123");
        type(change, R.id.etCPassword, "asha457");
        click(change, R.id.btnReset);
        assertEquals("New password not match", ShadowToast.getTextOfLatestToast());
        assertEquals("asha123", user("asha@college.example").get("password").getAsString());

        type(change, R.id.etCPassword, "asha456");
        click(change, R.id.btnReset);
        toast("Password updated");
        assertEquals("asha456", user("asha@college.example").get("password").getAsString());
        // After a successful change the session is cleared and login opens, where the new password
        // works.
        assertFalse(new LoginPreference(app).isLogin());
        LoginSDPActivity login = next(change, LoginSDPActivity.class);
        type(login, R.id.etEmail, "asha@college.example");
        type(login, R.id.etPassword, "asha456");
        click(login, R.id.tvLogin);
        next(login, AllMainActivity.class);
    }

    @Test
    public void logoutFromTheMainScreenProfileAndTimelineEndsTheSession() {
        AllMainActivity main = main();
        // Each pair is the view that opens the screen from the main screen (0 means stay on the
        // main screen itself) and that screen's logout view.
        int[][] entries = {{0, R.id.lnrLogout}, {R.id.tvProfileEdit, R.id.lnrLogout}, {R.id.lnrSetting, R.id.linear_logout}};
        for (int[] entry : entries) {
            // The previous pass ended the session, so each pass signs in again; screens are always
            // opened from the same main activity.
            signIn();
            Activity screen = main;
            if (entry[0] != 0) {
                click(main, entry[0]);
                // The screen is started at once by the click, so the intent is taken without
                // waiting.
                screen = open(shadowOf(main).getNextStartedActivity(), Activity.class);
            }
            click(screen, entry[1]);
            Dialog confirm = ShadowDialog.getLatestDialog();
            // Cancel only closes the confirmation and keeps the session; pressing OK afterwards
            // clears it, finishes the screen and opens login.
            confirm.findViewById(R.id.tvCancel).performClick();
            assertFalse(confirm.isShowing());
            assertTrue(new LoginPreference(app).isLogin());
            click(screen, entry[1]);
            ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
            assertFalse(screen.getClass().getSimpleName(), new LoginPreference(app).isLogin());
            assertTrue(screen.isFinishing());
            next(screen, LoginSDPActivity.class);
        }
    }

    /** The profile screen opened from the main screen's "My profile", once its details show. */
    private ProfileActivity profile(AllMainActivity main) throws Exception {
        // Details load in the background, so the profile is returned only once the name field has
        // text.
        click(main, R.id.tvProfileEdit);
        ProfileActivity profile = next(main, ProfileActivity.class);
        idleUntil(() -> !text(profile, R.id.etFnamee).isEmpty());
        return profile;
    }

    @Test
    public void profileEditIsSavedAndShownAgain() throws Exception {
        AllMainActivity main = main();
        ProfileActivity profile = profile(main);
        assertEquals("Asha Patel", text(profile, R.id.tvName));
        assertEquals("06-15-2004", text(profile, R.id.tvBirthdate));
        assertEquals("B.Sc", text(profile, R.id.tvDept));
        // An empty name is refused with a field error before anything is sent.
        type(profile, R.id.etFnamee, "");
        click(profile, R.id.btnSave);
        assertEquals("Enter name", ((EditText) profile.findViewById(R.id.etFnamee)).getError().toString());

        type(profile, R.id.etFnamee, "Asha R. Patel");
        type(profile, R.id.etCitye, "Rajkot");
        click(profile, R.id.btnSave);
        toast("Profile updated");
        JsonObject asha = user("asha@college.example");
        assertEquals("Asha R. Patel", asha.get("name").getAsString());
        assertEquals("Rajkot", asha.get("city").getAsString());
        assertEquals("06-15-2004", asha.get("dob").getAsString());
        // Fields the form did not touch, such as dob and _class, keep their values on the server,
        // and the session picks up the new name.
        assertEquals("A", asha.get("_class").getAsString());
        assertEquals("Asha R. Patel", new LoginPreference(app).getFull_name());
        assertEquals("0", new LoginPreference(app).getEmp_id());

        // The profile reports RESULT_OK; the test hands that result to the main screen the way
        // returning from it would, and the main screen then shows the new name.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        shadowOf(main).receiveResult(new Intent(main, ProfileActivity.class), Activity.RESULT_OK, null);
        assertEquals("Asha R. Patel", text(main, R.id.tvName));
        ProfileActivity again = profile(main);
        assertEquals("Asha R. Patel", text(again, R.id.tvName));
        assertEquals("Rajkot", text(again, R.id.tvCity));
    }

    /** Waits for the photo upload number {@code count} and returns its file name once the profile shows it. */
    private String uploaded(int count) throws Exception {
        // Waits until count uploads exist and takes the last one, so count 2 reads index 1; the
        // session's image path must then end in "/" plus that name.
        idleUntil(() -> server.store().all("upload").size() == count);
        String name = server.store().all("upload").get(count - 1).get("image_name").getAsString();
        idleUntil(() -> new LoginPreference(app).getImage().endsWith("/" + name));
        assertTrue(name, name.endsWith(".jpg"));
        assertEquals(name, user("asha@college.example").get("image_name").getAsString());
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        return name;
    }

    @Test
    public void profilePhotoComesFromCameraOrGalleryAndCanBeRemoved() throws Exception {
        ProfileActivity profile = profile(main());
        click(profile, R.id.lnrpEdit);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivcemera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera answers with a 40 by 30 bitmap in the "data" extra, which is then uploaded as
        // a .jpg.
        Bitmap thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        String shot = uploaded(1);

        click(profile, R.id.lnrpEdit);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivgallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(galleryItem("8", picture("holiday.jpg"))));
        // The gallery photo becomes a second upload with a name different from the camera shot.
        assertFalse(shot.equals(uploaded(2)));

        click(profile, R.id.lnrpEdit);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivremove).performClick();
        // Removing the photo clears the user's image_name on the server to an empty string.
        idleUntil(() -> user("asha@college.example").get("image_name").getAsString().isEmpty());
        assertEquals("", user("asha@college.example").get("image_name").getAsString());
    }

    @Test
    public void aPictureThatCannotBeReadIsPassedOverOnBothForms() throws Exception {
        // No cursor is registered for image 9, so its path cannot be read; neither form may upload
        // anything for it.
        Intent unreadable = new Intent().setData(Uri.parse("content://gallery.example/images/9"));
        LoginSDPActivity login = login();
        click(login, R.id.tvRegister);
        NewUserActivity form = next(login, NewUserActivity.class);
        click(form, R.id.user_profileC);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, unreadable);

        ProfileActivity profile = profile(main());
        click(profile, R.id.lnrpEdit);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivgallery).performClick();
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, unreadable);
        idleUntil(() -> true);
        assertTrue(server.store().all("upload").isEmpty());
    }

    @Test
    public void aReopenedProfileOffersThePhotoFirst() throws Exception {
        AllMainActivity main = main();
        // The first profile's photo dialog is left open while a second profile is opened from the
        // main screen.
        click(profile(main), R.id.lnrpEdit);
        Dialog photo = ShadowDialog.getLatestDialog();
        click(main, R.id.tvProfileEdit);
        click(next(main, ProfileActivity.class), R.id.lnrpEdit);
        // The reopened profile shows a new photo dialog that again includes the camera option.
        assertNotSame(photo, ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ivcemera));
    }

    @Test
    public void themeColoursArePickedSavedOrDiscarded() throws Exception {
        AllMainActivity main = main();
        ProfileActivity profile = profile(main);
        click(profile, R.id.tvCColor);
        View panel = profile.findViewById(R.id.cvColor);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Picking red for the first colour shows it at once as the swatch's background, before
        // anything is saved.
        click(profile, R.id.lnrColor1);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ColorPickerView) picker.findViewById(R.id.colorPicker)).setColor(Color.RED);
        picker.findViewById(R.id.tvOk).performClick();
        assertEquals(Color.RED, ((ColorDrawable) profile.findViewById(R.id.tvColor1).getBackground()).getColor());
        // Done hides the panel and saves the colour as "#ffff0000", the ARGB form of red.
        click(profile, R.id.ivColorDone);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("#ffff0000", new DesingPreference(app).getColor1());

        click(profile, R.id.tvCColor);
        click(profile, R.id.lnrColor2);
        picker = ShadowDialog.getLatestDialog();
        ((ColorPickerView) picker.findViewById(R.id.colorPicker)).setColor(Color.GREEN);
        picker.findViewById(R.id.tvOk).performClick();
        // Tapping the panel itself hides it without saving, so the second colour keeps its default
        // "#1565C0", while a reopened profile still shows the saved red.
        click(profile, R.id.cvColor);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("#1565C0", new DesingPreference(app).getColor2());
        profile = profile(main);
        assertEquals(Color.RED, ((ColorDrawable) profile.findViewById(R.id.tvColor1).getBackground()).getColor());
    }
}
