package app.session;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.noke.locksdk.ControlBuilder;

import app.callback.ResultCallback;
import app.device2.DitherUtil;
import app.device2.NfcLockSession;

/**
 * The one NFC session: what it talks to (the tag in the intent), what it does (the control), the
 * picture it writes, and who hears about it. Set it up with the chained setters, then
 * {@link #execute}.
 */
public final class SessionManager {
    /** Palette of the four-colour screens: black, white, red, yellow. */
    public static final int PALETTE_BWRY = 2;

    private static final SessionManager INSTANCE = new SessionManager();

    public Context context;
    public String device;
    public ControlBuilder controlBuilder;
    public Intent intent;
    public ResultCallback callback;
    public Bitmap bitmap;
    public int width;
    public int height;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** Clears the previous session and starts a new one in context. */
    public static SessionManager newSession(Context context) {
        SessionManager s = INSTANCE;
        s.context = context.getApplicationContext();
        s.device = null;
        s.controlBuilder = null;
        s.intent = null;
        s.callback = null;
        s.bitmap = null;
        s.width = 0;
        s.height = 0;
        return s;
    }

    public SessionManager device(String device) {
        this.device = device;
        return this;
    }

    public SessionManager control(ControlBuilder controlBuilder) {
        this.controlBuilder = controlBuilder;
        return this;
    }

    public SessionManager intent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public SessionManager callback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    /** The picture to write, and the screen size it is fitted to. */
    public SessionManager bitmap(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Runs the session against the tag in the intent. A picture is first reduced to the screen's
     * four colours and packed two bits a pixel, row by row, four pixels a byte.
     *
     * @param scanTime the control byte sent to the tag
     */
    public void execute(byte scanTime, int width, int height) {
        TimeUtil2.start();
        byte[] data = null;
        if (bitmap != null) {
            data = pack(DitherUtil.ditherBitmap(bitmap, true, width, height, PALETTE_BWRY));
        }
        new NfcLockSession(context, data).sendCommand(scanTime);
    }

    private static byte[] pack(Bitmap dithered) {
        int w = dithered.getWidth();
        int h = dithered.getHeight();
        int[] palette = DitherUtil.palettes[PALETTE_BWRY];
        int[] pixels = new int[w * h];
        dithered.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] out = new byte[(pixels.length + 3) / 4];
        for (int i = 0; i < pixels.length; i++) {
            int index = 0;
            for (int p = 0; p < palette.length; p++) {
                if (palette[p] == pixels[i]) {
                    index = p;
                    break;
                }
            }
            out[i / 4] |= (byte) (index << (6 - 2 * (i % 4)));
        }
        return out;
    }
}
