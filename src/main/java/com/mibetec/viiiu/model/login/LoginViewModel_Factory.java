package com.mibetec.viiiu.model.login;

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
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<GetRemoteData> remoteDataProvider;

  public LoginViewModel_Factory(Provider<GetRemoteData> remoteDataProvider) {
    this.remoteDataProvider = remoteDataProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(remoteDataProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<GetRemoteData> remoteDataProvider) {
    return new LoginViewModel_Factory(remoteDataProvider);
  }

  public static LoginViewModel newInstance(GetRemoteData getRemoteData) {
    return new LoginViewModel(getRemoteData);
  }
}
