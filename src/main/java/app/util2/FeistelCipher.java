/*
 * Transforms 48-bit values with a fixed 48-round bit scheme driven by a 48-bit round key and a
 * 32-bit key that picks substitution rows. Values move between longs and
 * least-significant-bit-first bit arrays through longToBits and bytesToLong. encrypt substitutes
 * 3-bit groups through reverseTable, mixes in a six-bit state that rotateLeft advances each round,
 * interleaves the bits and XORs the round key. decrypt runs those steps in the opposite order,
 * using forwardTable, rotateRight and a mod-47 bit placement. Both directions read the same public
 * static tables, so editing a table changes both.
 */
package app.util2;

import java.util.LinkedList;

public class FeistelCipher {

    /**
     * Rows are chosen by a 2-bit key value (0 to 3) and columns by a 3-bit data value (0 to 7),
     * and each entry is a 3-bit output. decrypt reads this table and encrypt reads reverseTable,
     * which has the same 4 by 8 shape.
     */
    public static byte[][] forwardTable = {
            {0, 1, 3, 6, 7, 4, 5, 2},
            {0, 1, 7, 4, 3, 6, 5, 2},
            {0, 3, 1, 6, 7, 5, 4, 2},
            {0, 7, 3, 5, 1, 4, 6, 2}
    };

    // 替代表
    public static byte[][] reverseTable = {
            {0, 1, 7, 2, 5, 6, 3, 4},
            {0, 1, 7, 4, 3, 6, 5, 2},
            {0, 2, 7, 1, 6, 5, 3, 4},
            {0, 4, 7, 2, 5, 3, 6, 1}
    };

    /**
     * Advances the six-bit state in place and returns the same list. The bit appended at the end
     * is 1 XOR the old last bit XOR the old first bit. For example, [1,0,0,1,0,0] gives 1^0^1 = 0
     * and becomes [0,0,1,0,0,0].
     */
    public static LinkedList<Integer> rotateLeft(LinkedList<Integer> bits) {
        int lastBit = bits.get(bits.size() - 1);
        lastBit = 1^lastBit^bits.get(0);
        bits.removeFirst();
        bits.addLast(lastBit);
        return bits;
    }

    /**
     * Reads the last and second-to-last bits, drops the last one and prepends 1 XOR both. For
     * example, all zeros give 1^0^0 = 1, so [0,0,0,0,0,0] becomes [1,0,0,0,0,0]. The list is
     * changed in place.
     */
    public static LinkedList<Integer> rotateRight(LinkedList<Integer> bits) {
        int firstBit = bits.get(bits.size() - 1);
        firstBit = 1^firstBit^bits.get(bits.size() - 2);
        bits.removeLast();
        bits.addFirst(firstBit);
        return bits;
    }

    /**
     * Element i weighs 2^i, so {1,0,1} gives 1 + 4 = 5. With 0/1 elements and at most 63 of them
     * the sum cannot overflow.
     */
    public static long bytesToLong(byte[] bytes) {
        long result = 0;
        for (int i = 0; i < bytes.length; i++) {
            result += ((long) bytes[i] << (i));     //<<表左移，权重，乘以2的n次方
        }

        return result;
    }

