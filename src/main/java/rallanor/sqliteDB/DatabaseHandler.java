/*
 * Keeps an app's records in one local SQLite database through Android's SQLiteOpenHelper. onCreate
 * builds a log table, an active-summary table, an active-index table, an enquiry table, ten
 * card-detail tables, ten fare tables and ten default-fare tables. onUpgrade drops all of them and
 * calls onCreate again. Each add method opens the writable database, copies bean fields into
 * ContentValues by column name, inserts one row and closes the database. Each get method runs
 * SELECT * on one table and copies every row, by column position, into a new DefaultFare_Bean. The
 * digit at the end of a method or table name picks the numbered table, so writers and readers must
 * use the same digit.
 */
package rallanor.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides what SQLiteOpenHelper keeps, the class holds no state. All table and column names are
 * private constants, so callers reach the tables only through the add and get methods below.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
 
    /**
     * Version handed to SQLiteOpenHelper. Raising it above the version stored in an existing
     * database file makes the helper call onUpgrade, which here drops and rebuilds every table, so
     * all stored rows are lost.
     */
    private static final int DATABASE_VERSION = 1;
 	 
    /**
     * File name of the database in the app's private database directory. Changing it makes the
     * helper create a new, empty database, and the file under the old name is no longer opened by
     * this class.
     */
    private static final String DATABASE_NAME = "opalTransactions";
    
    /**
     * Names of the ten fare tables. The suffix 0 to 9 matches the digit in the addFareUserN and
     * getFareUserN method names that write and read them.
     */
    private static final String Fare_Table_USER_0 = "transactionU0";
    private static final String Fare_Table_USER_1 = "transactionU1";
    private static final String Fare_Table_USER_2 = "transactionU2";
    private static final String Fare_Table_USER_3 = "transactionU3";
    private static final String Fare_Table_USER_4 = "transactionU4";
    private static final String Fare_Table_USER_5 = "transactionU5";
    private static final String Fare_Table_USER_6 = "transactionU6";
    private static final String Fare_Table_USER_7 = "transactionU7";
    private static final String Fare_Table_USER_8 = "transactionU8";
    private static final String Fare_Table_USER_9 = "transactionU9";
    
    /**
     * Names of the ten default-fare tables. They carry the same five data columns as the fare
     * tables, and addDefaultFareUserN and getDefaultFareUserN reach them by the same digit.
     */
    private static final String DefaultFare_Table_USER_0 = "transactionD0";
    private static final String DefaultFare_Table_USER_1 = "transactionD1";
    private static final String DefaultFare_Table_USER_2 = "transactionD2";
    private static final String DefaultFare_Table_USER_3 = "transactionD3";
    private static final String DefaultFare_Table_USER_4 = "transactionD4";
    private static final String DefaultFare_Table_USER_5 = "transactionD5";
    private static final String DefaultFare_Table_USER_6 = "transactionD6";
    private static final String DefaultFare_Table_USER_7 = "transactionD7";
    private static final String DefaultFare_Table_USER_8 = "transactionD8";
    private static final String DefaultFare_Table_USER_9 = "transactionD9";
    
    /**
     * Ten card tables, each with id, cardName, cardNum and balance columns, reached through
     * addcardDetailN and getcardDetailN.
     */
    private static final String CARD_DETAIL_TABLE0 = "cardDetail0";
    private static final String CARD_DETAIL_TABLE1 = "cardDetail1";
    private static final String CARD_DETAIL_TABLE2 = "cardDetail2";
    private static final String CARD_DETAIL_TABLE3 = "cardDetail3";
    private static final String CARD_DETAIL_TABLE4 = "cardDetail4";
    private static final String CARD_DETAIL_TABLE5 = "cardDetail5";
    private static final String CARD_DETAIL_TABLE6 = "cardDetail6";
    private static final String CARD_DETAIL_TABLE7 = "cardDetail7";
    private static final String CARD_DETAIL_TABLE8 = "cardDetail8";
    private static final String CARD_DETAIL_TABLE9 = "cardDetail9";
    /**
     * Tables with one text column each, for log lines, the active user summary and the active user
     * index, plus the enquiry table with email, address and mobile columns.
     */
    private static final String Log_TABLE = "logcat";
    private static final String ACTIVE_USER_SUMMARY_TABLE = "activeUserSummary";
    private static final String ACTIVE_USER_INDEX_TABLE = "activeIndex";
    private static final String CARD_ENQUIRY_TABLE = "enquiry";
    
    /**
     * Column names. Names such as id are reused across tables, so these constants name columns,
     * not tables.
     */
    private static final String KEY_LOG = "log";
    private static final String KEY_ACTIVE_INDEX = "user_Index";
    private static final String KEY_USER_SUMMARY = "user_Summary";
    private static final String KEY_Email = "email";
    private static final String KEY_Address = "address";
    private static final String KEY_Mobile = "mobile";
    
    /**
     * Primary key column of every table. It is declared INTEGER PRIMARY KEY, so SQLite fills it
     * with the row id whenever an insert leaves it out, and every add method here leaves it out.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_BALANCE = "balance";
    private static final String KEY_CARDNAME = "cardName";
    private static final String KEY_CARDNUM = "cardNum";
    
    /**
     * Columns shared by the fare and default-fare tables. Insert code writes them by these names,
     * while readers fetch them by position. The column order in each CREATE TABLE statement
     * therefore decides which index a getter must use.
     */
    private static final String KEY_Journey = "journey";
    private static final String KEY_Date = "date";
    private static final String KEY_Time = "time";
    private static final String KEY_Amount = "amount";
    private static final String KEY_Mode = "mode";
   
    
    /**
     * A null cursor factory makes SQLite use its default cursor. The file is not opened here: the
     * first getWritableDatabase call opens it and runs onCreate or onUpgrade if needed.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    /**
     * The helper runs this once, when no database file exists yet, inside a transaction it
     * manages, so a failing statement leaves none of these tables behind. No CREATE TABLE has IF
     * NOT EXISTS, so running this over tables that already exist throws. That is why onUpgrade
     * drops every table before calling it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Log table with id and one TEXT column, so getLOG reads the log text at position 1.
        String CREATE_LOG_TABLE = "CREATE TABLE " + Log_TABLE + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_LOG + " TEXT" + ")";
        db.execSQL(CREATE_LOG_TABLE);
        
        // Summary table with the same two-column shape, so getActiveUserSummary reads the summary
        // at position 1.
        String CREATE_USER_SUMMARY_TABLE = "CREATE TABLE " + ACTIVE_USER_SUMMARY_TABLE + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_USER_SUMMARY + " TEXT" + ")";
        db.execSQL(CREATE_USER_SUMMARY_TABLE);
        
        // Index table, also id plus one TEXT column. The active index is stored as text, not as a
        // number.
        String CREATE_ACTIVE_INDEX_TABLE = "CREATE TABLE " + ACTIVE_USER_INDEX_TABLE + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_ACTIVE_INDEX + " TEXT" + ")";
        db.execSQL(CREATE_ACTIVE_INDEX_TABLE);
        
        // Card columns run id, cardName, cardNum, balance at positions 0 to 3, and every
        // getcardDetailN reads them in that order. Balance is TEXT, so it comes back as a string
        // and any arithmetic on it is left to the caller.
        String CREATE_CARD_DETAIL_TABLE0 = "CREATE TABLE " + CARD_DETAIL_TABLE0 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_CARDNAME + " TEXT,"
                + KEY_CARDNUM + " TEXT," + KEY_BALANCE + " TEXT" + ")";
        db.execSQL(CREATE_CARD_DETAIL_TABLE0);
        
        // Email, address and mobile sit at positions 1, 2 and 3, the same order in which
        // getEnquiryDetail reads them.
        String CREATE_CARD_ENQUIRY_TABLE = "CREATE TABLE " + CARD_ENQUIRY_TABLE + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Email + " TEXT,"
                + KEY_Address + " TEXT," + KEY_Mobile + " TEXT" + ")";
        db.execSQL(CREATE_CARD_ENQUIRY_TABLE);
        
        // Card tables 1 to 9 repeat table 0's layout exactly, so one reading order serves all ten.
        String CREATE_CARD_DETAIL_TABLE1 = "CREATE TABLE " + CARD_DETAIL_TABLE1+ "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_CARDNAME + " TEXT,"
                + KEY_CARDNUM + " TEXT," + KEY_BALANCE + " TEXT" + ")";
        db.execSQL(CREATE_CARD_DETAIL_TABLE1);
        
        String CREATE_CARD_DETAIL_TABLE2 = "CREATE TABLE " + CARD_DETAIL_TABLE2+ "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_CARDNAME + " TEXT,"
                + KEY_CARDNUM + " TEXT," + KEY_BALANCE + " TEXT" + ")";
        db.execSQL(CREATE_CARD_DETAIL_TABLE2);
        
        String CREATE_CARD_DETAIL_TABLE3 = "CREATE TABLE " + CARD_DETAIL_TABLE3+ "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_CARDNAME + " TEXT,"
                + KEY_CARDNUM + " TEXT," + KEY_BALANCE + " TEXT" + ")";
        db.execSQL(CREATE_CARD_DETAIL_TABLE3);
        
        String CREATE_CARD_DETAIL_TABLE4 = "CREATE TABLE " + CARD_DETAIL_TABLE4+ "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_CARDNAME + " TEXT,"
                + KEY_CARDNUM + " TEXT," + KEY_BALANCE + " TEXT" + ")";
        db.execSQL(CREATE_CARD_DETAIL_TABLE4);
        
        String CREATE_CARD_DETAIL_TABLE5 = "CREATE TABLE " + CARD_DETAIL_TABLE5+ "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_CARDNAME + " TEXT,"
                + KEY_CARDNUM + " TEXT," + KEY_BALANCE + " TEXT" + ")";
        db.execSQL(CREATE_CARD_DETAIL_TABLE5);
        
        String CREATE_CARD_DETAIL_TABLE6 = "CREATE TABLE " + CARD_DETAIL_TABLE6+ "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_CARDNAME + " TEXT,"
                + KEY_CARDNUM + " TEXT," + KEY_BALANCE + " TEXT" + ")";
        db.execSQL(CREATE_CARD_DETAIL_TABLE6);
        
        String CREATE_CARD_DETAIL_TABLE7 = "CREATE TABLE " + CARD_DETAIL_TABLE7+ "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_CARDNAME + " TEXT,"
                + KEY_CARDNUM + " TEXT," + KEY_BALANCE + " TEXT" + ")";
        db.execSQL(CREATE_CARD_DETAIL_TABLE7);
        
        String CREATE_CARD_DETAIL_TABLE8 = "CREATE TABLE " + CARD_DETAIL_TABLE8+ "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_CARDNAME + " TEXT,"
                + KEY_CARDNUM + " TEXT," + KEY_BALANCE + " TEXT" + ")";
        db.execSQL(CREATE_CARD_DETAIL_TABLE8);
        
        String CREATE_CARD_DETAIL_TABLE9 = "CREATE TABLE " + CARD_DETAIL_TABLE9+ "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_CARDNAME + " TEXT,"
                + KEY_CARDNUM + " TEXT," + KEY_BALANCE + " TEXT" + ")";
        db.execSQL(CREATE_CARD_DETAIL_TABLE9);
        
        
        
     // Fare columns run id 0, journey 1, date 2, time 3, amount 4, mode 5, and getFareUser0 takes
     // time from index 3 and amount from index 4 on that basis. Every column except id is TEXT, so
     // dates, times and amounts are stored and returned as strings.
     String CREATE_FARE_TABLE0 = "CREATE TABLE " + Fare_Table_USER_0 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_FARE_TABLE0);
        
        // Fare tables 1, 2, 3 and 5 to 8 keep the same order as table 0, with time at 3 and amount
        // at 4.
        String CREATE_FARE_TABLE1 = "CREATE TABLE " + Fare_Table_USER_1 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_FARE_TABLE1);
        
        String CREATE_FARE_TABLE2 = "CREATE TABLE " + Fare_Table_USER_2 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_FARE_TABLE2);
        
        String CREATE_FARE_TABLE3 = "CREATE TABLE " + Fare_Table_USER_3 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_FARE_TABLE3);
        
        // amount comes before time in this table (see getFareUser4)
        String CREATE_FARE_TABLE4 = "CREATE TABLE " + Fare_Table_USER_4 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Amount + " TEXT," + KEY_Time + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        // Inserts go by column name, so addFareUser4 writes correctly into this swapped layout
        // unchanged. Only positional reads, as in getFareUser4, depend on it.
        db.execSQL(CREATE_FARE_TABLE4);
        
        String CREATE_FARE_TABLE5 = "CREATE TABLE " + Fare_Table_USER_5 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_FARE_TABLE5);
        
        String CREATE_FARE_TABLE6 = "CREATE TABLE " + Fare_Table_USER_6 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_FARE_TABLE6);
        
        String CREATE_FARE_TABLE7 = "CREATE TABLE " + Fare_Table_USER_7 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_FARE_TABLE7);
        
        String CREATE_FARE_TABLE8 = "CREATE TABLE " + Fare_Table_USER_8+ "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_FARE_TABLE8);
        
        // Like table 4, this table puts amount before time: id, journey, date, amount, time, mode.
        // Any reader of it must take amount from index 3 and time from index 4.
        String CREATE_FARE_TABLE9 = "CREATE TABLE " + Fare_Table_USER_9+ "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Amount + " TEXT," + KEY_Time + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_FARE_TABLE9);
      
        // All ten default-fare tables use the standard order, with time at 3 and amount at 4. That
        // includes numbers 4 and 9, whose layouts differ from the fare tables with the same digit.
        String CREATE_DEFAULTFARE_TABLE0 = "CREATE TABLE " + DefaultFare_Table_USER_0 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_DEFAULTFARE_TABLE0);
        
        String CREATE_DEFAULTFARE_TABLE1 = "CREATE TABLE " + DefaultFare_Table_USER_1 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_DEFAULTFARE_TABLE1);
        
        String CREATE_DEFAULTFARE_TABLE2 = "CREATE TABLE " + DefaultFare_Table_USER_2 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_DEFAULTFARE_TABLE2);
        
        String CREATE_DEFAULTFARE_TABLE3 = "CREATE TABLE " + DefaultFare_Table_USER_3 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_DEFAULTFARE_TABLE3);
        
        String CREATE_DEFAULTFARE_TABLE4 = "CREATE TABLE " + DefaultFare_Table_USER_4 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_DEFAULTFARE_TABLE4);
        
        String CREATE_DEFAULTFARE_TABLE5 = "CREATE TABLE " + DefaultFare_Table_USER_5 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_DEFAULTFARE_TABLE5);
        
        String CREATE_DEFAULTFARE_TABLE6 = "CREATE TABLE " + DefaultFare_Table_USER_6 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_DEFAULTFARE_TABLE6);
        
        String CREATE_DEFAULTFARE_TABLE7 = "CREATE TABLE " + DefaultFare_Table_USER_7 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_DEFAULTFARE_TABLE7);
        
        String CREATE_DEFAULTFARE_TABLE8 = "CREATE TABLE " + DefaultFare_Table_USER_8 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_DEFAULTFARE_TABLE8);
        
        // Default table 9 keeps time before amount, unlike fare table 9, so getDefaultFareUser9
        // reads it with the common mapping.
        String CREATE_DEFAULTFARE_TABLE9 = "CREATE TABLE " + DefaultFare_Table_USER_9 + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_Journey + " TEXT,"
                + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Amount + " TEXT,"
                + KEY_Mode + " TEXT" + ")";
        db.execSQL(CREATE_DEFAULTFARE_TABLE9);
        
  
       

       
     
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + CARD_DETAIL_TABLE0);
        // Every table that onCreate makes is dropped, so that it can make them all again.
        db.execSQL("DROP TABLE IF EXISTS " + CARD_DETAIL_TABLE1);
        // oldVersion and newVersion are not consulted. Whatever the version step, the whole schema
        // is dropped and rebuilt from scratch.
        db.execSQL("DROP TABLE IF EXISTS " + CARD_DETAIL_TABLE2);
        db.execSQL("DROP TABLE IF EXISTS " + CARD_DETAIL_TABLE3);
        db.execSQL("DROP TABLE IF EXISTS " + CARD_DETAIL_TABLE4);
        db.execSQL("DROP TABLE IF EXISTS " + CARD_DETAIL_TABLE5);
        db.execSQL("DROP TABLE IF EXISTS " + CARD_DETAIL_TABLE6);
        db.execSQL("DROP TABLE IF EXISTS " + CARD_DETAIL_TABLE7);
        db.execSQL("DROP TABLE IF EXISTS " + CARD_DETAIL_TABLE8);
        db.execSQL("DROP TABLE IF EXISTS " + CARD_DETAIL_TABLE9);
        // The four single-purpose tables are dropped too. Any table left out here would make
        // onCreate's CREATE TABLE for it throw.
        db.execSQL("DROP TABLE IF EXISTS " + Log_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ACTIVE_USER_SUMMARY_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ACTIVE_USER_INDEX_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CARD_ENQUIRY_TABLE);
       
       
        // Fare tables are dropped with all their journey rows. Nothing is copied across, so any
        // version increase starts these tables empty.
        db.execSQL("DROP TABLE IF EXISTS " + Fare_Table_USER_0);
        db.execSQL("DROP TABLE IF EXISTS " + Fare_Table_USER_1);
        db.execSQL("DROP TABLE IF EXISTS " + Fare_Table_USER_2);
        db.execSQL("DROP TABLE IF EXISTS " + Fare_Table_USER_3);
        db.execSQL("DROP TABLE IF EXISTS " + Fare_Table_USER_4);
        db.execSQL("DROP TABLE IF EXISTS " + Fare_Table_USER_5);
        db.execSQL("DROP TABLE IF EXISTS " + Fare_Table_USER_6);
        db.execSQL("DROP TABLE IF EXISTS " + Fare_Table_USER_7);
        db.execSQL("DROP TABLE IF EXISTS " + Fare_Table_USER_8);
        db.execSQL("DROP TABLE IF EXISTS " + Fare_Table_USER_9);
        
        // IF EXISTS lets each drop succeed even when the old schema never held that table.
        db.execSQL("DROP TABLE IF EXISTS " + DefaultFare_Table_USER_0);
        db.execSQL("DROP TABLE IF EXISTS " + DefaultFare_Table_USER_1);
        db.execSQL("DROP TABLE IF EXISTS " + DefaultFare_Table_USER_2);
        db.execSQL("DROP TABLE IF EXISTS " + DefaultFare_Table_USER_3);
        db.execSQL("DROP TABLE IF EXISTS " + DefaultFare_Table_USER_4);
        db.execSQL("DROP TABLE IF EXISTS " + DefaultFare_Table_USER_5);
        db.execSQL("DROP TABLE IF EXISTS " + DefaultFare_Table_USER_6);
        db.execSQL("DROP TABLE IF EXISTS " + DefaultFare_Table_USER_7);
        db.execSQL("DROP TABLE IF EXISTS " + DefaultFare_Table_USER_8);
        db.execSQL("DROP TABLE IF EXISTS " + DefaultFare_Table_USER_9);
        
        
 
        // Create tables again
        onCreate(db);
    }
    
    
    /**
     * Appends one row holding the bean's summary text. Earlier rows are kept, so repeated calls
     * build up rows rather than replace one value, and getActiveUserSummary returns them all.
     */
    public void addActiveUserSummary(DefaultFare_Bean FareUser0) { 
     // Writes go through the helper's writable database. Because it is closed again after the
     // insert, the next call to any method here has the helper reopen it.
     SQLiteDatabase db = this.getWritableDatabase();
     ContentValues values = new ContentValues();
     values.put(KEY_USER_SUMMARY, FareUser0.getUserSummary());
     db.insert(ACTIVE_USER_SUMMARY_TABLE, null, values);
     db.close();
    }
    
    /**
     * Returns every summary row as a new bean with only its id and summary set. An empty table
     * gives an empty list, not null.
     */
    public List<DefaultFare_Bean> getActiveUserSummary() {
     List<DefaultFare_Bean> Listd0 = new ArrayList<DefaultFare_Bean>();
     String selectQuery = "SELECT  * FROM " + ACTIVE_USER_SUMMARY_TABLE;
     SQLiteDatabase db = this.getWritableDatabase();
     // The query has no ORDER BY, so row order is whatever SQLite's table scan yields.
     Cursor cursor = db.rawQuery(selectQuery, null);
     // moveToFirst is false for an empty result, which skips the do-while. Without this check the
     // first getString would run on a cursor with no current row.
     if (cursor.moveToFirst()) {
         do {
          DefaultFare_Bean obj0 = new DefaultFare_Bean();
          // Column 0 is the integer id. Reading it as text and parsing gives the same int: row id
          // 12 comes back as "12" and parses to 12. An id beyond the int range would make parseInt
          // throw.
          obj0.set_id(Integer.parseInt(cursor.getString(0)));
          // Prints each summary to standard output as it is read.
          System.out.println("SuMMary in Curspr"+cursor.getString(1));
          obj0.setUserSummary(cursor.getString(1));
          Listd0.add(obj0);
         } while (cursor.moveToNext());
     }
     // Only the cursor is closed. The database handle stays with the helper.
     cursor.close();
     return Listd0;
    }
    
    /**
     * Adds one log line as a new row. The id is assigned by SQLite, so identical log texts become
     * separate rows.
     */
    public void addLOG(DefaultFare_Bean LOG) { 
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_LOG, LOG.getLog());
        db.insert(Log_TABLE, null, values);
        db.close();
       }
       
       /**
        * Reads the whole log table into beans carrying only id and log text.
        */
       public List<DefaultFare_Bean> getLOG() {
     List<DefaultFare_Bean> Listd0 = new ArrayList<DefaultFare_Bean>();
     String selectQuery = "SELECT  * FROM " + Log_TABLE;
     SQLiteDatabase db = this.getWritableDatabase();
     Cursor cursor = db.rawQuery(selectQuery, null);
     // looping through all rows and adding to list
     if (cursor.moveToFirst()) {
         do {
          DefaultFare_Bean obj0 = new DefaultFare_Bean();
          obj0.set_id(Integer.parseInt(cursor.getString(0)));
          // Position 1 is the log column, matching the two-column layout created in onCreate.
          obj0.setLog(cursor.getString(1));
          Listd0.add(obj0);
         } while (cursor.moveToNext());
     }
     cursor.close();
     return Listd0;
    }
    
    /**
     * Stores the bean's active index as text in a new row. As with the summary, each call adds a
     * row rather than updating an existing one.
     */
    public void addActiveUserIndex(DefaultFare_Bean FareUser0) { 
     SQLiteDatabase db = this.getWritableDatabase();
     ContentValues values = new ContentValues();
     values.put(KEY_ACTIVE_INDEX, FareUser0.getActiveIndex());
     db.insert(ACTIVE_USER_INDEX_TABLE, null, values);
     db.close();
    }
    
    /**
     * Returns all stored index rows. Choosing which row counts as current is left to the caller.
     */
    public List<DefaultFare_Bean> getActiveUserIndex() {
     List<DefaultFare_Bean> Listd0 = new ArrayList<DefaultFare_Bean>();
     String selectQuery = "SELECT  * FROM " + ACTIVE_USER_INDEX_TABLE;
     SQLiteDatabase db = this.getWritableDatabase();
     Cursor cursor = db.rawQuery(selectQuery, null);
     // looping through all rows and adding to list
     if (cursor.moveToFirst()) {
         do {
          DefaultFare_Bean obj0 = new DefaultFare_Bean();
          obj0.set_id(Integer.parseInt(cursor.getString(0)));
          System.out.println("SuMMary in Curspr index"+cursor.getString(1));
          // setActiveIndex receives the stored text unchanged. Turning it into a table digit
          // happens outside this class.
          obj0.setActiveIndex(cursor.getString(1));
          Listd0.add(obj0);
         } while (cursor.moveToNext());
     }
     cursor.close();
     return Listd0;
    }
    
    /**
     * Writes one enquiry row with email, address and mobile set by column name.
     */
    public void addEnquiryDetail(DefaultFare_Bean enq) { 
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_Email, enq.getEmail());
        values.put(KEY_Address, enq.getAddress());
        values.put(KEY_Mobile, enq.getMobile());
        db.insert(CARD_ENQUIRY_TABLE, null, values);
        db.close();
       }
       
       /**
        * Reads every enquiry row into a bean with id, email, address and mobile set.
        */
       public List<DefaultFare_Bean> getEnquiryDetail() {
     List<DefaultFare_Bean> ListEnq = new ArrayList<DefaultFare_Bean>();
     String selectQuery = "SELECT  * FROM " + CARD_ENQUIRY_TABLE;
     SQLiteDatabase db = this.getWritableDatabase();
     Cursor cursor = db.rawQuery(selectQuery, null);
     // looping through all rows and adding to list
     if (cursor.moveToFirst()) {
         do {
          DefaultFare_Bean obje = new DefaultFare_Bean();
          // Positions 1 to 3 follow the enquiry table's CREATE TABLE order: email, then address,
          // then mobile.
          obje.set_id(Integer.parseInt(cursor.getString(0)));
          obje.setEmail(cursor.getString(1));
          obje.setAddress(cursor.getString(2));
          obje.setMobile(cursor.getString(3));
          ListEnq.add(obje);
         } while (cursor.moveToNext());
     }
     cursor.close();
     return ListEnq;
    }
    
    
    /**
     * Appends a card row for table 0. A second call with the same card number adds another row and
     * does not replace the first, since no column but id is a key.
     */
    public void addcardDetail0(DefaultFare_Bean FareUsercd0) { 
     SQLiteDatabase db = this.getWritableDatabase();
     ContentValues values = new ContentValues();
     values.put(KEY_CARDNAME, FareUsercd0.getCardName());
     values.put(KEY_CARDNUM, FareUsercd0.getCardNum());
     // Balance is stored as whatever string the bean holds, because the column is TEXT.
     values.put(KEY_BALANCE, FareUsercd0.getCardBalance());
     db.insert(CARD_DETAIL_TABLE0, null, values);
     db.close();
    }
    
    /**
     * addcardDetail1 to addcardDetail9 differ from addcardDetail0 only in the target table. The
     * digit in the name picks the table.
     */
    public void addcardDetail1(DefaultFare_Bean FareUsercd0) { 
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CARDNAME, FareUsercd0.getCardName());
        values.put(KEY_CARDNUM, FareUsercd0.getCardNum());
        values.put(KEY_BALANCE, FareUsercd0.getCardBalance());
        db.insert(CARD_DETAIL_TABLE1, null, values);
        db.close();
       }
    
    public void addcardDetail2(DefaultFare_Bean FareUsercd0) { 
     SQLiteDatabase db = this.getWritableDatabase();
     ContentValues values = new ContentValues();
     values.put(KEY_CARDNAME, FareUsercd0.getCardName());
     values.put(KEY_CARDNUM, FareUsercd0.getCardNum());
     values.put(KEY_BALANCE, FareUsercd0.getCardBalance());
     db.insert(CARD_DETAIL_TABLE2, null, values);
     db.close();
    }
    
    public void addcardDetail3(DefaultFare_Bean FareUser3) { 
     SQLiteDatabase db = this.getWritableDatabase();
     ContentValues values = new ContentValues();
     values.put(KEY_CARDNAME, FareUser3.getCardName());
     // Prints the card name to standard output before the insert.
     System.out.println("IN ADD 3"+FareUser3.getCardName());
     values.put(KEY_CARDNUM, FareUser3.getCardNum());
     values.put(KEY_BALANCE, FareUser3.getCardBalance());
     db.insert(CARD_DETAIL_TABLE3, null, values);
     db.close();
    }
    
    public void addcardDetail4(DefaultFare_Bean FareUser4) { 
     SQLiteDatabase db = this.getWritableDatabase();
     ContentValues values = new ContentValues();
     values.put(KEY_CARDNAME, FareUser4.getCardName());
     // Prints the card name to standard output before the insert.
     System.out.println("IN ADD $"+FareUser4.getCardName());
     values.put(KEY_CARDNUM, FareUser4.getCardNum());
     values.put(KEY_BALANCE, FareUser4.getCardBalance());
     db.insert(CARD_DETAIL_TABLE4, null, values);
     db.close();
    }
    
    public void addcardDetail5(DefaultFare_Bean FareUsercd0) { 
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CARDNAME, FareUsercd0.getCardName());
        values.put(KEY_CARDNUM, FareUsercd0.getCardNum());
        values.put(KEY_BALANCE, FareUsercd0.getCardBalance());
        db.insert(CARD_DETAIL_TABLE5, null, values);
        db.close();
       }
    
    public void addcardDetail6(DefaultFare_Bean FareUsercd0) { 
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CARDNAME, FareUsercd0.getCardName());
        values.put(KEY_CARDNUM, FareUsercd0.getCardNum());
        values.put(KEY_BALANCE, FareUsercd0.getCardBalance());
        db.insert(CARD_DETAIL_TABLE6, null, values);
        db.close();
       }
    
    public void addcardDetail7(DefaultFare_Bean FareUsercd0) { 
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CARDNAME, FareUsercd0.getCardName());
        values.put(KEY_CARDNUM, FareUsercd0.getCardNum());
        values.put(KEY_BALANCE, FareUsercd0.getCardBalance());
        db.insert(CARD_DETAIL_TABLE7, null, values);
        db.close();
       }
    
    public void addcardDetail8(DefaultFare_Bean FareUsercd0) { 
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CARDNAME, FareUsercd0.getCardName());
        values.put(KEY_CARDNUM, FareUsercd0.getCardNum());
        values.put(KEY_BALANCE, FareUsercd0.getCardBalance());
        db.insert(CARD_DETAIL_TABLE8, null, values);
        db.close();
       }
    
    public void addcardDetail9(DefaultFare_Bean FareUsercd0) { 
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CARDNAME, FareUsercd0.getCardName());
        values.put(KEY_CARDNUM, FareUsercd0.getCardNum());
        values.put(KEY_BALANCE, FareUsercd0.getCardBalance());
        db.insert(CARD_DETAIL_TABLE9, null, values);
        db.close();
       }
    
    /**
     * Returns every row of card table 0 as beans with id, card name, number and balance. An empty
     * table yields an empty list.
     */
    public List<DefaultFare_Bean> getcardDetail0() {
     List<DefaultFare_Bean> Listd0 = new ArrayList<DefaultFare_Bean>();
     String selectQuery = "SELECT  * FROM " + CARD_DETAIL_TABLE0;
     SQLiteDatabase db = this.getWritableDatabase();
     Cursor cursor = db.rawQuery(selectQuery, null);
     // looping through all rows and adding to list
     if (cursor.moveToFirst()) {
         do {
          DefaultFare_Bean obj0 = new DefaultFare_Bean();
          // The id is parsed from its text form, for example "3" becomes 3.
          obj0.set_id(Integer.parseInt(cursor.getString(0)));
          // Prints each card name to standard output while reading.
          System.out.println("CARD NAME IN CURSOR0"+cursor.getString(1));
          obj0.setCardName(cursor.getString(1));
          obj0.setCardNum(cursor.getString(2));
          // Position 3 is balance, returned as the stored string.
          obj0.setCardBalance(cursor.getString(3));
          Listd0.add(obj0);
         } while (cursor.moveToNext());
     }
     cursor.close();
     return Listd0;
    }
    
    /**
     * Same mapping as getcardDetail0, over the card table with suffix 1.
     */
    public List<DefaultFare_Bean> getcardDetail1() {
     List<DefaultFare_Bean> Listd1 = new ArrayList<DefaultFare_Bean>();
     String selectQuery = "SELECT  * FROM " + CARD_DETAIL_TABLE1;
     SQLiteDatabase db = this.getWritableDatabase();
     Cursor cursor = db.rawQuery(selectQuery, null);
     // looping through all rows and adding to list
     if (cursor.moveToFirst()) {
         do {
          DefaultFare_Bean obj0 = new DefaultFare_Bean();
          obj0.set_id(Integer.parseInt(cursor.getString(0)));
          System.out.println("CARD NAME IN CURSOR0"+cursor.getString(1));
          obj0.setCardName(cursor.getString(1));
          obj0.setCardNum(cursor.getString(2));
          obj0.setCardBalance(cursor.getString(3));
          Listd1.add(obj0);
         } while (cursor.moveToNext());
     }
     cursor.close();
     return Listd1;
    }
    
    /**
     * Same mapping as getcardDetail0, over card table 2.
     */
    public List<DefaultFare_Bean> getcardDetail2() {
     List<DefaultFare_Bean> Listd2 = new ArrayList<DefaultFare_Bean>();
     String selectQuery = "SELECT  * FROM " + CARD_DETAIL_TABLE2;
     SQLiteDatabase db = this.getWritableDatabase();
     Cursor cursor = db.rawQuery(selectQuery, null);
     // looping through all rows and adding to list
     if (cursor.moveToFirst()) {
         do {
          DefaultFare_Bean obj0 = new DefaultFare_Bean();
          obj0.set_id(Integer.parseInt(cursor.getString(0)));
          System.out.println("CARD NAME IN CURSOR0"+cursor.getString(1));
          obj0.setCardName(cursor.getString(1));
          obj0.setCardNum(cursor.getString(2));
          obj0.setCardBalance(cursor.getString(3));
          Listd2.add(obj0);
         } while (cursor.moveToNext());
     }
     cursor.close();
     return Listd2;
    }
    
    /**
     * Same mapping as getcardDetail0, over card table 3.
     */
    public List<DefaultFare_Bean> getcardDetail3() {
     List<DefaultFare_Bean> List3 = new ArrayList<DefaultFare_Bean>();
     String selectQuery = "SELECT  * FROM " + CARD_DETAIL_TABLE3;
     SQLiteDatabase db = this.getWritableDatabase();
     Cursor cursor = db.rawQuery(selectQuery, null);
     // looping through all rows and adding to list
     if (cursor.moveToFirst()) {
         do {
          DefaultFare_Bean obj0 = new DefaultFare_Bean();
          obj0.set_id(Integer.parseInt(cursor.getString(0)));
          System.out.println("CARD NAME IN CURSOR3"+cursor.getString(1));
          obj0.setCardName(cursor.getString(1));
          obj0.setCardNum(cursor.getString(2));
          obj0.setCardBalance(cursor.getString(3));
          List3.add(obj0);
         } while (cursor.moveToNext());
     }
     cursor.close();
     return List3;
    }
    
    /**
     * Same mapping as getcardDetail0, over card table 4. Unlike fare table 4, card table 4 keeps
     * the common column order.
     */
    public List<DefaultFare_Bean> getcardDetail4() {
     List<DefaultFare_Bean> List4 = new ArrayList<DefaultFare_Bean>();
     String selectQuery = "SELECT  * FROM " + CARD_DETAIL_TABLE4;
     SQLiteDatabase db = this.getWritableDatabase();
     Cursor cursor = db.rawQuery(selectQuery, null);
     // looping through all rows and adding to list
     if (cursor.moveToFirst()) {
         do {
          DefaultFare_Bean obj0 = new DefaultFare_Bean();
          obj0.set_id(Integer.parseInt(cursor.getString(0)));
          System.out.println("CARD NAME IN CURSOR4"+cursor.getString(1));
          obj0.setCardName(cursor.getString(1));
          obj0.setCardNum(cursor.getString(2));
          obj0.setCardBalance(cursor.getString(3));
          List4.add(obj0);
         } while (cursor.moveToNext());
     }
     cursor.close();
     return List4;
    }
    
    /**
     * Same mapping as getcardDetail0, over card table 5.
     */
    public List<DefaultFare_Bean> getcardDetail5() {
        List<DefaultFare_Bean> Listd5 = new ArrayList<DefaultFare_Bean>();
        String selectQuery = "SELECT  * FROM " + CARD_DETAIL_TABLE5;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
             DefaultFare_Bean obj0 = new DefaultFare_Bean();
             obj0.set_id(Integer.parseInt(cursor.getString(0)));
             System.out.println("CARD NAME IN CURSOR0"+cursor.getString(1));
             obj0.setCardName(cursor.getString(1));
             obj0.setCardNum(cursor.getString(2));
             obj0.setCardBalance(cursor.getString(3));
             Listd5.add(obj0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Listd5;
       }
    
    /**
     * Same mapping as getcardDetail0, over card table 6.
     */
    public List<DefaultFare_Bean> getcardDetail6() {
        List<DefaultFare_Bean> Listd6 = new ArrayList<DefaultFare_Bean>();
        String selectQuery = "SELECT  * FROM " + CARD_DETAIL_TABLE6;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
             DefaultFare_Bean obj0 = new DefaultFare_Bean();
             obj0.set_id(Integer.parseInt(cursor.getString(0)));
             System.out.println("CARD NAME IN CURSOR0"+cursor.getString(1));
             obj0.setCardName(cursor.getString(1));
             obj0.setCardNum(cursor.getString(2));
             obj0.setCardBalance(cursor.getString(3));
             Listd6.add(obj0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Listd6;
       }
    
    /**
     * Same mapping as getcardDetail0, over card table 7.
     */
    public List<DefaultFare_Bean> getcardDetail7() {
        List<DefaultFare_Bean> Listd7 = new ArrayList<DefaultFare_Bean>();
        String selectQuery = "SELECT  * FROM " + CARD_DETAIL_TABLE7;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
             DefaultFare_Bean obj0 = new DefaultFare_Bean();
             obj0.set_id(Integer.parseInt(cursor.getString(0)));
             System.out.println("CARD NAME IN CURSOR0"+cursor.getString(1));
             obj0.setCardName(cursor.getString(1));
             obj0.setCardNum(cursor.getString(2));
             obj0.setCardBalance(cursor.getString(3));
             Listd7.add(obj0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Listd7;
       }
    
    /**
     * Same mapping as getcardDetail0, over card table 8.
     */
    public List<DefaultFare_Bean> getcardDetail8() {
        List<DefaultFare_Bean> Listd8 = new ArrayList<DefaultFare_Bean>();
        String selectQuery = "SELECT  * FROM " + CARD_DETAIL_TABLE8;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
             DefaultFare_Bean obj0 = new DefaultFare_Bean();
             obj0.set_id(Integer.parseInt(cursor.getString(0)));
             System.out.println("CARD NAME IN CURSOR0"+cursor.getString(1));
             obj0.setCardName(cursor.getString(1));
             obj0.setCardNum(cursor.getString(2));
             obj0.setCardBalance(cursor.getString(3));
             Listd8.add(obj0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Listd8;
       }
    
    /**
     * Same mapping as getcardDetail0, over card table 9.
     */
    public List<DefaultFare_Bean> getcardDetail9() {
        List<DefaultFare_Bean> Listd9 = new ArrayList<DefaultFare_Bean>();
        String selectQuery = "SELECT  * FROM " + CARD_DETAIL_TABLE9;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
             DefaultFare_Bean obj0 = new DefaultFare_Bean();
             obj0.set_id(Integer.parseInt(cursor.getString(0)));
             System.out.println("CARD NAME IN CURSOR0"+cursor.getString(1));
             obj0.setCardName(cursor.getString(1));
             obj0.setCardNum(cursor.getString(2));
             obj0.setCardBalance(cursor.getString(3));
             Listd9.add(obj0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Listd9;
       }
    
    
    /**
     * Writes one journey row to fare table 0. Columns are set by name, so neither the order of the
     * put calls nor the table's column order matters here.
     */
    public void addFareUser0(DefaultFare_Bean FareUser0) { 
     SQLiteDatabase db = this.getWritableDatabase();
     ContentValues values = new ContentValues();
     values.put(KEY_Journey, FareUser0.get_journey());
     values.put(KEY_Date, FareUser0.get_date());
     values.put(KEY_Time, FareUser0.get_time());
     values.put(KEY_Amount, FareUser0.get_amount());
     values.put(KEY_Mode, FareUser0.get_mode());
     db.insert(Fare_Table_USER_0, null, values);
     db.close();
    }
    
    /**
     * Same write as addFareUser0, aimed at fare table 1.
     */
    public void addFareUser1(DefaultFare_Bean FareUser1) { 
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 ContentValues values = new ContentValues();
    	 values.put(KEY_Journey, FareUser1.get_journey());
    	 values.put(KEY_Date, FareUser1.get_date());
    	 values.put(KEY_Time, FareUser1.get_time());
    	 values.put(KEY_Amount, FareUser1.get_amount());
    	 values.put(KEY_Mode, FareUser1.get_mode());
    	 db.insert(Fare_Table_USER_1, null, values);
    	 db.close();
    	}
    
    /**
     * Same fields as addFareUser0, but written to default table 0. That table is kept apart from
     * the fare table, so the two lists are read back separately.
     */
    public void addDefaultFareUser0(DefaultFare_Bean FareUser0) { 
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 ContentValues values = new ContentValues();
    	 values.put(KEY_Journey, FareUser0.get_journey());
    	 values.put(KEY_Date, FareUser0.get_date());
    	 values.put(KEY_Time, FareUser0.get_time());
    	 values.put(KEY_Amount, FareUser0.get_amount());
    	 values.put(KEY_Mode, FareUser0.get_mode());
    	 db.insert(DefaultFare_Table_USER_0, null, values);
    	 db.close();
    	}
      /**
       * Same write as addDefaultFareUser0, aimed at default table 1.
       */
      public void addDefaultFareUser1(DefaultFare_Bean FareUser0) { 
         SQLiteDatabase db = this.getWritableDatabase();
         ContentValues values = new ContentValues();
         values.put(KEY_Journey, FareUser0.get_journey());
         values.put(KEY_Date, FareUser0.get_date());
         values.put(KEY_Time, FareUser0.get_time());
         values.put(KEY_Amount, FareUser0.get_amount());
         values.put(KEY_Mode, FareUser0.get_mode());
         db.insert(DefaultFare_Table_USER_1, null, values);
         db.close();
        }
       
    /**
     * Returns every row of fare table 1 as a bean with all six fields set. An empty table yields
     * an empty list.
     */
    public List<DefaultFare_Bean> getFareUser1() {
    	 List<DefaultFare_Bean> List1 = new ArrayList<DefaultFare_Bean>();
    	 String selectQuery = "SELECT  * FROM " + Fare_Table_USER_1;
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 Cursor cursor = db.rawQuery(selectQuery, null);
    	 // looping through all rows and adding to list
    	 if (cursor.moveToFirst()) {
    	     do {
    	      DefaultFare_Bean obj1 = new DefaultFare_Bean();
    	      obj1.set_id(Integer.parseInt(cursor.getString(0)));
    	      obj1.set_journey(cursor.getString(1));
    	      // Prints each journey to standard output while reading.
    	      System.out.println("STRING 2"+cursor.getString(1));
    	      // Amount is set before date and time, but each value comes from an explicit
    	      // position, so call order has no effect. Index 4 holds amount in this table.
    	      obj1.set_amount(cursor.getString(4));
    	      obj1.set_date(cursor.getString(2));
    	      obj1.set_time(cursor.getString(3));
    	      obj1.set_mode(cursor.getString(5));
    	      List1.add(obj1);
    	     } while (cursor.moveToNext());
    	 }
    	 cursor.close();
    	 return List1;
    	}
    
    /**
     * Returns every row of fare table 0. The layout is id, journey, date, time, amount, mode, so a
     * row stored as (5, J, D, T, A, M) yields a bean with id 5, time T and amount A.
     */
    public List<DefaultFare_Bean> getFareUser0() {
     List<DefaultFare_Bean> List0 = new ArrayList<DefaultFare_Bean>();
     String selectQuery = "SELECT  * FROM " + Fare_Table_USER_0;
     SQLiteDatabase db = this.getWritableDatabase();
     Cursor cursor = db.rawQuery(selectQuery, null);
     // looping through all rows and adding to list
     if (cursor.moveToFirst()) {
         do {
          DefaultFare_Bean obj0 = new DefaultFare_Bean();
          obj0.set_id(Integer.parseInt(cursor.getString(0)));
          obj0.set_journey(cursor.getString(1));
          // Prints each journey to standard output while reading.
          System.out.println("STRING 2"+cursor.getString(1));
          obj0.set_amount(cursor.getString(4));
          obj0.set_date(cursor.getString(2));
          obj0.set_time(cursor.getString(3));
          obj0.set_mode(cursor.getString(5));
          List0.add(obj0);
         } while (cursor.moveToNext());
     }
     cursor.close();
     return List0;
    }
    
    /**
     * Reads default table 0 with the same positions as getFareUser0. The two tables share their
     * layout.
     */
    public List<DefaultFare_Bean> getDefaultFareUser0() {
    	 List<DefaultFare_Bean> DfList0 = new ArrayList<DefaultFare_Bean>();
    	 String selectQuery = "SELECT  * FROM " + DefaultFare_Table_USER_0;
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 Cursor cursor = db.rawQuery(selectQuery, null);
    	 // looping through all rows and adding to list
    	 if (cursor.moveToFirst()) {
    	     do {
    	      DefaultFare_Bean dfobj0 = new DefaultFare_Bean();
    	      dfobj0.set_id(Integer.parseInt(cursor.getString(0)));
    	      dfobj0.set_journey(cursor.getString(1));
    	      dfobj0.set_amount(cursor.getString(4));
    	      dfobj0.set_date(cursor.getString(2));
    	      dfobj0.set_time(cursor.getString(3));
    	      dfobj0.set_mode(cursor.getString(5));
    	      DfList0.add(dfobj0);
    	     } while (cursor.moveToNext());
    	 }
    	 cursor.close();
    	 return DfList0;
    	}	
    
    /**
     * Writes one journey row to fare table 2 by column name.
     */
    public void addFareUser2(DefaultFare_Bean FareUser2) { 
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 ContentValues values = new ContentValues();
    	 values.put(KEY_Journey, FareUser2.get_journey());
    	 values.put(KEY_Date, FareUser2.get_date());
    	 values.put(KEY_Time, FareUser2.get_time());
    	 values.put(KEY_Amount, FareUser2.get_amount());
    	 values.put(KEY_Mode, FareUser2.get_mode());
    	 db.insert(Fare_Table_USER_2, null, values);
    	 db.close();
    	}
    
    /**
     * Writes the same fields to default table 2.
     */
    public void addDefaultFareUser2(DefaultFare_Bean FareUser2) { 
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 ContentValues values = new ContentValues();
    	 values.put(KEY_Journey, FareUser2.get_journey());
    	 values.put(KEY_Date, FareUser2.get_date());
    	 values.put(KEY_Time, FareUser2.get_time());
    	 values.put(KEY_Amount, FareUser2.get_amount());
    	 values.put(KEY_Mode, FareUser2.get_mode());
    	 db.insert(DefaultFare_Table_USER_2, null, values);
    	 db.close();
    	}
     
    /**
     * Reads fare table 2 with time at index 3 and amount at index 4.
     */
    public List<DefaultFare_Bean> getFareUser2() {
    	 List<DefaultFare_Bean> DfList2 = new ArrayList<DefaultFare_Bean>();
    	 String selectQuery = "SELECT  * FROM " + Fare_Table_USER_2;
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 Cursor cursor = db.rawQuery(selectQuery, null);
    	 // looping through all rows and adding to list
    	 if (cursor.moveToFirst()) {
    	     do {
    	      DefaultFare_Bean dfobj2 = new DefaultFare_Bean();
    	      dfobj2.set_id(Integer.parseInt(cursor.getString(0)));
    	      dfobj2.set_journey(cursor.getString(1));
    	      dfobj2.set_amount(cursor.getString(4));
    	      dfobj2.set_date(cursor.getString(2));
    	      dfobj2.set_time(cursor.getString(3));
    	      dfobj2.set_mode(cursor.getString(5));
    	      DfList2.add(dfobj2);
    	     } while (cursor.moveToNext());
    	 }
    	 cursor.close();
    	 return DfList2;
    	}
    
    /**
     * Reads default table 2 with the same positions as fare table 2.
     */
    public List<DefaultFare_Bean> getDefaultFareUser2() {
    	 List<DefaultFare_Bean> DfList22 = new ArrayList<DefaultFare_Bean>();
    	 String selectQuery = "SELECT  * FROM " + DefaultFare_Table_USER_2;
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 Cursor cursor = db.rawQuery(selectQuery, null);
    	 // looping through all rows and adding to list
    	 if (cursor.moveToFirst()) {
    	     do {
    	      DefaultFare_Bean dfobj22 = new DefaultFare_Bean();
    	      dfobj22.set_id(Integer.parseInt(cursor.getString(0)));
    	      dfobj22.set_journey(cursor.getString(1));
    	      dfobj22.set_amount(cursor.getString(4));
    	      dfobj22.set_date(cursor.getString(2));
    	      dfobj22.set_time(cursor.getString(3));
    	      dfobj22.set_mode(cursor.getString(5));
    	      DfList22.add(dfobj22);
    	     } while (cursor.moveToNext());
    	 }
    	 cursor.close();
    	 return DfList22;
    	}

    /**
     * Writes one journey row to fare table 3 by column name.
     */
    public void addFareUser3(DefaultFare_Bean FareUser3) { 
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 ContentValues values = new ContentValues();
    	 values.put(KEY_Journey, FareUser3.get_journey());
    	 values.put(KEY_Date, FareUser3.get_date());
    	 values.put(KEY_Time, FareUser3.get_time());
    	 values.put(KEY_Amount, FareUser3.get_amount());
    	 values.put(KEY_Mode, FareUser3.get_mode());
    	 db.insert(Fare_Table_USER_3, null, values);
    	 db.close();
    	}
    
    /**
     * Writes the same fields to default table 3.
     */
    public void addDefaultFareUser3(DefaultFare_Bean FareUser3) { 
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 ContentValues values = new ContentValues();
    	 values.put(KEY_Journey, FareUser3.get_journey());
    	 values.put(KEY_Date, FareUser3.get_date());
    	 values.put(KEY_Time, FareUser3.get_time());
    	 values.put(KEY_Amount, FareUser3.get_amount());
    	 values.put(KEY_Mode, FareUser3.get_mode());
    	 db.insert(DefaultFare_Table_USER_3, null, values);
    	 db.close();
    	}
    
    /**
     * Reads fare table 3 with the common mapping: time at 3, amount at 4.
     */
    public List<DefaultFare_Bean> getFareUser3() {
    	 List<DefaultFare_Bean> DfList3 = new ArrayList<DefaultFare_Bean>();
    	 String selectQuery = "SELECT  * FROM " + Fare_Table_USER_3;
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 Cursor cursor = db.rawQuery(selectQuery, null);
    	 // looping through all rows and adding to list
    	 if (cursor.moveToFirst()) {
    	     do {
    	      DefaultFare_Bean dfobj3 = new DefaultFare_Bean();
    	      dfobj3.set_id(Integer.parseInt(cursor.getString(0)));
    	      dfobj3.set_journey(cursor.getString(1));
    	      dfobj3.set_amount(cursor.getString(4));
    	      dfobj3.set_date(cursor.getString(2));
    	      dfobj3.set_time(cursor.getString(3));
    	      dfobj3.set_mode(cursor.getString(5));
    	      DfList3.add(dfobj3);
    	     } while (cursor.moveToNext());
    	 }
    	 cursor.close();
    	 return DfList3;
    	}
    
    /**
     * Reads default table 3 with the common mapping.
     */
    public List<DefaultFare_Bean> getDefaultFareUser3() {
    	 List<DefaultFare_Bean> DfList33 = new ArrayList<DefaultFare_Bean>();
    	 String selectQuery = "SELECT  * FROM " + DefaultFare_Table_USER_3;
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 Cursor cursor = db.rawQuery(selectQuery, null);
    	 // looping through all rows and adding to list
    	 if (cursor.moveToFirst()) {
    	     do {
    	      DefaultFare_Bean dfobj33 = new DefaultFare_Bean();
    	      dfobj33.set_id(Integer.parseInt(cursor.getString(0)));
    	      dfobj33.set_journey(cursor.getString(1));
    	      dfobj33.set_amount(cursor.getString(4));
    	      dfobj33.set_date(cursor.getString(2));
    	      dfobj33.set_time(cursor.getString(3));
    	      dfobj33.set_mode(cursor.getString(5));
    	      DfList33.add(dfobj33);
    	     } while (cursor.moveToNext());
    	 }
    	 cursor.close();
    	 return DfList33;
    	}
    
    /**
     * Writes to fare table 4 by column name, so the swapped column order of that table needs no
     * special handling here.
     */
    public void addFareUser4(DefaultFare_Bean FareUser4) { 
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 ContentValues values = new ContentValues();
    	 values.put(KEY_Journey, FareUser4.get_journey());
    	 values.put(KEY_Date, FareUser4.get_date());
    	 values.put(KEY_Time, FareUser4.get_time());
    	 values.put(KEY_Amount, FareUser4.get_amount());
    	 values.put(KEY_Mode, FareUser4.get_mode());
    	 db.insert(Fare_Table_USER_4, null, values);
    	 db.close();
    	}
    
    /**
     * Writes the same fields to default table 4, which uses the common column order.
     */
    public void addDefaultFareUser4(DefaultFare_Bean FareUser4) { 
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 ContentValues values = new ContentValues();
    	 values.put(KEY_Journey, FareUser4.get_journey());
    	 values.put(KEY_Date, FareUser4.get_date());
    	 values.put(KEY_Time, FareUser4.get_time());
    	 values.put(KEY_Amount, FareUser4.get_amount());
    	 values.put(KEY_Mode, FareUser4.get_mode());
    	 db.insert(DefaultFare_Table_USER_4, null, values);
    	 db.close();
    	}
    
    /**
     * Returns every row of fare table 4. Its reads follow that table's swapped layout, not the one
     * used by the other fare readers.
     */
    public List<DefaultFare_Bean> getFareUser4() {
    	 List<DefaultFare_Bean> DfList4 = new ArrayList<DefaultFare_Bean>();
    	 String selectQuery = "SELECT  * FROM " + Fare_Table_USER_4;
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 Cursor cursor = db.rawQuery(selectQuery, null);
    	 // looping through all rows and adding to list
    	 if (cursor.moveToFirst()) {
    	     do {
    	      DefaultFare_Bean dfobj4 = new DefaultFare_Bean();
    	      dfobj4.set_id(Integer.parseInt(cursor.getString(0)));
    	      dfobj4.set_journey(cursor.getString(1));
    	      // Amount comes from index 3 and time from index 4, the reverse of the other fare
    	      // readers. A row written as journey J, date D, time T, amount A is stored as (id, J,
    	      // D, A, T, mode), so index 3 yields A.
    	      dfobj4.set_amount(cursor.getString(3));
    	      dfobj4.set_date(cursor.getString(2));
    	      dfobj4.set_time(cursor.getString(4));
    	      dfobj4.set_mode(cursor.getString(5));
    	      DfList4.add(dfobj4);
    	     } while (cursor.moveToNext());
    	 }
    	 cursor.close();
    	 return DfList4;
    	}
    
    /**
     * Default table 4 keeps the common order, so unlike getFareUser4 this reads amount from 4 and
     * time from 3.
     */
    public List<DefaultFare_Bean> getDefaultFareUser4() {
    	 List<DefaultFare_Bean> DfList44 = new ArrayList<DefaultFare_Bean>();
    	 String selectQuery = "SELECT  * FROM " + DefaultFare_Table_USER_4;
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 Cursor cursor = db.rawQuery(selectQuery, null);
    	 // looping through all rows and adding to list
    	 if (cursor.moveToFirst()) {
    	     do {
    	      DefaultFare_Bean dfobj44 = new DefaultFare_Bean();
    	      dfobj44.set_id(Integer.parseInt(cursor.getString(0)));
    	      dfobj44.set_journey(cursor.getString(1));
    	      dfobj44.set_amount(cursor.getString(4));
    	      dfobj44.set_date(cursor.getString(2));
    	      dfobj44.set_time(cursor.getString(3));
    	      dfobj44.set_mode(cursor.getString(5));
    	      DfList44.add(dfobj44);
    	     } while (cursor.moveToNext());
    	 }
    	 cursor.close();
    	 return DfList44;
    	}
    
    /**
     * Writes one journey row to fare table 5 by column name.
     */
    public void addFareUser5(DefaultFare_Bean FareUser5) { 
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 ContentValues values = new ContentValues();
    	 values.put(KEY_Journey, FareUser5.get_journey());
    	 values.put(KEY_Date, FareUser5.get_date());
    	 values.put(KEY_Time, FareUser5.get_time());
    	 values.put(KEY_Amount, FareUser5.get_amount());
    	 values.put(KEY_Mode, FareUser5.get_mode());
    	 db.insert(Fare_Table_USER_5, null, values);
    	 db.close();
    	}
    
    /**
     * Writes the same fields to default table 5.
     */
    public void addDefaultFareUser5(DefaultFare_Bean FareUser5) { 
   	 SQLiteDatabase db = this.getWritableDatabase();
   	 ContentValues values = new ContentValues();
   	 values.put(KEY_Journey, FareUser5.get_journey());
   	 values.put(KEY_Date, FareUser5.get_date());
   	 values.put(KEY_Time, FareUser5.get_time());
   	 values.put(KEY_Amount, FareUser5.get_amount());
   	 values.put(KEY_Mode, FareUser5.get_mode());
   	 db.insert(DefaultFare_Table_USER_5, null, values);
   	 db.close();
   	}
    
    /**
     * Reads fare table 5 with time at index 3 and amount at index 4.
     */
    public List<DefaultFare_Bean> getFareUser5() {
    	 List<DefaultFare_Bean> DfList = new ArrayList<DefaultFare_Bean>();
    	 String selectQuery = "SELECT  * FROM " + Fare_Table_USER_5;
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 Cursor cursor = db.rawQuery(selectQuery, null);
    	 // looping through all rows and adding to list
    	 if (cursor.moveToFirst()) {
    	     do {
    	      DefaultFare_Bean dfobj = new DefaultFare_Bean();
    	      dfobj.set_id(Integer.parseInt(cursor.getString(0)));
    	      dfobj.set_journey(cursor.getString(1));
    	      dfobj.set_amount(cursor.getString(4));
    	      dfobj.set_date(cursor.getString(2));
    	      dfobj.set_time(cursor.getString(3));
    	      dfobj.set_mode(cursor.getString(5));
    	      DfList.add(dfobj);
    	     } while (cursor.moveToNext());
    	 }
    	 cursor.close();
    	 return DfList;
    	}
    
    /**
     * Reads default table 5 with the same positions.
     */
    public List<DefaultFare_Bean> getDefaultFareUser5() {
    	 List<DefaultFare_Bean> DfList = new ArrayList<DefaultFare_Bean>();
    	 String selectQuery = "SELECT  * FROM " + DefaultFare_Table_USER_5;
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 Cursor cursor = db.rawQuery(selectQuery, null);
    	 // looping through all rows and adding to list
    	 if (cursor.moveToFirst()) {
    	     do {
    	      DefaultFare_Bean dfobj = new DefaultFare_Bean();
    	      dfobj.set_id(Integer.parseInt(cursor.getString(0)));
    	      dfobj.set_journey(cursor.getString(1));
    	      dfobj.set_amount(cursor.getString(4));
    	      dfobj.set_date(cursor.getString(2));
    	      dfobj.set_time(cursor.getString(3));
    	      dfobj.set_mode(cursor.getString(5));
    	      DfList.add(dfobj);
    	     } while (cursor.moveToNext());
    	 }
    	 cursor.close();
    	 return DfList;
    	}
    
    /**
     * Reads default table 1, whose layout matches default table 0, into beans with all six fields
     * set.
     */
    public List<DefaultFare_Bean> getDefaultFareUser1() {
   	 List<DefaultFare_Bean> DfList1 = new ArrayList<DefaultFare_Bean>();
   	 String selectQuery = "SELECT  * FROM " + DefaultFare_Table_USER_1;
   	 SQLiteDatabase db = this.getWritableDatabase();
   	 Cursor cursor = db.rawQuery(selectQuery, null);
   	 // looping through all rows and adding to list
   	 if (cursor.moveToFirst()) {
   	     do {
   	      DefaultFare_Bean dfobj = new DefaultFare_Bean();
   	      dfobj.set_id(Integer.parseInt(cursor.getString(0)));
   	      dfobj.set_journey(cursor.getString(1));
   	      dfobj.set_amount(cursor.getString(4));
   	      dfobj.set_date(cursor.getString(2));
   	      dfobj.set_time(cursor.getString(3));
   	      dfobj.set_mode(cursor.getString(5));
   	      DfList1.add(dfobj);
   	     } while (cursor.moveToNext());
   	 }
   	 cursor.close();
   	 return DfList1;
   	}
    /**
     * Reads default table 6 with the common mapping. An empty table yields an empty list.
     */
    public List<DefaultFare_Bean> getDefaultFareUser6() {
    	 List<DefaultFare_Bean> DfList6 = new ArrayList<DefaultFare_Bean>();
    	 String selectQuery = "SELECT  * FROM " + DefaultFare_Table_USER_6;
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 Cursor cursor = db.rawQuery(selectQuery, null);
    	 // looping through all rows and adding to list
    	 if (cursor.moveToFirst()) {
    	     do {
    	      DefaultFare_Bean dfobj = new DefaultFare_Bean();
    	      dfobj.set_id(Integer.parseInt(cursor.getString(0)));
    	      dfobj.set_journey(cursor.getString(1));
    	      dfobj.set_amount(cursor.getString(4));
    	      dfobj.set_date(cursor.getString(2));
    	      dfobj.set_time(cursor.getString(3));
    	      dfobj.set_mode(cursor.getString(5));
    	      DfList6.add(dfobj);
    	     } while (cursor.moveToNext());
    	 }
    	 cursor.close();
    	 return DfList6;
    	}
    /**
     * Reads default table 7 with the common mapping.
     */
    public List<DefaultFare_Bean> getDefaultFareUser7() {
    	 List<DefaultFare_Bean> DfList7 = new ArrayList<DefaultFare_Bean>();
    	 String selectQuery = "SELECT  * FROM " + DefaultFare_Table_USER_7;
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 Cursor cursor = db.rawQuery(selectQuery, null);
    	 // looping through all rows and adding to list
    	 if (cursor.moveToFirst()) {
    	     do {
    	      DefaultFare_Bean dfobj = new DefaultFare_Bean();
    	      dfobj.set_id(Integer.parseInt(cursor.getString(0)));
    	      dfobj.set_journey(cursor.getString(1));
    	      dfobj.set_amount(cursor.getString(4));
    	      dfobj.set_date(cursor.getString(2));
    	      dfobj.set_time(cursor.getString(3));
    	      dfobj.set_mode(cursor.getString(5));
    	      DfList7.add(dfobj);
    	     } while (cursor.moveToNext());
    	 }
    	 cursor.close();
    	 return DfList7;
    	}
    
    /**
     * Reads default table 8 with the common mapping.
     */
    public List<DefaultFare_Bean> getDefaultFareUser8() {
   	 List<DefaultFare_Bean> DfList8 = new ArrayList<DefaultFare_Bean>();
   	 String selectQuery = "SELECT  * FROM " + DefaultFare_Table_USER_8;
   	 SQLiteDatabase db = this.getWritableDatabase();
   	 Cursor cursor = db.rawQuery(selectQuery, null);
   	 // looping through all rows and adding to list
   	 if (cursor.moveToFirst()) {
   	     do {
   	      DefaultFare_Bean dfobj = new DefaultFare_Bean();
   	      dfobj.set_id(Integer.parseInt(cursor.getString(0)));
   	      dfobj.set_journey(cursor.getString(1));
   	      dfobj.set_amount(cursor.getString(4));
   	      dfobj.set_date(cursor.getString(2));
   	      dfobj.set_time(cursor.getString(3));
   	      dfobj.set_mode(cursor.getString(5));
   	      DfList8.add(dfobj);
   	     } while (cursor.moveToNext());
   	 }
   	 cursor.close();
   	 return DfList8;
   	}
    /**
     * Reads default table 9. That table keeps time before amount, so index 3 is time and index 4
     * is amount, unlike fare table 9.
     */
    public List<DefaultFare_Bean> getDefaultFareUser9() {
    	 List<DefaultFare_Bean> DfList9 = new ArrayList<DefaultFare_Bean>();
    	 String selectQuery = "SELECT  * FROM " + DefaultFare_Table_USER_9;
    	 SQLiteDatabase db = this.getWritableDatabase();
    	 Cursor cursor = db.rawQuery(selectQuery, null);
    	 // looping through all rows and adding to list
    	 if (cursor.moveToFirst()) {
    	     do {
    	      DefaultFare_Bean dfobj = new DefaultFare_Bean();
    	      dfobj.set_id(Integer.parseInt(cursor.getString(0)));
    	      dfobj.set_journey(cursor.getString(1));
    	      dfobj.set_amount(cursor.getString(4));
    	      dfobj.set_date(cursor.getString(2));
    	      dfobj.set_time(cursor.getString(3));
    	      dfobj.set_mode(cursor.getString(5));
    	      DfList9.add(dfobj);
    	     } while (cursor.moveToNext());
    	 }
    	 cursor.close();
    	 return DfList9;
    	}
}
