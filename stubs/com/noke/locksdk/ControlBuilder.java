package com.noke.locksdk;

/**
 * Stand-in for the lock SDK's command description: the control type, the auth code (and a new one
 * to set) and the string data that the command carries.
 */
public class ControlBuilder {
    public int controlType;
    public String authCode;
    public String newAuthCode;
    public String stringData;
    public java.util.List<byte[]> otaData = new java.util.ArrayList<>();
    public int otaDataCount;

    public static class Builder {
        public final ControlBuilder control = new ControlBuilder();

        public Builder type(int controlType) {
            control.controlType = controlType;
            return this;
        }

        public Builder authCode(String authCode) {
            control.authCode = authCode;
            return this;
        }

        public Builder newAuthCode(String newAuthCode) {
            control.newAuthCode = newAuthCode;
            return this;
        }

        public Builder stringData(String stringData) {
            control.stringData = stringData;
            return this;
        }

        public Builder otaData(java.util.List<byte[]> otaData) {
            control.otaData = otaData;
            control.otaDataCount = otaData == null ? 0 : otaData.size();
            return this;
        }

        public ControlBuilder build() {
            return control;
        }
    }
}
