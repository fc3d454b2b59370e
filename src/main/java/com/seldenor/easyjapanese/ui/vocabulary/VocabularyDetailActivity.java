/*
 * Shows one vocabulary lesson: its heading, description, words-and-phrases heading and a table of
 * rows scraped from the page given in the url extra, plus an audio button. onCreate applies the
 * saved language, binds views, shows loading and sets the action bar title from the lesson extra,
 * then setupRecycler creates the adapter over the shared rows list and starts loadDetail.
 * loadDetail parses the page on an IO thread, then on the main thread fills the text views and
 * appends rows to that same list. The listen button shows an interstitial, then plays the audio
 * extra; onStop stops playback.
 */
package com.seldenor.easyjapanese.ui.vocabulary;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;
import com.seldenor.easyjapanese.adapters.RowAdapter;
import com.seldenor.easyjapanese.ads.InterAdmobClass;
import com.seldenor.easyjapanese.models.Row;
import com.seldenor.easyjapanese.models.VocabularyDetail;
import com.google.android.gms.ads.AdView;

import app.core.AppPrefs;
import app.core.AppUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import audio.AudioPlayer;

public class VocabularyDetailActivity extends StatusViewActivity {


    @BindView(R.id.rv_rows)
    RecyclerView rv_rows;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.words_and_phrases)
    TextView words_and_phrases;

    private RowAdapter adapter;

    private CompositeDisposable disposables;
    /**
     * Backs the RowAdapter; only the main-thread success handler adds to it, followed by
     * notifyDataSetChanged.
     */
    private List<Row> rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout is inflated after the chosen language is
        // applied.
        AppUtils.setLocale(this, AppPrefs.getLanguage(this));
        setContentView(R.layout.activity_vocabulary_detail);
        ButterKnife.bind(this);

        InterAdmobClass.getInstance().loadInterstitial(this, "ca-app-pub-0000000000000000/0000000000",
                isLoaded -> null
        );

        showLoading();

        // Must exist before setupRecycler, because that method ends by calling loadDetail, which
        // adds to it.
        disposables = new CompositeDisposable();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("lesson"));
        }
        setupRecycler();
    }

    private void setupRecycler() {
        rv_rows.setLayoutManager(new LinearLayoutManager(this));
        rv_rows.setHasFixedSize(true);
        rows = new ArrayList<>();
        adapter = new RowAdapter(this, rows);
        rv_rows.setAdapter(adapter);
        loadDetail();
    }

    private void loadDetail() {

        // Runs on an IO thread; if the page lacks any element this code reads, the resulting
        // exception is reported to the error consumer.
        disposables.add(Single.create((SingleOnSubscribe<VocabularyDetail>) emitter -> {
                    String url = getIntent().getStringExtra("url");
                    Element wbox = Jsoup.connect(url)
                            .timeout(180_000)
                            .get().getElementById("w-box");

                    VocabularyDetail vocabularyDetail;

                    vocabularyDetail = new VocabularyDetail();
                    // Rewrites every occurrence of span in the heading HTML as br/, so span tags
                    // become br tags and Html.fromHtml shows the heading on separate lines.
                    vocabularyDetail.setTitle(wbox.select("h2").first().html().replace("span", "br/"));
                    vocabularyDetail.setDescription(wbox.select("p").first().html());
                    vocabularyDetail.setWordsAndPhrases(wbox.getElementById("vo-phrases").select("h3").text());

                    // A local list, separate from the field of the same name, so the background
                    // thread never touches the adapter's list.
                    List<Row> rows = new ArrayList<>();
                    ArrayList<Element> trs = wbox.getElementsByClass("tabel-script").first().select("tr");
                    // Each entry spans two table rows
                    for (int index = 0; index < trs.size(); index += 2) {
                        Element tr1 = trs.get(index);
                        Element tr2 = trs.get(index + 1);
                        // The first tr of a pair gives the header and two cell texts, the second
                        // gives the subheader and sub text; for example, 6 tr elements give rows
                        // from pairs 0-1, 2-3 and 4-5.
                        Row row = new Row();
                        row.setHeader(tr1.select("th").text());
                        row.setFirstText(tr1.select("td").get(0).text());
                        row.setSecondText(tr1.select("td").get(1).text());
                        row.setSubHeader(tr2.select("th").text());
                        // Strips the text of elements whose class value is sp-view spDisplay out
                        // of the cell text.
                        row.setSubText(tr2.select("td").text().replace(tr2.getElementsByClass("sp-view spDisplay").text(), ""));
                        rows.add(row);
                    }
                    vocabularyDetail.setRows(rows);
                    emitter.onSuccess(vocabularyDetail);
                }
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        hideError();
                        showLoading();
                    }
                })
                .delay(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VocabularyDetail>() {
                    @Override
                    public void accept(VocabularyDetail vocabularyDetail) {
                        // Success arrives at least one second after parsing ends, because delay
                        // holds it on the computation scheduler before observeOn moves it to the
                        // main thread; errors are not held back.
                        hideLoading();
                        if (vocabularyDetail == null) return;
                        title.setText(Html.fromHtml(vocabularyDetail.getTitle()));
                        tv_description.setText(Html.fromHtml(vocabularyDetail.getDescription()));
                        words_and_phrases.setText(vocabularyDetail.getWordsAndPhrases());
                        // Appends to the list the adapter was created with, then notifies it to
                        // redraw every row.
                        rows.addAll(vocabularyDetail.getRows());
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showError();
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.loadBannerAd(adView);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the shared player so audio does not keep playing after the screen leaves the
        // foreground.
        AudioPlayer.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A fetch still running must not reach this screen's views once it is gone.
        disposables.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish() closes the screen, but the method still returns the superclass result rather
        // than true.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnFeedback)
    public void onClickFeedback(View view) {
        AppUtils.openMail(this);
    }

    @OnClick(R.id.listen)
    public void onListen(View view) {
        // The first callback plays the audio extra whatever its adShown flag says; the second
        // callback does nothing.
        InterAdmobClass.getInstance().showInterstitial(this, "ca-app-pub-0000000000000000/0000000000",
                adShown -> {
                    AudioPlayer.getInstance().play(getIntent().getStringExtra("audio"));
                    return null;
                }, () -> {
                    return null;
                }
        );
    }

    @OnClick(R.id.btnRetry)
    public void onClickRetry(View view) {
        // Re-runs the whole fetch; doOnSubscribe hides the error view and shows loading again.
        loadDetail();
    }
}
