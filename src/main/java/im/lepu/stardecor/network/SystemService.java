package im.lepu.stardecor.network;

import im.lepu.stardecor.home.model.CompanyIndex;
import im.lepu.stardecor.home.model.CompanyInfo;
import im.lepu.stardecor.home.model.HouseInfo;
import im.lepu.stardecor.nearby.NearSite;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

/**
 * Company content: the home index, the company's contact and position, a house analysis and the
 * sites near a point.
 */
public interface SystemService {

    @GET("system/getIndex")
    Observable<ResultWrapper<CompanyIndex>> getIndex(@Query("companyCode") String companyCode);

    @GET("system/getCompanyInfo")
    Observable<ResultWrapper<CompanyInfo>> getCompanyInfo(@Query("companyCode") String companyCode);

    /**
     * projectId is the id of a housing analysis from the index.
     */
    @GET("system/getHouseInfo")
    Observable<ResultWrapper<HouseInfo>> getHouseInfo(@Query("companyCode") String companyCode,
                                                      @Query("projectId") int projectId);

    @GET("system/getNearSite")
    Observable<ResultWrapper<List<NearSite>>> getNearSite(@Query("companyCode") String companyCode,
                                                          @Query("latitude") double latitude,
                                                          @Query("longitude") double longitude);
}
