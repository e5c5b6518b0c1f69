/*
 * Supplies the CoroutineDispatcher returned by ContextModule.INSTANCE.ioDispatcher(). get() defers
 * to the static ioDispatcher(), which throws NullPointerException if the module returns null, so
 * no consumer is handed a null dispatcher.
 */
package nl.weldatec.subtitle.downloader.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ContextModule_IoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return ioDispatcher();
  }

  public static ContextModule_IoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher ioDispatcher() {
    return Preconditions.checkNotNullFromProvides(ContextModule.INSTANCE.ioDispatcher());
  }

  /**
   * This holder class is initialized on first access, so create() always returns this single
   * instance.
   */
  private static final class InstanceHolder {
    static final ContextModule_IoDispatcherFactory INSTANCE = new ContextModule_IoDispatcherFactory();
  }
}
