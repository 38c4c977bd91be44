package com.mibetec.viiiu.model.main;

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
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<GetRemoteData> getRemoteDataProvider;

  public MainViewModel_Factory(Provider<GetRemoteData> getRemoteDataProvider) {
    this.getRemoteDataProvider = getRemoteDataProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(getRemoteDataProvider.get());
  }

  public static MainViewModel_Factory create(Provider<GetRemoteData> getRemoteDataProvider) {
    return new MainViewModel_Factory(getRemoteDataProvider);
  }

  public static MainViewModel newInstance(GetRemoteData getRemoteData) {
    return new MainViewModel(getRemoteData);
  }
}
