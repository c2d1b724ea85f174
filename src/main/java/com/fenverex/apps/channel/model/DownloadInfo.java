/*
 * Holds one download's source URL, file name, size, bytes done and percent progress as plain
 * fields. Being Serializable, it can be passed whole as a Serializable extra.
 */
package com.fenverex.apps.channel.model;

import java.io.Serializable;

/**
 * One plan video download: where from, the file name in the video directory, and its progress.
 */
public class DownloadInfo implements Serializable {
    private String fileUrl;
    private String fileName;
    private long fileSize;
    private long currentBytes;
    /**
     * Percent progress is kept apart from the byte counts; nothing here derives it from
     * currentBytes and fileSize, so the caller must set it.
     */
    private int fileProgress;

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public void setFileProgress(int fileProgress) {
        this.fileProgress = fileProgress;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileProgress() {
        return fileProgress;
    }
}
