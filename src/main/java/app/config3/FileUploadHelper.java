package app.config3;

import android.text.TextUtils;

import com.belnono.money.config.api.ConfigCallBack;
import com.belnono.money.config.api.IFileUploadApi;
import com.belnono.money.config.api.bean.UploadFileBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.network.RetrofitFactory;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the pictures of the face, ID card and bank card scans to the wallet's file service
 * (IFileUploadApi) and hands its answer to the callback. The type picks the store: R_W is the
 * public one, R_XW and XR_XW the private one, XR_XW also asking for checked downloads.
 */
public final class FileUploadHelper {

    private static final MediaType IMAGE = MediaType.parse("image/jpeg");
    private static final MediaType TEXT = MediaType.parse("text/plain");

    private static volatile FileUploadHelper instance;

    private FileUploadHelper() {
    }

    public static FileUploadHelper getInstance() {
        if (instance == null) {
            synchronized (FileUploadHelper.class) {
                if (instance == null) {
                    instance = new FileUploadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Uploads picture bytes as name.jpg.
     */
    public void uploadBytes(IFileUploadApi.Type type, byte[] data, String name, ConfigCallBack<UploadFileBean> callback) {
        RequestBody body = RequestBody.create(IMAGE, data == null ? new byte[0] : data);
        String fileName = (TextUtils.isEmpty(name) ? "image" : name) + ".jpg";
        upload(type, MultipartBody.Part.createFormData("file", fileName, body), callback);
    }

    /**
     * Uploads the file at path.
     */
    public void uploadFile(IFileUploadApi.Type type, String path, ConfigCallBack<UploadFileBean> callback) {
        File file = new File(path == null ? "" : path);
        RequestBody body = RequestBody.create(IMAGE, file);
        upload(type, MultipartBody.Part.createFormData("file", file.getName(), body), callback);
    }

    private void upload(IFileUploadApi.Type type, MultipartBody.Part part, ConfigCallBack<UploadFileBean> callback) {
        IFileUploadApi api = RetrofitFactory.getInstance().getRetrofit().create(IFileUploadApi.class);
        api.uploadFile(params(type), part).enqueue(callback);
    }

    private static Map<String, RequestBody> params(IFileUploadApi.Type type) {
        boolean open = type == IFileUploadApi.Type.R_W;
        Map<String, RequestBody> map = new HashMap<>();
        map.put("appid", text(open ? IFileUploadApi.FILE_PUBLIC_APPID : IFileUploadApi.FILE_PRIVATE_APPID));
        map.put("pwd", text(open ? IFileUploadApi.FILE_PUBLIC_PWD : IFileUploadApi.FILE_PRIVATE_PWD));
        map.put("src", text(IFileUploadApi.FILE_SRC));
        if (type == IFileUploadApi.Type.XR_XW) {
            map.put("view", text(IFileUploadApi.FILE_NEED_VIEW_TWO));
        }
        return map;
    }

    private static RequestBody text(String value) {
        return RequestBody.create(TEXT, value == null ? "" : value);
    }
}
