/*
 * Runs one command exchange with a lock over NFC-A. sendCommand connects the tag and, after a 500
 * ms delay, starts a worker thread that authenticates through authWithZeroKey. Unless the control
 * type is 1160, that thread then calls startUpdate. startUpdate derives authKey from the auth code
 * and picks the cipher from the tag's first reply. It sends an encrypted opening command whose raw
 * reply (lastResponse) supplies four trailing bytes echoed in later frames, then sends the frame
 * that buildCommand makes for the controlBuilder's control type. For some types it then streams
 * OTA chunks or the refresh packets made by buildRefreshPackets, following the packet index the
 * lock returns. handleResponse turns the last reply into a notifySuccess or notifyFailure call.
 * The steps share state through public fields: authKey (static, shared by all instances),
 * useAltCipher, lastResponse, refreshPackets and refreshDone.
 */
package app.device2;

import android.content.Context;
import android.nfc.TagLostException;
import android.nfc.tech.NfcA;
import android.util.Log;

import com.noke.locksdk.R;
import com.noke.locksdk.Utils.TimeUtils;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.model2.AccessWindow;
import app.util2.AsciiUtils;
import app.util2.ByteUtil;
import app.util2.ByteUtils;
import app.util2.CryptoUtils;
import app.util2.FeistelCipher;
import app.util2.FileUtils;
import app.util2.HexUtils;

/**
 * Members used here but not declared, such as session, handler, context, connectTag, getNfcA,
 * closeConnections and the notify callbacks, come from NfcReader.
 */
public class NfcLockSession extends NfcReader {

    /**
     * Set by startUpdate from the auth code and used as the key for every CryptoUtils call;
     * buildCommand also embeds it for control types 1150 and 1170. Because it is static, a later
     * session overwrites the key of an earlier one.
     */
    public static byte[] authKey = new byte[]{};
    public byte channel;

    /**
     * Entry point used by the worker thread in sendCommand; it simply delegates to the instance's
     * authWithZeroKey.
     */
    public static boolean authenticate(NfcLockSession session, NfcA nfcA) {
    return session.authWithZeroKey(nfcA);
    }

    /**
     * Raw refresh payload given to the constructor. startUpdate may replace it with a larger array
     * before buildRefreshPackets splits it.
     */
    public byte[] refreshData = null;
    public byte[] zeroFill = {0x00, 0x00, 0x00, 0x00};
    public byte[] resultA = new byte[]{};
    /**
     * These arrays are the prefixes that buildCommand puts before each control type's payload.
     * lockInfo is also the prefix of the time-sync frame in startUpdate.
     */
    public byte[] lockInfo = new byte[]{};
    public byte[] lockName = new byte[]{};
    public byte[] lockSetting = new byte[]{};
    public byte[] userData = new byte[]{};
    public byte[] versionData = new byte[]{};
    public byte[] lockKeyData = new byte[]{};

    public byte[] pendingData = new byte[]{};
    public byte[] statusData = new byte[]{};
    public byte[] extraData = new byte[]{};

    /**
     * Filled by buildRefreshPackets, where every entry ends up 181 bytes long. When the lock asks
     * for packet n, startUpdate sends entry n-1.
     */
    public List<byte[]> refreshPackets = new ArrayList<>();

    /**
     * Chosen in startUpdate from byte 5 of the tag's first reply and passed to every CryptoUtils
     * encrypt and decrypt call, so encrypt and decrypt must agree on it.
     */
    public boolean useAltCipher = false;
    /**
     * Cleared before the refresh branch and set only after the whole refresh transfer, including
     * the optional trailing packet, has finished.
     */
    public boolean refreshDone = false;
    public int counter = 0;

    /**
     * Raw reply to the opening command. Its last four bytes are copied into later frames as a
     * trailer. For control type 1190, handleResponse replaces it with its decrypted form.
     */
    public byte[] lastResponse;

    /**
     * Returns a new array of to - from bytes taken from source[from] onward. It needs from <= to
     * <= source.length; for example, copyRange(data, 180, 360) yields 180 bytes.
     */
    public static byte[] copyRange(byte[] source, int from, int to) {
        byte[] copied = new byte[to - from];
        for (int i = 0; i < copied.length; i++)
            copied[i] = source[from + i];
        return copied;
    }

    /**
     * Keeps the caller's array reference as refreshData. No packets are built until startUpdate
     * runs.
     */
    public NfcLockSession(Context context, byte[] refreshData) {
        super(context);
        this.refreshData = refreshData;
    }

