/*
 * Declares a Retrofit endpoint that posts an image as a multipart form, with access key, version,
 * timestamp, nonce and token as separate text parts, and emits the UploadImage result wrapped in
 * DataResponse as an RxJava Observable.
 */
package com.wellevik.android.api;

import com.wellevik.android.model.file.UploadImage;
import com.garmerel.baselib.http.api.DataResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 上传图片
 */
public interface ImageUploadApi {
    /**
     * The accessKeySecret argument is sent under the part name token. The unnamed image part takes
     * its form name and filename from the headers the caller builds into the MultipartBody.Part.
     */
    @Multipart
    @POST("api/v1/uploadImg")
    Observable<DataResponse<UploadImage>> uploadImage(@Part("accessKeyId") String accessKeyId, @Part("version") String version,
                                                            @Part("timestamp") String timestamp, @Part("nonce") String nonce,
                                                            @Part("token") String accessKeySecret, @Part MultipartBody.Part image);
}
