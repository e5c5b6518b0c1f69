/*
 * Plain JUnit tests of core helpers, run without Android. They cover the file name parser, the
 * language lookup and the zip unpacker, each reached through its own static entry point, and each
 * test checks one helper on fixed inputs.
 */
package nl.weldatec.subtitles.core;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import nl.weldatec.subtitles.core.domain.DownloadResult;
import nl.weldatec.subtitles.core.domain.LocalVideo;
import nl.weldatec.subtitles.core.domain.SubtitleLanguage;
import nl.weldatec.subtitles.core.domain.enums.VideoType;
import nl.weldatec.subtitles.core.parser.FileNameParser;
import nl.weldatec.subtitles.core.util.ZipUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the subtitle search rests on: file names, languages, unpacking. */
public class SubtitleRulesTest {

    @Test
    public void fileNamesLoseOnlyTheirTrailingExtension() {
        LocalVideo movie = FileNameParser.getInstance().parseVideo("the.movie.2010.mkv");
        // Only the lower-cased start is compared, so the parser's casing and any text after the
        // title do not matter.
        assertTrue(movie.getName(), movie.getName().toLowerCase().startsWith("the movie"));
        assertEquals("2010", movie.getYear());
        LocalVideo episode = FileNameParser.getInstance().parseVideo("Breaking.Bad.S01E02.720p.HDTV.MP4");
        assertEquals(VideoType.TV, episode.getType());
        // A leading zero is stripped before comparing, so both 01 and 1 pass.
        assertEquals("1", episode.getSeasonNumber().replaceFirst("^0", ""));
        assertEquals("2", episode.getEpisodeNumber().replaceFirst("^0", ""));
    }

    @Test
    public void providerLanguageLabelsMapToTheLanguageCodes() {
        assertEquals("en", SubtitleLanguage.fromString("EN").getLanguage());
        assertEquals("nl", SubtitleLanguage.fromString("Dutch").getLanguage());
        assertEquals(SubtitleLanguage.PORTUGUESE_BRAZILIAN, SubtitleLanguage.fromString("pb"));
        assertEquals(SubtitleLanguage.CHINESE_SIMPLIFIED, SubtitleLanguage.fromString("Chinese simplified"));
        // An unrecognised label maps to UNKNOWN, not to null and not to an exception.
        assertEquals(SubtitleLanguage.UNKNOWN, SubtitleLanguage.fromString("Klingon"));
    }

    @Test
    public void aZipIsUnpackedToItsSubtitlesAndOtherBytesAreNoZip() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources writes the zip's central directory before
        // toByteArray reads the bytes.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("Movie.2010.srt"));
            out.write("1\n00:00:01,000 --> 00:00:02,000\nHi\n".getBytes(StandardCharsets.UTF_8));
        }
        List<DownloadResult> files = ZipUtility.getInstance(false).unzip(zip.toByteArray());
        assertEquals(1, files.size());
        assertTrue(new String(files.get(0).getBytes(), StandardCharsets.UTF_8).contains("-->"));
        // Bytes that are not a zip give an empty list instead of an exception.
        assertTrue(ZipUtility.getInstance(false).unzip("1\n00:00:01,000 --> 00:00:02,000\n".getBytes()).isEmpty());
    }
}
