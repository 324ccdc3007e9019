/*
 * Maps a raw topic value to a topic string, sending null, non-string and unrecognised values to
 * the banking topic.
 */
package com.sc.next.android.pushNotification.data.entities;

import hs.a_2;

public final class NotificationPayloadKt {
    /**
     * A string equal to the MARKETING or SOFT_TOKEN value passes through unchanged, and so does
     * BANKING. Any other string, a number or null all yield BANKING's value.
     */
    public static final String handleTopic(Object topic) {
        if (topic != null) {
            String value;
            if (topic instanceof String) {
                String[] knownTopics = new String[3];
                NotificationTopic defaultTopic = NotificationTopic.BANKING;
                knownTopics[0] = defaultTopic.getValue();
                knownTopics[1] = NotificationTopic.MARKETING.getValue();
                knownTopics[2] = NotificationTopic.SOFT_TOKEN.getValue();
                // Unknown topics fall back to the banking topic
                if (!a_2.G(knownTopics).contains(topic)) {
                    value = defaultTopic.getValue();
                } else {
                    value = (String) topic;
                }
            } else {
                value = NotificationTopic.BANKING.getValue();
            }
            if (value != null) {
                return value;
            }
        }
        return NotificationTopic.BANKING.getValue();
    }
}
