/*
 * Registers the app module's generated mapper with the merged mapper, so binding lookups go
 * through it.
 */
package androidx.databinding;

/**
 * The mapper data binding looks up at run time (the plugin writes it in a built app): the app's
 * mapper, which brings in the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.sydevan.me.DataBinderMapperImpl());
    }
}
