/*
 * Full-screen image viewer. It receives a list of image URLs ("list") and a starting index as a
 * string ("pos") through the Intent, shows them in a ViewPager, and tracks the page on screen in
 * currentPos. Save and Share take the last path segment of the current URL as a file name. If that
 * file already exists in the folder Webservice.createFolders gives for "i", it is opened at once;
 * otherwise DownloadFileFromURL fetches it first. The field co selects what openDocument does: 0
 * opens a viewer chooser and 1 opens a share chooser. Save sets 0 and Share sets 1 before opening
 * or downloading, so a finished download follows the same branch.
 */
package com.ixdatix.HNScommunicator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.action.Webservice;
import com.ixdatix.adapter.ViewPagerAdapter;
import com.ixdatix.preference.DesingPreference;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class GalleryViewActivity extends AppCompatActivity {

    private String TAG = "GalleryViewActivity";
    private Activity activity = this;
    private ViewPagerAdapter adapter;
    private ViewPager pager;
    private ArrayList<String> imageList;
    private ConnectionDetector detector;
    private ImageView ivBack, ivShare;
    private TextView tvSave;
    private int currentPos = 0;
    int  co = 0;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_view);

        //обьявление рекламы
        MobileAds.initialize(activity,getString(R.string.app_advertise_id));
        adView = findViewById(R.id.ad_view);
        // addTestDevice marks the given device id as a test device for this banner request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);
        // initVariables must run before initComponents, because the adapter reads imageList and
        // the pager starts at currentPos.
        initVariables();
        initComponents();
        setListners();
    }

    /**
     * Builds a three-stop top-to-bottom gradient from the DesingPreference colours for the
     * toolbar, which here must be a LinearLayout or the cast throws.
     */
    private void setColor() {
        DesingPreference desingPreference = new DesingPreference(activity);
        int[] colors = new int[]{Color.parseColor(desingPreference.getColor1()),
                Color.parseColor(desingPreference.getColor2()),
                Color.parseColor(desingPreference.getColor3())};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gd.setCornerRadius(0f);
        LinearLayout toolbar = (LinearLayout) findViewById(R.id.toolbar);
        toolbar.setBackground(gd);
    }

    private void initVariables() {
        detector = new ConnectionDetector(activity);
        imageList = new ArrayList<>();
        // This replaces the empty list just created; if the "list" extra is missing, imageList
        // becomes null.
        imageList = getIntent().getStringArrayListExtra("list");
        // "pos" arrives as a string, so "2" becomes index 2. A missing or non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        currentPos = Integer.parseInt(getIntent().getStringExtra("pos"));
    }


    private void initComponents() {
        ivBack = findViewById(R.id.ivBack);
        ivShare = findViewById(R.id.ivShare);
        tvSave = findViewById(R.id.tvSave);
        pager = (ViewPager) findViewById(R.id.pager);
        pager = (ViewPager) findViewById(R.id.pager);
        adapter = new ViewPagerAdapter(activity, imageList);
        pager.setAdapter(adapter);
        pager.setCurrentItem(currentPos);
    }

    //======Set Listeners===================================================================================

    private void setListners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPos in step with swipes, so Save and Share act on the page that is
                // showing.
                currentPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An online check is required even when the file already exists locally.
                if (new ConnectionDetector(activity).isConnectingToInternet()) {
                    // The file name is the text after the last "/": a URL ending in
                    // "/gallery/photo.jpg" gives "photo.jpg".
                    String fName[] = imageList.get(currentPos).split("/");
                    String fullFileName = fName[fName.length - 1];
                    // Only the "i" folder is checked. doInBackground saves to "i" only names
                    // ending in .jpg, .png or .gif written all lower-case or all upper-case; other
                    // names go to "d", which this check does not look in.
                    if (checkFile(fullFileName, "i")) {
                        File storageDir = Webservice.createFolders(activity, "i");
                        co = 0;
                        openDocument(storageDir + "/" + fullFileName);
                    } else {
                        co = 0;
                        // co is set before the task starts because onPostExecute calls
                        // openDocument, which reads co to choose between viewing and sharing.
                        new DownloadFileFromURL().execute(imageList.get(currentPos));
                    }
                } else {
                    Toast.makeText(activity, "Please check your connection detector", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new ConnectionDetector(activity).isConnectingToInternet()) {
                    String fName[] = imageList.get(currentPos).split("/");
                    String fullFileName = fName[fName.length - 1];
                    if (checkFile(fullFileName, "i")) {
                        File storageDir = Webservice.createFolders(activity, "i");
                        // Setting co to 1 makes openDocument take the share branch.
                        co = 1;
                        openDocument(storageDir + "/" + fullFileName);
                    } else {
                        co = 1;
                        new DownloadFileFromURL().execute(imageList.get(currentPos));
                    }
                } else {
                    Toast.makeText(activity, "Please check your connection detector", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Returns whether <folder for type>/<fileName> exists on disk.
     */
    private boolean checkFile(String fileName, String type) {
        File storageDir = Webservice.createFolders(activity, type);
        File fle = new File(storageDir + "/" + fileName);
        if (fle.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Closes c and ignores IOException, so cleanup in catch and finally blocks cannot throw over
     * the task's result. A null value is skipped, and per the Closeable contract a second close
     * has no effect.
     */
    private void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    public void openDocument(String uriPath) {
        if (co == 0) {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            File file = new File(uriPath);
            String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            String mimetype = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (extension.equalsIgnoreCase("") || mimetype == null) {
                    // if there is no extension or there is no definite mimetype, still try to open the file
                    Uri apkURI = FileProvider.getUriForFile(
                            activity,
                            getPackageName() + ".provider", file);
                    intent.setDataAndType(apkURI, "*/*");
                } else {
                    Uri apkURI = FileProvider.getUriForFile(
                            activity,
                            getPackageName() + ".provider", file);
                    intent.setDataAndType(apkURI, mimetype);
                }
            } else {
                if (extension.equalsIgnoreCase("") || mimetype == null) {
                    // if there is no extension or there is no definite mimetype, still try to open the file
                    intent.setDataAndType(Uri.fromFile(file), "*/*");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), mimetype);
                }
            }

            // The receiving app is granted read and write access to the content URI for this
            // intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Choose an Application:"));
        } else {
            // co is reset after a share, so the next open defaults to viewing unless a button sets
            // it again.
            co = 0;
            File file1 = new File(uriPath);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                        activity,
                        getPackageName() + ".provider", file1);
            } else {
                uri = Uri.fromFile(file1);
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share File"));
        }


    }

    private class DownloadFileFromURL extends AsyncTask<String, String, String> {
        /**
         * Created in onPreExecute, updated in onProgressUpdate and dismissed in onPostExecute, all
         * of which run on the UI thread.
         */
        private ProgressDialog progressDialog;

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Downloading 0%");
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Because the dialog cannot be cancelled, the user cannot use the screen until the
            // download ends.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // values[0] is the percentage string published in doInBackground.
            progressDialog.setMessage("Downloading " + values[0] + "%");
        }

        /**
         * Downloading file in background thread
         */

        @Override
        protected String doInBackground(String... f_url) {
            int count;

            File retrunDir = null;
            String fName[] = f_url[0].split("/");
            String fileName = fName[fName.length - 1];
            // The check is case-sensitive per spelling, so "photo.Jpg" or "a.jpeg" is stored in
            // the "d" folder.
            if (fileName.endsWith(".JPG") || fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".PNG") || fileName.endsWith(".GIF") || fileName.endsWith(".gif")) {
                retrunDir = Webservice.createFolders(activity, "i");
            } else {
                retrunDir = Webservice.createFolders(activity, "d");
            }


            InputStream input = null;
            OutputStream output = null;
            try {
                System.out.println("Downloading");
                URL url = new URL(f_url[0]);

                // This connection only supplies the Content-Length, which is -1 when the server
                // sends none. The bytes are read through url.openStream, which opens a separate
                // connection.
                URLConnection connection = url.openConnection();
                connection.connect();

                int lenghtOfFile = connection.getContentLength();

                input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                output = new FileOutputStream(retrunDir + "/" + fileName);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is published only when the length is known. For example, 51200
                    // bytes read of 204800 gives 25. total is a long, so total * 100 does not
                    // overflow for large files.
                    if (lenghtOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }
                    output.write(data, 0, count);
                }

                // Closing here on success is harmless, because closeQuietly in finally closes the
                // streams again.
                output.flush();
                output.close();
                input.close();
            }  catch (Exception e) {
                closeQuietly(output);
                // The partial file is deleted once the output was opened, so checkFile will not
                // later treat a broken download as already present.
                if (output != null) {
                    new File(retrunDir + "/" + fileName).delete();
                }
                // The finally block still runs before this null return.
                return null;
            } finally {
                closeQuietly(output);
                closeQuietly(input);
            }
            // This path is returned only when the download finished; a failure returns null.
            return retrunDir + "/" + fileName;
        }


        /**
         * After completing background task
         * Dismiss the progress dialog
         */

        @Override
        protected void onPostExecute(String file_url) {
            // The dialog is dismissed before either branch, so it closes on failure too.
            progressDialog.dismiss();
            if (file_url == null) {
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // openDocument reads co, which Save or Share set before the task started.
            openDocument(file_url);
        }

    }
}
