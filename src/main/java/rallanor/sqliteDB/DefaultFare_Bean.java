/*
 * Holds one database row as plain string fields. Which fields are filled depends on the
 * constructor: the no-argument form leaves everything null for the setters to fill, and the one-
 * to five-argument forms fill a summary, an active index, card details, contact details or a trip.
 * Nothing is validated or converted, so amounts and balances stay as the text given, and any field
 * that no constructor or setter filled stays null. Callers must know which kind of row a bean
 * holds before reading it, since the getters for the other kinds return null.
 */
package rallanor.sqliteDB;

/**
 * One row of any DatabaseHandler table: a trip (journey, amount, date, time, mode), a card
 * (name, number, balance), an enquiry (email, address, mobile), a summary, an index or a log line.
 */
public class DefaultFare_Bean {

	/**
	 * Written through set_id but has no getter in this class. Like the other fields it is
	 * package-visible.
	 */
	int _id;
	/**
	 * Trip fields, filled together by the five-argument constructor or one at a time through their
	 * setters.
	 */
	String _journey, _amount, _date, _time, _mode;
	/**
	 * Card fields, filled by the three-argument constructor. The balance is kept as display text,
	 * not as a number.
	 */
	String cardName, cardNum, cardBalance;
	/**
	 * log is filled only through setLog, because no constructor takes it.
	 */
	String userSummary, activeIndex, log;
	/**
	 * Contact fields, filled by the four-argument constructor.
	 */
	String email, address, mobile;

	public DefaultFare_Bean() {
	}

	public DefaultFare_Bean(String userSummary) {
		this.userSummary = userSummary;
	}

	/** The second argument only tells this constructor apart from the summary one. */
	public DefaultFare_Bean(String activeIndex, String unused) {
		this.activeIndex = activeIndex;
	}

	public DefaultFare_Bean(String cardName, String cardNum, String cardBalance) {
		this.cardName = cardName;
		this.cardNum = cardNum;
		this.cardBalance = cardBalance;
	}

	/** The fourth argument only tells this constructor apart from the card one. */
	public DefaultFare_Bean(String email, String address, String mobile, String unused) {
		this.email = email;
		this.address = address;
		this.mobile = mobile;
	}

	/**
	 * Parameter order is journey, amount, date, time, mode. Swapping two of these strings still
	 * compiles, so callers must keep this order.
	 */
	public DefaultFare_Bean(String journey, String amount, String date, String time, String mode) {
		this._journey = journey;
		this._amount = amount;
		this._date = date;
		this._time = time;
		this._mode = mode;
	}

	public void set_id(int id) {
		this._id = id;
	}

	public String get_journey() {
		return _journey;
	}

	public void set_journey(String journey) {
		this._journey = journey;
	}

	public String get_amount() {
		return _amount;
	}

	public void set_amount(String amount) {
		this._amount = amount;
	}

	public String get_date() {
		return _date;
	}

	public void set_date(String date) {
		this._date = date;
	}

	public String get_time() {
		return _time;
	}

	public void set_time(String time) {
		this._time = time;
	}

	public String get_mode() {
		return _mode;
	}

	public void set_mode(String mode) {
		this._mode = mode;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardNum() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public String getCardBalance() {
		return cardBalance;
	}

	public void setCardBalance(String cardBalance) {
		this.cardBalance = cardBalance;
	}

	public String getUserSummary() {
		return userSummary;
	}

	public void setUserSummary(String userSummary) {
		this.userSummary = userSummary;
	}

	public String getActiveIndex() {
		return activeIndex;
	}

	public void setActiveIndex(String activeIndex) {
		this.activeIndex = activeIndex;
	}

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
