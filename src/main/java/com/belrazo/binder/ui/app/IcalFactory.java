package com.belrazo.binder.ui.app;

import com.belrazo.binder.ui.calendar.RepeatEntity;

/**
 * Supplies the converter between a meeting's repeat settings and its iCalendar recurrence rule.
 */
public interface IcalFactory {

    Provider getProvider();

    interface Provider {
        RepeatEntity fromRRule(String rrule);

        String toRRule(RepeatEntity entity);
    }
}
