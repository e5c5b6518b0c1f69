/*
 * Supplies KeyModule's constant true as a Dagger Factory. create returns one shared instance held
 * in a nested class, and get and provide both delegate to KeyModule.provide.
 */
package nl.weldatec.subtitle.downloader.settings;

import dagger.internal.Factory;

public final class SettingsHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingsHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingsHomeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM loads this holder, and so builds INSTANCE, only when create first touches it.
   */
  private static final class InstanceHolder {
    static final SettingsHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
