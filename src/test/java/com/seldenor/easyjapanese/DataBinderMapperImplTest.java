/*
 * Checks that the data binding mapper refuses a view for the audio-news row unless the view
 * carries that layout's tag.
 */
package com.seldenor.easyjapanese;

import static org.junit.Assert.assertThrows;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void rejectsARowViewWithoutItsLayoutTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(RuntimeEnvironment.getApplication());
        // A view with no tag at all fails with a RuntimeException.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.item_audio_news));
        // A tag that names a different layout fails with IllegalArgumentException instead.
        view.setTag("layout/item_ads_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.item_audio_news));
    }
}
