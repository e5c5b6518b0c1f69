/*
 * Creates a new Debouncer on each getInstance_ call; it has nothing to inject, so init_ is empty
 * and rebind only swaps the stored context.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.content.Context;

public final class Debouncer_
        extends Debouncer {

    private Context context_;
    /**
     * Set only by the two-argument factory; otherwise null.
     */
    private Object rootFragment_;

    private Debouncer_(Context context_) {
        this.context_ = context_;
        init_();
    }

    private Debouncer_(Context context_, Object rootFragment_) {
        this.context_ = context_;
        this.rootFragment_ = rootFragment_;
        init_();
    }

    public static Debouncer_ getInstance_(Context context_) {
        return new Debouncer_(context_);
    }

    public static Debouncer_ getInstance_(Context context_, Object rootFragment_) {
        return new Debouncer_(context_, rootFragment_);
    }

    private void init_() {
    }

    /**
     * Leaves rootFragment_ as it was.
     */
    public void rebind(Context context_) {
        this.context_ = context_;
        init_();
    }

}
