/*
 * Adapts a list of Group objects to an expandable list view. Each Group becomes a header row that
 * shows its name, and each Bean in its items becomes a child row that shows the Bean's source and
 * destination text. Every count, item and row is read straight from the groups list at the moment
 * the view asks for it. Positions passed in are therefore expected to be in range for that list.
 */
package rallanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import opal.application.R;

import rallanor.utils.Group;

/**
 * Shows one group row per Group, named by the group, and one child row per Bean in it, showing
 * the trip's source and destination.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Held by reference, so every count and row below reflects the list as it stands when the view
	 * queries it.
	 */
	private ArrayList<Group> groups;

	public ExpandableListAdapter(Context context, ArrayList<Group> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every Group must have its items set before the list view asks for counts, because size
		// is called on that list directly.
		return groups.get(groupPosition).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getItems().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions. With hasStableIds returning false, the list view does not rely
		// on them surviving changes to the data.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups, so the first child of every group is 0. This is
		// acceptable only because ids are declared unstable.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is given and inflates the header layout only otherwise.
		// attachToRoot is false because the list view adds the row itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.expandable_listgroup, parent, false);
		}
		TextView header = (TextView) convertView.findViewById(R.id.lblListHeader);
		header.setText(groups.get(groupPosition).getName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// The same recycling rule applies here, with the child layout.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.expandable_listchild, parent, false);
		}
		TextView item = (TextView) convertView.findViewById(R.id.lblListItem);
		item.setText(groups.get(groupPosition).getItems().get(childPosition).getSource_Destination());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
