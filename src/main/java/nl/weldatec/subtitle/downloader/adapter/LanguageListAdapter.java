/*
 * Lists Language entries where preferred ones appear checked with a drag handle and the others
 * have the handle hidden. swapOrder moves an entry, renumbers the preferred entries by their new
 * positions, sorts the whole list by Language's own ordering and returns where the moved entry
 * ended up. getLastPreferredIndex gives the insertion point used when a move has no explicit
 * target.
 */
package nl.weldatec.subtitle.downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.model.Language;
import nl.weldatec.subtitle.downloader.util.FirebaseUtility;

public class LanguageListAdapter extends AbstractListAdapter<Language> {

    protected LayoutInflater layoutInflater;

    public LanguageListAdapter(Context activity) {
        this.layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public String getItemText(Language language) {
        return language.getText();
    }

    /**
     * Builds a new list, so callers may change it without affecting the adapter.
     */
    public List<Language> getPreferredLanguages() {
        List<Language> preferred = new ArrayList<>();
        for (Language language : getData()) {
            if (language.isPreferred()) {
                preferred.add(language);
            }
        }
        // order the preferred languages
        Collections.sort(preferred);
        return preferred;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = layoutInflater.inflate(R.layout.list_item_handle_right, null);
        Language language = (Language) getItemAt(position);
        CheckedTextView checkedTextView = (CheckedTextView) rowView.findViewById(R.id.text);
        if (!language.isPreferred()) {
            // Assumes the layout always contains drag_handle and a CheckedTextView with id text.
            rowView.findViewById(R.id.drag_handle).setVisibility(View.GONE);
        } else {
            checkedTextView.setChecked(true);
        }
        checkedTextView.setText(getItemText(language));
        return rowView;
    }

    /**
     * Integer.MAX_VALUE as to means "place just after the last preferred entry"; with no preferred
     * entries that index is -1 + 1, so the entry goes first.
     */
    public int swapOrder(int from, int to) {
        Language item = getItemAt(from);
        item.setOrder(to);
        // If removal or insertion throws, for example when to is past the end, the error is logged
        // and the method continues; when removal succeeded but insertion failed, the entry is no
        // longer in data and the result is -1.
        try {
            data.remove(from);
            if (to != Integer.MAX_VALUE) {
                data.add(to, item);
            } else {
                data.add(getLastPreferredIndex() + 1, item);
            }
        } catch (Exception e) {
            FirebaseUtility.logError(e, "", "LanguageListAdapter");
            FirebaseUtility.logMessage("Could not set the order in the list of " + (data != null ? data.size() : 48) + " items, from: " + from + ", order: " + to, "LanguageListAdapter");
        }
        // Example: with [A(preferred), B(preferred), C], swapOrder(1, 0) gives [B, A, C], then B
        // gets order 0 and A gets order 1, while C keeps its old order.
        for (int i = 0; i < this.getCount(); i++) {
            Language currentItem = this.getItemAt(i);
            if (currentItem.isPreferred()) {
                currentItem.setOrder(i);
            }
        }
        // The returned index is taken after this sort, so it can differ from to.
        Collections.sort(data);
        this.notifyDataSetChanged();
        return data.indexOf(item);
    }

    /**
     * Returns -1 when no entry is preferred; otherwise the index of the first list element equal
     * to the highest-sorted preferred entry.
     */
    public int getLastPreferredIndex() {
        final List<Language> preferredLanguages = getPreferredLanguages();
        if (preferredLanguages.isEmpty()) {
            return -1;
        }
        return getData().indexOf(preferredLanguages.get(preferredLanguages.size() - 1));
    }
}
