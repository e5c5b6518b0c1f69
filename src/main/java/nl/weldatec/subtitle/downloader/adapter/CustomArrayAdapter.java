/*
 * Wraps an ArrayAdapter whose filter never narrows the list. Whatever text is typed, filtering
 * returns the whole items list and then refreshes, so a dropdown using this adapter always shows
 * every entry.
 */
package nl.weldatec.subtitle.downloader.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import nl.weldatec.subtitle.downloader.R;

public class CustomArrayAdapter<T> extends ArrayAdapter<T> {

    public List<T> items;
    private Filter filter = new KNoFilter();

    public CustomArrayAdapter(Context context) {
        super(context, R.layout.dropdown_item);
        // This list starts empty and is separate from the entries ArrayAdapter stores itself, so
        // filtering reports zero items here.
        items = new ArrayList<>();
    }

    public CustomArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
        items = new ArrayList<>();
        items = objects;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private class KNoFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            results.values = items;
            results.count = items.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The results are not applied; the adapter just redraws with its current contents.
            notifyDataSetChanged();
        }
    }
}
