/*
 * Subclass of FileNameParser built only through the static getInstance_ factories. Each factory
 * call creates a new instance that holds the given Android Context and, optionally, a root
 * fragment object. init_ runs after construction and after rebind, which replaces the Context; its
 * body is empty, so parsing works exactly as in FileNameParser.
 */
package nl.weldatec.subtitle.downloader.parser;

import android.content.Context;

public final class FileNameParser_
    extends FileNameParser
{

    private Context context_;
    private Object rootFragment_;

    private FileNameParser_(Context context) {
        context_ = context;
        init_();
    }

    private FileNameParser_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static FileNameParser_ getInstance_(Context context) {
        return new FileNameParser_(context);
    }

    public static FileNameParser_ getInstance_(Context context, Object rootFragment) {
        return new FileNameParser_(context, rootFragment);
    }

    private void init_() {

    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
