/*
 * Serializable holder for one version-check result: version identifiers, an update type, update
 * text, a download address and a time. It has no logic; every field is set and read through plain
 * accessors. Because it is Serializable, it can be put into an Intent or a Bundle.
 */
package com.fenverex.apps.channel.model;

import java.io.Serializable;

public class CheckVersionBean implements Serializable {
    /**
     * versionId and updateTime are boxed Long, so they can be null when a value is absent, unlike
     * the primitive updateType, which defaults to 0.
     */
    private Long versionId;
    private String version;
    private String targetVersion;
    private int updateType;
    private String updateContent;
    private String updateUrl;
    private Long updateTime;


    public void setVersionId(Long versionId) {
        this.versionId = versionId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getVersionId() {
        return versionId;
    }

    public String getVersion() {
        return version;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public Long getUpdateTime() {
        return updateTime;
    }
}
