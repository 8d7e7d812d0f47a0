package com.rallerel.media.zygote.dynamic;

/** A check of one dynamically delivered native library. */
public class DySoCheckRequestEntity {
    public enum SOCHECK_TAG {
        IMGO_VSR("imgovsr");

        private final String value;

        SOCHECK_TAG(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }
}
