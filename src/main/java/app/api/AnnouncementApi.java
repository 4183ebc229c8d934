package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.home.entity.Announcment;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * This interface does not use the shared base URL host: its caller gives it the dictionary host.
 */
public interface AnnouncementApi {

    /**
     * Relative to the Retrofit base URL the caller builds. The locale query is appended after the
     * fixed parameters.
     */
    @GET("api/dics/q?key=web_extender&unionEn=true&sort=true")
    Observable<BaseHttpResult<List<Announcment>>> getAnnouncements(@Query("locale") String language);

}
