/*
 * Builds its view with view binding, wires the toolbar's back arrow to the back dispatcher and, on
 * first creation only, places the start page chosen from the intent extras. Hosted fragments drive
 * the toolbar through setToolbarTitle, setToolbarMenu and clearToolbarMenu, and open further pages
 * with openCategory, openFaq or openChangelog.
 */
package nl.weldatec.subtitle.downloader.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.MenuRes;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.jvm.functions.Function1;
import nl.weldatec.subtitle.downloader.databinding.ActivitySettingsBinding;
import nl.weldatec.subtitle.downloader.fragment.ChangelogFragment;
import nl.weldatec.subtitle.downloader.fragment.FaqFragment;
import nl.weldatec.subtitle.downloader.fragment.SettingsCategoryFragment;
import nl.weldatec.subtitle.downloader.fragment.SettingsHomeFragment;
import nl.weldatec.subtitle.downloader.settings.SettingsCategory;
import nl.weldatec.subtitle.downloader.util.PrefUtils;

/**
 * Hosts the settings pages under one toolbar. It starts on the settings home, or straight on the
 * download category with the language picker (showLanguages), or on the changelog. Pages opened
 * from there go on the back stack, so back returns to the previous page and finally closes.
 */
@AndroidEntryPoint
public class SettingsActivity extends Hilt_SettingsActivity {
    /**
     * Keys of the boolean extras read in onCreate; newIntent and newIntentForChangelog set them.
     */
    public static final String SHOW_LANGUAGES_EXTRA = "showLanguages";
    public static final String SHOW_CHANGELOG_EXTRA = "showChangelog";

    /**
     * Package-private and only ever ORed with the extra, so a true value already in the field is
     * kept even when the extra is absent.
     */
    boolean showLanguages;
    @Inject
    PrefUtils prefUtils;

    private ActivitySettingsBinding binding;

    public static Intent newIntent(Context context, boolean showLanguages) {
        return new Intent(context, SettingsActivity.class).putExtra(SHOW_LANGUAGES_EXTRA, showLanguages);
    }

    public static Intent newIntentForChangelog(Context context) {
        return new Intent(context, SettingsActivity.class).putExtra(SHOW_CHANGELOG_EXTRA, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLanguages = showLanguages || getIntent().getBooleanExtra(SHOW_LANGUAGES_EXTRA, false);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.settingsToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // Going through the dispatcher makes the arrow act like system back: a pushed page is
        // popped first, and the activity finishes only when the back stack is empty.
        binding.settingsToolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // After recreation the FragmentManager restores the shown page and the back stack; adding
        // a start page again would put a second one on top.
        if (savedInstanceState == null) {
            Fragment start;
            // The changelog extra is checked first, so an intent with both extras opens the
            // changelog.
            if (getIntent().getBooleanExtra(SHOW_CHANGELOG_EXTRA, false)) {
                start = ChangelogFragment.newInstance();
            } else if (showLanguages) {
                // Only this path passes true as the second argument; openCategory passes false.
                start = SettingsCategoryFragment.newInstance(SettingsCategory.DOWNLOAD, true);
            } else {
                start = SettingsHomeFragment.newInstance();
            }
            // No addToBackStack here, so back on the start page finishes the activity.
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.settingsFragmentContainer.getId(), start)
                    .commit();
        }
    }

    public void setToolbarTitle(CharSequence title) {
        binding.settingsToolbar.setTitle(title);
    }

    public void setToolbarMenu(@MenuRes int menuRes, Function1<? super MenuItem, Boolean> onItemSelected) {
        // Clearing first keeps earlier pages' menus from piling up, since inflateMenu adds to the
        // existing menu.
        clearToolbarMenu();
        binding.settingsToolbar.inflateMenu(menuRes);
        // The method reference adapts the Kotlin function to OnMenuItemClickListener; its Boolean
        // result tells the toolbar whether the click was handled.
        binding.settingsToolbar.setOnMenuItemClickListener(onItemSelected::invoke);
    }

    public void clearToolbarMenu() {
        binding.settingsToolbar.getMenu().clear();
        binding.settingsToolbar.setOnMenuItemClickListener(null);
    }

    public void openCategory(SettingsCategory category) {
        open(SettingsCategoryFragment.newInstance(category, false));
    }

    public void openFaq() {
        open(FaqFragment.newInstance());
    }

    public void openChangelog() {
        open(ChangelogFragment.newInstance());
    }

    /**
     * Each opened page is pushed onto the back stack without a name, so back undoes one page at a
     * time.
     */
    private void open(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(binding.settingsFragmentContainer.getId(), fragment)
                .addToBackStack(null)
                .commit();
    }
}