    /**
     * Acts only for control type 1200 and otherwise leaves refreshPackets untouched. It cuts data
     * into 180-byte blocks and appends to each non-final block a one-byte checksum, the sum of its
     * bytes modulo 256. The final block is padded with 0xFF to 180 bytes and then checksummed, so
     * every packet is 181 bytes long. The data must be non-empty, because the padding step reads
     * entry totalBlocks - 1.
     */
    public final void buildRefreshPackets(byte[] data) {

        if (session.controlBuilder.controlType == 1200) {
            refreshPackets.clear();
            // Worked example: 400 bytes gives fullBlocks 2 and a remainder of 40, so totalBlocks
            // becomes 3, with blocks 0–180, 180–360 and 360–400.
            int fullBlocks = data.length / 180;
            int totalBlocks = fullBlocks;
            if (data.length % 180 > 0) totalBlocks += 1;
            for (int i = 0; i < totalBlocks; i++) {
                // The last block stops at data.length, so it may be shorter than 180 bytes.
                byte[] temp = copyRange(data, i * 180, (i == totalBlocks - 1) ? data.length : (i + 1) * 180);
                // The byte accumulator wraps on overflow, so the sum is kept modulo 256.
                byte cksum = 0;
                for (byte b : temp) {
                    cksum += b;
                }
               Log.d("sum", ByteUtil.bytes2HexString(new byte[]{cksum}));
                Log.d("sum", ByteUtil.bytes2HexString( ByteUtil.hexString2Bytes(ByteUtil.bytes2HexString(temp)+ByteUtil.bytes2HexString(new byte[]{cksum}))));
                // The final block is stored without a checksum here because it gets one only after
                // padding below.
                if(i == totalBlocks -1){
                    refreshPackets.add(temp);
                }
                else {
                    refreshPackets.add(ByteUtil.hexString2Bytes(ByteUtil.bytes2HexString(temp)+ByteUtil.bytes2HexString(new byte[]{cksum})));;
                }

            }

            // 将最后一个 refreshPackets[refreshPackets.Count - 1] 填充至 180 字节，填充部分为 0xFF，并追加校验和
            if (refreshPackets.get(totalBlocks - 1).length <= 180)
            {
                // For a 40-byte tail, 140 bytes of 0xFF are appended, as 140 "ff" pairs of hex
                // text.
                int paddingLength = 180 - refreshPackets.get(totalBlocks - 1).length;
                // 初始化填充的 0xFF
                String padding = "";
                for (int i1 = 0; i1 < paddingLength; i1++) {
                    padding+="ff";
                }
                byte[] soueceAndSum = ByteUtil.hexString2Bytes(ByteUtil.bytes2HexString(refreshPackets.get(totalBlocks - 1)) + padding);

                // Summing into an int and then casting to byte at the set call keeps only the low
                // 8 bits, the same result as the wrapping byte sum above.
                int cksum = 0;
                for (byte b : soueceAndSum) {
                    cksum += b;
                }
                refreshPackets.set(totalBlocks - 1,ByteUtil.hexString2Bytes(ByteUtil.bytes2HexString(soueceAndSum)+ByteUtil.bytes2HexString(new byte[]{(byte)cksum})));
            }
        }
    }

