/*
 * Renders an epoch-millisecond time as text: three public formatters pass a looked-up pattern to
 * one private helper, which applies a time zone and locale, or returns a fixed looked-up string
 * for a zero time.
 */
package com.sc.next.android.pushNotification.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.lifecycle.MarketLocalizationHolder
import app.secure.StringLookup
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@Parcelize
data class DateEntity(
    val value: Number,
    val format: String? = null
) : Parcelable {

    /** The form the push entities build it in: the time in epoch milliseconds as date. */
    constructor(date: Long, format: String?) : this(value = date, format = format)

    private fun parseWithTimeZone(
        pattern: String?,
        timeZone: TimeZone = TimeZone.getTimeZone(SG_TIMEZONE_ID),
        locale: Locale = MarketLocalizationHolder.current.locale
    ): String {

        // Checked as a double, so 0.4 formats as epoch 0, while 0 or 0.0 give the fixed string.
        if (value.toDouble() == 0.0) {
            return StringLookup.lookup(1925)
        }

        // toLong truncates fractions, so 1500.9 becomes 1500 ms.
        val date = Date(value.toLong())
        val formatter = SimpleDateFormat(pattern, locale)
        formatter.timeZone = timeZone
        return formatter.format(date)
    }

    fun formatDateToYYYYMMDD(): String {
        return parseWithTimeZone(StringLookup.lookup(1930))
    }

    fun formatTime(): String {
        return parseWithTimeZone(pattern = StringLookup.lookup(1931))
    }

    fun getMonth(): String {
        // English locale here, so month names ignore the market locale.
        return parseWithTimeZone(pattern = StringLookup.lookup(1933), locale = Locale.ENGLISH)
    }

    override fun toString(): String {
        return StringBuilder(StringLookup.lookup(1934)).append(value)
            .append(StringLookup.lookup(1935)).append(format)
            .append(StringLookup.lookup(1936))
            .toString()
    }

    companion object {
        /**
         * Runs before the SG_TIMEZONE_ID initializer, as companion initializers run in declaration
         * order.
         */
        init {
            StringLookup.register(DateEntity::class.java, 49)
        }

        @JvmField
        val SG_TIMEZONE_ID: String = StringLookup.lookup(1927)
    }
}
