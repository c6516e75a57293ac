/*
 * Collects a school code and a folder code, validates and normalizes them, saves them in the local
 * tbeluser table and asks a server whether the pair is accepted. onCreate fills both fields from
 * the stored row, and the button handler validates and saves the codes before calling cheknet1.
 * cheknet1 checks connectivity and calls getfolderandemail, which posts both codes with Volley.
 * The first character of the reply picks the outcome; only "4" carries an e-mail, which showmsg
 * saves once the user confirms before it opens Snednow2. These steps share state through static
 * fields, so schoolcod2 and foldercod2 must be set before the request builds its parameters.
 */
package solrarex.com.solrarex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Every field is static, so their values are shared across instances of this screen and outlive
 * any one of them until they are overwritten.
 */
public class Getuser1 extends AppCompatActivity {
    private static SqlHandler sqlHandler;
    private static EditText schoolcod,foldercod;
    private static TextView txt2;
    /**
     * Holds the first character of the last server reply. It is reassigned on every response and
     * is only compared within that response.
     */
    private static String status = "";
    /**
     * Set to the current instance in onCreate. The progress dialog, the toasts and the request
     * queue in getfolderandemail all use it as their context.
     */
    private static Activity activity = null;
    /**
     * The stored codes read in onCreate go into codeschool2 and codefolder2. The validated codes
     * sent to the server go into schoolcod2 and foldercod2. useremail3 holds the e-mail taken from
     * a status-4 reply.
     */
    private static String schoolcod2 = "", codeschool2 = "",
            codefolder2 = "", useremail3 = "", foldercod2 = "";
    private static Boolean isInternetPresent = false;
    private static ConnectionDetector connectionDetector;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getuser1);

        // These helpers are created here, before the button can be pressed, because the click path
        // uses both of them.
        sqlHandler = new SqlHandler(this);
        connectionDetector = new ConnectionDetector(getApplicationContext());
        activity=Getuser1.this;

        Button butn1 = findViewById(R.id.butn1);
        schoolcod = findViewById(R.id.schoolcod);
        foldercod = findViewById(R.id.foldercod);
        txt2 = findViewById(R.id.txt2);

        // Reads every row of tbeluser. The loop overwrites the two codes on each pass, so if there
        // are several rows the last row's values win. If there are none, the static values stay as
        // they were.
        Cursor cursor = sqlHandler.selectQuery("SELECT * FROM tbeluser");

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    codeschool2 = cursor.getString(cursor.getColumnIndex("codeschool2"));
                    codefolder2 = cursor.getString(cursor.getColumnIndex("codefolder2"));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();

        // A stored "-" means no code, so it is shown as an empty field instead of as a dash.
        if (codefolder2.equals("-")) {
            codefolder2 = "";
        }
        if (codeschool2.equals("-")) {
            codeschool2 = "";
        }

        // The stored codes are trimmed and lower-cased before display, which matches the form they
        // are saved in at the end of a successful click.
        foldercod.setText(codefolder2.toString().trim().toLowerCase());
        schoolcod.setText(codeschool2.toString().trim().toLowerCase());


        // Validation runs in a fixed order: folder is "-", school is "-", school length, school
        // characters, folder length, folder characters. Only the first failure is reported. Both
        // codes are written to the database and sent only when every check passes.
        butn1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                // Clears the previous status or error text so that only the result of this click
                // is shown.
                txt2.setText("");

                // Final so that the delayed runnables below can capture it to reopen the keyboard.
                final InputMethodManager imm = (InputMethodManager) Getuser1.this.getSystemService(Context.INPUT_METHOD_SERVICE);

                // A bare "-" is rejected as the folder code here, before any length check. On its
                // own it would also fail the length check below, since it is one character long.
                if (foldercod.getText().toString().trim().equals("-")) {
                    Toast.makeText(Getuser1.this, "الرجاء ادخال رمز المجلد بالحروف المسموحة", Toast.LENGTH_LONG).show();
                    txt2.setText("الرجاء ادخال رمز المجلد بالحروف المسموحة");
                    try {
                        foldercod.requestFocus();
                        imm.showSoftInput(foldercod, InputMethodManager.SHOW_IMPLICIT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The same "-" rejection is applied to the school code. It is only reached
                    // when the folder code passed its "-" check.
                    if (schoolcod.getText().toString().trim().equals("-")) {
                        Toast.makeText(Getuser1.this, "الرجاء ادخال رمز المدرسة بالحروف المسموحة", Toast.LENGTH_LONG).show();
                        txt2.setText("الرجاء ادخال رمز المدرسة بالحروف المسموحة");
                        try {
                            schoolcod.requestFocus();
                            imm.showSoftInput(schoolcod, InputMethodManager.SHOW_IMPLICIT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The length is measured after trimming. Together with the check for 9 or
                        // more below, only lengths 3 to 8 get through. For example, "ab" fails
                        // here, and "abcdefghi" (9 characters) fails on the next check.
                        if (schoolcod.getText().toString().trim().length() <= 2) {
                            Toast.makeText(Getuser1.this, "رمز المدرسة يجب أن يتكون بين 3 و 8 ارقام او حروف لاتينية من غير مسافة", Toast.LENGTH_LONG).show();
                            // Focus and the soft keyboard are requested 50 ms later through the
                            // view's message queue rather than directly inside the click handler.
                            // The field is also highlighted as the one to correct.
                            schoolcod.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    schoolcod.requestFocus();
                                    imm.showSoftInput(schoolcod, InputMethodManager.SHOW_IMPLICIT);
                                }
                            }, 50);
                            // The highlight is never reset anywhere in this class, so a field
                            // stays tinted after later successful clicks.
                            schoolcod.setBackgroundColor(Color.parseColor("#FFFACD"));
                        } else {

                            if (schoolcod.getText().toString().trim().length() >= 9) {
                                Toast.makeText(Getuser1.this, "رمز المدرسة يجب أن يتكون بين 3 و 8 ارقام او حروف لاتينية من غير مسافة", Toast.LENGTH_LONG).show();
                                schoolcod.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        schoolcod.requestFocus();
                                        imm.showSoftInput(schoolcod, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                }, 50);
                                schoolcod.setBackgroundColor(Color.parseColor("#FFFACD"));
                            } else {

                                // Converts each Arabic-Indic digit to its ASCII digit. Each is a
                                // single character, so the length checked above does not change.
                                // For example, "ab١٢٣" becomes "ab123".
                                String serchtxt = schoolcod.getText().toString().trim().toLowerCase();
                                serchtxt = serchtxt.replaceAll("٠", "0")
                                        .replaceAll("١", "1")
                                        .replaceAll("٢", "2")
                                        .replaceAll("٣", "3")
                                        .replaceAll("٤", "4")
                                        .replaceAll("٥", "5")
                                        .replaceAll("٦", "6")
                                        .replaceAll("٧", "7")
                                        .replaceAll("٨", "8")
                                        .replaceAll("٩", "9");
                                // Writes the normalized text back into the field, so the regex
                                // below and the later save both see ASCII digits.
                                schoolcod.setText(serchtxt.toString().trim().toLowerCase());

                                // The pattern allows only Latin letters and ASCII digits. It would
                                // also match an empty string, but the length checks have already
                                // ruled that out. Input has been lower-cased before the pattern is
                                // applied.
                                String regexStr = "^[a-zA-Z0-9]*$";
                                // A school code of the right length that still holds spaces,
                                // symbols or non-Latin letters ends up in the final else branch of
                                // this block.
                                if (schoolcod.getText().toString().trim().matches(regexStr)) {

                                    // The folder code goes through the same 3-to-8 length rule. It
                                    // is only checked once the school code has fully passed.
                                    if (foldercod.getText().toString().trim().length() <= 2) {
                                        Toast.makeText(Getuser1.this, "رمز المجلد يجب أن يتكون بين 3 و 8 ارقام او حروف لاتينية من غير مسافة", Toast.LENGTH_LONG).show();
                                        foldercod.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                foldercod.requestFocus();
                                                imm.showSoftInput(foldercod, InputMethodManager.SHOW_IMPLICIT);
                                            }
                                        }, 50);
                                        foldercod.setBackgroundColor(Color.parseColor("#FFFACD"));
                                    } else {

                                        if (foldercod.getText().toString().trim().length() >= 9) {
                                            Toast.makeText(Getuser1.this, "رمز المجلد يجب أن يتكون بين 3 و 8 ارقام او حروف لاتينية من غير مسافة", Toast.LENGTH_LONG).show();
                                            foldercod.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    foldercod.requestFocus();
                                                    imm.showSoftInput(foldercod, InputMethodManager.SHOW_IMPLICIT);
                                                }
                                            }, 50);
                                            foldercod.setBackgroundColor(Color.parseColor("#FFFACD"));
                                        } else {
                                            // Reuses serchtxt for the folder code and applies the
                                            // same digit conversion. For example, "٤٥x" becomes
                                            // "45x".
                                            serchtxt = foldercod.getText().toString().trim().toLowerCase();
                                            serchtxt = serchtxt.replaceAll("٠", "0")
                                                    .replaceAll("١", "1")
                                                    .replaceAll("٢", "2")
                                                    .replaceAll("٣", "3")
                                                    .replaceAll("٤", "4")
                                                    .replaceAll("٥", "5")
                                                    .replaceAll("٦", "6")
                                                    .replaceAll("٧", "7")
                                                    .replaceAll("٨", "8")
                                                    .replaceAll("٩", "9");
                                            foldercod.setText(serchtxt.toString().trim().toLowerCase());

                                            if (foldercod.getText().toString().trim().matches(regexStr)) {

                                                // These static copies are what getParams reads
                                                // later, when Volley builds the request body.
                                                schoolcod2 = schoolcod.getText().toString().trim().toLowerCase();
                                                foldercod2 = foldercod.getText().toString().trim().toLowerCase();

                                                // Both codes are saved in every row before the
                                                // network check, so they persist even if the device
                                                // is offline or the server rejects them.
                                                sqlHandler.executeQuery("UPDATE tbeluser SET codeschool2 ='" + schoolcod2.toString().trim().toLowerCase() + "',codefolder2='" + foldercod2.toString().trim().toLowerCase() + "';");

                                                // The network step only starts after the local save
                                                // has succeeded without throwing.
                                                cheknet1();

                                            } else {

                                                Toast.makeText(Getuser1.this, "رمز المجلد يجب أن يتكون بين 3 و 8 ارقام او حروف لاتينية من غير مسافة", Toast.LENGTH_LONG).show();
                                                foldercod.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        foldercod.requestFocus();
                                                        imm.showSoftInput(foldercod, InputMethodManager.SHOW_IMPLICIT);
                                                    }
                                                }, 50);
                                                foldercod.setBackgroundColor(Color.parseColor("#FFFACD"));
                                            }
                                        }
                                    }
                                } else {

                                    Toast.makeText(Getuser1.this, "رمز المدرسة يجب أن يتكون بين 3 و 8 ارقام او حروف لاتينية من غير مسافة", Toast.LENGTH_LONG).show();
                                    schoolcod.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            schoolcod.requestFocus();
                                            imm.showSoftInput(schoolcod, InputMethodManager.SHOW_IMPLICIT);
                                        }
                                    }, 50);
                                    schoolcod.setBackgroundColor(Color.parseColor("#FFFACD"));
                                }
                            }
                        }
                    }
                }

            }

        });

    }

    /**
     * Sends the request only when connectionDetector reports a connection. Otherwise it shows an
     * offline message in a toast and in txt2 and sends nothing.
     */
    public void cheknet1() {

        InputMethodManager imm22 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        // check for Internet status
        if (isInternetPresent) {

            try {
                // getCurrentFocus can return null when no view has focus. The catch swallows the
                // resulting exception so the request is still sent.
                imm22.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }

            getfolderandemail();

        } else {
            // Internet Connection is not present
            // Ask user to connect to Internet
            Toast.makeText(Getuser1.this, "لا يوجد اتصال بالانترنت", Toast.LENGTH_LONG).show();
            txt2.setText("لا يوجد اتصال بالانترنت");
        }

    }

    /**
     * Only calls the superclass; the static fields keep their values after this screen is
     * destroyed.
     */
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Asks the user to confirm before moving on to sending. The dialog cannot be dismissed by
     * tapping outside it or pressing back, so one of its two buttons has to be chosen.
     */
    public void showmsg() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("تنبيه");
        builder.setMessage("سيتم الارسال الآن\nهل تريد المواصلة ؟");
        builder.setCancelable(false);
        builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // the e-mail comes from the server response, so quotes are escaped for the SQL literal
                sqlHandler.executeQuery("UPDATE tbeluser SET useremail3 ='" + useremail3.toString().trim().toLowerCase().replace("'", "''") + "';");


                // A fresh GobalB is configured here. Whether these setters affect state beyond
                // this instance depends on GobalB itself.
                GobalB gobalB = new GobalB();
                gobalB.setminactvityopen2(false);
                gobalB.setfinshok(false);
                gobalB.settheclor("#003580");
                gobalB.setthemsg("");

                // Each finish call is guarded by a null check and an empty catch. A screen that is
                // missing or already closed is skipped without stopping the hand-off to Snednow2.
                if (Getfolder1.instance != null) {
                    try {
                        Getfolder1.instance.finish();
                    } catch (Exception e) {
                    }
                }

                if (Tab2.tab2activity != null) {
                    try {
                        FinshActivity.finisactivity((AppCompatActivity) Tab2.tab2activity);
                    } catch (Exception e) {
                    }
                }

                // This screen is closed before the next one starts, so back navigation from
                // Snednow2 does not return here.
                try {
                    FinshActivity.finisactivity(Getuser1.this);
                } catch (Exception e) {
                }

                Intent open1 = new Intent(Getuser1.this, Snednow2.class);
                    startActivity(open1);
                
            }
        });

        // The cancel button does nothing beyond closing the dialog. The codes saved at click time
        // stay stored, but useremail3 is not written to the database.
        builder.setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        builder.setIcon(R.drawable.icon);
        builder.show();
    }

    /**
     * Shows a non-cancelable progress dialog and posts the saved codes. Both the success path and
     * the error path dismiss the dialog first, so it cannot stay on screen once Volley calls back.
     */
    public void getfolderandemail() {
        String url = GobalB.address("https://www.photoserver.example/image/getuserandfolder.php");
        final ProgressDialog pDialog;
        // activity is the static reference set in onCreate. Both the dialog and the Volley
        // queue use it as their context.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("تجري الآن عملية التحديث...");
        pDialog.setIcon(R.drawable.icon);
        pDialog.setTitle("تحديث مجلد");
        pDialog.setCancelable(false);
        pDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                        String MSG1 = "رمز المجلد او رمز المدرسة خطأ", MSG2 = "تم اغلاق هذا المجلد من قبل مسئول المدرسة",
                                MSG3 = "تم اغلاق هذا المجلد من قبل ادارة الموقع", MSG4 = "سيتم ارسال الصور الآن", MSG5 = "لا يوجد بيانات مرسلة",
                                MSG6 = "حدثت مشكلة غير متوقعة في السيرفر";

                        // Cleared on every reply, so an e-mail from an earlier response cannot
                        // carry over into a non-4 outcome.
                        useremail3 = "";
                        status = response.toString().trim().substring(0, Math.min(1, response.toString().trim().length()));
                        status = status.toString().trim();

                        // Codes 1, 2, 3 and 5 each show their own fixed message in both a toast
                        // and txt2. Any other first character, including a letter or an empty
                        // reply, shows the final generic message.
                        if (status.equals("1")) {
                            Toast.makeText(activity, MSG1.toString().trim(), Toast.LENGTH_LONG).show();
                            txt2.setText(MSG1.toString().trim());
                        } else {
                            if (status.equals("2")) {
                                Toast.makeText(activity, MSG2.toString().trim(), Toast.LENGTH_LONG).show();
                                txt2.setText(MSG2.toString().trim());
                            } else {
                                if (status.equals("3")) {
                                    Toast.makeText(activity, MSG3.toString().trim(), Toast.LENGTH_LONG).show();
                                    txt2.setText(MSG3.toString().trim());
                                } else {
                                    if (status.equals("4")) {
                                        useremail3 = response.toString().trim().substring(1);
                                        useremail3 = useremail3.toString().trim().toLowerCase();
                                        txt2.setText(MSG4.toString().trim());

                                        // The only branch that continues the flow. Here the e-mail
                                        // is kept in memory and reaches the database only if the
                                        // user confirms.
                                        showmsg();

                                    } else {
                                        if (status.equals("5")) {
                                            Toast.makeText(activity, MSG5.toString().trim(), Toast.LENGTH_LONG).show();
                                            txt2.setText(MSG5.toString().trim());
                                        } else {
                                            Toast.makeText(activity, MSG6.toString().trim(), Toast.LENGTH_LONG).show();
                                            txt2.setText(MSG6.toString().trim());
                                        }
                                    }
                                }
                            }
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On a network or HTTP error, only a toast is shown and txt2 keeps
                        // whatever it held before. Also, useremail3 is not cleared on this path.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        Toast.makeText(activity, "وقعت مشكلة غير متوقعة في الاتصال بالموقع", Toast.LENGTH_LONG).show();

                    }
                }) {
            // Volley calls this when the request body is built, so it reads the static codes as
            // they stand at that moment, not at the time the request was queued.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // Sent as an ordinary form field named "text/html" alongside the two codes. It
                // does not set a header.
                map.put("text/html", "charset=utf-8");

                // The server receives the codes under the keys foldercod and schoolcod. They are
                // lower-cased again here even though they were saved lower-case.
                map.put("foldercod", foldercod2.toString().trim().toLowerCase());
                map.put("schoolcod", schoolcod2.toString().trim().toLowerCase());

                return map;
            }
        };

        // A new RequestQueue is created on each call, using the static activity as its context.
        // The request starts as soon as it is added.
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        requestQueue.add(stringRequest);

    }

}
