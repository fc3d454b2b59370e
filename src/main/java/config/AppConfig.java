/*
 * Injection contract with one inject overload for each screen type; the overload is chosen by the
 * argument's static type at compile time, and the screen passes itself to receive its
 * dependencies.
 */
package config;

import com.seldenor.easyjapanese.ui.easeJapanese.EasyJapaneseActivity;
import com.seldenor.easyjapanese.ui.news.NewWordActivity;
import com.seldenor.easyjapanese.ui.news.NewsFragment;
import com.seldenor.easyjapanese.ui.news.WeeklyNewsActivity;
import com.seldenor.easyjapanese.ui.quiz.ChooseImageFragment;
import com.seldenor.easyjapanese.ui.quiz.ChooseImageSoundFragment;
import com.seldenor.easyjapanese.ui.quiz.KanaQuizActivity;
import com.seldenor.easyjapanese.ui.quiz.OneImageFragment;
import com.seldenor.easyjapanese.ui.travel.TravelActivity;

/**
 * The application's component: fills each screen with the repository, the quiz service or the
 * colour table it needs. Made once at start by {@link AppConfigFactory}.
 */
public interface AppConfig {

    void inject(EasyJapaneseActivity activity);

    void inject(NewWordActivity activity);

    void inject(NewsFragment fragment);

    void inject(WeeklyNewsActivity activity);

    /**
     * The kana quiz activity is the only target that gets both the quiz service and the colour
     * table; the image quiz fragments get only the colours.
     */
    void inject(KanaQuizActivity activity);

    void inject(ChooseImageFragment fragment);

    void inject(ChooseImageSoundFragment fragment);

    void inject(OneImageFragment fragment);

    void inject(TravelActivity activity);
}
