package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads: it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new eu.melnera.android.dispatcherapp.DataBinderMapperImpl());
    }
}
