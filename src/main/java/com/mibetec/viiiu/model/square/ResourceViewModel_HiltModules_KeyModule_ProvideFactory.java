package com.mibetec.viiiu.model.square;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResourceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ResourceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance, created lazily when InstanceHolder is first loaded; class
    // initialisation makes this thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module ever returns null.
    return Preconditions.checkNotNullFromProvides(ResourceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ResourceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResourceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
