/*
 * Turns a millisecond timestamp into a localized phrase saying how long ago it was, using string
 * resources from the Context given to the constructor. The age is sorted into seconds, minutes,
 * hours, days, months or years. The chosen phrase is then wrapped in an optional prefix and
 * suffix, both read from resources.
 */
package utils;

import com.miraria.R;

import android.content.Context;
import android.content.res.Resources;


import java.util.Date;

public class RelativeTimeFormatter {

    protected Context context;

    public RelativeTimeFormatter(Context context) {
        this.context = context;
    }

    /**
     * Uses the absolute difference, so a future timestamp is bucketed like a past one and still
     * gets the same prefix. Example: 6,000,000 ms ago is 100 minutes, past the 90-minute bucket,
     * so 1.67 hours rounds to 2 hours. 45 days is past the one-month bucket and gives round(1.5) =
     * 2 months.
     */
    public String formatTimeAgo(long timestamp) {
        Date now = new Date();
        long diff = now.getTime() - timestamp;

        // Prefix and suffix placed around the relative time
        Resources resources = context.getResources();
        String prefix = resources.getString(R.string.relative_time_ago);
        String suffix = resources.getString(R.string.text_empty);

        double seconds = Math.abs(diff) / 1000.0;
        double minutes = seconds / 60.0;
        double hours = minutes / 60.0;
        double days = hours / 24.0;
        double years = days / 365.0;

        String timeString;
        if (seconds < 45) {
            timeString = resources.getString(R.string.relative_time_seconds, Math.round(seconds));
        } else if (seconds < 90) {
            timeString = resources.getString(R.string.relative_time_minute, 1);
        } else if (minutes < 45) {
            timeString = resources.getString(R.string.relative_time_minutes, Math.round(minutes));
        } else if (minutes < 90) {
            timeString = resources.getString(R.string.relative_time_hour, 1);
        } else if (hours < 24) {
            timeString = resources.getString(R.string.relative_time_hours, Math.round(hours));
        } else if (hours < 42) {
            timeString = resources.getString(R.string.relative_time_day, 1);
        } else if (days < 30) {
            timeString = resources.getString(R.string.relative_time_days, Math.round(days));
        } else if (days < 45) {
            timeString = resources.getString(R.string.relative_time_month, 1);
        } else if (days < 365) {
            long months = Math.round(days / 30.0);
            timeString = resources.getString(R.string.relative_time_months, months);
        } else if (years < 1.5) {
            timeString = resources.getString(R.string.relative_time_year, 1);
        } else {
            timeString = resources.getString(R.string.relative_time_years, Math.round(years));
        }

        StringBuilder result = new StringBuilder();

        // An empty prefix or suffix adds no space, and the final trim removes any whitespace left
        // at either end.
        if (!prefix.isEmpty()) {
            result.append(prefix).append(" ");
        }

        result.append(timeString);

        if (!suffix.isEmpty()) {
            result.append(" ").append(suffix);
        }

        return result.toString().trim();
    }
}
