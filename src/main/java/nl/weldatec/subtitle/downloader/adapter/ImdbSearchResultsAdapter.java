/*
 * Array adapter that shows each ImdbItem's clean description in a dropdown row. The layoutInflater
 * field must be set before the first getView call; ImdbSearchResultsAdapter_ does this.
 */
package nl.weldatec.subtitle.downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.model.ImdbItem;

public class ImdbSearchResultsAdapter extends CustomArrayAdapter<ImdbItem> {
    LayoutInflater layoutInflater;

    public ImdbSearchResultsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call without reusing convertView, and the cast needs the
        // dropdown_item root to be a TextView.
        TextView view = (TextView) layoutInflater.inflate(R.layout.dropdown_item, null);
        ImdbItem item = (ImdbItem) getItem(position);
        // A null item keeps the layout's default text.
        if (item != null) {
            view.setText(item.getCleanDescription());
        }
        return view;
    }
}
