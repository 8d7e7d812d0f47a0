package app.auth;

/**
 * What an authorization login asks for. An empty scope means "basic".
 */
public class AuthRequest {
    public String scope;
}
