/*
 * Declares the read-only design show endpoints. Each one is a GET that takes the company code, and
 * the lists also take a page and size as query parameters. ServiceManager builds the client, and
 * each call yields a ResultWrapper envelope once its Observable is subscribed.
 */
package im.lepu.stardecor.network;

import im.lepu.stardecor.design.model.GetDesignInfo;
import im.lepu.stardecor.design.model.GetEffectList;
import im.lepu.stardecor.design.model.GetFullViewList;
import im.lepu.stardecor.design.model.Possible;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

/**
 * Design shows, paged: page counts from 1, size is the number of items per page.
 */
public interface DesignShowService {

    /**
     * Pages full views; for example, page 2 with size 10 asks for the 11th to 20th items.
     */
    @GET("designShow/getFullViewList")
    Observable<ResultWrapper<List<GetFullViewList>>> getFullViewList(@Query("companyCode") String companyCode,
                                                                     @Query("page") int page,
                                                                     @Query("size") int size);

    /**
     * Pages renderings with the same page and size scheme as getFullViewList.
     */
    @GET("designShow/getEffectList")
    Observable<ResultWrapper<List<GetEffectList>>> getEffectList(@Query("companyCode") String companyCode,
                                                                 @Query("page") int page,
                                                                 @Query("size") int size);

    /**
     * id picks the show; page and size page its possible list.
     */
    @GET("designShow/getDesignInfo")
    Observable<ResultWrapper<GetDesignInfo>> getDesignInfo(@Query("companyCode") String companyCode,
                                                           @Query("id") int id,
                                                           @Query("page") int page,
                                                           @Query("size") int size);

    /**
     * Pages the company's possible items as a whole, with no show id, unlike the possible list
     * inside getDesignInfo.
     */
    @GET("designShow/getPossible")
    Observable<ResultWrapper<List<Possible>>> getPossible(@Query("companyCode") String companyCode,
                                                          @Query("page") int page,
                                                          @Query("size") int size);
}
