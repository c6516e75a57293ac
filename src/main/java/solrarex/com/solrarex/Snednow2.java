package solrarex.com.solrarex;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Snednow2 extends AppCompatActivity {
    private static TextView txt1, txt2, txt3,txt4;
    private static TextView elapsedText;

    private static Button btn1, btn2;
    private static ProgressBar progressBar1;


    private static CountDownTimer cTimer = null;

    private static SqlHandler sqlHandler;
    private static Cursor cursor;

    private static File foldermk1, foldermk2;
    private static ConnectionDetector connectionDetector;

    private static Connection dbConnection = null;
    private static Statement statement = null;



    private static String codefolder2 = "";
    private static String codeschool2 = "";
    private static String useremail3 = "";
    private static String dvicname = "";
    private static int count3 = 0;

    private static boolean runer2 = false;
    private static boolean isthisactvityopen = false;
    private static boolean meon = false;

    private static GobalB gobalB = null;

    private static TimerThread timerThread = null;

    private static String Emaisnder = "-";

    private static Activity myActivity = null;
    private static long longtim1 = 15 * 1000;

    private static int add3 = 0;
    private static int percentDone = 0;
    private static Integer uploadedCount = 0;

    private static UploadTask uploadTask = null;
    private static Boolean firstButtonVisible = false;
    private static Boolean secondButtonVisible = false;
    private static Boolean isInternetPresent = false;

    // Variables for data from database
    private static String imageData = "";

    private static String imageName = "";
    private static String imageSize = "";
    private static String lastModified = "";
    private static String sizeUnit = "";
    private static String tokenTime = "";
    private static String autoId = "";

    private static int hours = 0;

    private static int minutes = 0;

    private static int seconds = 0;

    // MySQL details and credentials
    private static final String url = "jdbc:mysql://203.0.113.10:3306/DB_NAME";
    private static final String user = "DB_USER";
    private static final String pass = "DB_PASSWORD";

    private static String token = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendnow2);

        myActivity = this;

        isthisactvityopen = true;

        // ربط عناصر الواجهة
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        progressBar1 = findViewById(R.id.progressBar1);
        gobalB = new GobalB();
        token = gobalB.getthetoken();

        elapsedText = findViewById(R.id.textView33);

        connectionDetector = new ConnectionDetector(getApplicationContext());

        // محاولة الحصول على البريد الإلكتروني وتفاصيل الجهاز
        try {
            dvicname = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(this).getAccounts();
            Emaisnder = "-";

            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    Emaisnder = account.name;
                }
            }
        } catch (Exception e) {
            // لا داعي لعرض رسالة خطأ هنا لأن المتغير Emaisnder سيحمل قيمة افتراضية
        }

        // إعداد قاعدة البيانات SQLite
        sqlHandler = new SqlHandler(this);

        // استعلام لاسترجاع بيانات المستخدم
        Cursor ccc1 = sqlHandler.selectQuery("SELECT * FROM tbeluser;");

        if (ccc1 != null && ccc1.moveToFirst()) {
            do {
                codefolder2 = ccc1.getString(ccc1.getColumnIndex("codefolder2")).toString().toLowerCase().trim();
                codeschool2 = ccc1.getString(ccc1.getColumnIndex("codeschool2")).toString().toLowerCase().trim();
                useremail3 = ccc1.getString(ccc1.getColumnIndex("useremail3")).toString().toLowerCase().trim();
            } while (ccc1.moveToNext());
        }
        ccc1.close();

        // إعداد زر btn1
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gobalB.setminactvityopen(false);
                Intent open1 = new Intent(Snednow2.this, Getfolder1.class);
                try {
                    startActivity(open1);
                    FinshActivity.finisactivity(Snednow2.this);
                } catch (Exception e) {
                }
            }
        });

        // إعداد زر btn2
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt2.setText("");
                gobalB.settheclor("#003580");
                gobalB.setthemsg("");
                firstButtonVisible = false;
                secondButtonVisible = false;
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                cheknet1();
            }
        });

        // محاولة إغلاق Getfolder1
        if (Getfolder1.instance != null) {
            try {
                Getfolder1.instance.finish();
            } catch (Exception e) {
            }
        }

        gobalB.setminactvityopen(true);

        // استعادة حالة الزرين btn1 و btn2
        try {
            if (firstButtonVisible) btn1.setVisibility(View.VISIBLE);
            if (secondButtonVisible) btn2.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

        // استعادة حالة uploadTask وبدء TimerThread إذا لزم الأمر
        try {
            if (uploadTask != null && (uploadTask.getStatus() == AsyncTask.Status.RUNNING)) {
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);

                if (timerThread == null) {
                    runer2 = true;
                    timerThread = new TimerThread();
                    timerThread.start();
                }
            }
        } catch (Exception e) {
        }

        // عند أول تشغيل: عدّ الصور المضغوطة ثم بدء الرفع
        try {
            if (uploadTask == null && !gobalB.getminactvityopen2()) {
                gobalB.setminactvityopen2(true);
                File folder3 = new File(Environment.getExternalStorageDirectory().getPath() + "/image1/Compressed_Images");

                percentDone = 0;
                add3 = 0;
                uploadedCount = 0;
                count3 = 0;
                progressBar1.setProgress(0);

                if (folder3.exists()) {
                    File[] files = folder3.listFiles();

                    for (int i = 0; i < files.length; i++) {
                        double Filesize = files[i].length();
                        String getnamesmall = files[i].getName().trim().toLowerCase();
                        int maxFileSize = 47105;
                        if (getnamesmall.length() > 4 && getnamesmall.endsWith(".jpg") && Filesize < maxFileSize) {
                            add3++;
                        }
                    }
                }

                cheknet1();
            }
        } catch (Exception e) {
        }

        // إخفاء زر btn2 إذا تم إنهاء uploadTask
        try {
            if (gobalB.getfinshok()) btn2.setVisibility(View.GONE);
        } catch (Exception e) {
        }

        // تحديث واجهة المستخدم بالبيانات الأولية
        txt1.setText(" تم تحميل : " + String.valueOf(percentDone) + " % ");
        elapsedText.setText(" الوقت المستغرق: " + count3 + " ثانية ");
        txt3.setText("باقي :" + (add3 - uploadedCount) + " من : " + add3 + " تم رفع " + uploadedCount + " ملف ");

        progressBar1.setMax(100);
        progressBar1.setProgress(percentDone);

        txt2.setBackgroundColor(Color.parseColor(gobalB.gettheclor()));
        txt2.setText(gobalB.getthemsg());

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();


        isthisactvityopen = false;
    }


    public void cheknet1() {
        InputMethodManager imm22 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        isInternetPresent = connectionDetector.isConnectingToInternet();

        if (isInternetPresent) {
            try {
                imm22.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            chekAsyncTas();
            txt2.setText("");
            gobalB.setthemsg("");
            gobalB.settheclor("#003580");

        } else {
            Toast.makeText(this, "لا يوجد اتصال بالانترنت", Toast.LENGTH_LONG).show();
            txt2.setText("لا يوجد اتصال بالانترنت");
            gobalB.setthemsg("لا يوجد اتصال بالانترنت");
            gobalB.settheclor("#FEBB02");
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
        }
    }
    public void chekAsyncTas() {
        try {
            if (uploadTask == null) {
                uploadTask = new UploadTask();
            }

            if (uploadTask.getStatus() != AsyncTask.Status.RUNNING) {
                uploadTask.execute();
            }
        } catch (Exception e) {

        }
    }
    void startTimer() {
        meon = true;

        btn1.setVisibility(View.VISIBLE);
        cTimer = new CountDownTimer(longtim1, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                txt4.setText("ستتم محاولة الاتصال بعد " + ((millisUntilFinished / 1000)) + "  ثانية ");
            }

            @Override
            public void onFinish() {
                cancelTimer();
                txt4.setText("اتصال1");
                cheknet1();
            }

        };
        cTimer.start();
    }

    // cancel timer
    void cancelTimer() {
        meon = false;
        if (cTimer != null)
            cTimer.cancel();
    }
    class TimerThread extends Thread {
        @Override
        public void run() {
            while (runer2) {  // تشغيل الخيط طالما `runer2` صحيح
                try {
                    Thread.sleep(1000);
                    myActivity.runOnUiThread(new Runnable() {  // التأكد من أن التحديثات على واجهة المستخدم تتم في خيط واجهة المستخدم
                        @Override
                        public void run() {
                            count3++;  // زيادة العداد
                            try {

                                // تحديث الوقت المستغرق
                                elapsedText.setText(" الوقت المستغرق: " + count3 + " ثانية ");

                                // تحديث الساعة والدقيقة والثانية
                                seconds++;
                                if (seconds >= 60) {
                                    seconds = 0;
                                    if (minutes < 59) {
                                        minutes++;
                                    } else {
                                        if (hours < 23) {
                                            minutes = 0;
                                            hours++;
                                        } else {
                                            minutes = 0;
                                            hours = 0;
                                        }
                                    }
                                }
                                txt4.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                                if (seconds % 2 == 0) {  // تحقق مما إذا كانت الثواني زوجية
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }
    private class UploadTask extends AsyncTask<String, Integer, Boolean> {

        protected void onCancelled() {
            super.onCancelled();
            runer2 = false;
            uploadTask = null;
        }

        protected void onCancelled(Boolean result) {
            super.onCancelled(result);
            runer2 = false;
            uploadTask = null;
        }

        protected void onPreExecute() {
            gobalB.setminactvityopen(true);
            gobalB.setmjmo2(add3);
            gobalB.setemiltosendmasg(useremail3);

            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);

            txt2.setBackgroundColor(Color.parseColor("#003580"));
            txt2.setText("");
            gobalB.setthemsg("");
            gobalB.settheclor("#003580");

            foldermk1 = new File(Environment.getExternalStorageDirectory() + "/image1/Compressed_Images/");
            foldermk2 = new File(Environment.getExternalStorageDirectory() + "/image1/Compressed_Images/sendtomysql");
            if (!foldermk2.exists()) {
                foldermk2.mkdir();
            }

            runer2 = true;
            timerThread = new TimerThread();
            timerThread.start();
        }

        protected Boolean doInBackground(String... params) {
            try {
                // Retrieve data from SQLite database
                cursor = sqlHandler.selectQuery("SELECT * FROM imgtab4 order by lastmodified DESC");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        try {
                            imageData = cursor.getString(cursor.getColumnIndex("theimge4"));
                            imageName = cursor.getString(cursor.getColumnIndex("nameofimge4"));
                            imageSize = cursor.getString(cursor.getColumnIndex("sizeimge4"));
                            lastModified = cursor.getString(cursor.getColumnIndex("lastmodified"));
                            sizeUnit = cursor.getString(cursor.getColumnIndex("mborkb4"));
                            tokenTime = cursor.getString(cursor.getColumnIndex("lasttime4"));
                            autoId = cursor.getString(cursor.getColumnIndex("AutoID4"));
                            Class.forName("com.mysql.jdbc.Driver").newInstance();
                            dbConnection = DriverManager.getConnection(GobalB.address(url), user, pass);
                            PreparedStatement insertStatement = dbConnection.prepareStatement("INSERT INTO images1 (token,timeimgetoken1,sizeimge1,mborkb,createimgdate,name1,Emaisnder1,touser1,tofolde1,dvicname1,codeschool2,img1) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)");
                            statement = insertStatement;

                            insertStatement.setString(1, token.toString().trim());
                            insertStatement.setString(2, tokenTime.toString().trim());
                            insertStatement.setString(3, imageSize.toString().trim());
                            insertStatement.setString(4, sizeUnit.toString().trim());
                            insertStatement.setString(5, lastModified.toString().trim());
                            insertStatement.setString(6, imageName.toString().trim());
                            insertStatement.setString(7, Emaisnder.toString().trim());
                            insertStatement.setString(8, useremail3.toString().trim());
                            insertStatement.setString(9, codefolder2.toString().trim());
                            insertStatement.setString(10, dvicname.toString().trim());
                            insertStatement.setString(11, codeschool2.toString().trim());
                            insertStatement.setString(12, imageData.toString().trim());
                            insertStatement.executeUpdate();


                            try {
                                String name3 = imageName.toString().trim();
                                File rootfile2 = new File(foldermk1 + "/" + name3 + ".jpg");
                                if (rootfile2.exists()) {
                                    File rootfile3 = new File(foldermk2 + "/" + name3 + ".jpg");
                                    rootfile2.renameTo(rootfile3);
                                }
                                try {
                                    sqlHandler.executeQuery("DELETE FROM imgtab4 where AutoID4=" + Integer.parseInt(autoId) + ";");
                                    uploadedCount++;
                                    publishProgress(uploadedCount);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    statement.close();
                                    dbConnection.close();
                                    cursor.close();
                                    return false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                statement.close();
                                dbConnection.close();
                                cursor.close();
                                return false;
                            }

                            if (isCancelled()) {
                                return false;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            statement.close();
                            dbConnection.close();
                            return false;
                        }
                    } while (cursor.moveToNext());
                }

                statement.close();
                dbConnection.close();
                cursor.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    statement.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    dbConnection.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                cursor.close();
                return false;
            }
        }

        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            txt3.setText("باقي :" + (add3 - uploadedCount) + " من : " + add3 + " تم رفع " + String.valueOf(uploadedCount) + " ملف ");
            percentDone = (int) ((uploadedCount / (double) add3) * 100);
            txt1.setText(" تم تحميل: " + String.valueOf(percentDone) + " % ");
            progressBar1.setProgress(percentDone);
        }

        protected void onPostExecute(Boolean result) {
            runer2 = false;
            uploadTask = null;
            isInternetPresent = connectionDetector.isConnectingToInternet();

            gobalB.settheclor("#FEBB02");
            txt2.setBackgroundColor(Color.parseColor("#FEBB02"));
            try {
                statement.close();
                dbConnection.close();
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result) {
                if (isInternetPresent) {
                    String URLH = GobalB.address("http://www.imagesite.example/image/sendnoyic.php");
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, URLH,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            })

                    {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("text/html", "charset=utf-8");
                            params.put("getmjmo2", String.valueOf(gobalB.getmjmo2()).toString().trim());
                            params.put("getemiltosendmasg", gobalB.getemiltosendmasg().toString().trim().toLowerCase());
                            return params;
                        }
                    };


                    RequestQueue requestQueue = Volley.newRequestQueue(myActivity);
                    requestQueue.add(stringRequest);
                }
                // تسجيل نجاح عملية الرفع
                gobalB.setfinshok(true);


                if (!isthisactvityopen) {
                    try {
                        Intent open1 = new Intent(Snednow2.this, Getfolder1.class);
                        startActivity(open1);
                    } catch (Exception e) {

                    }

                    // حفظ حالة النجاح لعرضها لاحقًا
                    txt2.setText("نجاح الاتصال");
                    gobalB.setthemsg("نجاح الاتصال");
                    btn1.setVisibility(View.VISIBLE);
                    firstButtonVisible = true;
                } else {
                    // إذا كانت الواجهة مفتوحة، عرض رسالة النجاح
                    txt2.setText("نجاح الاتصال");
                    gobalB.setthemsg("نجاح الاتصال");
                    btn1.setVisibility(View.VISIBLE);
                    firstButtonVisible = true;
                }
            } else { // فشل عملية الرفع
                if (!isthisactvityopen) {
                    try {
                        Intent open1 = new Intent(Snednow2.this, Getfolder1.class);
                        startActivity(open1);
                    } catch (Exception e) {

                    }

                    Toast.makeText(Snednow2.this, "فشل الاتصال بالانترنت", Toast.LENGTH_SHORT).show();
                    txt2.setText("فشل الاتصال بالانترنت");
                    gobalB.setthemsg("فشل الاتصال بالانترنت");
                    secondButtonVisible = true;
                    firstButtonVisible = true;
                    btn1.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.VISIBLE);
                } else {
                    // إذا كانت الواجهة مفتوحة، عرض رسالة فشل الرفع
                    Toast.makeText(Snednow2.this, "فشل الاتصال بالانترنت", Toast.LENGTH_SHORT).show();
                    txt2.setText("فشل الاتصال بالانترنت");
                    gobalB.setthemsg("فشل الاتصال بالانترنت");
                    secondButtonVisible = true;
                    firstButtonVisible = true;
                    btn1.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.VISIBLE);
                }
            }
        }


    }

}
