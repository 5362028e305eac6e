package com.zennolix.doy;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the activities of this package so they can be launched directly.
 */
public class TestMainActivity extends ListActivity {

    /**
     * Called when the activity is starting. Initializes the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Lists from the root; if the package lookup fails, the list stays without an adapter.
            setListAdapter(new SimpleAdapter(this, getData(""),
                    android.R.layout.simple_list_item_1, new String[] { "title" }, new int[] { android.R.id.text1 }));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Typing filters the list by title.
        getListView().setTextFilterEnabled(true);
    }

    /**
     * This method is for taking a path and returning a list of entries.  We treat
     * the path in a URL-like way, using forward-slash to separate the components.  It is not a
     * file system path; there is no current directory or parent directories.  An empty string
     * is the root.
     *
     * The data is being taken from the activities declared in this application's package.
     *
     * @param prefix the path of the entry whose contents we are retrieving.
     * @return a List of Maps containing information about each entry.
     */
    protected List<Map<String, Object>> getData(String prefix) throws PackageManager.NameNotFoundException {
        List<Map<String, Object>> myData = new ArrayList<Map<String, Object>>();

        Intent activityIntent = new Intent();
        activityIntent.setPackage(this.getPackageName());

        getPackageManager();

        // Every activity declared in this package, read from the manifest.
        ActivityInfo[] activities = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        String[] prefixPath;
        String prefixWithSlash = prefix;

        // An empty prefix means the root, with no path components to skip.
        if (prefix.equals("")) {
            prefixPath = null;
        } else {
            prefixPath = prefix.split("/");
            prefixWithSlash = prefix + "/";
        }

        Map<String,Boolean> entries = new HashMap<String, Boolean>();

        for (ActivityInfo activityInfo : activities) {

            // Leaves out this launcher itself and any activity outside the app's package.
            if (!TestMainActivity.class.getName().equals(activityInfo.name) &&
                    activityInfo.name.contains("com.zennolix.doy")) {
                // Shows only the short name, e.g. "com.zennolix.doy.activity.MainActivity"
                // becomes "MainActivity".
                CharSequence label = activityInfo.name.replace("com.zennolix.doy.activity.","");
                String labelStr;
                if (label != null) {
                    labelStr = label.toString();
                } else {
                    labelStr = activityInfo.name;
                }

                // Class names hold no slash, so at the root every label is one level deep and
                // becomes a launchable entry.
                if (prefixWithSlash.length() == 0 || labelStr.startsWith(prefixWithSlash)) {

                    String[] labelPath = labelStr.split("/");

                    String nextLabel;
                    nextLabel = prefixPath == null ? labelPath[0] : labelPath[prefixPath.length];

                    // A label exactly one level below the prefix is a leaf; deeper labels become a
                    // browse entry for their next path component.
                    if ((prefixPath != null ? prefixPath.length : 0) == labelPath.length - 1) {
                        addItem(myData, nextLabel, activityIntent(
                                activityInfo.applicationInfo.packageName,
                                activityInfo.name));
                    } else {
                        // The map holds one browse entry per folder name even when several
                        // activities share it.
                        if (entries.get(nextLabel) == null) {
                            addItem(myData, nextLabel,
                                    browseIntent(prefix.equals("") ? nextLabel : prefix + "/" + nextLabel));
                            entries.put(nextLabel, true);
                        }
                    }
                }
            }
        }
        // Sorted by title with the locale's collation rules.
        Collections.sort(myData, sDisplayNameComparator);
        
        return myData;
    }

    private final static Comparator<Map<String, Object>> sDisplayNameComparator =
        new Comparator<Map<String, Object>>() {
        private final Collator   collator = Collator.getInstance();

        public int compare(Map<String, Object> map1, Map<String, Object> map2) {
            return collator.compare(map1.get("title"), map2.get("title"));
        }
    };

    protected Intent activityIntent(String pkg, String componentName) {
        Intent result = new Intent();
        result.setClassName(pkg, componentName);
        return result;
    }

    protected Intent browseIntent(String path) {
        Intent result = new Intent();
        result.setClass(this, TestMainActivity.class);
        // Extra key under which a nested listing would receive its path.
        result.putExtra("com.example.android.apis.Path", path);
        return result;
    }

    protected void addItem(List<Map<String, Object>> data, String name, Intent intent) {
        Map<String, Object> temp = new HashMap<String, Object>();
        temp.put("title", name);
        temp.put("intent", intent);
        data.add(temp);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Each row is the map built by addItem, so "intent" is always an Intent.
        Map<String, Object> map = (Map<String, Object>)l.getItemAtPosition(position);

        Intent intent = (Intent) map.get("intent");
        startActivity(intent);
    }
}
