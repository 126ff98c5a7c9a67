package im.lepu.stardecor.network;

import im.lepu.stardecor.myDecor.model.VideoInfo;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

/**
 * Live videos of the user's site; the user id goes as a number here.
 */
public interface VideoService {

    @GET("video/getVideoList")
    Observable<ResultWrapper<List<VideoInfo>>> getVideoList(@Query("companyCode") String companyCode,
                                                            @Query("userId") int userId);
}
