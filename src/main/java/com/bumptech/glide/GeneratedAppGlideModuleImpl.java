/*
 * Passes Glide's app-level setup to the app's GlideModule: option setup, component registration
 * and the manifest-parsing switch all go straight through to it. No modules are excluded.
 * getRequestManagerFactory makes Glide build the app's GlideRequests type whenever it creates a
 * request manager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quavafen.callmodule.simple.base.GlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app's AppGlideModule as Glide finds it (by this name, through reflection): it passes each call
 * on to GlideModule and makes Glide build GlideRequests. Written in the form of Glide's generated
 * code (glide compiler 4.12).
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new GlideModule();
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
    // An empty set means that no module Glide finds is skipped.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
