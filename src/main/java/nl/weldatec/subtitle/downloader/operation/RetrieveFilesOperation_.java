/*
 * Creates a fresh RetrieveFilesOperation on every getInstance_ call instead of sharing one. It
 * fills the shared-preference, preference-utility and thread-utility fields from the context it is
 * given. An optional root fragment is forwarded to both utility lookups.
 */
package nl.weldatec.subtitle.downloader.operation;

import android.content.Context;

import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.util.PrefUtils_;
import nl.weldatec.subtitle.downloader.util.ThreadUtility_;

public final class RetrieveFilesOperation_
    extends RetrieveFilesOperation
{

    private Context context_;
    private Object rootFragment_;

    private RetrieveFilesOperation_(Context context) {
        super(context);
        context_ = context;
        // init_ runs only after super(context) returns, so the parent constructor still sees these
        // three fields as null.
        init_();
    }

    private RetrieveFilesOperation_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static RetrieveFilesOperation_ getInstance_(Context context) {
        return new RetrieveFilesOperation_(context);
    }

    public static RetrieveFilesOperation_ getInstance_(Context context, Object rootFragment) {
        return new RetrieveFilesOperation_(context, rootFragment);
    }

    private void init_() {
        sharedPrefs = new SharedPrefs_(context_);
        prefUtils = PrefUtils_.getInstance_(context_, rootFragment_);
        threadUtility = ThreadUtility_.getInstance_(context_, rootFragment_);
    }

    /**
     * Swaps the context and reruns init_. This builds a new SharedPrefs_ and fetches both
     * utilities again, while keeping rootFragment_ unchanged.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
