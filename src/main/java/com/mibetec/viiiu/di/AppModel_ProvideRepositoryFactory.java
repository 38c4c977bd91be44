/*
 * Supplies ViiiuRepository objects to dependency injection. Each get pulls a ViiiuApiService from
 * the given provider and passes it to AppModel's provideRepository. The factory keeps no result,
 * so every call reaches the module method again.
 */
package com.mibetec.viiiu.di;

import com.mibetec.viiiu.data.remote.ViiiuApiService;
import com.mibetec.viiiu.data.repository.ViiiuRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModel_ProvideRepositoryFactory implements Factory<ViiiuRepository> {
  private final Provider<ViiiuApiService> apiProvider;

  public AppModel_ProvideRepositoryFactory(Provider<ViiiuApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ViiiuRepository get() {
    return provideRepository(apiProvider.get());
  }

  public static AppModel_ProvideRepositoryFactory create(Provider<ViiiuApiService> apiProvider) {
    return new AppModel_ProvideRepositoryFactory(apiProvider);
  }

  public static ViiiuRepository provideRepository(ViiiuApiService api) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(AppModel.INSTANCE.provideRepository(api));
  }
}
