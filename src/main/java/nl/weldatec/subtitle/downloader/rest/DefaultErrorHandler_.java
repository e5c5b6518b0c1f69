/*
 * Builds DefaultErrorHandler objects bound to an Android Context and an optional root fragment,
 * and creates their errorDisplayer from that same pair in init_.
 */
package nl.weldatec.subtitle.downloader.rest;

import android.content.Context;

import nl.weldatec.subtitle.downloader.util.ErrorDisplayer_;

public final class DefaultErrorHandler_
    extends DefaultErrorHandler {

    private Context context_;
    private Object rootFragment_;

    private DefaultErrorHandler_(Context context) {
        context_ = context;
        init_();
    }

    private DefaultErrorHandler_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static DefaultErrorHandler_ getInstance_(Context context) {
        return new DefaultErrorHandler_(context);
    }

    public static DefaultErrorHandler_ getInstance_(Context context, Object rootFragment) {
        return new DefaultErrorHandler_(context, rootFragment);
    }

    private void init_() {
        // With the one-argument constructor rootFragment_ is still null here, so the displayer is
        // built with a null fragment.
        errorDisplayer = ErrorDisplayer_.getInstance_(context_, rootFragment_);
    }

    /**
     * Replaces the context and builds a new ErrorDisplayer, while the root fragment given at
     * construction is kept.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
