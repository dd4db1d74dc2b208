/*
 * Describes one date header in the sectioned chat list. position is the index in the underlying
 * message list where the header goes. offsetPosition is the header's index once earlier headers
 * are counted, and SectionedAdapter.setSections fills it in. getFormattedDate turns the date into
 * the header text.
 */
package app.chat;

import android.text.format.DateUtils;

import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.global.ZapApplication;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateSection {
    /**
     * Stays zero until setSections runs; SectionedAdapter then uses it as the header's key in the
     * shown list.
     */
    public int offsetPosition;
    public int position;

    public Date date;



    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final Date getDate() {
        return this.date;
    }

    public final void setDate$zapProApp_release(Date date) {
        if (date == null) {
            Intrinsics.checkNotNullParameter(date, "<set-?>");
            throw null;
        }
        this.date = date;
    }

    public final int getOffsetPosition() {
        return this.offsetPosition;
    }

    public final void setOffsetPosition(int offsetPosition) {
        this.offsetPosition = offsetPosition;
    }

    public final String getFormattedDate() {
        try {
            long millis = this.date.getTime();
            // Today and yesterday are checked first, so recent days show words from string
            // resources; older dates fall through to the numeric pattern in the device locale.
            if (DateUtils.isToday(millis)) {
                String today = ZapApplication.instance.getString(R.string.today);
                Intrinsics.checkNotNullExpressionValue(today, "ZapApplication.appContex\u2026getString(R.string.today)");
                return today;
            } else if (AppUtil.isYesterday(millis)) {
                String yesterday = ZapApplication.instance.getString(R.string.ontem);
                Intrinsics.checkNotNullExpressionValue(yesterday, "ZapApplication.appContex\u2026getString(R.string.ontem)");
                return yesterday;
            } else {
                // The pattern zero-pads: day 5 of month 3 prints as 05/03, followed by the
                // four-digit year.
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                return String.valueOf(format.format(millis));
            }
        } catch (Exception e) {
            // Any exception is logged and becomes an empty header title instead of reaching the
            // adapter's bind call.
            Timber.e(e);
            return "";
        }
    }

    public DateSection(int position, Date date) {
        if (date == null) {
            Intrinsics.checkNotNullParameter(date, "date");
            throw null;
        }
        this.position = position;
        this.date = date;
    }
}
