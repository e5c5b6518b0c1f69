/*
 * Gives typed access to the app's default SharedPreferences under fixed string keys. One
 * process-wide instance is created lazily from the application context. Each accessor returns a
 * small field object bound to one key: its put writes and applies at once, and its get falls back
 * to false, 0 or an empty string. Editor groups writes on one SharedPreferences.Editor that are
 * saved together by apply.
 */
package nl.weldatec.subtitle.downloader.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import nl.weldatec.subtitle.downloader.activities.MyApplication;

import org.apache.commons.lang.StringUtils;

public class SharedPrefs_ {

    private final SharedPreferences sharedPreferences;

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile SharedPrefs_ instance;

    public static SharedPrefs_ getInstance() {
        final Context context = MyApplication.Companion.getAppContext();
        // Fails fast instead of passing a null context on to the constructor.
        if (context == null) {
            throw new IllegalStateException("Application context not ready");
        }
        return getInstance(context);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * the argument. The application context is kept, so no activity is held.
     */
    public static SharedPrefs_ getInstance(Context context_) {
        if (instance == null) {
            synchronized (SharedPrefs_.class) {
                if (instance == null) {
                    instance = new SharedPrefs_(context_.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Public, so callers can build extra wrappers; they read and write the same default
     * preferences file as the singleton.
     */
    public SharedPrefs_(Context context) {
        sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Each call creates a new field object that caches no value, so every read goes to
     * SharedPreferences.
     */
    public SharedPrefs_.StringPrefField apiServer() {
        return new SharedPrefs_.StringPrefField(sharedPreferences, "apiServer");
    }

    public SharedPrefs_.StringPrefField externalBasepath() {
        return new SharedPrefs_.StringPrefField(sharedPreferences, "externalBasepath");
    }

    public SharedPrefs_.BooleanPrefField includeLanguage() {
        return new SharedPrefs_.BooleanPrefField(sharedPreferences, "includeLanguage");
    }

    public SharedPrefs_.StringPrefField internalBasepath() {
        return new SharedPrefs_.StringPrefField(sharedPreferences, "internalBasepath");
    }

    public SharedPrefs_.IntPrefField lastBootedVersion() {
        return new SharedPrefs_.IntPrefField(sharedPreferences, "lastBootedVersion");
    }

    public SharedPrefs_.StringPrefField lastInstalledBuildName() {
        return new SharedPrefs_.StringPrefField(sharedPreferences, "lastInstalledBuildName");
    }

    public SharedPrefs_.StringPrefField openSubtitlesPassword() {
        return new SharedPrefs_.StringPrefField(sharedPreferences, "openSubtitlesPassword");
    }

    public SharedPrefs_.StringPrefField openSubtitlesUserName() {
        return new SharedPrefs_.StringPrefField(sharedPreferences, "openSubtitlesUserName");
    }

    public SharedPrefs_.StringPrefField profile() {
        return new SharedPrefs_.StringPrefField(sharedPreferences, "profile");
    }

    public SharedPrefs_.StringPrefField sdCardRootUri() {
        return new SharedPrefs_.StringPrefField(sharedPreferences, "sdCardRootUri");
    }

    public SharedPrefs_.Editor edit() {
        return new SharedPrefs_.Editor(sharedPreferences.edit());
    }

    public static class Editor {

        private final SharedPreferences.Editor editor;

        public Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        /**
         * apiServer is the only key this editor exposes; other keys are written through their own
         * field's put.
         */
        public SharedPrefs_.Editor.StringEditorField apiServer() {
            return new SharedPrefs_.Editor.StringEditorField(editor, "apiServer", this);
        }

        /**
         * Saves every change queued through this editor in one asynchronous write; if this is
         * never called, nothing is stored.
         */
        public void apply() {
            editor.apply();
        }

        public static class StringEditorField {

            private final SharedPreferences.Editor editor;

            private final String key;

            private final SharedPrefs_.Editor parent;

            public StringEditorField(SharedPreferences.Editor editor, String key, SharedPrefs_.Editor parent) {
                this.editor = editor;
                this.key = key;
                this.parent = parent;
            }

            /**
             * Returns the parent editor so calls can chain, for example
             * edit().apiServer().put(value).apply().
             */
            public SharedPrefs_.Editor put(String value) {
                editor.putString(key, value);
                return parent;
            }
        }
    }

    public static class BooleanPrefField {

        private final SharedPreferences sharedPreferences;

        private final String key;

        public BooleanPrefField(SharedPreferences sharedPreferences, String key) {
            this.sharedPreferences = sharedPreferences;
            this.key = key;
        }

        public void put(boolean value) {
            // Each put opens its own editor and applies at once, unlike the batched Editor.
            sharedPreferences.edit().putBoolean(key, value).apply();
        }

        public boolean get() {
            return sharedPreferences.getBoolean(key, false);
        }

        public boolean getOr(boolean defaultValue) {
            return sharedPreferences.getBoolean(key, defaultValue);
        }
    }

    public static class IntPrefField {

        private final SharedPreferences sharedPreferences;

        private final String key;

        public IntPrefField(SharedPreferences sharedPreferences, String key) {
            this.sharedPreferences = sharedPreferences;
            this.key = key;
        }

        /**
         * True whenever the key is stored, whatever its value.
         */
        public boolean exists() {
            return sharedPreferences.contains(key);
        }

        public void put(int value) {
            sharedPreferences.edit().putInt(key, value).apply();
        }

        public int get() {
            return sharedPreferences.getInt(key, 0);
        }

        public int getOr(int defaultValue) {
            return sharedPreferences.getInt(key, defaultValue);
        }

    }

    public static class StringPrefField {

        protected final SharedPreferences sharedPreferences;

        protected final String key;

        public StringPrefField(SharedPreferences sharedPreferences, String key) {
            this.sharedPreferences = sharedPreferences;
            this.key = key;
        }

        public boolean exists() {
            // Also requires a non-blank value, so a stored string made only of whitespace counts
            // as absent.
            return sharedPreferences.contains(key) && StringUtils.isNotBlank(sharedPreferences.getString(key, null));
        }

        public void put(String value) {
            sharedPreferences.edit().putString(key, value).apply();
        }

        public String get() {
            return sharedPreferences.getString(key, "");
        }

        public String getOr(String defaultValue) {
            // The default applies only when the key is missing; a stored blank string is returned
            // as it is, so exists() and getOr can disagree.
            return sharedPreferences.getString(key, defaultValue);
        }

    }
}
