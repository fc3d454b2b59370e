/*
 * Resolves data binding classes for this module's three layouts. A layout resource id is first
 * mapped to a local index from 1 to 3. The root view's tag must then match the expected
 * "layout/<name>_0" string before the matching binding implementation is built. getLayoutId runs
 * the reverse lookup from tag to layout id, convertBrIdToString names binding variable ids, and
 * collectDependencies chains the base adapters mapper.
 */
package com.seldenor.easyjapanese;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.seldenor.easyjapanese.databinding.ActivityWeeklyNewsBindingImpl;
import com.seldenor.easyjapanese.databinding.ItemAdsBindingImpl;
import com.seldenor.easyjapanese.databinding.ItemAudioNewsBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps layout resource ids to local indices. SparseIntArray.get returns 0 for absent keys, so 0
   * means the layout does not belong to this table.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.activity_weekly_news, 1);
    layoutIds.put(R.layout.item_ads, 2);
    layoutIds.put(R.layout.item_audio_news, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Layouts outside this table skip the tag checks and end at the null return.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // A view without a tag cannot be matched to a layout variant, so this is treated as an
        // error rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1: {
          // For example, a view inflated from activity_weekly_news carries the tag
          // "layout/activity_weekly_news_0". Any other tag throws, even on a known layout, instead
          // of binding the wrong class.
          if ("layout/activity_weekly_news_0".equals(tag)) {
            return new ActivityWeeklyNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_weekly_news is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/item_ads_0".equals(tag)) {
            return new ItemAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ads is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/item_audio_news_0".equals(tag)) {
            return new ItemAudioNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_news is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    if (view == null || view.length == 0) {
      return null;
    }
    if (layoutIds.get(layoutId) <= 0) {
      return null;
    }
    final Object tag = view[0].getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both yield 0, the same value the forward table uses for a layout it
    // does not hold.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids not listed, since SparseArray.get gives null on a miss.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lets binding lookups also cover the layouts of the base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.news, "news");
      sKeys.put(BR.selected, "selected");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_weekly_news_0", R.layout.activity_weekly_news);
      sKeys.put("layout/item_ads_0", R.layout.item_ads);
      sKeys.put("layout/item_audio_news_0", R.layout.item_audio_news);
    }
  }
}
