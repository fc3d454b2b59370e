/*
 * Builds one Retrofit over the shared OkHttpClient, makes the repository (AppComponent) and the
 * quiz service (ApiService) from it, and adds a fixed table of eight colours. Each inject overload
 * hands the matching pieces to that screen's injector class. The news, lesson and travel screens
 * get the repository; the kana quiz activity gets the service and the colours; the image quiz
 * fragments get only the colours. Order matters: the network client must exist before build() is
 * called.
 */
package config;

import com.google.gson.Gson;
import com.seldenor.easyjapanese.models.BabadumColor;
import com.seldenor.easyjapanese.ui.easeJapanese.EasyJapaneseActivity;
import com.seldenor.easyjapanese.ui.easeJapanese.EasyJapaneseActivityInjector;
import com.seldenor.easyjapanese.ui.news.NewWordActivity;
import com.seldenor.easyjapanese.ui.news.NewWordActivityInjector;
import com.seldenor.easyjapanese.ui.news.NewsFragment;
import com.seldenor.easyjapanese.ui.news.NewsFragmentInjector;
import com.seldenor.easyjapanese.ui.news.WeeklyNewsActivity;
import com.seldenor.easyjapanese.ui.news.WeeklyNewsActivityInjector;
import com.seldenor.easyjapanese.ui.quiz.ChooseImageFragment;
import com.seldenor.easyjapanese.ui.quiz.ChooseImageFragmentMembersInjector;
import com.seldenor.easyjapanese.ui.quiz.ChooseImageSoundFragment;
import com.seldenor.easyjapanese.ui.quiz.ChooseImageSoundFragmentMembersInjector;
import com.seldenor.easyjapanese.ui.quiz.KanaQuizActivity;
import com.seldenor.easyjapanese.ui.quiz.KanaQuizActivityMembersInjector;
import com.seldenor.easyjapanese.ui.quiz.OneImageFragment;
import com.seldenor.easyjapanese.ui.quiz.OneImageFragmentMembersInjector;
import com.seldenor.easyjapanese.ui.travel.ActivityCallbackSetter;
import com.seldenor.easyjapanese.ui.travel.TravelActivity;

import java.util.HashMap;

import api.ApiService;
import api.AppComponent;
import networking.NetworkClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the {@link AppConfig}. The repository, the quiz service and the colour table are made
 * once here and shared by every screen it fills.
 */
public final class AppConfigFactory implements AppConfig {

    /**
     * Repository that wraps the Retrofit instance; the same object goes to every news, lesson and
     * travel screen.
     */
    private final AppComponent appComponent;
    private final ApiService apiService;
    /**
     * One map object shared by all quiz screens; only keys 1 to 8 exist, so any other key reads
     * null.
     */
    private final HashMap<Integer, BabadumColor> colorMap;

    private AppConfigFactory() {
        // NetworkClient.initialize must have run: both services send through its client. The
        // endpoints are absolute addresses, so the base url only completes the builder.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www3.nhk.or.jp/")
                .client(NetworkClient.getClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        // Both services come from the same Retrofit, so they share its client, its Gson converter
        // and its RxJava 2 call adapter.
        this.appComponent = new AppComponent(retrofit);
        // Retrofit turns the ApiService interface into a proxy whose calls go out as HTTP requests
        // and come back as RxJava 2 types with Gson-parsed bodies.
        this.apiService = retrofit.create(ApiService.class);
        this.colorMap = createColorMap();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * One entry for each color key the quiz service sends (1 to 8): background, then text and its
     * stroke, without '#'. White text with a dark stroke of the same hue stays readable on each
     * background.
     */
    private static HashMap<Integer, BabadumColor> createColorMap() {
        HashMap<Integer, BabadumColor> colors = new HashMap<>();
        // For example, key 1 gives background ef5350, text ffffff and stroke b71c1c, while a key
        // of 0 or 9 finds no entry.
        colors.put(1, new BabadumColor("ef5350", "ffffff", "b71c1c"));
        colors.put(2, new BabadumColor("ffa726", "ffffff", "e65100"));
        colors.put(3, new BabadumColor("ffca28", "ffffff", "bf6f00"));
        colors.put(4, new BabadumColor("66bb6a", "ffffff", "1b5e20"));
        colors.put(5, new BabadumColor("26c6da", "ffffff", "006064"));
        colors.put(6, new BabadumColor("42a5f5", "ffffff", "0d47a1"));
        colors.put(7, new BabadumColor("ab47bc", "ffffff", "4a148c"));
        colors.put(8, new BabadumColor("ec407a", "ffffff", "880e4f"));
        return colors;
    }

    @Override
    public void inject(EasyJapaneseActivity activity) {
        EasyJapaneseActivityInjector.injectPresenter(activity, appComponent);
    }

    @Override
    public void inject(NewWordActivity activity) {
        NewWordActivityInjector.injectPresenter(activity, appComponent);
    }

    @Override
    public void inject(NewsFragment fragment) {
        NewsFragmentInjector.injectPresenter(fragment, appComponent);
    }

    @Override
    public void inject(WeeklyNewsActivity activity) {
        WeeklyNewsActivityInjector.injectPresenter(activity, appComponent);
    }

    @Override
    public void inject(KanaQuizActivity activity) {
        // The quiz activity gets the same colour map as its fragments, so both look up the same
        // keys.
        KanaQuizActivityMembersInjector.setColorMap(activity, colorMap);
        KanaQuizActivityMembersInjector.setApiService(activity, apiService);
    }

    @Override
    public void inject(ChooseImageFragment fragment) {
        ChooseImageFragmentMembersInjector.setColorMap(fragment, colorMap);
    }

    @Override
    public void inject(ChooseImageSoundFragment fragment) {
        ChooseImageSoundFragmentMembersInjector.setColorMap(fragment, colorMap);
    }

    @Override
    public void inject(OneImageFragment fragment) {
        OneImageFragmentMembersInjector.setColorMap(fragment, colorMap);
    }

    @Override
    public void inject(TravelActivity activity) {
        // TravelActivity gets the repository through ActivityCallbackSetter; it is the same
        // appComponent that the news and lesson screens receive.
        ActivityCallbackSetter.setRepository(activity, appComponent);
    }

    /**
     * The only way to get an AppConfig, because the constructors of both classes are private. Each
     * build() makes a new factory with its own Retrofit, services and colour map, so calling it
     * twice gives two independent sets.
     */
    public static final class Builder {

        private Builder() {
        }

        public AppConfig build() {
            return new AppConfigFactory();
        }
    }
}
