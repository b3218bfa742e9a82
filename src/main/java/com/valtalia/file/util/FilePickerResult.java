package com.valtalia.file.util;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Result of the file picker (Intent extra "result"): the chosen files.
 */
public class FilePickerResult implements Serializable {
    /**
     * Starts as an empty list, so a result with no files still has a list to iterate.
     */
    private List<File> fileList = new ArrayList<>();

    public List<File> getFileList() {
        return fileList;
    }
}
