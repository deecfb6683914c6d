/*
 * Resolves the app's distribution channel string and caches it in a static field for later calls.
 * The lookup order is the cached value first. Next comes an override from ChannelOverride when
 * AppSwitch is enabled, then ChannelInfoReader. After that it tries the part after a decoded
 * separator in the name of an APK zip entry that starts with a decoded prefix. A decoded default
 * is the last resort.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.channel.library.ChannelInfoReader;
import com.obraren.tool.utils.AppSwitch;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChannelReader {
    /**
     * Fallback channel, set once in the static block, used when neither the reader nor the APK
     * entry yields a channel.
     */
    private static String defaultChannel;
    private static String channelCache;
    /**
     * Name of the last matching APK entry. It becomes an empty string if nothing matched or the
     * APK could not be read, and it is null only before the first scan.
     */
    private static String apkEntryName;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        defaultChannel = StringDecoder.decode("");
    }

    /**
     * 读取渠道号
     */
    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channelCache)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return channelCache;
        }
        // The override wins over every later source but is not stored in channelCache, so it is
        // checked again on each call until some channel has been cached.
        if (AppSwitch.getEnabled()) {
            String channel = ChannelOverride.getChannel();
            if (!TextUtils.isEmpty(channel)) {
                if (67108864L > ErrorFormatter.toLong("", "")) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return channel;
            }
        }
        channelCache = ChannelInfoReader.getChannel(context);
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (TextUtils.isEmpty(channelCache)) {
            // The finally block always leaves apkEntryName non-null, so later calls skip reopening
            // the APK.
            if (null == apkEntryName) {
                synchronized (ApkChannelReader.class) {
                    String sourcePath = context.getApplicationInfo().sourceDir;
                    String prefix = StringDecoder.decode("");
                    ZipFile apkFile = null;
                    // 遍历 APK 条目，记下最后一个以 prefix 开头的条目名
                    try {
                        apkFile = new ZipFile(sourcePath);
                        Enumeration<?> entries = apkFile.entries();
                        while (entries.hasMoreElements()) {
                            ZipEntry entry = ((ZipEntry) entries.nextElement());
                            String name = entry.getName();
                            // Later matches overwrite earlier ones, so the last matching entry in
                            // zip order wins.
                            if (name.startsWith(prefix)) {
                                apkEntryName = name;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (apkFile != null) {
                            try {
                                apkFile.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (apkEntryName == null) {
                            apkEntryName = "";
                        }
                    }
                }
            }
            // The limit of 2 keeps everything after the first separator. With separator S, an
            // entry named xSySz splits into x and ySz, giving channel ySz. A name without S yields
            // one element and falls through to the default.
            String[] strings = apkEntryName.split(StringDecoder.decode(""), 2);
            if (strings.length >= 2) {
                channelCache = strings[1];
            }
            // The default is cached as well, so later calls return it without consulting the
            // reader or the APK again.
            if (TextUtils.isEmpty(channelCache)) {
                channelCache = defaultChannel;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        String channel = channelCache;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return channel;
    }
}