    /**
     * Runs authWithKey with a fixed key string. It then reads one more reply with an empty
     * transceive, which is only logged. The method returns true whenever authWithKey succeeded,
     * whatever that extra reply holds. Any exception, including IOException from authWithKey, is
     * caught and becomes false.
     */
    public final boolean authWithZeroKey(NfcA handle) {
        try {

            boolean result = this.authWithKey(handle, "00000000000000000000");
            if (!result) {
                Log.e("","");
                return false;
            } else {
                NfcA handle1 = handle;
                String ss = HexUtils.bytesToHex(handle1.transceive(new byte[]{}));

                if ("AAAA".equals(ss)) {
                    Log.e("","");
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("","");
            return false;
        }
    }

    /**
     * Sends command up to timeout times; timeout counts attempts, not milliseconds, and attempts
     * are 150 ms apart. It returns true only for a reply longer than 4 bytes whose bytes 2 and 3
     * are 0x09 and 3 and whose byte 5 is 0. A matching reply with a non-zero byte 5 returns false
     * at once. Short replies report progress 1510 and retry. Any exception, including reading byte
     * 5 of a 5-byte reply, ends the loop with false.
     */
    public final boolean sendWithRetry(NfcA handle, int timeout, byte[] command) {
        int iter = 0;
        while (iter < timeout) {
            try {
                System.out.println("检查是否可以发送="+ByteUtil.bytes2HexString(command));
                FileUtils.writeLogEntry("",ByteUtil.bytes2HexString(command),context);
                byte[] result = handle.transceive(command);
                FileUtils.writeLogEntry("",ByteUtil.bytes2HexString(result),context);
                if (result.length > 4) {
                    System.out.println(""+ByteUtil.bytes2HexString(result));
                    if (result.length > 0 && result[2] == 0x09 && result[3] == 3) {
                        return result[5] == 0;
                    }
                } else {
                    notifyProgress(1510, "");
                }
                Thread.sleep(150);
                iter += 1;
            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof TagLostException) {

                }

                FileUtils.writeLogEntry("",e.getMessage(),context);
                break;
            }
        }
        return false;
    }

    /**
     * Fails with code 2100 if the tag cannot be connected. Otherwise it posts the work to handler
     * with a 500 ms delay, and the posted action starts its own thread so that the blocking
     * transceive calls leave the handler's thread free.
     */
    @Override
    public void sendCommand(byte control) {
        boolean isConnect = connectTag();
        channel = control;
        if (!isConnect) {
            notifyFailure(2100,
                    context.getString(R.string.lock_sdk_connect_failed));
            return;
        }
        Runnable action = new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean auth;
                        // The control type is read once, when the worker thread starts, to decide
                        // between finishing after authentication and running startUpdate.
                        int control = session.controlBuilder.controlType;
                        try {
                            auth = NfcLockSession.authenticate(NfcLockSession.this, NfcLockSession.this.getNfcA());
                        } catch (Exception e) {
                            boolean tagLost = e instanceof TagLostException;
                            NfcLockSession.this.notifyFailure(1, NfcLockSession.this.context.getString(R.string.lock_sdk_connect_failed));
                            return;
                        }
                        if (!auth) {
                            NfcLockSession.this.notifyFailure(1, NfcLockSession.this.context.getString(R.string.lock_sdk_auth_failed));
                            return;
                        }
                        // Control type 1160 only needs authentication and succeeds with a null
                        // result. All other types report progress 4300 and carry on in startUpdate
                        // on this same worker thread.
                        if (control == 1160) {
                            NfcLockSession.this.notifySuccess(null);
                        } else {

                            NfcLockSession.this.notifyProgress(4300, "");
                            FileUtils.writeLogEntry("","切换通道成功",NfcLockSession.this.context);
                            NfcLockSession.this.startUpdate();
                        }
                    }
                }).start();
            }
        };
        handler.postDelayed(action, 500);
    }

    /**
     * Challenge–response handshake. An empty transceive returns the tag's challenge, which must be
     * at least 4 bytes. Its reversed first four bytes plus two random bytes form a 48-bit value.
     * The reversed key bytes from mac are split into two parts. FeistelCipher combines the three
     * values, and the low six bytes of the result follow the 0xB1 command byte in a 7-byte frame.
     * IOException from either transceive propagates to the caller.
     */
    public final boolean authWithKey(NfcA handle, String mac) throws IOException {

        byte[] rsp8x = handle.transceive(new byte[]{});


        byte[] reversedResponse = HexUtils.reverseBytes(rsp8x);

        Random random = new SecureRandom();
        byte[] randomBytes = new byte[6];
        random.nextBytes(randomBytes);

        // 替换随机字节的前4个字节为 reversedResponse 的内容
        System.arraycopy(reversedResponse, 0, randomBytes, 0, 4);

        // The six bytes are read as one big-endian 48-bit number, so it fits in a positive long.
        long fn_Param1 = Long.parseLong(HexUtils.bytesToHex(randomBytes), 16);

        byte[] keyBytes = HexUtils.reverseBytes(HexUtils.hexToBytes(mac));

        // 分解 keyBytes 中的字节数组
        byte[] keyHigh = HexUtils.subBytes(keyBytes, 0, 6);
        byte[] keyLow = HexUtils.subBytes(keyBytes, 6, 4);

        // 将 keyHigh 和 keyLow 转换为长整型
        long fn_Param2 = Long.parseLong(HexUtils.bytesToHex(keyHigh), 16);
        long fn_Param3 = Long.parseLong(HexUtils.bytesToHex(keyLow), 16);
        // 执行加密操作
        long encryptVal = FeistelCipher.encrypt(fn_Param1, fn_Param2, fn_Param3);
        // 创建最终发送数据
        byte[] sendData = new byte[7];
        // Only six bytes of the cipher output are sent, which matches the 48-bit width of its
        // input.
        byte[] encryptBytes = HexUtils.longToBytes(encryptVal,false,6);

        System.arraycopy(encryptBytes, 0, sendData, 1, 6);
        sendData[0] = (byte)0xB1;

        String re = HexUtils.bytesToHex(handle.transceive(sendData));
        // Success depends only on the reply's hex text matching "AAAA"; any other reply means the
        // key was rejected.
        if ("AAAA".equals(re)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only if every character is a digit according to Character.isDigit, and also
     * returns true for an empty string. startUpdate uses it to decide which version string to
     * parse.
     */
    public boolean isNumeric(String str){
        for(char c:str.toCharArray()){
            if(!Character.isDigit(c)){
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the plaintext frame as hex text: the type's prefix field, then a payload or zero
     * padding, then the four timeBytes. The result is decoded back to bytes. Unlisted control
     * types return versionData as is, without the time bytes.
     */
    public final byte[] buildCommand(byte[] timeBytes) {
        StringBuilder res = new StringBuilder();
        switch (session.controlBuilder.controlType) {
            // The prefix, then the 16-byte authKey derived in startUpdate, then 7 zero bytes,
            // giving 23 bytes before the time bytes.
            case 1150:
            case 1170:
                res.append(ByteUtil.bytes2HexString(lockKeyData));
                res.append(ByteUtil.bytes2HexString(authKey));
                res.append(ByteUtil.bytes2HexString( new byte[7]));
                break;
            case 1180: //获取锁版本
                res.append(ByteUtil.bytes2HexString(versionData));
                res.append(ByteUtil.bytes2HexString(new byte[23]));
                break;
            case 1190:
                res.append(ByteUtil.bytes2HexString(lockInfo));
                res.append(ByteUtil.bytes2HexString(new byte[23]));
                break;
            case 1200:
                res.append(ByteUtil.bytes2HexString( new byte[]{}));
                res.append(ByteUtil.bytes2HexString( new byte[22]));
                break;
            // The length byte is stringData's character count, not its byte count. Padding is 23
            // minus the decoded byte count. For example, "414243" gives a length byte of 6, three
            // data bytes and 20 zero bytes. stringData must be even-length hex of at most 23
            // bytes, or the padding array size becomes negative.
            case 1300:
                res.append(ByteUtil.bytes2HexString(lockName));
                res.append(ByteUtil.bytes2HexString(new byte[]{((byte) (session.controlBuilder.stringData.length()))}));
                res.append(session.controlBuilder.stringData);
                res.append(ByteUtil.bytes2HexString(new byte[23 - ByteUtil.hexString2Bytes(session.controlBuilder.stringData).length]));
                break;
            case 1390:
                res.append(ByteUtil.bytes2HexString( new byte[]{}));
                res.append(ByteUtil.bytes2HexString( new byte[23]));
                break;
            case 1520:
                res.append(ByteUtil.bytes2HexString(userData));
                res.append(ByteUtil.bytes2HexString( new byte[]{((byte) (session.controlBuilder.stringData.length()))}));
                res.append(session.controlBuilder.stringData);
                res.append(ByteUtil.bytes2HexString( new byte[23 - ByteUtil.hexString2Bytes(session.controlBuilder.stringData).length]));
                break;
            case 1530:
                res.append(ByteUtil.bytes2HexString(lockSetting));
                res.append(ByteUtil.bytes2HexString(new byte[23]));
                break;
            case 1550:
                res.append(ByteUtil.bytes2HexString(statusData));
                res.append(ByteUtil.bytes2HexString( new byte[23]));
                break;
            // A fixed value of 120 is placed in the frame after the prefix, followed by 21 zero
            // bytes.
            case 1560:
                res.append(ByteUtil.bytes2HexString(extraData));
                res.append(ByteUtil.bytes2HexString( ByteUtil.intToBytes(120)));
                res.append(ByteUtil.bytes2HexString( new byte[21]));
                break;
            default:
                return versionData;
        }
        res.append(ByteUtil.bytes2HexString(timeBytes));
        return ByteUtil.hexString2Bytes(res.toString());
    }

    /**
     * Interprets the final reply, where byte 5 is the status and 0 means success. For control
     * types 1400, 1410, 1390 and 1200, startUpdate has already left plaintext in the reply, so the
     * raw bytes are used and the decryption result is ignored.
     */
    public final void handleResponse(byte[] rawResponse) {
        byte[] decryptedResponse = CryptoUtils.decrypt(rawResponse, authKey, useAltCipher);
        byte[] response = decryptedResponse;
        if (session.controlBuilder.controlType == 1400 ||
                session.controlBuilder.controlType == 1410 ||
                session.controlBuilder.controlType == 1390 ||
                session.controlBuilder.controlType == 1200)
            response = rawResponse;

        switch (session.controlBuilder.controlType) {
            case 1100:
            case 1110:
            case 1111:
            case 1200:
            case 1300:
            case 1310:
            case 1380:
            case 1390:
                Log.e("",ByteUtil.bytes2HexString(response));
                if (response[5] == 0) {
                    notifySuccess(null);
                } else {
                    notifyFailure(0, ByteUtil.bytes2HexString(response));
                }
                break;
            case 1170:
                if (response[5] == 0) {
                    notifySuccess(null);
                    return;
                }
                notifyFailure(0, ByteUtil.bytes2HexString(response));
                break;
            case 1180:
                if (response[5] == 0) {
                    // Byte 4 minus one gives the payload length after the status byte. For
                    // example, 0x0F means 14 bytes from index 6, which are decoded as ASCII text.
                    int length = response[4] - 1;
                    byte[] tempBytes = new byte[length];
                    System.arraycopy(response, 6, tempBytes, 0, length);
                    Log.e("version", ByteUtil.bytes2HexString(tempBytes));
                    notifySuccess(AsciiUtils.hexToString(ByteUtil.bytes2HexString(tempBytes)));
                    return;
                }
                notifyFailure(0, ByteUtil.bytes2HexString(response));
                break;
            case 1190:
                if (response[5] == 0) {
                    // The lock ID comes from this reply. The version and the extra fields come
                    // from the opening reply, which is decrypted here and stored back into
                    // lastResponse.
                    int length2 = response[4] - 1;
                    byte[] tempSn = new byte[length2];
                    System.arraycopy(response, 6, tempSn, 0, length2);
                    byte[] versionDecrypt = CryptoUtils.decrypt(lastResponse, authKey, useAltCipher);
                    lastResponse = versionDecrypt;
                    byte[] tempVersion = new byte[14];
                    if (versionDecrypt != null) {
                        Log.e("info", ByteUtil.bytes2HexString(versionDecrypt));
                        System.arraycopy(lastResponse, 6, tempVersion, 0, 14);
                    }
                    Log.e("lockId", ByteUtil.bytes2HexString(tempSn));
                    Log.e("version bytes", "version bytes" + ByteUtil.bytes2HexString(tempVersion));
                    Log.e("version", "version" + AsciiUtils.hexToString(ByteUtil.bytes2HexString(tempVersion)));
                    // The result is a comma-joined string: the ID as hex, the 14-byte ASCII
                    // version, byte 20 as hex, bytes 21–22 and 23–24 as big-endian shorts, bytes
                    // 26 and 27 as hex, byteToHexPair of byte 25 with spaces removed, and byte 28
                    // as hex.
                    notifySuccess(ByteUtil.bytes2HexString( tempSn)+ "," + AsciiUtils.hexToString(ByteUtil.bytes2HexString(tempVersion)) + "," + ByteUtil.bytes2HexString(new byte[]{(lastResponse[20])}) + "," + ByteUtil.bytesToShortBE(new byte[]{(lastResponse[21]), (lastResponse[22])}) + "," + ByteUtil.bytesToShortBE(new byte[]{(lastResponse[23]), (lastResponse[24])}) + "," + ByteUtil.bytes2HexString(new byte[]{(lastResponse[26])})+","+ByteUtil.bytes2HexString(new byte[]{(lastResponse[27])})+","+(ByteUtil.byteToHexPair(lastResponse[25])).replaceAll("", "").replaceAll(" ", "") + ","+ByteUtil.bytes2HexString(new byte[]{(lastResponse[28])}));
                    return;
                }
                notifyFailure(0, ByteUtil.bytes2HexString(response));
                break;
            case 1320:
                if (response[5] == 0) {
                    // Bytes 6, 7 and 8 are read as unsigned values, with 0 as the fourth
                    // AccessWindow argument.
                    notifySuccess(new AccessWindow(ByteUtils.byteToUnsignedInt(response[6]), ByteUtils.byteToUnsignedInt(response[7]), ByteUtils.byteToUnsignedInt(response[8]),0));

                    return;
                }
                notifyFailure(0, ByteUtil.bytes2HexString(response));
                break;
            default:
                if (response[5] == 0) {
                    // On success, byte 6 equal to 1 maps to result code 3100, and any other value
                    // maps to 3110.
                    notifySuccess(response[6] == 1 ? 3100 : 3110);
                    return;
                }
                notifyFailure(0, ByteUtil.bytes2HexString(response));
                break;
        }
    }

    /**
     * Runs on the worker thread started by sendCommand, and every transceive here blocks.
     * currentStep records how far the exchange got and becomes the failure code in the catch
     * blocks and in the connection check.
     */
    public void startUpdate() {

        final String authCode = session.controlBuilder.authCode;
        // Auth codes must be 16 or 32 hex characters. A newAuthCode is checked only when present.
        // Either failure is reported with code 2105.
        if (authCode.length() != 16 && authCode.length() != 32) {
            notifyFailure(2105, context.getString(R.string.lock_sdk_auth_failed));
            return;
        }

        if (session.controlBuilder.newAuthCode != null) {
            if (session.controlBuilder.newAuthCode.length() != 16 && session.controlBuilder.newAuthCode.length() != 32) {
                notifyFailure(2105, context.getString(R.string.lock_sdk_auth_failed));
                return;
            }
        }

        // A 16-character code is doubled, so authKey is always 16 bytes. For example,
        // "0123456789ABCDEF" becomes "0123456789ABCDEF0123456789ABCDEF".
        authKey = ByteUtil.hexString2Bytes((authCode.length() == 16) ? authCode + authCode : authCode);
        final NfcA nfcA = getNfcA();
        nfcA.setTimeout(3000);

        byte[] sdkCmdNoData = {
                0x00, 0x4A, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
        };

        int currentStep = 2;
        try {
            Thread.sleep(100);

                // This zero-filled buffer is only written to the log.
                byte[] data = new byte[32];

                for (int i = 0; i < data.length; i++) {
                    data[i] = 0x00;
                }

                FileUtils.writeLogEntry("",ByteUtil.bytes2HexString(data),context);
                byte[] recevice = nfcA.transceive(new byte[]{});

                FileUtils.writeLogEntry("",ByteUtil.bytes2HexString(recevice),context);
                // Byte 5 of this reply selects the cipher: 0 clears useAltCipher and 1 sets it.
                // Any other value leaves the field as it was. The reply must have at least six
                // bytes.
                int use = recevice[5];
                if(use ==0){
                    useAltCipher = false;
                }
                if(use == 1){
                    useAltCipher = true;
                }

            notifyProgress(0,""+(useAltCipher?"":"AES"));
            Log.d("encryptType",useAltCipher?"":"AES");

            byte[] temp = sdkCmdNoData;
            notifyProgress(-1,ByteUtil.bytes2HexString(temp));
            FileUtils.writeLogEntry("",ByteUtil.bytes2HexString(temp),context);

            // lastResponse keeps the raw reply. It is decrypted again each time its plaintext is
            // needed.
            this.lastResponse = nfcA.transceive(CryptoUtils.encrypt(temp, authKey, useAltCipher));
            FileUtils.writeLogEntry("",ByteUtil.bytes2HexString(CryptoUtils.decrypt(lastResponse, authKey, useAltCipher)),context);
            // Hex characters 12 to 40 are bytes 6 to 19 of the decrypted reply, a 14-byte string
            // that the refresh branch later parses as a version.
            String info = ByteUtil.hexString2String(ByteUtil.bytes2HexString(CryptoUtils.decrypt(lastResponse, authKey, useAltCipher)).substring(12,40));
            notifyProgress(0,ByteUtil.bytes2HexString(CryptoUtils.decrypt(lastResponse, authKey, useAltCipher)));

            // The last four raw bytes of the opening reply are echoed as the trailer of every
            // follow-up frame built here.
            byte[] timeBytes = new byte[]
                    {
                            lastResponse[lastResponse.length - 4],
                            lastResponse[lastResponse.length - 3],
                            lastResponse[lastResponse.length - 2],
                            lastResponse[lastResponse.length - 1]
                    };
            byte[] commandByte = buildCommand(timeBytes);

            // When the TimeUtils check passes, an extra encrypted frame is sent: the lockInfo
            // prefix, 23 zero bytes and the trailer. Its decrypted reply is sliced using the
            // length in byte 4.
            if (TimeUtils.getCurrentTime() >= TimeUtils.parseTime("")) {
                byte[] timeSyncLock = ByteUtil.hexString2Bytes(ByteUtil.bytes2HexString(lockInfo)+ByteUtil.bytes2HexString(new byte[23])+ByteUtil.bytes2HexString(new byte[]
                        {
                                lastResponse[lastResponse.length - 4],
                                lastResponse[lastResponse.length - 3],
                                lastResponse[lastResponse.length - 2],
                                lastResponse[lastResponse.length - 1]
                        }));

                byte[] encrypted = nfcA.transceive(CryptoUtils.encrypt(timeSyncLock, authKey, useAltCipher));
                byte[] decrypted = CryptoUtils.decrypt(encrypted, authKey, useAltCipher);

                int length = decrypted[4] - 1;
                byte[] tempBytes = new byte[length];
                System.arraycopy(decrypted, 6, tempBytes, 0, length);


            }


            // The authKey hex is stripped before the command is logged, so the key is not written
            // to the log file.
            FileUtils.writeLogEntry("",ByteUtil.bytes2HexString(commandByte).replace(ByteUtil.bytes2HexString(authKey), ""),context);

            currentStep = 3;
            byte[] command = CryptoUtils.encrypt(commandByte, authKey, useAltCipher);
            byte[] resData = nfcA.transceive(command);
            FileUtils.writeLogEntry("",ByteUtil.bytes2HexString(CryptoUtils.decrypt(resData, authKey, useAltCipher)),context);


                // For key changes, a second frame carries the new code (doubled if it has 16
                // characters), 7 zero bytes and the trailer. newAuthCode must be non-null for
                // these types, because startUpdate validates it only when present.
                if ((session.controlBuilder.controlType == 1170)
                        ||( session.controlBuilder.controlType == 1150)
                ) {
                    String newCode = (session.controlBuilder.newAuthCode.length() == 16) ? session.controlBuilder.newAuthCode + session.controlBuilder.newAuthCode : session.controlBuilder.newAuthCode;
                    String dataToReverse = newCode + ByteUtil.bytes2HexString(new byte[7]);
                    byte[] timestampBytes = new byte[]
                            {
                                    lastResponse[lastResponse.length - 4],
                                    lastResponse[lastResponse.length - 3],
                                    lastResponse[lastResponse.length - 2],
                                    lastResponse[lastResponse.length - 1]
                            };

                    byte[] e = ByteUtil.hexString2Bytes(ByteUtil.bytes2HexString(new byte[]{})+dataToReverse+ByteUtil.bytes2HexString(timestampBytes));

                    // The new code is stripped from both the log and the progress text.
                    Log.e("-1",ByteUtil.bytes2HexString(e).replace(ByteUtil.bytes2HexString(ByteUtil.hexString2Bytes(newCode)), ""));
                    notifyProgress(-1,ByteUtil.bytes2HexString(e).replace(ByteUtil.bytes2HexString(ByteUtil.hexString2Bytes(newCode)), ""));


                        // This reply replaces resData, so handleResponse judges the key change by
                        // it.
                        resData = nfcA.transceive(CryptoUtils.encrypt(e, authKey, useAltCipher));



                }

                nfcA.setTimeout(3000);

                //固件升级
                if (session.controlBuilder.controlType == 1400 || session.controlBuilder.controlType == 1410 || session.controlBuilder.controlType == 1390) {
                    Log.e("","");
                    String head = ByteUtil.bytes2HexString(new byte[]{}) ;
                    String length2 = ByteUtil.bytes2HexString(ByteUtil.intToBytes(session.controlBuilder.otaDataCount)) ;
                    String info2 = ByteUtil.bytes2HexString(new byte[21])+ByteUtil.bytes2HexString(new byte[]{
                            lastResponse[lastResponse.length - 4],
                            lastResponse[lastResponse.length - 3],
                            lastResponse[lastResponse.length - 2],
                            lastResponse[lastResponse.length - 1]
                    });
                    byte[] bb =  ByteUtil.hexString2Bytes(head+length2+info2);
                    Log.e("-1",ByteUtil.bytes2HexString(bb));
                    notifyProgress(-1,ByteUtil.bytes2HexString(bb));
                    FileUtils.writeLogEntry("",ByteUtil.bytes2HexString(bb),context);
                    byte[] temp2 = nfcA.transceive(CryptoUtils.encrypt(bb, authKey, useAltCipher));
                    FileUtils.writeLogEntry("", ByteUtil.bytes2HexString(CryptoUtils.decrypt(temp2, authKey, useAltCipher)),context);
                    Log.e("abc resultDecrypt",ByteUtil.bytes2HexString(CryptoUtils.decrypt(temp2, authKey, useAltCipher)));
                    //命令执行结果解析
                    resData = CryptoUtils.decrypt(temp2, authKey, useAltCipher);

                    int otaIndex = ByteUtil.bytesToShortBE(new byte[]{resData[6],resData[7]});
                    // The lock drives the loop by returning the next wanted index; a repeated
                    // index resends the same chunk. Each chunk is padded with zeros to 200 bytes,
                    // so it must not exceed 200. Two zero bytes follow, and the frame is sent
                    // unencrypted. Progress is (index+1)/count×100, capped at 100; for example,
                    // index 10 of 50 gives 22.
                    while (otaIndex <= session.controlBuilder.otaDataCount) {
                        //传输OTA包
                        Log.e("",ByteUtil.bytes2HexString(bb));
                        String head0 = ByteUtil.bytes2HexString(new byte[]{}) ;
                        String length0 =ByteUtil.bytes2HexString(ByteUtil.intToBytes(otaIndex)) ;
                        String info0 = ByteUtil.bytes2HexString(session.controlBuilder.otaData.get(otaIndex - 1))+ByteUtil.bytes2HexString(new byte[200 - session.controlBuilder.otaData.get(otaIndex - 1).length])+ByteUtil.bytes2HexString(new byte[2]);
                         bb =  ByteUtil.hexString2Bytes(head0+length0+info0);
                            double per = ((otaIndex+1) / (double)(session.controlBuilder.otaDataCount)) * 100;
                        if (per > 100)
                        {
                            per = 100;
                        }
                        notifyProgress(1540,""+per);
                        Log.e("otaData current",""+otaIndex);
                        FileUtils.writeLogEntry("",ByteUtil.bytes2HexString(bb),context);
                        resData = nfcA.transceive(bb);

                        FileUtils.writeLogEntry("",ByteUtil.bytes2HexString(resData),context);
                        otaIndex = ByteUtil.bytesToShortBE(new byte[]{resData[6],resData[7]});
                        Log.e("otaData Result",ByteUtil.bytes2HexString(resData));
                    }

                    notifyProgress(0,""+session.controlBuilder.otaDataCount+"");
                }
                refreshDone = false;
                if (session.controlBuilder.controlType == 1200) {
                    // The build number is the last '-'-separated field of info; for example,
                    // "AB-CD-105" gives 105. A non-numeric field throws NumberFormatException,
                    // which the outer catch reports as a generic send failure.
                    int buildVersion = info.isEmpty()?0:Integer.parseInt(info.split("-")[info.split("-").length-1].replaceAll("", "").replaceAll("", "").replaceAll(" ",""));
                    if (info.startsWith("") || info.startsWith("")) {
                        // For build 104 or later, a refreshData longer than 12000 bytes is widened
                        // by 12000 bytes taken from its middle. For example, 30000 bytes gives
                        // originalLength 15000 and a 42000-byte array: bytes 0–15000, then
                        // 9000–21000, then 15000–30000.
                        if (buildVersion >= 104){

                            String log ="";
                            if (refreshData.length > 12000) {
                                int originalLength = refreshData.length / 2; // 原始长度减半

                                byte[] abArrayNew = new byte[refreshData.length + 12000]; // 新数组的长度
                                System.arraycopy(refreshData, 0, abArrayNew, 0, originalLength); // 复制前半部分

                                // 从原始数组的中间位置复制 12000 字节到插入位置
                                byte[] insertData = new byte[12000]; // 12000 字节的长度
                                System.arraycopy(refreshData, originalLength - 6000, insertData, 0, 12000); // 复制中间 12000 字节

                                // 将插入的数据放置在新数组中
                                System.arraycopy(insertData, 0, abArrayNew, originalLength, 12000);

                                // 将原始数组的后半部分复制到新数组中
                                System.arraycopy(refreshData, originalLength, abArrayNew, originalLength + 12000, originalLength);

                                // 更新 refreshData 为新的数组
                                refreshData = abArrayNew;

                            } else {
                                log = "refreshData is null or not large enough to insert";
                            }
                             Log.d("SdkSpecCreator",log);
                        }
                    }
                    buildRefreshPackets(refreshData);
                    // The task frame holds the first two bytes of intToBytes(packet count), 21
                    // zero bytes and the trailer, and is sent encrypted. The decrypted reply's
                    // bytes 6–7 name the first packet the lock wants.
                    byte[] count = ByteUtil.intToBytes(refreshPackets.size());
                    String head1 = ByteUtil.bytes2HexString(new byte[]{}) ;
                    String length1 =ByteUtil.bytes2HexString(new byte[]{count[0],count[1]}) ;
                    String info1 = ByteUtil.bytes2HexString(new byte[21])+ByteUtil.bytes2HexString(new byte[]{
                            lastResponse[lastResponse.length - 4],
                            lastResponse[lastResponse.length - 3],
                            lastResponse[lastResponse.length - 2],
                            lastResponse[lastResponse.length - 1]
                    });
                    byte[] task =  ByteUtil.hexString2Bytes(head1+length1+info1);
                    //待提交的OTA任务
                    Log.e("-1",ByteUtil.bytes2HexString(task));
                    notifyProgress(-1,ByteUtil.bytes2HexString(task));
                    FileUtils.writeLogEntry("",ByteUtil.bytes2HexString(task),context);
                    currentStep = 4;
                    byte[] taskResp = nfcA.transceive(CryptoUtils.encrypt(task, authKey, useAltCipher));

                    FileUtils.writeLogEntry("",ByteUtil.bytes2HexString(CryptoUtils.decrypt(taskResp, authKey, useAltCipher)),context);
                    resData = CryptoUtils.decrypt(taskResp, authKey, useAltCipher);
                    int currentPackage = ByteUtil.bytesToShortBE(new byte[]{resData[6],resData[7]});
                    Log.e("currentPackage",""+currentPackage);
                    // The loop continues while the lock asks for a packet within range. It stops
                    // once the lock returns an index above the packet count.
                    while (currentPackage <= refreshPackets.size()) {

                    //判断NFC是否为连接状态
                    if (!(getNfcA().isConnected()))
                    {
                        Log.e("connect status","disconnect");
                        notifyFailure(currentStep, "");
                        return;
                    }
             try {
                    //传输刷新包
                        head1 = ByteUtil.bytes2HexString(new byte[]{}) ;
                        length1 =ByteUtil.bytes2HexString(ByteUtil.intToBytes(currentPackage)) ;
                        // Each frame is the index bytes, the 181-byte packet and one zero byte,
                        // sent unencrypted. The reply's bytes 6–7 give the next wanted index.
                        info1 = ByteUtil.bytes2HexString(refreshPackets.get(currentPackage - 1))+ByteUtil.bytes2HexString(new byte[1]);
                        byte[] refreshPackage =  ByteUtil.hexString2Bytes(head1+length1+info1);
                        notifyProgress(-1,ByteUtil.bytes2HexString(refreshPackets.get(currentPackage - 1)));
                    FileUtils.writeLogEntry("",ByteUtil.bytes2HexString(refreshPackage),context);
                    currentStep = 5;
                    resData = nfcA.transceive(refreshPackage);
                    FileUtils.writeLogEntry("",ByteUtil.bytes2HexString(resData),context);

                     currentPackage = ByteUtil.bytesToShortBE(new byte[]{resData[6],resData[7]});
                     double per = ((currentPackage + 1) / (double)refreshPackets.size()) * 100;
                     if (per > 100)
                     {
                         per = 100;
                     }
                     notifyProgress(4301,""+per);
                     Log.d("currentPackage",""+currentPackage);
                } catch (Exception e) {
                    e.printStackTrace();
                    // IllegalStateException is reported with code 4302. An IOException whose
                    // message lacks "Transceive failed" returns without any callback. Other errors
                    // are reported with currentStep.
                    if (e instanceof IllegalStateException) {
                        notifyFailure(4302, "cancel refresh");
                    } else {
                        String errorMsg;
                        if (e instanceof TagLostException) {
                            errorMsg = "";
                        } else if (e instanceof IOException) {
                            String message = e.getMessage();
                            if (message.contains("Transceive failed")) {
                            } else
                                return;
                            errorMsg = "";
                        } else {
                            errorMsg = "发送指令失败";
                        }
                        notifyFailure(currentStep, errorMsg);
                    }
                    return;
                }
                    }

                    //获取锁版本
                    byte[] lockDecrypt = CryptoUtils.decrypt(lastResponse, authKey, useAltCipher);
                    byte[] tempVersion = new byte[14];
                    if (lockDecrypt != null) {

                        System.arraycopy(lockDecrypt, 6, tempVersion, 0, 14);

                        try {
                            String v12 = AsciiUtils.hexToString(ByteUtil.bytes2HexString(tempVersion))
                                    .replaceAll("", "")
                                    .replaceAll(" ", "");           // 移除所有空格
                            if(!isNumeric(v12.split("-")[v12.split("-").length-1])){
                                byte[] m_byte = new byte[12];
                                System.arraycopy(lockDecrypt, 6, m_byte, 0, 12);
                                v12 = AsciiUtils.hexToString(ByteUtil.bytes2HexString(m_byte))
                                        .replaceAll("", "")
                                        .replaceAll(" ", "");           // 移除所有空格
                            }
                            // A trailing build number above 500, or a byte 4 of 1 or 2, triggers
                            // one more frame numbered packet count + 1, carrying 180 zero bytes
                            // and two zero bytes. Exceptions in this step are swallowed, so the
                            // refresh still counts as done.
                            if (
                                        ( Integer.parseInt(v12.split("-")[v12.split("-").length-1])>500)
                                    || lockDecrypt[4] == 1 || lockDecrypt[4] == 2)
                            {
                                //传输刷新包
                                head1 = ByteUtil.bytes2HexString(new byte[]{}) ;
                                length1 =ByteUtil.bytes2HexString(ByteUtil.intToBytes(refreshPackets.size()+1)) ;
                                info1 = ByteUtil.bytes2HexString(new byte[180])+ByteUtil.bytes2HexString(new byte[2]);
                                byte[] refreshPackage2 =  ByteUtil.hexString2Bytes(head1+length1+info1);
                               resData = nfcA.transceive(refreshPackage2);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }



                    }
                    notifyProgress(0,""+refreshPackets.size()+"");

                    refreshDone = true;
                }

            int controlType = session.controlBuilder.controlType;
            // For the OTA and refresh types, resData already holds plaintext and is reported as
            // is. Other types report the decrypted reply.
            notifyProgress(0, controlType != 1400 && controlType != 1410 && controlType != 1390 && controlType != 1200
                    ? ByteUtil.bytes2HexString(CryptoUtils.decrypt(resData, authKey, useAltCipher))
                    : ByteUtil.bytes2HexString(resData));
            Thread.sleep(100);

            if (session.controlBuilder.controlType == 1200) {

                //选通指令确认包

                byte[] recevicc2 = new byte[32];
                recevicc2[0] = 0x00;
                recevicc2[1] =0x4A;
                recevicc2[2] =0x05;
                recevicc2[3] = 0x00;
                recevicc2[4] = 0x00;
                recevicc2[5] = 0x00;
                recevicc2[6] = 0x00;
                recevicc2[7] = 0x00;
                recevicc2[8] = 0x00;
                recevicc2[9] = 0x00;
                recevicc2[10] = 0x00;
                recevicc2[11] = 0x00;
                recevicc2[12] = 0x00;
                recevicc2[13] = 0x00;
                recevicc2[14] = 0x00;
                recevicc2[15] = 0x00;
                recevicc2[16] = 0x00;
                recevicc2[17] = 0x00;
                recevicc2[18] = 0x00;
                recevicc2[19] = 0x00;
                recevicc2[20] = 0x00;
                recevicc2[21] = 0x00;
                recevicc2[22] = 0x00;
                recevicc2[23] = 0x00;
                recevicc2[24] = 0x00;
                recevicc2[25] = 0x00;
                recevicc2[26] = 0x00;
                recevicc2[27] = 0x00;
                recevicc2[28] =  lastResponse[lastResponse.length - 4];
                recevicc2[29] = lastResponse[lastResponse.length - 3];;
                recevicc2[30] = lastResponse[lastResponse.length - 2];;
                recevicc2[31] = lastResponse[lastResponse.length - 1];;

                currentStep = 7;


                // Both branches report failure code 7 whether or not the refresh had completed.
                if(!sendWithRetry(nfcA, 2000, recevicc2))
                {
                    if(session.controlBuilder.controlType == 1200 && refreshDone)
                    {
                        notifyFailure(7,"");
                    }
                    else {
                        notifyFailure(7, "");
                    }
                    return;
                }
            }


            // handleResponse reads the status from whichever reply was last stored in resData by
            // the steps above.
            handleResponse(resData);
                    closeConnections();
                } catch (
        Exception e) {
            e.printStackTrace();
            String errorMsg;
            if (e instanceof TagLostException) {
                errorMsg = "";
            } else if (e instanceof IOException) {
                String message = e.getMessage();
                if (message.contains("Transceive failed")) {
                } else
                    return;
                errorMsg = "";
            } else {
                errorMsg = "发送指令失败";
            }
            notifyFailure(currentStep, errorMsg);
        }

    }

}
