/*
 * Creates SplashViewModel objects for Dagger: get() asks the stored provider for a GetRemoteData
 * and passes it to newInstance, which calls the constructor, while create() only wraps a provider
 * in a new factory.
 */
package com.mibetec.viiiu.model.splash;

import com.mibetec.viiiu.remote.GetRemoteData;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<GetRemoteData> getRemoteDataProvider;

  public SplashViewModel_Factory(Provider<GetRemoteData> getRemoteDataProvider) {
    this.getRemoteDataProvider = getRemoteDataProvider;
  }

  @Override
  public SplashViewModel get() {
    // The provider is queried on every call, so whether view models share one GetRemoteData
    // depends on that binding's scope.
    return newInstance(getRemoteDataProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<GetRemoteData> getRemoteDataProvider) {
    return new SplashViewModel_Factory(getRemoteDataProvider);
  }

  public static SplashViewModel newInstance(GetRemoteData getRemoteData) {
    return new SplashViewModel(getRemoteData);
  }
}
