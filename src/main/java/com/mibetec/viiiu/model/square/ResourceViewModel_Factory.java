/*
 * Creates ResourceViewModel objects for Dagger: get() takes a GetRemoteData from the stored
 * provider and passes it to newInstance, which calls the constructor; create() only wraps a
 * provider in a new factory.
 */
package com.mibetec.viiiu.model.square;

import com.mibetec.viiiu.remote.GetRemoteData;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResourceViewModel_Factory implements Factory<ResourceViewModel> {
  private final Provider<GetRemoteData> getRemoteDataProvider;

  public ResourceViewModel_Factory(Provider<GetRemoteData> getRemoteDataProvider) {
    this.getRemoteDataProvider = getRemoteDataProvider;
  }

  @Override
  public ResourceViewModel get() {
    // The provider is consulted on each call, so sharing of GetRemoteData between instances
    // depends on that binding's scope.
    return newInstance(getRemoteDataProvider.get());
  }

  public static ResourceViewModel_Factory create(Provider<GetRemoteData> getRemoteDataProvider) {
    return new ResourceViewModel_Factory(getRemoteDataProvider);
  }

  public static ResourceViewModel newInstance(GetRemoteData getRemoteData) {
    return new ResourceViewModel(getRemoteData);
  }
}
