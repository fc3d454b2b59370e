/*
 * Lists sound-word lessons fetched from the lesson server in two stages. First, the soundwords
 * page is scraped with Jsoup into SoundWord titles; only after that succeeds is list.xml parsed
 * into audio addresses for the adapter. Both stages run on the io scheduler and deliver results on
 * the main thread. Both are held in one CompositeDisposable, so onDestroy can cut them off. A
 * failure in either stage shows the offline view, and Retry restarts from the first stage.
 */
package com.seldenor.easyjapanese.ui.soundWords;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.seldenor.easyjapanese.adapters.SoundWordAdapter;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.seldenor.easyjapanese.models.SoundWord;
import com.google.android.gms.ads.AdView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import kotlin.Unit;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import audio.AudioPlayer;
import org.jsoup.Jsoup;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import app.core.AppUtils;

public class SoundWordsActivity extends StatusViewActivity {

  @BindView(R.id.rv_sound_words) RecyclerView rv_sound_words;
  @BindView(R.id.adView)         AdView        adView;

  private SoundWordAdapter adapter;
  private CompositeDisposable disposables;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sound_words);
    ButterKnife.bind(this);
    InterAdmobClass.getInstance().loadAd(this, "ca-app-pub-0000000000000000/0000000000", isLoaded -> onAdResult(isLoaded));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    hideOfflineView();
    disposables = new CompositeDisposable();

    // The adapter must exist before loadLessonWords runs, because both result handlers write into
    // it.
    setupRecyclerView();
    loadLessonWords();
  }

  private static Unit onAdResult(Boolean isLoaded) {
    return null;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The banner is requested on every resume, not only once at creation.
    AppUtils.loadBannerAd(adView);
  }

  private void setupRecyclerView() {
    ArrayList<SoundWord> words = new ArrayList<>();
    adapter = new SoundWordAdapter(this, words);
    rv_sound_words.setLayoutManager(new LinearLayoutManager(this));
    rv_sound_words.setAdapter(adapter);
  }

  private void loadLessonWords() {
    // The fetch runs on an io thread. doOnSubscribe sits below subscribeOn, so showLessonLoading
    // runs on the subscribing thread, here the main thread, before the fetch starts. An exception
    // thrown inside create, such as an IOException from Jsoup, reaches onLessonsError rather than
    // crashing the app.
    disposables.add(
        Single.<List<SoundWord>>create(emitter -> fetchLessonList(emitter))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(this::showLessonLoading)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> onLessonsLoaded(list),
               throwable -> onLessonsError(throwable)));
  }

  private void fetchLessonList(SingleEmitter<List<SoundWord>> emitter) throws IOException {
    String url = AppUtils.getLessonUrl(this) + "soundwords/";
    List<SoundWord> lessons = new ArrayList<>();

    // Three minutes is 180000 milliseconds, which fits in the int that Jsoup's timeout takes.
    org.jsoup.nodes.Document doc = Jsoup.connect(url)
        .timeout((int) TimeUnit.MINUTES.toMillis(3))
        .get();

    // Each tgl-list element under the element with id content becomes one lesson; if nothing
    // matches, an empty list is emitted rather than an error.
    for (org.jsoup.nodes.Element el : doc.getElementById("content").getElementsByClass("tgl-list")) {
      SoundWord word = new SoundWord();

      org.jsoup.nodes.Element heading = el.select("h2").first();
      word.setLessonNumber(AppUtils.parseFirstInt(heading.html()));
      String title = heading.getElementsByClass("space").text();
      // If parseFirstInt returns 3 and the space-class text is Greetings, the title is "Lesson 3:"
      // followed by a space, a tab and "Greetings".
      word.setTitle("Lesson " + AppUtils.parseFirstInt(heading.html()) + ": \t" + title);
      lessons.add(word);
    }
    emitter.onSuccess(lessons);
  }

  private void showLessonLoading(Disposable d) {
    showLoadingView();
    hideOfflineView();
  }

  private void onLessonsLoaded(List<SoundWord> lessons) {
    hideLoadingView();
    adapter.setWords(lessons);
    // The XML stage starts only here, so audio addresses are never fetched when the lesson list
    // failed.
    loadXmlWords();
  }

  private void onLessonsError(Throwable e) {
    hideLoadingView();
    showOfflineView();
  }

  private void loadXmlWords() {
    disposables.add(
        Single.<List<String>>create(emitter -> fetchXmlList(emitter))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(this::showLoading)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> onXmlLoaded(list),
               throwable -> onXmlError(throwable)));
  }

  private void fetchXmlList(SingleEmitter<List<String>> emitter)
      throws IOException, ParserConfigurationException, SAXException {

    String urlString = AppUtils.getLessonUrl(this) + "soundwords/list.xml";
    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
    // the XML comes from the network, so entity references are not expanded
    dbFactory.setExpandEntityReferences(false);
    DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
    Document doc;
    try (InputStream inputStream = new URL(urlString).openStream()) {
      doc = dBuilder.parse(inputStream);
    }

    // Only element children of the root are used. The instanceof check skips text and comment
    // nodes, so the names keep the element order of the file.
    NodeList xmlLessons = doc.getDocumentElement().getChildNodes();
    List<String> names = new ArrayList<>();

    for (int i = 0; i < xmlLessons.getLength(); i++) {
      org.w3c.dom.Node node = xmlLessons.item(i);
      if (node instanceof org.w3c.dom.Element) {
        org.w3c.dom.Element el = (org.w3c.dom.Element) node;
        String relative = el.getTextContent();
        // substring(1) drops the first character of the element text before it is appended to the
        // fixed host prefix. For element text "/a.mp3", the result ends in a single "/a.mp3".
        // Empty text throws here, and that error reaches onXmlError.
        names.add("https://www.nhk.or.jp/" + relative.substring(1));
      }
    }

    emitter.onSuccess(names);
  }

  private void showLoading(Disposable d) {
    showLoadingView();
    hideOfflineView();
  }

  private void onXmlLoaded(List<String> xmlUrls) {
    hideLoadingView();
    // Titles reach the adapter first through setWords, and the addresses arrive afterwards through
    // setLessonNames.
    adapter.setLessonNames(xmlUrls);
  }

  private void onXmlError(Throwable e) {
    hideLoadingView();
    showOfflineView();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The action-bar Up arrow acts as Back rather than opening a parent screen.
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @OnClick({ R.id.btnFeedback })
  public void onClickFeedback(View view) {
    AppUtils.openMail(this);
  }

  @OnClick({ R.id.btnRetry })
  public void onClickRetry(View view) {
    // Restarts from the lesson page, so even an XML-stage failure refetches the lesson titles.
    loadLessonWords();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops the shared AudioPlayer so a lesson clip does not keep playing once this screen leaves
    // the foreground.
    AudioPlayer.getInstance().stop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // A load still running must not reach this screen's views once it is gone.
    disposables.clear();
  }
}
