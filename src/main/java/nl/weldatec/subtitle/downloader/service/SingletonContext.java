/*
 * Holds the one jcifs context the app opens SMB files with. init builds a fresh context from the
 * given properties and replaces the held one. getInstance hands out whichever context is current
 * and falls back lazily. Both methods lock the class, so init and the lazy fallback cannot
 * interleave.
 */
package nl.weldatec.subtitle.downloader.service;

import java.util.Properties;

import jcifs.CIFSContext;
import jcifs.CIFSException;
import jcifs.config.PropertyConfiguration;
import jcifs.context.BaseContext;

/**
 * The shared jcifs context. Unlike jcifs.context.SingletonContext, init may be called again, so a
 * changed SMB version (for example after a profile switch) applies to files opened afterwards.
 */
public final class SingletonContext {
    private static CIFSContext instance;

    private SingletonContext() {
    }

    public static synchronized void init(Properties properties) throws CIFSException {
        // If building the configuration throws, the previous context stays in place.
        instance = new BaseContext(new PropertyConfiguration(properties));
    }

    /** Before init, jcifs' own default context is used. */
    public static synchronized CIFSContext getInstance() {
        if (instance == null) {
            instance = jcifs.context.SingletonContext.getInstance();
        }
        return instance;
    }
}
