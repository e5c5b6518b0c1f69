/*
 * Builds FoldersAdapter instances through getInstance_ and gives each one a LayoutInflater taken
 * from its context. rebind swaps the context and fetches the inflater again, so later inflation
 * uses the new context.
 */
package nl.weldatec.subtitle.downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;

public final class FoldersAdapter_ extends FoldersAdapter {

    private Context context_;

    private Object rootFragment_;

    private FoldersAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private FoldersAdapter_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static FoldersAdapter_ getInstance_(Context context) {
        return new FoldersAdapter_(context);
    }

    public static FoldersAdapter_ getInstance_(Context context, Object rootFragment) {
        return new FoldersAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
        // Called from every constructor and from rebind, so layoutInflater always matches the
        // current context_.
        layoutInflater = ((LayoutInflater) context_.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

}
