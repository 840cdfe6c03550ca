package rallanor.utils;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/***
 * This class is for view holder custom listview.
 */
public class HolderCustomListView {

	/**
	 * Holds one row's views so a recycled list row can be rebound without repeated findViewById
	 * calls.
	 */
	public TextView source_dest;
	public TextView date;
	public TextView time;
	public ImageView mode;
	public TextView cost;

	/**
	 * Two alternative row layouts, one for a default fare and one for a non-default fare.
	 */
	public RelativeLayout Defaultfare;
	public RelativeLayout noDefaultfare;


}
