/*
 * Keeps an ordered list of named multipart form parts, each holding a text value, a byte array or
 * a file, and writes them into an OkHttp MultipartBody.Builder. The public put overloads build a
 * Part and hand it to the private put, which keeps names unique. A repeated name replaces the
 * earlier part in place, and a null text value removes it. A random UUID boundary is generated per
 * instance and can be replaced with setBoundary.
 */
package com.velrelor.task.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrelor.json.JsonInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/*
*  请求参数
* */
public class MultiParts implements JsonInterface {
    private String boundary;
    private List<Part> parts;

    {
        boundary = UUID.randomUUID().toString();
        parts = new ArrayList<>();
    }

    /**
     * Parts are added in insertion order. A part with a file or bytes is added with both its name
     * and file name; any other part is added with its name only.
     */
    public void writeTo(MultipartBody.Builder type) {
        // Forces the multipart/form-data type on the builder before any part is added.
        type.setType(MultipartBody.FORM);

        for (Part part : parts) {
            if (part.file != null) {
                // A file wins over bytes if both are set; each part's contentType string is parsed
                // into its media type.
                RequestBody data = RequestBody.create(MediaType.parse(part.contentType), part.file);
                type.addFormDataPart(part.name, part.fileName, data);
            } else if (part.bytes != null) {
                RequestBody data = RequestBody.create(MediaType.parse(part.contentType), part.bytes);
                type.addFormDataPart(part.name, part.fileName, data);
            } else {
                RequestBody data = RequestBody.create(MediaType.parse(part.contentType), part.value);
                // Text parts get a null file name, so they are sent as plain form fields.
                type.addPart(MultipartBody.Part.createFormData(part.name, null, data));
            }
        }
    }

    public MultiParts put(@NonNull String name, @Nullable String value) {
        Part part;
        if (value != null) {
            part = new Part();
            part.value = value;
            // Text values are always sent as text/plain.
            part.contentType = "text/plain";
        } else {
            // A null value removes the part with this name.
            part = null;
        }
        put(name, part);
        return this;
    }

    public MultiParts put(@NonNull String name,@NonNull String fileName,
                          @NonNull String contentType, @NonNull byte[] value) {
        Part part = new Part();
        part.fileName = fileName;
        part.contentType = contentType;
        // Stores the caller's array itself, so later changes to that array alter the part.
        part.bytes = value;
        put(name, part);
        return this;
    }

    public MultiParts put(@NonNull String name,@NonNull String fileName,
                          @NonNull String contentType,@NonNull byte[] value,
                          int index, int length) {
        Part part = new Part();
        part.fileName = fileName;
        part.contentType = contentType;
        // Copies bytes from index up to index + length into a new array; 10 bytes with index 2 and
        // length 3 keep bytes 2, 3 and 4.
        part.bytes = Arrays.copyOfRange(value, index, index + length);
        put(name, part);
        return this;
    }

    public MultiParts put(@NonNull String name,
                          @NonNull String fileName,@NonNull String contentType,@NonNull File file) {
        Part part = new Part();
        part.fileName = fileName;
        part.contentType = contentType;
        part.file = file;
        put(name, part);
        return this;
    }

    /**
     * Linear search by name. After put(a), put(b), put(a), the list is still a, b, with the new a
     * at position 0.
     */
    private void put(@NonNull String name, @Nullable Part part) {
        int i = 0, index = -1;
        for (Part p : parts) {
            if (p.name.equals(name)) {
                index = i;
                break;
            }
            i++;
        }
        if (part == null) {
            if (index != -1) {
                parts.remove(index);
            }
            return;
        }

        part.name = name;
        if (index != -1) {
            parts.set(index, part);
        } else {
            parts.add(part);
        }
    }

    public String getBoundary() {
        return boundary;
    }

    public MultiParts setBoundary(@NonNull String value) {
        boundary = value;
        return this;
    }

    public List<Part> getParts() {
        return parts;
    }

    /**
     * Package-private fields, filled only by the put overloads; one of file, bytes or value
     * carries the content.
     */
    public static class Part implements JsonInterface {
        private static final long serialVersionUID = -4650049538168025353L;
        String name;
        String contentType;

        String fileName;
        File file;
        byte[] bytes;

        String value;

        private Part() {
        }
    }
}
