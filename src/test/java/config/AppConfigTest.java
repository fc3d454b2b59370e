/*
 * Checks, under Robolectric, that the AppComponent and ApiService held by the running
 * application's AppConfig fetch feeds through SiteServer and turn them into model objects, and
 * that an HTTP failure reaches the error callback. setUp starts SiteServer and clears its recorded
 * failures and requests before each test, so one test's failPath or requests cannot change
 * another's result. Both objects are read out of AppConfig's private fields by reflection, so
 * renaming those fields breaks every test here. Most calls use blockingGet, so each assertion sees
 * a finished response.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldenor.easyjapanese.BinaryApplication;
import com.seldenor.easyjapanese.models.AudioNews;
import com.seldenor.easyjapanese.models.BabadumResponseData;
import com.seldenor.easyjapanese.models.BabadumWord;
import com.seldenor.easyjapanese.models.EasyJapaneseEpisode;
import com.seldenor.easyjapanese.models.EasyTravelItem;
import com.seldenor.easyjapanese.models.News;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiService;
import api.AppComponent;
import retrofit2.HttpException;
import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    /**
     * Set afresh in setUp from the application's own AppConfig, so the tests use the objects the
     * app itself holds.
     */
    private AppComponent repository;
    private ApiService quizService;

    @Before
    public void setUp() throws Exception {
        SiteServer.start();
        // Cleared right after start and before any call, so the request log and failing paths
        // start empty for each test.
        SiteServer.clearFailures();
        SiteServer.clearRequests();
        // Under Robolectric, RuntimeEnvironment.getApplication() is the app's own Application,
        // cast here to BinaryApplication to reach its config.
        AppConfig config = ((BinaryApplication) RuntimeEnvironment.getApplication()).getConfig();
        repository = (AppComponent) field(config, "appComponent");
        quizService = (ApiService) field(config, "apiService");
    }

    /**
     * getDeclaredField looks only at owner's own class, not its superclasses, and throws
     * NoSuchFieldException for an absent name, which fails setUp.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void feedsAreFetchedAndParsedIntoModels() throws Exception {
        // Only the first episode is checked, and the lang and country arguments must show up
        // unchanged in the recorded request below.
        EasyJapaneseEpisode episode = repository.getLessons("en", "jp").blockingGet().getData().getEpisodes().get(0);
        assertEquals("はじめまして", episode.getSubTitle());
        assertTrue(episode.getDescription().startsWith("Say hello"));
        assertEquals("/nhkworld/lesson/img/episode01.jpg", episode.getImage());
        assertEquals("01", episode.getPgmNo());
        // Recorded requests start with the host and carry no scheme, and the query must appear in
        // exactly this order.
        assertTrue(SiteServer.requests().contains("www3.nhk.or.jp/nhkworld/lesson/api/episodes.json?lang=en&country=jp"));

        List<AudioNews> audio = repository.getAudioNews().blockingGet().getAudioNewsList();
        assertEquals(2, audio.size());
        assertEquals("20261214", audio.get(0).getId());
        assertEquals("12月", audio.get(0).getMonth());
        assertEquals("14", audio.get(0).getDay());
        assertEquals("news/easy/audio/20261214.mp4", audio.get(0).getSource());

        // fetchTopNews is called twice: item 1 has a movie and item 0 has none, so both values of
        // hasWebMovie are covered.
        News top = repository.fetchTopNews().blockingGet().get(1);
        assertEquals("北海道で雪がたくさん降りました", top.getTitle());
        assertEquals("k10010000011000", top.getNewsId());
        assertEquals("2026-12-14 11:30:00", top.getPrearrangedTime());
        assertEquals("k10010000011000_20261214.mp4", top.getWebMovieUri());
        assertTrue(top.hasWebImage() && top.hasWebMovie() && top.hasEasyVoice());
        assertFalse(repository.fetchTopNews().blockingGet().get(0).hasWebMovie());

        // The newest-news feed stays raw JSON: an array whose first object is keyed by day, each
        // day holding an array of items.
        JSONArray newest = repository.fetchNewestNews().blockingGet();
        assertEquals("k10010000011000", newest.getJSONObject(0).getJSONArray("2026-12-14").getJSONObject(0).getString("news_id"));

        EasyTravelItem travel = repository.getEasyTravelItems().blockingGet().get(1);
        assertEquals("ep02", travel.getPage());
        // getData() gives a Gson JsonObject keyed by language code, here fr.
        assertEquals("etj02fr", travel.getData().getAsJsonObject("fr").get("id").getAsString());
    }

    @Test
    public void quizServiceAnswersTheAskedGame() {
        Map<String, String> query = new HashMap<>();
        query.put("game", "oneImage");
        query.put("connectId", "7");
        BabadumResponseData data = quizService.getWord(query).blockingGet().getData();
        assertEquals("oneImage", data.getGame());
        assertEquals(4, data.getWords().size());
        // The right answer is the word whose wordKey equals the response id, and its colorKey must
        // match the response color.
        BabadumWord right = data.getWords().stream().filter(w -> w.getWordKey().equals(data.getId())).findFirst().get();
        assertEquals(data.getColor(), right.getColorKey());
        assertEquals(right.getWord(), right.getAudioFile());
        assertFalse(right.getImg().isEmpty());
        // The query comes from a HashMap, whose order is not fixed, so only the path prefix and
        // connectId=7 are checked.
        assertTrue(SiteServer.requests().stream().anyMatch(r -> r.startsWith("babadum.com/api/word?") && r.contains("connectId=7")));
    }

    @Test
    public void failingEndpointReachesTheErrorCallback() {
        // The test expects this path to answer with HTTP 500.
        SiteServer.failPath("www3.nhk.or.jp/news/easy/audio-news.json");
        AtomicReference<Throwable> error = new AtomicReference<>();
        // error is read right after subscribe, so the check relies on the error being delivered
        // synchronously, or error.get() is still null.
        repository.getAudioNews().subscribe(response -> { }, error::set);
        // Retrofit wraps a non-2xx response in HttpException, whose code() is the HTTP status.
        assertEquals(500, ((HttpException) error.get()).code());
    }
}
