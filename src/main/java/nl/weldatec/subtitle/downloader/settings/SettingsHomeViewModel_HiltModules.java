/*
 * Registers SettingsHomeViewModel in two Dagger map multibindings, both keyed lazily by its class.
 * BindsModule binds the instance as a ViewModel value, and KeyModule adds a true entry under the
 * same key.
 */
package nl.weldatec.subtitle.downloader.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SettingsHomeViewModel_HiltModules {
  private SettingsHomeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SettingsHomeViewModel.class)
    public abstract ViewModel binds(SettingsHomeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SettingsHomeViewModel.class)
    public static boolean provide() {
      // Constant marker value; the entry's key is what records the view model.
      return true;
    }
  }
}
