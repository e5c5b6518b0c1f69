/*
 * Favorite-folder preference for the SMB download location, supplying the network folder set to
 * FoldersPreference.
 */
package nl.weldatec.subtitle.downloader.pref;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Set;

import nl.weldatec.subtitle.downloader.model.DownloadLocation;

public class NetworkFoldersPreference extends FoldersPreference {

    public NetworkFoldersPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NetworkFoldersPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected DownloadLocation getDownloadLocation() {
        return DownloadLocation.SMB;
    }

    @Override
    protected Set<String> getFolders() {
        // prefUtils is only assigned in onCreateDialogView, so this must not run before the dialog
        // view is built.
        return prefUtils.getNetworkFolders();
    }
}
