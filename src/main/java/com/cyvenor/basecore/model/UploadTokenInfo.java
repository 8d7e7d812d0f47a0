/*
 * Describes what an upload needs: a storage bucket and its cloud endpoint, a set of temporary
 * STS-style credentials, and key info with ids, a key, a subfix and file info. Each part is a
 * nested static class bound through @JSONField names, and the outer object holds one of each. A
 * part missing from the JSON stays null, so callers must check it before reading nested fields.
 * Numeric fields use boxed Integer or Long, which keep a missing value as null rather than 0.
 */
package com.cyvenor.basecore.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvenor.json.JsonInterface;

public class UploadTokenInfo implements JsonInterface {
    @JSONField(name = "bucketInfo")
    private BucketInfoDTO bucketInfo;
    @JSONField(name = "stsToken")
    private StsTokenDTO stsToken;
    @JSONField(name = "keyInfo")
    private KeyInfoDTO keyInfo;

    /**
     * Returns the stored reference itself, so changes made to the returned object show up in this
     * instance.
     */
    public BucketInfoDTO getBucketInfo() {
        return bucketInfo;
    }

    public KeyInfoDTO getKeyInfo() {
        return keyInfo;
    }

    public StsTokenDTO getStsToken() {
        return stsToken;
    }

    public void setBucketInfo(BucketInfoDTO bucketInfo) {
        this.bucketInfo = bucketInfo;
    }

    public void setKeyInfo(KeyInfoDTO keyInfo) {
        this.keyInfo = keyInfo;
    }

    public void setStsToken(StsTokenDTO stsToken) {
        this.stsToken = stsToken;
    }

    @Override
    public String
    toString() {
        // Relies on each nested object's own toString, so printing this object prints every nested
        // field too.
        return "UploadTokenInfo{" +
                "bucketInfo=" + bucketInfo +
                ", stsToken=" + stsToken +
                ", keyInfo=" + keyInfo +
                '}';
    }

    /**
     * The storage target: cloudId, cloudName, endpoint and region describe the service, and
     * bucketId and bucketName name the bucket. The ids are boxed Integer, so compare them with
     * equals rather than ==; == only matches reliably inside the small cached Integer range.
     */
    public static class BucketInfoDTO implements JsonInterface {
        @JSONField(name = "cloudId")
        private Integer cloudId;
        @JSONField(name = "cloudName")
        private String cloudName;
        @JSONField(name = "endpoint")
        private String endpoint;
        @JSONField(name = "region")
        private String region;
        @JSONField(name = "bucketId")
        private Integer bucketId;
        @JSONField(name = "bucketName")
        private String bucketName;

        public Integer getBucketId() {
            return bucketId;
        }

        public String getBucketName() {
            return bucketName;
        }

        public Integer getCloudId() {
            return cloudId;
        }

        public String getCloudName() {
            return cloudName;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getRegion() {
            return region;
        }

        public void setBucketId(Integer bucketId) {
            this.bucketId = bucketId;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public void setCloudId(Integer cloudId) {
            this.cloudId = cloudId;
        }

        public void setCloudName(String cloudName) {
            this.cloudName = cloudName;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        @Override
        public String toString() {
            return "BucketInfoDTO{" +
                    "cloudId=" + cloudId +
                    ", cloudName='" + cloudName + '\'' +
                    ", endpoint='" + endpoint + '\'' +
                    ", region='" + region + '\'' +
                    ", bucketId=" + bucketId +
                    ", bucketName='" + bucketName + '\'' +
                    '}';
        }
    }

    /**
     * The temporary credential set: accessKeyId, accessKeySecret and securityToken are the three
     * strings an STS-style client uses to sign requests. expiration is kept as text, while
     * startTime and expiredTime are Integer. This class fixes neither their units nor their
     * format.
     */
    public static class StsTokenDTO implements JsonInterface {
        @JSONField(name = "accessKeyId")
        private String accessKeyId;
        @JSONField(name = "accessKeySecret")
        private String accessKeySecret;
        @JSONField(name = "securityToken")
        private String securityToken;
        @JSONField(name = "expiration")
        private String expiration;
        @JSONField(name = "startTime")
        private Integer startTime;
        @JSONField(name = "expiredTime")
        private Integer expiredTime;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getExpiration() {
            return expiration;
        }

        public Integer getExpiredTime() {
            return expiredTime;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public Integer getStartTime() {
            return startTime;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public void setExpiredTime(Integer expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public void setStartTime(Integer startTime) {
            this.startTime = startTime;
        }

        @Override
        public String toString() {
            return "StsTokenDTO{" +
                    "accessKeyId='" + accessKeyId + '\'' +
                    ", accessKeySecret='" + accessKeySecret + '\'' +
                    ", securityToken='" + securityToken + '\'' +
                    ", expiration='" + expiration + '\'' +
                    ", startTime=" + startTime +
                    ", expiredTime=" + expiredTime +
                    '}';
        }
    }

    public static class KeyInfoDTO implements JsonInterface {
        /**
         * id is a boxed Long, so a missing value stays null. idstr is a separate string field, and
         * nothing here keeps the two in step.
         */
        @JSONField(name = "id")
        private Long id;
        @JSONField(name = "idstr")
        private String idstr;
        @JSONField(name = "key")
        private String key;
        /**
         * The JSON key is "subfix" exactly as spelled. The annotation, not the field name, decides
         * the key, so renaming the Java field keeps binding intact but editing the annotation does
         * not.
         */
        @JSONField(name = "subfix")
        private String subfix;
        /**
         * Kept as a raw string that callers parse themselves; binding does not expand it into an
         * object here.
         */
        @JSONField(name = "fileinfo")
        private String fileinfo;  //视频信息，json str

        public String getFileinfo() {
            return fileinfo;
        }

        public Long getId() {
            return id;
        }

        public String getIdstr() {
            return idstr;
        }

        public String getKey() {
            return key;
        }

        public String getSubfix() {
            return subfix;
        }

        public void setFileinfo(String fileinfo) {
            this.fileinfo = fileinfo;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setIdstr(String idstr) {
            this.idstr = idstr;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setSubfix(String subfix) {
            this.subfix = subfix;
        }

        @Override
        public String toString() {
            // Prints every key field, including fileinfo in full, so a long file info string makes
            // this output long.
            return "KeyInfoDTO{" +
                    "id=" + id +
                    ", idstr='" + idstr + '\'' +
                    ", key='" + key + '\'' +
                    ", subfix='" + subfix + '\'' +
                    ", fileinfo='" + fileinfo + '\'' +
                    '}';
        }
    }
}
