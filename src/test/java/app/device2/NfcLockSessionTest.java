/*
 * Tests NfcLockSession's splitting of image data into refresh packets and how it reports a tag
 * that stops answering. The two packet tests only call buildRefreshPackets and read
 * refreshPackets. The last test swaps NfcA for a shadow that answers transceive from a queue,
 * gives the SessionManager session a control and a callback, and runs startUpdate on that.
 */
package app.device2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.nfc.Tag;
import android.nfc.tech.NfcA;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;

import com.noke.locksdk.ControlBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBasicTagTechnology;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import app.callback.ResultCallback;
import app.session.SessionManager;
import app.util2.CryptoUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NfcLockSessionTest {

    /**
     * A session needs a current SessionManager session holding a control of type 1200; null is
     * passed as image data because these tests hand data straight to buildRefreshPackets.
     */
    private static NfcLockSession refreshSession() {
        SessionManager.newSession(RuntimeEnvironment.getApplication())
                .control(new ControlBuilder.Builder().type(1200).build());
        return new NfcLockSession(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * Bytes 1, 2, 3 and so on, so every position within the first 255 differs and a misplaced
     * slice shows in the comparison; values past 127 wrap to negative bytes.
     */
    private static byte[] counting(int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) (i + 1);
        }
        return data;
    }

    @Test
    public void lastRefreshPacketCarriesTheTailOfTheImage() {
        NfcLockSession lockSession = refreshSession();
        byte[] data = counting(200);

        lockSession.buildRefreshPackets(data);

        // 200 bytes give two packets: by the asserts, the second starts with data[180..199], so
        // the first holds 180.
        assertEquals(2, lockSession.refreshPackets.size());
        byte[] last = lockSession.refreshPackets.get(1);
        // The last packet is still 181 bytes though only 20 are data; 0xFF is asserted right after
        // them at index 20.
        assertEquals(181, last.length);
        assertArrayEquals(Arrays.copyOfRange(data, 180, 200), Arrays.copyOfRange(last, 0, 20));
        assertEquals((byte) 0xFF, last[20]);
    }

    @Test
    public void fullLastRefreshPacketStillGetsItsChecksum() {
        NfcLockSession lockSession = refreshSession();
        byte[] data = counting(360);

        lockSession.buildRefreshPackets(data);

        byte[] last = lockSession.refreshPackets.get(1);
        assertEquals(181, last.length);
        // With 360 bytes the second packet carries all 180 bytes data[180..359], and its byte at
        // index 180 must be their sum; byte += wraps modulo 256, as a one-byte checksum does.
        byte sum = 0;
        for (int i = 180; i < 360; i++) {
            sum += data[i];
        }
        assertEquals(sum, last[180]);
    }

    /** A tag, never connected, that answers from a queue of replies. */
    @Implements(NfcA.class)
    public static class ShadowRepliesNfcA extends ShadowBasicTagTechnology {
        /**
         * Static so the test can fill it before the shadow instance exists; it outlives a single
         * test, hence the clear() before seeding. Each transceive takes the head, and an empty
         * deque yields null.
         */
        static final Deque<byte[]> replies = new ArrayDeque<>();

        @Implementation
        protected byte[] transceive(byte[] data) {
            return replies.poll();
        }

        /**
         * Left empty so setting a timeout on the never-connected mock tag does nothing.
         */
        @Implementation
        protected void setTimeout(int timeout) {
        }
    }

    /** The tag is gone when the refresh packets start: the caller is told of the failure. */
    @Test
    @Config(shadows = ShadowRepliesNfcA.class)
    public void tagGoneBeforeTheRefreshPacketsIsReportedAsFailed() {
        final List<Integer> failed = new ArrayList<>();
        // Type 1200 again, now with an authCode, and a callback that records only failure codes.
        SessionManager.newSession(RuntimeEnvironment.getApplication())
                .control(new ControlBuilder.Builder().type(1200).authCode("0011223344556677").build())
                .callback(new ResultCallback() {
                    @Override
                    public void onOperate(int operateCode, String operateMsg) {
                    }

                    @Override
                    public void onFailed(int failedCode, String failedMsg) {
                        failed.add(failedCode);
                    }
                });
        // This time 200 counting bytes are passed in, which the first test showed make two refresh
        // packets.
        NfcLockSession lockSession = new NfcLockSession(RuntimeEnvironment.getApplication(), counting(200));
        Bundle extras = new Bundle();
        extras.putShort(NfcA.EXTRA_SAK, (short) 0);
        extras.putByteArray(NfcA.EXTRA_ATQA, new byte[2]);
        // NfcA.get reads SAK and ATQA from the tag's extras, so the mock NFC-A tag, with a
        // four-byte zero id, needs both.
        lockSession.nfcA = NfcA.get(Tag.createMockTag(new byte[4], new int[]{TagTechnology.NFC_A}, new Bundle[]{extras}, 0));
        // Bytes 0x00, 0x11 up to 0x77, repeated once: written in hex they read as the authCode
        // twice.
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) {
            key[i] = (byte) (0x11 * (i % 8));
        }
        // The ASCII text "LOCK-000000100" fills bytes 6 to 19 of a 32-byte block; the rest stay
        // zero.
        byte[] info = new byte[32];
        System.arraycopy("LOCK-000000100".getBytes(), 0, info, 6, 14);
        byte[] timeSync = new byte[32];
        timeSync[4] = 1;
        byte[] task = new byte[32];
        task[7] = 1;
        // Five replies in order: six zero bytes, then four 32-byte blocks encrypted with the key,
        // namely the info block, one with byte 4 set, an all-zero one and one with byte 7 set.
        // Once all five are taken, poll returns null for every later transceive.
        ShadowRepliesNfcA.replies.clear();
        ShadowRepliesNfcA.replies.add(new byte[6]);
        ShadowRepliesNfcA.replies.add(CryptoUtils.encrypt(info, key, false));
        ShadowRepliesNfcA.replies.add(CryptoUtils.encrypt(timeSync, key, false));
        ShadowRepliesNfcA.replies.add(CryptoUtils.encrypt(new byte[32], key, false));
        ShadowRepliesNfcA.replies.add(CryptoUtils.encrypt(task, key, false));

        lockSession.startUpdate();
        // Runs anything startUpdate posted to the main looper, so a callback posted there reaches
        // the list before the assert.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one failure, with code 4, is expected.
        assertEquals(Arrays.asList(4), failed);
    }
}
