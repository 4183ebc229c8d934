/*
 * Declares the Retrofit endpoints for binding a phone or an email. It covers sending SMS and email
 * codes, closing the binding prompt, and submitting the binding. Each path is kept in a public
 * constant next to the method that uses it. Each call returns an Observable of BaseHttpResult. The
 * bind calls carry the updated User, and the close calls carry a BindPhone.
 */
package app.api;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.bind.entity.BindPhone;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BindingApi {
  /**
   * None of these paths starts with a slash, so Retrofit resolves them relative to the base URL's
   * own path rather than the host root.
   */
  String PHONE_CODE = "api/a/v1/auth/sms/sendcode";

  @POST(value = PHONE_CODE)
  Observable<BaseHttpResult> sendSmsCode(@Body RequestBody body);

  String SMS_EMAIL_CODE = "api/a/v1/auth/sms/email/sendcode";

  @POST(value = SMS_EMAIL_CODE)
  Observable<BaseHttpResult> sendEmailCode(@Body RequestBody body);

  String CLOSE_PHONE_BINDING_WINDOW = "api/a/v1/auth/sms/close-window";

  /**
   * Takes no body: the POST identifies the prompt to close by the path alone.
   */
  @POST(value = CLOSE_PHONE_BINDING_WINDOW)
  Observable<BaseHttpResult<BindPhone>> closePhoneBindingWindow();

  String BIND_EMAIL_URL = "api/a/v1/auth/email-binding";

  @POST(value = BIND_EMAIL_URL)
  Observable<BaseHttpResult<User>> bindEmail(@Body RequestBody body);

  String UPDATED_EMAIL_CODE = "api/a/v1/auth/email-binding/sendcode";

  @POST(value = UPDATED_EMAIL_CODE)
  Observable<BaseHttpResult> sendEmailBindingCode(@Body RequestBody body);

  /**
   * Same SMS code send as sendSmsCode, but under the email-binding path, used when an email
   * binding needs a phone code.
   */
  String UPDATED_SMS_EMAIL_CODE = "api/a/v1/auth/email-binding/sms/sendcode";

  @POST(value = UPDATED_SMS_EMAIL_CODE)
  Observable<BaseHttpResult> sendEmailBindingSmsCode(@Body RequestBody body);

  String CLOSE_EMAIL_BINDING_WINDOW = "api/a/v1/auth/email-binding/close-window";

  /**
   * The email close call returns the same BindPhone result type as the phone one.
   */
  @POST(value = CLOSE_EMAIL_BINDING_WINDOW)
  Observable<BaseHttpResult<BindPhone>> closeEmailBindingWindow();

  String BIND_PHONE = "api/a/v1/auth/sms/binding-phone";

  @POST(value = BIND_PHONE)
  Observable<BaseHttpResult<User>> bindPhone(@Body RequestBody body);
}
