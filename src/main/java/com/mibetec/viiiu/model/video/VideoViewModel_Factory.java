/*
 * Creates VideoViewModel objects for Dagger: get() asks the stored provider for a GetRemoteData
 * and passes it to newInstance, which calls the constructor, while create() only wraps a provider
 * in a new factory.
 */
package com.mibetec.viiiu.model.video;

import com.mibetec.viiiu.remote.GetRemoteData;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoViewModel_Factory implements Factory<VideoViewModel> {
  private final Provider<GetRemoteData> getRemoteDataProvider;

  public VideoViewModel_Factory(Provider<GetRemoteData> getRemoteDataProvider) {
    this.getRemoteDataProvider = getRemoteDataProvider;
  }

  @Override
  public VideoViewModel get() {
    // The provider is queried on every call, so whether view models share one GetRemoteData
    // depends on that binding's scope.
    return newInstance(getRemoteDataProvider.get());
  }

  public static VideoViewModel_Factory create(Provider<GetRemoteData> getRemoteDataProvider) {
    return new VideoViewModel_Factory(getRemoteDataProvider);
  }

  public static VideoViewModel newInstance(GetRemoteData getRemoteData) {
    return new VideoViewModel(getRemoteData);
  }
}
