package androidx.databinding;

/**
 * Generated in an app by the data-binding compiler: DataBindingUtil creates it and asks the app's
 * mapper (and the mappers that one lists) for each binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welrovan.os14.launcher.DataBinderMapperImpl());
    }
}
