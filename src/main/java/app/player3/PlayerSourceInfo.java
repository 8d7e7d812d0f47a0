/*
 * Holds a source request's time, final URL and response text; toString prints all three, quoting
 * both strings.
 */
package app.player3;

public class PlayerSourceInfo {

    public long requestTime;
    public String finalUrl;
    public String response;

    @Override
    public String toString() {
        return "PlayerSourceInfo{" +
                "requestTime=" + requestTime +
                ", finalUrl='" + finalUrl + '\'' +
                ", response='" + response + '\'' +
                '}';
    }
}
