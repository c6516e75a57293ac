/*
 * Lists small JPEG files from one external-storage folder and lets the user search, select, view,
 * rename and delete them. Which folder is used depends on modcode: Compressed_Images/sendtomysql
 * when it is 2, Compressed_Images otherwise. ScanTask runs from onResume and rebuilds table
 * imgtab4 from the folder, storing each .jpg under 47105 bytes as a Base64 string with its name,
 * size and date. While it runs, AnimationThread and TimerThread loop on the shared runer2 flag.
 * search5 then reads the table into the static list behind MyAdapter. The row dialogs and the
 * toolbar buttons start RenameTask, dletimg, DeleteAllTask or MoveBackTask, which pass folder and
 * name values to each other through static fields and end by calling search5.
 */
package solrarex.com.solrarex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Tab2 extends AppCompatActivity {
    /**
     * One handler shared by search5, the adapter callbacks and every task. It is created in
     * onCreate, so nothing may query through it before that runs.
     */
    private static SqlHandler sqlHandler;
    private static ListView listView;
    private static TextView textView6;
    /**
     * Path relative to external storage. Every handler recomputes it from modcode before it
     * touches the folder. RenameTask reads whatever value was set last, so the rename dialog sets
     * it just before starting that task.
     */
    private static String foldertarkt1 = "";
    /**
     * Old image name, set when the name dialog opens. RenameTask renames from this name to
     * strupdet2.
     */
    private static String strupdet1;
    /**
     * New image name. bt2 sets it only after the name has been normalized and checked, and only
     * then starts RenameTask.
     */
    private static String strupdet2;
    private static File mekfolder;
    /**
     * A Java Thread is started once per scan in ScanTask.onPreExecute and loops until runer2
     * becomes false.
     */
    private static TimerThread timerThread = null;
    private static AnimationThread animationThread = null;
    /**
     * An AsyncTask instance can execute only once. So the button handlers build a new instance
     * just before executing, and only while the current one is not RUNNING. ScanTask sets this
     * field to null when it ends or is cancelled.
     */
    private static ScanTask scanTask = null;
    private static DeleteAllTask deleteAllTask = null;
    private static MoveBackTask moveBackTask = null;
    private static RenameTask renameTask = null;
    /**
     * Images stored by the current scan, shown in the progress text. Reset to 0 at scan start, on
     * cancel and at the end.
     */
    private static int count2 = 0;
    /**
     * Seconds since the scan started. TimerThread adds one per tick, and it is reset before each
     * scan.
     */
    private static int count3 = 0;
    /**
     * Loop condition for AnimationThread and TimerThread. It is set true before they start.
     * Setting it false stops each one at its next check, after its current sleep.
     */
    private static boolean runer2 = true;
    private static ImageView currentImage;
    private static ImageView imageView4;
    private static TextView waitText;
    private static TextView elapsedText;
    private static TextView scanningText;
    private static TextView textView9 = null;
    private static EditText myTextBox=null;
    private static Animation anim;
    private static Animation anim2;
    private static Animation anim3;
    private static Animation anim4;
    /**
     * Base64 text of the image just read by ScanTask. It is written on the background thread and
     * read by the UI runnable posted right after, which shows that image as the current one.
     */
    private static String encodedString;
    /**
     * Folder selector: 2 means the sendtomysql subfolder; 1 and any other value mean
     * Compressed_Images.
     */
    private static int modcode = 0;
    /**
     * Picks which toolbar button is shown: 1 shows sendto, 2 shows sendto2, and any other value
     * hides both.
     */
    private static int serchmod = 0;
    /**
     * Count of qualifying images, recounted after dletimg, DeleteAllTask and MoveBackTask change
     * the folder.
     */
    private static int imageCount = 0;
    /**
     * Count of .jpg files under 47105 bytes, recounted on each toolbar click. The confirmation
     * messages show it, and a value of 0 stops the action.
     */
    private static int matchCount = 0;
    /**
     * The one backing list for every MyAdapter instance. search5 empties it through
     * adapter.clear() and refills it, so all adapters see the same rows.
     */
    private static List<Model> list = new ArrayList<>();
    private static ArrayAdapter<Model> adapter;
    private static Activity activity;
    /**
     * Public handle to the live screen, set in onCreate and cleared in onDestroy, so a null value
     * means the screen is gone.
     */
    public static Activity tab2activity = null;
    /**
     * Builds the screen, reads the mode values from GobalB, creates fresh task instances and the
     * SQL handler, and wires the search box and buttons. It does not scan; onResume, which runs
     * right after, starts ScanTask.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab2);
        activity = this;
        tab2activity = Tab2.this;
        GobalB gobalB = new GobalB();
        modcode = gobalB.getmodchnchnmber();
        serchmod = gobalB.getserchmod();
        imageCount = gobalB.getmjmo1();

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().hide();
        scanTask = new ScanTask();
        deleteAllTask = new DeleteAllTask();
        moveBackTask = new MoveBackTask();
        renameTask = new RenameTask();
        sqlHandler = new SqlHandler(this);
        listView = findViewById(R.id.list_calllog);
        textView6 = findViewById(R.id.textView6);
        myTextBox = findViewById(R.id.serchbox1);
        // Every change to the search text reruns search5, so each keystroke requeries imgtab4 and
        // rebuilds the list.
        myTextBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search5();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Clears the search box and reloads the full, unfiltered list.
        ImageView imageView=findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myTextBox.setText("");
                search5();
            }
        });
        TextView sendto =findViewById(R.id.sendto);
        // Counts qualifying images: non-directory entries whose lowercased name ends in .jpg and
        // whose length is under 47105 bytes. For example, A.JPG of 30000 bytes counts and b.jpg of
        // 50000 bytes does not, giving 1. Getuser1 opens only if the count is above zero.
        sendto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                matchCount = 0;
                if (modcode == 1) {
                    foldertarkt1 = "/image1/Compressed_Images";
                } else if (modcode == 2) {
                    foldertarkt1 = "/image1/Compressed_Images/sendtomysql";
                } else {
                    foldertarkt1 = "/image1/Compressed_Images";
                }
                final File folder3 = new File(Environment.getExternalStorageDirectory().getPath() + foldertarkt1);
                if (!folder3.exists()) {
                    Toast.makeText(Tab2.this, "عفوا لم يتم العثور على المجلد ", Toast.LENGTH_LONG).show();
                } else {
                    // Any exception while listing is swallowed. matchCount keeps what was counted
                    // before it, possibly 0, and 0 is reported as "no images".
                    try {

                        for (final File f : folder3.listFiles()) {
                            String getnamesmall = f.getName().toLowerCase();
                            if (f.isDirectory()) ;
                            else if (getnamesmall.endsWith(".jpg") && f.length() < 47105) {
                                matchCount++;
                            }
                        }
                    } catch (Exception e) {
                    }
                    if (matchCount == 0) {
                        Toast.makeText(Tab2.this, "عفوا لا يوجد أي صورة", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(Tab2.this, Getuser1.class);
                        startActivity(intent);
                    }
                }
            }
        });

        TextView sendto2 =findViewById(R.id.sendto2);
        // Does the same count as sendto. After a confirmation it starts MoveBackTask, which moves
        // the qualifying images out of sendtomysql into Compressed_Images. The positive button
        // only dismisses the dialog; the neutral button starts the move.
        sendto2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                matchCount = 0;
                if (modcode == 1) {
                    foldertarkt1 = "/image1/Compressed_Images";
                } else if (modcode == 2) {
                    foldertarkt1 = "/image1/Compressed_Images/sendtomysql";
                } else {
                    foldertarkt1 = "/image1/Compressed_Images";
                }
                final File folder3 = new File(Environment.getExternalStorageDirectory().getPath() + foldertarkt1);
                if (!folder3.exists()) {
                    Toast.makeText(Tab2.this, "عفوا لم يتم العثور على المجلد ", Toast.LENGTH_LONG).show();
                } else {
                    for (final File f : folder3.listFiles()) {
                        String getnamesmall = f.getName().toLowerCase();
                        if (f.isDirectory()) ;
                        else if (getnamesmall.endsWith(".jpg") && f.length() < 47105) {
                            matchCount++;
                        }
                    }
                    if (matchCount == 0) {
                        Toast.makeText(Tab2.this, "عفوا لا يوجد أي صورة", Toast.LENGTH_LONG).show();
                    } else {
                        AlertDialog.Builder adb = new AlertDialog.Builder((Tab2.this));
                        adb.setTitle("رسالة تحذير");
                        adb.setIcon(R.drawable.icon);
                        adb.setMessage("سيتم نقل الصور " + String.valueOf(matchCount) + " صورة \n" + "الى مجلد الارسال واستبدال الصور الموجودة اذا تشابه اسم الصورة هل تريد المتابعة؟");
                        adb.setPositiveButton("لا", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        adb.setNeutralButton("نعم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                try {
                                    if (moveBackTask != null) {
                                        if (moveBackTask.getStatus() != AsyncTask.Status.RUNNING) {
                                            moveBackTask = new MoveBackTask();
                                            moveBackTask.execute();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        adb.show();
                    }
                }
            }
        });


        // The sendto button uses INVISIBLE and keeps its layout space, while the sendto2 button
        // uses GONE and frees it. Modes 5 and unknown values end up with the same layout.
        if (serchmod == 1) {
            sendto.setVisibility(View.VISIBLE);
            sendto2.setVisibility(View.GONE);
        } else if (serchmod == 5) {
            sendto.setVisibility(View.INVISIBLE);
            sendto2.setVisibility(View.GONE);
        }else if(serchmod ==2){
            sendto.setVisibility(View.GONE);
            sendto2.setVisibility(View.VISIBLE);
        }else{
            sendto.setVisibility(View.INVISIBLE);
            sendto2.setVisibility(View.GONE);
        }
        TextView dlt =findViewById(R.id.dlt);
        // Counts the qualifying images for the warning message. If the user confirms with the
        // neutral button, it starts DeleteAllTask.
        dlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                matchCount = 0;
                if (modcode == 1) {
                    foldertarkt1 = "/image1/Compressed_Images";
                } else if (modcode == 2) {
                    foldertarkt1 = "/image1/Compressed_Images/sendtomysql";
                } else {
                    foldertarkt1 = "/image1/Compressed_Images";
                }
                final File folder3 = new File(Environment.getExternalStorageDirectory().getPath() + foldertarkt1);
                if (!folder3.exists()) {
                    Toast.makeText(Tab2.this, "عفوا لم يتم العثور على المجلد ", Toast.LENGTH_LONG).show();
                } else {
                    for (final File f : folder3.listFiles()) {
                        String getnamesmall = f.getName().toLowerCase();
                        if (f.isDirectory()) ;
                        else if (getnamesmall.endsWith(".jpg") && f.length() < 47105) {
                            matchCount++;
                        }
                    }
                    if (matchCount == 0) {
                        Toast.makeText(Tab2.this, "عفوا لا يوجد أي صورة", Toast.LENGTH_LONG).show();
                    } else {
                        AlertDialog.Builder adb = new AlertDialog.Builder((Tab2.this));
                        adb.setTitle("رسالة تحذير");
                        adb.setIcon(R.drawable.icon);
                        adb.setMessage("سيتم حذف " + String.valueOf(matchCount) + " صورة \n" + "هل تريد حذف الصور على كل حال ؟");
                        adb.setPositiveButton("لا", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        adb.setNeutralButton("نعم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (deleteAllTask != null) {
                                    try {
                                        if (deleteAllTask.getStatus() != AsyncTask.Status.RUNNING) {
                                            deleteAllTask = new DeleteAllTask();
                                            deleteAllTask.execute();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        adb.show();
                    }
                }
            }
        });

    }
    /**
     * Building an adapter over the shared list and calling clear() empties that list. The cursor
     * rows are then appended and a new adapter is attached. Detaching the old adapter first keeps
     * the ListView from reading the list while it is empty.
     */
    private void search5(){
        adapter = new Tab2.MyAdapter(this, list);
        listView.setAdapter(null);
        adapter.clear();
        String query;
        // The search text gets the same normalization ScanTask applies to stored names: lowercase,
        // trimmed, Arabic-Indic digits mapped to ASCII, apostrophes removed. Input "١٢3" becomes
        // "123" and matches any name containing 123.
        if (myTextBox.getText().toString().trim().length() > 0) {
            String serchtxt2 = myTextBox.getText().toString().toLowerCase().trim();
            serchtxt2 = serchtxt2.replaceAll("٠", "0");
            serchtxt2 = serchtxt2.replaceAll("١", "1");
            serchtxt2 = serchtxt2.replaceAll("٢", "2");
            serchtxt2 = serchtxt2.replaceAll("٣", "3");
            serchtxt2 = serchtxt2.replaceAll("٤", "4");
            serchtxt2 = serchtxt2.replaceAll("٥", "5");
            serchtxt2 = serchtxt2.replaceAll("٦", "6");
            serchtxt2 = serchtxt2.replaceAll("٧", "7");
            serchtxt2 = serchtxt2.replaceAll("٨", "8");
            serchtxt2 = serchtxt2.replaceAll("٩", "9");
            serchtxt2 = serchtxt2.replaceAll("'","");
            // lastmodified holds yyyy/MM/dd and lasttime4 holds HH:mm, both zero-padded, so text
            // order equals time order. Sorting both descending puts the newest files first.
            query = "SELECT * FROM imgtab4 WHERE nameofimge4 LIKE '%" + serchtxt2 + "%' ORDER BY lastmodified DESC, lasttime4 DESC;";
        } else {
            query = "SELECT * FROM imgtab4 ORDER BY lastmodified DESC, lasttime4 DESC;";
        }


        Cursor cursor = sqlHandler.selectQuery(query);

        // The row count is shown here. The rename flow later compares this text to "0" to learn
        // whether a search found anything.
        textView6.setText(String.valueOf(cursor.getCount()));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String hq1 = cursor.getString(cursor.getColumnIndex("theimge4"));
                    String hq2 = cursor.getString(cursor.getColumnIndex("nameofimge4"));
                    String hq3 = cursor.getString(cursor.getColumnIndex("AutoID4"));
                    String hq4 = cursor.getString(cursor.getColumnIndex("sizeimge4"));
                    String hq5 = cursor.getString(cursor.getColumnIndex("lastmodified"));
                    String hq6 = cursor.getString(cursor.getColumnIndex("slct4"));
                    // The same column is read twice: as text for display, and as an int where 1
                    // means selected and any other value means not selected.
                    int hq66 = cursor.getInt(cursor.getColumnIndex("slct4"));
                    Boolean setselected = false;
                    if (hq66 == 1) {
                        setselected = true;
                    }
                    list.add(new Model(hq1, hq2, hq3, hq4, hq5, hq6, setselected));
                }

                while (cursor.moveToNext());
            }
        }
        cursor.close();
        adapter = new Tab2.MyAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scanTask != null) {
            try{
                // Executing an AsyncTask that has already run throws IllegalStateException, which
                // the catch absorbs. scanTask is set to null when a scan ends or is cancelled. After
                // that, coming back to this screen does not rescan until onCreate builds a new
                // instance.
                if (scanTask.getStatus() != AsyncTask.Status.RUNNING) {
                    count2 = 0;
                    count3 = 0;
                    runer2 = true;
                    scanTask.execute();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tab2activity = null;
        try {
            if (deleteAllTask != null) {
                if (deleteAllTask.getStatus() == AsyncTask.Status.RUNNING) {
                    deleteAllTask.cancel(true);
                    deleteAllTask = null;
                }
            }
            if (scanTask != null) {
                if (scanTask.getStatus() == AsyncTask.Status.RUNNING) {
                    count2 = 0;
                    count3 = 0;
                    runer2 = false;
                    scanTask.cancel(true);
                    scanTask = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each Model to a row layout with six text fields, a circular thumbnail and a checkbox.
     * It takes the activity's static list by reference, so the list that search5 refills is what
     * the rows show.
     */
    class MyAdapter extends ArrayAdapter<Model> {
        private final Activity context;
        private final List<Model> list;

        public MyAdapter(Activity context, List<Model> list) {
            super(context, R.layout.row_call_log_layout2, list);
            this.context = context;
            this.list = list;
        }

        class ViewHolder {
            protected TextView text1, text2, text3, text4, text5, text6;
            protected CheckBox checkbox;
            protected ImageView imageView1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Tab2.MyAdapter.ViewHolder viewHolder = null;
            // View recycling: the holder is stored in the view's tag, so child views are looked up
            // only when a row is first inflated.
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater();
                convertView = inflater.inflate(R.layout.row_call_log_layout2, parent, false);
                viewHolder = new Tab2.MyAdapter.ViewHolder();
                viewHolder.text1 = convertView.findViewById(R.id.text_calllog_number1);
                viewHolder.text2 = convertView.findViewById(R.id.text_calllog_number2);
                viewHolder.text3 = convertView.findViewById(R.id.text_calllog_number3);
                viewHolder.text4 = convertView.findViewById(R.id.text_calllog_number4);
                viewHolder.text5 = convertView.findViewById(R.id.text_calllog_number5);
                viewHolder.text6 = convertView.findViewById(R.id.text_calllog_number6);
                viewHolder.imageView1 = convertView.findViewById(R.id.imageView1);
                viewHolder.checkbox = convertView.findViewById(R.id.checkBox);
                // Attached once per inflated row. It reads the row position from the checkbox tag,
                // which is refreshed on every bind, so a recycled row updates the Model it
                // currently shows.
                viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int getPosition = (Integer) buttonView.getTag();
                        list.get(getPosition).setSelected(buttonView.isChecked());
                    }
                });
                convertView.setTag(viewHolder);
                convertView.setTag(R.id.text_calllog_number3, viewHolder.text3);
                convertView.setTag(R.id.checkBox, viewHolder.checkbox);
            } else {
                viewHolder = (Tab2.MyAdapter.ViewHolder) convertView.getTag();
            }
            // The tag must be set before setChecked below. Otherwise setChecked would fire the
            // listener above with the previous row's position.
            viewHolder.checkbox.setTag(position);
            viewHolder.text1.setText(list.get(position).getmd1());
            viewHolder.text2.setText(list.get(position).getmd2());
            viewHolder.text3.setText(list.get(position).getmd3());
            viewHolder.text4.setText(list.get(position).getmd4());
            viewHolder.text5.setText(list.get(position).getmd5());
            viewHolder.text6.setText(list.get(position).getmd6());
            // The thumbnail is decoded from the Base64 text in getmd1 on every bind. The bytes are
            // the whole file that ScanTask read.
            byte[] decodedString = Base64.decode(list.get(position).getmd1().toString().trim(), Base64.DEFAULT);
            Bitmap decodedByte22 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            RoundedBitmapDrawable roundedBitmapDrawable22 = RoundedBitmapDrawableFactory.create(getResources(), decodedByte22);
            roundedBitmapDrawable22.setCircular(true);
            viewHolder.imageView1.setImageDrawable(roundedBitmapDrawable22);
            // The second setChecked runs last, so isSelected decides what the checkbox finally
            // shows.
            viewHolder.checkbox.setChecked(list.get(position).getthdyd());
            viewHolder.checkbox.setChecked(list.get(position).isSelected());
            final TextView text_calllog_number11 = convertView.findViewById(R.id.text_calllog_number1);
            final TextView text_calllog_number33 = convertView.findViewById(R.id.text_calllog_number3);
            final TextView text_calllog_number22 = convertView.findViewById(R.id.text_calllog_number2);
            final Tab2.MyAdapter.ViewHolder finalViewHolder = viewHolder;
            // Saves the click to the database. The row id is parsed from text3 (AutoID4), and
            // slct4 is set to 1 when checked and 0 when not, so the choice survives the next
            // search5.
            viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    int idnmber = Integer.parseInt(text_calllog_number33.getText().toString().trim());
                    int truefalse = 0;
                    if (finalViewHolder.checkbox.isChecked()) {
                        truefalse = 1;
                    }
                    sqlHandler.executeQuery("UPDATE imgtab4 SET slct4 =" + truefalse + " where AutoID4=" + idnmber + ";");
                }

            });
            // Opens the full file, named text2 plus .jpg in the current folder, in an outside
            // image viewer. The folder is created if it is missing. If the file is gone, a toast
            // is shown.
            viewHolder.imageView1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (modcode == 1) {
                        foldertarkt1 = "/image1/Compressed_Images";
                    } else if (modcode == 2) {
                        foldertarkt1 = "/image1/Compressed_Images/sendtomysql";
                    } else {
                        foldertarkt1 = "/image1/Compressed_Images";
                    }

                    mekfolder = new File(Environment.getExternalStorageDirectory() + foldertarkt1);
                    if (!mekfolder.exists()) {

                        mekfolder.mkdir();
                    }
                    final File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + foldertarkt1 + "/" + text_calllog_number22.getText().toString().trim() + ".jpg");
                    if (photoFile.exists()) {

                        Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri photoURI = FileProvider.getUriForFile(context, "solrarex.com.solrarex.fileprovider", photoFile);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(photoURI, "image/*");
                            if (intent.resolveActivity(context.getPackageManager()) != null) {

                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            Uri photoURI = Uri.parse("file://" + photoFile.getAbsolutePath());
                            intent.setDataAndType(photoURI, "image/*");
                            if (intent.resolveActivity(context.getPackageManager()) != null) {

                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } else {
                        Toast.makeText(context, "الصورة غير موجوده", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Opens the per-image dialog with a preview decoded from text1 and the name from
            // text2. butn1 switches to rename mode, butn2 deletes, butn3 closes, bt1 cancels
            // rename mode and bt2 confirms the new name.
            viewHolder.text2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    final EditText myTextBox55 = findViewById(R.id.serchbox1);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    final View dialogview = inflater.inflate(R.layout.dialog_layout2, null);
                    android.app.AlertDialog.Builder dialogbuilder = new android.app.AlertDialog.Builder(context);
                    dialogbuilder.setView(dialogview);
                    final android.app.AlertDialog alertDialog = dialogbuilder.create();
                    alertDialog.show();
                    final LinearLayout lyt4 = alertDialog.findViewById(R.id.lyt4);
                    final LinearLayout lyt44 = alertDialog.findViewById(R.id.lyt44);
                    final InputMethodManager imm55 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    final EditText ftxt1 = alertDialog.findViewById(R.id.ftxt1);
                    final Button bt1 = alertDialog.findViewById(R.id.bt1);
                    final Button bt2 = alertDialog.findViewById(R.id.bt2);
                    final ImageView imgbg1 = alertDialog.findViewById(R.id.imgbg1);
                    final TextView txtviw2 = alertDialog.findViewById(R.id.txtviw2);

                    // The old name is kept here; RenameTask renames the file from it.
                    strupdet1 = text_calllog_number22.getText().toString().trim();
                    byte[] decodedString = Base64.decode(text_calllog_number11.getText().toString().trim(), Base64.DEFAULT);
                    Bitmap decodedByte22 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    imgbg1.setImageBitmap(decodedByte22);
                    txtviw2.setText(text_calllog_number22.getText().toString().trim());
                    Button butn1 = alertDialog.findViewById(R.id.butn1);
                    Button butn2 = alertDialog.findViewById(R.id.butn2);
                    Button butn3 = alertDialog.findViewById(R.id.butn3);
                    // Prefills the edit box with the current name and switches lyt4 for lyt44. The
                    // 50 ms delay lets the layout change settle before focus is requested and the
                    // soft keyboard is shown.
                    butn1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                ftxt1.setText(txtviw2.getText().toString().trim());

                                // The pattern also matches an empty string, so an empty name would
                                // also switch the field to numeric input.
                                String regexStr = "^[0-9]*$";
                                if (txtviw2.getText().toString().trim().matches(regexStr)) {

                                    ftxt1.setInputType(InputType.TYPE_CLASS_NUMBER);
                                }

                                lyt4.setVisibility(View.GONE);
                                lyt44.setVisibility(View.VISIBLE);
                                ftxt1.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ftxt1.requestFocus();
                                        imm55.showSoftInput(ftxt1, InputMethodManager.SHOW_IMPLICIT);

                                    }
                                }, 50);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // After a confirmation, closes both dialogs and calls dletimg. That deletes
                    // this name's compressed file, its Original_Images copy and its table row.
                    butn2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            AlertDialog.Builder adb = new AlertDialog.Builder((Tab2.this));
                            adb.setTitle("رسالة تحذير");
                            adb.setIcon(R.drawable.icon);
                            adb.setMessage("سيتم حذف هذه الصورة والصورة الاصلية ان وجدت " + txtviw2.getText().toString().trim() + "\n" + "هل تريد حذف الصورة على كل حال ؟");
                            adb.setPositiveButton("لا", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            adb.setNeutralButton("نعم", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    alertDialog.dismiss();
                                    dletimg(txtviw2.getText().toString().trim());
                                }
                            });
                            adb.show();
                        }
                    });
                    butn3.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    // Closes the dialog and resets its fields and keyboard. The next tap on a name
                    // builds a new dialog from scratch.
                    bt1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            InputMethodManager imm44 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            try {

                                alertDialog.dismiss();
                                ftxt1.setText("");
                                lyt4.setVisibility(View.GONE);
                                lyt44.setVisibility(View.VISIBLE);
                                imm44.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Checks the new name in order: empty gives a prompt; a name equal to the old
                    // one just closes; more than 20 characters is refused; anything not all digits
                    // is refused; otherwise the folder is checked for an existing file with that
                    // name.
                    bt2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            if (modcode == 1) {
                                foldertarkt1 = "/image1/Compressed_Images";
                            } else if (modcode == 2) {
                                foldertarkt1 = "/image1/Compressed_Images/sendtomysql";
                            } else {
                                foldertarkt1 = "/image1/Compressed_Images";
                            }
                            final File folder3 = new File(Environment.getExternalStorageDirectory().getPath() + foldertarkt1);
                            if (ftxt1.getText().toString().trim().length() > 0) {
                                // Normalized like ScanTask names, so the checks and the rename use
                                // the same form that a rescan would store. The edit box is updated
                                // to show that form.
                                String serchtxt = ftxt1.getText().toString().toLowerCase().trim();
                                String serchtxt2 = serchtxt.replaceAll("٠", "0");
                                serchtxt2 = serchtxt2.replaceAll("١", "1");
                                serchtxt2 = serchtxt2.replaceAll("٢", "2");
                                serchtxt2 = serchtxt2.replaceAll("٣", "3");
                                serchtxt2 = serchtxt2.replaceAll("٤", "4");
                                serchtxt2 = serchtxt2.replaceAll("٥", "5");
                                serchtxt2 = serchtxt2.replaceAll("٦", "6");
                                serchtxt2 = serchtxt2.replaceAll("٧", "7");
                                serchtxt2 = serchtxt2.replaceAll("٨", "8");
                                serchtxt2 = serchtxt2.replaceAll("٩", "9");
                                serchtxt2 = serchtxt2.replaceAll("'","");
                                serchtxt2 = serchtxt2.toString().toLowerCase().trim();
                                ftxt1.setText(serchtxt2);
                                ftxt1.requestFocus();

                                String regexStr = "^[0-9]*$";
                                // The check runs after normalization. With old name "12", typing
                                // "١٢" becomes "12", and the dialog closes with no rename.
                                if (serchtxt2.equals(strupdet1)) {
                                    alertDialog.dismiss();
                                } else if (serchtxt2.length() > 20) {
                                    Toast.makeText(Tab2.this, " الرجاء اختيار اسم للصورة  يتكون من رقم واحد  وأقل من احدى وعشرين رقما ", Toast.LENGTH_LONG).show();
                                    alertDialog.dismiss();
                                } else {

                                    if (serchtxt2.matches(regexStr)) {
                                        ftxt1.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        boolean shrt1 = true;
                                        final double[] maxFileSize44 = {0};
                                        // Looks for an exact lowercased name.jpg. The size is
                                        // reset on every pass and set only at the break, so after
                                        // the loop it is nonzero only when a file with that name
                                        // exists. Typing 55 with 55.jpg of 60000 bytes present
                                        // gives size 60000 and shrt1 false.
                                        for (File f : folder3.listFiles()) {
                                            String getnamesmall = f.getName().toLowerCase();
                                            maxFileSize44[0] = 0;
                                            shrt1 = true;
                                            if (getnamesmall.equals(serchtxt2 + ".jpg".trim())) {
                                                shrt1 = false;
                                                maxFileSize44[0] = f.length();
                                                break;
                                            }


                                        }
                                        boolean shrt2;

                                        // A missing file leaves the size at 0, so shrt2 is also
                                        // true when no match was found.
                                        if (maxFileSize44[0] < 47105) {
                                            shrt2 = true;
                                        } else {
                                            shrt2 = false;
                                        }
                                        // There are three outcomes. If the name is free, RenameTask
                                        // renames the file. If the name is taken by a file of
                                        // 47105 bytes or more, the rename is refused. If it is
                                        // taken by a qualifying image, the user is offered a
                                        // search for it so it can be deleted first.
                                        if (shrt1) {
                                            // foldertarkt1 was set at the top of this handler,
                                            // strupdet1 when the dialog opened, and strupdet2
                                            // here. RenameTask reads all three when it runs.
                                            strupdet2 = serchtxt2;
                                            alertDialog.dismiss();
                                            try {
                                                if (renameTask != null) {
                                                    if (renameTask.getStatus() != AsyncTask.Status.RUNNING) {
                                                        renameTask = new RenameTask();
                                                        renameTask.execute();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        } else if (shrt1 == false && shrt2 == false) {
                                            Toast.makeText(Tab2.this, "نأسف لا يمكن تغيير الاسم بسبب وجود الصورة بحجم اكبر مما هو مسموح", Toast.LENGTH_LONG).show();
                                        } else if (shrt1 == false && shrt2 == true) {
                                            final String finalSerchtxt = serchtxt2;
                                            AlertDialog.Builder adb = new AlertDialog.Builder((Tab2.this));
                                            adb.setTitle("رسالة تحذير");
                                            adb.setIcon(R.drawable.icon);
                                            adb.setMessage("الصورة موجوده من قبل بمثل هذا المسمى " + serchtxt2 + " يجب أولا حذف الصورة القديمة " + "\n" + "هل تريد مشاهدة الصورة القديمة الموجودة سابقا؟");
                                            adb.setPositiveButton("لا", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            // Setting the search text fires the watcher's search5,
                                            // and search5 runs once more here. A result of 0 means
                                            // the file is on disk but has no row in imgtab4, for
                                            // example after MoveBackTask emptied the table.
                                            adb.setNeutralButton("نعم", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    alertDialog.dismiss();
                                                    dialog.dismiss();
                                                    myTextBox55.setText(finalSerchtxt);
                                                    search5();

                                                    if (textView6.getText().toString().trim().equals("0")) {
                                                        Toast.makeText(Tab2.this, "ملاحظة الصورة موجوده في المجلد", Toast.LENGTH_LONG).show();
                                                    }
                                                }
                                            });
                                            adb.show();
                                        }
                                    } else {
                                        Toast.makeText(Tab2.this, "الرجاء ادخال رقم", Toast.LENGTH_LONG).show();
                                    }
                                }
                            } else {
                                ftxt1.requestFocus();
                                ftxt1.setInputType(InputType.TYPE_CLASS_NUMBER);
                                Toast.makeText(Tab2.this, "الرجاء ادخال اسم للصوره", Toast.LENGTH_LONG).show();
                                imm55.showSoftInput(ftxt1, InputMethodManager.SHOW_IMPLICIT);
                            }


                        }
                    });


                }
            });


            return convertView;
        }
    }


    /**
     * Scans the folder into imgtab4 off the UI thread. The fields are set when the task is built,
     * which happens after setContentView in onCreate, so the views exist.
     */
    class ScanTask extends AsyncTask<Void, Void, Boolean> {
        final LinearLayout lyt1 = findViewById(R.id.lyt1);

        final LinearLayout layot9 = findViewById(R.id.layot9);
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        final EditText myTextBox22 = findViewById(R.id.serchbox1);

        @Override
        protected void onCancelled() {
            scanTask = null;
        }

        /**
         * After 100 ms the search area lyt1 is hidden and the progress area layot9 is shown. The
         * counters are reset and runer2 is set true before the two helper threads start, so their
         * loops run.
         */
        protected void onPreExecute() {
            lyt1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    myTextBox22.requestFocus();
                    lyt1.setVisibility(View.GONE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 100);

            layot9.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layot9.setVisibility(View.VISIBLE);
                }
            }, 100);
            count2 = 0;
            count3 = 0;
            runer2 = true;
            animationThread = new AnimationThread();
            animationThread.start();
            timerThread = new TimerThread();
            timerThread.start();
          }

        protected Boolean doInBackground(Void... unused) {
            // The table is emptied first, so each scan rebuilds it from the files present now. Any
            // saved slct4 choices are lost.
            sqlHandler.executeQuery("DELETE FROM imgtab4;");
            count2 = 0;
            if (modcode == 1) {
                foldertarkt1 = "/image1/Compressed_Images";
            } else if (modcode == 2) {
                foldertarkt1 = "/image1/Compressed_Images/sendtomysql";
            } else {
                foldertarkt1 = "/image1/Compressed_Images";
            }
            // mkdir creates only the last path element, so it creates nothing when /image1 is
            // absent.
            mekfolder = new File(Environment.getExternalStorageDirectory() + foldertarkt1);
            if (!mekfolder.exists()) {

                mekfolder.mkdir();
            }
            try {
                final File folder3 = new File(Environment.getExternalStorageDirectory().getPath() + foldertarkt1);
                if (folder3.exists()) {
                    final File[] files = folder3.listFiles();
                    for (int i1 = 0; i1 < files.length; i1++) {
                        // Cancellation is checked once per file. Counters reset and runer2
                        // cleared, it returns false at once.
                        if (isCancelled()) {
                            count2 = 0;
                            count3 = 0;
                            runer2 = false;
                            return false;
                        }
                        // For "12.jpg", onlyname becomes "12". The length checks guard substring:
                        // only names longer than four characters reach the .jpg test, so a bare
                        // ".jpg" is skipped.
                        String getnamesmall = files[i1].getName().trim().toLowerCase();
                        String onlyname = getnamesmall.toString().trim();
                        // names shorter than an extension are skipped below
                        if (getnamesmall.length() >= 4) {
                            onlyname = onlyname.substring(0, getnamesmall.length() - 4);
                        }
                        Double Filesize = Double.valueOf(files[i1].length());
                        String mbORkb = "B";
                        long maxFileSize = 47105;


                        if (getnamesmall.length() > 4) {
                            if (getnamesmall.endsWith(".jpg") && Filesize < maxFileSize) {
                                count2++;
                                // Sizes of 1024 bytes or more are divided by 1024, rounded to
                                // three decimals and labelled "Kb". Smaller sizes stay in bytes
                                // and are labelled "B". For example, 1500 bytes gives 1500 / 1024
                                // = 1.4648..., stored as 1.465 "Kb". A 900-byte file is stored as
                                // 900.0 "B".
                                if (Filesize >= 1024) {
                                    Filesize = Filesize / 1024;
                                    Filesize = Math.round(Filesize * 1000) / 1000.0;
                                    mbORkb = "Kb";
                                }
                                String detandtime1;
                                String detandtime2;
                                // Dates are stored as fixed-width text so that the ORDER BY in
                                // search5 sorts by time.
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd");
                                detandtime1 = sdf1.format(files[i1].lastModified());
                                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                                detandtime2 = sdf2.format(files[i1].lastModified());
                                // The same digit and apostrophe normalization as search5 and bt2,
                                // so stored names match what users type.
                                String serchtxt = onlyname.toString().toLowerCase().trim();
                                String serchtxt2 = serchtxt.replaceAll("٠", "0");
                                serchtxt2 = serchtxt2.replaceAll("١", "1");
                                serchtxt2 = serchtxt2.replaceAll("٢", "2");
                                serchtxt2 = serchtxt2.replaceAll("٣", "3");
                                serchtxt2 = serchtxt2.replaceAll("٤", "4");
                                serchtxt2 = serchtxt2.replaceAll("٥", "5");
                                serchtxt2 = serchtxt2.replaceAll("٦", "6");
                                serchtxt2 = serchtxt2.replaceAll("٧", "7");
                                serchtxt2 = serchtxt2.replaceAll("٨", "8");
                                serchtxt2 = serchtxt2.replaceAll("٩", "9");
                                serchtxt2 = serchtxt2.replaceAll("'","");
                                // Reads the whole file into memory in 8192-byte chunks. Files here
                                // are at most 47104 bytes, so about six reads. Base64.DEFAULT
                                // output has line breaks, and the ends are trimmed before storing.
                                InputStream inputStream = null;
                                try {
                                    inputStream = new FileInputStream(files[i1]);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                byte[] buffer = new byte[8192];
                                int bytesRead;
                                ByteArrayOutputStream output = new ByteArrayOutputStream();
                                try {
                                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                                        output.write(buffer, 0, bytesRead);
                                    }
                                    inputStream.close();


                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                byte[] bytes = output.toByteArray();
                                encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);
                                // A 125 ms pause before and 25 ms after each insert adds 150 ms
                                // per image, so 40 images take at least 6 seconds.
                                SystemClock.sleep(125);
                                sqlHandler.executeQuery("INSERT INTO imgtab4(lasttime4,mborkb4,lastmodified,nameofimge4,sizeimge4,theimge4) values ('" + detandtime2.toString().trim() + "','" + mbORkb.toString().trim() + "','" + detandtime1.toString().trim() + "','" + serchtxt2.toString().trim() + "'," + Filesize + ",'" + encodedString.toString().trim() + "');");
                                SystemClock.sleep(25);

                                // Each image updates the UI: the processed count, the image itself
                                // decoded back from encodedString, and a rotation animation.
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {

                                        textView9 = findViewById(R.id.textView9);
                                        textView9.setText(" تم معالجة: " + count2 + " صوره ");
                                        currentImage = findViewById(R.id.imageViewrefrsh99);
                                        currentImage.setBackgroundColor(Color.parseColor("#003580"));
                                        byte[] decodedString = Base64.decode(encodedString.toString().trim(), Base64.DEFAULT);
                                        Bitmap decodedByte22 = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                        RoundedBitmapDrawable roundedBitmapDrawable22 = RoundedBitmapDrawableFactory.create(getResources(), decodedByte22);
                                        roundedBitmapDrawable22.setCircular(true);
                                        currentImage.setImageDrawable(roundedBitmapDrawable22);
                                        anim = AnimationUtils.loadAnimation(Tab2.this, R.anim.doran);
                                        currentImage.setAnimation(anim);
                                    }
                                });
                            }
                        }
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
                return false;
            }
            return true;
        }


        /**
         * Nulling the field stops onResume from rerunning this instance. The layouts are restored
         * and the helper threads are stopped through runer2. Success reloads the list from the new
         * rows; failure shows a toast.
         */
        protected void onPostExecute(final Boolean success) {
            scanTask = null;
            layot9.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layot9.setVisibility(View.GONE);
                }
            }, 100);
            lyt1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lyt1.setVisibility(View.VISIBLE);
                }
            }, 100);

            runer2 = false;
            count2 = 0;
            if (success) {
                search5();
            } else {
                Toast.makeText(Tab2.this, "فشل الاتصال ", Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * While runer2 stays true, it posts a fade animation to the two status texts every 2500 ms.
     * Exceptions, such as an interrupted sleep, are swallowed and the loop goes on.
     */
    class AnimationThread extends Thread {
        public void run() {
            waitText = findViewById(R.id.textView13);
            scanningText = findViewById(R.id.textView12);
            while (runer2) {
                try {
                    Tab2.this.runOnUiThread(new Runnable() {
                        public void run() {
                            anim3 = AnimationUtils.loadAnimation(Tab2.this, R.anim.filout);
                            scanningText.setAnimation(anim3);
                            anim4 = AnimationUtils.loadAnimation(Tab2.this, R.anim.filout);
                            waitText.setAnimation(anim4);
                        }
                    });
                    Thread.sleep(2500);
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * Ticks about once a second. It increments count3 on the UI thread, shows it as elapsed
     * seconds and rebuilds the circular spinner icon each time. After five ticks the text shows 5.
     */
    class TimerThread extends Thread {
        public void run() {
            elapsedText = findViewById(R.id.textView33);
            imageView4 = findViewById(R.id.imageView4);
            while (runer2) {
                try {
                    Thread.sleep(1000);
                    Tab2.this.runOnUiThread(new Runnable() {
                        public void run() {
                            count3++;
                            elapsedText.setText(" الوقت المستغرق: " + count3 + " ثانية ");
                            imageView4.setBackgroundColor(Color.parseColor("#003580"));
                            Bitmap batmapBitmap2 = BitmapFactory.decodeResource(getResources(), (R.drawable.refrsh1));
                            RoundedBitmapDrawable circularBitmapDrawable2 = RoundedBitmapDrawableFactory.create(getResources(), batmapBitmap2);
                            circularBitmapDrawable2.setCornerRadius(batmapBitmap2.getWidth());
                            circularBitmapDrawable2.setCircular(true);
                            imageView4.setImageDrawable(circularBitmapDrawable2);
                            anim2 = AnimationUtils.loadAnimation(Tab2.this, R.anim.doran);
                            imageView4.setAnimation(anim2);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Deletes the compressed file s.jpg and the file with the same name in Original_Images, then
     * removes the matching row by name and recounts qualifying images. The success toast and
     * search5 run even when the try block threw.
     */
    public void dletimg(String s2) {

        String s = s2.toString().trim();
        if (modcode == 1) {
            foldertarkt1 = "/image1/Compressed_Images";
        } else if (modcode == 2) {
            foldertarkt1 = "/image1/Compressed_Images/sendtomysql";
        } else {
            foldertarkt1 = "/image1/Compressed_Images";
        }
        final File folder3 = new File(Environment.getExternalStorageDirectory().getPath() + foldertarkt1);
        final File folder4 = new File(Environment.getExternalStorageDirectory().getPath() + "/image1/Original_Images");
        final File FL1 = new File(folder3 + "/" + s + ".jpg");
        final File FL2 = new File(folder4 + "/" + s + ".jpg");
        try {
            if (FL1.exists()) {
                FL1.delete();
            }
            if (FL2.exists()) {
                FL2.delete();
            }
            sqlHandler.executeQuery("DELETE FROM imgtab4 where nameofimge4='" + s + "';");

            imageCount = 0;
            for (File f : folder3.listFiles()) {
                String getnamesmall = f.getName().toLowerCase();
                if (f.isDirectory()) ;
                else if (getnamesmall.endsWith(".jpg") && f.length() < 47105) {
                    imageCount++;
                }
            }
        } catch (Exception e) {
        }

        Toast.makeText(Tab2.this, "تم الحذف بنجاح", Toast.LENGTH_LONG).show();
        search5();
    }

    public void chek1(String ss1) {

    }


    /**
     * Shows a progress dialog, deletes the files, empties imgtab4, and then reports and reloads.
     * The dialog is built with the task and shown in onPreExecute.
     */
    class DeleteAllTask extends AsyncTask<Void, Void, Boolean> {
        private final ProgressDialog dialog = new ProgressDialog(Tab2.this);


        @Override
        protected void onCancelled() {
            deleteAllTask = null;

        }

        @Override
        protected void onPreExecute() {


            this.dialog.setMessage("يجري الآن حذف الملفات .....");
            this.dialog.setIcon(R.drawable.icon);
            this.dialog.setTitle("حذف الملفات");
            this.dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... unused) {


            if (modcode == 1) {
                foldertarkt1 = "/image1/Compressed_Images";
            } else if (modcode == 2) {
                foldertarkt1 = "/image1/Compressed_Images/sendtomysql";
            } else {
                foldertarkt1 = "/image1/Compressed_Images";
            }
            final File folder3 = new File(Environment.getExternalStorageDirectory().getPath() + foldertarkt1);


            try {
                // Every non-directory file is removed, whatever its extension or size. The count
                // in the confirmation covered only .jpg files under 47105 bytes. Afterwards
                // imageCount counts the files that remain.
                for (File f : folder3.listFiles()) {
                    if (f.isDirectory()) ;
                    else f.delete();
                }
                sqlHandler.executeQuery("DELETE FROM imgtab4;");
            imageCount = 0;
                for (File f : folder3.listFiles()) {
                    if (f.isDirectory()) ;
                    else imageCount++;
                }
            } catch (Exception e) {

                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // search5 runs on success and on failure, so the list always matches the now emptied
            // or partly emptied table.
            deleteAllTask = null;

            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (success) {
                Toast.makeText(Tab2.this, "نجاح الحذف ", Toast.LENGTH_SHORT).show();

            } else {

                Toast.makeText(Tab2.this, "فشل الحذف ", Toast.LENGTH_SHORT).show();

            }
            search5();
        }
    }

    /**
     * Creates /image1, Compressed_Images and sendtomysql in that order, since each mkdir needs its
     * parent. It then moves every .jpg under 47105 bytes from sendtomysql into Compressed_Images.
     */
    class MoveBackTask extends AsyncTask<Void, Void, Boolean> {
        private final ProgressDialog dialog = new ProgressDialog(Tab2.this);


        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {


            this.dialog.setMessage("يجري الآن نقل الملفات .....");
            this.dialog.setIcon(R.drawable.icon);
            this.dialog.setTitle("نقل الملفات");
            this.dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... unused) {


            try {

                final File folder2 = new File(Environment.getExternalStorageDirectory()+"/image1");
                if (!folder2.exists()) {
                    folder2.mkdir();
                }
                final File folder3 = new File(Environment.getExternalStorageDirectory()+"/image1/Compressed_Images");
                if (!folder3.exists()) {
                    folder3.mkdir();
                }

                final File folder4 = new File(Environment.getExternalStorageDirectory()+"/image1/Compressed_Images/sendtomysql");
                if (!folder4.exists()) {
                    folder4.mkdir();

                }

                // The table is emptied before the move, so search5 in onPostExecute shows an empty
                // list. Only ScanTask inserts rows again.
                sqlHandler.executeQuery("DELETE FROM imgtab4;");



                for (final File f : folder4.listFiles()) {
                    String getnamesmall = f.getName().toLowerCase();
                    if (f.isDirectory()) ;
                    else if (getnamesmall.endsWith(".jpg") && f.length() < 47105) {
                        // The target uses the lowercased name, so A12.JPG arrives as a12.jpg.
                        final File target = new File(folder3 + "/" + getnamesmall);
                        f.renameTo(target);
                    }

                }
                 // Counts the qualifying images still left in sendtomysql, which are the ones
                 // whose renameTo did not succeed.
                 imageCount =0;
                for (File f : folder4.listFiles()) {
                    String getnamesmall = f.getName().toLowerCase();
                     if (f.isDirectory()) ;
                    else if (getnamesmall.endsWith(".jpg") && f.length() < 47105) {
                        imageCount++;
                    }
                }





            } catch (Exception e) {

                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (success) {
                Toast.makeText(Tab2.this, "نجاح النقل ", Toast.LENGTH_SHORT).show();

            } else {

                Toast.makeText(Tab2.this, "فشل النقل ", Toast.LENGTH_SHORT).show();

            }
            search5();
        }
    }

    /**
     * Renames strupdet1.jpg to strupdet2.jpg in the folder named by foldertarkt1, and updates the
     * row's name to match. All three static values are read when doInBackground runs.
     */
    class RenameTask extends AsyncTask<Void, Void, Boolean> {
        private final ProgressDialog dialog = new ProgressDialog(Tab2.this);


        final EditText myTextBox66 = findViewById(R.id.serchbox1);



        @Override
        protected void onCancelled() {


            super.onCancelled();
        }

        protected void onPreExecute() {








            dialog.setMessage("يجري الآن تغيير الاسم  .....");
            dialog.setIcon(R.drawable.icon);
            dialog.setTitle("تغيير اسم الملف ");
            dialog.show();
        }

        protected Boolean doInBackground(Void... unused) {

            final File oldFile = new File(Environment.getExternalStorageDirectory().getPath() + foldertarkt1 + "/" + strupdet1 + ".jpg");
            final File newFile = new File(Environment.getExternalStorageDirectory().getPath() + foldertarkt1 + "/" + strupdet2 + ".jpg");


            // If the old file is missing, nothing changes, yet the task still reports success.
            if (oldFile.exists()) {
                try {
                    oldFile.renameTo(newFile);
                    // Rows are matched by name, not by AutoID4, so every row with the old name
                    // takes the new one.
                    sqlHandler.executeQuery("UPDATE imgtab4 SET nameofimge4 ='" + strupdet2 + "' WHERE nameofimge4='" + strupdet1 + "';");
                } catch (Exception e) {
                    return false;
                }
            }

            return true;
        }

        protected void onPostExecute(final Boolean success) {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (success) {

                // Clearing the search box fires the watcher's search5, and search5 runs once more
                // below, so the list shows the renamed image unfiltered.
                myTextBox66.setText("");

            } else {

                Toast.makeText(Tab2.this, "فشل التغيير ", Toast.LENGTH_SHORT).show();
            }
            search5();
        }
    }



}
