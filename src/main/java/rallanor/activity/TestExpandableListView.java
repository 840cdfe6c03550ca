/*
 * Builds an expandable list of user 0's fare records. SetStandardGroups turns each row from
 * getFareUser0() into its own Group, named by the row's date and holding one Bean with the journey
 * text, and ExpandableListAdapter displays those groups. DataListView0 runs first and collects the
 * same rows' dates into listDate with repeats removed. The adapter is built only from
 * SetStandardGroups, though, so repeated dates still show as separate groups.
 */
package rallanor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import opal.application.R;

import rallanor.adapter.ExpandableListAdapter;
import rallanor.sqliteDB.DatabaseHandler;
import rallanor.sqliteDB.DefaultFare_Bean;
import rallanor.utils.Bean;
import rallanor.utils.Group;

public class TestExpandableListView extends Activity {
    HashMap<String,List<String>> listDataChild;
    List<String> listDate;
    List<String> listDataHeader;
    DatabaseHandler db = new DatabaseHandler(this);
    private ExpandableListView ExpandList;
    private ExpandableListAdapter ExpAdapter;
    private ArrayList<Group> ExpListItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testexpandable);
        DataListView0();
        ExpandList = (ExpandableListView) findViewById(R.id.lvExp);
        ExpListItems = SetStandardGroups();
        ExpAdapter = new ExpandableListAdapter(TestExpandableListView.this, ExpListItems);
        ExpandList.setAdapter(ExpAdapter);
    }

    /**
     * Groups are made per record, not per date: two rows on the same date give two groups with one
     * child each.
     */
    public ArrayList<Group> SetStandardGroups() {
        ArrayList<Group> list = new ArrayList<>();
        List<DefaultFare_Bean> contacts = db.getFareUser0();
        for (DefaultFare_Bean cn : contacts) {
            Group gru = new Group();
            ArrayList<Bean> ch_list = new ArrayList<>();
            gru.setName(cn.get_date());
            Bean ch = new Bean();
            ch.setSource_Destination(cn.get_journey());
            ch_list.add(ch);
            gru.setItems(ch_list);
            list.add(gru);
        }
        return list;
    }

    /**
     * This method fills only listDate; listDataHeader and listDataChild stay empty.
     */
    void DataListView0() {
        listDataHeader = new ArrayList<>();
        listDate = new ArrayList<>();
        listDataChild = new HashMap<>();
        List<DefaultFare_Bean> contacts = db.getFareUser0();
        for (DefaultFare_Bean cn : contacts) {
            listDate.add(cn.get_date());
        }
        // drop repeated dates, keeping the first occurrence
        for(int i=0;i<listDate.size();i++){
            System.out.println("LIST DATA HEADER"+listDate.get(i));
            for(int j=i+1;j<listDate.size();j++){
                if(listDate.get(i).equals(listDate.get(j))){
                    // j-- is needed because remove(j) shifts the next element into index j, which
                    // would otherwise be skipped. For example, with [A, A, A] at i=0, j=1 removes
                    // one A, j drops back to 1, and the second A is removed too, leaving [A].
                    listDate.remove(j);
                    j--;
                }
                System.out.println("LIST DATA Remove"+listDate.toString());
            }
        }
    }
}
