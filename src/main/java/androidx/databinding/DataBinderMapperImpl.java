package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads: the app's mapper, which names the modules' mappers
 * as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brimevik.face.filter.camera.DataBinderMapperImpl());
    }
}
