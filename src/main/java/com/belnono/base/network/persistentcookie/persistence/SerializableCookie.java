/*
 * Packs an OkHttp cookie's fields into bytes with a DataOutputStream and carries them as one
 * unwrapped Base64 line. Decode reads the fields back in the same fixed order, so a change to the
 * order or field set in one method must also be made in the other.
 */
package com.belnono.base.network.persistentcookie.persistence;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import okhttp3.Cookie;

/** Turns a cookie into a storable text and back (its fields, base64 encoded). */
public class SerializableCookie {
    /**
     * Written in place of the expiry for a session cookie; decode then leaves the builder's
     * default expiry.
     */
    private static final long NON_VALID_EXPIRES_AT = -1L;

    public String encode(Cookie cookie) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeUTF(cookie.name());
            out.writeUTF(cookie.value());
            out.writeLong(cookie.persistent() ? cookie.expiresAt() : NON_VALID_EXPIRES_AT);
            out.writeUTF(cookie.domain());
            out.writeUTF(cookie.path());
            out.writeBoolean(cookie.secure());
            out.writeBoolean(cookie.httpOnly());
            out.writeBoolean(cookie.hostOnly());
        } catch (IOException e) {
            // writeUTF fails on a string over 65535 encoded bytes, so an overlong name or value
            // makes encode return null.
            return null;
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /** The cookie, or null when the text is not one that encode made. */
    public Cookie decode(String encoded) {
        // Malformed Base64 throws IllegalArgumentException and short data throws EOFException;
        // both end in the null below, as do failures of the builder's own checks.
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
            Cookie.Builder builder = new Cookie.Builder();
            builder.name(in.readUTF());
            builder.value(in.readUTF());
            long expiresAt = in.readLong();
            if (expiresAt != NON_VALID_EXPIRES_AT) {
                builder.expiresAt(expiresAt);
            }
            // The domain is held until the host-only flag is read, because that flag picks which
            // builder call sets it.
            String domain = in.readUTF();
            builder.path(in.readUTF());
            if (in.readBoolean()) {
                builder.secure();
            }
            if (in.readBoolean()) {
                builder.httpOnly();
            }
            if (in.readBoolean()) {
                builder.hostOnlyDomain(domain);
            } else {
                builder.domain(domain);
            }
            return builder.build();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
