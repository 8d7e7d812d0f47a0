package app.device;

/**
 * Looks up the address of a host name for the HTTP DNS manager; null (or empty) when it has none,
 * so that the system resolver is used.
 */
public interface DnsResolver {

    String get(String hostname);
}
