/*
 * Favorite-folder preference for the LOCAL download location, supplying the internal folder set to
 * FoldersPreference.
 */
package nl.weldatec.subtitle.downloader.pref;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Set;

import nl.weldatec.subtitle.downloader.model.DownloadLocation;

public class InternalFoldersPreference extends FoldersPreference {

    public InternalFoldersPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public InternalFoldersPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected DownloadLocation getDownloadLocation() {
        return DownloadLocation.LOCAL;
    }

    @Override
    protected Set<String> getFolders() {
        // Relies on prefUtils having been set by onCreateDialogView; calling this earlier reads a
        // null field.
        return prefUtils.getInternalFolders();
    }
}
