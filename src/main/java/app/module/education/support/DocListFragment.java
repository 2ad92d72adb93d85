/*
 * onCreateView builds a plain ListView whose adapter holds the titles read once by loadTitles.
 * onTabClick later scrolls that same list, so it has no effect before the view exists or after a
 * call that finds no list.
 */
package app.module.education.support;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.device.NumberUtils;

/**
 * One tab's list of documents: the titles listed under this tab's "name" argument in
 * assets/education_docs.json.
 */
abstract class DocListFragment extends Fragment {
    /**
     * Kept so onTabClick can scroll the list; it is null until onCreateView runs.
     */
    private ListView listView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new ListView(requireContext());
        // Each title shows as one text line; the list is fixed once loaded and is not refreshed.
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, loadTitles()));
        return listView;
    }

    private List<String> loadTitles() {
        List<String> titles = new ArrayList<>();
        // With no arguments or no "name", the lookup key below becomes the string "null" through
        // String.valueOf.
        String name = getArguments() == null ? null : getArguments().getString("name");
        try {
            JSONArray entries = new JSONObject(NumberUtils.readAssetFile("education_docs.json", requireContext())).optJSONArray(String.valueOf(name));
            // A key absent from the JSON yields a null array, so the tab shows an empty list
            // rather than failing.
            for (int i = 0; entries != null && i < entries.length(); i++) {
                titles.add(entries.getString(i));
            }
        } catch (Exception e) {
            // Any read or parse failure is logged, and the titles gathered before it are still
            // returned.
            Log.e("DocListFragment", "education_docs.json", e);
        }
        return titles;
    }

    /** Tapping the tab of the page already shown brings its list back to the top. */
    public void onTabClick() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }
}
