/*
 * List adapter that renders each SubtitleDto as a result row showing its language, trimmed version
 * text and a sync marker. Rows come from getData() by position and are inflated with the parent's
 * context, so the adapter needs no context of its own.
 */
package nl.weldatec.subtitle.downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitles.core.domain.SubtitleDto;

import org.apache.commons.lang.StringUtils;

public class SubtitleResultsListAdapter extends AbstractListAdapter<SubtitleDto> {

    @Override
    public String getItemText(SubtitleDto item) {
        // Returns the same empty text for every item.
        return "";
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubtitleDto item = (SubtitleDto) this.getData().get(position);
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated on every call, so no earlier row's state, such as the sync
        // marker's visibility, carries over.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.subtitle_result_item, null);
        view.setBackgroundResource(R.drawable.background_list_item_2);
        TextView subtitleLanguage = (TextView) view.findViewById(R.id.textViewSubtitleLanguage);
        subtitleLanguage.setText(item.getLanguage().name());
        TextView subtitleVersion = (TextView) view.findViewById(R.id.textViewSubtitleVersion);
        // StringUtils.trim returns null for a null version instead of throwing.
        subtitleVersion.setText(StringUtils.trim(item.getVersion()));

        // The sync marker is shown only for synced items; otherwise it keeps the visibility set in
        // the layout.
        if(item.isSync()){
            view.findViewById(R.id.subtitleSynced).setVisibility(View.VISIBLE);
        }
        return view;
    }
}
