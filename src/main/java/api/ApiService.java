/*
 * Declares the one quiz request as a Retrofit interface; each subscription to the returned Single
 * sends one request.
 */
package api;

import com.seldenor.easyjapanese.models.BabadumResponse;

import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The quiz word service. Each call answers one game: its kind, colour, the words shown and the
 * key of the right word.
 */
public interface ApiService {

    /**
     * Each map entry becomes one query parameter of the request.
     */
    @GET("https://babadum.com/api/word")
    Single<BabadumResponse> getWord(@QueryMap Map<String, String> query);
}
