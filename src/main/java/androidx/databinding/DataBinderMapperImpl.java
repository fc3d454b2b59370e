/*
 * Builds the merged binding mapper by adding the app package's generated mapper once, at
 * construction.
 */
package androidx.databinding;

/**
 * The app's merged mapper, as the Android build generates it: DataBindingUtil asks it for every
 * binding, and it asks the app's own mapper and that mapper's dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.seldenor.easyjapanese.DataBinderMapperImpl());
  }
}
