/*
 * Shows folder path strings, one row each, inflated from folder_item with a remove handle.
 * Clicking the handle deletes the folder from the stored preferences under the current download
 * location and then drops the row from the adapter. setDownloadLocation decides which location
 * those deletions are made against.
 */
package nl.weldatec.subtitle.downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.model.DownloadLocation;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

public class FoldersAdapter extends AbstractListAdapter<String> {

    protected LayoutInflater layoutInflater;
    PrefUtils prefUtils;
    /**
     * Read at click time rather than when the row is built, so the most recently set location is
     * the one used.
     */
    private DownloadLocation downloadLocation;

    public FoldersAdapter(Context activity) {
        this.layoutInflater = LayoutInflater.from(activity);
        prefUtils = PrefUtils.getInstance_(activity);
    }

    @Override
    public String getItemText(String s) {
        return s;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, with no parent attached.
        View rowView = layoutInflater.inflate(R.layout.folder_item, null);
        // final so the click listener below can capture this row's folder.
        final String folder = getItemAt(position);
        TextView textView = (TextView) rowView.findViewById(R.id.text);
        // These null checks let a row layout without the text or handle view still be shown
        // without failing.
        if (textView != null) {
            textView.setText(folder);
        }
        View removeFolderHandle = rowView.findViewById(R.id.remove_folder_handle);
        if (removeFolderHandle != null) {
            removeFolderHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Preferences are updated first, then the adapter removes the first equal
                    // string and refreshes.
                    prefUtils.removeFolder(downloadLocation, folder);
                    removeItem(folder);
                }
            });
        }
        return rowView;
    }

    public void setDownloadLocation(DownloadLocation downloadLocation) {
        this.downloadLocation = downloadLocation;
    }
}
