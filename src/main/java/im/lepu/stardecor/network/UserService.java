package im.lepu.stardecor.network;

import im.lepu.stardecor.account.model.LoginReq;
import im.lepu.stardecor.account.model.PwdModifyReq;
import im.lepu.stardecor.account.model.RegisterReq;
import im.lepu.stardecor.account.model.SendVerifyCodeReq;
import im.lepu.stardecor.account.model.UserModel;
import im.lepu.stardecor.account.model.UserModifyReq;
import im.lepu.stardecor.main.FeedBackReq;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Account calls: sign-in, verification code, registration, profile, password and feedback. Every
 * request object travels as a JSON body.
 */
public interface UserService {

    @POST("user/login")
    Observable<ResultWrapper<UserModel>> login(@Body LoginReq req);

    @POST("user/sendVerificationCode")
    Observable<ResultWrapper<Object>> sendVerificationCode(@Body SendVerifyCodeReq req);

    @POST("user/register")
    Observable<ResultWrapper<UserModel>> register(@Body RegisterReq req);

    /**
     * headPicture in the request is the object key of the uploaded picture; the answer is the
     * whole user with the picture's URL.
     */
    @POST("user/modifyUser")
    Observable<ResultWrapper<UserModel>> modifyUser(@Body UserModifyReq req);

    @POST("user/modifyPassword")
    Observable<ResultWrapper<Object>> modifyPassword(@Body PwdModifyReq req);

    @POST("user/feedBack")
    Observable<ResultWrapper<Object>> feedBack(@Body FeedBackReq req);
}
