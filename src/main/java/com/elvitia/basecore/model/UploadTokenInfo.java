/*
 * Models an upload-token response in three parts, each held in a nested JsonInterface class:
 * bucket details, access credentials with their time bounds, and file key details. fastjson's
 * @JSONField fixes each JSON key to the field's own name, so renaming a Java field does not change
 * which key is read or written. The outer class only holds the three parts. Callers reach
 * individual values through getBucketInfo, getStsToken and getKeyInfo, and any of these can return
 * null. Every class here has a toString that prints each of its fields.
 */
package com.elvitia.basecore.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.velrelor.json.JsonInterface;

/**
 * 文件服务器令牌模型
 */
public class UploadTokenInfo implements JsonInterface {

    /**
     * The three nested objects map onto the static classes below, and each stays null when its
     * part is not set.
     */
    @JSONField(name = "bucketInfo")
    private BucketInfoDTO bucketInfo;
    @JSONField(name = "stsToken")
    private StsTokenDTO stsToken;
    @JSONField(name = "keyInfo")
    private KeyInfoDTO keyInfo;

    /**
     * Returned as stored, so callers must null-check the result first;
     * getStsToken().getSecurityToken() throws NullPointerException when stsToken is null.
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

    /**
     * Delegates to each part's own toString, and a missing part prints as "null".
     */
    @Override
    public String toString() {
        return "UploadTokenInfo{" +
                "bucketInfo=" + bucketInfo +
                ", stsToken=" + stsToken +
                ", keyInfo=" + keyInfo +
                '}';
    }

    /**
     * Holds where the upload goes: cloud id and name, endpoint, region and the target bucket.
     */
    public static class BucketInfoDTO implements JsonInterface {
        /**
         * cloudId and bucketId are boxed Integers, so an unset value is null rather than 0, and
         * unboxing one into an int without a check throws NullPointerException.
         */
        @JSONField(name = "cloudId")
        private Integer cloudId;
        @JSONField(name = "cloudName")
        private String cloudName;
        @JSONField(name = "endpoint")
        private String endpoint;
        @JSONField(name = "region")
        private String region;
        @JSONField(name = "bucketId")
        private Integer bucketId; //桶id
        @JSONField(name = "bucketName")
        private String bucketName; //桶名称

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
     * Holds the access key id, the secret, the security token and the times bounding their use.
     */
    public static class StsTokenDTO implements JsonInterface {

        @JSONField(name = "accessKeyId")
        private String accessKeyId;  //id
        @JSONField(name = "accessKeySecret")
        private String accessKeySecret; //密钥
        @JSONField(name = "securityToken")
        private String securityToken; //安全令牌
        /**
         * expiration is text, while startTime and expiredTime are boxed Integers that read as null
         * when unset. The three are stored independently, and no code here converts or compares
         * them.
         */
        @JSONField(name = "expiration")
        private String expiration;
        @JSONField(name = "startTime")
        private Integer startTime; //上传令牌的开始时间
        @JSONField(name = "expiredTime")
        private Integer expiredTime;  //令牌的过期时间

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

    /**
     * Holds the file's identity: a numeric id with a separate string form, plus file info, key and
     * suffix.
     */
    public static class KeyInfoDTO implements JsonInterface {

        /**
         * id is a boxed Long and idstr is a separate String; nothing here keeps them in step, so
         * each has to be set on its own.
         */
        @JSONField(name = "id")
        private Long id;
        @JSONField(name = "idstr")
        private String idstr;
        @JSONField(name = "fileinfo")
        private String fileinfo; //文件信息
        /**
         * key and subfix are separate fields, and this class never joins them.
         */
        @JSONField(name = "key")
        private String key;
        @JSONField(name = "subfix")
        private String subfix; //文件后缀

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

        /**
         * Prints fileinfo last, after subfix, unlike the declaration order.
         */
        @Override
        public String toString() {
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
