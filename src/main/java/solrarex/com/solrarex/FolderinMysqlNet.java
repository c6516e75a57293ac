/*
 * Shows a list of folders held on a remote server and mirrored into the local SQLite table
 * foldertabel3, and lets a registered user create, delete, share and toggle those folders. A
 * reload starts at getdatfolder0, which reads the user row from tbeluser and checks that okregster
 * is "2" and that the device is online. It then calls getdatfolder1, which posts the credentials;
 * on status "1" getdatfolder2 replaces the local rows with the returned JSON array, and
 * getdatfolder3 rebuilds the list adapter from the table. The fragment, the static methods and
 * MyAdapter2 share all state through static fields, so onCreateView must run before any static
 * method is called. addnwefoldernet1, deletfolder and openclose each post one change to the server
 * and answer with a one-character status; most outcomes end in getdatfolder0 so the list matches
 * the server again.
 */
package solrarex.com.solrarex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is static, so all instances and the nested adapter share one set of views,
 * credentials and row selection; whichever onCreateView ran last decides which view hierarchy the
 * static methods update.
 */
public  class FolderinMysqlNet extends Fragment {
    /**
     * Root of the inflated layout; it is replaced on every onCreateView, and its context becomes
     * the shared activity.
     */
    private static View view;
    /**
     * Adapter currently on the list. It is set to null before each reload and rebuilt by
     * getdatfolder3, which also stores it in gobalB1 so that onResume can put it back.
     */
    public static ArrayAdapter<ModelFolder1> adapter2;
    private static ImageView refresh1,addfolder;
    public static ListView listviw1;
    /**
     * Result of parsing folderJson. It is null when parsing fails, and getdatfolder2 takes that as
     * a server error and leaves the local table untouched.
     */
    private static JSONArray jArray = null;
    /**
     * Backing list used by every MyAdapter2 built here. ArrayAdapter keeps the list it is given
     * rather than a copy, so adapter2.clear() in getdatfolder3 empties this same list before the
     * refill.
     */
    private static List<ModelFolder1> list2 = new ArrayList<ModelFolder1>();
    /**
     * Host activity captured in onCreateView. The static methods use it for toasts, dialogs, SQL
     * handlers and Volley queues, so they depend on onCreateView having run first.
     */
    private static Activity activity=null;
    /**
     * status keeps the last one-character server code and folderJson the payload after it; the
     * remaining fields are scratch values that getdatfolder2 overwrites for each JSON object
     * before inserting it.
     */
    private static String status ="",folderJson="",useremail3="",foldrername3="";
    /**
     * Server id of the JSON row being copied into the local table.
     */
    private static int id3=0;
    private static String codeschool3="";
    private static String codefolder3="";
    /**
     * Activity flags parsed from the server JSON and written unchanged into the local row.
     */
    private static int activeforuser3=1,activeforadmin3=1;
    /**
     * Raw selection flags from the server; getdatfolder3 later treats only the value 1 as checked.
     */
    private static int selcetRow3=0,selcetRow4=0;
    /**
     * Number copied from the server for each folder. The delete dialog shows it as the folder's
     * image count.
     */
    private static int addsor=0;
    private static Button cancel1,gotonet;
    /**
     * Refreshed from cd right before each network call, so a stale value is never used to decide
     * whether to post.
     */
    private static Boolean isInternetPresent=false;
    /**
     * Connectivity helper built from the application context in onCreateView.
     */
    private static ConnectionDetector cd;
    /**
     * Input fields of the create-folder dialog: school code, folder name and folder code. They are
     * looked up again each time the dialog opens.
     */
    private static EditText codschool7,asmmjld,rmzmjld;
    /**
     * The sql* values are copies of the local user row. When tbeluser has several rows, the read
     * loop overwrites them each time, so the last row wins. The to* values are the validated
     * dialog inputs, saved here because getParams reads them later, when Volley builds the request
     * body.
     */
    private static String sqluseremail1 = "",sqlokregster="",sqlcodeschool = "",tocodschool7="",toasmmjld="",tormzmjld="";
    private static String sqlpassword = "";
    /**
     * Identity of the row last acted on (server id, school code, folder code, local AutoID7).
     * deletfolder and openclose read it when they build their request parameters.
     */
    private static String TODLETidmysql22="",TODLETscode22="",TODLETfcode22="",TODLETidlit22="";
    /**
     * The create-folder dialog. addnwefoldernet1 dismisses it only when the server answers "2".
     */
    private static AlertDialog alertDialog1=null;
    /**
     * Toggle state of the tapped row; Boolean.toString sends it as the text "true" or "false".
     */
    private static Boolean toggleButton1FORNET1 = false;
    /**
     * A new instance is made in every onCreateView. It holds the saved adapter
     * (getlistviw3/setlistviw3) and the flag that onStart reads through getopenclose.
     */
    private static GobalB gobalB1=null;
    /**
     * Share text built when a row's share icon is tapped; it goes both to the clipboard and to the
     * send intent.
     */
    private static String MYTEXT1 = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the folder screen and wires the shared static views. Everything the static
        // methods touch is assigned here.
        view = inflater.inflate(R.layout.foldeinnet, container, false);
        // The cast assumes the inflater's context is an Activity. Later static calls create
        // dialogs and queues from this reference.
        activity=(Activity) view.getContext();
        refresh1 = view.findViewById(R.id.refresh1);
        addfolder = view.findViewById(R.id.addfolder);
        listviw1 = view.findViewById(R.id.listviw1);
        // A fresh holder means any adapter saved in an earlier view is reachable only through what
        // this new instance returns.
        gobalB1 = new GobalB();
        cd = new ConnectionDetector(getActivity().getApplicationContext());

