/*
 * Wraps a Retrofit-built feed service behind plain methods that return RxJava Singles. The
 * constructor creates the service once from the given Retrofit, and each public method forwards to
 * its matching interface call. Only the newest-news feed is reshaped, from a raw body into a
 * JSONArray; the others rely on the Retrofit converter to produce model objects.
 */
package api;

import com.seldenor.easyjapanese.models.AudioNewsResponse;
import com.seldenor.easyjapanese.models.EasyJapaneseResponse;
import com.seldenor.easyjapanese.models.EasyTravelItem;
import com.seldenor.easyjapanese.models.News;

import org.json.JSONArray;

import java.util.List;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The repository of the JSON feeds: lesson episodes, weekly audio news, the two news lists and
 * the travel video ids. Each call is cold and runs on the scheduler it is subscribed on.
 */
public class AppComponent {

    /**
     * Every address is absolute, so the Retrofit's base url is not used by these calls.
     */
    interface FeedService {
        /**
         * Both query values come unchanged from getLessons; Retrofit leaves a null value out of
         * the URL.
         */
        @GET("https://www3.nhk.or.jp/nhkworld/lesson/api/episodes.json")
        Single<EasyJapaneseResponse> getLessons(@Query("lang") String langCode, @Query("country") String country);

        @GET("https://www3.nhk.or.jp/news/easy/audio-news.json")
        Single<AudioNewsResponse> getAudioNews();

        @GET("https://www3.nhk.or.jp/news/easy/top-list.json")
        Single<List<News>> fetchTopNews();

        /**
         * Declared as a raw body so no converter parses it; fetchNewestNews turns it into a
         * JSONArray.
         */
        @GET("https://www3.nhk.or.jp/news/easy/news-list.json")
        Single<ResponseBody> fetchNewestNews();

        @GET("https://www.nhk.or.jp/lesson/easytravel_j/videos.json")
        Single<List<EasyTravelItem>> getEasyTravelItems();
    }

    private final FeedService service;

    public AppComponent(Retrofit retrofit) {
        this.service = retrofit.create(FeedService.class);
    }

    public Single<EasyJapaneseResponse> getLessons(String langCode, String country) {
        return service.getLessons(langCode, country);
    }

    public Single<AudioNewsResponse> getAudioNews() {
        return service.getAudioNews();
    }

    public Single<List<News>> fetchTopNews() {
        return service.fetchTopNews();
    }

    /**
     * The feed is handed on raw, as the JSONArray that NewsParser reads.
     */
    public Single<JSONArray> fetchNewestNews() {
        // body.string() reads the whole body into memory; a body that is not a JSON array makes
        // the JSONArray constructor throw, and map turns that into an error of the Single.
        return service.fetchNewestNews()
                .map(body -> new JSONArray(body.string()));
    }

    public Single<List<EasyTravelItem>> getEasyTravelItems() {
        return service.getEasyTravelItems();
    }
}
