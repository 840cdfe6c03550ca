/*
 * Turns a list of DefaultFare_Bean records into rows of row_listview for a list widget. getView
 * inflates a new row for every position, points the shared holder field at that row's views and
 * plays the slidedown animation. A bean whose journey is "NO" shows the no-default-fare layout,
 * and any other bean fills in date, time, journey, cost and a mode icon. getCount and getItem read
 * the list given to a constructor, so it must be non-null.
 */
package rallanor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import opal.application.R;

import rallanor.sqliteDB.DefaultFare_Bean;
import rallanor.utils.HolderCustomListView;

public class DefaultFare_CustomListView extends BaseAdapter {
	private Context activity;
	private List<DefaultFare_Bean> beanitem;
	private LayoutInflater inflater;
	public int usernum;
	int rowListview;
	/**
	 * One holder is shared by all calls, and each getView overwrites its fields, so it only ever
	 * refers to the most recently inflated row.
	 */
	HolderCustomListView holder=new HolderCustomListView();
	String[] dates;

	public DefaultFare_CustomListView(Context context, List<DefaultFare_Bean> alldFare) {
		System.out.println("IN DEFAULT FARE CONS");
		activity = context;
		beanitem = alldFare;
	}

	public DefaultFare_CustomListView(Context context,
			List<DefaultFare_Bean> moreInfo, int rowListview) {
		activity = context;
		beanitem = moreInfo;
		this.rowListview = rowListview;
	}

	@Override
	public int getCount() {

		return beanitem.size();
	}

	@Override
	public Object getItem(int location) {
		return beanitem.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Get access to Inflating our View
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is ignored and a row is inflated on every call, so nothing set on an earlier
		// row carries over.
		View row = inflater.inflate(
				R.layout.row_listview, parent,
				false);
		if(beanitem.size()==0){
			System.out.println("NULL DEFAULT FARE IN BEAN in getview");
		}

		// Look up the row's views
		holder.date = (TextView) row.findViewById(R.id.txt_date);
		holder.time = (TextView) row.findViewById(R.id.txt_time);
		holder.source_dest = (TextView) row.findViewById(R.id.txt_source_dest);
		holder.cost = (TextView) row.findViewById(R.id.txt_cost);
		holder.mode = (ImageView) row.findViewById(R.id.img_mode);
		// Text is made white before the branch because both branches paint the row with the same
		// red background.
		holder.date.setTextColor(Color.WHITE);
		holder.time.setTextColor(Color.WHITE);
		holder.source_dest.setTextColor(Color.WHITE);
		holder.cost.setTextColor(Color.WHITE);
		holder.noDefaultfare=(RelativeLayout) row.findViewById(R.id.layout_no_defaultfare);
		holder.Defaultfare=(RelativeLayout) row.findViewById(R.id.layout_defaultfare_available);
		/**
		 * Populate the row with the bean at this position
		 */
		System.out.println("GET ITEM POSTITION");
		 DefaultFare_Bean b = beanitem.get(position);
		
		Animation listanimate = AnimationUtils.loadAnimation(activity,
				R.animator.slidedown);
		
		row.startAnimation(listanimate);
		// equals is case-sensitive, so "no" or "No" is drawn as an ordinary fare row, and a null
		// journey throws NullPointerException here.
		if(b.get_journey().equals("NO")){
 			
 		holder.noDefaultfare.setVisibility(View.VISIBLE);
 		holder.Defaultfare.setVisibility(View.GONE);
 		row.setBackgroundColor(Color.parseColor("#ffff4444"));

          }else{
          
		// Modes match ignoring case, so "BUS" works; any other mode leaves img_mode as the new
		// row's layout defines it.
		if (b.get_mode().equalsIgnoreCase("train")) {
			holder.mode.setImageResource(R.drawable.train);
		}
		if (b.get_mode().equalsIgnoreCase("bus")) {
			holder.mode.setImageResource(R.drawable.bus);
		}
		if (b.get_mode().equalsIgnoreCase("ferry")) {
			holder.mode.setImageResource(R.drawable.ferry);
		}
		if(beanitem.size()==0){
			System.out.println("NULL DEFAULT FARE");
		}
		holder.time.setText(b.get_time());
		System.out.println("DEFAULT FARE" +b.get_journey());


		/*
		 * Convert the date from dd/MM/yyyy to dd MMM yyyy
		 */
		DateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy",Locale.ENGLISH);
		// Unlike originalFormat, this uses the device's default locale, so the abbreviated month
		// name follows the device language.
		DateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy");
		Date date = null;
		try {
			date = originalFormat.parse(b.get_date());
		} catch (ParseException e) {
			e.printStackTrace();
		}
	
		// If parsing fails, date stays null and the raw stored string is shown unchanged.
		String formattedDate = date != null ? targetFormat.format(date) : b.get_date();
		holder.date.setText(formattedDate);
		holder.source_dest.setText(b.get_journey());
		holder.cost.setText(b.get_amount());
		row.setBackgroundColor(Color.parseColor("#ffff4444"));

          }
		  
		return row;
	}
}
