package androidx.databinding;

import android.util.TypedValue;
import android.view.View;

/**
 * The mapper the data-binding runtime loads by name (the build's annotation processor would
 * generate it). It registers the app module's mapper. Layout names that are resource aliases
 * (res/values/layouts.xml) get their own id, so a miss is retried with the id they point to.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.miraria.DataBinderMapperImpl());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        ViewDataBinding binding = super.getDataBinder(bindingComponent, view, layoutId);
        int target = aliasTarget(view, layoutId);
        return binding != null || target == layoutId ? binding : super.getDataBinder(bindingComponent, view, target);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        ViewDataBinding binding = super.getDataBinder(bindingComponent, views, layoutId);
        int target = aliasTarget(views[0], layoutId);
        return binding != null || target == layoutId ? binding : super.getDataBinder(bindingComponent, views, target);
    }

    private static int aliasTarget(View view, int layoutId) {
        TypedValue value = new TypedValue();
        view.getResources().getValue(layoutId, value, true);
        return value.resourceId != 0 ? value.resourceId : layoutId;
    }
}
