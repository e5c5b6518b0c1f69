/*
 * Supplies Debouncer objects for Dagger. The factory needs no inputs, so create hands out one
 * shared factory, while get builds a new Debouncer on each call.
 */
package nl.weldatec.subtitle.downloader.operation;

import dagger.internal.Factory;

public final class Debouncer_Factory implements Factory<Debouncer> {
  @Override
  public Debouncer get() {
    return newInstance();
  }

  public static Debouncer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Debouncer newInstance() {
    return new Debouncer();
  }

  private static final class InstanceHolder {
    static final Debouncer_Factory INSTANCE = new Debouncer_Factory();
  }
}
