package vn.edu.ez.office;

import android.app.ActionBar;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

/**
 * Shows activity_list_files with the shared list_menu. Menu selections trigger no action here.
 */
public class ListFilesActivity extends AppCompatActivity {
    private MenuItem mSearchAction;
    private boolean isSearchOpened = false;
    private SearchView searchView;
    private ActionBar actionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_files);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.list_menu, menu);
        Log.e("ListFilesActivity","Options menu creating");
        return true;
    }

    /**
     * Returns true for every item, so no selection falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return true;
    }

    /**
     * Toggles isSearchOpened, swapping the title for a custom view and showing or hiding the
     * keyboard. It relies on searchView and mSearchAction being assigned.
     */
    private void handleMenuSearch() {
        ActionBar action = getActionBar(); //get the actionbar

        actionBar = getActionBar();


        if (isSearchOpened) { //test if the search is open

            if (action != null) {
                action.setDisplayShowCustomEnabled(false); //disable a custom view inside the actionbar
                action.setDisplayShowTitleEnabled(true); //show the title in the action bar
            }

            //hides the keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

            //add the search icon in the action bar
            mSearchAction.setIcon(getResources().getDrawable(R.drawable.baseline_search_white_36));

            isSearchOpened = false;
        } else { //open the search entry

            if (action != null) {
                action.setDisplayShowCustomEnabled(true); //enable it to display a
                // custom view in the action bar.
                action.setDisplayShowTitleEnabled(false); //hide the title
            }

            InputMethodManager keyboard = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);

            //set the search icon
            mSearchAction.setIcon(getResources().getDrawable(R.drawable.baseline_search_white_36));

            isSearchOpened = true;
        }
    }
    void doSearch(String s) {

    }
}
