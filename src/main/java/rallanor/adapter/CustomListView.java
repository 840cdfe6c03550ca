package rallanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import opal.application.R;

import rallanor.sqliteDB.DefaultFare_Bean;
import rallanor.utils.HolderCustomListView;

/**
 * Adapter that shows one fare row per bean, reusing recycled row views through a holder kept in
 * each view's tag.
 */
@SuppressLint("ResourceAsColor")
public class CustomListView extends BaseAdapter {
	private Context activity;
	private List<DefaultFare_Bean> beanitem;
	private LayoutInflater inflater;
	public  int usernum;
	String[] dates  ;

	public CustomListView(Context context, List<DefaultFare_Bean> bean) {
		activity = context;
		beanitem = bean;
	}
	
	/**
	 * Leaves the list null, so getCount and getView throw until a list is supplied.
	 */
	public CustomListView(){
		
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

	public View getView( int position, View convertView, ViewGroup parent) {
		// Reuse the recycled row if there is one
		View vi = convertView;
		
		//Get access to Inflating our View
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// This fresh holder is replaced by the tagged one when a recycled view is reused.
		HolderCustomListView holder = new HolderCustomListView();
		/** Inflate a new row only when there is no recycled view to reuse */
		if (convertView == null) {
			vi = inflater.inflate(R.layout.row_listview, parent,false);
			holder.date = (TextView) vi.findViewById(R.id.txt_date);
			holder.time = (TextView) vi.findViewById(R.id.txt_time);
			holder.source_dest = (TextView) vi.findViewById(R.id.txt_source_dest);
			holder.cost = (TextView) vi.findViewById(R.id.txt_cost);
			holder.mode = (ImageView) vi.findViewById(R.id.img_mode);
			vi.setTag(holder);/* View holder pattern */
		} else {
			holder = (HolderCustomListView) vi.getTag();
		}
		/**Populate the row with the bean at this position */
		DefaultFare_Bean b = beanitem.get(position);
		

		
		// The slide-down animation starts on every bind, including when a recycled row scrolls
		// back into view.
		Animation listanimate = AnimationUtils.loadAnimation(activity, R.animator.slidedown);
		vi.startAnimation(listanimate);
		holder.time.setText(b.get_time());
		/* Convert the date from dd/MM/yyyy to dd MMM yyyy */
		DateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
		// Has no locale, so month names follow the device locale, e.g. "05/03/2024" shows as "05
		// Mar 2024" on an English device.
		DateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy");
		Date date = null;
		try {
			date = originalFormat.parse(b.get_date());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If parsing fails the raw stored date string is shown unchanged.
		String formattedDate = date != null ? targetFormat.format(date) : b.get_date();
		System.out.println("DATE IS" + formattedDate);
		holder.date.setText(formattedDate);
		holder.source_dest.setText(b.get_journey());
		// Only train, bus and ferry set an icon; any other mode shows the row's default image,
		// also on a recycled row.
		holder.mode.setImageResource(R.drawable.ic_launcher);
		if (b.get_mode().equalsIgnoreCase("train"))
		{
		holder.mode.setImageResource(R.drawable.train);
		}
		if (b.get_mode().equalsIgnoreCase("bus"))
		{
		holder.mode.setImageResource(R.drawable.bus);
		}
		if (b.get_mode().equalsIgnoreCase("ferry"))
		{
		holder.mode.setImageResource(R.drawable.ferry);
		}
		holder.cost.setText(b.get_amount());
		
	    
		
		/*## CHECK FOR NO TAP-->
		Highlight for no tap
		 We create a list and put source_dest string into list
		Check If that list contains No Tap if Yes turn Red Other wise normal*/
		List<String>FindTap=new ArrayList<String>();
		FindTap.add( holder.source_dest.getText().toString());
		// The list's toString wraps the text in brackets, so this matches whenever the journey
		// text contains "No Tap" anywhere.
		if (FindTap.toString().contains("No Tap")){
			
			vi.setBackgroundColor(Color.RED);
			holder.cost.setTextColor(Color.WHITE);/*Set White Text Color for No Tap */
			holder.date.setTextColor(Color.WHITE);
			holder.source_dest.setTextColor(Color.WHITE);
			holder.time.setTextColor(Color.WHITE);
		 }else {
			 holder.cost.setTextColor(Color.BLACK);
			 holder.date.setTextColor(Color.BLACK);
			 holder.source_dest.setTextColor(Color.BLACK);
			 holder.time.setTextColor(activity.getResources().getColor(R.color.Selected));
	    	// Clears the red background a recycled "No Tap" row may still carry.
	    	vi.setBackgroundColor(Color.TRANSPARENT);
	    }
		  
		return vi;
	}
	
}
