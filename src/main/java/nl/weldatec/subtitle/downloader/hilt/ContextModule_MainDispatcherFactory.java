/*
 * Supplies the main CoroutineDispatcher from ContextModule.INSTANCE.mainDispatcher(). The factory
 * holds no state and needs no inputs, so create() hands out one shared instance.
 */
package nl.weldatec.subtitle.downloader.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ContextModule_MainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return mainDispatcher();
  }

  public static ContextModule_MainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Callers can use this directly without a factory; it throws NullPointerException instead of
   * returning null.
   */
  public static CoroutineDispatcher mainDispatcher() {
    return Preconditions.checkNotNullFromProvides(ContextModule.INSTANCE.mainDispatcher());
  }

  private static final class InstanceHolder {
    static final ContextModule_MainDispatcherFactory INSTANCE = new ContextModule_MainDispatcherFactory();
  }
}
