package rallanor.utils;

/**
 * One trip of a list: its cost, transport mode, time, date and source/destination.
 */
public class Bean {

	/**
	 * Only the source/destination text has a getter. The other four values can be set but not read
	 * here.
	 */
	private String cost, transport, time, date, source_Destination;

	public void setCost(String cost) {
		this.cost = cost;
	}

	public void setTransport(String transport) {
		this.transport = transport;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSource_Destination() {
		return source_Destination;
	}

	public void setSource_Destination(String source_Destination) {
		this.source_Destination = source_Destination;
	}
}
