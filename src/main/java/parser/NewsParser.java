/*
 * Walks a JSONArray of objects keyed by day, each day holding an array of news objects. Every news
 * object is turned into a News through Gson and added to one flat list.
 */
package parser;

import com.google.gson.Gson;
import com.seldenor.easyjapanese.models.News;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Flattens the newest-news feed: an array holding one object whose keys are days, newest first,
 * each a list of news.
 */
public class NewsParser {

    private static final Gson gson = new Gson();

    /**
     * Keeps the order of the feed, day by day and within each day. Entries that are not objects
     * are skipped.
     */
    public static List<News> parse(JSONArray array) {
        List<News> newsList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject returns null for an entry that is not an object, so for ["x", {...}]
            // only the second entry's news is read.
            JSONObject days = array.optJSONObject(i);
            if (days == null) {
                continue;
            }
            Iterator<String> keys = days.keys();
            while (keys.hasNext()) {
                // A key whose value is not an array is skipped the same way. For example,
                // [{"d1":[a,b],"d2":[c]}] gives a, b, c.
                JSONArray dayNews = days.optJSONArray(keys.next());
                if (dayNews == null) {
                    continue;
                }
                for (int j = 0; j < dayNews.length(); j++) {
                    JSONObject news = dayNews.optJSONObject(j);
                    if (news != null) {
                        // Each object is written back to a JSON string so that Gson can map it
                        // onto News.
                        newsList.add(gson.fromJson(news.toString(), News.class));
                    }
                }
            }
        }
        return newsList;
    }
}
