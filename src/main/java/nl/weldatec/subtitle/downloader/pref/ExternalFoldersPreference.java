/*
 * Favorite-folder preference for the LOCAL_EXTERNAL download location. It gives FoldersPreference
 * that location and the external folder set, and leaves building the dialog to the base class.
 */
package nl.weldatec.subtitle.downloader.pref;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Set;

import nl.weldatec.subtitle.downloader.model.DownloadLocation;

public class ExternalFoldersPreference extends FoldersPreference {

    public ExternalFoldersPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExternalFoldersPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected DownloadLocation getDownloadLocation() {
        return DownloadLocation.LOCAL_EXTERNAL;
    }

    @Override
    protected Set<String> getFolders() {
        // prefUtils is only assigned in onCreateDialogView just before this call, so calling this
        // earlier reads a null field.
        return prefUtils.getExternalFolders();
    }
}
