/*
 * Keeps a list of cache files, each paired with a last-modified time, with helpers to empty the
 * list, copy it and zero every stored time.
 */
package com.elvitia.mylibrary.setting;

import androidx.annotation.Nullable;

import app.util.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CacheFileList {
    public List<CacheFileEntry> entries;

    /**
     * Empties the list before dropping the reference, so any other holder of the same list object
     * also sees it empty.
     */
    public void clear() {
        if (null != entries) {
            entries.clear();
            entries = null;
        }
    }

    public static final class CacheFileEntry {
        public File file;
        public long lastModified;
    }

    @Nullable
    public List<CacheFileEntry> copyEntries() {
        if (CollectionUtils.isEmpty(entries)) {
            return null;
        }
        List<CacheFileEntry> newList = new ArrayList<>();
        for (CacheFileEntry each : entries) {
            newList.add(each);
        }
        return newList;
    }

    public void resetLastModified() {
        if (CollectionUtils.isEmpty(entries)) {
            return;
        }
        for (CacheFileEntry each : entries) {
            each.lastModified = 0L;
        }
    }
}
