package app.device2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.noke.locksdk.ControlBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.session.SessionManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NfcLockSessionTest {

    private static NfcLockSession refreshSession() {
        SessionManager.newSession(RuntimeEnvironment.getApplication())
                .control(new ControlBuilder.Builder().type(1200).build());
        return new NfcLockSession(RuntimeEnvironment.getApplication(), null);
    }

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

        assertEquals(2, lockSession.refreshPackets.size());
        byte[] last = lockSession.refreshPackets.get(1);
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
        byte sum = 0;
        for (int i = 180; i < 360; i++) {
            sum += data[i];
        }
        assertEquals(sum, last[180]);
    }
}
