package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads: every mapper of the build, each with the mappers
 * it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ag.module_liedetector.LieDetectorDataBinderMapper());
        addMapper(new com.melrario.module_quizs.QuizsDataBinderMapper());
        addMapper(new com.melrario.module_protrait.ProtraitDataBinderMapper());
    }
}
