/*
 * RecyclerView adapter that always reports zero items, so there is never a position to create or
 * bind a holder for.
 */
package nl.weldatec.subtitle.downloader.adapter.selection;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class NullAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
