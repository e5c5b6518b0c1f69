/*
 * Lets a TextWatcher tell deletions from insertions: beforeTextChanged records the old length, and
 * deleted is true only if the text got shorter, for example 5 characters down to 4.
 */
package nl.weldatec.subtitle.downloader.view;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextWatcherExtended implements TextWatcher {

    private int lastLength;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastLength = s.length();
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChanged(s, lastLength > s.length());
    }

    public abstract void afterTextChanged(Editable s, boolean deleted);
}
