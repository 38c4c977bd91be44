package com.mibetec.viiiu.model.home;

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
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<GetRemoteData> getRemoteDataProvider;

  public HomeViewModel_Factory(Provider<GetRemoteData> getRemoteDataProvider) {
    this.getRemoteDataProvider = getRemoteDataProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance(getRemoteDataProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<GetRemoteData> getRemoteDataProvider) {
    return new HomeViewModel_Factory(getRemoteDataProvider);
  }

  public static HomeViewModel newInstance(GetRemoteData getRemoteData) {
    return new HomeViewModel(getRemoteData);
  }
}
