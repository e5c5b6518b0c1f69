/*
 * Supplies the Android Context held by ContextModule to the dependency graph. Both get() and the
 * static context() read ContextModule.INSTANCE.context() and reject a null result.
 */
package nl.weldatec.subtitle.downloader.hilt;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ContextFactory implements Factory<Context> {
  public static Context context() {
    return Preconditions.checkNotNullFromProvides(ContextModule.INSTANCE.context());
  }

  public static ContextModule_ContextFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Context get() {
    return context();
  }

  /**
   * The JVM builds this holder the first time create() reads INSTANCE, so every caller shares one
   * factory.
   */
  private static final class InstanceHolder {
    static final ContextModule_ContextFactory INSTANCE = new ContextModule_ContextFactory();
  }
}
