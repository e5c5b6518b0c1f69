/*
 * Wraps DocumentPathUtils so that instances come only from getInstance_. Each call returns a new
 * object bound to the given Context, optionally with a root fragment. init_ is empty, so rebind
 * only swaps the stored context_.
 */
package nl.weldatec.subtitle.downloader.util;

import android.content.Context;

public final class DocumentPathUtils_
    extends DocumentPathUtils
{

    private Context context_;
    /**
     * Set only by the two-argument overload and never read within this class.
     */
    private Object rootFragment_;

    private DocumentPathUtils_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    private DocumentPathUtils_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static DocumentPathUtils_ getInstance_(Context context) {
        return new DocumentPathUtils_(context);
    }

    public static DocumentPathUtils_ getInstance_(Context context, Object rootFragment) {
        return new DocumentPathUtils_(context, rootFragment);
    }

    private void init_() {
    }

    /**
     * This does not change the Context already handed to the superclass constructor.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
