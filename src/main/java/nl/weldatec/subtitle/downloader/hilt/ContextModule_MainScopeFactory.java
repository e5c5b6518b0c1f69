/*
 * Supplies the CoroutineScope from ContextModule.INSTANCE.mainScope() through get() or the static
 * mainScope(), and both refuse a null value.
 */
package nl.weldatec.subtitle.downloader.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class ContextModule_MainScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return mainScope();
  }

  public static ContextModule_MainScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope mainScope() {
    return Preconditions.checkNotNullFromProvides(ContextModule.INSTANCE.mainScope());
  }

  /**
   * Lazy holder: the single factory is built the first time create() reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final ContextModule_MainScopeFactory INSTANCE = new ContextModule_MainScopeFactory();
  }
}
