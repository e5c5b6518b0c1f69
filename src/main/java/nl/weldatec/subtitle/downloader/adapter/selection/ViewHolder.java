/*
 * Holds the text, image and progress views of one explorer row, plus the shared data list. bind
 * sets only the row's activated state, so it can show selection highlighting. getItemDetails gives
 * the selection library this row's position and file.
 */
package nl.weldatec.subtitle.downloader.adapter.selection;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.model.CustomFile;

public class ViewHolder extends RecyclerView.ViewHolder {

    public final TextView mTextView;
    public final ImageView mImageView;
    public final ProgressBar mProgressBar;
    /**
     * Held by reference, so it reflects later changes to the adapter's list.
     */
    private List<CustomFile> data;

    public ViewHolder(LinearLayout itemView, List<CustomFile> data) {
        super(itemView);
        this.data = data;
        mTextView = itemView.findViewById(R.id.textViewVideoExplorerItem);
        mImageView = itemView.findViewById(R.id.imageViewVideoExplorerItem);
        mProgressBar = itemView.findViewById(R.id.progressBarVideoExplorerItem);
    }


    public final void bind(CustomFile item, boolean isActive) {
        itemView.setActivated(isActive);
    }

    public ItemDetailsLookup.ItemDetails getItemDetails() {
        int adapterPosition = getBindingAdapterPosition();
        // Returns null when the holder is not bound to a position, or when the list has shrunk
        // below it, for example position 5 in a list of 5 items.
        if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < data.size()) {
            return new MyItemDetail(adapterPosition, data.get(adapterPosition));
        }
        return null;
    }
}
