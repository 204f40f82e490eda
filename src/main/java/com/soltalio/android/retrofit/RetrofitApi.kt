/*
 * Retrofit GET calls whose address comes in each call's @Url argument, either in full or relative
 * to the builder's base. Each call sends the device id as the device_id query parameter.
 */
package com.soltalio.android.retrofit

import com.soltalio.android.base.BaseResponse
import com.soltalio.android.localDb.tables.DeleteItemBean
import com.soltalio.android.localDb.tables.GodsWordBean
import com.soltalio.android.localDb.tables.MainCategoryBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface RetrofitApi {
    @GET
    fun getAppContent(@Url url: String, @Query("device_id") deviceId: String?): Call<BaseResponse<List<MainCategoryBean>?>?>

    @GET
    fun getInAppContent(@Url url: String, @Query("device_id") deviceId: String?): Call<BaseResponse<List<DeleteItemBean>?>?>

    /**
     * Adds year as a second query parameter.
     */
    @GET
    fun getCalendarData(
        @Url url: String,
        @Query("year") year: String,
        @Query("device_id") deviceId: String?
    ): Call<BaseResponse<List<GodsWordBean>?>?>
}
