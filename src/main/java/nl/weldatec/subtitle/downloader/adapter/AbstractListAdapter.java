/*
 * Keeps list items in a mutable list and leaves only the row text to subclasses through
 * getItemText. Each add, remove or reset changes the list and then calls notifyDataSetChanged so
 * the attached view redraws. The default getView builds a new vertical LinearLayout with one
 * TextView on every call instead of reusing convertView.
 */
package nl.weldatec.subtitle.downloader.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractListAdapter<T> extends BaseAdapter {
    protected List<T> data;

    /**
     * Stores the given list itself, not a copy, so changes made through the adapter also appear in
     * the caller's list.
     */
    public AbstractListAdapter(List<T> data) {
        this.data = data;
    }

    public AbstractListAdapter() {
        this.data = new ArrayList<>();
    }

    public void addItem(T t) {
        data.add(t);
        this.notifyDataSetChanged();
    }

    /**
     * position must be between 0 and getCount(); a value outside that range makes the list throw
     * before any refresh happens.
     */
    public void addItemAt(T t, int position) {
        this.data.add(position, t);
        this.notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        data.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Removes only the first equal element; if nothing matches, the list is unchanged but the view
     * is still told to refresh.
     */
    public void removeItem(T item) {
        this.data.remove(item);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public void reset() {
        this.data.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Gives subclasses a read-only view of the live list: they see later changes, but writing
     * through it throws UnsupportedOperationException.
     */
    protected List<T> getData() {
        return Collections.unmodifiableList(data);
    }

    @Override
    @Deprecated
    public Object getItem(int position) {
        return data.get(position);
    }

    public T getItemAt(int position) {
        return data.get(position);
    }

    public abstract String getItemText(T item);

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, so ids cannot tell rows apart.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = 2;
        linearLayout.setPadding(padding, 0, 0, 0);

        TextView textView = new TextView(parent.getContext());
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setPadding(10, 15, 10, 15);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(layoutParams);
        // Text longer than three lines is cut off.
        textView.setMaxLines(3);
        T t = getItemAt(position);
        textView.setText(getItemText(t));

        linearLayout.addView(textView);
        return linearLayout;
    }
}
