package com.zallarix.data.aphone.core.constants;

import java.util.Locale;

/** The kinds of big-data events, the business receivers and the on/off values of the switches. */
public class EventContants {
    /** Each event's id is its lower-case name, which is also its key in the event config. */
    public enum EventType {
        EVENT_APM, EVENT_BUFFER, EVENT_ERROR, EVENT_HB, EVENT_NEWCLICK, EVENT_NEWPV, EVENT_NEWST,
        EVENT_SHOW, EVENT_STAY, EVENT_VV, EVENT_APPLS, EVENT_PHONEWIFI, EVENT_OFLHB;

        public String getEventId() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum BusinessType {
        POINT_PLAY, ADVERT, USER_ACTION, NOT_NET_WORK_PLAY, LIVE_PLAY
    }

    public enum OnOffType {
        ON("1"), OFF("0");

        private final String value;

        OnOffType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
