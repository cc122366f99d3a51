/*
 * Hands Glide's application-module hooks to one MyGlideModule instance: option building, component
 * registration and the manifest-parsing flag are all forwarded unchanged. No discovered module is
 * excluded, and the request manager factory it supplies builds GlideRequests, so managers obtained
 * through Glide.with are of that type.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import mdc.gxsn.com.sortfielddatacollection.app.constant.MyGlideModule;

/**
 * Glide生成代码的手写版（项目不运行注解处理器）：Glide启动时按此类名加载，
 * 把配置交给MyGlideModule，并让Glide用GeneratedRequestManagerFactory创建GlideRequests
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class is filtered out.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory on each call; it holds no state of its own.
        return new GeneratedRequestManagerFactory();
    }
}
