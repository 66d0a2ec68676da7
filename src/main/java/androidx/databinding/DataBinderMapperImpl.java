/*
 * Merges two mappers into one so that binding lookups can be answered by either of them: the app's
 * own mapper and the base-adapters mapper, added in that order.
 */
package androidx.databinding;

/**
 * Stands in for the mapper that the data-binding compiler generates; DataBindingUtil creates it.
 * It registers the app's mapper and the base-adapters mapper, as AppDataBinderMapper does.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.kh.app.khmersongfree.KhmerSongDataBinderMapper());
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
