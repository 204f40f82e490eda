package com.soltalio.android.others

import com.soltalio.android.base.BaseResponse
import com.soltalio.android.base.MyProgressDialog
import com.soltalio.android.base.SharedPref
import com.soltalio.android.localDb.AppDataBase
import com.soltalio.android.localDb.tables.GodsWordBean
import com.soltalio.android.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Response

class CommonRepo {
    /**
     * Downloads and stores the God's word rows of [year], then calls back. The save runs on the
     * one-thread light-weight pool, so reads the callback queues there see the stored rows.
     */
    fun getCalendarData(progress: MyProgressDialog?, year: String, callback: Callback<Void>?) {
        RetrofitClient.retrofitApi.getCalendarData(RetrofitClient.baseUrl + "calendar-data", year, RetrofitClient.deviceId)
            .enqueue(object : retrofit2.Callback<BaseResponse<List<GodsWordBean>?>?> {
                override fun onResponse(
                    call: Call<BaseResponse<List<GodsWordBean>?>?>,
                    res: Response<BaseResponse<List<GodsWordBean>?>?>
                ) {
                    progress?.dismiss()
                    val rows = res.body()?.mData
                    if (res.isSuccessful && rows != null) {
                        AppDataBase.saveData(rows)
                        SharedPref.get().put("saved.year.data", year)
                        callback?.onSuccess(null)
                    }
                }

                override fun onFailure(call: Call<BaseResponse<List<GodsWordBean>?>?>, t: Throwable) {
                    progress?.dismiss()
                }
            })
    }
}
