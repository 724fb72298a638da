package pl.renlenia.checkers.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeFormatter {
    private static final Date scratchDate = new Date();
    /**
     * One shared Date and formatter serve every call. The pattern prints only minutes and seconds,
     * so whole hours never show.
     */
    private static final DateFormat formatter = new SimpleDateFormat("mm:ss");

    static {
        // The time is a duration, so no zone offset may be added to it.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static String formatTime(long time) {
        scratchDate.setTime(time);
        return formatter.format(scratchDate);
    }
}
