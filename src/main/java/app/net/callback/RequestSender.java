/*
 * Contract for sending a request, with or without a response callback.
 */
package app.net.callback;

public interface RequestSender {
    void send(String request);
    void sendWithCallback(String request, ResponseCallback callback);
}
