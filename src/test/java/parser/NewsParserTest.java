/*
 * Checks NewsParser.parse on a hand-built feed, one object mapping days to arrays of items, and
 * expects the items flattened into one list in feed order with every field copied.
 */
package parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldenor.easyjapanese.models.News;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsParserTest {

    /**
     * Builds one item for id. For item("3", true) the time is "2026-01-0" + "3" = "2026-01-03",
     * has_news_web_movie is true and has_news_easy_voice false, so ids must be single digits.
     */
    private static String item(String id, boolean movie) {
        return "{\"title\":\"t" + id + "\",\"news_id\":\"" + id + "\",\"news_prearranged_time\":\"2026-01-0" + id
                + "\",\"news_web_image_uri\":\"i" + id + ".jpg\",\"has_news_web_image\":true,"
                + "\"news_web_movie_uri\":\"m" + id + ".mp4\",\"has_news_web_movie\":" + movie
                + ",\"has_news_easy_voice\":" + !movie + "}";
    }

    @Test
    public void flattensDaysInFeedOrderWithEveryFieldFilled() throws Exception {
        // Day 03 is listed before day 01 and holds ids 3 then 2, so the expected order 3, 2, 1
        // shows the parser keeps feed order instead of sorting by date or id.
        JSONArray feed = new JSONArray("[{\"2026-01-03\":[" + item("3", true) + "," + item("2", false)
                + "],\"2026-01-01\":[" + item("1", false) + "]}]");

        List<News> news = NewsParser.parse(feed);

        assertEquals(3, news.size());
        assertEquals("3", news.get(0).getNewsId());
        assertEquals("2", news.get(1).getNewsId());
        assertEquals("1", news.get(2).getNewsId());
        News first = news.get(0);
        assertEquals("t3", first.getTitle());
        assertEquals("2026-01-03", first.getPrearrangedTime());
        assertEquals("i3.jpg", first.getWebImageUri());
        assertEquals("m3.mp4", first.getWebMovieUri());
        assertTrue(first.hasWebImage());
        assertTrue(first.hasWebMovie());
        assertFalse(first.hasEasyVoice());
        assertFalse(news.get(1).hasWebMovie());
        assertTrue(news.get(1).hasEasyVoice());
    }
}
