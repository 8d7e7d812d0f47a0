/*
 * Unwraps a byte blob. Data that starts with the glTF magic is returned unchanged. Otherwise the
 * first byte gives a key length, and that many key bytes follow. After the key comes a 20-byte
 * header, then ciphertext that is decrypted with AES-CBC using the key and part of the header.
 * copyFrom supplies every tail slice.
 */
package com.meltebex.sceneform.rendering;

import android.util.Log;
import crypto.AesCrypto;

/**
 * 加密数据文件解析
 */
public class ShmDecoder {

    /**
     * 解析文件
     * @param shmBytes 加密数据
     * @return 文件数据
     */
    public static byte[] decode(byte[] shmBytes) {
        if (shmBytes == null || shmBytes.length < 4) {
            throw new IllegalArgumentException("Invalid shm data");
        }
        if(shmBytes[0] == 'g' &&
                shmBytes[1] == 'l' &&
                shmBytes[2] == 'T' &&
                shmBytes[3] == 'F'){
            return shmBytes;
        }
        Log.i("IKKYU", "解析shm");
        //shm中,第一个字符是Key的长度
        int keySize = shmBytes[0];
        // The key byte is signed, so values above 127 are negative and rejected. At least one byte
        // must follow the key, e.g. length 10 allows keySize up to 8.
        if (keySize < 0 || keySize >= shmBytes.length - 1) {
            throw new IllegalArgumentException("Invalid key size");
        }
        byte[] key = new byte[keySize];

        //获取key
        System.arraycopy(shmBytes,1,key,0,keySize);

        //获取加密数据
        byte[] encData = copyFrom(shmBytes,1 + keySize);

        //获取EG
        if (encData.length < 20) {
            throw new IllegalArgumentException("Invalid shm data");
        }
        byte[] eg = new byte[20];
        System.arraycopy(encData,0,eg,0,20);

        // The second piece of the split header is passed to the CBC decrypt.
        byte[][] egArrs = AesCrypto.splitBytes(eg,4);
        //取前20字节之后的密文
        final byte[] eqn = copyFrom(encData, 0 + 20);
        //解密
        byte[] result = AesCrypto.decryptCbcBytes(eqn,key,egArrs[1]);
        Log.i("IKKYU", "解析完成");
        // A null decrypt result falls back to returning the raw ciphertext.
        if (result == null){
            return eqn;
        }
        return result;
    }

    /**
     * Returns a new array holding the bytes from startIndex to the end. Because startIndex must be
     * below the length, the result is never empty, e.g. length 25 and start 20 give 5 bytes.
     */
    public static byte[] copyFrom(byte[] originalArray, int startIndex) {
        // 检查起始索引是否有效
        if (startIndex < 0 || startIndex >= originalArray.length) {
            throw new IllegalArgumentException("Invalid start index");
        }

        // 计算新数组的长度
        int newLength = originalArray.length - startIndex;

        // 创建新数组
        byte[] newArray = new byte[newLength];

        // 使用 System.arraycopy 复制数组内容
        System.arraycopy(originalArray, startIndex, newArray, 0, newLength);

        return newArray;
    }

}
