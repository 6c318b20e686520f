package app.dravonia.utils;

public class AppLogger {

    // Logging is disabled; every call is a no-op that returns 0.
    private static int logWithLevel(int level, String tag, String log) {
        return 0;
    }

    /**
     * The level codes are 1 for info, 2 for warning and 4 for error. They are passed on but
     * ignored.
     */
    public static int logInfo(String tag, String log) {
        return logWithLevel(1, tag, log);
    }

    public static int logWarning(String tag, String log) {
        return logWithLevel(2, tag, log);
    }

    public static int logError(String tag, String log) {
        return logWithLevel(4, tag, log);
    }
}
