/*
 * Creates PositionViewModel objects for Dagger: get() takes a GetRemoteData from the stored
 * provider and hands it to newInstance, which calls the constructor; create() only wraps a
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
public final class PositionViewModel_Factory implements Factory<PositionViewModel> {
  private final Provider<GetRemoteData> getRemoteDataProvider;

  public PositionViewModel_Factory(Provider<GetRemoteData> getRemoteDataProvider) {
    this.getRemoteDataProvider = getRemoteDataProvider;
  }

  @Override
  public PositionViewModel get() {
    // The provider is asked again on each call, so sharing of GetRemoteData between instances
    // depends on that binding's scope.
    return newInstance(getRemoteDataProvider.get());
  }

  public static PositionViewModel_Factory create(Provider<GetRemoteData> getRemoteDataProvider) {
    return new PositionViewModel_Factory(getRemoteDataProvider);
  }

  public static PositionViewModel newInstance(GetRemoteData getRemoteData) {
    return new PositionViewModel(getRemoteData);
  }
}
