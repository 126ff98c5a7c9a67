package im.lepu.stardecor.network;

import im.lepu.stardecor.afterSales.CSA;
import im.lepu.stardecor.afterSales.model.CSAAddReq;
import im.lepu.stardecor.afterSales.model.CSAModifyReq;
import im.lepu.stardecor.afterSales.model.CSARemoveReq;
import im.lepu.stardecor.afterSales2.model.AddAfterSaleRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * After-sales: the user's service contacts and the repair requests.
 */
public interface CsaService {

    @GET("csa/getCSAList")
    Observable<ResultWrapper<List<CSA>>> getCSAList(@Query("companyCode") String companyCode,
                                                    @Query("userId") String userId);

    /**
     * Answers the new contact's customerId.
     */
    @POST("csa/addCSA")
    Observable<ResultWrapper<Long>> addCSA(@Body CSAAddReq req);

    @POST("csa/modifyCSA")
    Observable<ResultWrapper<Object>> modifyCSA(@Body CSAModifyReq req);

    @POST("csa/removeCSA")
    Observable<ResultWrapper<Object>> removeCSA(@Body CSARemoveReq req);

    /**
     * images in the request are object keys of pictures uploaded before.
     */
    @POST("csa/addAfterSale")
    Observable<ResultWrapper<Object>> addAfterSale(@Body AddAfterSaleRequest req);
}
