/*
 * Shows one card user's fare records in a list, with a switch that picks between two record sets
 * from DatabaseHandler. When the switch is checked, the list shows the default fare records from
 * getDefaultFareUserN. When it is unchecked, it shows the fare records from getFareUserN. The
 * UserIndex field, a string "0" to "5", is the state shared between onCreate and the switch
 * listener, which reads it to choose the query, so UserIndex must be set before the switch is
 * toggled. onCreate builds the views, then reads the "defaultusernum" or "usernum" intent extra to
 * pick the user and mode, and fills the card name, number and balance from getcardDetailN. Tapping
 * a row whose route text contains "Tap" opens FareEnquiryActivity with that row's date and route.
 */
package rallanor.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import opal.application.R;

import rallanor.adapter.CustomListView;
import rallanor.adapter.DefaultFare_CustomListView;
import rallanor.parser.Helper;
import rallanor.parser.References;
import rallanor.sqliteDB.DatabaseHandler;
import rallanor.sqliteDB.DefaultFare_Bean;
import rallanor.utils.References_MainActivity;
import rallanor.utils.SessionManager;

public class MainActivity extends Activity {
    String valuereceived,dvaluereceived;
    TextView txt_cardnum,txt_cardname,txt_statementbalance;
    TimePickerDialog timePickerDialog;
    TimePicker myTimePicker;
    private static final String Set_UPDATE_TIME = "UpdateTimeSet";
    Switch btn_switch;
    Helper obj_helper = new Helper();
    private ListView listView;
    private CustomListView cladapter;
    private DefaultFare_CustomListView dfadapter;
    References ref_parser = new References();
    ArrayList<String> userSummarylist = new ArrayList<>();
    ArrayList<String> userIndexlist = new ArrayList<>();
    public SessionManager session;
    RelativeLayout l_listview,l_summary;
    AlertDialog dialog;
    private static final String Set_FIRST_LAUNCH = "FirstLaunchTrue";
    public SharedPreferences Prefs;
    String[] usersSummary;
    String[] usersIndex;
    int numberofUsers;
    /**
     * Selects which of the six per-user query sets the listener and onCreate use. It starts at
     * "0", so the first toggle in onCreate loads user 0 before any intent extra is read. A value
     * outside "0" to "5" matches no branch in the listener, and the list keeps whatever adapter it
     * had.
     */
    String UserIndex = "0";
    public String getUserIndex(){
        return this.UserIndex;
    }
    public void setUserIndex(String userIndex){
        this.UserIndex=userIndex;
    }
    /**
     * Shown in place of l_listview when the chosen user has no default fare records; the unchecked
     * branch of the switch listener hides it again.
     */
    TextView NoMaximumFare;
    DatabaseHandler db = new DatabaseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature has to run before setContentView, otherwise Android throws; the overlay
        // mode lets content lay out beneath the action bar.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // checkService may call finish(), but finish() only schedules the close, so the rest of
        // onCreate still runs and builds the screen.
        checkService();
        l_summary = (RelativeLayout)findViewById(R.id.layout_summary);
        l_listview = (RelativeLayout)findViewById(R.id.layout_listview);
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#448AFF")));
        References_MainActivity obj_refMain = new References_MainActivity(this);
        NoMaximumFare=(TextView)findViewById(R.id.txt_main_nolistview);
        obj_refMain.setCustomActionbar();
        Prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        session = new SessionManager(getApplicationContext());
        db.getReadableDatabase();
        db.getWritableDatabase();
        txt_cardnum = (TextView)findViewById(R.id.txt_result_cardnumber);
        txt_cardname = (TextView)findViewById(R.id.txt_result_cardname);
        txt_statementbalance=(TextView)findViewById(R.id.txt_result_balance);
        listView=(ListView)findViewById(R.id.listview_homescreen);
        // The date and route are read from the tapped row's own views rather than from the
        // adapter. This works for whichever adapter is currently set, as long as its row layout
        // has txt_date and txt_source_dest; otherwise findViewById returns null and getText
        // throws.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                TextView vdate = (TextView) view.findViewById(R.id.txt_date);
                TextView vtaps = (TextView) view.findViewById(R.id.txt_source_dest);
                String taplocation = vtaps.getText().toString();
                String tapdate = vdate.getText().toString();
                // The match is case-sensitive, and rows without "Tap" in their route text do
                // nothing. The card number and name come from the header text views, so they
                // reflect the last card detail that onCreate displayed.
                if (taplocation.contains("Tap")) {
                    Intent intent_notapenq = new Intent(MainActivity.this,FareEnquiryActivity.class);
                    intent_notapenq.putExtra("DefaultFareDate",tapdate);
                    intent_notapenq.putExtra("NOTAPAT",taplocation);
                    intent_notapenq.putExtra("CARDNUM", txt_cardnum.getText().toString());
                    // Passed as the CharSequence from getText(), not a String as for CARDNUM, so
                    // the receiver reads it with the matching getter.
                    intent_notapenq.putExtra("cardName", txt_cardname.getText());
                    startActivity(intent_notapenq);
                }
            }
        });
        btn_switch=(Switch)findViewById(R.id.btn_switch);
        db.getReadableDatabase();
        db.getWritableDatabase();
        // Each branch compares UserIndex with "0" to "5" in turn, and at most one comparison
        // matches. The chosen adapter is built fresh on every toggle, so flipping the switch
        // reloads from the database.
        btn_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked == true){
                    if(getUserIndex().equals("0")) {
                        dfadapter = new DefaultFare_CustomListView(MainActivity.this, db.getDefaultFareUser0());
                        // The default-fare query runs twice, once for the adapter and once for the
                        // size check. For example, with UserIndex "3" and no rows from
                        // getDefaultFareUser3(), l_listview is hidden and NoMaximumFare shown. A
                        // non-empty result leaves both views as they were, so they return to the
                        // list state only through the unchecked branch.
                        if (db.getDefaultFareUser0().size() == 0) {
                            l_listview.setVisibility(View.GONE);
                            NoMaximumFare.setVisibility(View.VISIBLE);
                        }
                        listView.setAdapter(dfadapter);
                    }
                    if(getUserIndex().equals("1")) {
                        dfadapter = new DefaultFare_CustomListView(MainActivity.this, db.getDefaultFareUser1());
                        if (db.getDefaultFareUser1().size() == 0) {
                            l_listview.setVisibility(View.GONE);
                            NoMaximumFare.setVisibility(View.VISIBLE);
                        }
                        listView.setAdapter(dfadapter);
                    }
                    if(getUserIndex().equals("2")) {
                        dfadapter = new DefaultFare_CustomListView(MainActivity.this, db.getDefaultFareUser2());
                        if (db.getDefaultFareUser2().size() == 0) {
                            l_listview.setVisibility(View.GONE);
                            NoMaximumFare.setVisibility(View.VISIBLE);
                        }
                        listView.setAdapter(dfadapter);
                    }
                    if(getUserIndex().equals("3")) {
                        dfadapter = new DefaultFare_CustomListView(MainActivity.this, db.getDefaultFareUser3());
                        if (db.getDefaultFareUser3().size() == 0) {
                            l_listview.setVisibility(View.GONE);
                            NoMaximumFare.setVisibility(View.VISIBLE);
                        }
                        listView.setAdapter(dfadapter);
                    }
                    if(getUserIndex().equals("4")) {
                        dfadapter = new DefaultFare_CustomListView(MainActivity.this, db.getDefaultFareUser4());
                        if (db.getDefaultFareUser4().size() == 0) {
                            l_listview.setVisibility(View.GONE);
                            NoMaximumFare.setVisibility(View.VISIBLE);
                        }
                        listView.setAdapter(dfadapter);
                    }
                    if(getUserIndex().equals("5")) {
                        dfadapter = new DefaultFare_CustomListView(MainActivity.this, db.getDefaultFareUser5());
                        if (db.getDefaultFareUser5().size() == 0) {
                            l_listview.setVisibility(View.GONE);
                            NoMaximumFare.setVisibility(View.VISIBLE);
                        }
                        listView.setAdapter(dfadapter);
                    }
                } else {
                    // Unlike the checked branch, a matching index here always shows l_listview and
                    // hides NoMaximumFare, even when the fare list is empty.
                    if(getUserIndex().equals("0")) {
                        cladapter = new CustomListView(MainActivity.this, db.getFareUser0());
                        l_listview.setVisibility(View.VISIBLE);
                        NoMaximumFare.setVisibility(View.GONE);
                        listView.setAdapter(cladapter);
                    }
                    if(getUserIndex().equals("1")) {
                        cladapter = new CustomListView(MainActivity.this, db.getFareUser1());
                        l_listview.setVisibility(View.VISIBLE);
                        NoMaximumFare.setVisibility(View.GONE);
                        listView.setAdapter(cladapter);
                    }
                    if(getUserIndex().equals("2")) {
                        cladapter = new CustomListView(MainActivity.this, db.getFareUser2());
                        l_listview.setVisibility(View.VISIBLE);
                        NoMaximumFare.setVisibility(View.GONE);
                        listView.setAdapter(cladapter);
                    }
                    if(getUserIndex().equals("3")) {
                        cladapter = new CustomListView(MainActivity.this, db.getFareUser3());
                        l_listview.setVisibility(View.VISIBLE);
                        NoMaximumFare.setVisibility(View.GONE);
                        listView.setAdapter(cladapter);
                    }
                    if(getUserIndex().equals("4")) {
                        cladapter = new CustomListView(MainActivity.this, db.getFareUser4());
                        l_listview.setVisibility(View.VISIBLE);
                        NoMaximumFare.setVisibility(View.GONE);
                        listView.setAdapter(cladapter);
                    }
                    if(getUserIndex().equals("5")) {
                        cladapter = new CustomListView(MainActivity.this, db.getFareUser5());
                        l_listview.setVisibility(View.VISIBLE);
                        NoMaximumFare.setVisibility(View.GONE);
                        listView.setAdapter(cladapter);
                    }
                }
            }
        });
        // Both layouts start visible. If the switch is unchecked at this point, setChecked(true)
        // fires the listener with UserIndex still "0", so user 0's default fares load before any
        // extra is read. setChecked does not fire the listener when the state is already the same.
        l_summary.setVisibility(View.VISIBLE);
        l_listview.setVisibility(View.VISIBLE);
        btn_switch.setChecked(true);
        Intent intent = getIntent();
        // A "defaultusernum" extra selects a user in default-fare mode. Values "0" to "5" are
        // handled here.
        if(intent.getStringExtra("defaultusernum")!=null){
            dvaluereceived=intent.getStringExtra("defaultusernum");
            // Unchecked first, so that setChecked(true) below runs the listener for the chosen
            // user and shows the list or the "no maximum fare" text for that user's fares.
            btn_switch.setChecked(false);

            if(dvaluereceived.equals("0")){
                // setUserIndex must come before setChecked(true), because the listener reads
                // UserIndex to pick the query; in the other order it would load the previous user.
                setUserIndex("0");
                btn_switch.setChecked(true);
                // The adapter is set again from the same query the listener has just run, so the
                // list shows this user's default fares whatever the listener did with visibility.
                dfadapter=new DefaultFare_CustomListView(this,db.getDefaultFareUser0());
                listView.setAdapter(dfadapter);
                // Each card-detail row overwrites the three header views, so the last row's values
                // remain on screen; an empty list leaves the header text as the layout defined it.
                List<DefaultFare_Bean> contacts = db.getcardDetail0();
                for (DefaultFare_Bean cn : contacts) {
                    txt_cardname.setText(cn.getCardName());
                    txt_cardnum.setText(cn.getCardNum());
                    txt_statementbalance.setText(cn.getCardBalance());
                }
            }
            if(dvaluereceived.equals("1")) {
                setUserIndex("1");
                btn_switch.setChecked(true);
                dfadapter = new DefaultFare_CustomListView(this, db.getDefaultFareUser1());
                listView.setAdapter(dfadapter);
                List<DefaultFare_Bean> contacts1 = db.getcardDetail1();
                for (DefaultFare_Bean cn1 : contacts1) {
                    txt_cardname.setText(cn1.getCardName());
                    txt_cardnum.setText(cn1.getCardNum());
                    txt_statementbalance.setText(cn1.getCardBalance());
                }
            }
            if(dvaluereceived.equals("2")){
                setUserIndex("2");
                btn_switch.setChecked(true);
                dfadapter=new DefaultFare_CustomListView(this,db.getDefaultFareUser2());
                listView.setAdapter(dfadapter);
                List<DefaultFare_Bean> contacts2 = db.getcardDetail2();
                for (DefaultFare_Bean cn2 : contacts2) {
                    txt_cardname.setText(cn2.getCardName());
                    txt_cardnum.setText(cn2.getCardNum());
                    txt_statementbalance.setText(cn2.getCardBalance());
                }
            }
            if(dvaluereceived.equals("3")){
                setUserIndex("3");
                btn_switch.setChecked(true);
                dfadapter=new DefaultFare_CustomListView(this,db.getDefaultFareUser3());
                listView.setAdapter(dfadapter);
                List<DefaultFare_Bean> contacts3 = db.getcardDetail3();
                for (DefaultFare_Bean cn3 : contacts3) {
                    txt_cardname.setText(cn3.getCardName());
                    txt_cardnum.setText(cn3.getCardNum());
                    txt_statementbalance.setText(cn3.getCardBalance());
                }
            }
            if(dvaluereceived.equals("4")){
                setUserIndex("4");
                btn_switch.setChecked(true);
                dfadapter=new DefaultFare_CustomListView(this,db.getDefaultFareUser4());
                listView.setAdapter(dfadapter);
                List<DefaultFare_Bean> contacts4 = db.getcardDetail4();
                for (DefaultFare_Bean cn4 : contacts4) {
                    txt_cardname.setText(cn4.getCardName());
                    txt_cardnum.setText(cn4.getCardNum());
                    txt_statementbalance.setText(cn4.getCardBalance());
                }
            }
            if(dvaluereceived.equals("5")){
                setUserIndex("5");
                btn_switch.setChecked(true);
                dfadapter=new DefaultFare_CustomListView(this,db.getDefaultFareUser5());
                listView.setAdapter(dfadapter);
                List<DefaultFare_Bean> contacts5 = db.getcardDetail5();
                for (DefaultFare_Bean cn5 : contacts5) {
                    txt_cardname.setText(cn5.getCardName());
                    txt_cardnum.setText(cn5.getCardNum());
                    txt_statementbalance.setText(cn5.getCardBalance());
                }
            }
        }

        // This block runs after the "defaultusernum" one, so if an intent carries both extras,
        // this one decides the final user and mode. The switch is checked here unless
        // "defaultusernum" held a value outside "0" to "5".
        if(intent.getStringExtra("usernum")!=null){
            valuereceived=intent.getStringExtra("usernum");
            if(valuereceived.equals("0")){
                l_listview.setVisibility(View.VISIBLE);
                // Because the switch is normally checked at this point, setChecked(false) fires
                // the listener with the new index, which sets the fare adapter and shows
                // l_listview. The explicit adapter assignment that follows covers the case where
                // the switch was already unchecked and the listener did not run.
                setUserIndex("0");
                btn_switch.setChecked(false);
                cladapter=new CustomListView(this,db.getFareUser0());
                listView.setAdapter(cladapter);
                List<DefaultFare_Bean> contacts = db.getcardDetail0();
                for (DefaultFare_Bean cn : contacts) {
                    txt_cardname.setText(cn.getCardName());
                    txt_cardnum.setText(cn.getCardNum());
                    txt_statementbalance.setText(cn.getCardBalance());
                }
            }
            if(valuereceived.equals("1")){
                // The same order applies to every user: the index is set first, then the switch
                // cleared, so any listener run uses this user's fare query.
                setUserIndex("1");
                btn_switch.setChecked(false);
                cladapter=new CustomListView(this,db.getFareUser1());
                listView.setAdapter(cladapter);
                List<DefaultFare_Bean> contacts1 = db.getcardDetail1();
                // As in the default-fare blocks, the last card-detail row wins and an empty result
                // leaves the header text unchanged.
                for (DefaultFare_Bean cn3 : contacts1) {
                    txt_cardname.setText(cn3.getCardName());
                    txt_cardnum.setText(cn3.getCardNum());
                    txt_statementbalance.setText(cn3.getCardBalance());
                }
            }
            if(valuereceived.equals("2")){
                setUserIndex("2");
                btn_switch.setChecked(false);
                cladapter=new CustomListView(this,db.getFareUser2());
                listView.setAdapter(cladapter);
                List<DefaultFare_Bean> contacts2 = db.getcardDetail2();
                for (DefaultFare_Bean cn4 : contacts2) {
                    txt_cardname.setText(cn4.getCardName());
                    txt_cardnum.setText(cn4.getCardNum());
                    txt_statementbalance.setText(cn4.getCardBalance());
                }
            }
            if(valuereceived.equals("3")){
                setUserIndex("3");
                btn_switch.setChecked(false);
                cladapter=new CustomListView(this,db.getFareUser3());
                listView.setAdapter(cladapter);
                List<DefaultFare_Bean> contacts3 = db.getcardDetail3();
                for (DefaultFare_Bean cn3 : contacts3) {
                    txt_cardname.setText(cn3.getCardName());
                    txt_cardnum.setText(cn3.getCardNum());
                    txt_statementbalance.setText(cn3.getCardBalance());
                }
            }
            if(valuereceived.equals("4")){
                setUserIndex("4");
                btn_switch.setChecked(false);
                cladapter=new CustomListView(this,db.getFareUser4());
                listView.setAdapter(cladapter);
                List<DefaultFare_Bean> contacts4 = db.getcardDetail4();
                for (DefaultFare_Bean cn4 : contacts4) {
                    txt_cardname.setText(cn4.getCardName());
                    txt_cardnum.setText(cn4.getCardNum());
                    txt_statementbalance.setText(cn4.getCardBalance());
                }
            }
            if(valuereceived.equals("5")){
                setUserIndex("5");
                btn_switch.setChecked(false);
                cladapter=new CustomListView(this,db.getFareUser5());
                listView.setAdapter(cladapter);
                List<DefaultFare_Bean> contacts5 = db.getcardDetail5();
                for (DefaultFare_Bean cn5 : contacts5) {
                    txt_cardname.setText(cn5.getCardName());
                    txt_cardnum.setText(cn5.getCardNum());
                    txt_statementbalance.setText(cn5.getCardBalance());
                }
            }
        }
    }

    /**
     * If the update service is running, this shows a toast and closes the activity; otherwise it
     * does nothing and the screen builds normally.
     */
    public void checkService(){
        if (isMyServiceRunning()){
            Toast.makeText(getApplicationContext(), "Background processing for alerting started. This will take 40 Seconds", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    /**
     * This scans every running service (Integer.MAX_VALUE puts no cap on the count) and matches on
     * the fully qualified class name string, so moving or renaming that service class would make
     * it return false. On newer Android versions, getRunningServices reports only the caller's own
     * services.
     */
    private boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("rallanor.utils.UpdateDatabase".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
