/*
 * Resolves the app's distribution channel name and numeric channel code, and caches each in a
 * static field after the first lookup. When AppSwitch is enabled, a non-empty ChannelOverride
 * value is returned without being cached. Otherwise the name comes from ChannelInfoReader, then
 * from an APK zip entry that carries it after a separator, then from the default supplied by
 * ProviderRouter's data service. The code comes from a reader extra or a decoded fallback and is
 * parsed as an int.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.channel.library.ChannelInfoReader;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.AppSwitch;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

    /**
     * Read once when the class loads, so ProviderRouter's data service must be ready before
     * ChannelUtils is first used.
     */
    private static String defaultChannel;
    /**
     * Null means the APK has not been scanned yet; an empty string means it was scanned and
     * nothing matched.
     */
    private static String apkEntryName;
    /**
     * Cached result of getChannel; once it is non-empty, later calls return it before the override
     * is consulted.
     */
    private static String channelName;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        defaultChannel = ProviderRouter.getInstance().getDataService().getDefaultChannel();
    }

    public static String getChannel(Context context) {
        if(!TextUtils.isEmpty(channelName)){
            if ((android.os.Build.BRAND.equals(""))
                    && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                System.out.println("");

            }
            return channelName;
        }

        if (AppSwitch.getEnabled()) {
            // The override is returned but not stored in channelName, so it is read again on every
            // call while AppSwitch stays enabled.
            String channel = ChannelOverride.getChannel();
            if(!TextUtils.isEmpty(channel)){
                StringDecoder.decode("");
                StringDecoder.decode("");
                if ((android.os.Build.BRAND.equals("")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("");
                }
                return channel;
            }
        }

        // The reader result is stored even when empty, and an empty result sends control into the
        // APK fallback below.
        channelName = ChannelInfoReader.getChannel(context);
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (TextUtils.isEmpty(channelName)) {
            if (apkEntryName == null) {
                readChannelFromApk(context);
            }
            // The channel follows the first separator in the matching APK entry name
            String[] s = apkEntryName.split(StringDecoder.decode(""), 2);
            // With a limit of 2, an entry named P+sep+A+sep+B yields the channel A+sep+B. An entry
            // without the separator, or the empty name left after a failed scan, yields one
            // element and falls through to the default.
            if (s.length >= 2) {
                channelName = s[1];
            }
            if(TextUtils.isEmpty(channelName)) {
                // The default applies only when neither the reader nor an APK entry gave a name,
                // and it is cached like any other result.
                channelName = defaultChannel;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        String channel = channelName;
        for (int i = 0; i < 10; i++) {
        }
        return channel;
    }

    // Remembers the last APK entry whose name starts with the channel prefix
    private synchronized static void readChannelFromApk(Context context) {
        // sourceDir is the path of the installed base APK, which is opened here as a zip archive.
        String sourceDir = context.getApplicationInfo().sourceDir;
        String entryName = StringDecoder.decode("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(entryName)) {
                    apkEntryName = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This runs even after an IOException, so apkEntryName is never null once a scan
            // finishes and getChannel does not scan again.
            if (apkEntryName == null) {
                apkEntryName = "";
            }
        }
    }

    /**
     * Follows the same order as getChannel: cached code, then override, then reader extra, then a
     * decoded fallback. Integer.parseInt throws NumberFormatException for a non-numeric value at
     * any of these steps.
     */
    public static int getChannelCode(Context context) {
        if(!TextUtils.isEmpty(cachedChannelCode)) {
            int code = Integer.parseInt(cachedChannelCode);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");

            }
            return code;
        }
        if(AppSwitch.getEnabled()) {
            // The override code is parsed and returned without being cached.
            String code = ChannelOverride.getChannelCode();
            if (!TextUtils.isEmpty(code)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                int codeInt = Integer.parseInt(code);

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");

                }
                return codeInt;
            }
        }

        // Stored even when empty; an empty value sends control into the fallback below.
        cachedChannelCode = ChannelInfoReader.getExtra(context, StringDecoder.decode(""));
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (TextUtils.isEmpty(cachedChannelCode)) {
            readChannelFromApk(context);

            if (TextUtils.isEmpty(cachedChannelCode)) {
                // This decoded fallback must be numeric, because it is parsed just below.
                cachedChannelCode = StringDecoder.decode("");
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        int code = Integer.parseInt(cachedChannelCode);
        for (int i = 0; i < 10; i++) {
        }
        return code;
    }
    /**
     * String form of the channel code; a non-empty value means an earlier call already resolved
     * it.
     */
    private static String cachedChannelCode;
}
