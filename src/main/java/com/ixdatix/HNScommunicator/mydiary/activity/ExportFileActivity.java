/*
 * Exports diary entries dated between two picked dates into a PDF, an Excel workbook, or both. It
 * covers either plain tasks or tasks linked to phone contacts. The Done handler checks the two
 * date texts and the two switches, stores the dates in st and et, and dispatches on the selected
 * extra. A PDF builder writes the file and hands it through the shared file field to its open
 * step, which launches a viewer chooser and then either runs the matching Excel writer or closes
 * the screen. Each Excel writer closes the screen when it succeeds. Every query reads st and et,
 * so Done must set them before any export runs.
 */
package com.ixdatix.HNScommunicator.mydiary.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.mydiary.adapter.TaskAdapter;
import com.ixdatix.HNScommunicator.mydiary.bean.PhoneTaskBean;
import com.ixdatix.HNScommunicator.mydiary.bean.TaskBean;
import com.ixdatix.HNScommunicator.mydiary.database.DataHelperDiary;
import com.ixdatix.action.Webservice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class ExportFileActivity extends AppCompatActivity {
    private String TAG="ExportFileActivity";

    // ================================ Layout components ================================
    private AdView adView;
    private Toolbar toolbar;
    private LinearLayout lnrBack;
    private ImageView ivDone,ivEdit,ivSearch;
    private TextView tvTitle,tvDateSt,tvDateEt;
    /**
     * The two switches pick the output formats. Both may be on at once, and Done refuses to export
     * when both are off.
     */
    private Switch swPdf,swCsv;
    // ================================ Layout components ================================
    // ================================ Initialize variables ================================
    private Activity activity;
    private AlertDialog alertDialog,alertDialog2;
    private DataHelperDiary dataHelper;
    /**
     * selected comes from the launching intent and picks task or phone-task data. st and et hold
     * the start and end date texts read on Done and passed to every query. dd is scratch text that
     * both date pickers write before copying it into their own label.
     */
    private String selected,st,et,dd;
    // ================================ Initialize variables ================================
    // ================================ Attachment components ================================
    private File file,file1;
    /**
     * Each export reloads these lists from the database with the current st and et, so they hold
     * only the latest query's rows. The file field declared above carries the written PDF from a
     * create method to its matching open method.
     */
    private List<TaskBean> tdata;
    private List<PhoneTaskBean> pdata;
    private TaskAdapter taskAdapter;
    // ================================ Attachment components ================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_file);
        activity=ExportFileActivity.this;
        // The ad SDK is initialized with the app's ad id before the banner view requests an ad.
        MobileAds.initialize(activity,getString(R.string.app_advertise_id));
        // Banner ad implement
        adView=(AdView)findViewById(R.id.ad_view);
        // The request is built with a registered test-device id and then loaded into the banner.
        AdRequest adRequest=new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);

        // The order matters. initVariables reads selected and creates the database helper,
        // initComponents looks up the views, and setListeners attaches handlers to those views,
        // which would still be null if it ran first.
        initVariables();
        initComponents();
        setListeners();
    }

    // ================================ Initialize variables ================================
    private void initVariables()
    {
        // get send value from previous
        this.selected=getIntent().getStringExtra("selected");

        // This one helper, bound to the activity, serves every query the PDF builders and Excel
        // writers make.
        dataHelper=new DataHelperDiary(activity);
        // tdata starts as an empty list. pdata stays null until a phone-task export loads it.
        tdata = new ArrayList<>();
    }
    // ================================ Initialize variables ================================

    // --------------------------------------------- Initialize layout components ---------------------------------------------
    private void initComponents()
    {
        // The toolbar is set up first, then the two date labels and the two format switches that
        // the Done handler reads.
        initToolbar();
        tvDateSt=(TextView)findViewById(R.id.tvDateSt);
        tvDateEt=(TextView)findViewById(R.id.tvDateEt);
        swPdf=(Switch)findViewById(R.id.swPdf);
        swCsv=(Switch)findViewById(R.id.swCsv);
    }


    /**
     * Leaves only the Done icon visible, since its click starts the export, and hides search and
     * edit on this screen.
     */
    private void initToolbar()
    {
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        lnrBack=(LinearLayout)findViewById(R.id.lnrBack);
        ivSearch=(ImageView)findViewById(R.id.ivSearch);
        ivEdit=(ImageView)findViewById(R.id.ivEdit);
        ivDone=(ImageView)findViewById(R.id.ivDone);
        tvTitle=(TextView)findViewById(R.id.tvTitle);
        tvTitle.setText("Export File");
        ivDone.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.GONE);
        ivEdit.setVisibility(View.GONE);
    }
    // --------------------------------------------- Initialize layout components ---------------------------------------------

    // --------------------------------------------- Initialize Listeners ---------------------------------------------
    private void setListeners()
    {
        // The back row behaves like the system back button and leaves without exporting.
        lnrBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Opens a date picker that starts on today's date. The chosen date becomes the start date
        // text.
        tvDateSt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh Calendar supplies the current year, month and day used as the picker's
                // initial selection.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(ExportFileActivity.this,new DatePickerDialog.OnDateSetListener() {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                        Date tdy=null;
                        try
                        {
                            // Dates use zero-padded month-day-year, the same shape that the Done
                            // handler's regex accepts.
                            SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");

                            String tdydate = df.format(new Date());
                            tdy = df.parse(tdydate);
                            // The picker's month is zero-based, so one is added. For example,
                            // month index 2 and day 5 become "03-05-" followed by the year, which
                            // fits MM-dd-yyyy.
                            dd=(String.format("%02d",(monthOfYear + 1))+"-"+String.format("%02d",(dayOfMonth))+"-"+year).toString();
                            // Parsing the built text with the same format checks that it fits the
                            // pattern. A ParseException skips the label update and is only logged.
                            Date nsdate = df.parse(dd);
                            tvDateSt.setText(dd);
                        }
                        catch(ParseException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // Runs the same picker flow as the start field, but the result goes to the end date label.
        // It also writes through the shared dd field.
        tvDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(ExportFileActivity.this,new DatePickerDialog.OnDateSetListener() {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                        Date tdy=null;
                        try
                        {
                            SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");

                            String tdydate = df.format(new Date());
                            tdy = df.parse(tdydate);
                            dd=(String.format("%02d",(monthOfYear + 1))+"-"+String.format("%02d",(dayOfMonth))+"-"+year).toString();
                            Date nsdate = df.parse(dd);
                            // Only the end label changes, so picking the end date leaves the start
                            // date text as it was.
                            tvDateEt.setText(dd);
                        }
                        catch(ParseException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Checks three things in order before exporting: both dates picked, both in digit form,
        // and at least one format on. Each failed check shows a toast and exports nothing.
        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label texts become the query range for every export method, which is why
                // they go into fields rather than locals.
                st=tvDateSt.getText().toString();
                et=tvDateEt.getText().toString();
                // The literal pattern text counts as no date picked. After that, the regex checks
                // only the shape: two digits, a dash, two digits, a dash and four digits. Month
                // and day ranges are not checked.
                if (st.equals("MM-dd-yyyy") || et.equals("MM-dd-yyyy")) {
                    Toast.makeText(activity, "Please select date export start date and end date", Toast.LENGTH_SHORT).show();
                } else if (st.matches("([0-9]{2})-([0-9]{2})-([0-9]{4})") && et.matches("([0-9]{2})-([0-9]{2})-([0-9]{4})")){
                    // At least one switch must be on. If both are on, the PDF runs first and its
                    // open step chains the Excel export.
                    if (!swPdf.isChecked() && !(swCsv.isChecked())) {
                        Toast.makeText(activity, "Please select any one file to export", Toast.LENGTH_SHORT).show();
                    } else {
                        // When PDF is checked, only the PDF path starts here. If Excel is also
                        // checked, the Excel export is chained after the PDF is written. The else
                        // branch is the Excel-only case.
                        if (swPdf.isChecked()) {
                           try {
                               // A selected value of "0" picks the plain-task export. Any other
                               // value picks the phone-task export.
                               if (selected.equals("0")) {
                                   createPdf();
                               } else {
                                   createPdfPhone();
                               }
                           }catch (IOException e) {
                               // A failure while writing the PDF lands here. The open step is
                               // never reached, so no Excel export runs and the screen stays open.
                               e.printStackTrace();
                               Toast.makeText(activity, "PDF export failed", Toast.LENGTH_SHORT).show();
                           }catch (DocumentException e) {
                               e.printStackTrace();
                               Toast.makeText(activity, "PDF export failed", Toast.LENGTH_SHORT).show();
                           }
                        } else {
                            // This is the Excel-only case. The writer itself finishes the activity
                            // when it succeeds.
                            if (selected.equals("0")) {
                                exportToExcel();
                            }else {
                                exportToExcelPhone();
                            }
                        }
                    }
                }else {
                    Toast.makeText(activity, "Date format not matched", Toast.LENGTH_SHORT).show();
                }
            }
        });
      }

    // --------------------------------------------- PDF for Task ---------------------------------------------
    public void createPdf() throws IOException, DocumentException {
        // The name carries the current time in whole seconds. For example, 12345678 milliseconds
        // divided by 1000 gives 12345, so the file is MydiaryTask_12345.pdf.
        String timestamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        // Webservice.createFolders is called with the "dp" key and returns the folder the PDF is
        // written into.
        File folder = Webservice.createFolders(activity, "dp");
        // The file field must be set before openPdf runs, because that method builds the
        // viewer Uri from it.
        file = new File(folder + "/MydiaryTask_" + timestamp + ".pdf");


        Document document = new Document();

        // The writer binds the document to the file stream, so content added between open and
        // close is written into the file.
        PdfWriter.getInstance(document, new FileOutputStream(file));

        document.open();

        document.add(createFirstTable());

        // Closing the document completes the PDF on disk before the viewer is launched on it.
        document.close();
        // The open step shows the viewer chooser and then decides whether to chain the task
        // workbook or finish.
        openPdf();
    }


    /**
     * Builds one two-column table that holds the whole report. It has a title row and a spacer.
     * Each task then gets a date header when the date changes, its title beside the reminder date,
     * its category beside the reminder time, a full-width note and a blank separator. A footer row
     * closes the table.
     */
    public PdfPTable createFirstTable() {
        // a table with two columns
        PdfPTable table = new PdfPTable(2);
        table.setWidthPercentage(100);
        Font f = new Font();
        Font f2 = new Font();
        // f2 is the white, larger font for the title. f is the blue font for the date headers and
        // the footer.
        f2.setColor(BaseColor.WHITE);
        f2.setSize(20);
        f.setColor(BaseColor.BLUE);
        f.setSize(15);
        PdfPCell cell;

        cell = new PdfPCell(new Phrase("My Diary Task List",f2));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cell.setPaddingTop(4f);
        cell.setPaddingBottom(8f);
        // Colspan 2 makes the cell span both columns, so it fills a whole row by itself.
        cell.setColspan(2);
        table.addCell(cell);


        PdfPCell cell8;
        cell8 = new PdfPCell(new Phrase());
        cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell8.setBorder(0);
        // The second setBorder replaces the first, leaving only a bottom border on this empty
        // full-width row under the title.
        cell8.setBorder(Rectangle.BOTTOM);
        cell8.setColspan(2);
        table.addCell(cell8);

        // The rows come from a query bounded by st and et. An empty list gives a PDF with only the
        // title, the spacer and the footer.
        tdata = dataHelper.selectTaskDiaryDate(st,et);
        for (int i = 0; i < tdata.size(); i++) {

            // The first entry always gets a date header. Later entries compare their date with the
            // entry before them.
            if (i == 0) {

                TaskBean taskBean = tdata.get(i);
                //================= DATE/TIME FORMAT ===========================
                String mtdd,mttt;
                // An alarm equal to this fixed literal shows as dashes in both reminder cells. Any
                // other alarm is split into a date part and a time part.
                if (taskBean.getTask_alarm().equals("01-01-2000 06:00 AM")) {
                    mtdd = "--:--";
                    mttt = "--:--";
                } else {
                    String mtd = taskBean.getTask_alarm();
                    // The split expects three space-separated parts: the date, the time, and the
                    // AM/PM marker. For example, a date followed by "07:30 PM" gives the date for
                    // one cell and "07:30 PM" for the other. Fewer than three parts would throw
                    // ArrayIndexOutOfBoundsException.
                    String statusa[] = mtd.split(" ");
                    mtdd = statusa[0];
                    mttt = statusa[1] + " " + statusa[2];
                }
                //================= DATE/TIME FORMAT ===========================
                cell = new PdfPCell(new Phrase("Task Date " + taskBean.getTask_date().toString(),f));
                // The date header is a full-width gray row in the blue font, followed by an empty
                // white spacer row.
                cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(3f);
                cell.setColspan(2);
                table.addCell(cell);

                PdfPCell cell1;
                cell1 = new PdfPCell(new Phrase());
                cell1.setBackgroundColor(BaseColor.WHITE);
                cell1.setBorder(0);
                cell1.setPaddingTop(3f);
                cell1.setPaddingBottom(3f);
                cell1.setColspan(2);
                table.addCell(cell1);

                // Each plain addCell fills one column. The title and the right-aligned reminder
                // date therefore share a row, as do the category and the reminder time.
                table.addCell(taskBean.getTask_title().toString());

                PdfPCell cell2;
                cell2 = new PdfPCell(new Phrase("Reminder Date: " + mtdd));
                cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell2);

                table.addCell("Category :" + taskBean.getCat_name().toString());

                PdfPCell cell3;
                cell3 = new PdfPCell(new Phrase("Reminder Time: " + mttt));
                cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell3);

                PdfPCell cell4;
                cell4 = new PdfPCell(new Phrase("Note :" + taskBean.getTask_notes().toString()));
                cell4.setColspan(2);
                table.addCell(cell4);

                PdfPCell cell5;
                // A borderless row of spaces separates this task from the next one.
                cell5 = new PdfPCell(new Phrase("          "));
                cell5.setBorder(0);
                cell5.setColspan(2);
                table.addCell(cell5);

            } else {

                TaskBean taskBean = tdata.get(i);
                //================= DATE/TIME FORMAT ===========================
                String mtdd,mttt;
                if (taskBean.getTask_alarm().equals("01-01-2000 06:00 AM")) {
                    mtdd = "--:--";
                    mttt = "--:--";
                } else {
                    String mtd = taskBean.getTask_alarm();
                    String statusa[] = mtd.split(" ");
                    mtdd = statusa[0];
                    mttt = statusa[1] + " " + statusa[2];
                }
                //================= DATE/TIME FORMAT ===========================
                if(tdata.get(i).getTask_date().equals(tdata.get(i - 1).getTask_date())) {
                    // do nothing
                }else{
                    // Reached only when this entry's date differs from the previous entry's. With
                    // dates A, A, B, headers appear before the first and third entries. Grouping
                    // relies on the query returning equal dates next to each other.
                    cell = new PdfPCell(new Phrase("Task Date " + taskBean.getTask_date().toString(),f));
                    cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                    cell.setPaddingTop(3f);
                    cell.setPaddingBottom(3f);
                    cell.setColspan(2);
                    table.addCell(cell);

                    PdfPCell cell1;
                    cell1 = new PdfPCell(new Phrase());
                    cell1.setBackgroundColor(BaseColor.WHITE);
                    cell1.setBorder(0);
                    cell1.setPaddingTop(3f);
                    cell1.setPaddingBottom(3f);
                    cell1.setColspan(2);
                    table.addCell(cell1);
                }

                // The rest of the entry matches the first-entry branch, except for the extra space
                // after the reminder time label.
                table.addCell(taskBean.getTask_title().toString());

                PdfPCell cell2;
                cell2 = new PdfPCell(new Phrase("Reminder Date: " + mtdd));
                cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell2);

                table.addCell("Category :" + taskBean.getCat_name().toString());

                PdfPCell cell3;
                cell3 = new PdfPCell(new Phrase("Reminder Time:  " + mttt));
                cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell3);

                PdfPCell cell4;
                cell4 = new PdfPCell(new Phrase("Note :" + taskBean.getTask_notes().toString()));
                cell4.setColspan(2);
                table.addCell(cell4);

                PdfPCell cell5;
                cell5 = new PdfPCell(new Phrase("          "));
                cell5.setBorder(0);
                cell5.setColspan(2);
                table.addCell(cell5);
            }
        }

        PdfPCell cell7;
        // A closing full-width footer row in the blue font on gray, added even when the list is
        // empty.
        cell7 = new PdfPCell(new Phrase("www.diary-vendor.example/",f));
        cell7.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cell7.setColspan(2);
        table.addCell(cell7);
        return table;
    }

    /** Opens the written task PDF in a viewer, then runs the Excel export or closes the screen. */
    private void openPdf() {
        // ACTION_VIEW with the file's content type asks the system for apps that can display the
        // PDF.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The extension is read from the file Uri string, so the .pdf name yields "pdf". The
        // platform map then gives the matching MIME type.
        String extension = MimeTypeMap.getFileExtensionFromUrl((Uri.fromFile(file)).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // noinspection ConstantConditions
            if (extension.equalsIgnoreCase("") || mimeType == null) {
                // if there is no extension or there is no definite mimetype, still try to open the file
                intent.setDataAndType(
                        FileProvider.getUriForFile(activity, getPackageName() + ".provider",file),
                        "text*//*");
            } else {
                intent.setDataAndType(
                        FileProvider.getUriForFile(activity, getPackageName() + ".provider",file),
                        mimeType);
            }
        } else {
            // Do it the old way
            // noinspection ConstantConditions
            if (extension.equalsIgnoreCase("") || mimeType == null) {
                // if there is no extension or there is no definite mimetype, still try to open the file
                intent.setDataAndType(Uri.fromFile(file), "text*//*");
            } else {
                // Older versions accept the plain file Uri directly.
                intent.setDataAndType(Uri.fromFile(file), mimeType);
            }
        }

        // The grant flags let the chosen viewer read through the content Uri without holding
        // storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // startActivity returns at once, so the toast and the Excel step below run while the
        // chooser is still on screen.
        startActivity(Intent.createChooser(intent, "Choose an Application:"));

        Toast.makeText(this, "PDF ready, please check in app folder", Toast.LENGTH_SHORT).show();

        // If Excel is also on, the task workbook is written next and that method ends the screen
        // when it succeeds. Otherwise the screen closes here.
        if (swCsv.isChecked()) {
            exportToExcel();
        } else {
            finish();
        }
    }
    // --------------------------------------------- PDF for Task ---------------------------------------------

    // --------------------------------------------- PDF for Phone Task ---------------------------------------------
    public void createPdfPhone() throws IOException, DocumentException {
        // Follows the same steps as createPdf, but with the phone-task table and its own open
        // step. It uses the same file name prefix and the same "dp" folder key.
        String timestamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        File folder = Webservice.createFolders(activity, "dp");
        file = new File(folder + "/MydiaryTask_" + timestamp + ".pdf");


        Document document = new Document();

        PdfWriter.getInstance(document, new FileOutputStream(file));

        document.open();

        document.add(createFirstTablePhone());

        document.close();
        openPdfPhone();
    }


    /**
     * Phone-task version of createFirstTable, with the same layout. The
     * first cell of each entry combines the contact name and the task title.
     */
    public PdfPTable createFirstTablePhone() {
        // a table with two columns
        PdfPTable table = new PdfPTable(2);
        // The table is full page width and has two columns, as in the task report.
        table.setWidthPercentage(100);
        Font f = new Font();
        Font f2 = new Font();
        f2.setColor(BaseColor.WHITE);
        f2.setSize(20);
        f.setColor(BaseColor.BLUE);
        f.setSize(15);
        PdfPCell cell;

        // Only the title text differs from the task report. The fonts, padding and colors are the
        // same.
        cell = new PdfPCell(new Phrase("My Diary Phone Task List",f2));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cell.setPaddingTop(4f);
        cell.setPaddingBottom(8f);
        cell.setColspan(2);
        table.addCell(cell);


        PdfPCell cell8;
        cell8 = new PdfPCell(new Phrase());
        cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell8.setBorder(0);
        cell8.setBorder(Rectangle.BOTTOM);
        cell8.setColspan(2);
        table.addCell(cell8);
        // The spacer cell is added twice, so this table has two full-width, bottom-bordered rows
        // under the title.
        table.addCell(cell8);

        // Rows come from the phone-task query for the same st and et range. An empty list leaves
        // only the title, the spacers and the footer.
        pdata  = dataHelper.selectTaskPhonebookDate(st, et);

        for (int i = 0; i < pdata.size(); i++) {

            if (i == 0) {

                PhoneTaskBean phoneTaskBean = pdata.get(i);
                //================= DATE/TIME FORMAT ===========================
                String ddtt, eeee;
                // The alarm is handled as in the task table. The fixed literal gives dashes, and
                // any other value must split into at least three space-separated parts.
                if (phoneTaskBean.getPhone_alarm().equals("01-01-2000 06:00 AM")) {
                    ddtt = "--:--";
                    eeee = "--:--";
                } else {
                    String mtd = phoneTaskBean.getPhone_alarm();
                    String statusa[] = mtd.split(" ");
                    ddtt = statusa[0];
                    eeee = statusa[1] + " " + statusa[2];
                }
                //================= DATE/TIME FORMAT ===========================
                cell = new PdfPCell(new Phrase("Task Date " + phoneTaskBean.getPhone_date().toString(),f));
                cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                cell.setPaddingTop(3f);
                cell.setPaddingBottom(3f);
                cell.setColspan(2);
                table.addCell(cell);

                PdfPCell cell1;
                cell1 = new PdfPCell(new Phrase());
                cell1.setBackgroundColor(BaseColor.WHITE);
                cell1.setBorder(0);
                cell1.setPaddingTop(3f);
                cell1.setPaddingBottom(3f);
                cell1.setColspan(2);
                table.addCell(cell1);

                // The left cell joins the contact name and the title in parentheses. For example,
                // contact C and title T give "C   (T)".
                table.addCell(phoneTaskBean.getContactName().toString() + "   (" + phoneTaskBean.getPhone_title().toString() + ")");

                PdfPCell cell2;
                cell2 = new PdfPCell(new Phrase("Reminder Date:- " + ddtt));
                cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell2);

                table.addCell("Category :-" + phoneTaskBean.getCat_name().toString());

                PdfPCell cell3;
                cell3 = new PdfPCell(new Phrase("Reminder Time:- " + eeee));
                cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell3);

                PdfPCell cell4;
                cell4 = new PdfPCell(new Phrase("Note :-" + phoneTaskBean.getPhone_notes().toString()));
                cell4.setColspan(2);
                table.addCell(cell4);

                PdfPCell cell5;
                cell5 = new PdfPCell(new Phrase("          "));
                cell5.setBorder(0);
                cell5.setColspan(2);
                table.addCell(cell5);
            } else {

                PhoneTaskBean phoneTaskBean = pdata.get(i);
                //================= DATE/TIME FORMAT ===========================
                String sstt, eeee;
                if (phoneTaskBean.getPhone_alarm().equals("01-01-2000 06:00 AM")) {
                    sstt = "--:--";
                    eeee = "--:--";
                } else {
                    String mtd = phoneTaskBean.getPhone_alarm();
                    String statusa[] = mtd.split(" ");
                    sstt = statusa[0];
                    eeee = statusa[1] + " " + statusa[2];
                }
                //================= DATE/TIME FORMAT ===========================
                if(pdata.get(i).getPhone_date().equals(pdata.get(i - 1).getPhone_date())) {
                    // do nothing
                }else{
                    // Reached only when this entry's date differs from the previous one, so
                    // consecutive entries with one date share a single header.
                    cell = new PdfPCell(new Phrase("Task Date " + phoneTaskBean.getPhone_date().toString(),f));
                    cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                    cell.setPaddingTop(3f);
                    cell.setPaddingBottom(3f);
                    cell.setColspan(2);
                    table.addCell(cell);

                    PdfPCell cell1;
                    cell1 = new PdfPCell(new Phrase());
                    cell1.setBackgroundColor(BaseColor.WHITE);
                    cell1.setBorder(0);
                    cell1.setPaddingTop(3f);
                    cell1.setPaddingBottom(3f);
                    cell1.setColspan(2);
                    table.addCell(cell1);
                }

                table.addCell(phoneTaskBean.getContactName().toString() + "   (" + phoneTaskBean.getPhone_title().toString() + ")");

                PdfPCell cell2;
                cell2 = new PdfPCell(new Phrase("Reminder Date:- " + sstt));
                cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell2);

                table.addCell("Category :-" + phoneTaskBean.getCat_name().toString());
                PdfPCell cell3;
                cell3 = new PdfPCell(new Phrase("Reminder Time:- " + eeee));
                cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell3);

                PdfPCell cell4;
                cell4 = new PdfPCell(new Phrase("Note :-" + phoneTaskBean.getPhone_notes().toString()));
                cell4.setColspan(2);
                table.addCell(cell4);

                PdfPCell cell5;
                cell5 = new PdfPCell(new Phrase("          "));
                cell5.setBorder(0);
                cell5.setColspan(2);
                table.addCell(cell5);
            }
        }

        PdfPCell cell7;
        // The footer row matches the task report's footer.
        cell7 = new PdfPCell(new Phrase("www.diary-vendor.example/",f));
        cell7.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cell7.setColspan(2);
        table.addCell(cell7);
        return table;
    }

    /** Opens the written phone-task PDF in a viewer, then runs the Excel export or closes the screen. */
    private void openPdfPhone() {
        // Launches the viewer the same way as openPdf, reading the phone-task PDF from the shared
        // file field.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String extension = MimeTypeMap.getFileExtensionFromUrl((Uri.fromFile(file)).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // noinspection ConstantConditions
            if (extension.equalsIgnoreCase("") || mimeType == null) {
                // if there is no extension or there is no definite mimetype, still try to open the file
                intent.setDataAndType(
                        FileProvider.getUriForFile(activity, getPackageName() + ".provider",file),
                        "text*//*");
            } else {
                intent.setDataAndType(
                        FileProvider.getUriForFile(activity, getPackageName() + ".provider",file),
                        mimeType);
            }
        } else {
            // Do it the old way
            // noinspection ConstantConditions
            if (extension.equalsIgnoreCase("") || mimeType == null) {
                // if there is no extension or there is no definite mimetype, still try to open the file
                intent.setDataAndType(Uri.fromFile(file), "text*//*");
            } else {
                intent.setDataAndType(Uri.fromFile(file), mimeType);
            }
        }

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Choose an Application:"));

        Toast.makeText(this, "PDF ready, please check in app folder", Toast.LENGTH_SHORT).show();
        // Chains the phone-task workbook rather than the task one when Excel is also on.
        if (swCsv.isChecked()) {
            exportToExcelPhone();
        } else {
            finish();
        }
    }
    // --------------------------------------------- PDF for Phone Task ---------------------------------------------

    // --------------------------------------------- MYDIARY XLS Creation ---------------------------------------------
    private void exportToExcel() {
        // The workbook gets its own name based on seconds. It goes in the folder returned for the
        // "dx" key, and this local file1 is separate from the field of the same name.
        final String myexport = "/MyDiary_"+Long.valueOf(System.currentTimeMillis() / 1000).toString() + ".xls";
        File folder = Webservice.createFolders(activity, "dx");
        File file1 = new File(folder + myexport);
        WorkbookSettings ws = new WorkbookSettings();
        ws.setLocale(new Locale("en", "EN"));
        // failed collects every caught error, so that a single toast reports the outcome and the
        // screen stays open after a failure.
        boolean failed = false;
        WritableWorkbook workbook;
        try {
            // If createWorkbook throws IOException, control jumps to the outer catch and skips all
            // sheet writing.
            workbook = Workbook.createWorkbook(file1, ws);
            WritableSheet sheet2 = workbook.createSheet("My Diary Task", 0);
            try {

                // Row 0 holds the six headers. jxl's Label takes the column first, then the row.
                sheet2.addCell(new Label(0, 0, "Date"));
                sheet2.addCell(new Label(1, 0, "Task Name"));
                sheet2.addCell(new Label(2, 0, "Category"));
                sheet2.addCell(new Label(3, 0, "Reminder Date"));
                sheet2.addCell(new Label(4, 0, "Reminder Time"));
                sheet2.addCell(new Label(5, 0, "Note"));

                // The list is queried again here, so this writer works the same whether or not a
                // PDF ran first.
                tdata = dataHelper.selectTaskDiaryDate(st,et);

                for (int i = 0; i < tdata.size(); i++) {
                    TaskBean taskBean = tdata.get(i);
                    //================= DATE/TIME FORMAT ===========================
                    String aaaa,bbbb;
                    if (taskBean.getTask_alarm().equals("01-01-2000 06:00 AM")) {
                        aaaa = "--:--";
                        bbbb = "--:--";
                    } else {
                        String mtd = taskBean.getTask_alarm();
                        String statusa[] = mtd.split(" ");
                        aaaa = statusa[0];
                        bbbb = statusa[1] + " " + statusa[2];
                    }
                    //================= DATE/TIME FORMAT ===========================
                    sheet2.addCell(new Label(0, i + 1, taskBean.getTask_date().toString()));
                    // Entry i goes to row i + 1 below the header. For example, three tasks fill
                    // rows 1 to 3, columns 0 to 5, in header order.
                    sheet2.addCell(new Label(1, i + 1, taskBean.getTask_title().toString()));
                    sheet2.addCell(new Label(2, i + 1, taskBean.getCat_name().toString()));
                    sheet2.addCell(new Label(3, i + 1, aaaa));
                    sheet2.addCell(new Label(4, i + 1, bbbb));
                    sheet2.addCell(new Label(5, i + 1, taskBean.getTask_notes().toString()));

                }


            } catch (RowsExceededException e) {
                // A cell error stops filling the sheet, but the workbook is still written and
                // closed below and the export counts as failed.
                e.printStackTrace();
                failed = true;
            } catch (WriteException e) {
                e.printStackTrace();
                failed = true;
            }

            // write runs before close. An IOException from write skips close and reaches the outer
            // catch.
            workbook.write();
            try {
                workbook.close();
            } catch (WriteException e) {
                e.printStackTrace();
                failed = true;
            }


        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
        }

        // On any failure above, an error toast is shown and the screen stays open. Otherwise this
        // method ends the activity.
        if (failed) {
            Toast.makeText(this, "Excel export failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "Excel ready, please check in app folder", Toast.LENGTH_SHORT).show();

        // Ending the activity here also ends a PDF-then-Excel run, because the open step left the
        // screen open for this call.
        finish();
    }
    // --------------------------------------------- MYDIARY XLS Creation ---------------------------------------------


    // --------------------------------------------- MYDIARY PHONE TASK XLS Creation ---------------------------------------------
    private void exportToExcelPhone() {
        // Mirrors exportToExcel with an extra contact-name column. It uses the same file prefix,
        // folder key and sheet name as the task workbook.
        final String myexport = "/MyDiary_"+Long.valueOf(System.currentTimeMillis() / 1000).toString() + ".xls";
        File folder = Webservice.createFolders(activity, "dx");
        File file1 = new File(folder + myexport);
        WorkbookSettings ws = new WorkbookSettings();
        ws.setLocale(new Locale("en", "EN"));
        boolean failed = false;
        WritableWorkbook workbook;
        try {
            workbook = Workbook.createWorkbook(file1, ws);
            WritableSheet sheet2 = workbook.createSheet("My Diary Task", 0);
            try {

                sheet2.addCell(new Label(0, 0, "Date"));
                sheet2.addCell(new Label(1, 0, "Task Name"));
                sheet2.addCell(new Label(2, 0, "Contact Name"));
                sheet2.addCell(new Label(3, 0, "Category"));
                sheet2.addCell(new Label(4, 0, "Reminder Date"));
                sheet2.addCell(new Label(5, 0, "Reminder Time"));
                // There are seven headers in columns 0 to 6: date, title, contact, category,
                // reminder date, reminder time and note.
                sheet2.addCell(new Label(6, 0, "Note"));

                pdata = dataHelper.selectTaskPhonebookDate(st, et);

                for (int i = 0; i < pdata.size(); i++) {
                    PhoneTaskBean phoneTaskBean = pdata.get(i);
                    //================= DATE/TIME FORMAT ===========================
                    String aaaa, bbbb;
                    // The alarm handling is the same as in the task workbook. The fixed literal
                    // gives dashes, and other values are split into date and time-with-marker.
                    if (phoneTaskBean.getPhone_alarm().equals("01-01-2000 06:00 AM")) {
                        aaaa = "--:--";
                        bbbb = "--:--";
                    } else {
                        String mtd = phoneTaskBean.getPhone_alarm();
                        String statusa[] = mtd.split(" ");
                        aaaa = statusa[0];
                        bbbb = statusa[1] + " " + statusa[2];
                    }
                    //================= DATE/TIME FORMAT ===========================


                    sheet2.addCell(new Label(0, i + 1, phoneTaskBean.getPhone_date().toString()));
                    // Each phone task fills row i + 1 across the seven columns in header order.
                    sheet2.addCell(new Label(1, i + 1, phoneTaskBean.getPhone_title().toString()));
                    sheet2.addCell(new Label(2, i + 1, phoneTaskBean.getContactName().toString()));
                    sheet2.addCell(new Label(3, i + 1, phoneTaskBean.getCat_name().toString()));
                    sheet2.addCell(new Label(4, i + 1, aaaa));
                    sheet2.addCell(new Label(5, i + 1, bbbb));
                    sheet2.addCell(new Label(6, i + 1, phoneTaskBean.getPhone_notes().toString()));

                }


            } catch (RowsExceededException e) {
                e.printStackTrace();
                failed = true;
            } catch (WriteException e) {
                e.printStackTrace();
                failed = true;
            }

            // The workbook is written and closed even after a cell error, and failed decides which
            // toast is shown.
            workbook.write();
            try {
                workbook.close();
            } catch (WriteException e) {
                e.printStackTrace();
                failed = true;
            }


        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
        }

        // On failure, the toast shows and the activity stays open. Otherwise success is reported
        // and the screen closes.
        if (failed) {
            Toast.makeText(this, "Excel export failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "Excel ready, please check in app folder", Toast.LENGTH_SHORT).show();

        // Closes the screen once the workbook was written.
        finish();

    }
    // --------------------------------------------- MYDIARY PHONE TASK XLS Creation ---------------------------------------------
}
