/*
 * Formats a millisecond duration as mm:ss, or as h:mm:ss from one hour up.
 */
package app.core;

public class TimeFormatter {
    /**
     * Leftover milliseconds are truncated: 65000 gives "01:05"; 3725000 gives 3725 s, 62 min and 1
     * h, so "1:02:05".
     */
    public static String formatTime(int millis){
        int rawSeconds = millis/1000;
        int rawMinutes = rawSeconds/60;
        int rawHours = rawMinutes / 60;

        int hours =rawHours;
        int minutes =rawMinutes % 60;
        int seconds =rawSeconds % 60;

        if(hours==0) {
            return String.format("%02d:%02d", minutes, seconds);
        } else {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
    }

}
