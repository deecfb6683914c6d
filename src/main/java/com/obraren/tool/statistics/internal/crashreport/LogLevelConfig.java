/*
 * Holds the minimum Android log priority for crash-report logging, chosen once at construction
 * from a configured string.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

import com.quavafen.callshow.StringDecoder;

class LogLevelConfig {
    /**
     * The default 100 is above every android.util.Log priority (VERBOSE 2 to ASSERT 7), so nothing
     * is loggable unless loadLevel matches.
     */
    int level = 100;

    LogLevelConfig() {
        this.loadLevel();
    }

    private synchronized void loadLevel() {
        String customLoggerLevel = StringDecoder.decode("");
        // Branches are tested in order and the first equal string wins; an unmatched value keeps
        // the default.
        if (customLoggerLevel.equals(StringDecoder.decode(""))) {
            this.level = Log.ASSERT;
        } else if (customLoggerLevel.equals(StringDecoder.decode(""))) {
            this.level = Log.ERROR;
        } else if (customLoggerLevel.equals(StringDecoder.decode(""))) {
            this.level = Log.WARN;
        } else if (customLoggerLevel.equals(StringDecoder.decode(""))) {
            this.level = Log.INFO;
        } else if (customLoggerLevel.equals(StringDecoder.decode(""))) {
            this.level = Log.DEBUG;
        } else if (customLoggerLevel.equals(StringDecoder.decode(""))) {
            this.level = Log.VERBOSE;
        }

    }

    final boolean isLoggable(int msgLevel) {
        // Example: with level WARN (5), ERROR (6) passes and DEBUG (3) does not.
        return msgLevel >= this.level;
    }
}
