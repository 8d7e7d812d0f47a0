/*
 * Uploads local image files to cloud object storage after getting per-file upload credentials from
 * a backend. uploadFiles and uploadFilesWithProgress wrap each non-null file in an UploadTask
 * keyed by its list index, start every task, and deliver one aggregated SparseArrayCompat once
 * every task has reported, with null entries for failures. Each UploadTask hashes its file on an
 * IO pool thread, requests a token through the supplied TaskRequestBuilder, then uploads through
 * the S3 transfer utility using the returned temporary credentials, endpoint, bucket and key.
 * getImageSize reads oriented dimensions without decoding pixels, and toList flattens the
 * aggregate into an ordered list.
 */
package com.elvitia.basecore.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import android.media.ExifInterface;

import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.model.UploadTokenInfo;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;

import app.api.ApiUrls;

import app.util.Logger;

import app.common.ApkParser;

import app.common.SystemMemory;

import app.thread.IoThreadPool;

import appcontext.AppContext;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageUploadUtils {
    public static final String TAG = "ImageUploadUtils";
    public static final int PLAT_TYPE_1 = 1;
    public static final int PLAT_TYPE_2 = 2;
    public static final int PLAT_TYPE_3 = 3;
    public static final int PLAT_TYPE_4 = 4;
    public static final int PLAT_TYPE_5 = 5;
    public static final int PLAT_TYPE_6 = 6;
    public static final int PLAT_TYPE_7 = 7;
    public static final int PLAT_TYPE_8 = 8;
    public static final int PLAT_TYPE_10 = 10;

    /**
     * Per-upload callback; onComplete receives null whenever hashing, the token request or the
     * upload fails, so callers must treat null as failure rather than wait for another call.
     */
    public interface UploadCallback<T> {
        void onProgress(int progress);

        void onComplete(T result);
    }

    /**
     * Returns {width, height} as the image is displayed: bounds-only decoding fills
     * outWidth/outHeight, and an EXIF rotation of 90 or 270 swaps them, so a 4000x3000 file tagged
     * ROTATE_90 yields {3000, 4000}. The passed options object is left filled in, which
     * convertImage relies on to read outMimeType afterwards.
     */
    public static int[] getImageSize(String imagePath, BitmapFactory.Options options) {
        int[] size = new int[2];

        // If set to true, the decoder
        // will return null (no bitmap), but
        // the out... fields will still be
        // set, allowing the caller to query
        // the bitmap without having to allocate
        // the memory for its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        int orientation = 0;
        try {
            // An unreadable EXIF block falls back to normal orientation, so the unrotated decoded
            // size is returned instead of an error.
            orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            orientation = ExifInterface.ORIENTATION_NORMAL;
            e.printStackTrace();
        }

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_ROTATE_270:
                size[0] = options.outHeight;
                size[1] = options.outWidth;
                break;
            default:
                size[0] = options.outWidth;
                size[1] = options.outHeight;
                break;
        }

        return size;
    }

    /**
     * Uploads every non-null file with content inspection (withSize true) and reports only the
     * final aggregate; per-file progress is dropped. Results are keyed by the original index, so
     * [a, null, b] produces keys 0 and 2 only. A null, empty or all-null list completes
     * synchronously with an empty array.
     */
    public static void uploadFiles(@NonNull TaskRequestBuilder starter, List<File> files, int platType, @NonNull final UploadCallback<SparseArrayCompat<ImageInfo>> callbacks) {

        final SparseArrayCompat<ImageInfo> resultList = new SparseArrayCompat<>();
        if (files == null || files.isEmpty()) {
            callbacks.onComplete(resultList);
            return;
        }
        // tasks holds the callbacks still pending; each removes itself on completion, and the one
        // that empties the list fires the aggregate callback.
        final List<UploadCallback<ImageInfo>> tasks = new ArrayList<>();
        final List<UploadTask> starters = new ArrayList<>();

        for (int i = 0; i < files.size(); i++) {
            final File file = files.get(i);
            if (file != null) {
                final int finalI = i;
                UploadCallback<ImageInfo> item = new UploadCallback<ImageInfo>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onComplete(final ImageInfo result) {
                        // Removal is by identity, since the anonymous callback keeps
                        // Object.equals; a failed upload also arrives here with null, so failures
                        // count as finished and never hold back the aggregate.
                        tasks.remove(this);
                        resultList.put(finalI, result);
                        if (tasks.isEmpty()) {
                            Logger.info(TAG, "upload image finished !resultList :" + resultList);
                            callbacks.onComplete(resultList);
                        }
                    }
                };
                tasks.add(item);
                UploadTask uploadStarter = new UploadTask(starter, file, platType, item, true);
                starters.add(uploadStarter);
            }
        }
        // Reached when every entry was null: nothing to upload, so complete at once instead of
        // never.
        if (tasks.isEmpty()) {
            callbacks.onComplete(resultList);
            return;
        }
        // Tasks start only after all callbacks are registered; starting inside the loop could let
        // an early finisher find the list empty and fire the aggregate before the other files were
        // added.
        for (UploadTask s : starters) {
            s.start();
        }
    }

    /**
     * Same aggregation as uploadFiles, but each file's progress is forwarded and no conversion
     * runs (withSize false): the extension comes from the path, and imageSize stays {0, 0}, so
     * result width and height are zero. Forwarded progress is the percentage of whichever file
     * last reported, not an overall figure.
     */
    public static void uploadFilesWithProgress(@NonNull TaskRequestBuilder starter, List<File> files, int platType, @NonNull final UploadCallback<SparseArrayCompat<ImageInfo>> callbacks) {

        final SparseArrayCompat<ImageInfo> resultList = new SparseArrayCompat<>();
        if (files == null || files.isEmpty()) {
            callbacks.onComplete(resultList);
            return;
        }
        final List<UploadCallback<ImageInfo>> tasks = new ArrayList<>();
        final List<UploadTask> starters = new ArrayList<>();

        for (int i = 0; i < files.size(); i++) {
            final File file = files.get(i);
            if (file != null) {
                final int finalI = i;
                UploadCallback<ImageInfo> item = new UploadCallback<ImageInfo>() {
                    @Override
                    public void onProgress(int progress) {
                        callbacks.onProgress(progress);
                    }

                    @Override
                    public void onComplete(final ImageInfo result) {
                        tasks.remove(this);
                        resultList.put(finalI, result);
                        if (tasks.isEmpty()) {
                            Logger.info(TAG, "upload image finished !resultList :" + resultList);
                            callbacks.onComplete(resultList);
                        }
                    }
                };
                tasks.add(item);
                UploadTask uploadStarter = new UploadTask(starter, file, platType, item, false);
                starters.add(uploadStarter);
            }
        }
        if (tasks.isEmpty()) {
            callbacks.onComplete(resultList);
            return;
        }
        for (UploadTask s : starters) {
            s.start();
        }
    }

    /**
     * State for one file's upload; the constructor prepares file, extension and size, and start()
     * runs hashing, the token request and the upload in that order.
     */
    public static class UploadTask {
        @NonNull
        public TaskRequestBuilder starter;
        @NonNull
        public File file;
        @NonNull
        public UploadCallback<ImageInfo> callback;
        public String extension;
        /**
         * Stays {0, 0} unless convertImage reaches getImageSize.
         */
        public int[] imageSize = new int[2];
        public int platType;

        public UploadTask(@NonNull TaskRequestBuilder starter, @NonNull File file, int platType,
                           @NonNull final UploadCallback<ImageInfo> callback, final boolean withSize) {
            this.starter = starter;
            this.file = file;
            this.platType = platType;
            this.callback = callback;
            // convertImage may replace this.file with a JPEG copy; any exception is swallowed, so
            // start() still runs, with whatever file and extension were set before the failure.
            if (withSize) {
                try {
                    convertImage(file);
                } catch (Exception e) {
                    // keep the original file when conversion fails
                }
            } else {
                // Extension is derived from the file path here rather than from decoded content.
                extension = SystemMemory.getFileExtension(file.getAbsolutePath());
            }
        }

        /**
         * Decodes the whole image into memory and writes it as JPEG at quality 100; a false return
         * from the encoder becomes an IOException, and the bitmap is recycled and the stream
         * closed on every path.
         */
        public static void compressToJpeg(File srcFile, File newFile) throws IOException {
            String filePath = srcFile.getAbsolutePath();
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            BufferedOutputStream out = null;
            try {
                out = new BufferedOutputStream(new FileOutputStream(newFile));
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    out.flush();
                } else {
                    throw new IOException("JPEG encoding failed");
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            } finally {
                bitmap.recycle();
                if (out != null) {
                    out.close();
                }
            }
        }

        /**
         * Builds a target path in the external cache directory: a millisecond timestamp prefix
         * plus the original name with its last extension replaced, e.g. photo.webp at time 123
         * becomes <cache>/123_photo.jpg, and a dotless scan becomes 123_scan.jpg. The timestamp
         * keeps repeated conversions of the same name apart. Returns null for a null or missing
         * file.
         */
        public static String buildCachePath(File file, String newExtendName) {
            if (file == null || !file.exists()) {
                return null;
            }
            String fileName = System.currentTimeMillis() + "_" + file.getName();
            int idx = fileName.lastIndexOf('.');
            File externalCacheDir = AppContext.getContext().getExternalCacheDir();
            if (idx != -1) {
                fileName = fileName.substring(0, idx);
                return externalCacheDir.getAbsolutePath() + File.separator + fileName + "." + newExtendName;
            } else {
                return externalCacheDir.getAbsolutePath() + File.separator + fileName + "." + newExtendName;
            }
        }

        /**
         * Takes the extension from the decoded MIME type ("image/webp" becomes "webp", JPEG
         * reports "jpeg") and records the oriented size. Any type other than jpg, jpeg or png is
         * re-encoded as JPEG so the backend receives a common format.
         */
        public void convertImage(File file) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int[] size = getImageSize(file.getAbsolutePath(), options);
            extension = options.outMimeType.replace("image/", "");
            imageSize[0] = size[0];
            imageSize[1] = size[1];

            if (!TextUtils.equals(extension, "jpg") && !TextUtils.equals(extension, "png") && !TextUtils.equals(extension, "jpeg")) {
                File newFile = new File(buildCachePath(file, "jpg"));
                try {
                    // If the target already exists, createNewFile returns false and the original
                    // file and extension are kept unchanged.
                    if (newFile.createNewFile()) {
                        compressToJpeg(file, newFile);
                        // file and extension change only after the JPEG was written, so the token
                        // request's size, hash and suffix all describe the file that is uploaded.
                        extension = "jpg";
                        this.file = newFile;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Hashing reads the whole file, so it runs on the IO pool rather than the caller's thread.
         * The MD5 and header Base64 go into the token request, and a read failure reports null
         * straight away.
         */
        public void start() {
            final UploadCallback<ImageInfo> callback = this.callback;
            IoThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String contentMd5 = ApkParser.getFileMd5(file.getAbsolutePath());
                        final String headerBase64 = ApkParser.getFileHeadBase64(file.getAbsolutePath());
                        requestToken(callback, contentMd5, headerBase64);
                    } catch (IOException e) {
                        callback.onComplete(null);
                    }


                }
            });
        }

        /**
         * Builds an OSS client from the token's STS credentials and endpoint. The provider builds
         * a new federation token from the same tokenInfo on each request, so credentials never
         * outlast what the backend issued.
         */
        public final OssService buildOssService(final UploadTokenInfo tokenInfo) {

            OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {

                @Override
                public OSSFederationToken getFederationToken() throws ClientException {
                    OSSFederationToken token = new OSSFederationToken(tokenInfo.getStsToken().getAccessKeyId(), tokenInfo.getStsToken().getAccessKeySecret(), tokenInfo.getStsToken().getSecurityToken(), tokenInfo.getStsToken().getExpiredTime().intValue());
                    token.setTempAk(tokenInfo.getStsToken().getAccessKeyId());
                    token.setTempSk(tokenInfo.getStsToken().getAccessKeySecret());
                    token.setSecurityToken(tokenInfo.getStsToken().getSecurityToken());
                    return token;
                }
            };

            ClientConfiguration config = new ClientConfiguration();
            config.setConnectionTimeout(15 * 1000); // 连接超时15秒
            config.setSocketTimeout(15 * 1000); // socket超时15秒
            config.setMaxConcurrentRequest(5); // 最大并发请求数5个
            config.setMaxErrorRetry(2); // 失败后最大重试次数2次

            OSSClient oss = new OSSClient(AppContext.getContext(), tokenInfo.getBucketInfo().getEndpoint(), credentialProvider, config);
            return new OssService(oss, tokenInfo.getBucketInfo().getBucketName());
        }

        /**
         * File size is read from the current this.file, the converted JPEG if conversion ran.
         * PLAT_TYPE_7 sends form parameters (no platType, null extension sent as "") to the form
         * endpoint; every other type sends a JSON body that includes platType to the JSON
         * endpoint.
         */
        public final void requestToken(final UploadCallback<ImageInfo> callback, String contentMd5, String headerBase64) {
            final long _fileSize = SystemMemory.getFileSize(file);
            ImgoHttpParams params = new ImgoHttpParams();
            if (platType != PLAT_TYPE_7){
                JSONObject json = new JSONObject();
                json.put("fileContentMd5", contentMd5);
                json.put("fileHeadBase64", headerBase64);
                json.put("fileSize", _fileSize);
                json.put("fileSubfix", extension);
                json.put("platType", platType);
                params.setBodyJson(json.toJSONString());
            }else {
                params.put("fileContentMd5", contentMd5);
                params.put("fileHeadBase64", headerBase64);
                params.put("fileSize", _fileSize);
                params.put("fileSubfix", TextUtils.isEmpty(extension) ? "" : extension);
            }
            Logger.debug(TAG, "requestToken --fileSize=" + _fileSize + "--fileExtension=" + extension);
            starter.request(platType == PLAT_TYPE_7 ? ApiUrls.UPLOAD_TOKEN_FORM : ApiUrls.UPLOAD_TOKEN_JSON,
                    params, new ImgoHttpCallBack<UploadTokenInfo>() {
                        @Override
                        public void onSuccess(UploadTokenInfo uploadTokenInfo) {
                            Logger.debug(TAG, "get UploadTokenInfo finished :" + uploadTokenInfo);
                            // A response lacking bucket info cannot address an upload, so it is
                            // treated as failure.
                            if (uploadTokenInfo == null || uploadTokenInfo.getBucketInfo() == null) {
                                callback.onComplete(null);
                                return;
                            }
                            uploadToS3(uploadTokenInfo, callback);
                        }

                        @Override
                        public void onResult(@Nullable UploadTokenInfo resultData, int what, int ret, @Nullable String msg, @Nullable Throwable throwable) {
                            Logger.debug(TAG, "get UploadTokenInfo failed :" + msg);
                            super.onResult(resultData, what, ret, msg, throwable);
                            callback.onComplete(null);
                        }
                    });
        }

        /**
         * Puts the file under the token's key via OSS; success builds an ImageInfo from imageSize
         * and the key id, and failure logs the exception text and reports null.
         */
        public final void uploadToOss(@NonNull final UploadTokenInfo tokenInfo, final String fileExtension, @NonNull final UploadCallback<ImageInfo> callback) {
            final OssService ossService = buildOssService(tokenInfo);
            ossService.putObjectAsync(tokenInfo.getKeyInfo().getKey(), file.getAbsolutePath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setW(imageSize[0]);
                    imageInfo.setH(imageSize[1]);
                    imageInfo.setId(String.valueOf(tokenInfo.getKeyInfo().getId()));
                    callback.onComplete(imageInfo);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常。
                    String info = "";
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等。
                        clientExcepion.printStackTrace();
                        info = clientExcepion.toString();
                    }

                    // When both exceptions are present, the service exception's text replaces the
                    // client one in the log.
                    if (serviceException != null) {
                        // 服务异常。
                        info = serviceException.toString();
                    }
                    Logger.warn(TAG, "uploadImage failed !info:" + info);
                    callback.onComplete(null);
                }
            });

        }

        /**
         * Uploads through a TransferUtility built per call: session credentials are read from the
         * token's STS fields, timeouts are 300000 ms (five minutes), the endpoint is overridden
         * with the token's, and the token's bucket becomes the default. The object key comes from
         * the token, so the backend decides where the file lands.
         */
        public final void uploadToS3(@NonNull final UploadTokenInfo tokenInfo, @NonNull final UploadCallback<ImageInfo> callback) {
            AWSSessionCredentials s3Credentials = new AWSSessionCredentials() {

                @Override
                public String getAWSAccessKeyId() {
                    return tokenInfo.getStsToken().getAccessKeyId();
                }

                @Override
                public String getAWSSecretKey() {
                    return tokenInfo.getStsToken().getAccessKeySecret();
                }

                @Override
                public String getSessionToken() {
                    return tokenInfo.getStsToken().getSecurityToken();
                }
            };


            com.amazonaws.ClientConfiguration config = new com.amazonaws.ClientConfiguration();
            config.setConnectionTimeout(300000);
            config.setSocketTimeout(300000);


            AmazonS3Client s3Client = new AmazonS3Client(s3Credentials, config);
            s3Client.setEndpoint(tokenInfo.getBucketInfo().getEndpoint());
            TransferUtility transferUtility = TransferUtility.builder()
                    .context(AppContext.getContext())
                    .s3Client(s3Client)
                    .defaultBucket(tokenInfo.getBucketInfo().getBucketName())
                    .build();
            TransferObserver observer = transferUtility.upload(tokenInfo.getKeyInfo().getKey(), file);
            observer.setTransferListener(new TransferListener() {
                @Override
                public void onProgressChanged(int i, long bytesCurrent, long bytesTotal) {
                    // Multiplies in long before the int cast, so large files do not overflow: 512
                    // of 2048 bytes gives 25.
                    int percent = (int) (bytesCurrent * 100 / bytesTotal);
                    Logger.info("jdoe", "uploadImageByS3 progress:" + i + "==" + bytesCurrent + "==" + bytesTotal);
                    callback.onProgress(percent);
                }

                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Only COMPLETED produces a result; other states such as waiting or in
                    // progress are ignored, and failures arrive through onError.
                    if (TransferState.COMPLETED == state) {
                        Logger.warn(TAG, "uploadImageByS3 success");
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setW(imageSize[0]);
                        imageInfo.setH(imageSize[1]);
                        imageInfo.setId(String.valueOf(tokenInfo.getKeyInfo().getId()));
                        callback.onComplete(imageInfo);
                    }
                }

                @Override
                public void onError(int id, Exception ex) {
                    // Also shows the error message to the user before reporting null.
                    Toast.makeText(AppContext.getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                    Logger.warn(TAG, "uploadImageByS3 failed !e:" + ex.getMessage());
                    callback.onComplete(null);
                }
            });
        }
    }

    /**
     * SparseArrayCompat keeps keys sorted, so values come out in original file order with failed
     * (null) entries dropped: {0: a, 1: null, 2: b} becomes [a, b]. A null or empty input returns
     * null, while an array holding only nulls returns an empty list.
     */
    public static List<ImageInfo> toList(SparseArrayCompat<ImageInfo> resultList) {
        if (resultList == null || resultList.isEmpty()) {
            return null;
        }
        List<ImageInfo> result = new ArrayList<>();

        ImageInfo imageInfo;
        int size = resultList.size();
        for (int i = 0; i < size; i++) {
            imageInfo = resultList.valueAt(i);
            if (imageInfo != null) {
                result.add(imageInfo);
            }
        }
        return result;
    }
}
