/*
 * Creates ImdbSearchResultsAdapter instances through getInstance_ and sets the inherited
 * layoutInflater from the given context, which getView needs before it is first called. rebind
 * replaces the context and looks up the inflater again.
 */
package nl.weldatec.subtitle.downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;

public final class ImdbSearchResultsAdapter_ extends ImdbSearchResultsAdapter {

    private Context context_;

    private Object rootFragment_;

    private ImdbSearchResultsAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private ImdbSearchResultsAdapter_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ImdbSearchResultsAdapter_ getInstance_(Context context) {
        return new ImdbSearchResultsAdapter_(context);
    }

    public static ImdbSearchResultsAdapter_ getInstance_(Context context, Object rootFragment) {
        return new ImdbSearchResultsAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
        // Runs after super(context) in both constructors, so the inflater is set before the
        // adapter is returned.
        layoutInflater = ((LayoutInflater) context_.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

}
