/*
 * Supplies ViiiuApiService by delegating to AppModel's providerApi. It needs no inputs, so a
 * single shared factory instance serves every caller.
 */
package com.mibetec.viiiu.di;

import com.mibetec.viiiu.data.remote.ViiiuApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModel_ProviderApiFactory implements Factory<ViiiuApiService> {
  @Override
  public ViiiuApiService get() {
    return providerApi();
  }

  public static AppModel_ProviderApiFactory create() {
    // Returns the same instance on every call instead of building a new one.
    return InstanceHolder.INSTANCE;
  }

  public static ViiiuApiService providerApi() {
    return Preconditions.checkNotNullFromProvides(AppModel.INSTANCE.providerApi());
  }

  /**
   * The nested holder is initialised only on first access to INSTANCE, and JVM class
   * initialisation makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final AppModel_ProviderApiFactory INSTANCE = new AppModel_ProviderApiFactory();
  }
}
