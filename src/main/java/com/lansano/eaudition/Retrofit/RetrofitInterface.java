package com.lansano.eaudition.Retrofit;

import com.lansano.eaudition.model.AddSubmissionResponse;
import com.lansano.eaudition.model.UpdateVideoResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The video uploads, each posted as a whole multipart form built by the caller.
 */
public interface RetrofitInterface {

    @POST("addsubmission")
    Call<AddSubmissionResponse> addSubmission(@Body MultipartBody body);

    @POST("updatevideo")
    Call<UpdateVideoResponse> updateVideo(@Body MultipartBody body);
}
