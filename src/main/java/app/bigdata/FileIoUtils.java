/*
 * Small helpers for files in the app's private storage. They close streams without throwing, turn
 * a string into a byte buffer, and write or read whole text files by name through
 * Context.openFileOutput and openFileInput. Writes replace any earlier content. I/O failures in
 * the read and write methods are printed and swallowed, and callers get an empty string or no
 * effect.
 */
package app.bigdata;

import android.content.Context;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 文件存储工具类
 */
public class FileIoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static ByteBuffer toByteBuffer(String content){
        // Encodes with the platform default charset.
        byte[] contentByte = content.getBytes();
        ByteBuffer buffer = ByteBuffer.allocate(contentByte.length);
        // After put, position equals the length and the buffer has nothing left to read until it
        // is flipped; writeFileViaChannel flips it before writing.
        buffer.put(contentByte);
        return buffer;
    }

    /**
     * 通过FileChannel写内容到文件中
     *
     * @param path    文件名
     * @param content 写入内容
     */
    public static void writeFileViaChannel(Context context, String path, String content) {
        FileOutputStream fileOutputStream = null;
        FileChannel fileChannel = null;
        try {
            // MODE_PRIVATE truncates an existing file, so each call replaces the whole content.
            // path is a name inside the app's files directory.
            fileOutputStream = context.openFileOutput(path, Context.MODE_PRIVATE);
            // 通过FileOutputStream获取FileChannel通道
            fileChannel = fileOutputStream.getChannel();

            // 将字符串转换成字节流
            ByteBuffer src = toByteBuffer(content);
            ((Buffer) src).flip();
            // 将字节流写入到文件中
            fileChannel.write(src);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The channel is closed before the stream it came from. Both calls run even when
            // opening failed, because closeQuietly skips nulls.
            closeQuietly(fileChannel);
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * 读取内存文件
     */
    public String readFile(Context context, String filename) throws IOException {
        String content="";
        try {
            FileInputStream inputStream = context.openFileInput(filename);
            try {
                // Sizes the array from available(), reads once and decodes the bytes as UTF-8. On
                // any exception the method returns the empty string it started with.
                byte[] temp = new byte[inputStream.available()];
                inputStream.read(temp);
                content = new String(temp, "UTF-8");
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 写文本文件到内存
     */
    public void writeFile(Context context, String filename, String content) throws IOException {
        try {
            //context.openFileOutput文件存储的路径在 /data/data/包名/files/
            FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            try {
                fos.write(content.getBytes());
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
