/*
 * Streams a response body into a file named fileName under targetDir, creating the directory first
 * if needed. After each chunk is written, it posts a progress update to the ThreadPools executor.
 * parse delegates to downloadFile, so the saved File becomes the parsed result handed on as the
 * success value.
 */
package app.loader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

import http.ThreadPools;

public abstract class FileCallback extends ResponseCallback<File>
{
    public String targetDir;
    public String fileName;

    public FileCallback(String targetDir, String fileName)
    {
        this.targetDir = targetDir;
        this.fileName = fileName;
    }

    public File downloadFile(final Response response, final int id) throws IOException
    {
        InputStream is = null;
        // Each read fills at most 2048 bytes, and each read schedules one progress callback.
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try
        {
            is = response.body().byteStream();
            final long total = response.body().contentLength();

            long current = 0;
            File dir = new File(targetDir);
            if (!dir.exists())
            {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            // Opening a FileOutputStream overwrites any existing file with that name.
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1)
            {
                current += len;
                fos.write(buf, 0, len);

                // The value is copied into a final local because the Runnable reads it later,
                // while current keeps growing.
                final long finalCurrent = current;
                // Progress runs on a pool thread, so a callback can run after downloadFile has
                // already returned.
                ThreadPools.getInstance().getExecutor().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // For example, total 10000 and current 4096 give a fraction of 0.4096.
                        onProgress(finalCurrent * 1.0f / total, total, id);
                    }
                });
            }
            fos.flush();

            return file;
        }
        finally
        {
            try
            {
                // Close failures are swallowed so the cleanup goes on and the returned file or the
                // original exception is kept.
                response.body().close();
                if (is != null)
                {
                    is.close();
                }
            }
            catch (IOException e)
            {
            }

            // This close sits in its own try, so an IOException from closing the body cannot skip
            // closing the output stream.
            try
            {
                if (fos != null)
                {
                    fos.close();
                }
            }
            catch (IOException e)
            {
            }
        }
    }

    @Override
    public File parse(Response response, int id) throws Exception
    {
        return downloadFile(response, id);
    }
}
