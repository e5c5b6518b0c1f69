/*
 * Supplies the CoroutineScope from ContextModule.INSTANCE.ioScope(). Each get() calls the module
 * again, so whether consumers share one scope depends on what ioScope() returns.
 */
package nl.weldatec.subtitle.downloader.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class ContextModule_IoScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return ioScope();
  }

  public static ContextModule_IoScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The null check turns a null module result into an immediate NullPointerException.
   */
  public static CoroutineScope ioScope() {
    return Preconditions.checkNotNullFromProvides(ContextModule.INSTANCE.ioScope());
  }

  private static final class InstanceHolder {
    static final ContextModule_IoScopeFactory INSTANCE = new ContextModule_IoScopeFactory();
  }
}
