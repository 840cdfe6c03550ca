package rallanor.utils;

import java.util.ArrayList;

/**
 * A named group of trips, one group row of the expandable list.
 */
public class Group {

	private String name;
	/**
	 * items is null until setItems is called, and the adapter calls size() on it.
	 */
	private ArrayList<Bean> items;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<Bean> getItems() {
		return items;
	}

	public void setItems(ArrayList<Bean> items) {
		this.items = items;
	}
}
