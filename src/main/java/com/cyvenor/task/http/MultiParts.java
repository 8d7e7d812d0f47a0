/*
 * Builds the parts of a multipart form request, keyed by name, and copies them into an OkHttp
 * MultipartBody.Builder. The public put overloads each wrap a text value, a byte array, a byte
 * range or a file in a Part. They all go through one private put that keeps names unique,
 * replacing a part with the same name in place or removing it when the text value is null. writeTo
 * then adds the parts to the builder in list order as file or text form data.
 */
package com.cyvenor.task.http;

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

public class MultiParts implements JsonInterface {

    /**
     * A fresh random UUID per instance unless replaced through setBoundary.
     */
    private String boundary = UUID.randomUUID().toString();
    private List<Part> parts = new ArrayList<>();

    public static class Part implements JsonInterface {

        private static final long serialVersionUID = -4650049538168025353L;

        String name;
        String value;
        String fileName;
        String contentType;
        File file;
        byte[] bytes;

        private Part() {
        }
    }

    /**
     * Parts with a file or bytes are added with their fileName. All others become form fields holding their
     * string value.
     */
    public void writeTo(MultipartBody.Builder builder) {
        builder.setType(MultipartBody.FORM);
        for (Part part : parts) {
            // A file takes precedence over bytes, and bytes take precedence over a text value;
            // each Part built here sets only one of them.
            if (part.file != null) {
                builder.addFormDataPart(part.name, part.fileName, RequestBody.create(MediaType.parse(part.contentType), part.file));
            } else if (part.bytes != null) {
                builder.addFormDataPart(part.name, part.fileName, RequestBody.create(MediaType.parse(part.contentType), part.bytes));
            } else {
                // Text parts are added without a file name, using the "text/plain" type set in
                // put.
                builder.addPart(MultipartBody.Part.createFormData(part.name, null, RequestBody.create(MediaType.parse(part.contentType), part.value)));
            }
        }
    }

    public MultiParts put(@NonNull String key, @Nullable String value) {
        Part part;
        if (value != null) {
            part = new Part();
            part.value = value;
            part.contentType = "text/plain";
        } else {
            // A null value produces no part, which tells the private put to remove any existing
            // entry with this key.
            part = null;
        }
        put(key, part);
        return this;
    }

    public MultiParts put(@NonNull String key, @NonNull String fileName, @NonNull String contentType, @NonNull byte[] bytes) {
        Part part = new Part();
        part.fileName = fileName;
        part.contentType = contentType;
        part.bytes = bytes;
        put(key, part);
        return this;
    }

    public MultiParts put(@NonNull String key, @NonNull String fileName, @NonNull String contentType, @NonNull byte[] bytes, int offset, int count) {
        Part part = new Part();
        part.fileName = fileName;
        part.contentType = contentType;
        // Copies only the range, so offset 2 with count 3 keeps bytes[2] to bytes[4]; a range
        // running past the array end is padded with zero bytes.
        part.bytes = Arrays.copyOfRange(bytes, offset, offset + count);
        put(key, part);
        return this;
    }

    public MultiParts put(@NonNull String key, @NonNull String fileName, @NonNull String contentType, @NonNull File file) {
        Part part = new Part();
        part.fileName = fileName;
        part.contentType = contentType;
        part.file = file;
        put(key, part);
        return this;
    }

    private void put(@NonNull String key, @Nullable Part part) {
        int index = -1;
        for (int i = 0; i < parts.size(); i++) {
            // Names are compared exactly and case-sensitively, and only the first match is used,
            // which is unique because of how the list is maintained.
            if (parts.get(i).name.equals(key)) {
                index = i;
                break;
            }
        }
        // part为null时移除同名项
        if (part == null) {
            if (index != -1) {
                parts.remove(index);
            }
        } else {
            part.name = key;
            if (index != -1) {
                // Replacing in place keeps the part's original position in the form order.
                parts.set(index, part);
            } else {
                parts.add(part);
            }
        }
    }

    public String getBoundary() {
        return boundary;
    }

    public List<Part> getParts() {
        return parts;
    }

    public MultiParts setBoundary(@NonNull String boundary) {
        this.boundary = boundary;
        return this;
    }
}
