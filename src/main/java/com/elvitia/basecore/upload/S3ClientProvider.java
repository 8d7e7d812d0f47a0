/*
 * Lazily builds and caches an AWS credentials provider, an S3 client and a TransferUtility from
 * the app's AWS configuration. Each getter creates its object on the first call and then returns
 * the cached field. The getters chain: getTransferUtility calls getS3Client, which calls
 * getCredentialsProvider, so the first call blocks until AWSMobileClient initialization reports
 * back.
 */
package com.elvitia.basecore.upload;

import android.content.Context;
import android.util.Log;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装S3Client、TransferUtility
 */
public class S3ClientProvider {

    public static final String TAG = "b";
    public AWSCredentialsProvider credentialsProvider;

    public AmazonS3Client s3Client;

    public TransferUtility transferUtility;

    /**
     * Blocks the calling thread on the latch until initialize calls back. An error is logged, but
     * the client instance is still stored as the provider. An interrupt leaves the field null, so
     * null is returned and the next call starts initialization again.
     */
    public final AWSCredentialsProvider getCredentialsProvider(Context context) {
        if (credentialsProvider == null) {
            final CountDownLatch latch = new CountDownLatch(1);
            AWSMobileClient.getInstance()
                    .initialize(context, new Callback<UserStateDetails>() {
                        @Override
                        public void onResult(UserStateDetails result) {
                            latch.countDown();
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e(TAG, "onError: ", e);
                            latch.countDown();
                        }
                    });

            try {
                latch.await();
                credentialsProvider = AWSMobileClient.getInstance();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return credentialsProvider;
    }

    /**
     * The region comes from the Region key of the S3TransferUtility configuration section. A
     * missing section or key is caught, leaving the field null so the method returns null and the
     * next call tries again.
     */
    public AmazonS3Client getS3Client(Context context) {
        if (s3Client == null) {
            AWSConfiguration configuration = new AWSConfiguration(context);
            try {
                JSONObject mS3TransferUtilityJSON = configuration.optJsonObject("S3TransferUtility");
                if (mS3TransferUtilityJSON == null) {
                    throw new JSONException("S3TransferUtility section missing");
                }
                String s3Region = mS3TransferUtilityJSON.getString("Region");
                s3Client = new AmazonS3Client(getCredentialsProvider(context), Region.getRegion(s3Region));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return s3Client;
    }

    /**
     * Built with the same configuration source and the S3 client from getS3Client, which may be
     * null when the region could not be read.
     */
    public TransferUtility getTransferUtility(Context context) {
        if (transferUtility == null) {
            transferUtility = TransferUtility.builder()
                    .context(context)
                    .s3Client(getS3Client(context))
                    .awsConfiguration(new AWSConfiguration(context))
                    .build();
        }
        return transferUtility;
    }
}
