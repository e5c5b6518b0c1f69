/*
 * Supplies SubtitlesQueueHandler objects to Dagger. The handler needs no dependencies, so one
 * stateless factory is shared by all callers.
 */
package nl.weldatec.subtitle.downloader.operation;

import dagger.internal.Factory;

public final class SubtitlesQueueHandler_Factory implements Factory<SubtitlesQueueHandler> {
  @Override
  public SubtitlesQueueHandler get() {
    // Only the factory is shared; each get() still builds a new handler.
    return newInstance();
  }

  public static SubtitlesQueueHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubtitlesQueueHandler newInstance() {
    return new SubtitlesQueueHandler();
  }

  /**
   * The holder class delays building the shared factory until create() first touches it, relying
   * on JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final SubtitlesQueueHandler_Factory INSTANCE = new SubtitlesQueueHandler_Factory();
  }
}