    /**
     * 加密函数
     *
     * @param plaintext     48位明文
     * @param roundKey      48位轮密钥
     * @param encryptionKey 32位选表密钥
     * @return 密文
     */
    public static long encrypt(long plaintext, long roundKey, long encryptionKey) {
        // plaintextBits is the working state carried from round to round, and substitutionResult
        // is per-round scratch.
        byte[] substitutionResult = new byte[48];
        byte[] plaintextBits = longToBits(plaintext,48);
        byte[] roundKeyBits=longToBits(roundKey,48);
        byte[] encryptionKeyBits=longToBits(encryptionKey,32);
        // The rotation state starts at 1,0,0,1,0,0 and persists across all 48 rounds.
        LinkedList<Integer> rotationValue=new LinkedList<>();
        rotationValue.add(0,1);
        rotationValue.add(1,0);
        rotationValue.add(2,0);

        rotationValue.add(3,1);
        rotationValue.add(4,0);
        rotationValue.add(5,0);


        for(int i=0;i<48;i++) {
            // Group j takes data bits 3j to 3j+2 and key bits 2j and 2j+1. So j = 5 uses data bits
            // 15 to 17 and key bits 10 to 11, and the 16 groups consume all 48 data bits and all
            // 32 key bits.
            for (int j = 0; j < 16; j++) {
                byte[] plaintextBit=new byte[3];
                byte[] keyBit = new byte[2];
                for (int k = 0; k < 3; k++) {
                    plaintextBit[k] = plaintextBits[j * 3 + k];
                }

                for (int k = 0; k < 2; k++) {
                    keyBit[k] = encryptionKeyBits[j * 2 + k];
                }

                // Both indexes come from LSB-first bits, so data bits {1,1,0} give column 3 and
                // key bits {0,1} give row 2.
                int plaintextBitValue = (int) bytesToLong(plaintextBit);
                int roundIndex = plaintextBitValue;
                int stageIndex = (int) bytesToLong(keyBit);
                //替换操作
                byte[] substitutedBits = longToBits(reverseTable[stageIndex][roundIndex],3);
                //存储替换结果到临时数组中
                for (int k = 0; k < 3; k++) {
                    substitutionResult[j * 3 + k] = substitutedBits[k];
                }
            }
            // The state advances once per round before use, and only the first six result bits
            // receive it.
            rotationValue=rotateLeft(rotationValue);
            for(int j=0;j<rotationValue.size();j++){
                substitutionResult[j]^=rotationValue.get(j);
            }
            //置换代替
            for (int j = 0; j < 48; j++) {
                // Output j takes every third bit, so j = 0 to 15 read indexes 0, 3, ... 45, j = 16
                // to 31 read 1, 4, ... 46, and j = 32 to 47 read 2, 5, ... 47. For example, j = 17
                // reads index 4.
                int index;
                if (j < 16) {
                    index = j * 3;
                } else if (j > 15 && j < 32) {
                    index = (j - 16) * 3 + 1;
                } else if (j >= 32) {
                    index = (j - 32) * 3 + 2;
                } else index = 0;
                plaintextBits[j] = substitutionResult[index];
            }
            //密钥异或化
            for(int j=0;j<48;j++){
                // The same 48-bit round key is XORed in at the end of every round.
                plaintextBits[j]^=roundKeyBits[j];
            }
        }
        // Only the low 48 bits are set, so the result lies between 0 and 2^48 - 1.
        return bytesToLong(plaintextBits);
    }
    /**
     * 解密函数
     *
     * @param ciphertext    48位密文
     * @param roundKey      48位轮密钥
     * @param decryptionKey 32位选表密钥
     * @return 明文
     */
    public static long decrypt(long ciphertext, long roundKey, long decryptionKey){
        // The decrypt state starts at all zeros and is stepped by rotateRight.
        LinkedList<Integer> rotationValue=new LinkedList<>();
        rotationValue.add(0,0);
        rotationValue.add(1,0);
        rotationValue.add(2,0);

        rotationValue.add(3,0);
        rotationValue.add(4,0);
        rotationValue.add(5,0);
        byte[] substitutionResult = new byte[48];
        byte[] plaintextBits = longToBits(ciphertext,48);
        byte[] roundKeyBits=longToBits(roundKey,48);
        byte[] encryptionKeyBits=longToBits(decryptionKey,32);

        for(int i=0;i<48;i++) {
            //密钥异或化
            for (int j = 0; j < 48; j++) {
                // The key is removed first here because encrypt adds it last.
                plaintextBits[j] ^= roundKeyBits[j];
            }
            int loop = 47;
            //置换代替
            for (int j = 0; j < 47; j++) {
               // Bit j lands at 3j mod 47. So j = 16 goes to 1 and j = 32 goes to 2, the positions
               // encrypt read those outputs from. Position 47 is outside the 0 to 46 range of the
               // formula, so bit 47 is copied there directly.
               substitutionResult[(3*j)%loop]=plaintextBits[j];
               substitutionResult[loop]=plaintextBits[47];
            }
            rotationValue=rotateRight(rotationValue);
            for(int j=0;j<rotationValue.size();j++){
                substitutionResult[j]^=rotationValue.get(j);
            }
            // Same grouping and key-bit selection as in encrypt, but the row lookup uses
            // forwardTable and writes back into plaintextBits for the next round.
            for (int j = 0; j < 16; j++) {
                byte[] plaintextBit=new byte[3];
                byte[] keyBit = new byte[2];
                for (int k = 0; k < 3; k++) {
                    plaintextBit[k] = substitutionResult[j * 3 + k];
                }

                for (int k = 0; k < 2; k++) {
                    keyBit[k] = encryptionKeyBits[j * 2 + k];
                }

                int plaintextBitValue = (int) bytesToLong(plaintextBit);
                int roundIndex = plaintextBitValue;
                int stageIndex = (int) bytesToLong(keyBit);
                //替换操作
                byte[] substitutedBits = longToBits(forwardTable[stageIndex][roundIndex],3);
                //存储替换结果
                for (int k = 0; k < 3; k++) {
                    plaintextBits[j * 3 + k] = substitutedBits[k];
                }
            }
        }
        return bytesToLong(plaintextBits);
    }


    /**
     * Prints a parsed hex round key, then runs one encrypt and one decrypt call and prints the
     * results.
     */
    public static void main(String args[]){
        System.out.println("中文");
        String roundsKey="4C847555C35B";
        long roundKey=Long.parseLong(roundsKey, 16);
        long num=Long.parseLong("000000000000", 16);
        System.out.println(roundKey);
        // 2^48 - 1 and 2^32 - 1 set every key bit, so each group's selector is 3 and every lookup
        // uses the last table row.
        long encrypted = encrypt(num, 281_474_976_710_655L,4_294_967_295L);
        System.out.println(encrypted);
        long decrypted=decrypt(Long.parseLong("137904240391284"),281_474_976_710_655L,4_294_967_295L);
        System.out.println(decrypted);
    }

    /**
     * Emits the low length bits, least significant first; for example, longToBits(5, 3) gives
     * {1,0,1}. Higher bits of num are dropped.
     */
    public static byte[] longToBits(long num, int length) {
        byte[] bits = new byte[length];

        for (int i = 0; i < length; i++) {
            bits[i] = (byte) (num & 1);
            num = num >> 1;
        }

        return bits;
    }
}
