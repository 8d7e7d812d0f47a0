/*
 * Reads the signing certificates of an installed package and turns them into lowercase hex
 * digests. It also reads the CRC of an entry inside the running app's own APK file.
 * getSignatureHash gets the signatures through getSignatures and hashes them with digest. Failures
 * come back as an empty string, null or the text error! rather than as exceptions.
 */
package com.belnono.base.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.core2.AppContextHolder;

public class SignatureUtils {

    public static String getSignatureHash(Context context, String pkg, String method) {

        String signature = "";

        try {
            Signature[] signatureSet = getSignatures(context, pkg);
            if (signatureSet == null) {
                return "";
            }

            // Only the first signature is hashed because the loop breaks after one pass; an
            // unknown method name returns the empty string at once, and an empty array also leaves
            // it empty.
            for (Signature s : signatureSet) {

                if ("MD5".equals(method)) {
                    signature = digest(s, "MD5");
                } else if ("SHA1".equals(method)) {
                    signature = digest(s, "SHA1");
                } else if ("SHA256".equals(method)) {
                    signature = digest(s, "SHA256");
                } else {
                    return signature;
                }

                break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return signature;
    }

    public static String digest(Signature sig, String algorithm) {
        byte[] signature = sig.toByteArray();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            if (messageDigest != null) {
                byte[] digest = messageDigest.digest(signature);
                StringBuilder hexString = new StringBuilder();
                final int byteMask = 0xFF;
                final int padBit = 0x100;
                final int offset = 1;
                final int last = 3;
                for (byte b : digest) {
                    // OR-ing in 0x100 gives every byte three hex digits, and characters 1 to 2
                    // keep the leading zero: byte 0x0A becomes 10a, then 0a.
                    hexString.append(Integer.toHexString((b & byteMask) | padBit).substring(offset, last));
                }

                return hexString.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only when the algorithm is not available.
        return "error!";
    }


    public static String getApkEntryCrc(String entry) {
        String result = "";
        ZipFile f = null;
        try {
            // Uses the application context from AppContextHolder, not a passed context, so it
            // always reads this app's own APK.
            f = new ZipFile(AppContextHolder.getContext().getApplicationContext().getPackageCodePath());
            ZipEntry e = f.getEntry(entry);
            result = String.valueOf(e.getCrc());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The zip file is closed whether or not reading succeeded, and errors on close are
            // ignored.
            if (f != null) {
                try {
                    f.close();
                } catch (IOException ignored) {
                }
            }
        }

        return result;
    }

    public static Signature[] getSignatures(Context context, String pkg) {
        PackageManager pm = context.getPackageManager();
        try {
            // An unknown package prints the error and yields null, which getSignatureHash turns
            // into an empty string.
            PackageInfo packageInfo = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }



}
