/*
 * Adjusts a PreferenceFragmentCompat so no preference reserves icon space and the list padding
 * clears the system bars. Call it once the preference screen and list view exist, because a null
 * fragment or list view makes it return early.
 */
package nl.weldatec.subtitle.downloader.util;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import nl.weldatec.subtitle.downloader.R;

public final class PreferenceUiHelper {

    private PreferenceUiHelper() {
    }

    /**
     * Recursion into groups clears nested categories and their children too.
     */
    private static void clearReservedIconSpace(Preference preference) {
        if (preference == null) {
            return;
        }
        preference.setIconSpaceReserved(false);
        if (preference instanceof PreferenceGroup) {
            PreferenceGroup group = (PreferenceGroup) preference;
            for (int i = 0; i < group.getPreferenceCount(); i++) {
                clearReservedIconSpace(group.getPreference(i));
            }
        }
    }

    public static void normalizePreferenceScreen(PreferenceFragmentCompat fragment) {
        if (fragment == null) {
            return;
        }
        clearReservedIconSpace(fragment.getPreferenceScreen());
        final RecyclerView listView = fragment.getListView();
        if (listView == null) {
            return;
        }

        final int horizontalInset = fragment.getResources().getDimensionPixelSize(R.dimen.settings_preference_horizontal_inset);
        final int topInset = fragment.getResources().getDimensionPixelSize(R.dimen.settings_preference_top_inset);
        // Captured once, so each insets pass adds the system bar height to the original bottom
        // padding instead of stacking.
        final int originalPaddingBottom = listView.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(listView, (view, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // e.g. a 24 px status bar and a 16 px topInset give 24 px, with the same horizontal
            // inset on both sides.
            int topPadding = Math.max(systemBars.top, topInset);
            view.setPadding(horizontalInset, topPadding, horizontalInset, originalPaddingBottom + systemBars.bottom);
            return windowInsets;
        });
        ViewCompat.requestApplyInsets(listView);
        // Turning off clipping lets rows scroll into the padded areas instead of being cut at
        // them.
        listView.setClipToPadding(false);
    }
}