        // Decodes the refresh icon and turns it into a circular drawable. setCircular(true)
        // recomputes the corner radius as half of the shorter side, so the width value set just
        // before is replaced; for example, a 96x96 bitmap ends with radius 48.
        Bitmap batmapBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.refrsh1);
        RoundedBitmapDrawable circularBitmapDrawable2 = RoundedBitmapDrawableFactory.create(getResources(), batmapBitmap2);
        circularBitmapDrawable2.setCornerRadius(batmapBitmap2.getWidth());
        circularBitmapDrawable2.setCircular(true);
        refresh1.setImageDrawable(circularBitmapDrawable2);

        // Same circular treatment for the add-folder icon.
        Bitmap batmapBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.addfolder);
        RoundedBitmapDrawable circularBitmapDrawable3 = RoundedBitmapDrawableFactory.create(getResources(), batmapBitmap3);
        circularBitmapDrawable3.setCornerRadius(batmapBitmap3.getWidth());
        circularBitmapDrawable3.setCircular(true);
        addfolder.setImageDrawable(circularBitmapDrawable3);


        // Refresh button: empties the list, rereads the user row and, if the user is allowed,
        // starts the server reload.
        refresh1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the list and the saved adapter are cleared first, so that onResume cannot
                // reattach stale rows while the reload is pending.
                adapter2 = null;
                listviw1.setAdapter(adapter2);
                gobalB1.setlistviw3(null);

                SqlHandler sqlHandler = new SqlHandler(activity);
                // Reads every user row. The loop keeps only the last one, whose okregster decides
                // the permission below.
                Cursor ccc1 = sqlHandler.selectQuery("SELECT * FROM tbeluser;");
                if (ccc1!=null && ccc1.moveToFirst()) {
                    do {
                        sqluseremail1 = ccc1.getString(ccc1.getColumnIndex("useremail1")).toString().toLowerCase().trim();
                        sqlcodeschool = ccc1.getString(ccc1.getColumnIndex("codeschool")).toString().toLowerCase().trim();
                        sqlokregster = ccc1.getString(ccc1.getColumnIndex("okregster")).toString().trim();
                        sqlpassword = ccc1.getString(ccc1.getColumnIndex("password")).toString().trim();
                    } while(ccc1.moveToNext());

                }
                ccc1.close();


                // Only the value "2" allows a server reload; any other value, including an empty
                // table that leaves the string "", shows the no-permission toast.
                if(sqlokregster.toString().trim().equals("2")) {
                    try {
                        getdatfolder0();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    Toast.makeText(activity, " نأسف لا يوجد لديك صلاحية لاجراء هذه العملية " ,Toast.LENGTH_LONG).show();
                }

            }
        });


        // Add-folder button: after the same permission check it opens a dialog, validates three
        // fields and posts a new folder.
        addfolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SqlHandler sqlHandler = new SqlHandler(activity);
                Cursor ccc1 = sqlHandler.selectQuery("SELECT * FROM tbeluser;");
                if (ccc1!=null && ccc1.moveToFirst()) {
                    do {
                        sqluseremail1 = ccc1.getString(ccc1.getColumnIndex("useremail1")).toString().toLowerCase().trim();
                        sqlcodeschool = ccc1.getString(ccc1.getColumnIndex("codeschool")).toString().toLowerCase().trim();
                        sqlokregster = ccc1.getString(ccc1.getColumnIndex("okregster")).toString().trim();
                        sqlpassword = ccc1.getString(ccc1.getColumnIndex("password")).toString().trim();
                    } while(ccc1.moveToNext());

                }
                ccc1.close();


                // The dialog opens only for okregster "2"; the same check is repeated inside the
                // submit handler.
                if(sqlokregster.toString().trim().equals("2")) {

                    View dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.newfolder, null);
                    final AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(getActivity());
                    dialogbuilder.setView(dialogview);

                    // The views are looked up after show() because AlertDialog installs its
                    // content view only when it is first shown; before that, findViewById returns
                    // null.
                    alertDialog1 = dialogbuilder.create();
                    alertDialog1.show();

                    cancel1 = alertDialog1.findViewById(R.id.cancel1);
                    gotonet = alertDialog1.findViewById(R.id.gotonet);
                    codschool7 = alertDialog1.findViewById(R.id.codschool7);
                    asmmjld = alertDialog1.findViewById(R.id.asmmjld);
                    rmzmjld = alertDialog1.findViewById(R.id.rmzmjld);

                    // Pre-fills the school code with the user's own code, lower-cased.
                    codschool7.setText(sqlcodeschool.toString().trim().toLowerCase());

                    // Submit handler. It checks school code, then folder code, then folder name,
                    // and stops at the first failure with a toast, focus and a highlighted field.
                    // Only when all three pass does it save the values and post.
                    gotonet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                    if (sqlokregster.toString().trim().equals("2")) {


                                        // Keyboard manager used by every failure branch to reopen
                                        // the soft keyboard on the rejected field.
                                        final InputMethodManager imm55 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        // A trimmed length of 2 or less is rejected here and 9 or
                                        // more below, so only 3 to 8 characters pass. For example,
                                        // "ab" fails, "abc12345" passes and "abc123456" fails. The
                                        // length is measured before digit conversion, which is
                                        // fine because each Arabic-Indic digit is one character,
                                        // like its Latin replacement.
                                        if (codschool7.getText().toString().trim().length() <= 2) {
                                            Toast.makeText(getActivity(), "رمز المدرسة يجب أن يتكون بين 3 و 8 ارقام او حروف لاتينية من غير مسافة", Toast.LENGTH_LONG).show();
                                            // Focus and keyboard are posted 50 ms later on the
                                            // field itself, so they run after the current click
                                            // has finished; the pale yellow background marks the
                                            // field at fault.
                                            codschool7.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    codschool7.requestFocus();
                                                    imm55.showSoftInput(codschool7, InputMethodManager.SHOW_IMPLICIT);
                                                }
                                            }, 50);
                                            codschool7.setBackgroundColor(Color.parseColor("#FFFACD"));
                                        } else if (codschool7.getText().toString().trim().length() >= 9) {
                                            Toast.makeText(getActivity(), "رمز المدرسة يجب أن يتكون بين 3 و 8 ارقام او حروف لاتينية من غير مسافة", Toast.LENGTH_LONG).show();
                                            codschool7.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    codschool7.requestFocus();
                                                    imm55.showSoftInput(codschool7, InputMethodManager.SHOW_IMPLICIT);
                                                }
                                            }, 50);
                                            codschool7.setBackgroundColor(Color.parseColor("#FFFACD"));
                                        } else {

                                            // Arabic-Indic digits are converted to Latin digits
                                            String serchtxt2 = codschool7.getText().toString().trim().toLowerCase().replaceAll("٠", "0").replaceAll("١", "1")
                                                    .replaceAll("٢", "2").replaceAll("٣", "3").replaceAll("٤", "4").replaceAll("٥", "5").replaceAll("٦", "6")
                                                    .replaceAll("٧", "7").replaceAll("٨", "8").replaceAll("٩", "9");
                                            // Writes the normalized code back into the field, so
                                            // the text checked and later sent is exactly what the
                                            // user sees.
                                            codschool7.setText(serchtxt2.toString().trim().toLowerCase());

                                            // Letters and digits only, with no spaces or symbols.
                                            // After lower-casing only lowercase Latin letters and
                                            // digits can remain, so "ab 12" fails. The * would
                                            // match an empty string, but the length check above
                                            // already excludes that.
                                            String regexStr = "^[a-zA-Z0-9]*$";
                                            if (codschool7.getText().toString().trim().matches(regexStr)) {

                                                    // Folder code: same 3 to 8 character rule as the
                                                    // school code.
                                                    if (rmzmjld.getText().toString().trim().length() <= 2) {
                                                        Toast.makeText(getActivity(), "رمز المجلد يجب أن يتكون بين 3 و 8 ارقام او حروف لاتينية من غير مسافة", Toast.LENGTH_LONG).show();
                                                        rmzmjld.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                rmzmjld.requestFocus();
                                                                imm55.showSoftInput(rmzmjld, InputMethodManager.SHOW_IMPLICIT);
                                                            }
                                                        }, 50);
                                                        rmzmjld.setBackgroundColor(Color.parseColor("#FFFACD"));
                                                    } else if (rmzmjld.getText().toString().trim().length() >= 9) {
                                                        Toast.makeText(getActivity(), "رمز المجلد يجب أن يتكون بين 3 و 8 ارقام او حروف لاتينية من غير مسافة", Toast.LENGTH_LONG).show();
                                                        rmzmjld.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                rmzmjld.requestFocus();
                                                                imm55.showSoftInput(rmzmjld, InputMethodManager.SHOW_IMPLICIT);
                                                            }
                                                        }, 50);
                                                        rmzmjld.setBackgroundColor(Color.parseColor("#FFFACD"));
                                                    } else {

                                                        // Reuses serchtxt2 for the normalized folder code,
                                                        // with the same digit mapping as the school code.
                                                        serchtxt2 = rmzmjld.getText().toString().trim().toLowerCase().replaceAll("٠", "0").replaceAll("١", "1")
                                                                .replaceAll("٢", "2").replaceAll("٣", "3").replaceAll("٤", "4").replaceAll("٥", "5").replaceAll("٦", "6")
                                                                .replaceAll("٧", "7").replaceAll("٨", "8").replaceAll("٩", "9");
                                                        rmzmjld.setText(serchtxt2.toString().trim().toLowerCase());

                                                        // Same alphanumeric pattern as the school code; the
                                                        // folder code gets no extra rule.
                                                        if (rmzmjld.getText().toString().trim().matches(regexStr)) {

                                                                // The name must be non-empty after trimming and must
                                                                // not be just "-".
                                                                if (asmmjld.getText().toString().trim().length() > 0 && !asmmjld.getText().toString().trim().equals("-")) {
                                                                // A trimmed length of 51 or more is rejected, so at
                                                                // most 50 characters pass. The check runs before
                                                                // apostrophes are removed, so the saved name can be
                                                                // shorter than what was measured.
                                                                if (asmmjld.getText().toString().trim().length() >= 51) {
                                                                    Toast.makeText(getActivity(), "الرجاء الالتزام بطول السلسلة النصية 50 حرف فقط", Toast.LENGTH_LONG).show();
                                                                    asmmjld.postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            asmmjld.requestFocus();
                                                                            imm55.showSoftInput(asmmjld, InputMethodManager.SHOW_IMPLICIT);
                                                                        }
                                                                    }, 50);
                                                                    asmmjld.setBackgroundColor(Color.parseColor("#FFFACD"));
                                                                } else {

                                                                    // Normalizes the name: lower-cased, Arabic-Indic
                                                                    // digits turned into Latin digits, and every
                                                                    // apostrophe removed.
                                                                    serchtxt2 = asmmjld.getText().toString().trim().toLowerCase().replaceAll("٠", "0").replaceAll("١", "1")
                                                                            .replaceAll("٢", "2").replaceAll("٣", "3").replaceAll("٤", "4").replaceAll("٥", "5").replaceAll("٦", "6")
                                                                            .replaceAll("٧", "7").replaceAll("٨", "8").replaceAll("٩", "9").replaceAll("'", "");
                                                                    asmmjld.setText(serchtxt2.toString().trim().toLowerCase());

                                                                    // Widens the pattern for names: Latin letters,
                                                                    // digits, spaces, underscore, a range of Arabic
                                                                    // letters and the few listed Arabic letter forms.
                                                                    // Anything else, such as "." or "-", makes the name
                                                                    // fail.
                                                                    regexStr = "^[a-zA-Z0-9 أ-ي ؤ آ إ _]*$";
                                                                    if (asmmjld.getText().toString().trim().matches(regexStr)) {
                                                                        // Saves all three validated values in static fields,
                                                                        // because getParams in addnwefoldernet1 reads them
                                                                        // only when the request is built.
                                                                        tocodschool7 = codschool7.getText().toString().trim().toLowerCase();
                                                                        toasmmjld = asmmjld.getText().toString().trim().toLowerCase();
                                                                        tormzmjld = rmzmjld.getText().toString().trim().toLowerCase();
                                                                        // The post goes out only when online; otherwise a
                                                                        // toast appears and the dialog stays open with its
                                                                        // input.
                                                                        isInternetPresent = cd.isConnectingToInternet();
                                                                        if (isInternetPresent) {
                                                                            addnwefoldernet1();
                                                                        } else {
                                                                            Toast.makeText(activity, " نأسف لا يوجد اتصال بالانترنت ", Toast.LENGTH_LONG).show();
                                                                        }
                                                                    }else{
                                                                        Toast.makeText(getActivity(), " اسم المجلد  غير مقبول يجب أن يتكون من حروف عربية أو لاتينية أو ارقام", Toast.LENGTH_LONG).show();
                                                                        asmmjld.postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                asmmjld.requestFocus();
                                                                                imm55.showSoftInput(asmmjld, InputMethodManager.SHOW_IMPLICIT);
                                                                            }
                                                                        }, 50);
                                                                        asmmjld.setBackgroundColor(Color.parseColor("#FFFACD"));
                                                                    }

                                                                }
                                                            } else {
                                                                Toast.makeText(getActivity(), "الرجاء ادخال بيانات الحقل", Toast.LENGTH_LONG).show();
                                                                asmmjld.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        asmmjld.requestFocus();
                                                                        imm55.showSoftInput(asmmjld, InputMethodManager.SHOW_IMPLICIT);
                                                                    }
                                                                }, 50);
                                                                asmmjld.setBackgroundColor(Color.parseColor("#FFFACD"));
                                                            }
                                                        } else {
                                                            Toast.makeText(getActivity(), "رمز المجلد يجب أن يتكون بين 3 و 8 ارقام او حروف لاتينية من غير مسافة", Toast.LENGTH_LONG).show();
                                                            rmzmjld.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    rmzmjld.requestFocus();
                                                                    imm55.showSoftInput(rmzmjld, InputMethodManager.SHOW_IMPLICIT);
                                                                }
                                                            }, 50);
                                                            rmzmjld.setBackgroundColor(Color.parseColor("#FFFACD"));
                                                        }
                                                    }
                                                } else {
                                                    Toast.makeText(getActivity(), "رمز المدرسة يجب أن يتكون بين 3 و 8 ارقام او حروف لاتينية من غير مسافة", Toast.LENGTH_LONG).show();
                                                    codschool7.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            codschool7.requestFocus();
                                                            imm55.showSoftInput(codschool7, InputMethodManager.SHOW_IMPLICIT);
                                                        }
                                                    }, 50);
                                                    codschool7.setBackgroundColor(Color.parseColor("#FFFACD"));
                                                }
                                            }


                                    }else{
                                        Toast.makeText(activity, " نأسف لا يوجد لديك صلاحية لاجراء هذه العملية " ,Toast.LENGTH_LONG).show();
                                    }



                        }
                    });

                    // Cancel only closes the dialog; nothing is sent.
                    cancel1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog1.dismiss();
                        }
                    });


                }else{
                    Toast.makeText(activity, " نأسف لا يوجد لديك صلاحية لاجراء هذه العملية " ,Toast.LENGTH_LONG).show();
                }

            }
        });


            return view;
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Puts the saved adapter back if a load completed earlier. The first setAdapter is
        // replaced at once by the second, so the saved adapter is what the list ends up showing.
        if(gobalB1.getlistviw3()!=null) {

            listviw1.setAdapter(adapter2);
            listviw1.setAdapter(gobalB1.getlistviw3());


        }

    }



    @Override
    public void onStart() {
        super.onStart();

        // A one-shot reload: the flag is cleared before getdatfolder0 runs, so later onStart calls
        // skip it until something sets the flag again.
        if (gobalB1.getopenclose()){
            gobalB1.setopenclose(false);
            try {
                getdatfolder0();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }
    /**
     * Rebuilds the visible list only from the local table foldertabel3, newest server id first,
     * and saves the adapter in gobalB1. Every other loader ends here.
     */
    public  static void getdatfolder3() throws IOException {
        SqlHandler sqlHandler = new SqlHandler(activity);

        // The new adapter wraps list2, so clear() empties list2 itself; the list is detached first
        // so it does not draw from a list that is being rebuilt.
        adapter2 = new FolderinMysqlNet.MyAdapter2(activity, list2);

        listviw1.setAdapter(null);
        adapter2.clear();




        // Sorted by id3 descending, so the highest server id comes first.
        Cursor c1 = sqlHandler.selectQuery("SELECT * FROM foldertabel3 ORDER BY id3 DESC;");
        if (c1!=null && c1.moveToFirst()) {
            do {
                String Buseremail3 = (c1.getString(c1.getColumnIndex("useremail3")));
                String Bfoldrername3 = (c1.getString(c1.getColumnIndex("foldrername3")));
                String Bcodeschool3 = (c1.getString(c1.getColumnIndex("codeschool3")));
                String Bcodefolder3 = (c1.getString(c1.getColumnIndex("codefolder3")));
                int Bid3 = (c1.getInt(c1.getColumnIndex("id3")));

                int Bactiveforuser3 = (c1.getInt(c1.getColumnIndex("activeforuser3")));
                int Bactiveforadmin3 = (c1.getInt(c1.getColumnIndex("activeforadmin3")));

                int BselcetRow3 = (c1.getInt(c1.getColumnIndex("selcetRow3")));
                int BselcetRow4 = (c1.getInt(c1.getColumnIndex("selcetRow4")));
                int BAutoID7 = (c1.getInt(c1.getColumnIndex("AutoID7")));
                int Baddsor = (c1.getInt(c1.getColumnIndex("addsor")));



                Boolean setselected ;
                // Only the stored value 1 means checked. For example, selcetRow3 = 1 gives true,
                // while 0 or any other number gives false; the same rule holds for selcetRow4
                // below.
                if(BselcetRow3 == 1){
                    setselected = true;
                }else{
                    setselected = false;
                }


                Boolean setselected2 ;
                if(BselcetRow4 == 1){
                    setselected2 = true;
                }else{
                    setselected2 = false;
                }



                // The argument order must match ModelFolder1's constructor; MyAdapter2 reads the
                // values back through that class's getters.
                list2.add(new ModelFolder1(Buseremail3,Bfoldrername3,Bcodeschool3,Bcodefolder3,Bid3,Bactiveforuser3,Bactiveforadmin3,BAutoID7,Baddsor,setselected,setselected2));


            } while(c1.moveToNext());

        }
        c1.close();


        // A second adapter over the refilled list2 is attached and saved for onResume.
        adapter2 = new FolderinMysqlNet.MyAdapter2(activity, list2);
        listviw1.setAdapter(adapter2);
        gobalB1.setlistviw3(adapter2);


    }

    /**
     * Posts the user's email and password and sorts the reply by its first character. "1" leads to
     * parsing and a local replace; "3" wipes the local table and shows an empty list; "2", "4" and
     * anything else show a toast plus the cached local rows.
     */
    public  static void getdatfolder1() throws IOException {
        String url = GobalB.address("https://www.folders-host.example/image/getjson2.php");
        // A non-cancelable progress dialog is closed in both the success and the error callback.
        final ProgressDialog pDialog = new ProgressDialog(activity);
        pDialog.setMessage("تجري الآن عملية التحديث...");
        pDialog.setIcon(R.drawable.icon);
        pDialog.setTitle("تحديث");
        pDialog.setCancelable(false);
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(pDialog.isShowing()) {pDialog.dismiss();}
                        // the first character is the status code, the rest is the JSON payload
                        status = response.toString().trim().substring(0, Math.min(1, response.toString().trim().length()));
                        status = status.toString().trim();
                        // For an empty reply the substring above returns "" (min(1, 0) is 0), so
                        // the code falls through to the generic branch instead of throwing. For a
                        // reply like "1[...]" the status is "1" and folderJson becomes "[...]".
                        if(status.toString().trim().equals("1")) {
                            folderJson =  response.toString().trim().substring(1);
                            try {
                                getdatfolder2();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else if(status.toString().trim().equals("3")){
                            // Status "3" clears every local row, so the rebuilt list is empty.
                            new SqlHandler(activity).executeQuery("DELETE FROM foldertabel3;");

                            try {
                                getdatfolder3();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                        }else if(status.toString().trim().equals("2")){
                            Toast.makeText(activity, "لا يوجد تمرير لكمة المرور وبريد المستخدم" ,Toast.LENGTH_LONG).show();
                            try {
                                getdatfolder3();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else if(status.toString().trim().equals("4")){
                            Toast.makeText(activity, "ما تم استيراده ليست بمصفوفة" ,Toast.LENGTH_LONG).show();
                            try {
                                getdatfolder3();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else{
                            Toast.makeText(activity, "وقعت مشكلة غير متوقعة في الاتصال بالموقع" ,Toast.LENGTH_LONG).show();
                            try {
                                getdatfolder3();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(pDialog.isShowing()) {pDialog.dismiss();}
                // On a transport error the list is not rebuilt; since getdatfolder0 already
                // detached the adapter, the screen stays empty until the next reload.
                Toast.makeText(activity, "وقعت مشكلة غير متوقعة في الاتصال بالموقع" ,Toast.LENGTH_LONG).show();
            }
        }){

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // A form field named "text/html" with the value "charset=utf-8" goes into the body
                // along with the credentials; getParams supplies only POST form fields, not
                // headers.
                params.put("text/html","charset=utf-8");
                params.put("sqlpassword",sqlpassword.toString().trim());
                params.put("sqluseremail1",sqluseremail1.toString().trim().toLowerCase());
                return params;
            }
        };
        // Each call creates a new Volley queue from the shared activity.
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        requestQueue.add(stringRequest);
    }

    /**
     * Turns folderJson into local rows. It deletes all existing rows only once the payload has
     * parsed as a JSON array, then inserts one row per object and rebuilds the list.
     */
    public  static void getdatfolder2() throws IOException {

        try {
            // A payload that is not a JSON array, such as "{}" or an empty string, throws here and
            // leaves jArray null.
            jArray = new JSONArray(folderJson);
        } catch (JSONException e) {
            e.printStackTrace();
            jArray = null;
        }
        // Only when the payload parsed does the local table get wiped; on failure the old rows
        // stay and a server-error toast appears.
        if (jArray instanceof JSONArray) {
            SqlHandler sqlHandler = new SqlHandler(activity);
            sqlHandler.executeQuery("DELETE FROM foldertabel3;");
            // Removes the table's entry in sqlite_sequence, which SQLite uses for AUTOINCREMENT
            // counters, so new local ids start over after the wipe.
            sqlHandler.executeQuery("DELETE FROM sqlite_sequence WHERE NAME='foldertabel3';");

            try {
                // A missing key makes getString throw. The catch sits outside the loop, so the
                // remaining objects are skipped, but the rows inserted so far are kept and the
                // list is still rebuilt below.
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data = jArray.getJSONObject(i);
                    if (json_data instanceof JSONObject) {



                    // Text fields are trimmed and lower-cased before they are stored, so the local
                    // table never holds the server's original letter case.
                    useremail3 = json_data.getString("useremail3").toString().trim().toLowerCase();
                    foldrername3 = json_data.getString("foldrername3").toString().trim().toLowerCase();

                    // Numeric fields arrive as strings and are parsed here before going into the
                    // INSERT as bare numbers.
                    id3 = Integer.parseInt(json_data.getString("id3").toString().trim());

                    codeschool3 = json_data.getString("codeschool3").toString().trim().toLowerCase();
                    codefolder3 = json_data.getString("codefolder3").toString().trim().toLowerCase();

                    activeforuser3 = Integer.parseInt(json_data.getString("activeforuser3").toString().trim());
                    activeforadmin3 = Integer.parseInt(json_data.getString("activeforadmin3").toString().trim());
                    selcetRow3 = Integer.parseInt(json_data.getString("selcetRow3").toString().trim());

                    selcetRow4 = Integer.parseInt(json_data.getString("selcetRow4").toString().trim());
                    addsor = Integer.parseInt(json_data.getString("addsor").toString().trim());

                        // single quotes are doubled so server text cannot break the SQL literal
                        sqlHandler.executeQuery("INSERT INTO foldertabel3(codefolder3,useremail3,foldrername3,id3,codeschool3,activeforuser3,activeforadmin3,selcetRow3,selcetRow4,addsor) values ('"+codefolder3.replace("'", "''")+"','"+useremail3.replace("'", "''")+"','"+foldrername3.replace("'", "''")+"',"+id3+",'"+codeschool3.replace("'", "''")+"',"+activeforuser3+","+activeforadmin3+","+selcetRow3+","+selcetRow4+","+addsor+");");
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Runs after the loop, whether or not it finished, so the list always shows what
                // ended up in the table.
                getdatfolder3();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else{
            // Reached only when the payload did not parse; the list is not rebuilt, so it stays as
            // getdatfolder0 left it.
            Toast.makeText(activity, "نأسف وقع خطأ غير متوقع في السيرفر " ,Toast.LENGTH_LONG).show();
        }


    }


    /**
     * Entry point for every reload. It detaches the list and the saved adapter, rereads the user
     * row, and then either fetches from the server or, when offline, shows the cached local rows.
     */
    public  static void getdatfolder0() throws IOException {

        // The list is emptied first, so it shows nothing until getdatfolder1's callback or
        // getdatfolder3 fills it again.
        adapter2 = null;
        listviw1.setAdapter(adapter2);
        gobalB1.setlistviw3(null);

        SqlHandler sqlHandler = new SqlHandler(activity);
        Cursor ccc1 = sqlHandler.selectQuery("SELECT * FROM tbeluser;");
        if (ccc1!=null && ccc1.moveToFirst()) {
            do {
                sqluseremail1 = ccc1.getString(ccc1.getColumnIndex("useremail1")).toString().toLowerCase().trim();
                sqlcodeschool = ccc1.getString(ccc1.getColumnIndex("codeschool")).toString().toLowerCase().trim();
                sqlokregster = ccc1.getString(ccc1.getColumnIndex("okregster")).toString().trim();
                sqlpassword = ccc1.getString(ccc1.getColumnIndex("password")).toString().trim();
            } while(ccc1.moveToNext());

        }
        ccc1.close();

        // If okregster is not "2", nothing else happens and the list stays empty, with no toast in
        // this path.
        if(sqlokregster.toString().trim().equals("2")) {
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {
                try {
                    getdatfolder1();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Offline, the last downloaded rows are still shown from the local table.
                Toast.makeText(activity, " نأسف لا يوجد اتصال بالانترنت ", Toast.LENGTH_LONG).show();
                try {
                    getdatfolder3();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }






    /**
     * Posts a new folder using the school code, name and folder code saved by the dialog, plus the
     * user's email. It uses getActivity(), so it must run while the fragment is attached.
     */
    private void addnwefoldernet1(){
        String url = GobalB.address("https://www.folders-host.example/image/newfolder1.php");
        final ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("تجري الآن عملية انشاء مجلد جديد...");
        pDialog.setIcon(R.drawable.icon);
        pDialog.setTitle("انشاء مجلد");
        pDialog.setCancelable(false);
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        response = response.toString().trim();
                        if(pDialog.isShowing()) {pDialog.dismiss();}
                        // Any reply that is not exactly one character after trimming counts as a
                        // connection problem, and the dialog stays open.
                        if(response.toString().trim().length()!=1) {
                            Toast.makeText(activity, "وقعت مشكلة غير متوقعة في الاتصال بالموقع" ,Toast.LENGTH_LONG).show();
                        }else{
                        status = response.toString().trim();
                        // "1" means the school-code and folder-code pair is already taken; the
                        // dialog stays open so the user can change them.
                        if(status.toString().trim().equals("1")) {
                            Toast.makeText(activity, "عفوا تم حجز رمز المدرسة ورمز المجلد من قبل، الرجاء تغييرهما أو أحدهما" ,Toast.LENGTH_LONG).show();
                        }else if(status.toString().trim().equals("2")){
                            // On "2" the dialog closes and the whole list is reloaded from the
                            // server, so the new folder appears with its server id.
                            if(alertDialog1.isShowing()){
                                alertDialog1.dismiss();
                            }
                            try {
                                getdatfolder0();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else if(status.toString().trim().equals("3")){
                           Toast.makeText(activity, "" ,Toast.LENGTH_LONG).show();
                            Toast.makeText(activity, "نأسف وقعت مشكلة غير متوقعة في الاضافة الرجاء المحاولة مرة أخرى" ,Toast.LENGTH_LONG).show();
                        }else if(status.toString().trim().equals("4")){
                            // "4" reports missing user credentials and "5" an email that has not
                            // been activated; neither closes the dialog.
                            Toast.makeText(activity, "عفوا لا يوجد تمرير لبريد المستخدم وكلمة المرور" ,Toast.LENGTH_LONG).show();
                        }else if(status.toString().trim().equals("5")){
                            Toast.makeText(activity, "عفوا لم تفعل البريد الالكتروني" ,Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(activity, "وقعت مشكلة غير متوقعة في الاتصال بالموقع" ,Toast.LENGTH_LONG).show();
                        }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(pDialog.isShowing()) {pDialog.dismiss();}
                Toast.makeText(getActivity(), "وقعت مشكلة غير متوقعة في الاتصال بالموقع" ,Toast.LENGTH_LONG).show();
            }
        }){

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("text/html","charset=utf-8");
                // These values were lower-cased during validation; they are trimmed and
                // lower-cased again here.
                params.put("codschool7",tocodschool7.toString().trim().toLowerCase());
                params.put("asmmjld",toasmmjld.toString().trim().toLowerCase());
                params.put("rmzmjld",tormzmjld.toString().trim().toLowerCase());
                params.put("sqluseremail1",sqluseremail1.toString().trim().toLowerCase());

                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }



    /**
     * Deletes the folder whose identity the row's delete confirmation saved in the TODLET* fields,
     * sending the user's credentials along.
     */
    public  static void deletfolder(){
        String url = GobalB.address("https://www.folders-host.example/image/deltfolder.php");
        final ProgressDialog pDialog = new ProgressDialog(activity);
        pDialog.setMessage("تجري الآن عملية الحذف...");
        pDialog.setIcon(R.drawable.icon);
        pDialog.setTitle("حذف مجلد");
        pDialog.setCancelable(false);
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(pDialog.isShowing()) {pDialog.dismiss();}
                        // Only a one-character reply is read as a status. "1" reloads the list, so
                        // the deleted folder disappears only after a fresh server fetch.
                        if(response.toString().trim().length()!=1) {
                            Toast.makeText(activity, "وقعت مشكلة غير متوقعة في الاتصال بالموقع" ,Toast.LENGTH_LONG).show();
                        }else{
                            status = response.toString().trim();
                            if(status.toString().trim().equals("1")) {
                                try {
                                    getdatfolder0();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }else if(status.toString().trim().equals("2")){
                                // "2" reports missing credentials and "3" a failed delete; in both
                                // cases the list is left as it is.
                                Toast.makeText(activity, "لا يوجد تمرير لكمة المرور وبريد المستخدم" ,Toast.LENGTH_LONG).show();
                            }else if(status.toString().trim().equals("3")){
                                Toast.makeText(activity, "وقعت مشكلة غير متوقعة في عملية الحذف" ,Toast.LENGTH_LONG).show();

                            }else{
                                Toast.makeText(activity, "وقعت مشكلة غير متوقعة في الاتصال بالموقع" ,Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(pDialog.isShowing()) {pDialog.dismiss();}
                Toast.makeText(activity, "وقعت مشكلة غير متوقعة في الاتصال بالموقع" ,Toast.LENGTH_LONG).show();
            }
        }){

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("text/html","charset=utf-8");
                // The server id, school code and folder code come from the row tapped last, so
                // they must be set before this method runs.
                params.put("TODLETidmysql22",TODLETidmysql22.toString().trim());
                params.put("TODLETscode22",TODLETscode22.toString().trim().toLowerCase());
                params.put("TODLETfcode22",TODLETfcode22.toString().trim().toLowerCase());
                params.put("sqluseremail1",sqluseremail1.toString().trim().toLowerCase());
                params.put("sqlpassword",sqlpassword.toString().trim());
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        requestQueue.add(stringRequest);
    }

    /**
     * Sends the toggle state of the tapped row. On "1" nothing else happens, because the toggle
     * already shows the new state; any other answer or a transport error reloads from the server,
     * so the toggle goes back to the state the server holds.
     */
    public  static void openclose() throws IOException {
        String url = GobalB.address("https://www.folders-host.example/image/updettrufalse.php");
        final ProgressDialog pDialog = new ProgressDialog(activity);
        pDialog.setMessage("تجري الآن عملية التحديث...");
        pDialog.setIcon(R.drawable.icon);
        pDialog.setTitle("تحديث مجلد");
        pDialog.setCancelable(false);
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(pDialog.isShowing()) {pDialog.dismiss();}
                        if(response.toString().trim().length()!=1) {
                            Toast.makeText(activity, "وقعت مشكلة غير متوقعة في الاتصال بالموقع" ,Toast.LENGTH_LONG).show();
                            // A reply of the wrong length also reloads, so the screen does not
                            // keep a toggle state the server may have refused.
                            try {
                                getdatfolder0();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else{
                            status = response.toString().trim();
                            if(status.toString().trim().equals("1")) {
                                // success: the list already shows the new state
                            }else if(status.toString().trim().equals("2")){
                                Toast.makeText(activity, "لا يوجد تمرير لكمة المرور وبريد المستخدم" ,Toast.LENGTH_LONG).show();
                                try {
                                    getdatfolder0();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }else if(status.toString().trim().equals("3")){
                                Toast.makeText(activity, "وقعت مشكلة غير متوقعة في عملية التحديث" ,Toast.LENGTH_LONG).show();
                                try {
                                    getdatfolder0();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }else{
                                Toast.makeText(activity, "وقعت مشكلة غير متوقعة في الاتصال بالموقع" ,Toast.LENGTH_LONG).show();
                                try {
                                    getdatfolder0();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(pDialog.isShowing()) {pDialog.dismiss();}
                Toast.makeText(activity, "وقعت مشكلة غير متوقعة في الاتصال بالموقع" ,Toast.LENGTH_LONG).show();
                try {
                    getdatfolder0();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }){

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("text/html","charset=utf-8");

                params.put("TODLETidmysql22",TODLETidmysql22.toString().trim());
                params.put("TODLETscode22",TODLETscode22.toString().trim().toLowerCase());
                params.put("TODLETfcode22",TODLETfcode22.toString().trim().toLowerCase());

                params.put("sqluseremail1",sqluseremail1.toString().trim().toLowerCase());
                params.put("sqlpassword",sqlpassword.toString().trim());
                // Sent as "true" or "false", taken from the toggle right before this call.
                params.put("toggleButton1FORNET1",toggleButton1FORNET1.toString().trim());
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        requestQueue.add(stringRequest);
    }

    /**
     * Row adapter over list2. Each row shows the folder data and offers four actions: a checkbox
     * stored only locally, a toggle sent to the server, a share icon and a delete icon.
     */
    public static class MyAdapter2 extends ArrayAdapter<ModelFolder1> {
        /**
         * Caches the row's views, so a recycled row does not need new lookups.
         */
        class  ViewHolder {
            protected TextView idmysql ;
            protected  TextView idlit;
            protected  TextView scode;
            protected  TextView fcode;
            protected TextView txtaddsor;
            protected ImageView imageView1;
            protected  ImageView imageView8;
            protected TextView foldername1;
            protected CheckBox checkbox;
            protected ToggleButton toggleButton1;

        }
        /**
         * Created when the adapter is built, from the shared activity; the checkbox handler uses
         * it for local updates.
         */
        SqlHandler sqlHandler = new SqlHandler(activity);
        private final List<ModelFolder1> list;
        private final Activity context;
        /**
         * Private, so only code inside FolderinMysqlNet creates adapters; it passes list2 each
         * time.
         */
        private MyAdapter2(Activity context, List<ModelFolder1> list) {
            super(context, R.layout.thefolderfromnet,  list);
            this.context = context;
            this.list = list;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Builds a row only when no recycled view is offered. The change listeners are
            // attached once per row view and find their item through the position tag, so they
            // stay correct after reuse.
            if (convertView == null) {
                LayoutInflater inflator = activity.getLayoutInflater();
                convertView = inflator.inflate(R.layout.thefolderfromnet, parent, false);
                viewHolder = new ViewHolder();

                viewHolder.idlit = convertView.findViewById(R.id.idlit);

                viewHolder.idmysql = convertView.findViewById(R.id.idmysql);
                viewHolder.scode = convertView.findViewById(R.id.scode);
                viewHolder.fcode = convertView.findViewById(R.id.fcode);
                viewHolder.foldername1 = convertView.findViewById(R.id.foldername1);

                viewHolder.txtaddsor = convertView.findViewById(R.id.addsor);

                viewHolder.imageView8 = convertView.findViewById(R.id.imageView8);


                viewHolder.imageView1 = convertView.findViewById(R.id.imageView1);

                viewHolder.toggleButton1 = convertView.findViewById(R.id.toggleButton1);

                viewHolder.checkbox = convertView.findViewById(R.id.checkBox);
                viewHolder.checkbox
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // The position comes from the tag set during binding, and the
                                // state goes into the model, so the check survives scrolling and
                                // recycling.
                                int getPosition = (Integer) buttonView.getTag();
                                list.get(getPosition).setSelected(buttonView.isChecked());
                            }
                        });

                viewHolder.toggleButton1
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                int getPosition = (Integer) buttonView.getTag();
                                // Same as the checkbox, but for the toggle's second selection
                                // flag.
                                list.get(getPosition).setSelected2(buttonView.isChecked());
                            }
                        });


                // The holder is the view's default tag, which the recycle branch reads back; the
                // view tags keyed by id are stored alongside it.
                convertView.setTag(viewHolder);
                convertView.setTag(R.id.idmysql, viewHolder.idmysql);

                convertView.setTag(R.id.scode, viewHolder.scode);
                convertView.setTag(R.id.fcode, viewHolder.fcode);
                convertView.setTag(R.id.foldername1, viewHolder.foldername1);
                convertView.setTag(R.id.idlit, viewHolder.idlit);
                convertView.setTag(R.id.addsor, viewHolder.txtaddsor);

                convertView.setTag(R.id.checkBox, viewHolder.checkbox);
                convertView.setTag(R.id.toggleButton1, viewHolder.toggleButton1);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The tags must be updated before the setChecked calls below, because setChecked fires
            // the change listeners, which write into the model at the tagged position.
            viewHolder.checkbox.setTag(position);
            viewHolder.toggleButton1.setTag(position);

            // Row text comes from the model's getters; numbers are turned into strings so setText
            // shows them as text.
            viewHolder.idmysql.setText(String.valueOf(list.get(position).getmd5()));

            viewHolder.idlit.setText(String.valueOf(list.get(position).getmd8()));

            viewHolder.scode.setText(list.get(position).getmd3());
            viewHolder.fcode.setText(list.get(position).getmd4());
            viewHolder.foldername1.setText(list.get(position).getmd2());

            viewHolder.txtaddsor.setText(String.valueOf(list.get(position).getmd9()));


            // Each control is set twice. The later setChecked from isSelected()/isSelected2()
            // decides what is shown, and the earlier one may already have written its value into
            // the model through the listener.
            viewHolder.checkbox.setChecked(list.get(position).getthdyd());

            viewHolder.toggleButton1.setChecked(list.get(position).getthdyd2());


            viewHolder.checkbox.setChecked(list.get(position).isSelected());

            viewHolder.toggleButton1.setChecked(list.get(position).isSelected2());


            // The same views are looked up again and kept as finals, so the click handlers read
            // the row's text as bound when the click happens.
            final TextView idlit22;
            idlit22 = convertView.findViewById(R.id.idlit);

            final TextView idmysql22;
            idmysql22 = convertView.findViewById(R.id.idmysql);

            final TextView scode22;
            scode22 = convertView.findViewById(R.id.scode);

            final TextView fcode22;
            fcode22 = convertView.findViewById(R.id.fcode);

            final TextView foldername122;
            foldername122 = convertView.findViewById(R.id.foldername1);


            final TextView addsor22;
            addsor22 = convertView.findViewById(R.id.addsor);

           final ViewHolder finalViewHolder = viewHolder;
            // The click listener is replaced on every bind; it updates only the local table. For
            // example, a checked box on a row whose hidden id text is "7" runs UPDATE foldertabel3
            // SET selcetRow3 =1 where AutoID7=7.
            viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The local row id is read from the hidden text view bound from the model, not
                    // from the position.
                    int idnmber= Integer.parseInt(idlit22.getText().toString().trim());
                    int truefalse=0;
                    if(finalViewHolder.checkbox.isChecked()){
                        truefalse=1;

                    }else{
                        truefalse=0;
                    }
                    sqlHandler.executeQuery("UPDATE foldertabel3 SET selcetRow3 ="+truefalse+" where AutoID7="+idnmber+";");
                }
            });


            // Saves the new toggle state and the row's identity in the shared static fields, then
            // calls openclose, which reads them when it builds its request.
            viewHolder.toggleButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    toggleButton1FORNET1 = finalViewHolder.toggleButton1.isChecked();

                    TODLETidmysql22=idmysql22.getText().toString().trim();
                    TODLETscode22=scode22.getText().toString().trim();
                    TODLETfcode22=fcode22.getText().toString().trim();
                    TODLETidlit22=idlit22.getText().toString().trim();

                    try {
                        openclose();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });



            // Builds a share message from the row's school and folder codes, copies it to the
            // clipboard, then tries to open a send intent limited to one fixed app package.
            viewHolder.imageView8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    TODLETidmysql22=idmysql22.getText().toString().trim();
                    TODLETscode22=scode22.getText().toString().trim();
                    TODLETfcode22=fcode22.getText().toString().trim();
                    MYTEXT1 = "السلام عليكم ورحمة الله وبركاته"+" \n "+"رمز المدرسة : "+scode22.getText().toString().trim()+"\n"+"رمز المجلد:"+fcode22.getText().toString().trim()+"\n"+"شاكرين ومقدرين تعاونكم";

                    // If that package is not installed, startActivity throws; the catch shows a
                    // toast, and the copy to the clipboard has already happened.
                    try
                    {
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", MYTEXT1.toString().trim());
                        clipboard.setPrimaryClip(clip);

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, MYTEXT1.toString().trim());
                        sendIntent.setType("text/plain");
                        sendIntent.setPackage("com.whatsapp");
                        activity.startActivity(sendIntent);
                    }
                    catch(Exception e)
                    {
                        Toast.makeText(activity, "لا يوجد تطبيق واتسب",Toast.LENGTH_SHORT).show();
                    }
                    // Shown in both cases, because the clipboard copy happens before the send
                    // attempt.
                    Toast.makeText(activity, "تم كذلك نسخ هذا النص",Toast.LENGTH_SHORT).show();

                }
            });

            viewHolder.imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Permission comes from okregster as last read into the static field by a
                    // click handler or getdatfolder0.
                    if (sqlokregster.toString().trim().equals("2")) {


                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                        builder.setTitle("تنبيه");
                        // The confirmation shows the folder name and the addsor value bound to the
                        // row, as the count of images that will be removed.
                        builder.setMessage(" سيتم حذف مجلد " + foldername122.getText().toString().trim() + "  نهائيا بالاضافة الصور الموجوده فيه والبالغ عددها" + addsor22.getText().toString().trim() + "صورة/صور" +
                                "\n" + "هل تريد المواصلة ؟");
                        builder.setCancelable(false);
                        builder.setPositiveButton("حذف", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                // The row identity is saved only on confirm, so cancelling leaves
                                // the previous selection unchanged.
                                TODLETidmysql22 = idmysql22.getText().toString().trim();
                                TODLETscode22 = scode22.getText().toString().trim();
                                TODLETfcode22 = fcode22.getText().toString().trim();


                                // Deletion is posted only when online; offline, a toast appears
                                // and the row stays.
                                isInternetPresent = cd.isConnectingToInternet();
                                if (isInternetPresent) {
                                    FolderinMysqlNet.deletfolder();
                                } else {
                                    Toast.makeText(activity, " نأسف لا يوجد اتصال بالانترنت ", Toast.LENGTH_LONG).show();
                                }

                            }
                        });
                        // The negative button does nothing itself; the builder's dialog closes on
                        // any button press.
                        builder.setNegativeButton("الغاء", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        builder.setIcon(R.drawable.icon);
                        builder.show();


                    }else{
                        Toast.makeText(activity, "نأسف ليس لديك صلاحية لهذه العملية" ,Toast.LENGTH_LONG).show();
                    }
                }
            });


            // The same view is returned whether it was newly inflated or recycled, now bound to
            // this position.
            return convertView;
        }
    }





}
