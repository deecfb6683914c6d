/*
 * Calls transferFile with a source path and the two output paths, once for a file that does not
 * exist and once for a text file given a video name. It expects false both times, with neither
 * output file created.
 */
package callshow.common.util;

import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Splitting a video into ringtone audio and picture fails, writing nothing, when the source is no video. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferUtilTest {

    @Test
    public void sourceThatIsMissingOrNoVideoFails() throws Exception {
        File dir = Files.createTempDirectory("transfer").toFile();
        File audio = new File(dir, "ring.mp4");
        File video = new File(dir, "video.mp4");

        assertFalse(FileTransferUtil.transferFile(new File(dir, "missing.mp4").getPath(), audio.getPath(), video.getPath()));

        File text = new File(dir, "text.mp4");
        // The .mp4 name alone does not make it a video; the content is plain text, so the source
        // must be rejected by what it holds.
        Files.write(text.toPath(), "not a video".getBytes("UTF-8"));
        assertFalse(FileTransferUtil.transferFile(text.getPath(), audio.getPath(), video.getPath()));
        // Checked after both calls, so neither failing attempt may leave an output file behind.
        assertFalse(audio.exists());
        assertFalse(video.exists());
    }
}
