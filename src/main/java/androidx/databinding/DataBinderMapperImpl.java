/*
 * Merged data-binding mapper whose only source is the app's generated mapper, registered in the
 * constructor so every layout lookup goes there.
 */
package androidx.databinding;

/**
 * The merged mapper the data-binding compiler generates: DataBindingUtil instantiates it and it looks layouts up in
 * the app's mapper (which adds the library's base-adapter mapper as its dependency).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.albenix.sleepstylezh.DataBinderMapperImpl());
    }
}
