package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.home.entity.Announcment;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * This interface does not use the shared base URL host.
 */
public interface AnnouncementApi {

    /**
     * An absolute URL here overrides the Retrofit base URL. The locale query is appended after the
     * fixed parameters.
     */
    @GET("https://config.exchange.example/api/dics/q?key=web_extender&unionEn=true&sort=true")
    Observable<BaseHttpResult<List<Announcment>>> getAnnouncements(@Query("locale") String language);

}
