package com.mibetec.viiiu.model.live;

import com.mibetec.viiiu.remote.GetRemoteData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveViewModel_Factory implements Factory<LiveViewModel> {
  private final Provider<GetRemoteData> getRemoteDataProvider;

  public LiveViewModel_Factory(Provider<GetRemoteData> getRemoteDataProvider) {
    this.getRemoteDataProvider = getRemoteDataProvider;
  }

  @Override
  public LiveViewModel get() {
    return newInstance(getRemoteDataProvider.get());
  }

  public static LiveViewModel_Factory create(Provider<GetRemoteData> getRemoteDataProvider) {
    return new LiveViewModel_Factory(getRemoteDataProvider);
  }

  public static LiveViewModel newInstance(GetRemoteData getRemoteData) {
    return new LiveViewModel(getRemoteData);
  }
}
