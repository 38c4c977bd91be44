/*
 * Builds GetRemoteData objects for Dagger from a ViiiuRepository provider: get() fetches a
 * repository on each call and passes it to newInstance, which invokes the constructor; create()
 * just stores the provider in a new factory.
 */
package com.mibetec.viiiu.remote;

import com.mibetec.viiiu.data.repository.ViiiuRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetRemoteData_Factory implements Factory<GetRemoteData> {
  private final Provider<ViiiuRepository> repositoryProvider;

  public GetRemoteData_Factory(Provider<ViiiuRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetRemoteData get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetRemoteData_Factory create(Provider<ViiiuRepository> repositoryProvider) {
    return new GetRemoteData_Factory(repositoryProvider);
  }

  public static GetRemoteData newInstance(ViiiuRepository repository) {
    return new GetRemoteData(repository);
  }
}
