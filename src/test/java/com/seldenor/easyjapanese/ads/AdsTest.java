/*
 * Checks ad behaviour when no ad can be served, hosted by a details activity. The interstitial
 * test records callbacks in order: loading must report false, and showing must go straight to its
 * done callback with false, never to the other callback. The banner test makes the banner visible
 * and cycles the activity to request an ad. It expects the banner gone afterwards and ad-free
 * state still off.
 */
package com.seldenor.easyjapanese.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.TestSupport;
import com.seldenor.easyjapanese.ui.easeJapanese.EasyJapaneseDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.adfree.AdFreeState;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private ActivityController<EasyJapaneseDetailsActivity> controller;
    private EasyJapaneseDetailsActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(EasyJapaneseDetailsActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void actionBehindAnAdGoesOnAtOnceWithNoAd() {
        List<String> calls = new ArrayList<>();
        InterAdmobClass ads = InterAdmobClass.getInstance();
        ads.loadAd(activity, "unit", loaded -> { calls.add("loaded " + loaded); return Unit.INSTANCE; });
        // Waits up to three seconds for the load callback before showing, so the show call runs
        // after the load has finished.
        TestSupport.settle(() -> !calls.isEmpty(), 3000);
        ads.showAd(activity, "unit", shown -> { calls.add("done " + shown); return Unit.INSTANCE; },
                () -> { calls.add("other"); return Unit.INSTANCE; });
        assertEquals("[loaded false, done false]", calls.toString());
    }

    @Test
    public void bannerIsRequestedAndStaysHiddenAfterNoFill() {
        View banner = activity.findViewById(R.id.adView);
        banner.setVisibility(View.VISIBLE);
        controller.pause().resume();
        // The condition never holds, so this spends the whole 300 ms letting the banner request
        // finish and hide the view.
        TestSupport.settle(() -> false, 300);
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(AdFreeState.isAdFree());
    }
}
