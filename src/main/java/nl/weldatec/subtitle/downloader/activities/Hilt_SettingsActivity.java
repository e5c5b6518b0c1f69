/*
 * Gives SettingsActivity field injection: a context-available listener calls inject(), which casts
 * the app component to SettingsActivity_GeneratedInjector and injects this instance.
 */
package nl.weldatec.subtitle.downloader.activities;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import nl.weldatec.subtitle.downloader.hilt.AppComponent;

/**
 * Hand-written Hilt base: injects the activity once its context is available, before the
 * subclass's onCreate code reads injected fields. Subclass bases override inject().
 */
public abstract class Hilt_SettingsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Set before injecting, so inject() runs the injector at most once per instance.
   */
  private boolean injected = false;

  Hilt_SettingsActivity() {
    super();
    // Added in the constructor so the listener is in place before onCreate dispatches the
    // context-available event.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public Object generatedComponent() {
    return AppComponent.from(this);
  }

  @Override
  public GeneratedComponentManager<?> componentManager() {
    return this;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SettingsActivity_GeneratedInjector) generatedComponent()).injectSettingsActivity((SettingsActivity) this);
    }
  }
}
