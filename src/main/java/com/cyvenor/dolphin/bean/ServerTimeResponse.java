/*
 * Holds the nested server time answer. Any level can be missing and then reads as null, so readers
 * check data, time and seconds in turn.
 */
package com.cyvenor.dolphin.bean;

/** The server's time answer: {"data":{"time":{"seconds":...}}}. */
public class ServerTimeResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Time time;

        public Time getTime() {
            return time;
        }
    }

    public static class Time {
        private Long seconds;

        public Long getSeconds() {
            return seconds;
        }
    }
}
