package callshow.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FileUtils2;

/**
 * Splitting a video into ringtone audio and picture fails, writing nothing, when the source is no video; what stands
 * at a target path is deleted before a split writes there.
 */
@RunWith(RobolectricTestRunner.class)
public class FileTransferUtilTest {

    @Test
    public void sourceThatIsMissingOrNoVideoFails() throws Exception {
        File dir = Files.createTempDirectory("transfer").toFile();
        File audio = new File(dir, "ring.mp4");
        File video = new File(dir, "video.mp4");

        assertFalse(FileTransferUtil.transferFile(new File(dir, "missing.mp4").getPath(), audio.getPath(), video.getPath()));

        File text = new File(dir, "text.mp4");
        Files.write(text.toPath(), "not a video".getBytes("UTF-8"));
        assertFalse(FileTransferUtil.transferFile(text.getPath(), audio.getPath(), video.getPath()));
        assertFalse(audio.exists());
        assertFalse(video.exists());
    }

    @Test
    public void aFolderAtATargetPathIsDeletedWithWhatItHolds() throws Exception {
        File folder = new File(Files.createTempDirectory("target").toFile(), "ring.mp4");
        assertTrue(new File(folder, "old").mkdirs());

        assertTrue(FileUtils2.deleteRecursive(folder.getPath()));
        assertFalse(folder.exists());
    }
}
