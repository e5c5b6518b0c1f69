/*
 * Starts the program with no Remote Config server and checks two things: the bundled defaults
 * reach the static limits in Constants, and the MainActivity log reports reading disabled
 * providers without either failure message.
 */
package nl.weldatec.subtitle.downloader.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import nl.weldatec.subtitle.downloader.Screen;
import nl.weldatec.subtitle.downloader.util.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigStartTest {

    /** No Remote Config server: the start applies the app's bundled defaults, every key of them. */
    @Test
    public void theStartAppliesTheBundledRemoteConfigDefaultsToTheLimits() {
        // Both fields are first set to values unlike the defaults, so the checks below only pass
        // if the start overwrote them: 0 must become 20 and null must become an empty list.
        Constants.extraVIPDownloads = 0;
        Constants.SUB_DL_KEYS = null;
        Screen.start();

        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.equals("Getting disabled providers from: 1")));
        assertFalse(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.equals("Could not initialize firebase remote config") || log.msg.equals("Could not fetch disabled providers")));
        assertEquals(20, Constants.extraVIPDownloads);
        assertEquals(100, Constants.subDlLimits);
        assertEquals(100, Constants.subDlSearchLimits);
        assertEquals(500, Constants.subDlSleepBetweenPagesMs);
        assertEquals(Collections.emptyList(), Constants.SUB_DL_KEYS);
    }
}
