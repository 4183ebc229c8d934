/*
 * Declares Retrofit POST calls for two-factor binding, removal and login code checks, each taking
 * a caller-built RequestBody. Secret generation returns a string map. Verification, removal and
 * login checks return a User, and both send-code calls return an untyped result.
 */
package app.api;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Nothing here ties the generate, send-code and verify calls together, so callers must sequence
 * them and carry any needed values between bodies.
 */
public interface TwoFactorAuthApi {
    // 双因素鉴权

    // 生成双因素密钥
    @POST("/api/a/v3/auth/two-factor-gen/generate")
    Observable<BaseHttpResult<Map<String, String>>> generateTwoFactorSecret(@Body
            RequestBody body);

    // 发送绑定验证码
    @POST("/api/a/v3/auth/two-factor-gen/send-code")
    Observable<BaseHttpResult> sendTwoFactorGenCode(@Body RequestBody body);

    // 校验并绑定
    @POST("/api/a/v3/auth/two-factor-gen/verify")
    Observable<BaseHttpResult<User>> verifyTwoFactor(@Body RequestBody body);

    // 发送解绑验证码
    @POST("/api/a/v3/auth/two-factor-removal/send-code")
    Observable<BaseHttpResult> sendTwoFactorRemovalCode(@Body RequestBody body);

    // 解绑
    @POST("api/a/v3/auth/two-factor-removal")
    Observable<BaseHttpResult<User>> removeTwoFactor(@Body RequestBody body);

    // 登录验证码校验
    @POST("/api/a/v4/auth/login/verify-code")
    Observable<BaseHttpResult<User>> verifyLoginCode(@Body RequestBody body);
}
