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

import org.jsoup.nodes.Element;

import u9.n_2;
import u9.p_2;

import y9.c_2;

import audio.AudioPlayer;

/**
 * Shows one vocabulary lesson page: title, description, phrase heading and a table of rows, with
 * audio taken from the audio extra.
 */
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
    private List<Row> rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied before setContentView so the layout is inflated with it.
        AppUtils.applyLanguage(this, AppPrefs.getLanguage(this));
        setContentView(R.layout.activity_vocabulary_detail);
        ButterKnife.bind(this);

        InterAdmobClass.getInstance().loadInterstitial(this, "ca-app-pub-0000000000000000/0000000000",
                c -> null
        );

        showLoading();

        // Must exist before setupRecycler, which calls loadDetail and adds to this container.
        disposables = new CompositeDisposable();
        if (E() != null) {
            E().r(true);
            E().v(getIntent().getStringExtra("lesson"));
        }
        setupRecycler();
    }

    private void setupRecycler() {
        rv_rows.setLayoutManager(new LinearLayoutManager(this));
        rv_rows.setHasFixedSize(true);
        rows = new ArrayList<>();
        // The adapter is given the rows field itself; results are later added to that same list in
        // place.
        adapter = new RowAdapter(this, rows);
        rv_rows.setAdapter(adapter);
        loadDetail();
    }

    private void loadDetail() {

        disposables.b(n_2.i((p_2<VocabularyDetail>) emitter -> {
                    String url = getIntent().getStringExtra("url");
                    Element wbox = jb.a_2.a(url)
                            .b(180_000)
                            .get().u0("w-box");

                    VocabularyDetail vocabularyDetail;

                    vocabularyDetail = new VocabularyDetail();
                    // Every occurrence of span in the title string becomes br/, so a <span> tag
                    // turns into <br/>, which Html.fromHtml reads as a line break.
                    vocabularyDetail.setTitle(wbox.R0("h2").j().y0().replace("span", "br/"));
                    vocabularyDetail.setDescription(wbox.R0("p").j().y0());
                    vocabularyDetail.setWordsAndPhrases(wbox.u0("vo-phrases").R0("h3").t());

                    // This local list shadows the rows field; it reaches the field only through
                    // vocabularyDetail.
                    List<Row> rows = new ArrayList<>();
                    ArrayList<Element> trs = wbox.v0("tabel-script").j().R0("tr");
                    // Each entry spans two table rows
                    for (int index = 0; index < trs.size(); index += 2) {
                        // Entry k uses rows 2k and 2k+1: the first gives the header and two text
                        // cells, the second the sub-header and sub-text.
                        Element tr1 = trs.get(index);
                        Element tr2 = trs.get(index + 1);
                        Row row = new Row();
                        row.setHeader(tr1.R0("th").t());
                        row.setFirstText(tr1.R0("td").get(0).Y0());
                        row.setSecondText(tr1.R0("td").get(1).Y0());
                        row.setSubHeader(tr2.R0("th").t());
                        // Text under the sp-view spDisplay class is cut out of the sub-text cell's
                        // text.
                        row.setSubText(tr2.R0("td").t().replace(tr2.v0("sp-view spDisplay").t(), ""));
                        rows.add(row);
                    }
                    vocabularyDetail.setRows(rows);
                    emitter.e(vocabularyDetail);
                }
        )
                .y(ha.a_2.b())
                .m(new c_2<Disposable>() {
                    @Override
                    public void c(Disposable disposable) {
                        hideError();
                        showLoading();
                    }
                })
                .j(1L, TimeUnit.SECONDS)
                .t(w9.a_2.a())
                .v(new c_2<VocabularyDetail>() {
                    @Override
                    public void c(VocabularyDetail vocabularyDetail) {
                        hideLoading();
                        if (vocabularyDetail == null) return;
                        title.setText(Html.fromHtml(vocabularyDetail.getTitle()));
                        tv_description.setText(Html.fromHtml(vocabularyDetail.getDescription()));
                        words_and_phrases.setText(vocabularyDetail.getWordsAndPhrases());
                        // rows is the list the adapter holds, so appending here is what the
                        // adapter shows.
                        rows.addAll(vocabularyDetail.getRows());
                        adapter.j();
                    }
                }, new c_2<Throwable>() {
                    @Override
                    public void c(Throwable throwable) {
                        hideLoading();
                        showError();
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.loadBanner(adView);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops whenever the activity leaves the screen, including when another activity
        // covers it.
        AudioPlayer.getInstance().stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish closes this screen, but the event still reaches super instead of being consumed.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnFeedback)
    public void onClickFeedback(View view) {
        AppUtils.sendFeedback(this);
    }

    /**
     * Audio starts only from the first callback given to showInterstitial; the second callback
     * plays nothing.
     */
    @OnClick(R.id.listen)
    public void onListen(View view) {
        InterAdmobClass.getInstance().showInterstitial(this, "ca-app-pub-0000000000000000/0000000000",
                c -> {
                    AudioPlayer.getInstance().play(getIntent().getStringExtra("audio"));
                    return null;
                }, () -> {
                    return null;
                }
        );
    }

    @OnClick(R.id.btnRetry)
    public void onClickRetry(View view) {
        // Runs the whole fetch and parse again.
        loadDetail();
    }
}
