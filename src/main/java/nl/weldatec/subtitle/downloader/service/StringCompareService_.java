/*
 * Subclass of StringCompareService created only through the static getInstance_ factories, each
 * call returning a new instance that stores the given Android Context and, optionally, a root
 * fragment object. rebind replaces the stored Context and reruns init_, whose body is empty, so
 * all comparison behaviour is inherited from StringCompareService.
 */
package nl.weldatec.subtitle.downloader.service;

import android.content.Context;

import nl.weldatec.subtitles.core.service.StringCompareService;

public final class StringCompareService_
    extends StringCompareService
{

    private Context context_;
    private Object rootFragment_;

    private StringCompareService_(Context context) {
        context_ = context;
        init_();
    }

    private StringCompareService_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static StringCompareService_ getInstance_(Context context) {
        return new StringCompareService_(context);
    }

    public static StringCompareService_ getInstance_(Context context, Object rootFragment) {
        return new StringCompareService_(context, rootFragment);
    }

    private void init_() {

    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
