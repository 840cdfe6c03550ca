/*
 * Sets up the same custom action bar layout on four activity screens, changing only the title
 * text, its colour and whether the more and refresh buttons show. Each constructor stores one
 * activity and leaves the other activity references null. A caller must therefore use only the
 * setter that matches the constructor it used, since any other setter dereferences a null
 * activity. Each setter hides the stock home icon and title, inflates R.layout.actionbar and
 * installs it as the custom view. It then finds the title and buttons through the activity and
 * keeps the two buttons in public fields.
 */
package rallanor.utils;

import android.app.ActionBar;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import opal.application.R;

import rallanor.activity.Default_All_Activity;
import rallanor.activity.FareEnquiryActivity;
import rallanor.activity.LoginActivity;
import rallanor.activity.MainActivity;
import rallanor.parser.References;

public class References_MainActivity {

	/**
	 * Hold the buttons found by the most recent setter call, so the calling activity can reach
	 * them afterwards; they stay null until a setter runs.
	 */
	public ImageButton img_user,img_more,img_refresh;
	
	References ref_parser=new References();
	Default_All_Activity ref_def_all;
	FareEnquiryActivity	fare_enq;
	LoginActivity login_act;
	ImageButton btn_message;
	MainActivity refMainact;

	/**
	 * Each constructor fills exactly one activity field, and that choice decides which setter can
	 * be called without a null dereference.
	 */
	public References_MainActivity(Default_All_Activity ref_def_all) {
		this.ref_def_all=ref_def_all;
	}
	public References_MainActivity(FareEnquiryActivity fare_enq) {
		this.fare_enq=fare_enq;
	}
	public References_MainActivity(LoginActivity login_act) {
		this.login_act=login_act;
	}
	public References_MainActivity(MainActivity ref_mainact) {
		refMainact=ref_mainact;
	}
	
	//Set the custom actionbar for the Login activity.
	public void setLoginCustomActionbar(){

		// Requires the LoginActivity constructor; otherwise login_act is null here.
		ActionBar mActionBar = login_act.getActionBar(); 
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater = LayoutInflater.from(login_act);
		View mCustomView = mInflater.inflate(R.layout.actionbar, null);

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);

		// The lookups run only after setCustomView and setDisplayShowCustomEnabled(true), because
		// the title and buttons belong to the custom bar and are reachable through the activity
		// only once it is installed.
		TextView txt_name = (TextView) login_act.findViewById(R.id.txt_appname);
		txt_name.setText("Opal Refund");

		img_more=(ImageButton) login_act.findViewById(R.id.btn_img_more);
		img_more.setVisibility(View.GONE);

		img_refresh=(ImageButton) login_act.findViewById(R.id.btn_img_refresh);
		img_refresh.setVisibility(View.GONE);
	}	
	
	
	//set custom actionbar for main activity
	public void setCustomActionbar() {

		ActionBar mActionBar = refMainact.getActionBar(); 
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater = LayoutInflater.from(refMainact);
		View mCustomView = mInflater.inflate(R.layout.actionbar, null);

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);

		TextView txt_name = (TextView) refMainact.findViewById(R.id.txt_appname);
		txt_name.setText("Opal Trip Details");
		// Unlike the login bar, these screens set the title colour to white explicitly, while the
		// login title keeps the layout's own colour.
		txt_name.setTextColor(Color.WHITE);
		
		img_more=(ImageButton) refMainact.findViewById(R.id.btn_img_more);
		img_more.setVisibility(View.GONE);

		img_refresh=(ImageButton) refMainact.findViewById(R.id.btn_img_refresh);
		img_refresh.setVisibility(View.GONE);
	}

	//set custom actionbar for default all activity
	public void setCustomActionbar_default_all_activity() {

		ActionBar mActionBar = ref_def_all.getActionBar(); 
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater = LayoutInflater.from(ref_def_all);
		View mCustomView = mInflater.inflate(R.layout.actionbar, null);

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);

		TextView txt_name = (TextView) ref_def_all.findViewById(R.id.txt_appname);
		txt_name.setText("Opal Trip Summary");
		txt_name.setTextColor(Color.WHITE);
		
		img_more=(ImageButton) ref_def_all.findViewById(R.id.btn_img_more);
		// Only the trip summary screen shows the more and refresh buttons; every other setter sets
		// both to GONE.
		img_more.setVisibility(View.VISIBLE);

		img_refresh=(ImageButton) ref_def_all.findViewById(R.id.btn_img_refresh);
		img_refresh.setVisibility(View.VISIBLE);
	}
	
	//set custom actionbar for fare enquiry activity.
	public void setCustomActionbar_enquiry() {

		// Requires the FareEnquiryActivity constructor, and runs the same steps as the other
		// setters.
		ActionBar mActionBar = fare_enq.getActionBar(); 
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater = LayoutInflater.from(fare_enq);
		View mCustomView = mInflater.inflate(R.layout.actionbar, null);

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);

		TextView txt_name = (TextView) fare_enq.findViewById(R.id.txt_appname);
		txt_name.setText("Call Opal customer care to request refund");
		txt_name.setTextColor(Color.WHITE);
		
		img_more=(ImageButton) fare_enq.findViewById(R.id.btn_img_more);
		img_more.setVisibility(View.GONE);

		img_refresh=(ImageButton) fare_enq.findViewById(R.id.btn_img_refresh);
		img_refresh.setVisibility(View.GONE);
	}
}
