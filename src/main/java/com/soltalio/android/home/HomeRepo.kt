/*
 * Supplies main categories from the local database and the server. On a background executor it
 * reads the local row count. A refresh or an empty table fetches "app-content" directly. Otherwise
 * cached rows are posted to the main thread first and then "update-in-app-content" is fetched, so
 * the callback can fire twice. A successful fetch then requests inactive items and removes them
 * locally. Every network failure reaches the callback as onSuccess(null).
 */
package com.soltalio.android.home

import com.soltalio.android.base.BaseResponse
import com.soltalio.android.localDb.AppDataBase
import com.soltalio.android.localDb.tables.DeleteItemBean
import com.soltalio.android.localDb.tables.MainCategoryBean
import com.soltalio.android.others.Callback
import com.soltalio.android.retrofit.RetrofitClient
import com.soltalio.android.threads.DefaultExecutorSupplier

import retrofit2.Call
import retrofit2.Response

object HomeRepo {
    fun getAppContent(isRefresh:Boolean, callback:Callback<List<MainCategoryBean>>? ) {
        DefaultExecutorSupplier.get().forLightWeightBackgroundTasks().execute(object : Runnable {
            override fun run() {
                // The count is read even when refreshing, but it is only used to choose between
                // the cached path and a plain fetch.
                val count = AppDataBase.get().mainCategoryDao().getCount()

                if(isRefresh){
                    getCategoriesData("app-content",callback)
                }
                else if (count >= 1) {
                    val items = AppDataBase.get().mainCategoryDao().getAll()
                    // Cached rows are handed back on the main-thread executor, while the database
                    // read above stays on the background one.
                    DefaultExecutorSupplier.get().forMainThreadTasks().execute(object : Runnable {
                        override fun run() {
                            callback?.onSuccess(items)
                        }
                    })
                    // This fetch runs after the cached delivery, so the caller gets a second
                    // result: fresh data, or null if the request fails.
                    getCategoriesData("update-in-app-content",callback)
                } else
                    getCategoriesData("app-content",callback)
            }
        })
    }

    private fun getCategoriesData(endPoint: String?,callback:Callback<List<MainCategoryBean>>? ) {
        // The endpoint is appended directly to the base URL; for example, "app-content" gives
        // baseUrl + "app-content".
        val url= RetrofitClient.baseUrl+endPoint
        val call = RetrofitClient.retrofitApi.getAppContent(url, RetrofitClient.deviceId)
        call.enqueue(object : retrofit2.Callback<BaseResponse<List<MainCategoryBean>?>?> {
            override fun onResponse(
                call: Call<BaseResponse<List<MainCategoryBean>?>?>,
                res: Response<BaseResponse<List<MainCategoryBean>?>?>?
            ) {
                // Only an exact 200 counts as success; any other code, including other 2xx codes,
                // goes to onSuccess(null).
                if (null != res && res.isSuccessful && res.code() == 200) {
                    callback?.onSuccess(res.body()?.mData)
                    // The inactive-item cleanup runs only after a successful category fetch.
                    getInactiveItems()
                } else
                    callback?.onSuccess(null)
            }

            override fun onFailure(call: Call<BaseResponse<List<MainCategoryBean>?>?>, t: Throwable) {
                callback?.onSuccess(null)
            }
        })
    }

    private fun getInactiveItems() {
        RetrofitClient.retrofitApi.getInAppContent(
            RetrofitClient.baseUrl + "inactive-app-content",
            RetrofitClient.deviceId
        ).enqueue(object : retrofit2.Callback<BaseResponse<List<DeleteItemBean>?>?> {
            override fun onResponse(
                call: Call<BaseResponse<List<DeleteItemBean>?>?>,
                res: Response<BaseResponse<List<DeleteItemBean>?>?>?
            ) {
                if (null != res && res.isSuccessful && res.code() == 200) {
                    // A missing body or missing data becomes an empty list, so removeItems
                    // receives an empty list rather than null.
                    val mData: List<DeleteItemBean?> = res.body()?.mData ?: emptyList()
                    AppDataBase.removeItems(mData)
                }
            }

            // A failed cleanup request is ignored: nothing is removed and the caller is not told.
            override fun onFailure(call: Call<BaseResponse<List<DeleteItemBean>?>?>, t: Throwable) {}
        })
    }
}
