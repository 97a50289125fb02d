package com.norriro.task.helper;

import com.norriro.task.helper.wallet.BaiduCardInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The bank card lookup service: which bank a card number belongs to.
 */
public interface BaiduApi {

    @GET("bank/card-info")
    Call<BaiduCardInfo> getCardInfo(@Query("card_no") String cardNo);
}
